/*
 * Shows a centered yes/no confirmation dialog built with TDialog from the view_base_dialog layout.
 * It fills in the title, the message and the button labels, then reports which button was pressed
 * through a DialogCallback. The callback always runs first and the dialog is dismissed afterward.
 * A null callback only closes the dialog.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.helper;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.View;

import com.crm.rhutils.view.tdialog.TDialog;
import com.crm.rhutils.view.tdialog.base.BindViewHolder;
import com.crm.rhutils.view.tdialog.listener.OnBindViewListener;
import com.crm.rhutils.view.tdialog.listener.OnViewClickListener;

import selvenix.cn.it.picliu.fanyu.selvenix.R;

/**
 * Dialog帮助类
 */
public class DialogFragmentHelper {


    /**
     * 默认dialog
     *
     * @param content
     * @param callback
     */
    public static void showConfirmDialog(final Activity context, FragmentManager fm, final String content, final DialogCallback callback) {
        // The activity is used only to size the dialog against the screen. The width aspect is set
        // twice, first 0.8 and then 0.85, and the height aspect is 0.3.
        new TDialog.Builder(fm)
                .setLayoutRes(R.layout.view_base_dialog)
                .setScreenWidthAspect(context, 0.8f)
                .setScreenHeightAspect(context, 0.3f)
                .setGravity(Gravity.CENTER)
                .setScreenWidthAspect(context, 0.85f)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder bindViewHolder) {
                        // The title and both button labels are fixed text; only the message comes
                        // from the caller.
                        bindViewHolder.setText(R.id.base_dialog_title,"提示");
                        bindViewHolder.setText(R.id.dialog_defalt_content_tv, content);
                        bindViewHolder.setText(R.id.base_sure_btn,"是");
                        bindViewHolder.setText(R.id.base_cancel_btn,"否");
                    }
                })
                .addOnClickListener(R.id.base_cancel_btn, R.id.base_sure_btn)
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                        // Only the cancel and confirm ids are handled; a click on any other id
                        // leaves the dialog open.
                        switch (view.getId()) {
                            case R.id.base_cancel_btn:
                                // The callback is called before dismiss, so it runs while the
                                // dialog is still on screen.
                                if(callback!=null){
                                    callback.cancel();
                                }
                                tDialog.dismiss();
                                break;
                            case R.id.base_sure_btn:
                                if (callback != null) {
                                    callback.success();
                                }
                                tDialog.dismiss();
                                break;

                        }
                    }
                })
                .create()
                .show();
    }

}
