/*
 * Gives direct access to the views of the activity_voice_book layout: each view with an id is
 * resolved once, at construction, into a public final field, so callers reach each widget without
 * searching the tree. The static id table maps each view id to a slot in the array returned by
 * mapBindings, and the constructor casts each slot into its matching field. The layout has no
 * includes, no variables and no observed fields. So the dirty-flag methods only track the single
 * 0x1 bit that invalidateAll sets and executeBindings clears, and a binding pass writes nothing to
 * the views.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.databinding;

import android.view.View;

public class ActivityVoiceBookBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so only plain views are resolved.
        sIncludes = null;
        // Each key is a view's resource id and each value is its slot in the bindings array. Slot
        // 0 is kept for the root, so the ids take slots 1 to 32. For example, R.id.voice_titlebar
        // maps to 1 and the constructor reads bindings[1] into voiceTitlebar. Changing an index
        // here means changing the matching constructor line too, or the cast meets a different
        // view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(selvenix.cn.it.picliu.fanyu.selvenix.R.id.voice_titlebar, 1);
        sViewsWithIds.put(selvenix.cn.it.picliu.fanyu.selvenix.R.id.iv_cover, 2);
        sViewsWithIds.put(selvenix.cn.it.picliu.fanyu.selvenix.R.id.tv_chapter_title, 3);
        sViewsWithIds.put(selvenix.cn.it.picliu.fanyu.selvenix.R.id.scl_intro, 4);
        sViewsWithIds.put(selvenix.cn.it.picliu.fanyu.selvenix.R.id.tv_author_tag, 5);
        sViewsWithIds.put(selvenix.cn.it.picliu.fanyu.selvenix.R.id.tv_author, 6);
        sViewsWithIds.put(selvenix.cn.it.picliu.fanyu.selvenix.R.id.tv_type_tag, 7);
        sViewsWithIds.put(selvenix.cn.it.picliu.fanyu.selvenix.R.id.tv_type, 8);
        sViewsWithIds.put(selvenix.cn.it.picliu.fanyu.selvenix.R.id.tv_play_num_tag, 9);
        sViewsWithIds.put(selvenix.cn.it.picliu.fanyu.selvenix.R.id.tv_play_num, 10);
        sViewsWithIds.put(selvenix.cn.it.picliu.fanyu.selvenix.R.id.tv_voice_nums_tag, 11);
        sViewsWithIds.put(selvenix.cn.it.picliu.fanyu.selvenix.R.id.tv_voice_nums, 12);
        sViewsWithIds.put(selvenix.cn.it.picliu.fanyu.selvenix.R.id.tv_book_intro_tag, 13);
        sViewsWithIds.put(selvenix.cn.it.picliu.fanyu.selvenix.R.id.tv_book_intro, 14);
        sViewsWithIds.put(selvenix.cn.it.picliu.fanyu.selvenix.R.id.tv_start_times, 15);
        // The progress SeekBar sits at slot 16, between the two time text views at 15 and 17.
        sViewsWithIds.put(selvenix.cn.it.picliu.fanyu.selvenix.R.id.seekbar_voicebook_progross, 16);
        sViewsWithIds.put(selvenix.cn.it.picliu.fanyu.selvenix.R.id.tv_end_times, 17);
        sViewsWithIds.put(selvenix.cn.it.picliu.fanyu.selvenix.R.id.tv_catalog, 18);
        // The three playback image views take slots 19, 20 and 21, in the order next, play, pre.
        sViewsWithIds.put(selvenix.cn.it.picliu.fanyu.selvenix.R.id.iv_next, 19);
        sViewsWithIds.put(selvenix.cn.it.picliu.fanyu.selvenix.R.id.iv_play, 20);
        sViewsWithIds.put(selvenix.cn.it.picliu.fanyu.selvenix.R.id.iv_pre, 21);
        sViewsWithIds.put(selvenix.cn.it.picliu.fanyu.selvenix.R.id.tv_clocking, 22);
        // Slot 23 is the nav RelativeLayout, and the three LinearLayout groups that follow (24, 27
        // and 30) each take the next two slots for their image view and text view.
        sViewsWithIds.put(selvenix.cn.it.picliu.fanyu.selvenix.R.id.rl_nav, 23);
        sViewsWithIds.put(selvenix.cn.it.picliu.fanyu.selvenix.R.id.lly_like, 24);
        sViewsWithIds.put(selvenix.cn.it.picliu.fanyu.selvenix.R.id.iv_like, 25);
        sViewsWithIds.put(selvenix.cn.it.picliu.fanyu.selvenix.R.id.tv_like, 26);
        sViewsWithIds.put(selvenix.cn.it.picliu.fanyu.selvenix.R.id.lly_add_shelf, 27);
        sViewsWithIds.put(selvenix.cn.it.picliu.fanyu.selvenix.R.id.iv_add_shelf, 28);
        sViewsWithIds.put(selvenix.cn.it.picliu.fanyu.selvenix.R.id.tv_add_shelf, 29);
        sViewsWithIds.put(selvenix.cn.it.picliu.fanyu.selvenix.R.id.lly_news, 30);
        sViewsWithIds.put(selvenix.cn.it.picliu.fanyu.selvenix.R.id.iv_news, 31);
        sViewsWithIds.put(selvenix.cn.it.picliu.fanyu.selvenix.R.id.tv_news, 32);
    }
    // views
    public final android.widget.ImageView ivAddShelf;
    public final android.widget.ImageView ivCover;
    public final android.widget.ImageView ivLike;
    public final android.widget.ImageView ivNews;
    public final android.widget.ImageView ivNext;
    public final android.widget.ImageView ivPlay;
    public final android.widget.ImageView ivPre;
    public final android.widget.LinearLayout llyAddShelf;
    public final android.widget.LinearLayout llyLike;
    public final android.widget.LinearLayout llyNews;
    /**
     * The root RelativeLayout from slot 0; it stays private because callers reach the root through
     * getRoot.
     */
    private final android.widget.RelativeLayout mboundView0;
    public final android.widget.RelativeLayout rlNav;
    public final android.widget.ScrollView sclIntro;
    public final android.widget.SeekBar seekbarVoicebookProgross;
    public final android.widget.TextView tvAddShelf;
    public final android.widget.TextView tvAuthor;
    public final android.widget.TextView tvAuthorTag;
    public final android.widget.TextView tvBookIntro;
    public final android.widget.TextView tvBookIntroTag;
    public final android.widget.TextView tvCatalog;
    public final android.widget.TextView tvChapterTitle;
    public final android.widget.TextView tvClocking;
    public final android.widget.TextView tvEndTimes;
    public final android.widget.TextView tvLike;
    public final android.widget.TextView tvNews;
    public final android.widget.TextView tvPlayNum;
    public final android.widget.TextView tvPlayNumTag;
    public final android.widget.TextView tvStartTimes;
    public final android.widget.TextView tvType;
    public final android.widget.TextView tvTypeTag;
    public final android.widget.TextView tvVoiceNums;
    public final android.widget.TextView tvVoiceNumsTag;
    /**
     * The only widget here from an outside library, the title bar at slot 1; its cast needs the
     * layout to use that exact class.
     */
    public final cn.bingoogolapple.titlebar.BGATitleBar voiceTitlebar;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityVoiceBookBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Zero observed fields, which is why onFieldChange has no cases to route.
        super(bindingComponent, root, 0);
        // The size 33 is the root plus the 32 table entries, and it must be at least one more than
        // the largest slot, 32, for every view to have room.
        final Object[] bindings = mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds);
        this.ivAddShelf = (android.widget.ImageView) bindings[28];
        this.ivCover = (android.widget.ImageView) bindings[2];
        this.ivLike = (android.widget.ImageView) bindings[25];
        this.ivNews = (android.widget.ImageView) bindings[31];
        this.ivNext = (android.widget.ImageView) bindings[19];
        this.ivPlay = (android.widget.ImageView) bindings[20];
        this.ivPre = (android.widget.ImageView) bindings[21];
        this.llyAddShelf = (android.widget.LinearLayout) bindings[27];
        this.llyLike = (android.widget.LinearLayout) bindings[24];
        this.llyNews = (android.widget.LinearLayout) bindings[30];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the "layout/activity_voice_book_0" string tag checked in bind; setRootTag then
        // attaches this binding to the root.
        this.mboundView0.setTag(null);
        this.rlNav = (android.widget.RelativeLayout) bindings[23];
        this.sclIntro = (android.widget.ScrollView) bindings[4];
        this.seekbarVoicebookProgross = (android.widget.SeekBar) bindings[16];
        this.tvAddShelf = (android.widget.TextView) bindings[29];
        this.tvAuthor = (android.widget.TextView) bindings[6];
        this.tvAuthorTag = (android.widget.TextView) bindings[5];
        this.tvBookIntro = (android.widget.TextView) bindings[14];
        this.tvBookIntroTag = (android.widget.TextView) bindings[13];
        this.tvCatalog = (android.widget.TextView) bindings[18];
        this.tvChapterTitle = (android.widget.TextView) bindings[3];
        this.tvClocking = (android.widget.TextView) bindings[22];
        this.tvEndTimes = (android.widget.TextView) bindings[17];
        this.tvLike = (android.widget.TextView) bindings[26];
        this.tvNews = (android.widget.TextView) bindings[32];
        this.tvPlayNum = (android.widget.TextView) bindings[10];
        this.tvPlayNumTag = (android.widget.TextView) bindings[9];
        this.tvStartTimes = (android.widget.TextView) bindings[15];
        this.tvType = (android.widget.TextView) bindings[8];
        this.tvTypeTag = (android.widget.TextView) bindings[7];
        this.tvVoiceNums = (android.widget.TextView) bindings[12];
        this.tvVoiceNumsTag = (android.widget.TextView) bindings[11];
        // Every cast trusts the id table: if an id in the layout points to a view of another type,
        // the cast throws ClassCastException here, during construction.
        this.voiceTitlebar = (cn.bingoogolapple.titlebar.BGATitleBar) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit 0x1 exists only to force one pass after invalidation.
                mDirtyFlags = 0x1L;
        }
        // Schedules the pass to run later rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // With no child bindings, pending work is just a nonzero dirty mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // No variables are declared, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change notification can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are taken and cleared under the lock so hasPendingBindings turns false
            // after the pass; no view values are set, so the widgets' content comes from the code
            // holding this binding.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * Goes through DataBindingUtil with the default component, which picks this class from the
     * activity_voice_book resource.
     */
    public static ActivityVoiceBookBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityVoiceBookBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityVoiceBookBinding)android.databinding.DataBindingUtil.inflate(inflater, selvenix.cn.it.picliu.fanyu.selvenix.R.layout.activity_voice_book, root, attachToRoot, bindingComponent);
    }
    public static ActivityVoiceBookBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityVoiceBookBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and then goes through bind, so the tag check applies here too.
        return bind(inflater.inflate(selvenix.cn.it.picliu.fanyu.selvenix.R.layout.activity_voice_book, null, false), bindingComponent);
    }
    public static ActivityVoiceBookBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityVoiceBookBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged exactly "layout/activity_voice_book_0" is accepted; any other tag, or
        // none, throws a RuntimeException naming the tag it found.
        if (!"layout/activity_voice_book_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityVoiceBookBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
