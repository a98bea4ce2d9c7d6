/*
 * Adds a 50 dp round "+" TextView to a RelativeLayout, 20 dp from the right and 60 dp from the
 * bottom. Its tag keeps it to one per layout and lets removeFloatDragView find it. A DragListener
 * takes all its touches: movement past the touch slop moves the button by translation, clamped to
 * the parent, and a release without a drag calls performClick, which runs the given click
 * listener.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * A round "+" button floating at the bottom right of a RelativeLayout. It can be dragged
 * anywhere inside the layout; a tap (no drag) goes to the click listener.
 */
public class FloatDragView {

    /**
     * The same tag both blocks a second button from being added and finds the button for removal.
     */
    private static final String TAG_FLOAT = "FloatDragView";

    public static void addFloatDragView(Activity activity, RelativeLayout layout, View.OnClickListener listener) {
        // With a null layout or a button already present nothing is added, so repeated calls keep
        // the first button and its listener.
        if (layout == null || layout.findViewWithTag(TAG_FLOAT) != null) {
            return;
        }
        // Sizes below are dp times density; e.g. 50 dp at density 3 gives 150 px.
        float density = activity.getResources().getDisplayMetrics().density;
        TextView button = new TextView(activity);
        button.setTag(TAG_FLOAT);
        button.setText("+");
        button.setTextSize(28);
        button.setTextColor(Color.WHITE);
        button.setGravity(Gravity.CENTER);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(Color.parseColor("#88b6f2"));
        button.setBackground(circle);
        button.setOnClickListener(listener);
        // The touch listener consumes every event, so the click listener is reached only through
        // performClick in DragListener.
        button.setOnTouchListener(new DragListener(ViewConfiguration.get(activity).getScaledTouchSlop()));
        int size = (int) (50 * density);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(size, size);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp.rightMargin = (int) (20 * density);
        lp.bottomMargin = (int) (60 * density);
        layout.addView(button, lp);
    }

    /**
     * The activity argument is not used here.
     */
    public static void removeFloatDragView(Activity activity, RelativeLayout layout) {
        if (layout == null) {
            return;
        }
        View button = layout.findViewWithTag(TAG_FLOAT);
        if (button != null) {
            layout.removeView(button);
        }
    }

    /**
     * Moves the button with the finger, kept inside its parent.
     */
    private static class DragListener implements View.OnTouchListener {

        /**
         * Distance in pixels the finger must travel before a touch counts as a drag.
         */
        private final int mTouchSlop;
        private float mDownX;
        private float mDownY;
        /**
         * Translation at the down event; moves add the finger offset to it, so a second drag
         * continues from where the first stopped.
         */
        private float mStartTx;
        private float mStartTy;
        private boolean mDragging;

        DragListener(int touchSlop) {
            mTouchSlop = touchSlop;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // Raw screen coordinates, so the offset is not thrown off by the view moving
                    // under the finger.
                    mDownX = event.getRawX();
                    mDownY = event.getRawY();
                    mStartTx = v.getTranslationX();
                    mStartTy = v.getTranslationY();
                    mDragging = false;
                    return true;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getRawX() - mDownX;
                    float dy = event.getRawY() - mDownY;
                    // With a slop of 24 px, a move of dx 15 and dy 20 is 25 px and starts the
                    // drag; it then stays a drag until the next down.
                    if (!mDragging && Math.hypot(dx, dy) > mTouchSlop) {
                        mDragging = true;
                    }
                    if (mDragging) {
                        View parent = (View) v.getParent();
                        float tx = mStartTx + dx;
                        float ty = mStartTy + dy;
                        // Keeps the laid-out edges plus translation inside the parent; e.g. left
                        // 800, right 950 and parent width 1080 allow tx from -800 to 130.
                        tx = Math.max(-v.getLeft(), Math.min(parent.getWidth() - v.getRight(), tx));
                        ty = Math.max(-v.getTop(), Math.min(parent.getHeight() - v.getBottom(), ty));
                        v.setTranslationX(tx);
                        v.setTranslationY(ty);
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                    // A touch that never passed the slop becomes a click; a drag ends without one.
                    if (!mDragging) {
                        v.performClick();
                    }
                    return true;
                default:
                    // Cancel and any other action are consumed without a click.
                    return true;
            }
        }
    }
}
