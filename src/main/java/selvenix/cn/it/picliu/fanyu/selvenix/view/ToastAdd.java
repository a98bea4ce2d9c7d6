/*
 * Shows a short custom toast built from the toast_add layout, with the given text in tv_add_toast.
 * One lazily created instance is shared, and each ToastShow call makes a new Toast and keeps it in
 * the toast field.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import selvenix.cn.it.picliu.fanyu.selvenix.R;

public class ToastAdd {

    private Toast toast;
    private int atype;
    private static ToastAdd toastadd;
    private ToastAdd(){}

    /**
     * The instance is created on the first call, and every later call returns that same object.
     */
    public static ToastAdd createToastConfig(int atype) {

        if (toastadd == null) {
            toastadd = new ToastAdd();
        }
        return toastadd;
    }

    public void ToastShow(Context context, ViewGroup root, String tvString, int atype) {

        // The layout is inflated without attaching it to root, so inflate returns the new view
        // and the lookup below searches it.
        View layout = LayoutInflater.from(context).inflate(R.layout.toast_add, root, false);
        TextView text = (TextView) layout.findViewById(R.id.tv_add_toast);
        text.setText(tvString);
        // A new Toast is built on each call, so the field only ever holds the one shown last.
        toast = new Toast(context);
        // Gravity.FILL with zero offsets stretches the toast view in both directions.
        toast.setGravity(Gravity.FILL, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }
}
