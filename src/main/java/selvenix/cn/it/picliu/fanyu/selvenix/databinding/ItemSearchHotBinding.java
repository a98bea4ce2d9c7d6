/*
 * Binds one hot-search entry to the item_search_hot layout by putting the entry's name into
 * tvName; tvIndex is mapped but never written by this class. Setting the entry or invalidating
 * marks bits in mDirtyFlags and requests a rebind. executeBindings later takes and clears the bits
 * under the lock and writes the name. The static inflate and bind methods create or check the
 * layout root and hand it to the constructor.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.SearchHotBean;

public class ItemSearchHotBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // tvIndex is found by id in slot 2; slot 1 (tvName) is located by its binding tag.
        sViewsWithIds.put(R.id.tv_index, 2);
    }

    /**
     * Bit 0x1 marks a new entry and bit 0x2 a full invalidate; the constructor's invalidateAll
     * replaces the start value -1.
     */
    private long mDirtyFlags = -1;
    private final RelativeLayout mboundView0;
    private SearchHotBean.InfoBean mSearchHotItem;
    public final TextView tvIndex;
    public final TextView tvName;

    public ItemSearchHotBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Its tag is not cleared because this view was found by id, not by a binding tag.
        this.tvIndex = (TextView) bindings[2];
        this.tvName = (TextView) bindings[1];
        this.tvName.setTag(null);
        setRootTag(root);
        // Schedules a first pass so tvName is written even before any entry is set.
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
            // 26 is the only variable id accepted; others return false.
            case 26 :
                setSearchHotItem((SearchHotBean.InfoBean) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setSearchHotItem(SearchHotBean.InfoBean SearchHotItem) {
        this.mSearchHotItem = SearchHotItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property 26, the same id setVariable accepts, then requests the rebind that
        // applies the new name.
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    public SearchHotBean.InfoBean getSearchHotItem() {
        return mSearchHotItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and zeroed together under the lock, so a set during this pass
            // triggers another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String searchHotItemName = null;
        selvenix.cn.it.picliu.fanyu.selvenix.bean.SearchHotBean.InfoBean searchHotItem = mSearchHotItem;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null entry leaves the name null, and that null is what tvName receives.
                if (searchHotItem != null) {
                    // read SearchHotItem.name
                    searchHotItemName = searchHotItem.getName();
                }

        }
        // Example: flags 0x2 from the constructor give 0x2 & 0x3 = 0x2, which is nonzero, so
        // tvName is written; a later pass with flags 0 skips it.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.tvName, searchHotItemName);
        }
    }

    public static ItemSearchHotBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemSearchHotBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemSearchHotBinding)DataBindingUtil.<ItemSearchHotBinding>inflate(inflater, selvenix.cn.it.picliu.fanyu.selvenix.R.layout.item_search_hot, root, attachToRoot, bindingComponent);
    }
    public static ItemSearchHotBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemSearchHotBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and routes the root through bind, so the same tag check applies.
        return bind(inflater.inflate(selvenix.cn.it.picliu.fanyu.selvenix.R.layout.item_search_hot, null, false), bindingComponent);
    }
    public static ItemSearchHotBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemSearchHotBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects a root whose tag is not this layout's, throwing RuntimeException before any view
        // is cast.
        if (!"layout/item_search_hot_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSearchHotBinding(bindingComponent, view);
    }
}
