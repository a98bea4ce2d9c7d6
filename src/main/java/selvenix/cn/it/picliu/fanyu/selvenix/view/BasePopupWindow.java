package selvenix.cn.it.picliu.fanyu.selvenix.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * PopupWindow that can dim the activity behind it while it is shown (setmShowAlpha).
 */
public class BasePopupWindow extends PopupWindow {

    private final Context mContext;
    private float mShowAlpha = 1f;

    public BasePopupWindow(Context context) {
        super(context);
        mContext = context;
    }

    public static BasePopupWindow getInstent(Context context) {
        return new BasePopupWindow(context);
    }

    /**
     * Alpha (0..1) of the activity window while the popup is shown; 1 = no dimming.
     */
    public void setmShowAlpha(float showAlpha) {
        mShowAlpha = showAlpha;
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        setWindowAlpha(mShowAlpha);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        setWindowAlpha(mShowAlpha);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        setWindowAlpha(1f);
    }

    private void setWindowAlpha(float alpha) {
        Context context = mContext;
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!(context instanceof Activity)) {
            return;
        }
        Window window = ((Activity) context).getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        if (params.alpha != alpha) {
            params.alpha = alpha;
            window.setAttributes(params);
        }
    }
}
