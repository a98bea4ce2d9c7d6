/*
 * Wraps the view_banner2 layout, whose root is a Banner exposed as convenientBanner, and binds no
 * data to it. Only the layout tag check in bind and the dirty-flag bookkeeping remain:
 * invalidateAll sets a flag and requests a rebind, and executeBindings just clears it.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.youth.banner.Banner;

import selvenix.cn.it.picliu.fanyu.selvenix.R;

public class ViewBanner2Binding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Null because the only view is the root, which mapBindings places at slot 0 without an id
     * lookup.
     */
    private static final SparseIntArray sViewsWithIds = null;

    public final Banner convenientBanner;
    /**
     * Only bit 0x1 is used, set by invalidateAll; the start value -1 is replaced in the
     * constructor.
     */
    private long mDirtyFlags = -1;

    public ViewBanner2Binding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.convenientBanner = (Banner) bindings[0];
        // Clears the tag mapBindings matched on the Banner root; setRootTag then attaches this
        // binding to the root.
        this.convenientBanner.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
            // No variables exist for this layout, so every id is refused with false.
            return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is tracked, so field changes never request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the flags makes hasPendingBindings return false; no view is updated because
            // nothing is bound.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ViewBanner2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ViewBanner2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ViewBanner2Binding)DataBindingUtil.<ViewBanner2Binding>inflate(inflater, selvenix.cn.it.picliu.fanyu.selvenix.R.layout.view_banner2, root, attachToRoot, bindingComponent);
    }
    public static ViewBanner2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ViewBanner2Binding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and passes the root through bind, so the same tag check
        // applies.
        return bind(inflater.inflate(selvenix.cn.it.picliu.fanyu.selvenix.R.layout.view_banner2, null, false), bindingComponent);
    }
    public static ViewBanner2Binding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ViewBanner2Binding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; otherwise RuntimeException is thrown before the
        // Banner is cast.
        if (!"layout/view_banner2_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewBanner2Binding(bindingComponent, view);
    }
}
