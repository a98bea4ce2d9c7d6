/*
 * The dialog is passed so the handler can dismiss it, and the holder gives access to the dialog's
 * other views.
 */
package com.crm.rhutils.view.tdialog.listener;

import android.view.View;

import com.crm.rhutils.view.tdialog.TDialog;
import com.crm.rhutils.view.tdialog.base.BindViewHolder;

/**
 * Receives taps on the ids given to TDialog.Builder.addOnClickListener.
 */
public interface OnViewClickListener {
    void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog);
}
