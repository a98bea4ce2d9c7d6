/*
 * Binds one book from a special-detail list to the item_specail_detail layout, writing its book
 * name, author name and description into three text views; the cover image is mapped by id but not
 * filled here. setSpecailDetailItem or invalidateAll sets bits in mDirtyFlags and requests a
 * rebind. executeBindings then takes and clears the bits under the lock, reads the three fields
 * once and writes the views. The static inflate and bind methods create or validate the layout
 * root and build the binding through the constructor.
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
import selvenix.cn.it.picliu.fanyu.selvenix.bean.SpecailDetailBean;

public class ItemSpecailDetailBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // ivCover is the one view found by id, in slot 4; slots 1 to 3 are the tagged text views.
        sViewsWithIds.put(R.id.iv_cover, 4);
    }

    public final RoundedImageView ivCover;
    /**
     * 0x1 marks a new item and 0x2 a full invalidate; executeBindings tests both with the mask
     * 0x3.
     */
    private long mDirtyFlags = -1;
    private final RelativeLayout mboundView0;
    private SpecailDetailBean.InfoBean.BookListBean mSpecailDetailItem;
    public final TextView tvAuthor;
    public final TextView tvDesc;
    public final TextView tvTitle;

    public ItemSpecailDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root at 0, tvTitle, tvAuthor and tvDesc at 1 to 3, and ivCover at 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.ivCover = (RoundedImageView) bindings[4];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAuthor = (TextView) bindings[2];
        this.tvAuthor.setTag(null);
        this.tvDesc = (TextView) bindings[3];
        this.tvDesc.setTag(null);
        this.tvTitle = (TextView) bindings[1];
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Ensures the views get one binding pass even if no item is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Plain assignment rather than OR; 0x2 alone already covers every view.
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
            // 30 is the id for the book item; other ids return false and leave the binding
            // unchanged.
            case 30 :
                setSpecailDetailItem((SpecailDetailBean.InfoBean.BookListBean) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setSpecailDetailItem(SpecailDetailBean.InfoBean.BookListBean SpecailDetailItem) {
        // The field is written outside the lock; only the flag change is synchronized.
        this.mSpecailDetailItem = SpecailDetailItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies under the same id setVariable accepts, then requests the rebind that applies
        // the new texts.
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    public SpecailDetailBean.InfoBean.BookListBean getSpecailDetailItem() {
        return mSpecailDetailItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock: a setter call during this pass adds a new bit and
            // schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String specailDetailItemBookDesc = null;
        java.lang.String specailDetailItemBookName = null;
        selvenix.cn.it.picliu.fanyu.selvenix.bean.SpecailDetailBean.InfoBean.BookListBean specailDetailItem = mSpecailDetailItem;
        java.lang.String specailDetailItemAuthorName = null;

        if ((dirtyFlags & 0x3L) != 0) {


                // With a null item all three strings stay null and each text view receives null.
                if (specailDetailItem != null) {
                    // read SpecailDetailItem.bookDesc
                    specailDetailItemBookDesc = specailDetailItem.getBookDesc();
                    // read SpecailDetailItem.bookName
                    specailDetailItemBookName = specailDetailItem.getBookName();
                    // read SpecailDetailItem.author_Name
                    specailDetailItemAuthorName = specailDetailItem.getAuthor_Name();
                }
        }
        // Example: a setSpecailDetailItem call after construction leaves the flags at 0x3, and 0x3
        // & 0x3 = 0x3, so all three texts are set in one pass.
        if ((dirtyFlags & 0x3L) != 0) {

            // The author text comes from getAuthor_Name, the title from getBookName and the
            // description from getBookDesc.
            TextViewBindingAdapter.setText(this.tvAuthor, specailDetailItemAuthorName);
            TextViewBindingAdapter.setText(this.tvDesc, specailDetailItemBookDesc);
            TextViewBindingAdapter.setText(this.tvTitle, specailDetailItemBookName);
        }
    }

    public static ItemSpecailDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil takes the parent and attachToRoot flag and returns the binding for this
     * layout.
     */
    public static ItemSpecailDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemSpecailDetailBinding)DataBindingUtil.<ItemSpecailDetailBinding>inflate(inflater, selvenix.cn.it.picliu.fanyu.selvenix.R.layout.item_specail_detail, root, attachToRoot, bindingComponent);
    }
    public static ItemSpecailDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemSpecailDetailBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, then bind verifies the root tag.
        return bind(inflater.inflate(selvenix.cn.it.picliu.fanyu.selvenix.R.layout.item_specail_detail, null, false), bindingComponent);
    }
    public static ItemSpecailDetailBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemSpecailDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root from any other layout, or one without a tag, throws RuntimeException.
        if (!"layout/item_specail_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSpecailDetailBinding(bindingComponent, view);
    }
}
