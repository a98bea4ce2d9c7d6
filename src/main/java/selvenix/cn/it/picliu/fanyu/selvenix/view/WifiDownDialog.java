/*
 * Confirmation dialog for downloading without Wi-Fi: any click closes it first and then reports
 * the pressed button to the inherited callback.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseDialog;

/**
 * 非 wifi 下载提示
 */

public class WifiDownDialog extends BaseDialog {

    public WifiDownDialog(@NonNull Context context, String titleMsg, String contentMsg) {
        super(context, titleMsg, contentMsg);
    }

    @Override
    public void onClick(View v) {
        // Dismissing before the switch means every button closes the dialog, including ids the
        // switch ignores and cases where no callback is set.
        dismiss();
        switch (v.getId()) {
            case R.id.base_sure_btn:
                if (dialogCallback != null) {
                    dialogCallback.sureClick();
                }
                break;
            case R.id.base_cancel_btn:
                if (dialogCallback != null) {
                    dialogCallback.cancelClick();
                }
                break;
            default:
                break;
        }
    }
}
