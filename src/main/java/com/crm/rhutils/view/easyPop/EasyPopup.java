/*
 * Wraps a PopupWindow behind chained setters. createPopup() turns the stored settings into the
 * window, and showAtAnchorView() measures the content, places it relative to the anchor and dims
 * the activity behind it. The dim is a black drawable on the activity root's overlay. It is added
 * just before each show and removed by the dismiss listener, however the popup closes. Settings
 * changed after createPopup() take effect only after createPopup() is called again.
 */
package com.crm.rhutils.view.easyPop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Fluent PopupWindow wrapper: set the content, style and dim, createPopup(), then
 * showAtAnchorView(anchor, vertGravity, horizGravity, x, y).
 */
public class EasyPopup {

    // vertical gravities
    public static final int CENTER = 0;
    /**
     * The vertical and horizontal constants share the values 0 to 4, so each argument of
     * showAtAnchorView is read only against its own set.
     */
    public static final int ABOVE = 1;
    public static final int BELOW = 2;
    public static final int ALIGN_TOP = 3;
    public static final int ALIGN_BOTTOM = 4;
    // horizontal gravities (CENTER = 0)
    public static final int LEFT = 1;
    public static final int RIGHT = 2;
    public static final int ALIGN_LEFT = 3;
    public static final int ALIGN_RIGHT = 4;

    private final Context mContext;
    /**
     * mContentView and mLayoutId rule each other out: each setContentView overload clears the
     * other one.
     */
    private View mContentView;
    private int mLayoutId;
    private int mAnimationStyle;
    private boolean mFocusAndOutside;
    private boolean mDimEnable;
    /**
     * The default dim of 0.7 becomes an overlay alpha of (int) (255 * 0.7), which is 178.
     */
    private float mDimValue = 0.7f;
    private PopupWindow mPopupWindow;
    /**
     * This drawable is non-null only while it sits on the window overlay. applyDim checks it so
     * one show cannot add a second dim layer.
     */
    private Drawable mDim;

    public EasyPopup(Context context) {
        mContext = context;
    }

    public EasyPopup setContentView(int layoutId) {
        mLayoutId = layoutId;
        mContentView = null;
        return this;
    }

    public EasyPopup setContentView(View contentView) {
        mContentView = contentView;
        mLayoutId = 0;
        return this;
    }

    public EasyPopup setAnimationStyle(int animationStyle) {
        mAnimationStyle = animationStyle;
        return this;
    }

    /**
     * true: the popup takes focus and a tap outside dismisses it.
     */
    public EasyPopup setFocusAndOutsideEnable(boolean enable) {
        mFocusAndOutside = enable;
        return this;
    }

    public EasyPopup setBackgroundDimEnable(boolean enable) {
        mDimEnable = enable;
        return this;
    }

    /**
     * Dim amount 0..1 (0 = no dim).
     */
    public EasyPopup setDimValue(float dimValue) {
        mDimValue = dimValue;
        return this;
    }

    public EasyPopup createPopup() {
        if (mContentView == null && mLayoutId != 0) {
            // The layout is inflated only when no ready view was given. With a null parent, the
            // layout's root does not receive layout parameters from a container.
            mContentView = LayoutInflater.from(mContext).inflate(mLayoutId, null);
        }
        mPopupWindow = new PopupWindow(mContentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        if (mAnimationStyle != 0) {
            mPopupWindow.setAnimationStyle(mAnimationStyle);
        }
        mPopupWindow.setFocusable(mFocusAndOutside);
        // One flag controls both focus and outside touch, so a popup that takes focus also closes
        // on an outside tap.
        mPopupWindow.setOutsideTouchable(mFocusAndOutside);
        // A non-null background is what lets PopupWindow handle outside touches and Back on older
        // Android versions. Being transparent, it leaves the content's look unchanged.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                clearDim();
            }
        });
        return this;
    }

    /**
     * Shows the popup next to anchor; x and y are added to the computed offsets.
     */
    public void showAtAnchorView(View anchor, int vertGravity, int horizGravity, int x, int y) {
        if (mPopupWindow == null) {
            // A popup that was never created is built now from the current settings.
            createPopup();
        }
        View content = mPopupWindow.getContentView();
        // The content is measured unconstrained before it is shown, because its size is needed to
        // compute the offsets.
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int w = content.getMeasuredWidth();
        int h = content.getMeasuredHeight();
        int aw = anchor.getWidth();
        int ah = anchor.getHeight();
        int xOff = 0;
        int yOff = 0;
        // showAsDropDown puts the popup's top-left corner at the anchor's bottom-left corner, so
        // every offset is measured from there. For an anchor 100 high and a popup 200 high, ABOVE
        // gives -300, which puts the popup's bottom on the anchor's top. CENTER gives -150, which
        // lines up both centres.
        switch (vertGravity) {
            case ABOVE:
                yOff = -(ah + h);
                break;
            case ALIGN_TOP:
                yOff = -ah;
                break;
            case ALIGN_BOTTOM:
                yOff = -h;
                break;
            case CENTER:
                yOff = -(ah + h) / 2;
                break;
            default: // BELOW
                break;
        }
        // For an anchor 300 wide and a popup 100 wide, ALIGN_RIGHT gives 200 and CENTER gives 100.
        // Any value not listed keeps 0, which is left-aligned.
        switch (horizGravity) {
            case LEFT:
                xOff = -w;
                break;
            case RIGHT:
                xOff = aw;
                break;
            case ALIGN_RIGHT:
                xOff = aw - w;
                break;
            case CENTER:
                xOff = (aw - w) / 2;
                break;
            default: // ALIGN_LEFT
                break;
        }
        applyDim();
        // The caller's x and y are added after the gravity offsets, so they fine-tune the computed
        // position.
        mPopupWindow.showAsDropDown(anchor, xOff + x, yOff + y, Gravity.NO_GRAVITY);
    }

    private void applyDim() {
        // Dimming needs an Activity window, so it is skipped for other contexts, when disabled, or
        // when a dim is already showing.
        if (!mDimEnable || !(mContext instanceof Activity) || mDim != null) {
            return;
        }
        ViewGroup root = (ViewGroup) ((Activity) mContext).getWindow().getDecorView().getRootView();
        mDim = new ColorDrawable(Color.BLACK);
        // The bounds use the root's size at this moment, so the dim covers the whole window as it
        // is laid out now.
        mDim.setBounds(0, 0, root.getWidth(), root.getHeight());
        mDim.setAlpha((int) (255 * mDimValue));
        root.getOverlay().add(mDim);
    }

    private void clearDim() {
        if (mDim != null && mContext instanceof Activity) {
            ((ViewGroup) ((Activity) mContext).getWindow().getDecorView().getRootView()).getOverlay().remove(mDim);
            mDim = null;
        }
    }
}
