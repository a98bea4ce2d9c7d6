/*
 * Sets up a ViewFlipper to cycle its children every 3000 ms with a 500 ms slide: the incoming view
 * rises from one of its own heights below, and the outgoing one rises out by its height. setViews
 * replaces all children and starts flipping only when there are at least two.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * Vertical marquee: shows the given views one at a time, each sliding up out of sight as the
 * next slides in, every 3 seconds.
 */
public class UPMarqueeView extends ViewFlipper {

    private static final int INTERVAL = 3000;
    private static final int DURATION = 500;

    public UPMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(INTERVAL);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private static Animation slide(float fromY, float toY) {
        // RELATIVE_TO_SELF values are fractions of the view's own size, so 1f to 0f is one full
        // height upward.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(DURATION);
        return animation;
    }

    public void setViews(List<View> views) {
        // Stops first so a running cycle does not flip while the views are being replaced.
        stopFlipping();
        removeAllViews();
        if (views == null) {
            return;
        }
        for (View view : views) {
            // Views that already have a parent are skipped, since adding them would throw; they
            // are not shown.
            if (view.getParent() == null) {
                addView(view);
            }
        }
        // A single view stays still, with no animation.
        if (getChildCount() > 1) {
            startFlipping();
        }
    }
}
