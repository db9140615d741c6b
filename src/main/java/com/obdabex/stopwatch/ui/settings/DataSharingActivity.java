/*
 * Shows a switch that mirrors whether a ResQ lookup item is saved. Turning it on without one opens
 * the ResQ login screen. Turning it off with one asks for confirmation, and on yes saves an empty
 * lookup item. The switch is resynced from the stored state on every resume, so returning from
 * login shows whether a code was saved.
 */
package com.obdabex.stopwatch.ui.settings;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.obdabex.stopwatch.MyApplication;
import com.obdabex.stopwatch.R;
import com.obdabex.stopwatch.binding.ContentSettingsBinding;
import com.obdabex.stopwatch.model.api.LookupItem;
import com.obdabex.stopwatch.repository.SharedPrefsStopwatchStore;
import com.obdabex.stopwatch.ui.base.BaseActivity;

public class DataSharingActivity extends BaseActivity {
    private ContentSettingsBinding binding;
    private SharedPrefsStopwatchStore preferences;

    public static Intent newIntent(Context context) {
        return new Intent(context, DataSharingActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = MyApplication.getInstance().getSettings();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_data_sharing);
        setupToggle();
        setupToolbar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener's guards make this sync do nothing, because the checked state then equals
        // hasSavedResq; a user who backed out of login sees the switch turned back off.
        binding.switchView.setChecked(preferences.hasSavedResq());
    }

    private void setupToggle() {
        binding.switchView.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked && !preferences.hasSavedResq()) {
                openResQLogin();
            } else if (!isChecked && preferences.hasSavedResq()) {
                showDisableConfirmation();
            }
        });
    }

    private void showDisableConfirmation() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Not cancelable, so the dialog ends only through yes or no, and each of those leaves the
        // switch matching what is stored.
        builder.setMessage(R.string.confirmation_disable_resq)
                .setCancelable(false)
                .setPositiveButton(R.string.yes, (dialog, which) -> {
                    // Disabling stores an empty lookup item rather than removing the entry.
                    preferences.saveResq(new LookupItem());
                    dialog.dismiss();
                })
                .setNegativeButton(R.string.no, (dialog, which) -> {
                    dialog.dismiss();
                    // Declining turns the switch back on; a code is still saved, so the listener
                    // does nothing.
                    binding.switchView.setChecked(true);
                });
        builder.create().show();
    }

    private void openResQLogin() {
        startActivity(ResQLoginActivity.newIntent(this));
        overridePendingTransition(R.anim.slide_in_right, R.anim.scale_out);
    }

    private void setupToolbar() {
        binding.actionBar.leftIcon.setOnClickListener(v -> onBackPressed());
        binding.actionBar.leftIcon.setImageResource(R.drawable.ic_arrow_back);
        binding.actionBar.rightIcon.setVisibility(View.GONE);
        binding.actionBar.actionBarTitle.setText(R.string.data_sharing);
    }

    @Override
    public void finish() {
        super.finish();
        // The exit animation is set in finish, so it covers every close path.
        overridePendingTransition(R.anim.scale_in, R.anim.slide_out_right);
    }
}
