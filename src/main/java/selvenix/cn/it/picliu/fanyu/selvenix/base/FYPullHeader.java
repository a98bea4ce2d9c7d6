/*
 * Custom pull-to-refresh header for SmartRefreshLayout: a vertical column with a frame-animation
 * image above a status text. onStateChanged swaps the text and image as the user pulls, passes the
 * release point and starts refreshing. onStartAnimator runs the current animation, and onFinish
 * stops it, shows a done or failed message and asks the layout to wait 500 ms before collapsing.
 * The remaining RefreshHeader callbacks are left empty.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import selvenix.cn.it.picliu.fanyu.selvenix.R;

public class FYPullHeader extends LinearLayout implements RefreshHeader {

    private TextView mHeaderText;
    private ImageView mProgressView;
    /**
     * Last animation stored by setImageIvSrc. refresh_43 is the only resource that does not
     * replace it, so after ReleaseToRefresh it still refers to the previous animation.
     */
    private AnimationDrawable mProgressDrawable;

    public FYPullHeader(Context context) {
        super(context);
        initView(context);
    }

    public FYPullHeader(Context context, @Nullable AttributeSet attrs){
        super(context, attrs);
        initView(context);
    }

    public FYPullHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs,defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        this.setOrientation(LinearLayout.VERTICAL);
        this.setGravity(Gravity.CENTER);

        this.setBackgroundResource(R.drawable.shadow);
        Log.d("FYPULL", "initView: ---");
        mHeaderText = new TextView(context);
        mHeaderText.setTextSize(12);
        mHeaderText.setTextColor(getResources().getColor(R.color.silver));

        mProgressView = new ImageView(context);
        mProgressView.setBackgroundResource(R.drawable.bg_animation);
        // setImageIvSrc right below replaces this image with a drawable it keeps a handle to, so
        // the animation can be started and stopped later.
        mProgressView.setImageResource(R.drawable.pull_frame_anim);

        setImageIvSrc(R.drawable.pull_frame_anim);

        this.addView(mProgressView, LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        this.addView(mHeaderText, LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        Log.d("FYPULL", "initView: ---222");
        //设置最小高度，要与Refreshlayout的headerHeight一致
        this.setMinimumHeight(DensityUtil.dp2px(60));
    }

    /**
     * 设置下拉刷新图片
     * @param frameAnimRes  图片资源
     */
    private void setImageIvSrc(int frameAnimRes) {
        // Every resource other than refresh_43 is cast to AnimationDrawable, so it must be an
        // animation-list drawable or the cast throws.
        if (frameAnimRes != R.drawable.refresh_43) {
            mProgressDrawable = (AnimationDrawable) getResources().getDrawable(frameAnimRes);
            mProgressView.setImageDrawable(mProgressDrawable);
        } else {
            mProgressView.setImageDrawable(getResources().getDrawable(frameAnimRes));
        }
    }

    /**
     * Release, pull and drag progress go unused; the header reacts only to state changes, the
     * start of refreshing and the finish.
     */
    @Override
    public void onReleasing(float percent, int offset, int headerHeight, int extendHeight) {

    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int extendHeight) {
    }

    @Override
    @NonNull
    public View getView() {
        return this;//真实的视图就是自己，不能返回null
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;//指定为平移，不能null
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int extendHeight) {
    }

    @Override
    public void onPulling(float percent, int offset, int height, int extendHeight) {

    }

    @Override
    public void onStartAnimator(RefreshLayout layout, int height, int extendHeight) {
        // initView already stored an animation through setImageIvSrc, so mProgressDrawable is set
        // here; this starts whichever animation was stored last.
        mProgressDrawable.start();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        mProgressDrawable.stop();
        if (success) {
            // On success the image switches to the update animation; on failure the previous image
            // stays and only the text changes.
            setImageIvSrc(R.drawable.pull_update_frame_anim);
            mHeaderText.setText("更新完成");
        } else {
            mHeaderText.setText("更新失败");
        }
        return 500;//延迟500ms之后再弹回
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // States not listed here leave the text and image as they are; None and PullDownToRefresh
        // share the initial pull image.
        switch (newState) {
            case None:
            case PullDownToRefresh:
                mHeaderText.setText("下拉刷新");
                setImageIvSrc(R.drawable.pull_frame_anim);
                break;
            case Refreshing:
                mHeaderText.setText("正在更新");
                setImageIvSrc(R.drawable.pull_turning_frame_anim);
                break;
            case ReleaseToRefresh:
                mHeaderText.setText("松开刷新");
                setImageIvSrc(R.drawable.refresh_43);
                break;
        }
    }
}
