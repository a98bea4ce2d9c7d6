/*
 * Binds one search-result item to the views of the item_search_content layout: the item's author
 * photo, author name, works-type title, book name and description fill the matching views, and a
 * listen icon shows only when the item's isVoice value is above zero. setSearchResultItem or
 * invalidateAll marks bits in mDirtyFlags and requests a rebind. executeBindings later takes and
 * clears those bits under the lock, reads the item once and writes every bound view. The static
 * inflate and bind methods build an instance from the layout through the constructor, which maps
 * the views and schedules the first binding.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.crm.rhutils.view.round_view.RoundedImageView;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.base.ZBindingActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.SearchResultBean;

public class ItemSearchContentBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Views located by id instead of by binding tag, keyed to their slots 7 to 11 in the array
     * that mapBindings returns.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.lly_content, 7);
        sViewsWithIds.put(R.id.iv_ranking_pic, 8);
        sViewsWithIds.put(R.id.lin_ranking_usertype, 9);
        sViewsWithIds.put(R.id.tv_ranking_usertype, 10);
        sViewsWithIds.put(R.id.iv_ranging_numpic, 11);
    }

    public final ImageView ivCrankingHead;
    public final ImageView ivListen;
    public final ImageView ivRangingNumpic;
    public final RoundedImageView ivRankingPic;
    public final LinearLayout linRankingUsertype;
    public final LinearLayout llyContent;
    /**
     * Bit 0x1 means the item was replaced and bit 0x2 means everything was invalidated;
     * executeBindings acts when either is set. The start value -1 sets every bit, and the
     * constructor overwrites it through invalidateAll.
     */
    private long mDirtyFlags = -1;
    private final RelativeLayout mboundView0;
    /**
     * May stay null, in which case executeBindings passes null texts and a null photo and hides
     * the listen icon.
     */
    private SearchResultBean.InfoBean.ItemsBean mSearchResultItem;
    public final TextView tvCrankingNickname;
    public final TextView tvCrankingWorktype;
    public final TextView tvRankingBookname;
    public final TextView tvRankingContentinfo;
    public final TextView tvRankingUsertype;

    public ItemSearchContentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Twelve slots: 0 is the root, 1 to 6 are views the layout tags for binding, and 7 to 11
        // come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.ivCrankingHead = (ImageView) bindings[4];
        // Clears the tag that mapBindings used to find this view; views found by id (slots 7 to
        // 11) keep their tags.
        this.ivCrankingHead.setTag(null);
        this.ivListen = (ImageView) bindings[1];
        this.ivListen.setTag(null);
        this.ivRangingNumpic = (ImageView) bindings[11];
        this.ivRankingPic = (RoundedImageView) bindings[8];
        this.linRankingUsertype = (LinearLayout) bindings[9];
        this.llyContent = (LinearLayout) bindings[7];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCrankingNickname = (TextView) bindings[5];
        this.tvCrankingNickname.setTag(null);
        this.tvCrankingWorktype = (TextView) bindings[6];
        this.tvCrankingWorktype.setTag(null);
        this.tvRankingBookname = (TextView) bindings[2];
        this.tvRankingBookname.setTag(null);
        this.tvRankingContentinfo = (TextView) bindings[3];
        this.tvRankingContentinfo.setTag(null);
        this.tvRankingUsertype = (TextView) bindings[10];
        setRootTag(root);
        // Marks all bindings dirty so the first scheduled pass fills every view even if no item is
        // ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigns rather than ORs, dropping any pending 0x1 bit; 0x2 alone already makes
                // executeBindings rewrite every view.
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
            // 28 is the one variable id this binding answers to; any other id returns false, so
            // the caller learns the variable does not belong to this layout.
            case 28 :
                setSearchResultItem((SearchResultBean.InfoBean.ItemsBean) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setSearchResultItem(SearchResultBean.InfoBean.ItemsBean SearchResultItem) {
        this.mSearchResultItem = SearchResultItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id as the setVariable case, so listeners of that property hear of the new
        // item before the views are rebound.
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    public SearchResultBean.InfoBean.ItemsBean getSearchResultItem() {
        return mSearchResultItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags in one locked step means a setter that runs during
            // this pass sets fresh bits and gets its own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int androidxDatabindingViewDataBindingSafeUnboxSearchResultItemIsVoice = 0;
        java.lang.String searchResultItemName = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxSearchResultItemAuthorName = null;
        boolean seacrhIsVoice = false;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxSearchResultItemWorksTypeTitle = null;
        selvenix.cn.it.picliu.fanyu.selvenix.bean.SearchResultBean.InfoBean.ItemsBean searchResultItem = mSearchResultItem;
        java.lang.String searchResultItemUserPhoto = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxSearchResultItemBookDesc = null;

        // Example: after the constructor and one setSearchResultItem call the flags hold 0x2 | 0x1
        // = 0x3, so 0x3 & 0x3 is nonzero and the item is read; with flags 0 nothing is read or
        // written.
        if ((dirtyFlags & 0x3L) != 0) {

                if (searchResultItem != null) {
                    // read SearchResultItem.name
                    searchResultItemName = searchResultItem.getName();
                    // read SearchResultItem.isVoice
                    androidxDatabindingViewDataBindingSafeUnboxSearchResultItemIsVoice = searchResultItem.getIsVoice();
                    // read SearchResultItem.authorName
                    androidxDatabindingViewDataBindingSafeUnboxSearchResultItemAuthorName = searchResultItem.getAuthorName();
                    // read SearchResultItem.userPhoto
                    searchResultItemUserPhoto = searchResultItem.getUserPhoto();
                    // read SearchResultItem.bookDesc
                    androidxDatabindingViewDataBindingSafeUnboxSearchResultItemBookDesc = searchResultItem.getBookDesc();
                    // read SearchResultItem.worksTypeTitle
                    androidxDatabindingViewDataBindingSafeUnboxSearchResultItemWorksTypeTitle = searchResultItem.getWorksTypeTitle();
                }

                // Example: isVoice 2 gives true and the listen icon becomes VISIBLE; 0, a negative
                // value, or a null item (which leaves the value at 0) gives false and GONE, so the
                // icon takes no layout space.
                seacrhIsVoice = androidxDatabindingViewDataBindingSafeUnboxSearchResultItemIsVoice > 0;

            if((dirtyFlags& 0x3L)!=0){

                if(seacrhIsVoice){
                    dirtyFlags |= 0x8L;
                }else {
                    dirtyFlags |= 0x4L;
                }
            }

        }

        if ((dirtyFlags & 0x3L) != 0) {

            // The photo goes through ZBindingActivity.setRoundImage rather than a text adapter,
            // and receives null when the item is null.
            ZBindingActivity.setRoundImage( this.ivCrankingHead,searchResultItemUserPhoto);
            this.ivListen.setVisibility(seacrhIsVoice ?View.VISIBLE : View.GONE);
            TextViewBindingAdapter.setText(this.tvCrankingNickname, androidxDatabindingViewDataBindingSafeUnboxSearchResultItemAuthorName);
            TextViewBindingAdapter.setText(this.tvCrankingWorktype, androidxDatabindingViewDataBindingSafeUnboxSearchResultItemWorksTypeTitle);
            TextViewBindingAdapter.setText(this.tvRankingBookname, searchResultItemName);
            TextViewBindingAdapter.setText(this.tvRankingContentinfo, androidxDatabindingViewDataBindingSafeUnboxSearchResultItemBookDesc);

        }
    }

    public static ItemSearchContentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Goes through DataBindingUtil, which takes the optional parent and attachToRoot flag; the
     * result is cast to this binding type.
     */
    public static ItemSearchContentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemSearchContentBinding)DataBindingUtil.<ItemSearchContentBinding>inflate(inflater, selvenix.cn.it.picliu.fanyu.selvenix.R.layout.item_search_content, root, attachToRoot, bindingComponent);
    }
    public static ItemSearchContentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemSearchContentBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, then bind checks the root tag before the binding is built.
        return bind(inflater.inflate(selvenix.cn.it.picliu.fanyu.selvenix.R.layout.item_search_content, null, false), bindingComponent);
    }
    public static ItemSearchContentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemSearchContentBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; a view from another layout, or one with no tag,
        // throws RuntimeException before any view is mapped.
        if (!"layout/item_search_content_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSearchContentBinding(bindingComponent, view);
    }
}
