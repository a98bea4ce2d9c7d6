/*
 * Binds one book-mall list row to a BookMallListBean.InfoBean.ItemsBean. setBookListItem (or
 * setVariable with id 5) stores the item, sets bit 0x1 in mDirtyFlags and requests a rebind.
 * executeBindings then writes the item's name into tvDesc and shows ivListen only when IsVoice is
 * positive. invalidateAll sets bit 0x2 and is called from the constructor, so the first pass fills
 * the views even before any item is set. Instances come from the static inflate overloads, which
 * inflate item_book_mail_list, or from bind on a view that already carries that layout's tag.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.crm.rhutils.view.round_view.RoundedImageView;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.BookMallListBean;

public class ItemBookMailListBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Puts iv_cover into slot 3 of the bindings array by view id, while slots 0 to 2 are found
     * through their binding tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bit 0x1 means the item was replaced and bit 0x2 means everything is invalid; starting at -1
     * sets every bit, so hasPendingBindings is true until the first executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.iv_cover, 3);
    }
    public final RoundedImageView ivCover;
    public final ImageView ivListen;
    private final RelativeLayout mboundView0;
    public final TextView tvDesc;
    private BookMallListBean.InfoBean.ItemsBean mBookListItem;

    public ItemBookMailListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Collects 4 views: the root and the two bound views by tag, and the cover by id.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.ivCover = (RoundedImageView) bindings[3];
        this.ivListen = (ImageView) bindings[2];
        this.ivListen.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDesc = (TextView) bindings[1];
        this.tvDesc.setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Value 2 is the invalidate-all bit; because executeBindings tests mask 0x3, it forces
            // a refresh even when the item is null.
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
            // bookListItem
            case 5 :
                setBookListItem((BookMallListBean.InfoBean.ItemsBean) variable);
                return true;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * Holds the item without observing it, so changes inside the item appear only after this
     * setter or invalidateAll runs again; onFieldChange always returns false.
     */
    public void setBookListItem(BookMallListBean.InfoBean.ItemsBean BookListItem) {
        this.mBookListItem = BookListItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public BookMallListBean.InfoBean.ItemsBean getBookListItem() {
        return mBookListItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a setter running during binding sets
            // bits that survive to the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int listenVisibility = 0;
        java.lang.String bookListItemName = null;
        boolean isVoiceBook = false;
        int bookListItemIsVoice = 0;
        BookMallListBean.InfoBean.ItemsBean bookListItem = mBookListItem;
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null item IsVoice stays 0 and the name stays null, so the icon is hidden
                // and the text is cleared.
                if (bookListItem != null) {
                    // read BookMallListBean.InfoBean.ItemsBean.IsVoice
                    bookListItemIsVoice = bookListItem.getIsVoice();
                    // read BookMallListBean.InfoBean.ItemsBean.Name
                    bookListItemName = bookListItem.getName();
                }

                // read BookMallListBean.InfoBean.ItemsBean.IsVoice > 0
                isVoiceBook = ((bookListItemIsVoice) > (0));
            if((dirtyFlags & 0x3L) != 0) {
                if(isVoiceBook) {
                        // Bits 0x8 and 0x4 record which branch was taken; nothing later reads
                        // them.
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // read BookMallListBean.InfoBean.ItemsBean.IsVoice > 0 ? View.VISIBLE : View.GONE
                listenVisibility = ((isVoiceBook) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: IsVoice 1 gives VISIBLE, while 0 or a negative value gives GONE, which also
            // removes the icon from the layout.
            this.ivListen.setVisibility(listenVisibility);
            TextViewBindingAdapter.setText(this.tvDesc, bookListItemName);
        }
    }

    public static ItemBookMailListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemBookMailListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemBookMailListBinding)DataBindingUtil.<ItemBookMailListBinding>inflate(inflater, R.layout.item_book_mail_list, root, attachToRoot, bindingComponent);
    }
    public static ItemBookMailListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemBookMailListBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the row is returned unattached and then checked by bind.
        return bind(inflater.inflate(R.layout.item_book_mail_list, null, false), bindingComponent);
    }
    public static ItemBookMailListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemBookMailListBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects a view inflated from another layout; a view with no tag fails too, and the
        // message prints null.
        if (!"layout/item_book_mail_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemBookMailListBinding(bindingComponent, view);
    }
}
