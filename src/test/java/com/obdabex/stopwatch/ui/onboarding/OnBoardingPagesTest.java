/*
 * Checks that onboarding has seven pages, each with one tab dot. The bottom bar is fully visible
 * on the first page and hidden on the others.
 */
package com.obdabex.stopwatch.ui.onboarding;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.obdabex.stopwatch.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OnBoardingPagesTest {

    @Test
    public void sevenPagesWithADotEachAndTheBottomBarOnlyOnTheFirst() {
        OnBoardingActivity activity = Robolectric.setupActivity(OnBoardingActivity.class);
        ViewPager pager = activity.findViewById(R.id.view_pager);
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        View bottomBar = activity.findViewById(R.id.onboarding_step_one_bg);
        assertEquals(7, pager.getAdapter().getCount());
        assertEquals(7, tabs.getTabCount());

        // Selecting tab 3 moves the pager, and a second of looper time lets the page scroll and
        // the bar's fade finish.
        tabs.getTabAt(3).select();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(3, pager.getCurrentItem());
        assertEquals(0f, bottomBar.getAlpha(), 0f);

        // Going back to page 0 fades the bar in again.
        pager.setCurrentItem(0, false);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1f, bottomBar.getAlpha(), 0f);
    }
}
