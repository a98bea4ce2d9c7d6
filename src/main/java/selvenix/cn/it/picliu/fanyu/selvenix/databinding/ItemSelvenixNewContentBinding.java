/*
 * Shows one new-book entry in an item_selvenix_new_content row. A caller inflates or binds the
 * row, then hands it a ListNewBean through setSelvenixNewBean or setVariable with id 24. Those
 * calls, like invalidateAll, set bits in mDirtyFlags under the object's lock and request a rebind.
 * executeBindings then takes and clears the bits and copies three strings from the bean into the
 * text views. The views without a binding expression are only exposed as fields for the caller to
 * fill.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.databinding;

import android.view.View;

import selvenix.cn.it.picliu.fanyu.selvenix.R;

/**
 * Binds a new-book entry to item_selvenix_new_content. The book name goes to tvTitle, the description
 * to tvDesc and the nickname to tvAuthor. ivCover, ivHead, tvTag and tvTopTitle get no values
 * here.
 */
public class ItemSelvenixNewContentBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The four views without expressions are found by id into slots 4 to 7; the root and the
        // three bound text views occupy slots 0 to 3 from their layout tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_top_title, 4);
        sViewsWithIds.put(R.id.iv_cover, 5);
        sViewsWithIds.put(R.id.iv_head, 6);
        sViewsWithIds.put(R.id.tv_tag, 7);
    }
    // views
    public final com.crm.rhutils.view.round_view.RoundedImageView ivCover;
    public final android.widget.ImageView ivHead;
    private final android.widget.RelativeLayout rootLayout;
    public final android.widget.TextView tvAuthor;
    public final android.widget.TextView tvDesc;
    public final android.widget.TextView tvTag;
    public final android.widget.TextView tvTitle;
    public final android.widget.TextView tvTopTitle;
    // variables
    private selvenix.cn.it.picliu.fanyu.selvenix.bean.BookMallSelvenixBean.InfoBean.ListNewBean mSelvenixNewBean;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * 8 slots hold indices 0 through 7. Only views reached by tag have their tags cleared; the
     * id-found views ivCover, ivHead, tvTag and tvTopTitle keep theirs.
     */
    public ItemSelvenixNewContentBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.ivCover = (com.crm.rhutils.view.round_view.RoundedImageView) bindings[5];
        this.ivHead = (android.widget.ImageView) bindings[6];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // rootLayout is the root view passed in, found at slot 0; its tag is cleared along with
        // those of the bound text views.
        this.rootLayout.setTag(null);
        this.tvAuthor = (android.widget.TextView) bindings[3];
        this.tvAuthor.setTag(null);
        this.tvDesc = (android.widget.TextView) bindings[2];
        this.tvDesc.setTag(null);
        this.tvTag = (android.widget.TextView) bindings[7];
        this.tvTitle = (android.widget.TextView) bindings[1];
        this.tvTitle.setTag(null);
        this.tvTopTitle = (android.widget.TextView) bindings[4];
        // Stores this binding on the root view.
        setRootTag(root);
        // Starts the flags at 0x2 and schedules the first pass, so the three texts are cleared
        // until a bean arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: a pending 0x1 is replaced, yet the 0x3 mask in
                // executeBindings still rebinds all three texts.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until the first executeBindings, and after each later
            // setter or invalidateAll until the next one.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        // Accepts only id 24; other ids return false and change nothing. A value of another type
        // under id 24 throws ClassCastException from the cast.
        boolean variableSet = true;
            if (24 == variableId) {
                setSelvenixNewBean((selvenix.cn.it.picliu.fanyu.selvenix.bean.BookMallSelvenixBean.InfoBean.ListNewBean) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setSelvenixNewBean(selvenix.cn.it.picliu.fanyu.selvenix.bean.BookMallSelvenixBean.InfoBean.ListNewBean SelvenixNewBean) {
        // The bean is stored before its bit is raised, so the coming rebind reads it; passing null
        // empties the three texts at that rebind.
        this.mSelvenixNewBean = SelvenixNewBean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on this binding that property 24 changed.
        notifyPropertyChanged(24);
        // Schedules the rebind; the views are not updated inside this call.
        super.requestRebind();
    }
    public selvenix.cn.it.picliu.fanyu.selvenix.bean.BookMallSelvenixBean.InfoBean.ListNewBean getSelvenixNewBean() {
        return mSelvenixNewBean;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is tracked, so edits to the bean's fields show only after
        // setSelvenixNewBean is called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and reset happen under one lock, so a bit set by a setter during this
            // method survives for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String selvenixNewBeanBookName = null;
        java.lang.String selvenixNewBeanBookDesc = null;
        java.lang.String selvenixNewBeanNickName = null;
        selvenix.cn.it.picliu.fanyu.selvenix.bean.BookMallSelvenixBean.InfoBean.ListNewBean selvenixNewBean = mSelvenixNewBean;

        // Example: after setSelvenixNewBean, dirtyFlags is 0x1 and 0x1 & 0x3 = 1, so the three
        // getters run; after invalidateAll it is 0x2, giving 2, with the same result.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null bean leaves all three strings null, which empties the text views below.
                if (selvenixNewBean != null) {
                    // read selvenixNewBean.bookName
                    selvenixNewBeanBookName = selvenixNewBean.getBookName();
                    // read selvenixNewBean.bookDesc
                    selvenixNewBeanBookDesc = selvenixNewBean.getBookDesc();
                    // read selvenixNewBean.nickName
                    selvenixNewBeanNickName = selvenixNewBean.getNickName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Each setText call skips the write when the view already shows the same text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvAuthor, selvenixNewBeanNickName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvDesc, selvenixNewBeanBookDesc);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, selvenixNewBeanBookName);
        }
    }
    /**
     * Supplies the default DataBindingComponent to the four-argument overload.
     */
    public static ItemSelvenixNewContentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil inflates item_selvenix_new_content into root, attaching only when
     * attachToRoot is true, and returns this binding type.
     */
    public static ItemSelvenixNewContentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ItemSelvenixNewContentBinding>inflate(inflater, selvenix.cn.it.picliu.fanyu.selvenix.R.layout.item_selvenix_new_content, root, attachToRoot, bindingComponent);
    }
    public static ItemSelvenixNewContentBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemSelvenixNewContentBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflated with no parent and not attached, then routed through bind for its tag check.
        return bind(inflater.inflate(selvenix.cn.it.picliu.fanyu.selvenix.R.layout.item_selvenix_new_content, null, false), bindingComponent);
    }
    /**
     * Supplies the default DataBindingComponent to the two-argument bind.
     */
    public static ItemSelvenixNewContentBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemSelvenixNewContentBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws for any view not inflated from item_selvenix_new_content, and for a root already
        // bound once, since its tag is cleared.
        if (!"layout/item_selvenix_new_content_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSelvenixNewContentBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): selvenixNewBean
        flag 1 (0x2L): null
    flag mapping end*/
}
