/*
 * Binds the activity_special layout: a LinearLayout root holding two included layouts, a title bar
 * and a refreshable list, each exposed as its own child binding. The static include table tells
 * mapBindings where each include sits, and the constructor casts the resulting slots into fields
 * and calls invalidateAll so the first pass runs. A change reported by either child arrives
 * through onFieldChange and sets one bit of mDirtyFlags. executeBindings takes and clears the bits
 * and passes the work on to both children, and hasPendingBindings is true if this object or either
 * child has work left.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.databinding;

import android.view.View;

public class ActivitySpecialBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three slots: 0 is the root, and 1 and 2 are the includes. setIncludes on root slot 0
        // pairs each layout name with its slot and resource, so "view_title" lands in bindings[1]
        // and "view_base_fresh_recyly" in bindings[2].
        sIncludes =  new android.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
            new String[] {"view_title", "view_base_fresh_recyly"},
            new int[] {1, 2},
            new int[] {selvenix.cn.it.picliu.fanyu.selvenix.R.layout.view_title, selvenix.cn.it.picliu.fanyu.selvenix.R.layout.view_base_fresh_recyly});
        // Only the two includes need lookup here, so no id table is built.
        sViewsWithIds = null;
    }
    // views
    public final ViewBaseFreshRecylyBinding layoutFresh;
    public final ViewTitleBinding layoutTitle;
    private final android.widget.LinearLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivitySpecialBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 2 is the count of observed local fields, matching the two onFieldChange cases: 0 for
        // the title and 1 for the list.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.layoutFresh = (ViewBaseFreshRecylyBinding) bindings[2];
        this.layoutTitle = (ViewTitleBinding) bindings[1];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the "layout/activity_special_0" string tag that bind checked; setRootTag then
        // records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x4, a bit tied to no child, which forces one full pass; the children
                // are invalidated separately just below.
                mDirtyFlags = 0x4L;
        }
        layoutTitle.invalidateAll();
        layoutFresh.invalidateAll();
        // Schedules executeBindings to run later rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This object's own bits are read under its lock, while each child check relies on
            // that child's own locking.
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
    public boolean setVariable(int variableId, Object variable)  {
        // The layout declares no variables, so every id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The localFieldId is the child's index from the constructor's count of 2; any other id is
        // ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutTitle((ViewTitleBinding) object, fieldId);
            case 1 :
                return onChangeLayoutFresh((ViewBaseFreshRecylyBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutTitle(ViewTitleBinding LayoutTitle, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0, a change on the child as a whole, marks bit 0x1; returning true
            // tells the base class to request a rebind.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeLayoutFresh(ViewBaseFreshRecylyBinding LayoutFresh, int fieldId) {
        switch (fieldId) {
            // Same rule as the title child, but it uses bit 0x2.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and resetting under one lock means a change that arrives mid-pass sets a
            // fresh bit and gets its own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both children are flushed on every pass, whatever bits were set.
        layoutTitle.executePendingBindings();
        layoutFresh.executePendingBindings();
    }
    public static ActivitySpecialBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySpecialBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil chooses this class from the layout resource, so the cast holds only for
        // activity_special.
        return (ActivitySpecialBinding)android.databinding.DataBindingUtil.inflate(inflater, selvenix.cn.it.picliu.fanyu.selvenix.R.layout.activity_special, root, attachToRoot, bindingComponent);
    }
    public static ActivitySpecialBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySpecialBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through bind so the root tag check still applies.
        return bind(inflater.inflate(selvenix.cn.it.picliu.fanyu.selvenix.R.layout.activity_special, null, false), bindingComponent);
    }
    public static ActivitySpecialBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySpecialBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry exactly "layout/activity_special_0"; a view from another layout, or
        // one with no tag, throws a RuntimeException that shows the tag it found.
        if (!"layout/activity_special_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySpecialBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): layoutTitle
        flag 1 (0x2L): layoutFresh
        flag 2 (0x4L): null
    flag mapping end*/
}
