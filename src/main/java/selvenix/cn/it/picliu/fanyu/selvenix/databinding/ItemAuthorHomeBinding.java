/*
 * Binds one item_author_home row to an AuthorHomeBean.InfoBean, and the row's tvTitle shows that
 * item's title. A caller hands in the item through setAuhtorItem, or through setVariable with id
 * 1. Either path sets a dirty bit and requests a rebind. executeBindings later reads the item and
 * writes its title to the TextView. The 0x3 mask there makes both an item change and a full
 * invalidation rewrite the text.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import selvenix.cn.it.picliu.fanyu.selvenix.R;

/**
 * Binding for item_author_home: one author-home row: the entry title.
 * Dirty bits: 0x1 means auhtorItem was replaced, 0x2 means full invalidation.
 */
public class ItemAuthorHomeBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    public final android.widget.TextView tvTitle;
    private final android.widget.RelativeLayout mboundView0;
    // variables
    private selvenix.cn.it.picliu.fanyu.selvenix.bean.AuthorHomeBean.InfoBean mAuhtorItem;

    private long mDirtyFlags = -1L;

    public ItemAuthorHomeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTitle = (android.widget.TextView) bindings[1];
        // With no id map, slot 1 can only have been filled from a binding tag on tvTitle, so that
        // tag is cleared just like the root's.
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the initial all-ones value with the full-invalidation bit. The first rebind
            // therefore writes the title even if no item was ever set, and with a null item it
            // writes null, which clears the text.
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
        // 1 is the id of auhtorItem; any other id is not a variable of this layout.
        if (variableId == 1) {
            setAuhtorItem((selvenix.cn.it.picliu.fanyu.selvenix.bean.AuthorHomeBean.InfoBean) variable);
            return true;
        }
        return false;
    }

    public void setAuhtorItem(selvenix.cn.it.picliu.fanyu.selvenix.bean.AuthorHomeBean.InfoBean AuhtorItem) {
        this.mAuhtorItem = AuhtorItem;
        synchronized (this) {
            // The bit is OR-ed in so a pending full invalidation survives. Right after
            // construction the flags are 0x2, and setting an item makes them 0x3 until the rebind
            // runs.
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id 1 that setVariable accepts, so observers of this binding are told the
        // item changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock. A setter that runs while the text
            // is being updated then sets a fresh bit and triggers another pass, instead of its
            // change being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        selvenix.cn.it.picliu.fanyu.selvenix.bean.AuthorHomeBean.InfoBean auhtorItem = mAuhtorItem;
        String auhtorItemTitle = null;
        // Example: 0x1 (item replaced) gives 0x1 & 0x3 = 0x1, and 0x2 (full refresh) gives 0x2;
        // both update the text. A value of 0 skips the TextView entirely.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null item clears the texts.
            if (auhtorItem != null) {
                auhtorItemTitle = auhtorItem.getTitle();
            }
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, auhtorItemTitle);
        }
    }

    /** Called by DataBinderMapper for a view inflated from item_author_home. */
    public static ItemAuthorHomeBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/item_author_home_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemAuthorHomeBinding(bindingComponent, view);
    }
}
