// Stand-in for MagicProgressWidget (liulishuo): a flat bar filled to the given fraction.
package com.liulishuo.magicprogresswidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class MagicProgressBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float percent;

    public MagicProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 0 (empty) to 1 (full); values outside are clamped. */
    public void setPercent(float percent) {
        this.percent = Math.max(0f, Math.min(1f, percent));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = getHeight() / 2f;
        // The colours are fixed in this stub. The library's MagicProgressBar takes its fill and
        // background colours from XML attributes.
        paint.setColor(0xFFE0E0E0);
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), radius, radius, paint);
        paint.setColor(0xFFFF9800);
        canvas.drawRoundRect(0, 0, getWidth() * percent, getHeight(), radius, radius, paint);
    }
}
