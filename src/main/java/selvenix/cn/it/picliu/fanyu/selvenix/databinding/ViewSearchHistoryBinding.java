/*
 * Binds view_search_history. The constructor maps the root LinearLayout plus rlSearchHistory,
 * ivClean and historyFlowlayout, clears the root's binding tag and schedules a rebind. No
 * variables or observed fields exist, so the tags and clicks come from callers working on the
 * public fields, and executeBindings only clears mDirtyFlags. bind throws a RuntimeException
 * naming the tag when the view is not a view_search_history root.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import selvenix.cn.it.picliu.fanyu.selvenix.R;

/**
 * Binding for view_search_history: the search history: clean button and keyword tags.
 */
public class ViewSearchHistoryBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Id-to-slot map: slots 1 to 3 are found by id, and slot 0, the root, by its binding tag.
        sViewsWithIds.put(R.id.rl_search_history, 1);
        sViewsWithIds.put(R.id.iv_clean, 2);
        sViewsWithIds.put(R.id.history_flowlayout, 3);
    }
    // views
    public final com.crm.rhutils.view.flowlayout.TagFlowLayout historyFlowlayout;
    public final android.widget.ImageView ivClean;
    public final android.widget.RelativeLayout rlSearchHistory;
    private final android.widget.LinearLayout mboundView0;

    /**
     * All bits stay set until invalidateAll, so hasPendingBindings is true from the start.
     */
    private long mDirtyFlags = -1L;

    public ViewSearchHistoryBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 4 slots, matching the root plus the three id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rlSearchHistory = (android.widget.RelativeLayout) bindings[1];
        this.ivClean = (android.widget.ImageView) bindings[2];
        this.historyFlowlayout = (com.crm.rhutils.view.flowlayout.TagFlowLayout) bindings[3];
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
        // No variables are declared, so every id is reported as unknown.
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

    /** Called by DataBinderMapper for a view inflated from view_search_history. */
    public static ViewSearchHistoryBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/view_search_history_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewSearchHistoryBinding(bindingComponent, view);
    }
}
