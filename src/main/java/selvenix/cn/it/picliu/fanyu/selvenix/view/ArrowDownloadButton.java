package selvenix.cn.it.picliu.fanyu.selvenix.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round download button: an arrow while idle, a progress ring with the percentage while
 * downloading (startAnimating), a tick at 100.
 */
public class ArrowDownloadButton extends View {

    private static final int IDLE = 0;
    private static final int LOADING = 1;
    private static final int DONE = 2;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final RectF mRect = new RectF();
    private int mState = IDLE;
    private float mProgress;

    public ArrowDownloadButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Progress in percent (0..100); 100 shows the finished state.
     */
    public void setProgress(float progress) {
        mProgress = Math.max(0, Math.min(100, progress));
        if (mProgress >= 100) {
            mState = DONE;
        } else if (mState == DONE) {
            mState = LOADING;
        }
        invalidate();
    }

    /**
     * Switches from the arrow to the progress ring.
     */
    public void startAnimating() {
        if (mState == IDLE) {
            mState = LOADING;
            invalidate();
        }
    }

    /**
     * Back to the idle arrow with no progress.
     */
    public void reset() {
        mState = IDLE;
        mProgress = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        if (size <= 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = size / 2f - mPaint.getStrokeWidth();
        int color = Color.parseColor("#88b6f2");
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(mState == LOADING ? Color.LTGRAY : color);
        canvas.drawCircle(cx, cy, r, mPaint);
        mPaint.setColor(color);
        mPath.reset();
        if (mState == LOADING) {
            mRect.set(cx - r, cy - r, cx + r, cy + r);
            canvas.drawArc(mRect, -90, 360 * mProgress / 100, false, mPaint);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(r * 0.6f);
            canvas.drawText((int) mProgress + "%", cx, cy + r * 0.2f, mPaint);
            return;
        }
        if (mState == DONE) {
            mPath.moveTo(cx - r * 0.45f, cy);
            mPath.lineTo(cx - r * 0.1f, cy + r * 0.35f);
            mPath.lineTo(cx + r * 0.45f, cy - r * 0.3f);
        } else {
            mPath.moveTo(cx, cy - r * 0.5f);
            mPath.lineTo(cx, cy + r * 0.4f);
            mPath.moveTo(cx - r * 0.35f, cy + r * 0.05f);
            mPath.lineTo(cx, cy + r * 0.4f);
            mPath.lineTo(cx + r * 0.35f, cy + r * 0.05f);
        }
        canvas.drawPath(mPath, mPaint);
    }
}
