package selvenix.cn.it.picliu.fanyu.selvenix.view;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * Keeps the given content view as tall as the visible part of the window, so that input fields
 * stay above the soft keyboard in full-screen / translucent-status windows where adjustResize
 * does nothing (Android issue 5497).
 */
public class AndroidBug54971Workaround {

    private final View mContent;
    private int mLastHeight;

    public static void assistActivity(View content) {
        if (content != null) {
            new AndroidBug54971Workaround(content);
        }
    }

    private AndroidBug54971Workaround(View content) {
        mContent = content;
        content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                resize();
            }
        });
    }

    private void resize() {
        Rect visible = new Rect();
        mContent.getWindowVisibleDisplayFrame(visible);
        int[] location = new int[2];
        mContent.getLocationOnScreen(location);
        int height = visible.bottom - location[1];
        if (height <= 0 || height == mLastHeight) {
            return;
        }
        mLastHeight = height;
        ViewGroup.LayoutParams lp = mContent.getLayoutParams();
        if (lp != null) {
            lp.height = height;
            mContent.requestLayout();
        }
    }
}
