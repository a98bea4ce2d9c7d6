/*
 * Shows one author entry in an item_selvenix_head row. Instances come from the inflate overloads
 * or bind, and callers then pass a ListAuthorBean through setSelvenixHeadAuthorItem or setVariable
 * with id 23. Each setter call and invalidateAll set bits in mDirtyFlags under the object's lock
 * and request a rebind. executeBindings later snapshots and clears those bits, reads the author's
 * fields and writes the two text views. The bean is read only at rebind time, so edits to its
 * fields appear only after it is set again.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.databinding;

import android.view.View;

import selvenix.cn.it.picliu.fanyu.selvenix.R;

/**
 * Binds one author entry to item_selvenix_head. The nickname goes into tvAuthor, and the book name,
 * passed through StringUtils.replaceWorks, goes into tvWorks. ivHead is never given a value here.
 */
public class ItemSelvenixHeadBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // iv_head has no binding expression and is looked up by id into slot 3; the root, tvAuthor
        // and tvWorks come from their layout tags in slots 0 to 2.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_head, 3);
    }
    // views
    public final android.widget.ImageView ivHead;
    private final android.widget.RelativeLayout rootLayout;
    public final android.widget.TextView tvAuthor;
    public final android.widget.TextView tvWorks;
    // variables
    private selvenix.cn.it.picliu.fanyu.selvenix.bean.BookMallSelvenixBean.InfoBean.ListAuthorBean mSelvenixHeadAuthorItem;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings gets 4 slots for indices 0 to 3. The tagged views have their tags cleared after
     * being found, while ivHead keeps its own.
     */
    public ItemSelvenixHeadBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.ivHead = (android.widget.ImageView) bindings[3];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Without its layout tag, this root can no longer pass the check in bind.
        this.rootLayout.setTag(null);
        this.tvAuthor = (android.widget.TextView) bindings[1];
        this.tvAuthor.setTag(null);
        this.tvWorks = (android.widget.TextView) bindings[2];
        this.tvWorks.setTag(null);
        // Stores this binding on the root view.
        setRootTag(root);
        // Replaces the all-ones start value with 0x2 and schedules the first pass, so both texts
        // are set even if no author is given.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops a pending 0x1, but any bit under the 0x3 mask rebinds
                // everything, so no update is skipped.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings clears the flags, and again after each
            // setter or invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        // Id 23 goes to setSelvenixHeadAuthorItem; a value of another type under that id throws
        // ClassCastException, and other ids leave state untouched and return false.
        boolean variableSet = true;
            if (23 == variableId) {
                setSelvenixHeadAuthorItem((selvenix.cn.it.picliu.fanyu.selvenix.bean.BookMallSelvenixBean.InfoBean.ListAuthorBean) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setSelvenixHeadAuthorItem(selvenix.cn.it.picliu.fanyu.selvenix.bean.BookMallSelvenixBean.InfoBean.ListAuthorBean SelvenixHeadAuthorItem) {
        // Stored before the dirty bit is set, so the rebind sees this value; null is allowed.
        this.mSelvenixHeadAuthorItem = SelvenixHeadAuthorItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Signals property 23 to listeners on this binding; the views themselves change only at
        // the rebind.
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    public selvenix.cn.it.picliu.fanyu.selvenix.bean.BookMallSelvenixBean.InfoBean.ListAuthorBean getSelvenixHeadAuthorItem() {
        return mSelvenixHeadAuthorItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super constructor registers 0 observed fields, so no field change can lead to a
        // rebind through here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing under one lock means a setter that runs mid-rebind leaves its
            // bit set for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String selvenixHeadAuthorItemBookName = null;
        java.lang.String selvenixHeadAuthorItemNickName = null;
        java.lang.String stringReplaceWorksSelvenixHeadAuthorItemBookName = null;
        selvenix.cn.it.picliu.fanyu.selvenix.bean.BookMallSelvenixBean.InfoBean.ListAuthorBean selvenixHeadAuthorItem = mSelvenixHeadAuthorItem;

        // Either flag in 0x3 recomputes both texts, including the replaceWorks call.
        if ((dirtyFlags & 0x3L) != 0) {

                // With no author set, both strings stay null and replaceWorks below is still
                // called with null; its result for null is what tvWorks shows, while tvAuthor is
                // emptied.
                if (selvenixHeadAuthorItem != null) {
                    // read selvenixHeadAuthorItem.bookName
                    selvenixHeadAuthorItemBookName = selvenixHeadAuthorItem.getBookName();
                    // read selvenixHeadAuthorItem.nickName
                    selvenixHeadAuthorItemNickName = selvenixHeadAuthorItem.getNickName();
                }


                // read StringUtils.replaceWorks(selvenixHeadAuthorItem.bookName)
                stringReplaceWorksSelvenixHeadAuthorItemBookName = selvenix.cn.it.picliu.fanyu.selvenix.utils.StringUtils.replaceWorks(selvenixHeadAuthorItemBookName);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // setText writes only when the text differs from what the view already holds.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvAuthor, selvenixHeadAuthorItemNickName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvWorks, stringReplaceWorksSelvenixHeadAuthorItemBookName);
        }
    }
    /**
     * Supplies the default DataBindingComponent to the four-argument overload.
     */
    public static ItemSelvenixHeadBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil inflates item_selvenix_head into root, attaching only when attachToRoot is
     * true.
     */
    public static ItemSelvenixHeadBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ItemSelvenixHeadBinding>inflate(inflater, selvenix.cn.it.picliu.fanyu.selvenix.R.layout.item_selvenix_head, root, attachToRoot, bindingComponent);
    }
    public static ItemSelvenixHeadBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with a null parent, unattached, and hands the view to bind, which runs the tag
     * check.
     */
    public static ItemSelvenixHeadBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(selvenix.cn.it.picliu.fanyu.selvenix.R.layout.item_selvenix_head, null, false), bindingComponent);
    }
    /**
     * Supplies the default DataBindingComponent to the two-argument bind.
     */
    public static ItemSelvenixHeadBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemSelvenixHeadBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only the root of item_selvenix_head carries this tag. Any other view throws.
        if (!"layout/item_selvenix_head_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSelvenixHeadBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): selvenixHeadAuthorItem
        flag 1 (0x2L): null
    flag mapping end*/
}
