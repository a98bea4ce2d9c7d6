/*
 * Shows a decorative screen: a pulsing circle, meteor images moving diagonally in endless loops,
 * and an info row that opens a full-screen popup with scrollable text. createView inflates the
 * layout once, marks the fragment ready and calls lazyLoad. lazyLoad wires the info row and starts
 * the animations only while the fragment is visible. No flag records that this has run, so every
 * lazyLoad call that passes the check repeats both steps. showpop builds a new popup on each tap,
 * and its close icon dismisses it.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.fragment;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import selvenix.cn.it.picliu.fanyu.selvenix.MainActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseFragment;
import selvenix.cn.it.picliu.fanyu.selvenix.view.BasePopupWindow;

public class SixtraceFragment extends BaseFragment {

    private View v;
    private boolean isPrepared;
    private ImageView iv_meteor;
    private ImageView iv_meteor1;
    private ImageView iv_meteor2;
    private ImageView iv_meteor3;
    private ImageView iv_meteor4;
    private ImageView iv_meteor5;
    private MainActivity activity;
    private AlphaAnimation alphaAnimation;
    private BasePopupWindow popw;
    private View view;

    public SixtraceFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host is not MainActivity.
        this.activity = (MainActivity) activity;
    }

    @Override
    protected void lazyLoad() {
        // Skips setup until createView has run and the fragment is visible.
        if (!isPrepared || !isVisible) {
            return;
        } else {
            initdata();
            initaniotion();
        }
    }

    /**
     * Looks up the meteor images and the circle, gives every meteor the meteor drawable and starts
     * endless animations on them.
     */
    private void initaniotion() {
        iv_meteor = (ImageView) v.findViewById(R.id.iv_meteor);
        iv_meteor1 = (ImageView) v.findViewById(R.id.iv_meteor1);
        iv_meteor2 = (ImageView) v.findViewById(R.id.iv_meteor2);
        iv_meteor3 = (ImageView) v.findViewById(R.id.iv_meteor3);
        iv_meteor4 = (ImageView) v.findViewById(R.id.iv_meteor3);
        iv_meteor5 = (ImageView) v.findViewById(R.id.iv_meteor3);

        iv_meteor.setBackgroundResource(R.drawable.meteor);
        iv_meteor1.setBackgroundResource(R.drawable.meteor);
        iv_meteor2.setBackgroundResource(R.drawable.meteor);
        iv_meteor3.setBackgroundResource(R.drawable.meteor);
        iv_meteor4.setBackgroundResource(R.drawable.meteor);
        iv_meteor5.setBackgroundResource(R.drawable.meteor);
        ImageView iv_circle3 = (ImageView) v.findViewById(R.id.iv_circle3);
        // Fades from full opacity to 0.3 over 1500 ms. REVERSE with an INFINITE repeat count
        // makes it pulse back and forth, one full cycle every 3000 ms.
        Animation animation = new AlphaAnimation(1.0f, 0.3f);
        // The anticipate-overshoot interpolator first swings briefly the other way, then runs past
        // the end value before settling.
        animation.setInterpolator(getContext(), android.R.anim.anticipate_overshoot_interpolator);
        animation.setDuration(1500);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);
        iv_circle3.startAnimation(animation);
        // Offsets are in pixels from the view's laid-out position: it starts 900 right and 300 up,
        // ends 300 left and 1100 down over 5000 ms, then restarts from the start.
        TranslateAnimation transanimation = new TranslateAnimation(900, -300, -300, 1100);
        transanimation.setInterpolator(this.getContext(), android.R.anim.anticipate_overshoot_interpolator);
        transanimation.setDuration(5000);
        transanimation.setRepeatCount(Animation.INFINITE);
        iv_meteor.startAnimation(transanimation);
        // A longer path than the first meteor (1100 to -300 in x, -300 to 1600 in y) in a shorter
        // 4000 ms, so this meteor moves faster.
        TranslateAnimation transanimation1 = new TranslateAnimation(1100, -300, -300, 1600);
        transanimation1.setInterpolator(this.getContext(), android.R.anim.anticipate_overshoot_interpolator);
        transanimation1.setDuration(4000);
        transanimation1.setRepeatCount(Animation.INFINITE);
        iv_meteor1.startAnimation(transanimation1);

        // The shortest path (500 to -300 in x, -300 to 700 in y) with the shortest time, 3000 ms.
        TranslateAnimation transanimation2 = new TranslateAnimation(500, -300, -300, 700);
        transanimation2.setInterpolator(this.getContext(), android.R.anim.anticipate_overshoot_interpolator);
        transanimation2.setDuration(3000);
        transanimation2.setRepeatCount(Animation.INFINITE);
        iv_meteor2.startAnimation(transanimation2);

        // The longest of these four paths (1400 to -300 in x, -300 to 1800 in y) runs over 7000
        // ms.
        TranslateAnimation transanimation3 = new TranslateAnimation(1400, -300, -300, 1800);
        transanimation3.setInterpolator(this.getContext(), android.R.anim.anticipate_overshoot_interpolator);
        transanimation3.setDuration(7000);
        transanimation3.setRepeatCount(Animation.INFINITE);
        iv_meteor3.startAnimation(transanimation3);
        TranslateAnimation transanimation4 = new TranslateAnimation(1600, 100, 200, 1700);
        transanimation4.setInterpolator(this.getContext(), android.R.anim.anticipate_overshoot_interpolator);
        transanimation4.setDuration(5500);
        transanimation4.setRepeatCount(Animation.INFINITE);
        iv_meteor3.startAnimation(transanimation4);
        TranslateAnimation transanimation5 = new TranslateAnimation(1500, 100, 300, 2300);
        transanimation5.setInterpolator(this.getContext(), android.R.anim.anticipate_overshoot_interpolator);
        transanimation5.setDuration(4500);
        transanimation5.setRepeatCount(Animation.INFINITE);
        iv_meteor3.startAnimation(transanimation5);

    }


    @Override
    public void initdata() {
        // Sets a listener that opens the info popup; each setup run sets it again.
        LinearLayout lin_six_info = (LinearLayout) v.findViewById(R.id.lin_six_info);
        lin_six_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showpop();
            }
        });
    }

    /**
     * Every tap builds and shows a new full-screen popup centred on the parent layout and stores
     * it in popw.
     */
    private void showpop() {
        RelativeLayout parent_view = (RelativeLayout) v.findViewById(R.id.rel_parent_view);
        popw = new BasePopupWindow(getActivity());
        view = getActivity().getLayoutInflater().inflate(R.layout.dialog_six_info, null);
        popw.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popw.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        // Gives the popup a background and makes it focusable and closable by touches outside it.
        popw.setBackgroundDrawable(new BitmapDrawable());
        popw.setFocusable(true);
        popw.setOutsideTouchable(true);
        popw.setContentView(view);
        popw.showAtLocation(parent_view, Gravity.CENTER, 0, 0);
        TextView tv_dialog_sixinfo = (TextView) view.findViewById(R.id.tv_dialog_sixinfo);
        // Lets the text scroll inside its own view when it is longer than the view.
        tv_dialog_sixinfo.setMovementMethod(ScrollingMovementMethod.getInstance());
        tv_dialog_sixinfo.setText(R.string.sixinfo);
        ImageView iv_pop_close = (ImageView) view.findViewById(R.id.iv_pop_close);
        iv_pop_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses the popup currently held in popw.
                popw.dismiss();
            }
        });
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated only once; later calls return the same view.
        if (v == null) {
            v = inflater.inflate(R.layout.six_trace_fragment, null);
        }
        // Marks the fragment ready on every call, so each createView can start setup again through
        // lazyLoad.
        isPrepared = true;
        lazyLoad();
        return v;
    }


}
