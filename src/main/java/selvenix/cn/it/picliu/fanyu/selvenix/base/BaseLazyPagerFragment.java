/*
 * Defers a pager page's setup until its view exists and the page is visible. Both
 * onActivityCreated and setUserVisibleHint go to loadIfReady, so whichever of the two comes last
 * triggers setup. Setup is initComp, initData and initListener, once per view. onDestroyView
 * resets both flags so a rebuilt view is set up again.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.base;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pager fragment that sets itself up lazily: the view comes from createContentView, and the
 * first time the view is created and the page visible, initComp, initData and initListener run
 * once for that view.
 */
public abstract class BaseLazyPagerFragment extends Fragment implements InitBase {
    protected Context mContext;
    /**
     * True from onActivityCreated, when the view exists, until onDestroyView.
     */
    private boolean isViewCreated;
    /**
     * Limits setup to once per view; reset together with the view.
     */
    private boolean isLoaded;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return createContentView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Covers a page that is already visible when its view is made, such as the first page,
        // whose hint was set before the view existed.
        isViewCreated = true;
        loadIfReady();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A new view is set up again the next time the page shows.
        isViewCreated = false;
        isLoaded = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Covers a page whose view was made off-screen and is swiped to later. A hint that arrives
        // before the view exists does nothing here, because isViewCreated is still false.
        loadIfReady();
    }

    private void loadIfReady() {
        // Example: a view made while hidden gets no setup; swiping to it sets the hint and runs
        // setup; swiping away and back is blocked by isLoaded.
        if (isViewCreated && getUserVisibleHint() && !isLoaded) {
            // Set before the hooks, so a visibility change while they run cannot start a second
            // setup.
            isLoaded = true;
            initComp();
            initData();
            initListener();
        }
    }

    protected abstract View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * Same test as BaseBindingFragment: true only for an active, connected network, and mContext
     * must already be set by onAttach.
     */
    public boolean netWorIsOk() {
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
