/*
 * Callback with no arguments, invoked when a permission request is denied or its settings dialog
 * is cancelled.
 */
package com.crm.rhutils.permission;

/**
 * fail callback
 */
public interface PermissionFailCallBack {

    void fail();
}
