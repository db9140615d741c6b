/*
 * Lets a user enter the stage times of a timing record after the fact. Each stage has a form field
 * that toggles a picker, and picker changes and clears go through the presenter into the record
 * held by the bound view model. Opening a picker first hides and commits any other open picker, so
 * at most one shows at a time. Submit derives totals from the record, stamps the stored hospital
 * code and opens the questions screen. A RESULT_OK from that screen is passed back before this one
 * closes.
 */
package com.obdabex.stopwatch.ui.retrospective;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.obdabex.stopwatch.MyApplication;
import com.obdabex.stopwatch.R;
import com.obdabex.stopwatch.util2.TimerAnalytics;
import com.obdabex.stopwatch.binding.RetrospectiveBaseBinding;
import com.obdabex.stopwatch.model.TimingRecord;
import com.obdabex.stopwatch.ui.base.BaseActivity;
import com.obdabex.stopwatch.ui.base.TimelineEvent;
import com.obdabex.stopwatch.ui.questions.QuestionsConfirmationActivity;
import com.obdabex.stopwatch.ui.views.DataPicker;
import com.obdabex.stopwatch.ui.views.FormFieldView;

import java.util.ArrayList;
import java.util.List;

public class RetrospectiveActivity extends BaseActivity implements RetrospectiveContract.View {
    private RetrospectiveBaseBinding binding;
    private RetrospectiveContract.Presenter presenter;
    private TimingRecord timingRecord;
    /**
     * Field-to-event pairs; the list order is the order every loop below visits them.
     */
    private List<PickerField> fields;

    public static Intent newIntent(Context context, TimingRecord params) {
        Intent intent = new Intent(context, RetrospectiveActivity.class);
        intent.putExtra(TimingRecord.EXTRA_RECORD, params);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TimerAnalytics.trackScreenView(getString(R.string.analytics_manual_entry_screen));
        // A saved state wins over the launching intent, so a record edited before a recreation is
        // kept instead of being reloaded from the extra.
        if (savedInstanceState != null)
            timingRecord = savedInstanceState.getParcelable(TimingRecord.EXTRA_RECORD);
        else
            timingRecord = getIntent().getParcelableExtra(TimingRecord.EXTRA_RECORD);

        // The view model keeps a reference to this same record object, so presenter edits land in
        // the record this activity later submits.
        RetrospectiveViewModel retrospectiveViewModel = new RetrospectiveViewModel(timingRecord, getResources().getStringArray(R.array.stroke_picker));

        binding = DataBindingUtil.setContentView(this, R.layout.activity_retrospective);
        binding.setViewModel(retrospectiveViewModel);
        presenter = new RetrospectiveDefaultPresenter(
                io.reactivex.schedulers.Schedulers.io(),
                io.reactivex.android.schedulers.AndroidSchedulers.mainThread(),
                MyApplication.getInstance().getSettings(), retrospectiveViewModel);

        presenter.attachView(this);

        fields = new ArrayList<>();
        fields.add(new PickerField(binding.eighthField, binding.eighthPicker, TimelineEvent.START_TIME));
        fields.add(new PickerField(binding.secondField, binding.secondPicker, TimelineEvent.CT_SCAN));
        fields.add(new PickerField(binding.firstField, binding.firstPicker, TimelineEvent.BLOOD_RESULT));
        fields.add(new PickerField(binding.sixthField, binding.sixthPicker, TimelineEvent.NEDDLE));
        fields.add(new PickerField(binding.fifthField, binding.fifthPicker, TimelineEvent.GROIN));
        fields.add(new PickerField(binding.seventhField, binding.seventhPicker, TimelineEvent.RECANALIZATION));
        fields.add(new PickerField(binding.fourthField, binding.fourthPicker, TimelineEvent.END_TIME));
        fields.add(new PickerField(binding.thirdField, binding.thirdPicker, TimelineEvent.DIAGNOSIS));

        // Only the diagnosis picker gets text values; its chosen position, not a time, becomes the
        // diagnosis value.
        binding.thirdPicker.setStringValues(getResources().getStringArray(R.array.stroke_picker));

        // Order matters: fields must be filled before setupPickers and setupValueListeners iterate
        // over it.
        setupHeader();
        setupPickers();
        setupValueListeners();
    }

    private void setupPickers() {
        for (PickerField pickerField : fields) {
            DataPicker picker = pickerField.getPicker();
            FormFieldView fieldView = pickerField.getFormField();
            // Tapping a field closes its own open picker, or opens it through showPicker, which
            // also closes the others.
            fieldView.setOnClickListener(v -> {
                if (picker.getVisibility() == View.VISIBLE)
                    picker.setVisibility(View.GONE);
                else
                    showPicker(picker);
            });

            // Clearing hides the picker and resets that stage in the record through the presenter
            // and view model.
            fieldView.getClearButton().setOnClickListener(v -> {
                picker.setVisibility(View.GONE);
                presenter.clearStroke(pickerField.getStroke());
            });
        }

        //setup save button
        binding.submitButton.setOnClickListener(v -> {
            // The elapsed total is taken after the roll-over call, as end time minus start time;
            // for example, start 14:05 and end 15:20 on the same day give 4,500,000 ms.
            timingRecord.rollOverStagesToNextDay();
            timingRecord.setTotalElapsed(timingRecord.getEndTime() - timingRecord.getStartTime());
            timingRecord.setTargetMinutes(0);
            // Target minutes is zeroed, and the presenter's target time is written as the progress
            // stage; that value is 60 until the stored setting arrives.
            timingRecord.setProgressStage(presenter.getTargetTime());
            presenter.applyResqLabel(timingRecord);
            openQuestions(timingRecord.getDiagnosisValue());
        });
    }

    private void setupValueListeners() {
        for (PickerField pickerField : fields) {
            // Every value change commits straight to the record, so a picker's value is kept even
            // if the picker is never closed.
            pickerField.getPicker().setOnValueChangedListener(() -> presenter.onPickerChanged(pickerField));
        }
    }

    /**
     * Only the target picker ends up visible: it is preset, shown and committed at once, and any
     * other visible picker is hidden and its current value committed before it goes away.
     */
    private void showPicker(DataPicker target) {
        for (PickerField pickerField : fields) {
            DataPicker picker = pickerField.getPicker();

            if (picker == target) {
                restorePickerValue(picker);
                picker.setVisibility(View.VISIBLE);
                presenter.onPickerChanged(pickerField);
                continue;
            }

            if (picker.getVisibility() == View.VISIBLE) {
                picker.setVisibility(View.GONE);
                presenter.onPickerChanged(pickerField);
            }
        }
    }

    /*
     Presets the picker to the selected start time
     */
    private void restorePickerValue(DataPicker picker) {
        // The start-time text is empty until the start picker has reported a value, and then no
        // preset is applied.
        String startTime = presenter.getStartTimeText();

        if (startTime.isEmpty()) {
            return;
        }

        // Expects hour and minute separated by a colon, as the start picker reports them; for
        // example, "14:05" presets 14 and 5, and then the picker is locked.
        String[] time = startTime.split(":");
        picker.setTime(Integer.valueOf(time[0]), Integer.valueOf(time[1]));
        picker.lock();
    }

    private void setupHeader() {
        binding.actionBar.actionBarTitle.setText(R.string.retrospective_title);
        binding.actionBar.leftIcon.setImageResource(R.drawable.ic_clear);
        binding.actionBar.leftIcon.setOnClickListener(v -> finish());
        binding.actionBar.rightIcon.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        // The exit animation is set in finish, so every close path uses it, including the header's
        // clear icon and a successful questions result.
        overridePendingTransition(R.anim.scale_in, R.anim.slide_out_bottom);
    }

    public void openQuestions(int diagnosisValue) {
        // Request code 3 ties this launch to the check in onActivityResult.
        startActivityForResult(QuestionsConfirmationActivity.createIntent(this, timingRecord, diagnosisValue),3);
        overridePendingTransition(R.anim.slide_in_right, R.anim.scale_out);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Check which request we're responding to
        if (requestCode == 3) {
            // Make sure the request was successful
            if (resultCode == RESULT_OK){
                // On success from the questions screen, RESULT_OK is forwarded to this activity's
                // caller and the screen closes; any other result leaves the user here to keep
                // editing.
                setResult(RESULT_OK);
                finish();
            }
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The edited record is stored under the same key onCreate reads, so edits survive
        // recreation.
        outState.putParcelable(TimingRecord.EXTRA_RECORD, timingRecord);
    }
}
