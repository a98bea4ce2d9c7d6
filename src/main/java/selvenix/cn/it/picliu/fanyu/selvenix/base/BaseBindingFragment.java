/*
 * Fragment base for InitBase pages. onAttach stores the context, onCreateView hands over to
 * createContentView, and onViewCreated calls the three init hooks. Unlike BaseLazyPagerFragment,
 * setup runs as soon as each view exists, visible or not, and again for every new view.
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
 * Fragment whose view comes from createContentView; once it exists initComp, initData and
 * initListener run in that order.
 */
public abstract class BaseBindingFragment extends Fragment implements InitBase {
    protected Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Set in onAttach, so netWorIsOk works only once the fragment is attached; before that
        // mContext is null.
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return createContentView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The hooks run after the view from createContentView has been set, so getView() returns
        // it inside them.
        super.onViewCreated(view, savedInstanceState);
        initComp();
        initData();
        initListener();
    }

    protected abstract View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * True only when there is an active network and it is connected; a missing ConnectivityManager
     * counts as no network.
     */
    public boolean netWorIsOk() {
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
