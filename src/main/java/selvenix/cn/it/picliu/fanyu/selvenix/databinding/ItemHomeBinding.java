/*
 * Binds one HomeBean.InfoBean.ListABean to a row showing the book name, author name and book
 * description. The row also includes an item_home_banner layout, exposed as bannerAd. The outer
 * binding keeps its own dirty bits and also forwards full invalidation, pending-binding checks and
 * binding execution to bannerAd, which it watches in slot 0 for changes. A new item marks one bit
 * and schedules executeBindings, which refreshes the three text views and then runs the banner's
 * pending bindings. Every inflate and bind overload reaches the constructor.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.HomeBean;

public class ItemHomeBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are eight binding slots. The root at index 0 includes item_home_banner into slot
        // 4, which becomes bannerAd.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"item_home_banner"},
            new int[] {4},
            new int[] {selvenix.cn.it.picliu.fanyu.selvenix.R.layout.item_home_banner});
        // Slots 5 to 7 are views found only by id; they carry no bound values.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.lly_root, 5);
        sViewsWithIds.put(R.id.iv_title, 6);
        sViewsWithIds.put(R.id.iv_cover, 7);
    }
    // views
    public final selvenix.cn.it.picliu.fanyu.selvenix.databinding.ItemHomeBannerBinding bannerAd;
    public final com.crm.rhutils.view.round_view.RoundedImageView ivCover;
    public final android.widget.ImageView ivTitle;
    public final android.widget.LinearLayout llyRoot;
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.TextView mboundView1;
    private final android.widget.TextView mboundView2;
    private final android.widget.TextView mboundView3;
    // variables
    private HomeBean.InfoBean.ListABean mListAItem;

    /**
     * Bit 0x1 means a banner change, 0x2 a new list item and 0x4 a full invalidation. Starting at
     * -1L marks every bit.
     */
    private long mDirtyFlags = -1L;

    public ItemHomeBinding(DataBindingComponent bindingComponent, View root) {
        // The single observed field is the included bannerAd, which arrives as slot 0 in
        // onFieldChange.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.bannerAd = (selvenix.cn.it.picliu.fanyu.selvenix.databinding.ItemHomeBannerBinding) bindings[4];
        this.ivCover = (com.crm.rhutils.view.round_view.RoundedImageView) bindings[7];
        this.ivTitle = (android.widget.ImageView) bindings[6];
        this.llyRoot = (android.widget.LinearLayout) bindings[5];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        // Invalidating the banner as well means a full refresh also rebinds the included layout,
        // not only this row's texts.
        bannerAd.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the banner counts as pending for this row even when this row's own flags
        // are zero.
        if (bannerAd.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Only id 22 is accepted; for any other id the method returns false.
            case 22 :
                setListAItem((selvenix.cn.it.picliu.fanyu.selvenix.bean.HomeBean.InfoBean.ListABean) variable);
                return true;
            default :
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setListAItem(selvenix.cn.it.picliu.fanyu.selvenix.bean.HomeBean.InfoBean.ListABean ListAItem) {
        this.mListAItem = ListAItem;
        synchronized(this) {
            // A new item marks only 0x2, which lies inside the 0x6 mask that executeBindings uses
            // for the texts.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    public selvenix.cn.it.picliu.fanyu.selvenix.bean.HomeBean.InfoBean.ListABean getListAItem() {
        return mListAItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBannerAd((selvenix.cn.it.picliu.fanyu.selvenix.databinding.ItemHomeBannerBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 from the banner is handled, and it sets 0x1; any other id returns false.
     */
    private boolean onChangeBannerAd(selvenix.cn.it.picliu.fanyu.selvenix.databinding.ItemHomeBannerBinding BannerAd, int fieldId) {
        switch (fieldId) {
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
            mDirtyFlags = 0;
        }
        java.lang.String listAItemBookName = null;
        selvenix.cn.it.picliu.fanyu.selvenix.bean.HomeBean.InfoBean.ListABean listAItem = mListAItem;
        java.lang.String listAItemAuthorName = null;
        java.lang.String listAItemBookDesc = null;

        // The mask 0x6 excludes 0x1. With flags 0x1 alone, 0x1&0x6 = 0, so the texts are skipped,
        // but the banner is still executed at the end. A null item leaves all three strings null,
        // which clears the views.
        if ((dirtyFlags & 0x6L) != 0) {



                if (listAItem != null) {
                    // read listAItem.bookName
                    listAItemBookName = listAItem.getBookName();
                    // read listAItem.authorName
                    listAItemAuthorName = listAItem.getAuthorName();
                    // read listAItem.bookDesc
                    listAItemBookDesc = listAItem.getBookDesc();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Slot 1 shows bookName, slot 2 shows authorName and slot 3 shows bookDesc.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, listAItemBookName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, listAItemAuthorName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, listAItemBookDesc);
        }
        // This runs on every pass, whatever flags were set, so the banner's pending changes are
        // applied together with the row.
        bannerAd.executePendingBindings();
    }

    public static ItemHomeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemHomeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemHomeBinding)DataBindingUtil.<ItemHomeBinding>inflate(inflater, selvenix.cn.it.picliu.fanyu.selvenix.R.layout.item_home, root, attachToRoot, bindingComponent);
    }
    public static ItemHomeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemHomeBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(selvenix.cn.it.picliu.fanyu.selvenix.R.layout.item_home, null, false), bindingComponent);
    }
    public static ItemHomeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemHomeBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view lacking this layout's tag throws RuntimeException before any binding is created.
        if (!"layout/item_home_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemHomeBinding(bindingComponent, view);
    }
}
