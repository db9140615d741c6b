/*
 * Hosts the discard confirmation for a stopped session. The session arrives as an intent extra or
 * from saved state and is persisted as the last session once, at creation. On confirm, the session
 * is written through WatchDiscardPresenter.saveProcedure, and the presenter then calls
 * onDiscardComplete, which relaunches the stopwatch through its reset intent and closes this
 * screen. Cancel and the left toolbar icon only finish. The overridden finish adds a slide-out
 * transition to every exit path.
 */
package com.obdabex.stopwatch.ui.watch;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.obdabex.stopwatch.R;
import com.obdabex.stopwatch.util2.TimerAnalytics;
import com.obdabex.stopwatch.binding.ConfirmDialogBinding;
import com.obdabex.stopwatch.model.TimingRecord;
import com.obdabex.stopwatch.repository.RealmStopwatchRepository;
import com.obdabex.stopwatch.ui.base.BaseActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Confirms discarding a stopped session. On confirm the session is saved with diagnosis value 3, and the
 * app restarts on a cleared stopwatch.
 */
public class WatchDiscardConfirmationActivity
        extends BaseActivity
        implements WatchDiscardContract.WatchDiscardViewContract {


    private WatchDiscardPresenter presenter;
    private io.realm.Realm realm;
    private TimingRecord session;
    private ConfirmDialogBinding binding;

    public static Intent newIntent(Context packageContext, TimingRecord session) {
        Intent intent = new Intent(packageContext, WatchDiscardConfirmationActivity.class);
        intent.putExtra(TimingRecord.EXTRA_RECORD, session);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_watch_discard_confirmation);

        realm = io.realm.Realm.getDefaultInstance();
        RealmStopwatchRepository sessionRepository = new RealmStopwatchRepository(realm);
        presenter = new WatchDiscardPresenter(
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                sessionRepository);
        presenter.attachView(this);

        // A recreated screen keeps its bundled session, so the intent extra is read only on first
        // creation.
        if (savedInstanceState != null) session = savedInstanceState.getParcelable(TimingRecord.EXTRA_RECORD);
        else session = getIntent().getParcelableExtra(TimingRecord.EXTRA_RECORD);

        // Unlike the other screens, this one records itself as the last session only in onCreate,
        // not on each resume.
        presenter.saveLastSession(session);

        setupToolbar();
        setupConfirmButton();
        setupCancelButton();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(TimingRecord.EXTRA_RECORD, session);
    }

    private void setupToolbar() {
        binding.actionBar.leftIcon.setOnClickListener(v -> finish());
        // Only the left icon is used, as a back control; the right one is hidden.
        binding.actionBar.rightIcon.setVisibility(View.GONE);
        binding.actionBar.actionBarTitle.setText(R.string.confirmation);
    }

    private void setupCancelButton() {
        binding.cancelButton.setOnClickListener(v -> finish());
    }

    private void setupConfirmButton() {
        binding.okButton.setOnClickListener(v -> {
            // Diagnosis value 3 is the value written for a discarded session before it is saved.
            session.setDiagnosisValue(3);
            // The presenter ends with onDiscardComplete whether the save succeeds or fails.
            presenter.saveProcedure(session);
            TimerAnalytics.trackTimerAction("Discarded");
        });
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        realm.close();
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.scale_in, R.anim.slide_out_right);
    }

    @Override
    public void onDiscardComplete() {
        // The reset intent clears the whole task, which removes the resume screen and the old
        // stopwatch below this one. The new WatchActivity then clears the stored start time.
        startActivity(WatchActivity.newResetIntent(this));
        finish();
    }
}
