/*
 * Displays the book name and author name of one BookMallRecommBean.InfoBean.ListJrbdBean in a row
 * whose cover image is found by id. setJrbdBeanRv stores the item without observing it, marks a
 * dirty bit and requests a rebind. executeBindings takes and clears the bits under the lock and
 * writes both names to their text views. The static inflate and bind overloads check or create the
 * view and end in the constructor, whose invalidateAll forces the first pass.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.BookMallRecommBean;

public class ItemJrbdBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The cover in slot 3 is located by id only; it is never tagged and receives no bound value.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_cover, 3);
    }
    // views
    public final com.crm.rhutils.view.round_view.RoundedImageView ivCover;
    private final android.widget.RelativeLayout mboundView0;
    public final android.widget.TextView tvAuthor;
    public final android.widget.TextView tvTitle;
    // variables
    private BookMallRecommBean.InfoBean.ListJrbdBean mJrbdBeanRv;

    /**
     * Bit 0x1 means a new item and 0x2 a full invalidation. Starting at -1L marks every bit until
     * the constructor resets the flags.
     */
    private long mDirtyFlags = -1L;

    public ItemJrbdBinding(DataBindingComponent bindingComponent, View root) {
        // There are zero observed fields because the item is never registered for property
        // changes.
        super(bindingComponent, root, 0);
        // Four slots are mapped: 0 is the root, 1 is tvTitle, 2 is tvAuthor and 3 is ivCover. Tags
        // are cleared only on the three views found by tag.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.ivCover = (com.crm.rhutils.view.round_view.RoundedImageView) bindings[3];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAuthor = (android.widget.TextView) bindings[2];
        this.tvAuthor.setTag(null);
        this.tvTitle = (android.widget.TextView) bindings[1];
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        switch (variableId) {
            // Only id 21 is accepted; any other id returns false.
            case 21 :
                setJrbdBeanRv((selvenix.cn.it.picliu.fanyu.selvenix.bean.BookMallRecommBean.InfoBean.ListJrbdBean) variable);
                return true;
            default :
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Later edits to the same object appear only after this setter is called again or
     * invalidateAll runs.
     */
    public void setJrbdBeanRv(selvenix.cn.it.picliu.fanyu.selvenix.bean.BookMallRecommBean.InfoBean.ListJrbdBean JrbdBeanRv) {
        this.mJrbdBeanRv = JrbdBeanRv;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    public selvenix.cn.it.picliu.fanyu.selvenix.bean.BookMallRecommBean.InfoBean.ListJrbdBean getJrbdBeanRv() {
        return mJrbdBeanRv;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no notification can mark anything dirty here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags together under the lock keeps bits set by a concurrent
            // setter for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String jrbdBeanRvBookName = null;
        selvenix.cn.it.picliu.fanyu.selvenix.bean.BookMallRecommBean.InfoBean.ListJrbdBean jrbdBeanRv = mJrbdBeanRv;
        java.lang.String jrbdBeanRvAuthorName = null;

        // Both bits fall inside 0x3, so either a new item or a full invalidation refreshes both
        // names. A null item clears both views.
        if ((dirtyFlags & 0x3L) != 0) {



                if (jrbdBeanRv != null) {
                    // read jrbdBeanRv.bookName
                    jrbdBeanRvBookName = jrbdBeanRv.getBookName();
                    // read jrbdBeanRv.author_name
                    jrbdBeanRvAuthorName = jrbdBeanRv.getAuthor_name();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // tvAuthor, in slot 2, receives author_name, and tvTitle, in slot 1, receives
            // bookName.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvAuthor, jrbdBeanRvAuthorName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, jrbdBeanRvBookName);
        }
    }

    public static ItemJrbdBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemJrbdBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemJrbdBinding)DataBindingUtil.<ItemJrbdBinding>inflate(inflater, selvenix.cn.it.picliu.fanyu.selvenix.R.layout.item_jrbd, root, attachToRoot, bindingComponent);
    }
    public static ItemJrbdBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemJrbdBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(selvenix.cn.it.picliu.fanyu.selvenix.R.layout.item_jrbd, null, false), bindingComponent);
    }
    public static ItemJrbdBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemJrbdBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any view without this layout's tag throws RuntimeException rather than being bound.
        if (!"layout/item_jrbd_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemJrbdBinding(bindingComponent, view);
    }
}
