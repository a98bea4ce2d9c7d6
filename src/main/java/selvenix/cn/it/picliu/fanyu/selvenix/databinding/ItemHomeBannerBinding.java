/*
 * Binds an inflated item_home_banner view: a root FrameLayout exposed as flRoot and an
 * MZBannerView found by the banner_advert id, exposed as bannerAdvert. bind checks the root's tag,
 * and the constructor maps both views and records the binding on the root. Nothing is bound to
 * data, so invalidateAll, hasPendingBindings and executeBindings just set, test and clear one
 * dirty bit.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import selvenix.cn.it.picliu.fanyu.selvenix.R;

/**
 * Binding for item_home_banner: the advert banner under a home row.
 */
public class ItemHomeBannerBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1; the root always takes slot 0, so two slots are mapped in total.
        sViewsWithIds.put(R.id.banner_advert, 1);
    }
    // views
    public final android.widget.FrameLayout flRoot;
    public final com.zhouwei.mzbanner.MZBannerView bannerAdvert;

    private long mDirtyFlags = -1L;

    public ItemHomeBannerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.flRoot = (android.widget.FrameLayout) bindings[0];
        // bind checked the layout tag before this constructor ran, so clearing it after
        // mapBindings loses nothing this binding still reads.
        this.flRoot.setTag(null);
        this.bannerAdvert = (com.zhouwei.mzbanner.MZBannerView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /** Called by DataBinderMapper for a view inflated from item_home_banner. */
    public static ItemHomeBannerBinding bind(View view, DataBindingComponent bindingComponent) {
        // A mismatch, or a view with no tag, throws a RuntimeException that names the tag found.
        if (!"layout/item_home_banner_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemHomeBannerBinding(bindingComponent, view);
    }
}
