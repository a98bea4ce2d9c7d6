/*
 * Hosts one CommonNavigator that fills this frame and forwards ViewPager scroll and selection
 * events to it.
 */
package com.crm.rhutils.view.mIndicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.crm.rhutils.view.mIndicator.buildins.commonnavigator.CommonNavigator;

/**
 * Holds a CommonNavigator and passes the pager's events to it (see ViewPagerHelper.bind).
 */
public class MagicIndicator extends FrameLayout {

    private CommonNavigator mNavigator;

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNavigator(CommonNavigator navigator) {
        // A new navigator replaces any older one, and null leaves the frame empty.
        removeAllViews();
        mNavigator = navigator;
        if (navigator != null) {
            addView(navigator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Pager events that arrive before any navigator is set are dropped.
     */
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mNavigator != null) {
            mNavigator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    public void onPageSelected(int position) {
        if (mNavigator != null) {
            mNavigator.onPageSelected(position);
        }
    }
}
