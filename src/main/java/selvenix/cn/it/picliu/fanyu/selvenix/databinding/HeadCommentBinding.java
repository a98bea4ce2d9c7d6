/*
 * Binds an inflated head_comment view: a root LinearLayout with a back ImageView, a title
 * TextView, an icon ImageView and a LinearLayout for the scan action. Each of these is found by id
 * and exposed as a public field. The constructor maps all five views in one pass, records the
 * binding on the root and marks it dirty. No data is bound, so whatever these views show is set
 * through the fields, and a rebind only clears the flag.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import selvenix.cn.it.picliu.fanyu.selvenix.R;

/**
 * Binding for head_comment: the common title bar: back, title and the scan icon.
 */
public class HeadCommentBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id maps to a fixed slot from 1 to 4, and the constructor casts slot by slot.
        // Changing an index here means changing the matching cast below, or the wrong view lands
        // in a field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.head_back, 1);
        sViewsWithIds.put(R.id.head_content, 2);
        sViewsWithIds.put(R.id.head_image, 3);
        sViewsWithIds.put(R.id.lin_comment_head_scan, 4);
    }
    // views
    public final android.widget.ImageView headBack;
    public final android.widget.TextView headContent;
    public final android.widget.ImageView headImage;
    public final android.widget.LinearLayout linCommentHeadScan;
    private final android.widget.LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public HeadCommentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root at 0 plus the four id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // These casts rely on the layout's widget types. If a widget type in head_comment changes
        // without a matching change here, building the binding fails with a ClassCastException.
        this.headBack = (android.widget.ImageView) bindings[1];
        this.headContent = (android.widget.TextView) bindings[2];
        this.headImage = (android.widget.ImageView) bindings[3];
        this.linCommentHeadScan = (android.widget.LinearLayout) bindings[4];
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

    /** Called by DataBinderMapper for a view inflated from head_comment. */
    public static HeadCommentBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any other tag, including none, throws before construction, so the casts below never see
        // a foreign layout.
        if (!"layout/head_comment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HeadCommentBinding(bindingComponent, view);
    }
}
