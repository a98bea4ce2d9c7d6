/*
 * Gives the guide screen typed access to its banner and start button inside a root FrameLayout.
 * There are no includes, variables or observed fields, so binding only sets and clears
 * mDirtyFlags. The constructor maps the tree once and marks itself dirty, and the first rebind
 * pass simply clears the flag.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import selvenix.cn.it.picliu.fanyu.selvenix.R;

/**
 * Binding for activity_guide2: the guide pages and the start button.
 */
public class ActivityGuide2Binding extends ViewDataBinding {
    /**
     * Null because this layout includes no other layouts.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The banner and button are found by id and placed in slots 1 and 2 after the root at 0,
        // giving the 3 slots passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.y_banner, 1);
        sViewsWithIds.put(R.id.btn_go, 2);
    }
    // views
    public final android.widget.Button btnGo;
    public final selvenix.cn.it.picliu.fanyu.selvenix.view.ycbannerlib.banner.BannerView yBanner;
    private final android.widget.FrameLayout mboundView0;

    /**
     * -1 marks the binding as pending until its first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ActivityGuide2Binding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag that marked the root for mapping.
        this.mboundView0.setTag(null);
        // Cast to the app's banner view class, so the XML must declare that type.
        this.yBanner = (selvenix.cn.it.picliu.fanyu.selvenix.view.ycbannerlib.banner.BannerView) bindings[1];
        this.btnGo = (android.widget.Button) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 is the only flag; with no includes there is nothing else to invalidate.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always false, because the layout has no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only the flag is cleared; nothing in this layout has a bound value.
            mDirtyFlags = 0;
        }
    }

    /** Called by DataBinderMapper for a view inflated from activity_guide2. */
    public static ActivityGuide2Binding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only this layout's _0 tag, so a view from another layout is not cast into these
        // slots.
        if (!"layout/activity_guide2_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityGuide2Binding(bindingComponent, view);
    }
}
