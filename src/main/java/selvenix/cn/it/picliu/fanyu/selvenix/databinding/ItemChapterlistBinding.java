/*
 * Binds one chapter row of a voice chapter list to a VoiceChapterListBean.InfoBean.ItemsBean, and
 * observes that item. setChapterItem registers the item in slot 0, so the item's property-change
 * notices reach onFieldChange and then onChangeChapterItem, which set dirty bits and return true
 * to schedule a rebind. executeBindings writes the chapter name into tvChapterTitle and shows
 * ivLock only while the item's Visit flag is false. Each view is refreshed only when a bit it
 * depends on is set. The inflate overloads and bind create the binding, and bind first checks the
 * item_chapterlist layout tag.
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.VoiceChapterListBean;

public class ItemChapterlistBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // iv_down, pb_progress and line are found by id into slots 3 to 5 and get no bound values
        // here.
        sViewsWithIds.put(R.id.iv_down, 3);
        sViewsWithIds.put(R.id.pb_progress, 4);
        sViewsWithIds.put(R.id.line, 5);
    }
    public final ImageView ivDown;
    public final ImageView ivLock;
    public final View line;
    public final ProgressBar pbProgress;
    public final RelativeLayout rlItemRoot;
    public final TextView tvChapterTitle;
    private VoiceChapterListBean.InfoBean.ItemsBean mChapterItem;
    /**
     * Bit 0x1 means the item was replaced or all its properties changed, 0x2 means property 34
     * changed, and 0x4 means invalidate all; -1 starts with all bits set.
     */
    private long mDirtyFlags = -1L;

    public ItemChapterlistBinding(DataBindingComponent bindingComponent, View root) {
        // The last argument 1 is the number of observed objects, matching the single registration
        // slot 0 used by setChapterItem.
        super(bindingComponent, root, 1);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.ivDown = (ImageView) bindings[3];
        this.ivLock = (ImageView) bindings[2];
        this.ivLock.setTag(null);
        this.line = (View) bindings[5];
        this.pbProgress = (ProgressBar) bindings[4];
        this.rlItemRoot = (RelativeLayout) bindings[0];
        this.rlItemRoot.setTag(null);
        this.tvChapterTitle = (TextView) bindings[1];
        this.tvChapterTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Value 4 is the invalidate-all bit, which falls inside both the 0x7 and 0x5 masks, so
            // every view is refreshed.
            mDirtyFlags = 4;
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
            // chapterItem
            case 7 :
                setChapterItem((VoiceChapterListBean.InfoBean.ItemsBean) variable);
                return true;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setChapterItem(VoiceChapterListBean.InfoBean.ItemsBean ChapterItem) {
        // Moves the change listener from the previous item to the new one in slot 0; passing null
        // only removes the old listener.
        updateRegistration(0, ChapterItem);
        this.mChapterItem = ChapterItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public VoiceChapterListBean.InfoBean.ItemsBean getChapterItem() {
        return mChapterItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered; any other id returns false, so no rebind is scheduled.
        switch (localFieldId) {
        case 0 :
            return onChangeChapterItem((VoiceChapterListBean.InfoBean.ItemsBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeChapterItem(VoiceChapterListBean.InfoBean.ItemsBean ChapterItem, int fieldId) {
        // 0 stands for a change of all properties
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 34) {
            // A change to field 34 sets only 0x2, which the title mask 0x5 excludes. Example: that
            // change alone recomputes the lock icon and leaves the title text untouched.
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // Any other property change returns false and leaves the flags as they were, so no rebind
        // is scheduled.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean chapterItemVisit = false;
        int lockVisibility = 0;
        java.lang.String chapterItemChapterName = null;
        VoiceChapterListBean.InfoBean.ItemsBean chapterItem = mChapterItem;
        if ((dirtyFlags & 0x7L) != 0) {

                // Reads the name only for bits 0x1 or 0x4; with just 0x2 set it stays null but is
                // never applied, because the title update below tests the same mask.
                if ((dirtyFlags & 0x5L) != 0 && chapterItem != null) {
                    // read ChapterItem.ChapterName
                    chapterItemChapterName = chapterItem.getChapterName();
                }

                // The Visit flag is read for any dirty bit, since the lock depends on all three.
                // With a null item it stays false, so the lock shows.
                if (chapterItem != null) {
                    // read ChapterItem.Visit
                    chapterItemVisit = chapterItem.isVisit();
                }

            if((dirtyFlags & 0x7L) != 0) {
                if(chapterItemVisit) {
                        // Bits 0x10 and 0x8 record which branch was taken; nothing later reads
                        // them.
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // read ChapterItem.Visit ? View.GONE : View.VISIBLE
                lockVisibility = ((chapterItemVisit) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Example: Visit true gives GONE, which hides the lock and frees its space; Visit false
        // gives VISIBLE.
        if ((dirtyFlags & 0x7L) != 0) {
            this.ivLock.setVisibility(lockVisibility);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.tvChapterTitle, chapterItemChapterName);
        }
    }

    public static ItemChapterlistBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemChapterlistBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemChapterlistBinding)DataBindingUtil.<ItemChapterlistBinding>inflate(inflater, R.layout.item_chapterlist, root, attachToRoot, bindingComponent);
    }
    public static ItemChapterlistBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemChapterlistBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates the row with no parent, then runs it through bind and its tag check.
        return bind(inflater.inflate(R.layout.item_chapterlist, null, false), bindingComponent);
    }
    public static ItemChapterlistBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemChapterlistBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws for a view from any other layout; an untagged view fails with null in the
        // message.
        if (!"layout/item_chapterlist_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemChapterlistBinding(bindingComponent, view);
    }
}
