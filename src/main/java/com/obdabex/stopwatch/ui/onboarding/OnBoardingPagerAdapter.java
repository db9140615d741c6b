/*
 * Supplies the onboarding pages to a ViewPager, one page per Step constant in declaration order,
 * each inflated from that constant's layout. The page count is the number of constants, so adding
 * or removing a constant changes the pager.
 */
package com.obdabex.stopwatch.ui.onboarding;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obdabex.stopwatch.R;

public class OnBoardingPagerAdapter extends PagerAdapter {

    private Context context;

    /**
     * Declaration order is page order, so position 2 is STEP_TWO_B.
     */
    private enum Step {

        STEP_ONE(R.layout.view_onboarding_one),
        STEP_TWO(R.layout.view_onboarding_two),
        STEP_TWO_B(R.layout.view_onboarding_two_b),
        STEP_THREE(R.layout.view_onboarding_three),
        STEP_FOUR(R.layout.view_onboarding_four),
        STEP_FIVE(R.layout.view_onboarding_five),
        STEP_SIX(R.layout.view_onboarding_six);

        private int layoutRes;

        Step(int layoutRes) {
            this.layoutRes = layoutRes;
        }

        public int getLayoutRes() {
            return layoutRes;
        }
    }

    public OnBoardingPagerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {

        // The position indexes values() directly. ViewPager asks only for positions below
        // getCount, which equals values().length, so the index stays in range.
        Step step = Step.values()[position];

        // The page is inflated with attachToRoot false and then added by hand. The cast requires
        // each step layout's root to be a ViewGroup, or a ClassCastException is thrown.
        ViewGroup view = (ViewGroup) LayoutInflater.from(context).inflate(step.getLayoutRes(), container, false);

        container.addView(view);

        // The view itself is the page key, which isViewFromObject compares by identity.
        return view;
    }

    @Override
    public void destroyItem(final ViewGroup container, final int position, final Object object) {
        // Removes the same view that instantiateItem added and returned as the key.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return Step.values().length;
    }

    @Override
    public boolean isViewFromObject(final View view, final Object object) {
        return view == object;
    }
}
