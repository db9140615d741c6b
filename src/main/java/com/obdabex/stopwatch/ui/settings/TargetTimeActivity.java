/*
 * Screen for editing the target duration with two pickers, hours 0 to 4 and minutes 0 to 59.
 * onCreate builds a TargetTimePresenter over the app settings and a Realm-backed repository. It
 * then fills the pickers through showTargetTime, either from the saved instance state or from the
 * presenter's stored value. Leaving through the back arrow or the system back button saves the
 * picked time, and the presenter then calls onTargetSaved, which sets RESULT_OK and finishes. The
 * Realm instance opened in onCreate is closed in onDestroy after the presenter is detached.
 */
package com.obdabex.stopwatch.ui.settings;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.obdabex.stopwatch.MyApplication;
import com.obdabex.stopwatch.R;
import com.obdabex.stopwatch.binding.DurationPickerBaseBinding;
import com.obdabex.stopwatch.repository.RealmStopwatchRepository;
import com.obdabex.stopwatch.repository.StopwatchRepository;
import com.obdabex.stopwatch.ui.base.BaseActivity;
import com.obdabex.stopwatch.util2.TimerAnalytics;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

public class TargetTimeActivity extends BaseActivity implements TargetTimeContract
        .View {

    // Debugging
    private static final String TAG = TargetTimeActivity.class.getSimpleName();

    private TargetTimePresenter presenter;
    private Realm realm;
    private int targetMinutes;
    private DurationPickerBaseBinding binding;

    public static Intent createIntent(Context context) {
        return new Intent(context, TargetTimeActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_target_time);

        // The Realm opened here belongs to this activity and must stay open while the repository
        // built on it is in use; onDestroy closes it.
        realm = Realm.getDefaultInstance();
        StopwatchRepository store = new RealmStopwatchRepository(realm);
        presenter = new TargetTimePresenter(Schedulers.io(),
                AndroidSchedulers.mainThread(),
                MyApplication.getInstance()
                        .getSettings(), store);
        presenter.attachView(this);
        presenter.recordLastActivity();

        // After a recreation the pickers' last values come from the bundle written in
        // onSaveInstanceState instead of being reloaded, so unsaved edits survive; for example 2
        // hours and 15 minutes become showTargetTime(135).
        if (savedInstanceState != null) {
            int targetHours = savedInstanceState.getInt("TARGET_TIME_HOURS");
            int targetMinutes = savedInstanceState.getInt("TARGET_TIME_MINUTES");
            showTargetTime((int) (TimeUnit.HOURS.toMinutes(targetHours) + targetMinutes));

        } else {
            presenter.loadTargetTime();
        }

        setupViews();
    }

    private void setupViews() {
        // The back arrow saves instead of closing directly; the activity closes only when the
        // presenter reports back through onTargetSaved.
        binding.actionBar.leftIcon.setOnClickListener(view -> presenter.saveTargetTime(binding
                .hours
                .getValue(),
        binding.minutes.getValue()));
        binding.actionBar.leftIcon.setImageResource(R.drawable.ic_arrow_back);
        binding.actionBar.rightIcon.setVisibility(View.GONE);
        binding.actionBar.actionBarTitle.setText(R.string.update_target_time);
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached before the Realm behind its repository is closed.
        presenter.detachView();
        realm.close();
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("TARGET_TIME_HOURS", binding.hours.getValue());
        outState.putInt("TARGET_TIME_MINUTES", binding.minutes.getValue());
    }

    @Override
    public void finish() {
        super.finish();
        // override activity animation
        overridePendingTransition(R.anim.scale_in, R.anim.slide_out_right);
    }

    @Override
    public void onTargetSaved(int targetMinutes) {
        // targetMinutes holds the value last passed to showTargetTime, so analytics record a
        // change only when the saved total differs from what the screen was opened with.
        if (this.targetMinutes != targetMinutes) {
            TimerAnalytics.trackTargetChange(targetMinutes);
        }

        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showTargetTime(int minutes) {
        targetMinutes = minutes;
        // Totals of an hour or more use the hours-and-minutes text, e.g. 135 gives 2 and 15; below
        // 60 only the minute count is shown.
        if (minutes > 59) {
            binding.description.setText(getString(R.string.update_target_time_text, TimeUnit
                            .MINUTES.toHours(minutes), TimeUnit.MINUTES.toMinutes(minutes)
                            - TimeUnit.HOURS.toMinutes(TimeUnit.MINUTES.toHours(minutes))));
        } else {
            binding.description.setText(getString(R.string.update_target_time_min_text, minutes));
        }

        // Splits the total into picker values: 135 minutes gives targetHr 2 and targetMin 15.
        int targetHr = (int) TimeUnit.MINUTES.toHours(minutes);
        int targetMin = (int) (TimeUnit.MINUTES.toMinutes(minutes) - TimeUnit.HOURS
                .toMinutes(targetHr));

        replaceDivider(binding.hours);
        replaceDivider(binding.hoursText);
        alignTextLeft(binding.hoursText);

        replaceDivider(binding.minutes);
        replaceDivider(binding.minutesText);
        alignTextLeft(binding.minutesText);


        // setup hour picker
        binding.hours.setMinValue(0);
        // With at most 4 hours and 59 minutes, the largest target these pickers can express is 299
        // minutes.
        binding.hours.setMaxValue(4);
        binding.hours.setValue(targetHr);
        binding.hours.setOnValueChangedListener((picker, oldVal, newValue) -> {
            // Moving hours to 0 while minutes is 0 bumps minutes to 1 so the pair does not read
            // zero, and the minute label is refreshed here as well.
            if (newValue == 0 && binding.minutes.getValue() == 0) {
                binding.minutes.setValue(1);
                binding.minutesText.setDisplayedValues(new String[]{getResources()
                        .getQuantityString(R.plurals.plural_min, 1)});
            }
            // Each label picker holds a single displayed value, the plural form that matches the
            // current count.
            binding.hoursText.setDisplayedValues(new String[]{getResources()
                    .getQuantityString(R.plurals.plural_hour, newValue)});
        });
        // setup hour picker text
        binding.hoursText.setDisplayedValues(new String[]{getResources().getQuantityString(R
                .plurals.plural_hour, targetHr)});


        // setup minute picker
        binding.minutes.setMinValue(0);
        binding.minutes.setMaxValue(59);
        // set targetMin value
        binding.minutes.setValue(targetMin);
        // prepend 0 for minute values less than 10
        binding.minutes.setFormatter(value -> String.format("%02d", value));
        binding.minutes.setOnValueChangedListener((picker, oldVal, newValue) -> {
            // Rolling minutes to 0 while hours is 0 puts back the previous value, and newValue is
            // replaced so the label below uses it too.
            if (newValue == 0 && binding.hours.getValue() == 0) {
                binding.minutes.setValue(oldVal);
                newValue = oldVal;
            }
            binding.minutesText.setDisplayedValues(new String[]{getResources()
                    .getQuantityString(R.plurals.plural_min, newValue)});
        });
        // setup minute picker text
        binding.minutesText.setDisplayedValues(new String[]{getResources().getQuantityString(R
                .plurals.plural_min, targetMin)});
    }

    /**
     * Helper function to replace the divider drawable in the NumberPicker element
     *
     * @param np The NumberPicker element
     */
    private void replaceDivider(NumberPicker np) {
        // Looks up the private divider field by its name among NumberPicker's declared fields; if
        // no field matches, the picker is left unchanged.
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDivider")) {
                pf.setAccessible(true);
                // Failures are only logged, which leaves the default divider in place.
                try {
                    pf.set(np, getResources().getDrawable(R.drawable.divider));
                } catch (IllegalArgumentException e) {
                    Log.v(TAG, "Illegal Argument Exception");
                    e.printStackTrace();
                } catch (Resources.NotFoundException e) {
                    Log.v(TAG, "Resources NotFound");
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    Log.v(TAG, "Illegal Access Exception");
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    /**
     * Align the text of the NumberPicker's EditText to the left
     *
     * @param np The NumberPicker element
     */
    private void alignTextLeft(NumberPicker np) {
        // Only the first EditText child, which holds the picker's value text, gets left gravity; a
        // picker without such a child is left as it is.
        int count = np.getChildCount();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                View child = np.getChildAt(i);
                if (child instanceof EditText) {
                    ((EditText) child).setGravity(Gravity.LEFT);
                    break;
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The default back behaviour is not called; the activity finishes from onTargetSaved once
        // the save completes or fails.
        presenter.saveTargetTime(binding.hours.getValue(), binding.minutes.getValue());
    }
}
