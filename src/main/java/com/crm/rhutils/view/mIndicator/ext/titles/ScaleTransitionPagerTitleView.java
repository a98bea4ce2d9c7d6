/*
 * Adds size to the colour switch: the selected title is drawn at full scale and the others at
 * MIN_SCALE. The change happens at once, not animated, and scales around the view's pivot, which
 * is its centre by default. super is called first so the colour changes too.
 */
package com.crm.rhutils.view.mIndicator.ext.titles;

import android.content.Context;

import com.crm.rhutils.view.mIndicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * A SimplePagerTitleView shown full size when selected and shrunk (0.75) otherwise.
 */
public class ScaleTransitionPagerTitleView extends SimplePagerTitleView {

    private static final float MIN_SCALE = 0.75f;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        setScaleX(1f);
        setScaleY(1f);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setScaleX(MIN_SCALE);
        setScaleY(MIN_SCALE);
    }
}
