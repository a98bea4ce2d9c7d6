/*
 * Binds an inflated view_base_fresh_recyly view: a SmartRefreshLayout root wrapping a
 * MYXRecyclerContentLayout found by the base_myx_recly id, both exposed as public fields. Besides
 * being bound on its own, this layout is included by fragment_home. The home binding receives this
 * binding from its own mapping and passes invalidateAll, hasPendingBindings and
 * executePendingBindings on to it. With no variables, each rebind only clears the dirty flag.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import selvenix.cn.it.picliu.fanyu.selvenix.R;

/**
 * Binding for view_base_fresh_recyly: a pull-to-refresh list: the refresh layout and its content
 * layout.
 */
public class ViewBaseFreshRecylyBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The root takes slot 0 and the content layout slot 1, matching the count of 2 passed to
        // mapBindings.
        sViewsWithIds.put(R.id.base_myx_recly, 1);
    }
    // views
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout baseSmartRefresh;
    public final selvenix.cn.it.picliu.fanyu.selvenix.view.MYXRecyclerContentLayout baseMyxRecly;

    private long mDirtyFlags = -1L;

    public ViewBaseFreshRecylyBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        // The refresh layout is the root view itself, so one binding reaches both the
        // pull-to-refresh wrapper and the list inside it.
        this.baseSmartRefresh = (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[0];
        this.baseSmartRefresh.setTag(null);
        this.baseMyxRecly = (selvenix.cn.it.picliu.fanyu.selvenix.view.MYXRecyclerContentLayout) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only one dirty bit exists. Any non-zero value, including the initial all-ones, means
            // a rebind is pending.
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /** Called by DataBinderMapper for a view inflated from view_base_fresh_recyly. */
    public static ViewBaseFreshRecylyBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any other tag, null included, throws, so the casts in the constructor only ever see this
        // layout.
        if (!"layout/view_base_fresh_recyly_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewBaseFreshRecylyBinding(bindingComponent, view);
    }
}
