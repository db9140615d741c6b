/*
 * Takes a hospital code from the user and hands it to a presenter for verification; showError and
 * showHospital are the view callbacks for the outcome. While a check is pending, the input is
 * disabled and the login button hidden. An error restores both. A success shows a message and
 * schedules a return to the previous screen two seconds later, which finish cancels if the screen
 * closes first.
 */
package com.obdabex.stopwatch.ui.settings;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;

import com.obdabex.stopwatch.MyApplication;
import com.obdabex.stopwatch.R;
import com.obdabex.stopwatch.binding.GuidedLayoutBinding;
import com.obdabex.stopwatch.model.api.LookupItem;
import com.obdabex.stopwatch.ui.base.BaseActivity;
import com.obdabex.stopwatch.util.WatchUtils;

import java.util.concurrent.TimeUnit;

public class ResQLoginActivity extends BaseActivity implements HospitalCodeContract.View {
    /**
     * Pause between showing the success message and navigating back.
     */
    private final static long RESULT_DELAY_MILLIS = TimeUnit.SECONDS.toMillis(2);
    private GuidedLayoutBinding binding;
    private HospitalCodePresenter presenter;
    /**
     * The handler and its task exist only after showHospital; finish uses them to cancel the
     * pending navigation.
     */
    private Handler handler;
    private Runnable delayedTask;

    public static Intent newIntent(Context context) {
        return new Intent(context, ResQLoginActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login_resq);
        presenter = new HospitalCodePresenter(
                io.reactivex.schedulers.Schedulers.io(),
                io.reactivex.android.schedulers.AndroidSchedulers.mainThread(),
                MyApplication.getInstance().getSettings(),
                MyApplication.getInstance().getRepository());
        presenter.attachView(this);
        setupToolbar();
        setupTextWatcher();
        setupSubmitButton();
        setupLinks();
    }

    private void setupLinks() {
        binding.subtitleText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void setupSubmitButton() {
        binding.loginForm.loginButton.setOnClickListener(v -> {
            // The button is hidden at once so a second tap cannot start another verification while
            // one is pending.
            binding.loginForm.loginButton.setVisibility(View.INVISIBLE);
            // Whitespace-only input counts as empty, and the trimmed text is what gets verified.
            if (binding.loginForm.inputCode.getText().toString().trim().length() > 0) {
                // The input stays locked until showError re-enables it.
                binding.loginForm.inputCode.setEnabled(false);
                WatchUtils.hideKeyboard(ResQLoginActivity.this, binding.getRoot());
                presenter.verifyHospitalCode(binding.loginForm.inputCode.getText().toString().trim());
            } else {
                binding.loginForm.inputCode.setError(getString(R.string.error_field_empty));
                // Empty input brings back the button hidden above, alongside the error.
                binding.loginForm.loginButton.setVisibility(View.VISIBLE);
            }
        });
    }

    private void setupTextWatcher() {
        TextWatcher textWatcher = new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // Non-empty text shows the button and progress bar at full input opacity; empty
                // text dims the input to 0.4 and hides both.
                if (s.length() > 0) {
                    binding.loginForm.loginButton.setVisibility(View.VISIBLE);
                    binding.loginForm.progressBar.setVisibility(View.VISIBLE);
                    binding.loginForm.inputCode.setAlpha(1);
                } else {
                    binding.loginForm.inputCode.setAlpha(.4f);
                    binding.loginForm.loginButton.setVisibility(View.INVISIBLE);
                    binding.loginForm.progressBar.setVisibility(View.INVISIBLE);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        };
        binding.loginForm.inputCode.addTextChangedListener(textWatcher);
    }


    private void setupToolbar() {
        binding.actionBar.leftIcon.setOnClickListener(v -> onBackPressed());
        binding.actionBar.leftIcon.setImageResource(R.drawable.ic_arrow_back);
        binding.actionBar.rightIcon.setVisibility(View.GONE);
        binding.actionBar.actionBarTitle.setText(R.string.data_sharing);
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        if (handler != null) {
            // Removing the callback keeps navigateBack from calling onBackPressed after the screen
            // has already finished.
            handler.removeCallbacks(delayedTask);
        }
        overridePendingTransition(R.anim.scale_in, R.anim.slide_out_right);
    }

    public void navigateBack() {
        // Routes through onBackPressed, so the finish override and its animation apply.
        onBackPressed();
    }

    @Override
    public void showError(int resource) {
        // Input and button are restored so the user can correct the code and retry; the message is
        // shown in yellow.
        binding.loginForm.resultMessage.setVisibility(View.VISIBLE);
        binding.loginForm.inputCode.setEnabled(true);
        binding.loginForm.loginButton.setVisibility(View.VISIBLE);
        binding.loginForm.resultMessage.setTextColor(ContextCompat.getColor(this, R.color.yellow));
        binding.loginForm.resultMessage.setText(getString(resource));
    }

    @Override
    public void showHospital(LookupItem hospital) {
        // The hospital argument is not read; success is shown in green with the progress bar
        // removed.
        binding.loginForm.resultMessage.setTextColor(ContextCompat.getColor(this, R.color.turtleGreen));
        binding.loginForm.resultMessage.setText(getString(R.string.login_successful));
        binding.loginForm.progressBar.setVisibility(View.GONE);
        binding.loginForm.resultMessage.setVisibility(View.VISIBLE);
        // A new handler is made on each success, and finish cancels the task stored here.
        handler = new Handler();
        delayedTask = this::navigateBack;
        handler.postDelayed(delayedTask, RESULT_DELAY_MILLIS);
    }

}
