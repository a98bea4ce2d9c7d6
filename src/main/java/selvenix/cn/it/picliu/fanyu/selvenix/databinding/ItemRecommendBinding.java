/*
 * Holds the views of one item_recommend row and copies a RecommendBean.InfoBean into them. The
 * book name goes to tvTitle, the author name to tvAuthor and the book description to tvDesc, while
 * ivCover is only exposed for callers to fill. A caller gets an instance from an inflate or bind
 * method, then hands it an item through setRecommendItem or setVariable. Those setters and
 * invalidateAll set bits in mDirtyFlags under the object's lock and ask for a rebind.
 * executeBindings later takes and clears those bits and pushes the item's text into the views.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.databinding;

import android.view.View;

import selvenix.cn.it.picliu.fanyu.selvenix.R;

public class ItemRecommendBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only iv_cover has no binding expression, so it is looked up by id into slot 4 of the
        // array mapBindings returns; the root and the three bound text views fill slots 0 to 3
        // from their layout tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_cover, 4);
    }
    // views
    public final com.crm.rhutils.view.round_view.RoundedImageView ivCover;
    private final android.widget.RelativeLayout rootLayout;
    public final android.widget.TextView tvAuthor;
    public final android.widget.TextView tvDesc;
    public final android.widget.TextView tvTitle;
    // variables
    private selvenix.cn.it.picliu.fanyu.selvenix.bean.RecommendBean.InfoBean mRecommendItem;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * The array size of 5 must cover the highest slot used, 4. Views reached by tag have those
     * tags cleared after lookup, but ivCover, found by id, keeps its own.
     */
    public ItemRecommendBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.ivCover = (com.crm.rhutils.view.round_view.RoundedImageView) bindings[4];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // The root's tag is the layout marker that bind checks, so after this line the same root
        // can no longer be passed to bind.
        this.rootLayout.setTag(null);
        this.tvAuthor = (android.widget.TextView) bindings[2];
        this.tvAuthor.setTag(null);
        this.tvDesc = (android.widget.TextView) bindings[3];
        this.tvDesc.setTag(null);
        this.tvTitle = (android.widget.TextView) bindings[1];
        this.tvTitle.setTag(null);
        // Stores this binding on the root view so it can be found from the view later.
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with 0x2 and schedules the first
        // rebind, so the texts are written even before any item arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigning instead of OR-ing drops a pending 0x1, but executeBindings reacts to either
        // bit under its 0x3 mask, so no update is lost.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, from construction until executeBindings clears the
            // flags, and again after each setter or invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes the one variable id this layout accepts, 25, to setRecommendItem and returns false
     * for every other id without changing state. A value of another type under id 25 throws
     * ClassCastException from the cast.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            if (25 == variableId) {
                setRecommendItem((selvenix.cn.it.picliu.fanyu.selvenix.bean.RecommendBean.InfoBean) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setRecommendItem(selvenix.cn.it.picliu.fanyu.selvenix.bean.RecommendBean.InfoBean recommendItem) {
        // The field is written before the dirty bit is raised, so the rebind that follows reads
        // the new item; null is accepted and empties all three texts at that rebind.
        this.mRecommendItem = recommendItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        // Only schedules work; the views change when executeBindings runs, not inside this call.
        super.requestRebind();
    }
    public selvenix.cn.it.picliu.fanyu.selvenix.bean.RecommendBean.InfoBean getRecommendItem() {
        return mRecommendItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super constructor registers 0 observed fields, so nothing reaches this method and
        // edits to the bean show only after setRecommendItem is called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags under one lock means a setter that runs during the
            // rebind leaves a fresh bit for another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String recommendItemBookDesc = null;
        java.lang.String recommendItemAuthorName = null;
        java.lang.String recommendItemBookName = null;
        selvenix.cn.it.picliu.fanyu.selvenix.bean.RecommendBean.InfoBean recommendItem = mRecommendItem;

        // The 0x3 mask covers both 0x1 from setRecommendItem and 0x2 from invalidateAll. For
        // example, dirtyFlags 0x2 gives 0x2 & 0x3 = 2, which is not zero, so the texts are
        // refreshed even with no item set.
        if ((dirtyFlags & 0x3L) != 0) {

                // With no item, the three strings stay null and the text views below are emptied.
                if (recommendItem != null) {
                    // read recommendItem.bookDesc
                    recommendItemBookDesc = recommendItem.getBookDesc();
                    // read recommendItem.author_name
                    recommendItemAuthorName = recommendItem.getAuthor_name();
                    // read recommendItem.bookName
                    recommendItemBookName = recommendItem.getBookName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // TextViewBindingAdapter.setText skips the write when the view already shows the same
            // text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvAuthor, recommendItemAuthorName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvDesc, recommendItemBookDesc);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, recommendItemBookName);
        }
    }
    /**
     * Supplies the default DataBindingComponent to the four-argument overload.
     */
    public static ItemRecommendBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil inflates item_recommend into root, attaches it only when attachToRoot is
     * true, and returns this binding type.
     */
    public static ItemRecommendBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ItemRecommendBinding>inflate(inflater, selvenix.cn.it.picliu.fanyu.selvenix.R.layout.item_recommend, root, attachToRoot, bindingComponent);
    }
    public static ItemRecommendBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemRecommendBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and unattached, then goes through bind so the same tag check
        // applies.
        return bind(inflater.inflate(selvenix.cn.it.picliu.fanyu.selvenix.R.layout.item_recommend, null, false), bindingComponent);
    }
    public static ItemRecommendBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemRecommendBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view from another layout, or this root after a binding has cleared its tag, fails the
        // check and throws RuntimeException with the tag it found.
        if (!"layout/item_recommend_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemRecommendBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): recommendItem
        flag 1 (0x2L): null
    flag mapping end*/
}
