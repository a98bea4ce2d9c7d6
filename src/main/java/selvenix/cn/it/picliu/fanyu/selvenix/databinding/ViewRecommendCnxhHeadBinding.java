/*
 * Shows a ListCnxhBean's title and promotion text in tvTitle and tvDesc of
 * view_recommend_cnxh_head. setCnxhBean, or setVariable with id 11, stores the bean, raises dirty
 * bit 0x1 and requests a rebind; invalidateAll raises 0x2 instead. executeBindings later snapshots
 * and clears the bits under the lock, and writes both texts when either bit was set. The other
 * mapped views are only exposed for callers, and nothing here writes to them.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import selvenix.cn.it.picliu.fanyu.selvenix.R;

/**
 * Binding for view_recommend_cnxh_head: the guess-you-like header: the first entry's title and
 * promotion text.
 * Dirty bits: 0x1 means cnxhBean was replaced, 0x2 means full invalidation.
 */
public class ViewRecommendCnxhHeadBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only id-bearing views are listed. Slots 0 to 2 (root, tvTitle, tvDesc) are found through
        // binding tags, which the constructor clears afterwards.
        sViewsWithIds.put(R.id.tv_more_topic, 3);
        sViewsWithIds.put(R.id.lly_cnxh, 4);
        sViewsWithIds.put(R.id.iv_cover, 5);
    }
    // views
    public final com.crm.rhutils.view.round_view.RoundedImageView ivCover;
    public final android.widget.LinearLayout llyCnxh;
    public final android.widget.TextView tvDesc;
    public final android.widget.TextView tvMoreTopic;
    public final android.widget.TextView tvTitle;
    private final android.widget.LinearLayout mboundView0;
    // variables
    private selvenix.cn.it.picliu.fanyu.selvenix.bean.BookMallRecommBean.InfoBean.ListCnxhBean mCnxhBean;

    /**
     * All bits stay set until the constructor's invalidateAll replaces them with 0x2.
     */
    private long mDirtyFlags = -1L;

    public ViewRecommendCnxhHeadBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 6 slots: root, tvTitle and tvDesc, then the three id-mapped views at 3 to 5.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTitle = (android.widget.TextView) bindings[1];
        this.tvTitle.setTag(null);
        this.tvDesc = (android.widget.TextView) bindings[2];
        this.tvDesc.setTag(null);
        this.tvMoreTopic = (android.widget.TextView) bindings[3];
        this.llyCnxh = (android.widget.LinearLayout) bindings[4];
        this.ivCover = (com.crm.rhutils.view.round_view.RoundedImageView) bindings[5];
        setRootTag(root);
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
        // 11 is the id of cnxhBean; any other id is not a variable of this layout.
        if (variableId == 11) {
            setCnxhBean((selvenix.cn.it.picliu.fanyu.selvenix.bean.BookMallRecommBean.InfoBean.ListCnxhBean) variable);
            return true;
        }
        return false;
    }

    public void setCnxhBean(selvenix.cn.it.picliu.fanyu.selvenix.bean.BookMallRecommBean.InfoBean.ListCnxhBean CnxhBean) {
        this.mCnxhBean = CnxhBean;
        synchronized (this) {
            // OR keeps a pending 0x2 from invalidateAll, so a full rebind requested earlier is not
            // lost.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that property 11 changed.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copy and clear happen in one locked step, so a change made during this pass sets
            // fresh bits that the next pass picks up.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        selvenix.cn.it.picliu.fanyu.selvenix.bean.BookMallRecommBean.InfoBean.ListCnxhBean cnxhBean = mCnxhBean;
        String cnxhBeanTitle = null;
        String cnxhBeanPromotionContent = null;
        // 0x3 covers both bits. Flags of 0x1 after setCnxhBean or 0x2 after invalidateAll both
        // pass, while 0 skips writing the texts.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null item clears the texts.
            if (cnxhBean != null) {
                cnxhBeanTitle = cnxhBean.getTitle();
                cnxhBeanPromotionContent = cnxhBean.getPromotionContent();
            }
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, cnxhBeanTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvDesc, cnxhBeanPromotionContent);
        }
    }

    /** Called by DataBinderMapper for a view inflated from view_recommend_cnxh_head. */
    public static ViewRecommendCnxhHeadBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/view_recommend_cnxh_head_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewRecommendCnxhHeadBinding(bindingComponent, view);
    }
}
