/*
 * Fills one book-mall recommendation row from a BookMallRecommBean.InfoBean.ListXbljBean.
 * setBookRecommendXbljItem (or setVariable with id 6) stores the item, sets dirty bit 0x1 and
 * requests a rebind. executeBindings then copies the book name, author name and description into
 * three text views. invalidateAll sets bit 0x2 and is called from the constructor, so the first
 * pass runs even when no item has been set. The item is not observed, so edits inside it show only
 * after it is set again or the binding is invalidated. The inflate overloads build the row from
 * item_book_mall_recommend, and bind wraps an existing view after checking its layout tag.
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

import com.crm.rhutils.view.round_view.RoundedImageView;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.BookMallRecommBean;

public class ItemBookMallRecommendBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bit 0x1 means a new item, bit 0x2 means invalidate everything; -1 starts with every bit set
     * so a pass is pending from the start.
     */
    private long mDirtyFlags = -1L;

    static {
        // tv_top_title, iv_cover and line are found by id into slots 4, 5 and 6; this class never
        // writes to them and only exposes them as public fields.
        sViewsWithIds.put(R.id.tv_top_title, 4);
        sViewsWithIds.put(R.id.iv_cover, 5);
        sViewsWithIds.put(R.id.line, 6);
    }
    public final RoundedImageView ivCover;
    public final View line;
    private final TextView mboundView1;
    private final TextView mboundView2;
    private final TextView mboundView3;
    public final RelativeLayout rlRoot;
    public final TextView tvTopTitle;
    private BookMallRecommBean.InfoBean.ListXbljBean mBookRecommendXbljIt;

    public ItemBookMallRecommendBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Fills 7 slots: 0 is the root, 1 to 3 are the bound text views found by tag, and 4 to 6
        // are the id-mapped views.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.ivCover = (RoundedImageView) bindings[5];
        this.line = (View) bindings[6];
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.rlRoot = (RelativeLayout) bindings[0];
        this.rlRoot.setTag(null);
        this.tvTopTitle = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 2 here, rather than OR-ing, replaces any pending bits, which is enough
            // because both executeBindings checks use mask 0x3.
            mDirtyFlags = 2;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            // bookRecommendXbljItem
            case 6 :
                setBookRecommendXbljItem((BookMallRecommBean.InfoBean.ListXbljBean) variable);
                return true;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setBookRecommendXbljItem(BookMallRecommBean.InfoBean.ListXbljBean BookRecommendXbljItem) {
        // The field name is shorter than the setter's name but holds the same item that
        // getBookRecommendXbljItem returns.
        this.mBookRecommendXbljIt = BookRecommendXbljItem;
        synchronized(this) {
            // Marks the item bit before requesting the rebind, so the pass that runs sees it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public BookMallRecommBean.InfoBean.ListXbljBean getBookRecommendXbljItem() {
        return mBookRecommendXbljIt;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the flags in one locked step, so a concurrent setter's bit is
            // kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String bookRecommendXbljItemAuthorName = null;
        java.lang.String bookRecommendXbljItemBookDesc = null;
        java.lang.String bookRecommendXbljItemBookName = null;
        BookMallRecommBean.InfoBean.ListXbljBean bookRecommendXbljItem = mBookRecommendXbljIt;
        if ((dirtyFlags & 0x3L) != 0) {

                // A null item leaves all three strings null, so every text view is cleared rather
                // than keeping old values from a recycled row.
                if (bookRecommendXbljItem != null) {
                    // read BookMallRecommBean.InfoBean.ListXbljBean.Author_Name
                    bookRecommendXbljItemAuthorName = bookRecommendXbljItem.getAuthor_name();
                    // read BookMallRecommBean.InfoBean.ListXbljBean.BookDesc
                    bookRecommendXbljItemBookDesc = bookRecommendXbljItem.getBookDesc();
                    // read BookMallRecommBean.InfoBean.ListXbljBean.BookName
                    bookRecommendXbljItemBookName = bookRecommendXbljItem.getBookName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The mapping is fixed by slot: book name goes to slot 1, author name to slot 2 and
            // description to slot 3; changing the layout's order of bound views would show the
            // wrong fields.
            TextViewBindingAdapter.setText(this.mboundView1, bookRecommendXbljItemBookName);
            TextViewBindingAdapter.setText(this.mboundView2, bookRecommendXbljItemAuthorName);
            TextViewBindingAdapter.setText(this.mboundView3, bookRecommendXbljItemBookDesc);
        }
    }

    public static ItemBookMallRecommendBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemBookMallRecommendBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemBookMallRecommendBinding)DataBindingUtil.<ItemBookMallRecommendBinding>inflate(inflater, R.layout.item_book_mall_recommend, root, attachToRoot, bindingComponent);
    }
    public static ItemBookMallRecommendBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemBookMallRecommendBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and passes the result through bind, so the tag check applies
        // here as well.
        return bind(inflater.inflate(R.layout.item_book_mall_recommend, null, false), bindingComponent);
    }
    public static ItemBookMallRecommendBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemBookMallRecommendBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws when the view was not inflated from item_book_mall_recommend; an untagged view
        // fails with null in the message.
        if (!"layout/item_book_mall_recommend_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemBookMallRecommendBinding(bindingComponent, view);
    }
}
