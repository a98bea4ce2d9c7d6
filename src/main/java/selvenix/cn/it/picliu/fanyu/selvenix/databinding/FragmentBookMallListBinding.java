/*
 * Binds the fragment_book_mall_list layout: a RelativeLayout root whose only content reached here
 * is the included refreshable list, exposed as the child binding layoutFresh. The constructor
 * takes the two slots mapBindings returns and calls invalidateAll, which marks both this object
 * and the child. A change that the child reports on field 0 sets bit 0x1 through onFieldChange.
 * executeBindings clears the mask and flushes the child, and hasPendingBindings is true when
 * either has work left.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.databinding;

import android.view.View;

public class FragmentBookMallListBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Two slots: the root at 0 and the single include "view_base_fresh_recyly" at 1.
        sIncludes =  new android.databinding.ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0,
            new String[] {"view_base_fresh_recyly"},
            new int[] {1},
            new int[] {selvenix.cn.it.picliu.fanyu.selvenix.R.layout.view_base_fresh_recyly});
        // Nothing but the include needs lookup, so the id table stays null.
        sViewsWithIds = null;
    }
    // views
    public final ViewBaseFreshRecylyBinding layoutFresh;
    private final android.widget.RelativeLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentBookMallListBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observed field, the included list at local id 0.
        super(bindingComponent, root, 1);
        // The array size 2 covers the root at slot 0 and the include at slot 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.layoutFresh = (ViewBaseFreshRecylyBinding) bindings[1];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the "layout/fragment_book_mall_list_0" string tag that bind checked before
        // setRootTag records this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is tied to no field and forces one pass; 0x1 is left for changes the
                // child reports.
                mDirtyFlags = 0x2L;
        }
        layoutFresh.invalidateAll();
        // Schedules the pass to run later rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This runs only after the lock is released, and the child checks its own state.
        if (layoutFresh.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // There are no variables to set, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local id 0 exists; any other id falls through to false.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutFresh((ViewBaseFreshRecylyBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutFresh(ViewBaseFreshRecylyBinding LayoutFresh, int fieldId) {
        switch (fieldId) {
            // fieldId 0 stands for the child changing as a whole; it sets 0x1 and returns true so
            // the base class asks for a rebind.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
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
            dirtyFlags = mDirtyFlags;
            // Zeroing the mask inside the lock means a change arriving during the pass sets a new
            // bit and schedules another pass.
            mDirtyFlags = 0;
        }
        // The child is flushed on every pass, whichever bit caused it.
        layoutFresh.executePendingBindings();
    }
    public static FragmentBookMallListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentBookMallListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil resolves this class from the fragment_book_mall_list resource, so the
        // cast holds only for that layout.
        return (FragmentBookMallListBinding)android.databinding.DataBindingUtil.inflate(inflater, selvenix.cn.it.picliu.fanyu.selvenix.R.layout.fragment_book_mall_list, root, attachToRoot, bindingComponent);
    }
    public static FragmentBookMallListBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentBookMallListBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and then routes through bind, so the tag check still runs.
        return bind(inflater.inflate(selvenix.cn.it.picliu.fanyu.selvenix.R.layout.fragment_book_mall_list, null, false), bindingComponent);
    }
    public static FragmentBookMallListBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentBookMallListBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only the exact tag "layout/fragment_book_mall_list_0" is accepted; anything else, or no
        // tag at all, throws a RuntimeException that names the tag found.
        if (!"layout/fragment_book_mall_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentBookMallListBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): layoutFresh
        flag 1 (0x2L): null
    flag mapping end*/
}
