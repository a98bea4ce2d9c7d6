/*
 * Base for pager pages that load on demand. onCreateView seeds isVisible from the current hint and
 * then builds the view through createView. setUserVisibleHint keeps isVisible current and calls
 * lazyLoad each time the page shows. A pager can call setUserVisibleHint before the view exists,
 * which is why subclasses check their own prepared flag in lazyLoad.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lazily loading page fragment. isVisible follows the pager's user-visible hint; each time the
 * page becomes visible lazyLoad() runs, and subclasses load once their view is ready (they set
 * their own isPrepared flag in createView or onResume).
 */
public abstract class BaseFragment extends Fragment {
    protected Context mContext;
    /**
     * Shared with subclasses so lazyLoad and other code can check whether the page is on screen.
     */
    protected boolean isVisible;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A fragment outside a pager keeps the default hint (true) and counts as visible.
        isVisible = getUserVisibleHint();
        return createView(inflater, container, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Updated before lazyLoad so the subclass sees the new state.
        isVisible = isVisibleToUser;
        // Hiding a page only clears isVisible; nothing else is called.
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    public abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void lazyLoad();

    /**
     * Empty hooks for subclasses to override; the base class never calls them.
     */
    public void initdata() {
    }

    public void initdata(int pageindex) {
    }
}
