/*
 * Binds one ListJrbdBean to the view_recommend_jrbd_head layout. The views are looked up once into
 * an 8-slot array, and a bit mask records what changed: 0x1 means the bean was set and 0x2 means
 * everything was invalidated. executeBindings reads the bean's name, description and author into
 * three text views. It hides the title or the description when that text is empty. The static
 * inflate and bind factories check the root view's tag before they build the binding.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.crm.rhutils.utils.EmptyUtils;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.BookMallRecommBean;

import me.codeboy.android.aligntextview.AlignTextView;

public class ViewRecommendJrbdHeadBinding extends ViewDataBinding {
    /**
     * The layout includes no other layouts, so mapBindings gets no include table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // These views have ids but no binding expressions, so they fill slots 4 to 7 of the
        // bindings array. Slots 0 to 3 hold the root and the three text views that carry
        // expressions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.lly_jrbd_title, 4);
        sViewsWithIds.put(R.id.iv_cover, 5);
        sViewsWithIds.put(R.id.recycler_view_jrbd, 6);
        sViewsWithIds.put(R.id.tv_more, 7);
    }
    public final com.crm.rhutils.view.round_view.RoundedImageView ivCover;
    @NonNull
    public final android.widget.LinearLayout llyJrbd;
    @NonNull
    public final android.widget.LinearLayout llyJrbdTitle;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerViewJrbd;
    @NonNull
    public final android.widget.TextView tvAuthor;
    @NonNull
    public final AlignTextView tvDesc;
    @NonNull
    public final android.widget.TextView tvMore;
    @NonNull
    public final android.widget.TextView tvTitle;
    // variables
    private BookMallRecommBean.InfoBean.ListJrbdBean mJrbdBean;
    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces it with 0x2, so the
     * first pass always writes the views, even while the bean is still null.
     */
    private long mDirtyFlags = -1L;
    public ViewRecommendJrbdHeadBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The final 0 tells the base class that no observable fields are tracked, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.ivCover = (com.crm.rhutils.view.round_view.RoundedImageView) bindings[5];
        this.llyJrbd = (android.widget.LinearLayout) bindings[0];
        // The tags that mapBindings used to find the expression views are cleared once those views
        // are stored.
        this.llyJrbd.setTag(null);
        this.llyJrbdTitle = (android.widget.LinearLayout) bindings[4];
        this.recyclerViewJrbd = (android.support.v7.widget.RecyclerView) bindings[6];
        this.tvAuthor = (android.widget.TextView) bindings[2];
        this.tvAuthor.setTag(null);
        this.tvDesc = (AlignTextView) bindings[3];
        this.tvDesc.setTag(null);
        this.tvMore = (android.widget.TextView) bindings[7];
        this.tvTitle = (android.widget.TextView) bindings[1];
        this.tvTitle.setTag(null);
        // Attaching the binding to the root view lets DataBindingUtil find it again from that
        // view.
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, so any bits already pending are replaced by the
                // full-rebind bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while a set or an invalidate has not yet been consumed by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch(variableId) {
            // jrbdBean
            case 20 :
                // An object of another type throws ClassCastException here.
                setJrbdBean((BookMallRecommBean.InfoBean.ListJrbdBean) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * A null bean is accepted: on the next pass all three texts become null and the title and
     * description are hidden.
     */
    public void setJrbdBean(@Nullable BookMallRecommBean.InfoBean.ListJrbdBean JrbdBean) {
        this.mJrbdBean = JrbdBean;
        synchronized(this) {
            // Only the flag update is locked; the field itself is written before the lock.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Nullable
    public BookMallRecommBean.InfoBean.ListJrbdBean getJrbdBean() {
        return mJrbdBean;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and cleared under the lock. A set that arrives during binding therefore
        // raises fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String jrbdBeanAuthorName = null;
        java.lang.String jrbdBeanBookDesc = null;
        boolean jrbdBeanBookDescJavaLangObjectNull = false;
        int tvTitleAndroidVisibilityTvTitle = 0;
        java.lang.String jrbdBeanBookName = null;
        int tvDescAndroidVisibilityTvDesc = 0;
        BookMallRecommBean.InfoBean.ListJrbdBean jrbdBean = mJrbdBean;
        boolean jrbdBeanBookNameJavaLangObjectNull = false;

        // 0x3 covers both a bean change and a full invalidate. Either one recomputes every value
        // below.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null bean the three strings stay null, so both emptiness checks give
                // false.
                if (jrbdBean != null) {
                    // read jrbdBean.bookName
                    jrbdBeanBookName = jrbdBean.getBookName();
                    // read jrbdBean.bookDesc
                    jrbdBeanBookDesc = jrbdBean.getBookDesc();
                    // read jrbdBean.author_name
                    jrbdBeanAuthorName = jrbdBean.getAuthor_name();
                }


                // read EmptyUtils.isNotEmpty(jrbdBean.bookName)
                jrbdBeanBookNameJavaLangObjectNull = EmptyUtils.isNotEmpty(jrbdBeanBookName);
                // read EmptyUtils.isNotEmpty(jrbdBean.bookDesc)
                jrbdBeanBookDescJavaLangObjectNull = EmptyUtils.isNotEmpty(jrbdBeanBookDesc);
            // The bits added here and below go only into the local copy and record which branch
            // was chosen; mDirtyFlags is not touched.
            if((dirtyFlags & 0x3L) != 0) {
                if(jrbdBeanBookNameJavaLangObjectNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(jrbdBeanBookDescJavaLangObjectNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read EmptyUtils.isNotEmpty(jrbdBean.bookName) ? View.VISIBLE : View.GONE
                tvTitleAndroidVisibilityTvTitle = (jrbdBeanBookNameJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                // read EmptyUtils.isNotEmpty(jrbdBean.bookDesc) ? View.VISIBLE : View.GONE
                tvDescAndroidVisibilityTvDesc = (jrbdBeanBookDescJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        // Example: bookName "" and bookDesc "abc" set tvTitle's text to "" and make it GONE, while
        // tvDesc shows "abc" and is VISIBLE. The author view is never hidden, only given its text.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.tvAuthor, jrbdBeanAuthorName);
            TextViewBindingAdapter.setText(this.tvDesc, jrbdBeanBookDesc);
            this.tvDesc.setVisibility(tvDescAndroidVisibilityTvDesc);
            TextViewBindingAdapter.setText(this.tvTitle, jrbdBeanBookName);
            this.tvTitle.setVisibility(tvTitleAndroidVisibilityTvTitle);
        }
    }
    @NonNull
    public static ViewRecommendJrbdHeadBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewRecommendJrbdHeadBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into root and returns this binding type, attaching
        // it only when attachToRoot is true.
        return (ViewRecommendJrbdHeadBinding)DataBindingUtil.<ViewRecommendJrbdHeadBinding>inflate(inflater, R.layout.view_recommend_jrbd_head, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewRecommendJrbdHeadBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewRecommendJrbdHeadBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and does not attach, then goes through the tag check in bind.
        return bind(inflater.inflate(R.layout.view_recommend_jrbd_head, null, false), bindingComponent);
    }
    @NonNull
    public static ViewRecommendJrbdHeadBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewRecommendJrbdHeadBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view inflated from this layout carries this root tag. Any other view fails fast
        // here instead of failing later with wrong casts.
        if (!"layout/view_recommend_jrbd_head_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewRecommendJrbdHeadBinding(bindingComponent, view);
    }
}
