/*
 * Wraps the root RelativeLayout of an inflated fragment_book_mall_recommend view so the
 * ViewDataBinding API can drive it. The static bind method checks the root's layout tag, then the
 * constructor maps the single view, records the binding on the root and marks it dirty. The layout
 * has no variables and no bound expressions, so a rebind only clears the dirty flag.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import selvenix.cn.it.picliu.fanyu.selvenix.R;

/**
 * Binding for fragment_book_mall_recommend: an empty page.
 */
public class FragmentBookMallRecommendBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.RelativeLayout mboundView0;

    /**
     * Starts with every bit set. The constructor's invalidateAll narrows it to 0x1, the one bit
     * this layout uses, and executeBindings resets it to zero.
     */
    private long mDirtyFlags = -1L;

    public FragmentBookMallRecommendBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // One slot is enough because only the root, at index 0, is mapped: sIncludes and
        // sViewsWithIds are both null.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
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

    /** Called by DataBinderMapper for a view inflated from fragment_book_mall_recommend. */
    public static FragmentBookMallRecommendBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null or different tag also fails this check. A view not inflated from this layout
        // therefore throws, rather than being cast into the wrong fields.
        if (!"layout/fragment_book_mall_recommend_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentBookMallRecommendBinding(bindingComponent, view);
    }
}
