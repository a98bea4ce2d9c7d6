/*
 * Request codes shared by the permission helpers. The fail callback fires only for the single and
 * multi codes, and the settings dialog uses the setting code.
 */
package com.crm.rhutils.permission;

public interface PermissionCommon {

    int REQUEST_CODE_PERMISSION_SINGLE = 2000; //单个权限请求码
    int REQUEST_CODE_PERMISSION_MULTI = 2001;  //权限组请求码
    int REQUEST_CODE_SETTING = 2002;   //设置请求码
}
