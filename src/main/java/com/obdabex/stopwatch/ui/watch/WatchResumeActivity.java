/*
 * Shows a stopped session handed over by WatchActivity, with its formatted stage span as the
 * counter text. From here the user opens the door-time screen (request 3) or the discard
 * confirmation (request 2), or closes. When either child returns RESULT_OK, this screen passes
 * RESULT_OK back and finishes, and WatchActivity then clears the session. Result code 201 instead
 * replaces the held session with the one returned. Closing finishes without setting a result, so
 * WatchActivity restarts the watch from the original start.
 */
package com.obdabex.stopwatch.ui.watch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.obdabex.stopwatch.R;
import com.obdabex.stopwatch.binding.TimerControlsBinding;
import com.obdabex.stopwatch.model.TimingRecord;
import com.obdabex.stopwatch.repository.RealmStopwatchRepository;
import com.obdabex.stopwatch.ui.base.BaseActivity;
import com.obdabex.stopwatch.ui.doortime.DoorTimeActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class WatchResumeActivity
        extends BaseActivity
        implements WatchResumeViewContract {

    private WatchResumePresenter presenter;
    private io.realm.Realm realm;
    private TimingRecord session;
    private TimerControlsBinding binding;

    public static Intent newIntent(Context packageContext, TimingRecord session) {
        Intent intent = new Intent(packageContext, WatchResumeActivity.class);
        intent.putExtra(TimingRecord.EXTRA_RECORD, session);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_watch_resume);

        // The session is read only from the intent, and there is no saved-state branch here.
        session = getIntent().getParcelableExtra(TimingRecord.EXTRA_RECORD);

        realm = io.realm.Realm.getDefaultInstance();
        RealmStopwatchRepository sessionRepository = new RealmStopwatchRepository(realm);
        presenter = new WatchResumePresenter(
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                sessionRepository);
        presenter.attachView(this);

        showStoppedState();
        showElapsedText();

        setupCloseButton();
        setupDiscardButton();
        setupDoorTimeButton();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume, including returns from the child screens, records this screen as the last
        // session.
        presenter.saveLastSession(session);
    }

    private void showStoppedState() {
        // Both toolbar icons are hidden, so the play button and the system back button are the
        // only ways out without a result.
        binding.actionBar.leftIcon.setVisibility(View.GONE);
        binding.actionBar.rightIcon.setVisibility(View.GONE);
        binding.actionBar.actionBarTitle.setText(R.string.time_stopped);
    }

    private void setupDoorTimeButton() {
        binding.endTimerButton.setOnClickListener(v -> {
            // The total elapsed time is end minus start in milliseconds; for example, start 1000
            // and end 61000 give 60000. It is written just before the door-time screen receives
            // the session.
            session.setTotalElapsed(session.getEndTime() - session.getStartTime());
            startActivityForResult(DoorTimeActivity.newIntent(this, session), 3);
            overridePendingTransition(R.anim.slide_in_right, R.anim.scale_out);
        });
    }

    private void setupDiscardButton() {
        binding.discardButton.setOnClickListener(v -> {
            startActivityForResult(WatchDiscardConfirmationActivity.newIntent(this, session), 2);
            overridePendingTransition(R.anim.slide_in_right, R.anim.scale_out);
        });
    }

    private void setupCloseButton() {
        // Finishing without setResult reports RESULT_CANCELED, which WatchActivity answers by
        // restarting the watch view from the session's start time.
        binding.playButton.setOnClickListener(v -> finish());
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.scale_in, R.anim.slide_out_bottom);
    }

    private void showElapsedText() {
        binding.counterView.setText(session.getFormattedStageSpan());
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        realm.close();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both child screens share one handling. Result codes other than RESULT_OK and 201 leave
        // the session unchanged and keep this screen open.
        if (requestCode == 2 || requestCode == 3) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    setResult(Activity.RESULT_OK);
                    finish();
                    break;
                case 201:
                    // Code 201 expects the child to return an updated record as an extra. The
                    // screen stays open with that record, which later presses then use.
                    session = data.getParcelableExtra(TimingRecord.EXTRA_RECORD);
                    break;
            }
        }
    }
}
