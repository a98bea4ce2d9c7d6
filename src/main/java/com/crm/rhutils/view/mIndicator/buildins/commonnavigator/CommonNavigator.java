/*
 * Shows a row of adapter-supplied title views, with the adapter's indicator stacked above them in
 * the same frame. rebuild() recreates everything when the adapter, the adapter's data or the
 * adjust mode changes. Pager events then move the indicator, switch the selected and deselected
 * title states and, in scrolling mode, centre the selected title. The view tree runs from the
 * scroll view to mContent to the title container, with the indicator added to mContent after it.
 */
package com.crm.rhutils.view.mIndicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.crm.rhutils.view.mIndicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.crm.rhutils.view.mIndicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.crm.rhutils.view.mIndicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of titles from a CommonNavigatorAdapter with the adapter's indicator drawn over it.
 * In adjust mode the titles share the width by weight, otherwise the row scrolls sideways.
 */
public class CommonNavigator extends FrameLayout {

    private final HorizontalScrollView mScrollView;
    private final FrameLayout mContent;
    private final LinearLayout mTitleContainer;
    /**
     * The titles in container order. An index here matches the adapter position only while every
     * title is a View, because the others are skipped.
     */
    private final List<View> mTitleViews = new ArrayList<>();
    private CommonNavigatorAdapter mAdapter;
    private IPagerIndicator mIndicator;
    private boolean mAdjustMode;
    /**
     * The selection survives rebuilds and is reset only when it falls outside the new count.
     */
    private int mCurrentIndex;

    /**
     * The adapter calls this observer when its data changes, which rebuilds the whole row.
     */
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }
    };

    public CommonNavigator(Context context) {
        super(context);
        mScrollView = new HorizontalScrollView(context);
        mScrollView.setHorizontalScrollBarEnabled(false);
        mContent = new FrameLayout(context);
        mTitleContainer = new LinearLayout(context);
        mContent.addView(mTitleContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        mScrollView.addView(mContent, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(mScrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdjustMode(boolean adjustMode) {
        mAdjustMode = adjustMode;
        // fillViewport stretches the content to the scroll view's width, so MATCH_PARENT titles
        // with weights share the visible width.
        mScrollView.setFillViewport(adjustMode);
        // The container's parameters were set in the constructor. The new width takes effect in
        // the layout pass that rebuild's view changes request.
        mTitleContainer.getLayoutParams().width = adjustMode ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT;
        rebuild();
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(mObserver);
        }
        rebuild();
    }

    private void rebuild() {
        mTitleContainer.removeAllViews();
        mTitleViews.clear();
        if (mIndicator != null) {
            // The old indicator is removed here because the adapter supplies a fresh one each
            // rebuild.
            mContent.removeView((View) mIndicator);
            mIndicator = null;
        }
        if (mAdapter == null) {
            return;
        }
        int count = mAdapter.getCount();
        // For example, index 5 with only 3 titles falls back to 0.
        if (mCurrentIndex >= count) {
            mCurrentIndex = 0;
        }
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = mAdapter.getTitleView(getContext(), i);
            if (!(title instanceof View)) {
                continue;
            }
            LinearLayout.LayoutParams lp;
            if (mAdjustMode) {
                // A width of 0 with a weight divides the container's width by weight across the
                // titles.
                lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT,
                        mAdapter.getTitleWeight(getContext(), i));
            } else {
                lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
            }
            mTitleContainer.addView((View) title, lp);
            mTitleViews.add((View) title);
        }
        // States are set before the indicator is attached, so the titles already show the
        // selection.
        updateSelection();
        IPagerIndicator indicator = mAdapter.getIndicator(getContext());
        if (indicator instanceof View) {
            mIndicator = indicator;
            mContent.addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            // The indicator receives the title views before its first onPageScrolled call, and
            // then it is placed on the current index with no offset.
            indicator.onPositionDataProvide(mTitleViews);
            indicator.onPageScrolled(mCurrentIndex, 0, 0);
        }
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mIndicator != null) {
            mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    public void onPageSelected(int position) {
        int count = mTitleViews.size();
        // Out-of-range positions are ignored, and so are all positions while the row is empty.
        if (position < 0 || position >= count) {
            return;
        }
        mCurrentIndex = position;
        updateSelection();
        if (!mAdjustMode) {
            View title = mTitleViews.get(position);
            // The scroll target centres the title: a view 1080 wide and a title at left 900 with
            // width 200 give 900 - 440, which is 460. HorizontalScrollView clamps the target to
            // its scroll range.
            mScrollView.smoothScrollTo(title.getLeft() - (getWidth() - title.getWidth()) / 2, 0);
        }
    }

    /**
     * Every title gets a call on every update: onSelected for the current index and onDeselected
     * for all the others, each with its index and the total count.
     */
    private void updateSelection() {
        int count = mTitleViews.size();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = (IPagerTitleView) mTitleViews.get(i);
            if (i == mCurrentIndex) {
                title.onSelected(i, count);
            } else {
                title.onDeselected(i, count);
            }
        }
    }
}
