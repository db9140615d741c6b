/*
 * Final step of the record flow: it shows the record with a layout and a background picked by a
 * type of 0, 1 or 2. On OK it stamps the hospital label and asks the presenter to save and upload.
 * After the save, types 0 and 1 go on to awards, each shown as a dialog whose close leads to the
 * watch screen, while type 2 goes straight there. The record object is shared with the presenter,
 * and the Realm that backs its repository is opened in onCreate and closed in onDestroy.
 */
package com.obdabex.stopwatch.ui.questions;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.obdabex.stopwatch.MyApplication;
import com.obdabex.stopwatch.R;
import com.obdabex.stopwatch.util2.TimerAnalytics;
import com.obdabex.stopwatch.binding.ConfirmationBaseBinding;
import com.obdabex.stopwatch.model.TimingRecord;
import com.obdabex.stopwatch.repository.RealmStopwatchRepository;
import com.obdabex.stopwatch.ui.award.AwardDialog;
import com.obdabex.stopwatch.ui.award.AwardType;
import com.obdabex.stopwatch.ui.base.BaseActivity;
import com.obdabex.stopwatch.ui.watch.WatchActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;

import java.util.List;

public class QuestionsConfirmationActivity extends BaseActivity implements QuestionsConfirmationContract.View {
    /**
     * Key for the type in both the intent and the saved state. When the intent has no such extra,
     * the type defaults to 0.
     */
    private static final String QUESTION_TYPE = "CONFIRMATION_TYPE";

    private ConfirmationBaseBinding binding;
    private TimingRecord procedure;
    private int confirmationType;
    private QuestionsConfirmationContract.Presenter presenter;
    private Realm realm;

    public static Intent createIntent(Context context, TimingRecord procedure, int confirmationType) {
        Intent intent = new Intent(context, QuestionsConfirmationActivity.class);
        intent.putExtra(TimingRecord.EXTRA_RECORD, procedure);
        intent.putExtra(QUESTION_TYPE, confirmationType);
        return intent;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(TimingRecord.EXTRA_RECORD, procedure);
        outState.putInt(QUESTION_TYPE, confirmationType);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        realm = Realm.getDefaultInstance();
        RealmStopwatchRepository repository = new RealmStopwatchRepository(realm);
        // Built with two repositories: the Realm one for local saves and award data, and the
        // application-wide one for submitting records.
        presenter = new QuestionsConfirmationPresenter(
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                repository,
                MyApplication.getInstance().getRepository());
        presenter.attachView(this);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_questions_confirmation);

        // Restored state is preferred over the intent. The type must be 0, 1 or 2, since the
        // background lookup indexes an array of three and the layout switch handles only those
        // values.
        if (savedInstanceState != null) {
            procedure = savedInstanceState.getParcelable(TimingRecord.EXTRA_RECORD);
            confirmationType = savedInstanceState.getInt(QUESTION_TYPE);
        } else {
            procedure = getIntent().getParcelableExtra(TimingRecord.EXTRA_RECORD);
            confirmationType = getIntent().getIntExtra(QUESTION_TYPE, 0);
        }
        binding.setViewModel(procedure);

        // The presenter keeps this same record object, so fields set here later, such as the
        // hospital code, are what it saves and uploads.
        presenter.setProcedure(procedure);
        // Stored once per creation, unlike the questions screen, which stores itself on each
        // resume.
        presenter.saveLastActivity(procedure);

        setupConfirmationToolbar();
        setupConfirmButton();
        showConfirmationImage();
        updateViewsForType();
    }

    @Override
    public void showAward(AwardType awardType) {
        // Each award opens its own dialog under one tag. Closing a dialog dismisses it and then
        // tries to navigate, which waits while any fragment is still visible.
        FragmentManager ft = getSupportFragmentManager();
        AwardDialog awardDialog = AwardDialog.newInstance(awardType);
        awardDialog.setCloseListener(v -> {
            awardDialog.dismiss();
            navigateToWatch();
        });
        awardDialog.show(ft, "fragment_award_earned");
    }

    @Override
    public void onProcedureSaved() {
        // Type 2 skips award computation and leaves for the watch screen at once. Types 0 and 1
        // ask the presenter for awards, which either shows dialogs or navigates when none apply.
        if (confirmationType != 2) {
            presenter.loadAwards();
        } else {
            navigateToWatch();
        }
    }

    private void updateViewsForType() {
        switch (confirmationType) {
            case 0:
            case 1:
                binding.confirmationOne.getRoot().setVisibility(View.VISIBLE);
                binding.notStrokeWrapper.setVisibility(View.GONE);
                break;
            case 2:
                binding.confirmationOne.getRoot().setVisibility(View.GONE);
                binding.notStrokeWrapper.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void showConfirmationImage() {
        int[] backgrounds = new int[]{
                R.drawable.confirmation_stroke_bg,
                R.drawable.confirmation_stroke_bg,
                R.drawable.confirmation_not_stroke_bg
        };

        // Worked case: type 1 picks index 1, the same background as type 0, and type 2 picks the
        // third entry.
        binding.backgroundImage.setImageResource(backgrounds[confirmationType]);
    }

    private void setupConfirmationToolbar() {
        binding.actionBar.leftIcon.setOnClickListener(v -> finish());
        binding.actionBar.rightIcon.setVisibility(View.INVISIBLE);
        binding.actionBar.actionBarTitle.setText(R.string.confirmation);
    }

    private void setupConfirmButton() {
        binding.okButton.setOnClickListener(v -> {
            // The analytics label follows the type; the save and upload that follow are the same
            // for every type.
            if (confirmationType == 2) {
                TimerAnalytics.trackTimerAction("Not stroke");
            } else {
                TimerAnalytics.trackTimerAction("Completed");
            }
            // Labelled with the linked hospital as a procedure entered by hand is, so that the
            // upload sends it; with no hospital linked the label is empty and it stays local.
            procedure.setHospitalCode(MyApplication.getInstance().getSettings().getResq().getName());
            presenter.uploadProcedure();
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
    public void navigateToWatch() {
        // Keeps the screen from leaving while an award dialog is still showing. Minutes are
        // tracked only when the screen actually leaves.
        if (!hasVisibleFragment()) {
            TimerAnalytics.trackMinutesAdded(procedure.getTargetMinutes());
            // The watch screen is started with its reset intent before this screen finishes with
            // the exit animation.
            startActivity(WatchActivity.newResetIntent(this));
            finish();
        }
    }

    private boolean hasVisibleFragment() {
        // Both a null list and null entries are skipped, so having no fragments counts as none
        // visible.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null) {
            for(Fragment fragment: fragments){
                if(fragment != null && fragment.isVisible())
                    return true;
            }
        }
        return false;
    }

    @Override
    public void showSaveError() {
        // Shown for a failed local save; upload failures never reach this method.
        Snackbar.make(binding.getRoot(), R.string.error_saving_procedure, Snackbar.LENGTH_LONG).show();
    }
}
