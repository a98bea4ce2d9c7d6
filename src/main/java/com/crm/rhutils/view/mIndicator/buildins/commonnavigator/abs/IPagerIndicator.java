/*
 * Contract between the navigator and its indicator: it first receives the title views to take
 * positions from, then every scroll step of the pager so it can place itself between two tabs.
 */
package com.crm.rhutils.view.mIndicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

/**
 * The indicator drawn under the titles of a CommonNavigator; it follows the pager's scrolling.
 */
public interface IPagerIndicator {
    /**
     * The title views, in page order; their left/right give the tab positions.
     */
    void onPositionDataProvide(List<View> titleViews);

    /**
     * position is the page the scroll starts from; positionOffset is the fraction moved toward the
     * next page.
     */
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
}
