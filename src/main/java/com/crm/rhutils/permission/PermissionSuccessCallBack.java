/*
 * Receives the request code that the permission listener reports on success.
 */
package com.crm.rhutils.permission;

/**
 * success callback
 */
public interface PermissionSuccessCallBack {

    void success(int requestCode);
}
