/*
 * Runs the main stopwatch screen: a start/stop button, a running watch view, and a bottom sheet of
 * procedure-step buttons that stamp times into the current TimingRecord. WatchPresenter reads
 * stored state asynchronously and calls back showStartTime, showIdleState or showTargetMinutes.
 * Those callbacks, not the click handlers, switch the screen between idle and running. Stopping
 * opens WatchResumeActivity, whose result either clears the session or restarts the watch. The
 * session is held by the activity, survives recreation through the saved-instance bundle, and is
 * written as the last session on each resume and each recorded step.
 */
package com.obdabex.stopwatch.ui.watch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import com.obdabex.stopwatch.MyApplication;
import com.obdabex.stopwatch.R;
import com.obdabex.stopwatch.util2.TimerAnalytics;
import com.obdabex.stopwatch.binding.StopwatchScreenBinding;
import com.obdabex.stopwatch.model.TimingRecord;
import com.obdabex.stopwatch.repository.RealmStopwatchRepository;
import com.obdabex.stopwatch.ui.base.BaseActivity;
import com.obdabex.stopwatch.ui.base.TimelineEvent;
import com.obdabex.stopwatch.ui.history.HistoryActivity;
import com.obdabex.stopwatch.ui.retrospective.RetrospectiveActivity;
import com.obdabex.stopwatch.ui.settings.SettingsActivity;

import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.joda.time.DateTime;

public class WatchActivity
        extends BaseActivity
        implements WatchContract.WatchViewContract {

    private static final String TAG = WatchActivity.class.getSimpleName();

    private WatchPresenter presenter;
    private io.realm.Realm realm;
    private TimingRecord session;
    private StopwatchScreenBinding binding;
    /**
     * One interpolator instance is shared by the graph, form and settings button animations in
     * both directions.
     */
    private AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
    /**
     * Assigned in setupBottomSheet. The slide callbacks and the posted revealBottomSheet runnable
     * read it, so it must be set before either runs.
     */
    private BottomSheetBehavior bottomSheetBehavior;
    /**
     * Set in onActivityResult when returning from the resume screen, and for a reset, so onResume
     * does not re-query the running state over that result. It is cleared again in onPause.
     */
    private boolean resumeFromResult;

    /*
     *  Factory
     */
    public static Intent newIntent(Context packageContext) {
        return new Intent(packageContext, WatchActivity.class);
    }

    /**
     * NEW_TASK together with CLEAR_TASK removes every activity in the task, so this screen starts
     * alone. The RESET_WATCH extra makes onCreate clear the stored start time.
     */
    public static Intent newResetIntent(Context packageContext) {
        Intent intent = new Intent(packageContext, WatchActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("RESET_WATCH", true);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TimerAnalytics.trackScreenView(getString(R.string.analytics_watch_screen));


        binding = DataBindingUtil.setContentView(this, R.layout.activity_watch);

        // The session comes from the saved bundle first, then from an intent extra, and otherwise
        // is a new empty record. A recreated activity therefore keeps its recorded steps even if
        // the intent also carries a record.
        if (savedInstanceState != null) session = savedInstanceState.getParcelable(TimingRecord.EXTRA_RECORD);
        else if (getIntent() != null && getIntent().hasExtra(TimingRecord.EXTRA_RECORD))
            session = getIntent().getParcelableExtra(TimingRecord.EXTRA_RECORD);
        else session = new TimingRecord();

        realm = io.realm.Realm.getDefaultInstance();
        RealmStopwatchRepository sessionRepository = new RealmStopwatchRepository(realm);
        presenter = new WatchPresenter(
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                MyApplication.getInstance().getSettings(),
                sessionRepository);

        // The view is attached before any presenter call, so that every asynchronous callback has
        // a view to update.
        presenter.attachView(this);

        if (getIntent() != null && getIntent().hasExtra("RESET_WATCH")) {
            presenter.clearSession();
            // clearSession shows the idle state; the first onResume must not read the start time
            // it is still clearing.
            resumeFromResult = true;
            // Removing the extra stops later checks of this same intent object from requesting
            // another reset.
            getIntent().removeExtra("RESET_WATCH");
        }

        presenter.loadTargetMinutes();
        setupStartStopButton();
        refreshProcedureButtons();
        setupHistoryButton();
        setupRetrospectiveButton();
        setupSettingsButton();
        setupBottomSheet();
        setupToggleSheet();
    }

    /**
     * Shrinks the watch as the sheet opens. At slideOffset 1 the scale is 0.9 in portrait and 0.78
     * in landscape; at 0.5 in portrait it is 0.95.
     */
    private void scaleContent(float slideOffset) {
        float scaleRatio = 0.10f;
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
            scaleRatio = 0.22f;
        binding.watchWrapper.setScaleX(1 - (scaleRatio * slideOffset));
        binding.watchWrapper.setScaleY(1 - (scaleRatio * slideOffset));
    }

    /**
     * Lifts the watch by the value from bottomSheetBehavior.getPeekHeight() divided by the factor, times the
     * offset. Example with 100 at offset 1: -125 in portrait, about -71 in landscape, about -59 on
     * a tablet in portrait. Landscape is checked first, so tablets in landscape use 1.4.
     */
    private void translateContent(float slideOffset) {
        double translateFactor = 0.8;
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
            translateFactor = 1.4;
        else if (getResources().getBoolean(R.bool.isTablet))
            translateFactor = 1.7;

        binding.watchWrapper.setTranslationY((float) (-bottomSheetBehavior.getPeekHeight() / translateFactor) * slideOffset);
    }

    /**
     * A tap collapses the sheet only when it is fully expanded. From any other state, including
     * mid-drag or settling, the tap expands it.
     */
    private void setupToggleSheet() {
        binding.bottomSheet.toggleIcon.setOnClickListener(v -> {
            if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED)
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            else bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

        });
    }

    private void setupBottomSheet() {
        bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheet.sheet);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        // The top bar starts invisible. Its alpha also gates the slide effects in onSlide until
        // revealBottomSheet fades it in.
        binding.topBar.setAlpha(0);

        // Not hideable, so the sheet cannot be dragged below its peek height and off screen.
        bottomSheetBehavior.setHideable(false);
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
                // Before the running state is revealed the alpha is 0, so slides leave the icon,
                // scale and position untouched.
                if (binding.topBar.getAlpha() > 0) {
                    rotateToggleIcon(slideOffset);
                    scaleContent(slideOffset);
                    translateContent(slideOffset);
                }
            }
        });
    }

    /**
     * The offset runs from 0 when collapsed to 1 when expanded, which gives 0° to 180° of rotation
     * (0.5 gives 90°). Offsets at or below 0 leave the last rotation in place.
     */
    private void rotateToggleIcon(float slideOffset) {
        if (slideOffset > 0) {
            binding.bottomSheet.toggleIcon.setRotation(slideOffset * 180f);
        }
    }

    private void setupSettingsButton() {
        binding.settingsButtonIcon.setOnClickListener(v -> {
            // Request code 3 is matched in onActivityResult, which reloads the target minutes on
            // RESULT_OK.
            startActivityForResult(SettingsActivity.newIntent(this), 3);
            overridePendingTransition(R.anim.slide_in_right, R.anim.scale_out);
        });
    }

    private void setupHistoryButton() {
        binding.graphButton.setOnClickListener(v -> {
            // The history screen receives the target currently shown by the watch view, not the
            // stored setting.
            startActivity(HistoryActivity.newIntent(this, binding.watchView.getTarget()));
            overridePendingTransition(R.anim.slide_in_bottom, R.anim.scale_out);
        });
    }

    private void setupRetrospectiveButton() {
        binding.formButton.setOnClickListener(v -> {
            // The retrospective screen gets a new empty record, not the session being timed.
            startActivity(RetrospectiveActivity.newIntent(this, new TimingRecord()));
            overridePendingTransition(R.anim.slide_in_bottom, R.anim.scale_out);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After a result from the resume screen or a reset, the state set there is kept instead of
        // being overwritten by the stored running flag.
        if (!resumeFromResult) presenter.restoreRunningState();
        // Runs on every resume, so the last-session record names this screen whenever it comes to
        // the front.
        presenter.saveLastSession(session);
    }

    @Override
    protected void onPause() {
        super.onPause();
        binding.watchView.pause();
        // Clearing the flag here means the next ordinary resume queries the running state again.
        resumeFromResult = false;
    }

    /**
     * Stamps the event with the current time in milliseconds, persists the session as the last
     * session, and then reports the session's CT scan time to analytics.
     */
    private void recordStep(TimelineEvent event) {
        session.recordStage(event, new DateTime().getMillis());
        presenter.saveLastSession(session);

        TimerAnalytics.trackCtScan(session.getCtScanTime());
    }

    /**
     * A saved time above 0 marks the step as recorded: the button is shown selected and stops
     * taking clicks. A time of 0 leaves it unselected and clickable. Each call enables the button;
     * refreshProcedureButtons then decides recanalization separately.
     */
    private void bindProcedureButton(ImageView button, TimelineEvent event, long savedTimeState) {
        boolean isRecorded = savedTimeState > 0;
        button.setSelected(isRecorded);
        button.setEnabled(true);
        button.setOnClickListener(button2 -> {
            button.setSelected(true);
            // Blocking further clicks means each button stamps its step at most once per binding.
            button.setClickable(false);
            recordStep(event);
            // Recanalization is enabled only after the groin step has been recorded, both on click
            // here and on refresh.
            if (button == binding.bottomSheet.groinButton)
                binding.bottomSheet.recanalizationButton.setEnabled(true);
        });
        button.setClickable(!isRecorded);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The whole record, with every stamped step, is stored so that onCreate can restore it
        // ahead of any intent extra.
        outState.putParcelable(TimingRecord.EXTRA_RECORD, session);
    }

    private void setupStartStopButton() {
        // A restored session with a start time shows the running controls immediately, without
        // waiting for the presenter. showStartTime still starts the watch view itself.
        if (session.getStartTime() > 0) {
            showPlayingIcon();
            animateControlsOut();
            revealBottomSheet();
        }
        binding.playButton.setOnClickListener(v -> {
            // While running, a press stores the end time and the current target, then opens the
            // resume screen with request code 1. Otherwise the start time is loaded, and
            // showStartTime starts the watch.
            if (binding.watchView.isRunning()) {
                session.setEndTime(new DateTime().getMillis());
                session.setProgressStage(binding.watchView.getTarget());
                startActivityForResult(WatchResumeActivity.newIntent(this, session), 1);
                overridePendingTransition(R.anim.slide_in_bottom, R.anim.scale_out);
            } else {
                TimerAnalytics.trackTimerStart();
                presenter.loadStartTime();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the resume screen. RESULT_OK clears the stored start and shows idle.
        // Any other result, including back or close, restarts the watch from the original start
        // time, so the elapsed time keeps counting from the first press.
        if (requestCode == 1) {
            resumeFromResult = true;
            if (resultCode == Activity.RESULT_OK) {
                presenter.clearSession();
            } else {
                binding.watchView.start(session.getStartTime());
            }
        }
        // Settings changes are applied only when that screen reports RESULT_OK.
        if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            presenter.loadTargetMinutes();
        }
    }

    @Override
    public void showStartTime(long startMillis) {
        // The start time is set first so that later steps and the resume screen measure from it.
        // The stored target is then copied into the session, and the buttons are rebound to the
        // now-running session before the watch view starts.
        session.setStartTime(startMillis);
        presenter.applyStoredTarget(session);
        showPlayingIcon();
        animateControlsOut();
        revealBottomSheet();
        refreshProcedureButtons();
        binding.watchView.start(startMillis);
    }

    private void refreshProcedureButtons() {
        bindProcedureButton(binding.bottomSheet.ctScanButton, TimelineEvent.CT_SCAN, session.getCtScanTime());
        bindProcedureButton(binding.bottomSheet.bloodResultButton, TimelineEvent.BLOOD_RESULT, session.getBloodResultTime());
        bindProcedureButton(binding.bottomSheet.groinButton, TimelineEvent.GROIN, session.getGroinTime());
        bindProcedureButton(binding.bottomSheet.needleButton, TimelineEvent.NEDDLE, session.getNeedleTime());
        bindProcedureButton(binding.bottomSheet.recanalizationButton, TimelineEvent.RECANALIZATION, session.getRecanalisationTime());
        // The groin time alone decides recanalization here, which overrides the enable done in
        // bindProcedureButton.
        if (session.getGroinTime() > 0)
            binding.bottomSheet.recanalizationButton.setEnabled(true);
        else binding.bottomSheet.recanalizationButton.setEnabled(false);
    }

    @Override
    public void showIdleState() {
        showPausedIcon();
        animateControlsIn();
        binding.bottomSheet.ctScanButton.setEnabled(false);
        binding.bottomSheet.bloodResultButton.setEnabled(false);
        binding.bottomSheet.needleButton.setEnabled(false);
        binding.bottomSheet.groinButton.setEnabled(false);
        binding.bottomSheet.recanalizationButton.setEnabled(false);
        // The old record is dropped. Button listeners stay bound and write into this new record
        // through the field.
        session = new TimingRecord();
        binding.watchView.pause();
        // The watch is paused before it is reset, so the cleared display does not keep ticking.
        binding.watchView.reset();
    }

    @Override
    public void showTargetMinutes(int minutes) {
        session.setProgressStage(minutes);
        binding.watchView.setTarget(minutes);
        // Targets of 60 minutes or more use the hour-minute format. For example, 90 gives 1 hour
        // and 90 − 60 = 30 minutes, while 45 uses the minutes-only format.
        if (minutes > 59) {
            binding.targetTimeText.setText(getString(R.string.target_hour_minute_time,
                    TimeUnit.MINUTES.toHours(minutes),
                    TimeUnit.MINUTES.toMinutes(minutes) - TimeUnit.HOURS.toMinutes(
                            TimeUnit.MINUTES.toHours(minutes))));
        } else binding.targetTimeText.setText(getString(R.string.target_minutes_time, minutes));
    }

    private void animateControlsIn() {
        // Posting to the root runs the animations after layout, once the translations can be
        // measured.
        binding.getRoot().post(() -> {
            binding.graphButton.animate().translationY(0).setInterpolator(interpolator).start();
            binding.formButton.animate().translationY(0).setInterpolator(interpolator).start();
            binding.settingsButtonIcon.animate().translationY(0).setInterpolator(interpolator).start();
        });
    }

    private void animateControlsOut() {
        binding.getRoot().post(() -> {
            // The graph and form buttons slide down by the full root height, so they end below the
            // screen. The settings icon moves up by its own height.
            binding.graphButton.animate().translationY(binding.getRoot().getHeight()).setInterpolator(interpolator).start();
            binding.formButton.animate().translationY(binding.getRoot().getHeight()).setInterpolator(interpolator).start();
            binding.settingsButtonIcon.animate().translationY(-1 * binding.settingsButtonIcon.getHeight()).setInterpolator(interpolator).start();
        });
    }

    private void revealBottomSheet() {
        // Posting waits for layout so the toggle icon has a measured height. It also runs after
        // onCreate has called setupBottomSheet, which comes after setupStartStopButton may have
        // called this method.
        binding.getRoot().post(() -> {
            binding.topBar.animate().setStartDelay(300).alpha(1).setInterpolator(new AccelerateDecelerateInterpolator()).start();
            // The peek height is 1.47 × the toggle icon height, truncated to an int. For example,
            // a 48 px icon gives 70.56, which becomes 70 px.
            bottomSheetBehavior.setPeekHeight((int) (binding.bottomSheet.toggleIcon.getHeight() * 1.47));
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        });
    }

    /**
     * From API 24 the play-to-pause animated drawable is started; older versions show a static
     * pause icon. The button background is cast to TransitionDrawable, so the layout must supply
     * one, and its transition runs for the configured animation duration.
     */
    private void showPlayingIcon() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            binding.playIcon.setImageResource(R.drawable.play_to_pause_animation);
            Drawable drawable = binding.playIcon.getDrawable();
            if (drawable instanceof Animatable) ((Animatable) drawable).start();
        } else {
            binding.playIcon.setImageResource(R.drawable.ic_pause);
        }
        ((TransitionDrawable) binding.playButton.getBackground()).startTransition(getResources().getInteger(R.integer.animation_duration));
    }

    /**
     * This mirrors showPlayingIcon: it runs the reverse animation or shows a static play icon, and
     * resets the background transition at once instead of animating it back.
     */
    private void showPausedIcon() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            binding.playIcon.setImageResource(R.drawable.pause_to_play_animation);
            Drawable drawable = binding.playIcon.getDrawable();
            if (drawable instanceof Animatable) ((Animatable) drawable).start();
        } else {
            binding.playIcon.setImageResource(R.drawable.ic_play);
        }
        ((TransitionDrawable) binding.playButton.getBackground()).resetTransition();
    }

    @Override
    protected void onDestroy() {
        // The Realm instance opened in onCreate, which the repository wraps, is closed here after
        // the presenter is detached.
        presenter.detachView();
        realm.close();
        super.onDestroy();
    }
}
