/*
 * Binds view_loading, whose only mapped view is the root FrameLayout flLoading. Construction maps
 * it, clears its binding tag and schedules a rebind. With no variables or observed fields,
 * setVariable and onFieldChange always return false and executeBindings just clears the dirty
 * flag. bind rejects any view whose tag is not the view_loading root tag.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import selvenix.cn.it.picliu.fanyu.selvenix.R;

/**
 * Binding for view_loading: the loading state.
 */
public class ViewLoadingBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Null because the root is located by its binding tag rather than by id.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    public final android.widget.FrameLayout flLoading;

    private long mDirtyFlags = -1L;

    public ViewLoadingBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // A single binding slot: the root at index 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.flLoading = (android.widget.FrameLayout) bindings[0];
        this.flLoading.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit covers the whole layout. hasPendingBindings reports true until
            // executeBindings resets it to 0.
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

    /** Called by DataBinderMapper for a view inflated from view_loading. */
    public static ViewLoadingBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/view_loading_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewLoadingBinding(bindingComponent, view);
    }
}
