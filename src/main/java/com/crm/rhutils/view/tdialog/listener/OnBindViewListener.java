/*
 * TDialog calls this in onCreateView with a holder over the fresh layout, before any click
 * listeners are attached.
 */
package com.crm.rhutils.view.tdialog.listener;

import com.crm.rhutils.view.tdialog.base.BindViewHolder;

/**
 * Called once the dialog's layout is inflated, to fill its views.
 */
public interface OnBindViewListener {
    void bindView(BindViewHolder bindViewHolder);
}
