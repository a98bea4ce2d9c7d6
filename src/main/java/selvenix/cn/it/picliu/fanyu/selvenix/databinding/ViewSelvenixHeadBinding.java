/*
 * Binds view_selvenix_head, a root LinearLayout holding an included view_banner2 and the
 * rvSelvenixHead list. The included layout has its own ViewBanner2Binding in layoutBanner, and
 * each lifecycle call here is passed on to it: invalidateAll invalidates it, hasPendingBindings
 * asks it, and executeBindings runs its pending bindings. No variables are declared, so callers
 * drive the banner and the list through the public fields.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import selvenix.cn.it.picliu.fanyu.selvenix.R;

/**
 * Binding for view_selvenix_head: the selvenix page header: banner and author row.
 */
public class ViewSelvenixHeadBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized for the 3 binding slots. The include sits under slot 0, the root, and is bound at
        // slot 1 with layout view_banner2.
        sIncludes = new IncludedLayouts(3);
        sIncludes.setIncludes(0,
            new String[] {"view_banner2"},
            new int[] {1},
            new int[] {R.layout.view_banner2});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_selvenix_head, 2);
    }
    // views
    public final ViewBanner2Binding layoutBanner;
    public final android.support.v7.widget.RecyclerView rvSelvenixHead;
    private final android.widget.LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public ViewSelvenixHeadBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // mapBindings builds the ViewBanner2Binding for slot 1, which is why bindings[1] casts to
        // a binding and not to a View.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.layoutBanner = (ViewBanner2Binding) bindings[1];
        this.rvSelvenixHead = (android.support.v7.widget.RecyclerView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // The banner is invalidated too, so a full rebind of this header also rebinds the banner.
        layoutBanner.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending for this header.
        if (layoutBanner.hasPendingBindings()) {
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
        // The parent's flags are cleared first, then the include binds its own pending changes.
        layoutBanner.executePendingBindings();
    }

    /** Called by DataBinderMapper for a view inflated from view_selvenix_head. */
    public static ViewSelvenixHeadBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/view_selvenix_head_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewSelvenixHeadBinding(bindingComponent, view);
    }
}
