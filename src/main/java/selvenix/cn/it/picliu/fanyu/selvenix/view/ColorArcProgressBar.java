package selvenix.cn.it.picliu.fanyu.selvenix.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A 270 degree arc that fills up to the current value (out of 100), with the level name in the
 * middle. setCurrentValues animates the fill.
 */
public class ColorArcProgressBar extends View {

    private static final float MAX_VALUES = 100f;
    private static final float START_ANGLE = 135f;
    private static final float SWEEP_ANGLE = 270f;

    private final Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mArcRect = new RectF();
    private float mCurrentAngle;
    private String mLevel = "";

    public ColorArcProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mBgPaint.setStyle(Paint.Style.STROKE);
        mBgPaint.setStrokeCap(Paint.Cap.ROUND);
        mBgPaint.setStrokeWidth(8 * density);
        mBgPaint.setColor(Color.parseColor("#e5e5e5"));
        mProgressPaint.set(mBgPaint);
        mProgressPaint.setColor(Color.parseColor("#88b6f2"));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(30 * density);
        mTextPaint.setColor(Color.parseColor("#88b6f2"));
    }

    /**
     * Level name shown in the centre, e.g. "V3".
     */
    public void setlevel(String level) {
        mLevel = level == null ? "" : level;
        invalidate();
    }

    /**
     * Fills the arc to values out of 100.
     */
    public void setCurrentValues(int values) {
        float target = Math.max(0, Math.min(MAX_VALUES, values)) / MAX_VALUES * SWEEP_ANGLE;
        ValueAnimator animator = ValueAnimator.ofFloat(mCurrentAngle, target);
        animator.setDuration(1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mCurrentAngle = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = mBgPaint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight()) - stroke * 2;
        if (size <= 0) {
            return;
        }
        float left = (getWidth() - size) / 2;
        float top = (getHeight() - size) / 2;
        mArcRect.set(left, top, left + size, top + size);
        canvas.drawArc(mArcRect, START_ANGLE, SWEEP_ANGLE, false, mBgPaint);
        canvas.drawArc(mArcRect, START_ANGLE, mCurrentAngle, false, mProgressPaint);
        canvas.drawText(mLevel, getWidth() / 2f, getHeight() / 2f + mTextPaint.getTextSize() / 3, mTextPaint);
    }
}
