/*
 * Lets a RecyclerView inside vertically scrolling parents keep sideways drags. dispatchTouchEvent
 * records where the finger went down and compares horizontal and vertical travel on each move.
 * While the drag is mostly sideways, it asks the parent chain not to intercept.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * RecyclerView for a sideways list inside a vertically scrolling page: once a drag is more
 * sideways than up/down, the parents stop taking the touch.
 */
public class CopyOfMyRecyclerView extends RecyclerView {

    /**
     * Down position in view coordinates; only its difference to later move positions is used.
     */
    private float mDownX;
    private float mDownY;

    public CopyOfMyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Equal travel counts as vertical, so parents may still intercept; e.g. dx 10 and
                // dy 10 give false.
                boolean sideways = Math.abs(ev.getX() - mDownX) > Math.abs(ev.getY() - mDownY);
                // Sent on every move, so a drag that turns vertical hands interception back to the
                // parents.
                getParent().requestDisallowInterceptTouchEvent(sideways);
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
