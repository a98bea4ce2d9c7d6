/*
 * Logs every down, move and up event as it passes through dispatch and through onTouchEvent, and
 * claims the whole gesture for this image. On ACTION_DOWN it asks its ancestors not to intercept,
 * and onTouchEvent always returns true. Together these keep a scrolling parent from taking over
 * the later moves and the up.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.crm.rhutils.utils.LogUtils;

/**
 * 自定义imageview 用来测试滑动冲突
 * <p/>
 * 按下时请求父view不要拦截触摸事件
 **/
public class CImageView extends ImageView {

    private static final String TAG = "CImageView";

    public CImageView(Context context) {
        super(context);
    }

    public CImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        LogUtils.d(TAG, "dispatchTouchEvent: ");
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Log.d(TAG, "View--- dispatchTouchEvent ACTION_DOWN");
                break;

            case MotionEvent.ACTION_MOVE:
                Log.d(TAG, "View ---dispatchTouchEvent ACTION_MOVE");
                break;
            case MotionEvent.ACTION_UP:
                Log.d(TAG, "View -- dispatchTouchEvent ACTION_UP");

                break;
        }

        // The logging above never changes the outcome. The result still comes from the normal
        // ImageView dispatch, which is what calls onTouchEvent below.
        return super.dispatchTouchEvent(event);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        LogUtils.d(TAG, "onTouchEvent: ");
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Asking here on the down makes the parent stop calling its own
                // onInterceptTouchEvent for the rest of this gesture. The request passes up
                // through every ancestor, and ViewGroup clears it again when the next gesture
                // starts.
                this.getParent().requestDisallowInterceptTouchEvent(true);
                Log.d(TAG, "View--- onTouchEvent ACTION_DOWN");
                break;

            case MotionEvent.ACTION_MOVE:
                Log.d(TAG, "View ---onTouchEvent ACTION_MOVE");
                break;
            case MotionEvent.ACTION_UP:
                Log.d(TAG, "View -- onTouchEvent ACTION_UP");

                break;
        }
        // Returning true for ACTION_DOWN makes this view the touch target. Only because of that do
        // the move and up cases above ever receive events.
        return true;
    }
}
