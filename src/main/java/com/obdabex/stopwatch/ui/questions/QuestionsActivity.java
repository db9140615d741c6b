/*
 * Runs the answer step of the record flow: the record is restored from saved state or the
 * launching intent, the screen stores itself as the last activity on each resume, and the picked
 * answer rides inside the record to the confirmation screen. A RESULT_OK from confirmation is
 * passed on to this screen's caller before it closes, so both screens leave together. A Realm
 * instance opened in onCreate backs the presenter's repository until onDestroy.
 */
package com.obdabex.stopwatch.ui.questions;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.obdabex.stopwatch.R;
import com.obdabex.stopwatch.binding.ButtonsBaseBinding;
import com.obdabex.stopwatch.model.TimingRecord;
import com.obdabex.stopwatch.repository.RealmStopwatchRepository;
import com.obdabex.stopwatch.ui.base.BaseActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;

/**
 * Screen where the user picks one of three answers for the record. Each answer sets the diagnosis value
 * and opens the confirmation screen with the matching type.
 */
public class QuestionsActivity extends BaseActivity implements QuestionsViewContract {

    public QuestionsPresenter presenter;
    private Realm realm;
    public TimingRecord procedure;
    public ButtonsBaseBinding binding;

    /**
     * The record travels under TimingRecord.EXTRA_RECORD, the same key that onCreate reads and
     * onSaveInstanceState writes.
     */
    public static Intent createIntent(Context context, TimingRecord procedure) {
        Intent intent = new Intent(context, QuestionsActivity.class);
        intent.putExtra(TimingRecord.EXTRA_RECORD, procedure);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_questions);

        // Saved state is preferred over the intent, so an answer set before a recreation is kept
        // rather than reloaded from the launch extras.
        if (savedInstanceState != null) {
            procedure = savedInstanceState.getParcelable(TimingRecord.EXTRA_RECORD);
        } else {
            procedure = getIntent().getParcelableExtra(TimingRecord.EXTRA_RECORD);
        }
        binding.setViewModel(procedure);
        // Opened here and closed in onDestroy; the repository is built on this instance, so it
        // must stay open for as long as the presenter works.
        realm = Realm.getDefaultInstance();
        RealmStopwatchRepository repository = new RealmStopwatchRepository(realm);
        presenter = new QuestionsPresenter(Schedulers.io(), AndroidSchedulers.mainThread(), repository);
        presenter.attachView(this);

        setupToolbar();
        setupAnswerListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only on creation, so coming back from the confirmation screen
        // stores this screen again with the current record.
        presenter.saveLastActivity(QuestionsActivity.class.getSimpleName(), procedure);
    }

    private void setupAnswerListeners() {

        // The diagnosis value and the confirmation type share the values 0, 1 and 2. The confirmation
        // screen handles type 2 as its separate "not stroke" path.
        binding.buttonOne.setOnClickListener(v -> {
            procedure.setDiagnosisValue(0);
            openConfirmation(0);
        });

        binding.buttonTwo.setOnClickListener(v -> {
            procedure.setDiagnosisValue(1);
            openConfirmation(1);
        });

        binding.buttonThree.setOnClickListener(v -> {
            procedure.setDiagnosisValue(2);
            openConfirmation(2);
        });
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        realm.close();
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(TimingRecord.EXTRA_RECORD, procedure);
    }

    private void setupToolbar() {
        // The back arrow only finishes, which leaves the default RESULT_CANCELED. The right icon
        // is hidden with INVISIBLE, so it keeps its space in the bar.
        binding.actionBar.leftIcon.setOnClickListener(v -> finish());
        binding.actionBar.leftIcon.setImageResource(R.drawable.ic_arrow_back);
        binding.actionBar.rightIcon.setVisibility(View.INVISIBLE);
        binding.actionBar.actionBarTitle.setText(R.string.confirm_reason);
    }

    @Override
    public void finish() {
        // The exit animation applies to every finish, both from the back arrow and from the
        // forwarded result.
        super.finish();
        overridePendingTransition(R.anim.scale_in, R.anim.slide_out_right);
    }

    public void openConfirmation(int confirmationType) {
        Intent intent = QuestionsConfirmationActivity.createIntent(this, procedure, confirmationType);
        // Request code 3 must match the check in onActivityResult. The transition here mirrors the
        // one in finish.
        startActivityForResult(intent, 3);
        overridePendingTransition(R.anim.slide_in_right, R.anim.scale_out);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a confirmed result closes this screen. A cancelled or any other result leaves the
        // user on the questions to pick again.
        if (requestCode == 3 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
