/*
 * Checks the last onboarding page. Its linked text starts an ACTION_VIEW for the link string
 * resource, and its OK button moves on to WatchActivity. The io scheduler is replaced with
 * trampoline so background work runs at once, and it is reset after each test so no other test
 * inherits it.
 */
package com.obdabex.stopwatch.ui.onboarding;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.obdabex.stopwatch.R;
import com.obdabex.stopwatch.ui.watch.WatchActivity;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OnBoardingActivityTest {

    @After
    public void resetSchedulers() {
        RxJavaPlugins.reset();
    }

    @Test
    public void lastPageOpensTheLinkAndFinishesOnboardingIntoTheWatch() {
        // The io work then runs synchronously on the calling thread.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        OnBoardingActivity activity = Robolectric.setupActivity(OnBoardingActivity.class);
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // Jumps straight to the last page, with no scroll animation.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);

        pager.findViewById(R.id.text_two).performClick();
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(activity.getString(R.string.on_boarding_step_six_hyperlink), link.getDataString());

        pager.findViewById(R.id.button_ok).performClick();
        // Runs the work posted to the main thread so that the watch screen is started before it is
        // checked.
        shadowOf(getMainLooper()).idle();
        assertEquals(WatchActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
