/*
 * Fragment dialog whose settings the Builder writes straight into its fields, to be read later.
 * onCreateView inflates mLayoutRes, hands a BindViewHolder to OnBindViewListener and wires the
 * clicks; onStart then sizes and places the window. The Builder owns a single TDialog, so create()
 * always returns that same instance. show() depends on the FragmentManager the Builder was given.
 */
package com.crm.rhutils.view.tdialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.crm.rhutils.view.tdialog.base.BindViewHolder;
import com.crm.rhutils.view.tdialog.listener.OnBindViewListener;
import com.crm.rhutils.view.tdialog.listener.OnViewClickListener;

/**
 * DialogFragment built by TDialog.Builder: shows a layout at a share of the screen size, fills it
 * through OnBindViewListener and reports taps on chosen ids to OnViewClickListener.
 */
public class TDialog extends DialogFragment {

    private FragmentManager mFragmentManager;
    private int mLayoutRes;
    /**
     * WRAP_CONTENT unless the Builder sets a share of the screen; onStart copies these values into
     * the window attributes.
     */
    private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int mGravity = Gravity.CENTER;
    private boolean mCancelableOutside = true;
    private int[] mClickIds;
    private OnBindViewListener mOnBindViewListener;
    private OnViewClickListener mOnViewClickListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
        // the builder's settings are not kept across a re-creation
        if (mLayoutRes == 0) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mLayoutRes == 0) {
            // With no layout there is nothing to inflate, matching the dismiss in onCreate.
            return null;
        }
        View root = inflater.inflate(mLayoutRes, container, false);
        // The same holder goes to the bind listener and to every click callback, so views set up
        // in bindView can be reached there.
        BindViewHolder holder = new BindViewHolder(root);
        if (mOnBindViewListener != null) {
            mOnBindViewListener.bindView(holder);
        }
        bindClicks(root, holder);
        return root;
    }

    /**
     * Ids that are missing from the layout are skipped silently. Each view that is found reports
     * to mOnViewClickListener, which is read at tap time.
     */
    private void bindClicks(View root, final BindViewHolder holder) {
        if (mClickIds == null) {
            return;
        }
        for (int id : mClickIds) {
            View view = root.findViewById(id);
            if (view == null) {
                continue;
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnViewClickListener != null) {
                        mOnViewClickListener.onViewClick(holder, v, TDialog.this);
                    }
                }
            });
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog may return null when the fragment shows no dialog; the window settings are
        // then skipped.
        if (dialog == null || dialog.getWindow() == null) {
            return;
        }
        dialog.setCanceledOnTouchOutside(mCancelableOutside);
        Window window = dialog.getWindow();
        // A transparent window background leaves only the layout's own background visible, so
        // rounded corners in the layout are not covered.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = mWidth;
        params.height = mHeight;
        params.gravity = mGravity;
        window.setAttributes(params);
    }

    public void show() {
        // Always uses the tag "TDialog", so dialogs shown at the same time share one tag.
        show(mFragmentManager, "TDialog");
    }

    public static class Builder {

        /**
         * Created together with the Builder; every setter writes into this one object.
         */
        private final TDialog mDialog = new TDialog();

        public Builder(FragmentManager fragmentManager) {
            mDialog.mFragmentManager = fragmentManager;
        }

        public Builder setLayoutRes(int layoutRes) {
            mDialog.mLayoutRes = layoutRes;
            return this;
        }

        /**
         * Width as a share of the screen width, e.g. 0.8f.
         */
        public Builder setScreenWidthAspect(Activity activity, float aspect) {
            // E.g. a 1080px-wide screen and 0.8f give 864px; the cast truncates.
            mDialog.mWidth = (int) (activity.getResources().getDisplayMetrics().widthPixels * aspect);
            return this;
        }

        public Builder setScreenHeightAspect(Activity activity, float aspect) {
            mDialog.mHeight = (int) (activity.getResources().getDisplayMetrics().heightPixels * aspect);
            return this;
        }

        public Builder setGravity(int gravity) {
            mDialog.mGravity = gravity;
            return this;
        }

        public Builder setCancelableOutside(boolean cancelableOutside) {
            mDialog.mCancelableOutside = cancelableOutside;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            // Applied directly to the DialogFragment, unlike setCancelableOutside, which is stored
            // and applied in onStart.
            mDialog.setCancelable(cancelable);
            return this;
        }

        public Builder setOnBindViewListener(OnBindViewListener listener) {
            mDialog.mOnBindViewListener = listener;
            return this;
        }

        public Builder addOnClickListener(int... ids) {
            // Replaces any earlier ids instead of adding to them; onCreateView reads the array.
            mDialog.mClickIds = ids;
            return this;
        }

        public Builder setOnViewClickListener(OnViewClickListener listener) {
            mDialog.mOnViewClickListener = listener;
            return this;
        }

        public TDialog create() {
            // Returns the configured dialog; call show() on it.
            return mDialog;
        }
    }
}
