/*
 * Holds the views of one item_search_blur row and copies a SearchKeyBean.InfoBean into them. The
 * name goes into tvBookName, and a positive isVoice shows ivVoiceFlag while any other value hides
 * it; ivJump is only exposed to callers. An instance comes from inflate or bind. setSearchKeyItem
 * or setVariable stores the item, sets a dirty bit under the object's lock and requests a rebind.
 * executeBindings later clears the bits and applies the text and visibility.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.databinding;

import android.view.View;

import selvenix.cn.it.picliu.fanyu.selvenix.R;

public class ItemSearchBlurBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only iv_jump is looked up by id, into slot 3; the root, tvBookName and ivVoiceFlag fill
        // slots 0, 1 and 2 from their layout tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_jump, 3);
    }
    // views
    public final android.widget.ImageView ivJump;
    public final android.widget.ImageView ivVoiceFlag;
    private final android.widget.RelativeLayout rootLayout;
    public final android.widget.TextView tvBookName;
    // variables
    private selvenix.cn.it.picliu.fanyu.selvenix.bean.SearchKeyBean.InfoBean mSearchKeyItem;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Four slots match the highest index used, 3. Views found by tag have those tags cleared,
     * while ivJump, found by id, keeps its tag.
     */
    public ItemSearchBlurBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.ivJump = (android.widget.ImageView) bindings[3];
        this.ivVoiceFlag = (android.widget.ImageView) bindings[2];
        this.ivVoiceFlag.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // The cleared root tag is the marker bind looks for, so bind on this root afterwards
        // throws.
        this.rootLayout.setTag(null);
        this.tvBookName = (android.widget.TextView) bindings[1];
        this.tvBookName.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x2 and schedules the first rebind, so before an item arrives the row
        // shows no name and the voice icon gone.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending bit, which is harmless because executeBindings treats 0x1
                // and 0x2 alike under its 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only id 27 is accepted; any other id returns false without touching state, and a wrong type
     * under 27 throws ClassCastException.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            if (27 == variableId) {
                setSearchKeyItem((selvenix.cn.it.picliu.fanyu.selvenix.bean.SearchKeyBean.InfoBean) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setSearchKeyItem(selvenix.cn.it.picliu.fanyu.selvenix.bean.SearchKeyBean.InfoBean SearchKeyItem) {
        // Null is allowed: the next rebind then clears the name and hides the voice icon.
        this.mSearchKeyItem = SearchKeyItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        // The views change later, in executeBindings, not during this call.
        super.requestRebind();
    }
    public selvenix.cn.it.picliu.fanyu.selvenix.bean.SearchKeyBean.InfoBean getSearchKeyItem() {
        return mSearchKeyItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags together under the lock keeps the bit of a setter
            // running meanwhile for a following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int searchKeyItemIsVoice = 0;
        int VISIBLEVISIBLEGONE = 0;
        boolean searchKeyItemIsVoiceBoolean = false;
        java.lang.String searchKeyItemName = null;
        selvenix.cn.it.picliu.fanyu.selvenix.bean.SearchKeyBean.InfoBean searchKeyItem = mSearchKeyItem;

        // Either flag in 0x3 triggers a full read of the item and a recompute of the icon
        // visibility.
        if ((dirtyFlags & 0x3L) != 0) {

                // When the item is null, isVoice keeps its default 0, which leads to GONE below.
                if (searchKeyItem != null) {
                    // read searchKeyItem.isVoice
                    searchKeyItemIsVoice = searchKeyItem.getIsVoice();
                    // read searchKeyItem.name
                    searchKeyItemName = searchKeyItem.getName();
                }


                // read (searchKeyItem.isVoice) > (0)
                searchKeyItemIsVoiceBoolean = (searchKeyItemIsVoice) > (0);
            if((dirtyFlags & 0x3L) != 0) {
                if(searchKeyItemIsVoiceBoolean) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read searchKeyItem.isVoice > 0 ? View.VISIBLE : View.GONE
                VISIBLEVISIBLEGONE = ((searchKeyItemIsVoiceBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Examples: isVoice 1 gives 1 > 0, so VISIBLE; isVoice 0 or -1 gives GONE, which also
            // frees the icon's space in the layout.
            this.ivVoiceFlag.setVisibility(VISIBLEVISIBLEGONE);
            // A null name empties tvBookName; setText skips the write when the text is unchanged.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvBookName, searchKeyItemName);
        }
    }
    /**
     * Supplies the default DataBindingComponent to the four-argument overload.
     */
    public static ItemSearchBlurBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil inflates item_search_blur into root, attaching it only when attachToRoot is
     * true.
     */
    public static ItemSearchBlurBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ItemSearchBlurBinding>inflate(inflater, selvenix.cn.it.picliu.fanyu.selvenix.R.layout.item_search_blur, root, attachToRoot, bindingComponent);
    }
    public static ItemSearchBlurBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemSearchBlurBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and unattached, then sends the view through bind so the same
        // tag check applies.
        return bind(inflater.inflate(selvenix.cn.it.picliu.fanyu.selvenix.R.layout.item_search_blur, null, false), bindingComponent);
    }
    public static ItemSearchBlurBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemSearchBlurBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only a view whose tag equals item_search_blur's root marker; a view from another
        // layout, or a root already bound, throws RuntimeException naming the tag found.
        if (!"layout/item_search_blur_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSearchBlurBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): searchKeyItem
        flag 1 (0x2L): null
    flag mapping end*/
}
