// Stand-in for MZBannerView (zhouwei): a row of round page dots whose filled dot follows the pager as it scrolls.
package com.zhouwei.mzbanner.transformer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.zhouwei.mzbanner.CustomViewPager;

public class BezierRoundView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count;
    private float position;

    public BezierRoundView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void attach2ViewPage(CustomViewPager viewPager, int count) {
        this.count = count;
        position = viewPager.getCurrentItem();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int page, float offset, int offsetPixels) {
                position = page + offset;
                invalidate();
            }
        });
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (count == 0) {
            return;
        }
        float radius = getHeight() / 4f;
        float step = radius * 4;
        float startX = (getWidth() - step * (count - 1)) / 2f;
        float y = getHeight() / 2f;
        paint.setColor(0x88FFFFFF);
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(startX + step * i, y, radius, paint);
        }
        paint.setColor(0xFFFFFFFF);
        canvas.drawCircle(startX + step * position, y, radius, paint);
    }
}
