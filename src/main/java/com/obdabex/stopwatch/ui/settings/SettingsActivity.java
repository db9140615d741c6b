/*
 * Settings menu with two entries: target time, which is opened for a result, and data sharing,
 * which is opened plainly. A RESULT_OK from the target time screen is kept as this activity's own
 * result, so its caller receives RESULT_OK when this screen closes.
 */
package com.obdabex.stopwatch.ui.settings;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.obdabex.stopwatch.R;
import com.obdabex.stopwatch.binding.WingsBaseBinding;
import com.obdabex.stopwatch.ui.base.BaseActivity;

public class SettingsActivity extends BaseActivity {
    private WingsBaseBinding binding;

    public static Intent newIntent(Context context) {
        return new Intent(context, SettingsActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_settings);
        setupToolbar();
        setupMenu();
    }

    public void openTargetTime() {
        // Request code 3 must match the check in onActivityResult.
        startActivityForResult(TargetTimeActivity.createIntent(this),3);
        overridePendingTransition(R.anim.slide_in_right, R.anim.scale_out);
    }

    public void openDataSharing() {
        startActivity(DataSharingActivity.newIntent(this));
        overridePendingTransition(R.anim.slide_in_right, R.anim.scale_out);
    }

    private void setupMenu() {
        binding.targetTimeButton.text.setText(getResources().getString(R.string.target_time));
        // Click listeners attach to the views looked up by id, while the labels are set through
        // the binding.
        findViewById(R.id.target_time_button).setOnClickListener(view -> openTargetTime());

        binding.dataSharingButton.text.setText(getResources().getString(R.string.data_sharing));
        findViewById(R.id.data_sharing_button).setOnClickListener(view -> openDataSharing());
    }

    private void setupToolbar() {
        binding.actionBar.leftIcon.setOnClickListener(v -> onBackPressed());
        binding.actionBar.leftIcon.setImageResource(R.drawable.ic_arrow_back);
        binding.actionBar.rightIcon.setVisibility(View.GONE);
        binding.actionBar.actionBarTitle.setText(R.string.settings);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Check which request we're responding to
        if (requestCode == 3) {
            // Make sure the request was successful
            if (resultCode == RESULT_OK){
                // The result is only recorded; the screen stays open and returns it when the user
                // leaves.
                setResult(RESULT_OK);
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The exit animation is set in finish, so it applies to the back icon and to system back
        // alike.
        overridePendingTransition(R.anim.scale_in, R.anim.slide_out_right);
    }
}
