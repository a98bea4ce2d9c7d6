/*
 * Draws a rounded bar at the bottom of this view, placed between the edges of the current title
 * and the next one. onPositionDataProvide stores the title views and onPageScrolled stores the
 * page and fraction; both only store and invalidate, and onDraw does all the work. Settings
 * changed through the setters therefore show at the next draw. The edges of each title come from
 * edges(), which depends on the mode.
 */
package com.crm.rhutils.view.mIndicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.crm.rhutils.view.mIndicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.List;

/**
 * A line at the bottom of the tabs that slides with the pager. Its left edge moves with the start
 * interpolator and its right edge with the end interpolator, so it stretches while moving.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {

    /** as wide as the title's text */
    public static final int MODE_WRAP_CONTENT = 1;
    /** setLineWidth wide, centred under the title */
    public static final int MODE_EXACTLY = 2;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mLineRect = new RectF();
    /**
     * getLeft/getRight of these views are used as x positions in this view, so the line matches
     * the titles only when both share the same horizontal coordinates.
     */
    private List<View> mTitleViews;
    private int mMode; // 0: as wide as the title
    private float mLineHeight;
    private float mLineWidth;
    private float mRoundRadius;
    private Interpolator mStartInterpolator = new LinearInterpolator();
    private Interpolator mEndInterpolator = new LinearInterpolator();
    private int[] mColors;
    private int mPosition;
    private float mOffset;

    public LinePagerIndicator(Context context) {
        super(context);
        // Defaults are 3dp high and 10dp wide, e.g. 9px and 30px at density 3; the width is used
        // only in MODE_EXACTLY.
        mLineHeight = 3 * context.getResources().getDisplayMetrics().density;
        mLineWidth = 10 * context.getResources().getDisplayMetrics().density;
    }

    public void setMode(int mode) {
        mMode = mode;
        invalidate();
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
        invalidate();
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
        invalidate();
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
        invalidate();
    }

    /**
     * Not followed by invalidate, so the new curve applies from the next scroll or redraw.
     */
    public void setStartInterpolator(Interpolator interpolator) {
        mStartInterpolator = interpolator;
    }

    public void setEndInterpolator(Interpolator interpolator) {
        mEndInterpolator = interpolator;
    }

    /**
     * One colour per page, repeated when there are fewer colours than pages.
     */
    public void setColors(int... colors) {
        mColors = colors;
        invalidate();
    }

    @Override
    public void onPositionDataProvide(List<View> titleViews) {
        mTitleViews = titleViews;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mPosition = position;
        mOffset = positionOffset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn before the titles arrive or when the list is empty.
        if (mTitleViews == null || mTitleViews.isEmpty()) {
            return;
        }
        int last = mTitleViews.size() - 1;
        // Clamps the page into 0..last; on the last page next equals current, so the line stays
        // under the last title whatever the offset.
        int current = Math.min(Math.max(mPosition, 0), last);
        int next = Math.min(current + 1, last);
        float[] from = edges(mTitleViews.get(current));
        float[] to = edges(mTitleViews.get(next));
        // Each edge is interpolated on its own: with titles at 200..400 and 400..700, offset 0.5
        // and linear interpolators, the line spans 300..550. Different interpolators let one edge
        // lead the other.
        float left = from[0] + (to[0] - from[0]) * mStartInterpolator.getInterpolation(mOffset);
        float right = from[1] + (to[1] - from[1]) * mEndInterpolator.getInterpolation(mOffset);
        // The bar is mLineHeight tall and sits against the bottom edge of this view.
        mLineRect.set(left, getHeight() - mLineHeight, right, getHeight());
        if (mColors != null && mColors.length > 0) {
            // The colour follows the page the scroll starts from and cycles: with 2 colours, page
            // 3 uses colours[1]. With no colours the paint keeps whatever colour it already had.
            mPaint.setColor(mColors[current % mColors.length]);
        }
        canvas.drawRoundRect(mLineRect, mRoundRadius, mRoundRadius, mPaint);
    }

    /**
     * Returns {left, right} for one title. MODE_EXACTLY centres mLineWidth on the title, so a
     * title at 100..300 with width 30 gives 185..215. MODE_WRAP_CONTENT on a TextView centres the
     * measured text width. Any other mode or view uses the title's full bounds.
     */
    private float[] edges(View title) {
        float left = title.getLeft();
        float right = title.getRight();
        float center = (left + right) / 2;
        if (mMode == MODE_EXACTLY) {
            return new float[]{center - mLineWidth / 2, center + mLineWidth / 2};
        }
        if (mMode == MODE_WRAP_CONTENT && title instanceof TextView) {
            TextView tv = (TextView) title;
            float half = tv.getPaint().measureText(tv.getText().toString()) / 2;
            return new float[]{center - half, center + half};
        }
        return new float[]{left, right};
    }
}
