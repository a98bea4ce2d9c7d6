/*
 * Wraps the inflated root and looks views up by id on each call; setText does nothing when the id
 * is missing or the view is not a TextView.
 */
package com.crm.rhutils.view.tdialog.base;

import android.view.View;
import android.widget.TextView;

/**
 * Gives access to the views of a TDialog's layout.
 */
public class BindViewHolder {

    private final View mRoot;

    public BindViewHolder(View root) {
        mRoot = root;
    }

    public void setText(int viewId, String text) {
        View view = mRoot.findViewById(viewId);
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
    }
}
