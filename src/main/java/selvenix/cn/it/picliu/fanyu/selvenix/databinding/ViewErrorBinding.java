/*
 * Binds an inflated view_error view: a RelativeLayout root exposed as rlError, and a LinearLayout
 * found by the lin_view_error id, exposed as linViewError. bind guards construction with the
 * layout-tag check. The constructor maps both views, records the binding on the root and marks it
 * dirty. With no variables, rebinding only resets the dirty flag, and setVariable and
 * onFieldChange always return false.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import selvenix.cn.it.picliu.fanyu.selvenix.R;

/**
 * Binding for view_error: the error state with its retry button.
 */
public class ViewErrorBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1, next to the root's slot 0; two slots in total.
        sViewsWithIds.put(R.id.lin_view_error, 1);
    }
    // views
    public final android.widget.RelativeLayout rlError;
    public final android.widget.LinearLayout linViewError;

    private long mDirtyFlags = -1L;

    public ViewErrorBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rlError = (android.widget.RelativeLayout) bindings[0];
        // The root's layout tag is not needed once mapBindings has run. setRootTag then records
        // this binding on the same view.
        this.rlError.setTag(null);
        this.linViewError = (android.widget.LinearLayout) bindings[1];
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

    /** Called by DataBinderMapper for a view inflated from view_error. */
    public static ViewErrorBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any other tag, including none, throws a RuntimeException that names the tag found.
        if (!"layout/view_error_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewErrorBinding(bindingComponent, view);
    }
}
