/*
 * Builds alert dialogs without showing them, so the caller decides when to show and dismiss them.
 */
package com.crm.rhutils.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Builds the common dialogs; the caller shows them.
 */
public final class DialogHelper {

    /**
     * Two-button confirm dialog. iconId is a drawable id, or -1 for no icon.
     */
    public static Dialog createConfirmDialog(Context context, String title, String message,
                                             String positiveText, String negativeText,
                                             DialogInterface.OnClickListener positiveListener,
                                             DialogInterface.OnClickListener negativeListener,
                                             int iconId) {
        // A null listener on a button still lets that button close the dialog, because AlertDialog
        // dismisses on any button press.
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveText, positiveListener)
                .setNegativeButton(negativeText, negativeListener);
        // Only a positive id sets an icon. The documented -1 and also 0 both mean no icon.
        if (iconId > 0) {
            builder.setIcon(iconId);
        }
        return builder.create();
    }
}
