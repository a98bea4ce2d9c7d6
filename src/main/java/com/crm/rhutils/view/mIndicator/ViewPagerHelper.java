/*
 * Hooks a MagicIndicator to a ViewPager by adding a page-change listener. The listener is never
 * removed, so binding twice delivers every event twice.
 */
package com.crm.rhutils.view.mIndicator;

import android.support.v4.view.ViewPager;

/**
 * Ties a MagicIndicator to a ViewPager.
 */
public class ViewPagerHelper {

    public static void bind(final MagicIndicator magicIndicator, ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }
        });
    }
}
