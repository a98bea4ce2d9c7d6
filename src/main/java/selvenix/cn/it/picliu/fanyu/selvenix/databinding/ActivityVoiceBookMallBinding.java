/*
 * Binds the activity_voice_book_mall layout: a LinearLayout root holding a comment header include
 * and a refreshable list include, each exposed as a child binding. mapBindings fills slots from
 * the include table, and the constructor casts those slots into fields and calls invalidateAll so
 * the first pass is scheduled. When a child reports a change on field 0, onFieldChange sets that
 * child's own bit. executeBindings then clears all bits and flushes both children in turn, and
 * hasPendingBindings asks this object first and then each child.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.databinding;

import android.view.View;

public class ActivityVoiceBookMallBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three slots: the root at 0, "head_comment" at 1 and "view_base_fresh_recyly" at 2. The
        // constructor's indexes must match these numbers.
        sIncludes =  new android.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
            new String[] {"head_comment", "view_base_fresh_recyly"},
            new int[] {1, 2},
            new int[] {selvenix.cn.it.picliu.fanyu.selvenix.R.layout.head_comment, selvenix.cn.it.picliu.fanyu.selvenix.R.layout.view_base_fresh_recyly});
        // No views besides the includes need lookup, so there is no id table.
        sViewsWithIds = null;
    }
    // views
    public final ViewBaseFreshRecylyBinding layoutFresh;
    public final HeadCommentBinding layoutHead;
    private final android.widget.LinearLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityVoiceBookMallBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Two observed fields: local id 0 is the header and 1 is the list, which is how
        // onFieldChange routes them.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.layoutFresh = (ViewBaseFreshRecylyBinding) bindings[2];
        this.layoutHead = (HeadCommentBinding) bindings[1];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the layout string tag checked by bind; setRootTag then ties this binding to the
        // root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 belongs to no child and just forces a full pass; each child's own
                // invalidateAll marks that child.
                mDirtyFlags = 0x4L;
        }
        layoutHead.invalidateAll();
        layoutFresh.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The header is checked before the list, so a dirty header answers true without querying
        // the list.
        if (layoutHead.hasPendingBindings()) {
            return true;
        }
        if (layoutFresh.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // No variables exist in this layout, so every id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutHead((HeadCommentBinding) object, fieldId);
            case 1 :
                return onChangeLayoutFresh((ViewBaseFreshRecylyBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutHead(HeadCommentBinding LayoutHead, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0, the child as a whole, sets bit 0x1 for the header; other ids return
            // false and trigger nothing.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeLayoutFresh(ViewBaseFreshRecylyBinding LayoutFresh, int fieldId) {
        switch (fieldId) {
            // The list child sets bit 0x2 under the same rule.
            case 0: {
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
        synchronized(this) {
            // Taking and zeroing the mask under one lock lets a change during the pass start a new
            // pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both children run their own pending bindings on every pass, whichever bit was set.
        layoutHead.executePendingBindings();
        layoutFresh.executePendingBindings();
    }
    public static ActivityVoiceBookMallBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityVoiceBookMallBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil maps the activity_voice_book_mall resource to this class, which is what
        // makes the cast hold.
        return (ActivityVoiceBookMallBinding)android.databinding.DataBindingUtil.inflate(inflater, selvenix.cn.it.picliu.fanyu.selvenix.R.layout.activity_voice_book_mall, root, attachToRoot, bindingComponent);
    }
    public static ActivityVoiceBookMallBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityVoiceBookMallBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind for the tag check.
        return bind(inflater.inflate(selvenix.cn.it.picliu.fanyu.selvenix.R.layout.activity_voice_book_mall, null, false), bindingComponent);
    }
    public static ActivityVoiceBookMallBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityVoiceBookMallBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A root whose tag is not exactly "layout/activity_voice_book_mall_0", including one with
        // no tag, makes bind throw a RuntimeException showing the tag found.
        if (!"layout/activity_voice_book_mall_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityVoiceBookMallBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): layoutHead
        flag 1 (0x2L): layoutFresh
        flag 2 (0x4L): null
    flag mapping end*/
}
