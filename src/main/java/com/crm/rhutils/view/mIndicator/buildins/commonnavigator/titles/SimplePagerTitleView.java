/*
 * A centred single-line TextView with 10dp side padding; it shows mNormalColor until onSelected
 * switches it to mSelectedColor, and onDeselected switches it back.
 */
package com.crm.rhutils.view.mIndicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.crm.rhutils.view.mIndicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * A one-line tab title that switches between the normal and the selected colour.
 */
public class SimplePagerTitleView extends TextView implements IPagerTitleView {

    private int mNormalColor;
    private int mSelectedColor;

    public SimplePagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setSingleLine();
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
    }

    /**
     * Applied right away as well, so a title shows the normal colour before any selection call.
     */
    public void setNormalColor(int normalColor) {
        mNormalColor = normalColor;
        setTextColor(normalColor);
    }

    /**
     * Only stored; the colour appears at the next onSelected. If it is never set it stays 0, which
     * as a colour int is fully transparent.
     */
    public void setSelectedColor(int selectedColor) {
        mSelectedColor = selectedColor;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(mSelectedColor);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(mNormalColor);
    }
}
