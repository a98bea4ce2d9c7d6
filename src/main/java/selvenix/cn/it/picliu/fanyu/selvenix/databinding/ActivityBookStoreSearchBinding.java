/*
 * Gives the search screen typed access to its views: the search box, cancel text, suggestion list,
 * result container and the starting pane with its two included layouts. The constructor maps the
 * tree once and marks itself dirty, so the first rebind pass runs the history and hot-search
 * bindings. With no variables or observed fields, mDirtyFlags is the only state. invalidateAll and
 * executeBindings pass straight through to the two includes.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import selvenix.cn.it.picliu.fanyu.selvenix.R;

/**
 * Binding for activity_book_store_search: the book search screen: search box, history and hot
 * searches (inside the starting pane llySearchBefore), suggestions and the result container.
 */
public class ActivityBookStoreSearchBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots in all. The history and hot layouts are included inside the view at slot 1,
        // the llySearchBefore pane, and take slots 2 and 3.
        sIncludes = new IncludedLayouts(8);
        sIncludes.setIncludes(1,
            new String[] {"view_search_history", "view_hot_search"},
            new int[] {2, 3},
            new int[] {R.layout.view_search_history, R.layout.view_hot_search});
        // Views found only by id get slots 4 to 7, after the root, the pane and the includes.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_search, 4);
        sViewsWithIds.put(R.id.tv_cancel, 5);
        sViewsWithIds.put(R.id.search_blur_content_layout, 6);
        sViewsWithIds.put(R.id.fl_container, 7);
    }
    // views
    public final android.widget.EditText etSearch;
    public final android.widget.FrameLayout flContainer;
    public final ViewSearchHistoryBinding layoutHistory;
    public final ViewHotSearchBinding layoutHot;
    public final android.widget.LinearLayout llySearchBefore;
    public final selvenix.cn.it.picliu.fanyu.selvenix.view.MYXRecyclerContentLayout searchBlurContentLayout;
    public final android.widget.TextView tvCancel;
    private final android.widget.LinearLayout mboundView0;

    /**
     * -1 sets every bit, so a new binding counts as pending until its first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ActivityBookStoreSearchBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Returns the eight views in the slot order set up by the static block.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that marked the root for mapping.
        this.mboundView0.setTag(null);
        this.llySearchBefore = (android.widget.LinearLayout) bindings[1];
        // The pane also carried a tag because it hosts the includes; it is cleared once mapped.
        this.llySearchBefore.setTag(null);
        this.layoutHistory = (ViewSearchHistoryBinding) bindings[2];
        this.layoutHot = (ViewHotSearchBinding) bindings[3];
        this.etSearch = (android.widget.EditText) bindings[4];
        this.tvCancel = (android.widget.TextView) bindings[5];
        // Cast to the app's own list layout class, so the XML must declare that exact type.
        this.searchBlurContentLayout = (selvenix.cn.it.picliu.fanyu.selvenix.view.MYXRecyclerContentLayout) bindings[6];
        this.flContainer = (android.widget.FrameLayout) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 is the only flag. Both includes are invalidated too, so the next pass
            // refreshes them along with this binding.
            mDirtyFlags = 0x1L;
        }
        layoutHistory.invalidateAll();
        layoutHot.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending if this binding or either include has work left.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutHistory.hasPendingBindings()) {
            return true;
        }
        if (layoutHot.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always false, because the layout has no variables to accept.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared before the includes run, so an invalidation made meanwhile survives to the
            // next pass.
            mDirtyFlags = 0;
        }
        layoutHistory.executePendingBindings();
        layoutHot.executePendingBindings();
    }

    /** Called by DataBinderMapper for a view inflated from activity_book_store_search. */
    public static ActivityBookStoreSearchBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's _0 variant, since the slots would be
        // cast to the wrong types.
        if (!"layout/activity_book_store_search_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBookStoreSearchBinding(bindingComponent, view);
    }
}
