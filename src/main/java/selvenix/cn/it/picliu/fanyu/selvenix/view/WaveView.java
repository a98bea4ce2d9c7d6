/*
 * Draws three overlapping translucent waves that scroll sideways without end. The constructor
 * makes one path and paint per wave and calls startanimation, whose three looping animators each
 * write an offset field and ask for a redraw. onSizeChanged derives the wave counts and the shared
 * center line from the view size, and onDraw rebuilds every path from those fields on each frame.
 * Detaching cancels all three animators, and a later attach starts them again.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class WaveView extends View {
    private Paint mPaint;
    private Path mPath;
    /**
     * Number of wave periods drawn for the first wave; it is set in onSizeChanged and stays 0
     * until then, so nothing is drawn before the first layout.
     */
    private int mWaveCount;
    /**
     * Horizontal shift of the first wave in pixels, which mAnimator cycles from 0 up to
     * mWaveLength.
     */
    private int mOffset;
    private int mScreenHeight;
    private int mScreenWidth;
    private int mCenterY;
    /**
     * The fields ending in 1 and 2 mirror the ones above for the second and third waves.
     */
    private int mWaveCount1;
    private int mOffset1;
    private int mCenterY1;
    private int mWaveCount2;
    private int mOffset2;
    private int mCenterY2;
    private Paint mPaint1;
    private Path mPath1;
    /**
     * Wavelengths in pixels. Each one is also the end of its animator's range, so one animation
     * cycle moves a wave exactly one period and the jump back to 0 looks seamless.
     */
    private int mWaveLength=1300;
    private int mWaveLength1 = 1200;
    private int mWaveLength2 = 1500;
    private Paint mPaint2;
    private Path mPath2;
    private ValueAnimator mAnimator;
    private ValueAnimator mAnimator1;
    private ValueAnimator mAnimator2;



    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors reach this one, which creates the paths and paints used in onDraw and starts the animation.
     */
    public WaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPath = new Path();
        mPaint= new Paint(Paint. ANTI_ALIAS_FLAG);
        //设置画笔的颜色
        mPaint.setColor(Color.parseColor("#2688b6f2"));
        mPaint.setStyle(Paint.Style. FILL_AND_STROKE);

        mPath1 = new Path();
        mPaint1= new Paint(Paint. ANTI_ALIAS_FLAG);
        //设置画笔的颜色
        mPaint1.setColor(Color.parseColor("#3288b6f2"));
        mPaint1.setStyle(Paint.Style. FILL_AND_STROKE);

        mPath2 = new Path();
        mPaint2= new Paint(Paint. ANTI_ALIAS_FLAG);
        //设置画笔的颜色
        mPaint2.setColor(Color.parseColor("#3888b6f2"));
        mPaint2.setStyle(Paint.Style. FILL_AND_STROKE);

        startanimation(this);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 获取到控件的高和宽
        mScreenHeight = h ;

        Log.i("mScreenHeight",""+mScreenHeight);
        mScreenWidth = w ;
        // 算出能画多少个波形
        mWaveCount = (int) Math. round( mScreenWidth / mWaveLength+2.0);
        mWaveCount1 = (int) Math. round( mScreenWidth / mWaveLength1+2.0);
        mWaveCount2 = (int) Math. round( mScreenWidth / mWaveLength2+2.0);




        //分别设置贝塞尔波中心

        mCenterY = (mScreenHeight/2);

        mCenterY1 = (mScreenHeight/2) ;
        mCenterY2 = (mScreenHeight/2) ;

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //path里面限制多个坐标画一个相连的曲线
        mPath.reset();
        mPath1.reset();
        mPath2.reset();

        //先把路径移动到屏幕最左边的位置,考虑到后续有偏移所以左移一个波长

        mPath.moveTo(-mWaveLength + mOffset, mCenterY);
        mPath1.moveTo(-mWaveLength1 + mOffset1, mCenterY1);
        mPath2.moveTo(-mWaveLength2+ mOffset2, mCenterY2);

        //  奇数序号的波峰在MCenterY 的下面， 偶数序号的上面

        for (int i = 0; i < mWaveCount; i++) {
            //结合移动坐标一起 考虑周期性
            mPath.quadTo((-mWaveLength * 3 / 4) + i * mWaveLength + mOffset, mCenterY + 110, (-mWaveLength/2) + i * mWaveLength + mOffset, mCenterY);
            mPath.quadTo((-mWaveLength / 4) + i * mWaveLength + mOffset, mCenterY - 110, i * mWaveLength + mOffset, mCenterY);


        }
        // The other two waves use relative coordinates chained from the moveTo point, so each pair
        // of rQuadTo calls advances one wavelength (for 1200: 300 to the control point, 600 per
        // half) with amplitude 80. The third wave starts with -80, which flips its phase.
        for (int i = 0; i < mWaveCount1; i++) {
            //偏移坐标相对mPath有所不同但值是一样的
            mPath1.rQuadTo(mWaveLength1/4, 80, mWaveLength1/2,0);
            mPath1.rQuadTo(mWaveLength1/4, -80, mWaveLength1/2,0);


        }
        for (int i = 0; i < mWaveCount2; i++) {
            //偏移坐标相对mPath有所不同但值是一样的
            mPath2.rQuadTo(mWaveLength2/4, -80, mWaveLength2/2,0);
            mPath2.rQuadTo(mWaveLength2/4, 80, mWaveLength2/2,0);


        }


        // 封闭图形
        mPath.lineTo(mScreenWidth, mScreenHeight) ;
        mPath.lineTo(0, mScreenHeight) ;
        mPath.close();
        mPath1.lineTo(mScreenWidth, mScreenHeight) ;
        mPath1.lineTo(0, mScreenHeight) ;
        mPath1.close();
        mPath2.lineTo(mScreenWidth, mScreenHeight) ;
        mPath2.lineTo(0, mScreenHeight) ;
        mPath2.close();

        // 使用当前的画笔在画布上画出上面定义好的路径
        canvas.drawPath(mPath, mPaint);
        canvas.drawPath(mPath1, mPaint1);
        canvas.drawPath(mPath2, mPaint2);

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The animators already run from the constructor, so this only restarts them after a
        // detach cancelled them; only mAnimator's state is checked for all three.
        if (mAnimator != null && !mAnimator.isStarted()) {
            mAnimator.start();
            mAnimator1.start();
            mAnimator2.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator1.cancel();
            mAnimator2.cancel();
        }
        super.onDetachedFromWindow();
    }

    public void startanimation(View view) {
        // 第一个波效果
        ValueAnimator animator = ValueAnimator.ofInt(0, mWaveLength);
        // Durations of 7000, 9000 and 15000 ms over 1300, 1200 and 1500 px give speeds near 186,
        // 133 and 100 px/s, so the layers drift against each other.
        animator.setDuration(7000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                // Every update from any of the three animators triggers a full redraw of all three
                // paths.
                mOffset = (Integer) animation.getAnimatedValue();
                postInvalidate();
            }
        });
        animator.start();

        // 第二个波效果
        ValueAnimator animator1 = ValueAnimator.ofInt(0, mWaveLength1);
        animator1.setDuration(9000);
        animator1.setRepeatCount(ValueAnimator.INFINITE);
        animator1.setInterpolator(new LinearInterpolator());
        animator1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                mOffset1 = (Integer) animation.getAnimatedValue();
                postInvalidate();
            }
        });
        animator1.start();
        // 第3个波效果
        ValueAnimator animator21 = ValueAnimator.ofInt(0, mWaveLength2);
        animator21.setDuration(15000);
        animator21.setRepeatCount(ValueAnimator.INFINITE);
        animator21.setInterpolator(new LinearInterpolator());
        animator21.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                mOffset2 = (Integer) animation.getAnimatedValue();
                postInvalidate();
            }
        });
        animator21.start();
        // The fields are assigned only after all three animators have started; the attach and
        // detach handlers reach them only through these fields.
        mAnimator = animator;
        mAnimator1 = animator1;
        mAnimator2 = animator21;


    }
}
