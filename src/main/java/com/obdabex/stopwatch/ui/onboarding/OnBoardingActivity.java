/*
 * Runs the onboarding pager and moves on to the watch screen once onboarding is finished. onCreate
 * binds the layout, builds a presenter on the io and main schedulers with the app settings,
 * attaches this activity, and then sets up the pager. onDestroy detaches the presenter before the
 * superclass teardown. The finish action goes through the presenter, which calls back
 * navigateToWatch, and the link action opens a browser on a URL taken from string resources.
 */
package com.obdabex.stopwatch.ui.onboarding;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.obdabex.stopwatch.MyApplication;
import com.obdabex.stopwatch.R;
import com.obdabex.stopwatch.binding.OnboardingBaseBinding;
import com.obdabex.stopwatch.ui.base.BaseActivity;
import com.obdabex.stopwatch.ui.watch.WatchActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class OnBoardingActivity extends BaseActivity implements OnBoardingContract.OnBoardingView {

    private OnBoardingPresenter presenter;

    private OnboardingBaseBinding binding;

    /**
     * Gives callers a ready intent, so they do not build one by hand.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, OnBoardingActivity.class);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_on_boarding);

        presenter = new OnBoardingPresenter(Schedulers.io(), AndroidSchedulers.mainThread(), MyApplication.getInstance().getSettings());
        // The view is attached before the pager and any click handlers are set up, so presenter
        // callbacks have a view to reach.
        presenter.attachView(this);

        setupPager();
    }


    @Override
    protected void onDestroy() {
        // Paired with attachView in onCreate.
        presenter.detachView();
        super.onDestroy();
    }

    /**
     * This only saves completion through the presenter. Navigation happens later, when the
     * presenter calls navigateToWatch.
     */
    public void onFinishOnBoardingClick(View view) {

        presenter.completeOnboarding();
    }

    public void onHyperLinkClick(View view) {
        // ACTION_VIEW with the parsed resource URL lets the system pick the app that opens the
        // link.
        Intent openBrowserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.on_boarding_step_six_hyperlink)));
        startActivity(openBrowserIntent);
    }

    private void setupPager() {

        final OnBoardingPagerAdapter adapter = new OnBoardingPagerAdapter(this);
        binding.viewPager.setAdapter(adapter);

        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int i) {

            }

            @Override
            public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(final int position) {

                // The step-one background fades in on page 0 and fades out on every other page, so
                // it is visible only on the first page.
                if (position == 0) {

                    binding.onboardingStepOneBg.animate().alpha(1).
                            setInterpolator(new AccelerateDecelerateInterpolator()).start();
                } else {

                    binding.onboardingStepOneBg.animate().alpha(0).
                            setInterpolator(new AccelerateDecelerateInterpolator()).start();
                }
            }
        });

        // The true argument makes the tab layout refresh itself whenever the pager adapter's data
        // changes.
        binding.tabLayout.setupWithViewPager(binding.viewPager, true);
        binding.tabLayout.getChildAt(0).setId(R.id.tablayout_onboarding);

    }

    @Override
    public void navigateToWatch() {

        // finish removes onboarding from the back stack. overridePendingTransition is called after
        // the switch so the slide-in and scale-out animations apply to it.
        startActivity(WatchActivity.newIntent(this));
        finish();
        overridePendingTransition(R.anim.slide_in_right, R.anim.scale_out);
    }
}
