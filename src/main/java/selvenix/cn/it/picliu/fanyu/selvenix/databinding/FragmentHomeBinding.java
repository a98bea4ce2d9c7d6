/*
 * Binds an inflated fragment_home view: a root RelativeLayout holding one included
 * view_base_fresh_recyly layout, which gets its own ViewBaseFreshRecylyBinding. This binding owns
 * that child binding and passes every lifecycle step on to it. invalidateAll marks both dirty,
 * hasPendingBindings reports the child's state as well, and executeBindings runs the child's
 * pending bindings after clearing its own flag. The layout has no variables, so setVariable
 * rejects every id.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import selvenix.cn.it.picliu.fanyu.selvenix.R;

/**
 * Binding for fragment_home: the home page: one refreshable list.
 */
public class FragmentHomeBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds = null;
    static {
        // The size 2 matches the slot count: the root at index 0 and the include at index 1.
        // setIncludes at index 0 places the include under the root, and mapBindings creates the
        // child binding and stores it in slot 1.
        sIncludes = new IncludedLayouts(2);
        sIncludes.setIncludes(0,
            new String[] {"view_base_fresh_recyly"},
            new int[] {1},
            new int[] {R.layout.view_base_fresh_recyly});
    }
    // views
    public final ViewBaseFreshRecylyBinding layoutFresh;
    private final android.widget.RelativeLayout mboundView0;

    private long mDirtyFlags = -1L;

    public FragmentHomeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.layoutFresh = (ViewBaseFreshRecylyBinding) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Passed on so that a full refresh of the page also rebinds the included list layout, not
        // only this binding's own flag.
        layoutFresh.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The parent counts as pending while the child is, so anyone asking the page sees work
        // left in the included layout too.
        if (layoutFresh.hasPendingBindings()) {
            return true;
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
        // The child is rebound after this binding's own flag is cleared. Since nothing is bound at
        // this level, this call is the only real work a rebind of the page does.
        layoutFresh.executePendingBindings();
    }

    /** Called by DataBinderMapper for a view inflated from fragment_home. */
    public static FragmentHomeBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/fragment_home_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentHomeBinding(bindingComponent, view);
    }
}
