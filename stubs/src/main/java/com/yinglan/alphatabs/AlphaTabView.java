// Stand-in for AlphaTabs (yingLanNull): one tab of the bottom bar, a TextView that can show a red dot.
package com.yinglan.alphatabs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Label and icon come from android:text and android:drawableTop; the tab bar marks the current tab
 * with setSelected, so state_selected selectors give the chosen look.
 */
public class AlphaTabView extends TextView {

    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean showPoint;

    public AlphaTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dotPaint.setColor(0xFFFF3B30);
    }

    /** Shows the red dot (unread mark). */
    public void showPoint() {
        showPoint = true;
        invalidate();
    }

    /** Hides the red dot. */
    public void removeShow() {
        showPoint = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showPoint) {
            float density = getResources().getDisplayMetrics().density;
            canvas.drawCircle(getWidth() / 2f + 14 * density, 8 * density, 4 * density, dotPaint);
        }
    }
}
