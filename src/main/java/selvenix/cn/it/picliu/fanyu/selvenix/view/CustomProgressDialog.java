/*
 * Builds a centred loading dialog from the dialog_custom_progress layout through createDialog. The
 * frame animation starts only when the window gains focus, and setMessage fills or hides the text
 * under it. recycle stops the animation and drops the drawable, so the dialog shows no picture
 * after that call.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import selvenix.cn.it.picliu.fanyu.selvenix.R;

/**
 * Loading dialog: a frame animation with a message under it.
 */
public class CustomProgressDialog extends Dialog {

    private final ImageView iv_loading;
    private final TextView tv_loading_msg;

    private CustomProgressDialog(Context context, int frameRes) {
        super(context, R.style.CustomProgressDialog);
        setContentView(R.layout.dialog_custom_progress);
        iv_loading = (ImageView) findViewById(R.id.iv_loading);
        tv_loading_msg = (TextView) findViewById(R.id.tv_loading_msg);
        // Zero means no resource is given, and the image from the layout is kept.
        if (frameRes != 0) {
            iv_loading.setImageResource(frameRes);
        }
        // Only touches outside are kept from dismissing; cancelling by back is left at the Dialog
        // default.
        setCanceledOnTouchOutside(false);
        // Changes the window's attribute object in place to centre the dialog.
        getWindow().getAttributes().gravity = Gravity.CENTER;
    }

    /**
     * frameAnimRes: the animation (an animation-list) or picture shown while loading.
     */
    public static CustomProgressDialog createDialog(Context context, int frameAnimRes) {
        return new CustomProgressDialog(context, frameAnimRes);
    }

    public void setMessage(String message) {
        tv_loading_msg.setText(message);
        tv_loading_msg.setVisibility(message == null || message.isEmpty() ? TextView.GONE : TextView.VISIBLE);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Drawable drawable = iv_loading.getDrawable();
        // A still picture is left alone, and losing focus does not stop a running animation.
        if (hasFocus && drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).start();
        }
    }

    /**
     * Stops the animation and lets go of its frames; call after dismiss().
     */
    public void recycle() {
        Drawable drawable = iv_loading.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).stop();
        }
        // Clearing the image lets go of the frames; a later focus change then finds no
        // AnimationDrawable and starts nothing.
        iv_loading.setImageDrawable(null);
    }
}
