/*
 * Binds an inflated view_book_mall_recommend_head view: a root LinearLayout holding an included
 * view_banner2 layout and four TextViews for the rank, community, activity and special entries.
 * The included layout gets its own ViewBanner2Binding, which this binding owns and drives:
 * invalidateAll, hasPendingBindings and executeBindings each pass on to it. Nothing at this level
 * is bound to data, so the banner's pending bindings are the only real rebind work.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import selvenix.cn.it.picliu.fanyu.selvenix.R;

/**
 * Binding for view_book_mall_recommend_head: the book mall header: banner and four entries.
 */
public class ViewBookMallRecommendHeadBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots: the root at 0, the include at 1 and the four text views at 2 to 5.
        // setIncludes at index 0 places the include directly under the root.
        sIncludes = new IncludedLayouts(6);
        sIncludes.setIncludes(0,
            new String[] {"view_banner2"},
            new int[] {1},
            new int[] {R.layout.view_banner2});
        sViewsWithIds = new SparseIntArray();
        // Id slots start at 2 because slot 1 belongs to the include. Reusing 1 here would make a
        // view and the include claim the same slot.
        sViewsWithIds.put(R.id.tv_rank, 2);
        sViewsWithIds.put(R.id.tv_community, 3);
        sViewsWithIds.put(R.id.tv_activity, 4);
        sViewsWithIds.put(R.id.tv_special, 5);
    }
    // views
    public final ViewBanner2Binding layoutBanner;
    public final android.widget.TextView tvActivity;
    public final android.widget.TextView tvCommunity;
    public final android.widget.TextView tvRank;
    public final android.widget.TextView tvSpecial;
    private final android.widget.LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public ViewBookMallRecommendHeadBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The include arrives as a binding object, not a View, so its inner views are reached
        // through layoutBanner's own fields.
        this.layoutBanner = (ViewBanner2Binding) bindings[1];
        this.tvRank = (android.widget.TextView) bindings[2];
        this.tvCommunity = (android.widget.TextView) bindings[3];
        this.tvActivity = (android.widget.TextView) bindings[4];
        this.tvSpecial = (android.widget.TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Marking the child dirty as well keeps a full refresh of the header from leaving the
        // banner stale.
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
        // The header counts as pending while the banner still has work, even when its own flag is
        // zero.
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
        // Runs the banner's pending bindings after this binding's own flag is cleared.
        layoutBanner.executePendingBindings();
    }

    /** Called by DataBinderMapper for a view inflated from view_book_mall_recommend_head. */
    public static ViewBookMallRecommendHeadBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/view_book_mall_recommend_head_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewBookMallRecommendHeadBinding(bindingComponent, view);
    }
}
