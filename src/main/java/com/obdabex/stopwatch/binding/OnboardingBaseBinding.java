/*
 * Holds the three views of the onboarding screen, a background image, a tab layout and a view
 * pager, as public final fields set once by a subclass constructor. It has no includes and no
 * model field.
 */
package com.obdabex.stopwatch.binding;

import android.databinding.ViewDataBinding;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

public abstract class OnboardingBaseBinding extends ViewDataBinding {
    public final ImageView onboardingStepOneBg;
    public final TabLayout tabLayout;
    public final ViewPager viewPager;
    protected OnboardingBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount, ImageView onboardingStepOneBg, TabLayout tabLayout, ViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.onboardingStepOneBg = onboardingStepOneBg;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
