/*
 * Shows an error screen inside a ProgressDialog and sends taps on its retry area to a
 * DialogLister. createDialog builds and shows the dialog and stores it in a static field, so the
 * newest dialog replaces the one stored before. Call setOnRetryClickListner only after
 * createDialog, because it needs the error layout to be set and the static field to be non-null.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.inter.DialogLister;

public class ErrorDailog extends ProgressDialog {
    private static ErrorDailog errorDailog = null;
    private Context context = null;
    private DialogLister dialogLister;

    public ErrorDailog(Context context, int theme, DialogLister dialogLister) {
        super(context, theme);
        this.context = context;
        this.dialogLister = dialogLister;
    }

    public static ErrorDailog createDialog(Context context, DialogLister dialogLister) {

        // Each call overwrites the static reference, so later methods act on the dialog created
        // most recently.
        errorDailog = new ErrorDailog(context, R.style.CustomProgressDialog, dialogLister);
        errorDailog.show();
        // The content view is set after show on purpose. Showing first runs the dialog's onCreate,
        // which installs the progress layout. Setting view_error afterwards replaces that layout,
        // whereas setting it before show would be overwritten.
        errorDailog.setContentView(R.layout.view_error);
        errorDailog.getWindow().getAttributes().gravity = Gravity.CENTER;

        errorDailog.setCanceledOnTouchOutside(false);
        return errorDailog;
    }

    /**
     * Shows nothing once its activity is finishing, so a request that fails after the screen is
     * left opens no dialog on a destroyed window.
     */
    @Override
    public void show() {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        super.show();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

        if (errorDailog == null) {
            return;
        }
    }

    /**
     * setTitile 标题（不改动内容，只返回当前对话框）
     */
    public ErrorDailog setTitile(String strTitle) {
        return errorDailog;
    }

    /**
     * 重试按钮的监听
     */
    public void setOnRetryClickListner() {
        // The guard checks the shared static dialog, not this instance. findViewById only finds
        // lin_view_error once createDialog has set the layout.
        if (errorDailog != null) {
            LinearLayout lin_view_error = (LinearLayout) findViewById(R.id.lin_view_error);
            lin_view_error.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Every tap calls save() on the listener passed to the constructor. The dialog
                    // is not dismissed here.
                    dialogLister.save();
                }
            });
        }

    }
}
