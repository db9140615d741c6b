/*
 * Screen for adjusting a TimingRecord's target minutes with plus and minus buttons. The record
 * comes from the intent or the saved state, is rebound on resume, and is saved through the
 * presenter on creation and after every change. It goes back to the caller on back press with
 * result 201, or the screen finishes with RESULT_OK when the questions screen it starts returns
 * OK. The Realm opened in onCreate is closed in onDestroy.
 */
package com.obdabex.stopwatch.ui.doortime;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.obdabex.stopwatch.R;
import com.obdabex.stopwatch.binding.ProcedureFormBaseBinding;
import com.obdabex.stopwatch.model.TimingRecord;
import com.obdabex.stopwatch.repository.RealmStopwatchRepository;
import com.obdabex.stopwatch.repository.StopwatchRepository;
import com.obdabex.stopwatch.ui.base.BaseActivity;
import com.obdabex.stopwatch.ui.questions.QuestionsActivity;

import io.realm.Realm;

public class DoorTimeActivity extends BaseActivity implements DoorTimeView {

    private DoorTimePresenterImpl presenter;
    private Realm realm;
    private ProcedureFormBaseBinding binding;
    private TimingRecord event;

    public static Intent newIntent(Context context, TimingRecord timingRecord) {
        Intent intent = new Intent(context, DoorTimeActivity.class);
        intent.putExtra(TimingRecord.EXTRA_RECORD, timingRecord);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_door_time);

        // A restored state wins over the intent, so edits made before a configuration change are
        // kept.
        if (savedInstanceState != null) {
            event = savedInstanceState.getParcelable(TimingRecord.EXTRA_RECORD);
        } else {
            event = getIntent().getParcelableExtra(TimingRecord.EXTRA_RECORD);
        }

        // This Realm instance backs the repository and must stay open until onDestroy.
        realm = Realm.getDefaultInstance();
        StopwatchRepository repository = new RealmStopwatchRepository(realm);

        presenter = new DoorTimePresenterImpl(io.reactivex.schedulers.Schedulers.io(), io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), repository);
        presenter.attachView(this);
        presenter.saveLastActivity(event);

        setupToolbar();
        bindCounterButtons();
        bindQuestionsButton();
    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.setProcedure(event);
        refreshUi();
    }

    private void bindQuestionsButton() {
        binding.actionButton.setOnClickListener(v -> {
            // Request code 3 is the one onActivityResult checks.
            startActivityForResult(QuestionsActivity.createIntent(this, event), 3);
            overridePendingTransition(R.anim.slide_in_right, R.anim.scale_out);
        });
    }

    private void bindCounterButtons() {
        // Starts disabled; refreshUi enables it once the minutes are above zero.
        binding.buttonMinus.setEnabled(false);
        binding.buttonMinus.setOnClickListener((view) -> {
            event.setTargetMinutes(event.getTargetMinutes() - 1);
            refreshUi();
        });
        binding.buttonPlus.setOnClickListener((view) -> {
            event.setTargetMinutes(event.getTargetMinutes() + 1);
            refreshUi();
        });
    }

    private void refreshUi() {
        // Clamps at zero: from 1, a minus tap gives 0, which disables minus and dims the value.
        // Any value below zero is reset to 0 here before display.
        if (event.getTargetMinutes() > 0) {
            binding.buttonMinus.setEnabled(true);
            binding.valueText.setAlpha(1.0f);
            binding.minusIcon.setAlpha(0.85f);
            binding.minusIcon.setColorFilter(ContextCompat.getColor(this, R.color.white));
        } else {
            event.setTargetMinutes(0);
            binding.buttonMinus.setEnabled(false);
            binding.valueText.setAlpha(0.3f);
            binding.minusIcon.setAlpha(0.5f);
            binding.minusIcon.setColorFilter(ContextCompat.getColor(this, R.color.darkAqua));
        }
        binding.subtitleText.setText(String.valueOf(event.getTargetMinutes()));
        binding.valueText.setText(event.getFormattedDuration());
        // Every adjustment is saved, so the stored session follows the on-screen value.
        presenter.saveLastActivity(event);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the edited record so that onCreate can restore it.
        outState.putParcelable(TimingRecord.EXTRA_RECORD, event);
    }

    private void setupToolbar() {
        binding.actionBar.leftIcon.setOnClickListener((view) -> onBackPressed());
        binding.actionBar.leftIcon.setImageResource(R.drawable.ic_arrow_back);
        binding.actionBar.rightIcon.setVisibility(View.INVISIBLE);
        binding.actionBar.actionBarTitle.setText(R.string.confirm_time);
    }

    @Override
    protected void onDestroy() {
        realm.close();
        super.onDestroy();
    }

    @Override
    public void finish() {
        // Detaching before finishing disposes any save still pending, so its callbacks never reach
        // a finished screen.
        presenter.detachView();
        super.finish();
        overridePendingTransition(R.anim.scale_in, R.anim.slide_out_right);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 3) {
            if (resultCode == Activity.RESULT_OK) {
                // Passes the questions screen's OK up to this screen's caller; other results leave
                // this screen open.
                setResult(Activity.RESULT_OK);
                finish();
            }
        }
    }

    // Hands the edited record back to the caller.
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra(TimingRecord.EXTRA_RECORD, event);
        // The custom result code 201 tells the caller that the intent carries the edited record.
        setResult(201, intent);
        finish();
    }

}
