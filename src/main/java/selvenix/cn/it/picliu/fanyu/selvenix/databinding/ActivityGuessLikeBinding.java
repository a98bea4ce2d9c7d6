/*
 * Gives the guess-you-like screen typed access to its root and its title and list includes, and
 * passes binding work on to them. Mapping happens once in the constructor, which then marks
 * everything dirty so the first rebind pass runs the includes. With no variables or observed
 * fields, mDirtyFlags is the only state, set by invalidateAll and cleared by executeBindings.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import selvenix.cn.it.picliu.fanyu.selvenix.R;

/**
 * Binding for activity_guess_like: the guess-you-like list: title bar and refreshable list.
 */
public class ActivityGuessLikeBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    /**
     * Null because no view is looked up by id alone.
     */
    private static final SparseIntArray sViewsWithIds = null;
    static {
        // Three slots: the root at 0, with the two includes under it at 1 and 2.
        sIncludes = new IncludedLayouts(3);
        sIncludes.setIncludes(0,
            new String[] {"view_title", "view_base_fresh_recyly"},
            new int[] {1, 2},
            new int[] {R.layout.view_title, R.layout.view_base_fresh_recyly});
    }
    // views
    public final ViewBaseFreshRecylyBinding layoutFresh;
    public final ViewTitleBinding layoutTitle;
    private final android.widget.LinearLayout mboundView0;

    /**
     * All bits set, so a fresh binding reports pending work until executeBindings first runs.
     */
    private long mDirtyFlags = -1L;

    public ActivityGuessLikeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Fills the root, title and list slots in the order sIncludes set.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root tag that mapBindings relied on.
        this.mboundView0.setTag(null);
        this.layoutTitle = (ViewTitleBinding) bindings[1];
        this.layoutFresh = (ViewBaseFreshRecylyBinding) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single flag bit; the includes are invalidated as well so they refresh on the
            // same pass.
            mDirtyFlags = 0x1L;
        }
        layoutTitle.invalidateAll();
        layoutFresh.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Checks its own flag first, then each include, so a change inside either one counts.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutTitle.hasPendingBindings()) {
            return true;
        }
        if (layoutFresh.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always false, because the layout has no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Reset before the includes run, so an invalidation raised during them is not lost.
            mDirtyFlags = 0;
        }
        layoutTitle.executePendingBindings();
        layoutFresh.executePendingBindings();
    }

    /** Called by DataBinderMapper for a view inflated from activity_guess_like. */
    public static ActivityGuessLikeBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only the _0 variant tag of this layout; any other view would be cast to the
        // wrong slot types.
        if (!"layout/activity_guess_like_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityGuessLikeBinding(bindingComponent, view);
    }
}
