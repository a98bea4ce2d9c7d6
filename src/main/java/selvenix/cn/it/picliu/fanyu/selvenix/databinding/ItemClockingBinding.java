/*
 * Binds one TimeSelectBean to a row with a text view and a select image: the item's time name goes
 * into tvTime, and its selected state decides whether ivSelect is shown. Setting the item, a
 * change reported by the observed item, or invalidateAll each ORs a bit into mDirtyFlags and
 * requests a rebind. executeBindings later takes and clears those bits under the lock and updates
 * only the views whose bits are set. The static inflate and bind methods all end in the
 * constructor, which forces a first full pass.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import selvenix.cn.it.picliu.fanyu.selvenix.bean.TimeSelectBean;

public class ItemClockingBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    public final android.widget.ImageView ivSelect;
    private final android.widget.RelativeLayout mboundView0;
    public final android.widget.TextView tvTime;
    // variables
    private TimeSelectBean mClockItem;

    /**
     * Bit 0x1 means a new item or a whole-item change, 0x2 a change to field 29 of the item, and
     * 0x4 a full invalidation. Starting at -1L sets every bit, so nothing is skipped before the
     * constructor's invalidateAll narrows it.
     */
    private long mDirtyFlags = -1L;

    public ItemClockingBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observed fields; the item takes that single slot, 0, when
        // setClockItem registers it.
        super(bindingComponent, root, 1);
        // Three slots are mapped: 0 is the root layout, 1 is tvTime and 2 is ivSelect. The tag of
        // each view is cleared once it has been found.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.ivSelect = (android.widget.ImageView) bindings[2];
        this.ivSelect.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTime = (android.widget.TextView) bindings[1];
        this.tvTime.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
            case 10 :
                setClockItem((selvenix.cn.it.picliu.fanyu.selvenix.bean.TimeSelectBean) variable);
                return true;
            default :
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setClockItem(selvenix.cn.it.picliu.fanyu.selvenix.bean.TimeSelectBean ClockItem) {
        // Registering the item in slot 0 routes its property-change notifications to
        // onFieldChange, and passing a new item replaces the old registration.
        updateRegistration(0, ClockItem);
        this.mClockItem = ClockItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    public selvenix.cn.it.picliu.fanyu.selvenix.bean.TimeSelectBean getClockItem() {
        return mClockItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeClockItem((selvenix.cn.it.picliu.fanyu.selvenix.bean.TimeSelectBean) object, fieldId);
        }
        return false;
    }
    /**
     * Field 0 marks bit 0x1, which both views check. Field 29 marks only 0x2, which the visibility
     * step checks and the text step does not: with flags 0x2, 0x2&0x7 = 2 updates ivSelect, while
     * 0x2&0x5 = 0 leaves tvTime unchanged. Any other field id returns false and schedules nothing.
     */
    private boolean onChangeClockItem(selvenix.cn.it.picliu.fanyu.selvenix.bean.TimeSelectBean ClockItem, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 29: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step. A setter that runs during this pass
        // therefore sets fresh bits and gets its own later pass, and its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int ivSelectAndroidVisibility = 0;
        selvenix.cn.it.picliu.fanyu.selvenix.bean.TimeSelectBean clockItem = mClockItem;
        boolean clockItemSelected = false;
        java.lang.String tvTimeClockItemTimename = null;

        if ((dirtyFlags & 0x7L) != 0) {


                // With a null item, selected stays false, so ivSelect becomes GONE and tvTime
                // receives null text.
                if (clockItem != null) {
                    // read clockItem.selected
                    clockItemSelected = clockItem.isSelected();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(clockItemSelected) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read clockItem.selected ? View.VISIBLE : View.GONE
                ivSelectAndroidVisibility = ((clockItemSelected) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The mask 0x5 leaves out bit 0x2, so only a new item, a whole-item change or a full
        // invalidation refreshes the text.
        if ((dirtyFlags & 0x5L) != 0) {



                if (clockItem != null) {
                    // read clockItem.timename
                    tvTimeClockItemTimename = clockItem.getTimename();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.ivSelect.setVisibility(ivSelectAndroidVisibility);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, tvTimeClockItemTimename);
        }
    }

    public static ItemClockingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemClockingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemClockingBinding)DataBindingUtil.<ItemClockingBinding>inflate(inflater, selvenix.cn.it.picliu.fanyu.selvenix.R.layout.item_clocking, root, attachToRoot, bindingComponent);
    }
    public static ItemClockingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemClockingBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // This inflates with no parent and then goes through bind, so the same tag check applies.
        return bind(inflater.inflate(selvenix.cn.it.picliu.fanyu.selvenix.R.layout.item_clocking, null, false), bindingComponent);
    }
    public static ItemClockingBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemClockingBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. Any other view, including one with no tag, throws
        // RuntimeException before a binding is built.
        if (!"layout/item_clocking_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemClockingBinding(bindingComponent, view);
    }
}
