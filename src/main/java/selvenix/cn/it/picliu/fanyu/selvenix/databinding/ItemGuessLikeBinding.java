/*
 * Shows the title and description of one GuessLikeBean.InfoBean in a row whose cover image is
 * located only by its id. The item is held without observation. A rebind happens only when
 * setGuessLikeItem or invalidateAll sets a bit in mDirtyFlags and requests a pass. executeBindings
 * then reads both strings and writes them to the two text views together. The inflate and bind
 * overloads lead to the constructor, which starts with a full pass.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.GuessLikeBean;

public class ItemGuessLikeBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * ivCover is found through its id in slot 3 rather than through a tag, so it is mapped but has
     * its tag left alone and receives no bound value.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_cover, 3);
    }
    // views
    public final com.crm.rhutils.view.round_view.RoundedImageView ivCover;
    private final android.widget.RelativeLayout mboundView0;
    private final android.widget.TextView mboundView2;
    public final android.widget.TextView tvTitle;
    // variables
    private GuessLikeBean.InfoBean mGuessLikeItem;

    /**
     * Bit 0x1 means a new item was set and 0x2 means a full invalidation. Starting at -1L marks
     * every bit.
     */
    private long mDirtyFlags = -1L;

    public ItemGuessLikeBinding(DataBindingComponent bindingComponent, View root) {
        // There are zero observed fields because the item is never registered, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0);
        // Four slots are mapped: 0 is the root, 1 is tvTitle, 2 is the description text view and 3
        // is ivCover.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.ivCover = (com.crm.rhutils.view.round_view.RoundedImageView) bindings[3];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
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
            // Only id 14 is accepted; other ids return false and leave the binding untouched.
            case 14 :
                setGuessLikeItem((selvenix.cn.it.picliu.fanyu.selvenix.bean.GuessLikeBean.InfoBean) variable);
                return true;
            default :
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Changes made inside the same item object after this call do not reach the views. Calling
     * this setter again marks 0x1 and redraws both texts.
     */
    public void setGuessLikeItem(selvenix.cn.it.picliu.fanyu.selvenix.bean.GuessLikeBean.InfoBean GuessLikeItem) {
        this.mGuessLikeItem = GuessLikeItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    public selvenix.cn.it.picliu.fanyu.selvenix.bean.GuessLikeBean.InfoBean getGuessLikeItem() {
        return mGuessLikeItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags together under the lock means bits set by a concurrent
            // setter survive for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String guessLikeItemDesc = null;
        selvenix.cn.it.picliu.fanyu.selvenix.bean.GuessLikeBean.InfoBean guessLikeItem = mGuessLikeItem;
        java.lang.String guessLikeItemTitle = null;

        // Both flags lie inside 0x3, so every pass updates both texts. A null item leaves both
        // strings null and clears the two views.
        if ((dirtyFlags & 0x3L) != 0) {



                if (guessLikeItem != null) {
                    // read guessLikeItem.desc
                    guessLikeItemDesc = guessLikeItem.getDesc();
                    // read guessLikeItem.title
                    guessLikeItemTitle = guessLikeItem.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // mboundView2, in slot 2, receives desc, and tvTitle, in slot 1, receives title.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, guessLikeItemDesc);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, guessLikeItemTitle);
        }
    }

    public static ItemGuessLikeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemGuessLikeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemGuessLikeBinding)DataBindingUtil.<ItemGuessLikeBinding>inflate(inflater, selvenix.cn.it.picliu.fanyu.selvenix.R.layout.item_guess_like, root, attachToRoot, bindingComponent);
    }
    public static ItemGuessLikeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemGuessLikeBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(selvenix.cn.it.picliu.fanyu.selvenix.R.layout.item_guess_like, null, false), bindingComponent);
    }
    public static ItemGuessLikeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemGuessLikeBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view without this layout's tag throws RuntimeException instead of producing a binding.
        if (!"layout/item_guess_like_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemGuessLikeBinding(bindingComponent, view);
    }
}
