/*
 * Requests runtime permissions through AndPermission as soon as the helper is constructed, and
 * routes the outcome to the success and fail callbacks. On failure it builds a tip naming the
 * denied permissions it recognises. If any are permanently denied, it shows a dialog leading to
 * settings. When isXIAOMI is true, that is a custom dialog that opens PermissionsPageManager's
 * intent; otherwise it is AndPermission's default settings dialog with REQUEST_CODE_SETTING. The
 * listener reads the fields at callback time, so they are assigned before the request starts.
 */
package com.crm.rhutils.permission;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.util.Log;

import com.crm.rhutils.utils.EmptyUtils;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.util.List;

public class RhPermissionHelper {

    /**
     * As a field initializer, this listener exists before the constructor body calls
     * requestPermession.
     */
    private PermissionListener camaraPermissionListener = new PermissionListener() {

        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantedPermissions) {
            if (permissionSuccessCallBack != null) {
                permissionSuccessCallBack.success(requestCode);
            }
        }

        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            // Request codes other than 2000 and 2001, such as a caller's own 100, never call
            // fail() here, though the dialog logic below still runs.
            switch (requestCode) {
                case PermissionCommon.REQUEST_CODE_PERMISSION_SINGLE:
                    if (permissionFailCallBack != null)
                        permissionFailCallBack.fail();
                    break;
                case PermissionCommon.REQUEST_CODE_PERMISSION_MULTI:
                    if (permissionFailCallBack != null)
                        permissionFailCallBack.fail();
                    break;
            }

            String perTip = "";
            String tag = "";
            if (!deniedPermissions.isEmpty()) {
                StringBuilder perm = new StringBuilder();
                // Permissions outside this list add nothing to the tip.
                for (String per : deniedPermissions) {
                    if ("android.permission.WRITE_EXTERNAL_STORAGE".equals(per)) {
                        perm.append("\"存储读写\"、");
                    } else if ("android.permission.CAMERA".equals(per)) {
                        perm.append("\"相机\"、");
                    } else if ("android.permission.ACCESS_FINE_LOCATION".equals(per)) {
                        perm.append("\"定位\"、");
                    } else if ("android.permission.RECORD_AUDIO".equals(per)) {
                        perm.append("\"录音\"、");
                    } else if ("android.permission.READ_CONTACTS".equals(per)) {
                        perm.append("\"联系人\"、");
                    } else if ("android.permission.SEND_SMS".equals(per)) {
                        perm.append("\"短信读取发送\"、");
                    }
                }
                String pers = perm.toString();
                // Example: CAMERA and RECORD_AUDIO give "\"相机\"、\"录音\"、", and cutting at the last
                // separator drops the trailing one. If nothing matched, pers is empty and
                // lastIndexOf returns -1, so the emptiness check is what keeps substring from
                // receiving -1.
                int start = pers.lastIndexOf("、");
                if (EmptyUtils.isNotEmpty(pers) && pers.length() >= start) {
                    tag = pers.substring(0, start);
                }

                // If the denied list is empty, perTip stays "" and tag stays "".
                perTip = String.format("请您在设置界面，打开 %s 权限!", tag);
            }
            // 是否有不再提示并拒绝的权限。
            if (AndPermission.hasAlwaysDeniedPermission(act, deniedPermissions)) {
                Log.d("testPersmission", "小米权限");
                if (PermissionsPageManager.isXIAOMI()) {
                    // The tip is rebuilt with wording that points to the security center instead
                    // of the settings screen.
                    perTip = String.format("请您在安全中心的授权管理中，打开 %s 权限!", tag);
                    new AlertDialog.Builder(act)
                            .setMessage(perTip + ",否则功能无法正常使用！")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                    // Choosing this button opens the permission page and does not
                                    // call fail().
                                    act.startActivity(PermissionsPageManager.getIntent(act));
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                    // With request code 2000 or 2001, cancelling calls fail() a
                                    // second time, after the call at the top of onFailed.
                                    if (permissionFailCallBack != null)
                                        permissionFailCallBack.fail();

                                }
                            })
                            .show();

                } else {
                    // Used whenever isXIAOMI is false. It is tagged with REQUEST_CODE_SETTING
                    // rather than the helper's own requestCode.
                    AndPermission.defaultSettingDialog(act, PermissionCommon.REQUEST_CODE_SETTING)
                            .setTitle("权限申请失败")
                            .setMessage(perTip + ",否则功能无法正常使用！")
                            .setPositiveButton("去设置")
                            .show();
                }
            }
        }
    };

    protected Activity act;
    protected int requestCode;
    protected PermissionSuccessCallBack permissionSuccessCallBack;
    protected PermissionFailCallBack permissionFailCallBack;

    /**
     * Without a fail callback, the field stays null, so denials only show dialogs.
     */
    public RhPermissionHelper(Activity activity, int requestCode, PermissionSuccessCallBack permissionSuccessCallBack, String[]... permissions) {
        this.act = activity;
        this.requestCode = requestCode;
        this.permissionSuccessCallBack = permissionSuccessCallBack;
        // The request starts inside the constructor, after every field it depends on has been
        // assigned.
        requestPermession(permissions);
    }

    public RhPermissionHelper(Activity activity, int requestCode, PermissionSuccessCallBack permissionSuccessCallBack, PermissionFailCallBack failCallBack, String[]... permissions) {
        this.act = activity;
        this.requestCode = requestCode;
        this.permissionSuccessCallBack = permissionSuccessCallBack;
        this.permissionFailCallBack = failCallBack;
        requestPermession(permissions);
    }


    /**
     * Each String[] group is passed through to AndPermission unchanged.
     */
    private void requestPermession(String[]... permissions) {
        AndPermission.with(act)
                .requestCode(requestCode)
                .permission(permissions)
                .callback(camaraPermissionListener)
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int reqCode, Rationale rationale) {
                        // Shown whenever the library asks for a rationale, using the library's own
                        // dialog for the same request.
                        AndPermission.rationaleDialog(act, rationale).show();
                    }
                })
                .start();
    }
}
