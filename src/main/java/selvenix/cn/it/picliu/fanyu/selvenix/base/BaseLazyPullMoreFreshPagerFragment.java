/*
 * List fragment that pairs a SmartRefresh layout with an XRecyclerView state container and loads
 * data page by page through a subclass. initComp builds the adapter and the empty, loading and
 * error views, then hooks up the refresh and load-more listeners. initData calls autoRefresh,
 * whose listener resets mIndex to 1 and calls getData. getData shows the error view or calls
 * requestUrl, and results come back through bindData, or through nodataDeal for error or empty
 * cases. mIndex, isRefresh, isShowLoad and isNextPage carry state between these callbacks.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.base;

import android.content.Context;
import android.view.View;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.crm.rhutils.utils.EmptyUtils;
import com.crm.rhutils.utils.LogUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.databinding.ViewBaseFreshRecylyBinding;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.ToastUtils;

/**
 * 这个是用来懒加载的基础下拉刷新的Fragment
 */
public abstract class BaseLazyPullMoreFreshPagerFragment<T> extends BaseLazyPagerFragment {
    public final static String TAG = "BasePullMoreFreshPagerFragment";
    protected ViewBaseFreshRecylyBinding basFreshBinding;
    protected BaseAReclyerviewPagerAdapter adapter;
    /**
     * This is the 1-based number of the next page to request; while it is 1, the next result
     * replaces the list instead of being appended.
     */
    protected int mIndex = 1;
    protected boolean isNextPage = false;//判断是否有下一页的参数
    protected boolean isRefresh = true;//下拉刷新时是true，加载更多时是false
    /**
     * The first bindData clears this, so later refreshes keep the current content instead of
     * showing the loading view.
     */
    protected boolean isShowLoad = true;
    protected XRecyclerView baseRecyclerView;
    /**
     * When true, getData still calls requestUrl while the network is down.
     */
    protected boolean isCache = false;//是否显示缓存数据


    @Override
    public void initComp() {
        initBaseAdapter();
        initSmartRefreshView();
    }

    protected void setRecyclerViewLayoutManager() {
        baseRecyclerView.verticalLayoutManager(mContext);
    }

    private void initBaseAdapter() {
        // basFreshBinding must be assigned before initComp runs, or this dereference throws.
        if (basFreshBinding.baseMyxRecly != null) {
            baseRecyclerView = basFreshBinding.baseMyxRecly.getRecyclerView();
            basFreshBinding.baseMyxRecly.emptyView(View.inflate(mContext, R.layout.view_empty_news, null));
            basFreshBinding.baseMyxRecly.loadingView(View.inflate(mContext, R.layout.view_loading, null));
            View errorView = View.inflate(mContext, R.layout.view_error, null);
            // Tapping the error view restarts from page 1 through autoRefresh, the same path as a
            // pull-down.
            errorView.findViewById(R.id.lin_view_error).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mIndex = 1;
                    autoRefresh();
                }
            });
            basFreshBinding.baseMyxRecly.errorView(errorView);
            setRecyclerViewLayoutManager();

            // The adapter is created after the layout manager is set and before the head and
            // footer hooks, so those hooks can use it.
            adapter = getAdapter(getActivity());
            if (baseRecyclerView != null) {
                baseRecyclerView.setAdapter(adapter);

            }

            initHeadView();
            initFooterView();
        }
    }

    /**
     * 可以设置HeadView
     */
    public void initHeadView() {

    }

    /**
     * 可以设置FooterView
     */
    public void initFooterView() {

    }


    /**
     * 初始化SmartRefreshView，主要是下拉刷新和上拉加载更多的方法
     */
    public void initSmartRefreshView() {
        if (basFreshBinding.baseSmartRefresh != null) {
            basFreshBinding.baseSmartRefresh.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshlayout) {
                    // mIndex is reset before getData so requestUrl sees page 1. finishRefresh(500)
                    // closes the header after 500 ms whether or not the response has arrived, and
                    // setNoMoreData(false) re-enables load-more.
                    mIndex = 1;
                    isRefresh = true;
                    getData();
                    refreshlayout.finishRefresh(500);
                    refreshlayout.setNoMoreData(false);
                }
            });
            basFreshBinding.baseSmartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    // An empty list switches to the empty view, but the page check below still
                    // runs.
                    if (adapter.getItemCount() == 0) {
                        showEmpty();
                    }
                    // Without isNextPage set to true, no request is made and the footer stays in
                    // the no-more-data state until the next refresh clears it.
                    if (!isNextPage) {//没有更多数据了
                        ToastUtils.showSingleToast("没有更多数据!");
                        refreshLayout.finishLoadMoreWithNoMoreData();//提示没有更多数据

                    } else {//有更多数据
                        isRefresh = false;
                        getData();
                        refreshLayout.finishLoadMore(500);
                    }

                }
            });
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        autoRefresh();
    }



    protected void getData() {
        // When offline with no cache, this shows the error view and skips requestUrl.
        if (!netWorIsOk() && !isCache) {
            //显示网络异常
            showNetWorkError();
        } else {
            // The loading view appears only for a refresh before the first bindData; load-more
            // keeps the current list visible.
            if (isRefresh && isShowLoad) {
                showLoading();
            }
            requestUrl();
        }
    }

    public abstract void requestUrl();

    protected void bindData(List<T> result) {
        isShowLoad = false;
        if (EmptyUtils.isNotEmpty(result)) {
            LogUtils.d(TAG, "bindData() called with: resultSize = [" + result.size() + "]");
            basFreshBinding.baseMyxRecly.showContent();
            LogUtils.d(TAG, "bindData() called with: 前--adapterSize = [" + adapter.getItemCount() + "]");
            // For example, after page 1 binds, mIndex is 2, so the next result is appended and
            // mIndex becomes 3. A result that isNotEmpty rejects leaves both the list and mIndex
            // unchanged.
            if (mIndex > 1) {
                adapter.addData(result);
            } else {
                adapter.setData(result);
            }
            LogUtils.d(TAG, "bindData() called with: 后--adapterSize = [" + adapter.getItemCount() + "]");
            mIndex++;
        }
    }

    protected void nodataDeal(boolean isError) {
        // isError selects the error view; otherwise the empty view is shown.
        if (isError) {
            showNetWorkError();
        } else {
            showEmpty();
        }
    }

    protected abstract BaseAReclyerviewPagerAdapter getAdapter(Context context);

    public void showLoading() {
        if (basFreshBinding.baseMyxRecly != null) {

            basFreshBinding.baseMyxRecly.showLoading();
        }
    }

    public void showContent() {
        if (basFreshBinding.baseMyxRecly != null) {

            basFreshBinding.baseMyxRecly.showContent();
        }
    }

    private void showNetWorkError() {
        if (basFreshBinding.baseMyxRecly != null) {

            basFreshBinding.baseMyxRecly.showError();
        }
    }

    public void showEmpty() {
        if (basFreshBinding.baseMyxRecly != null) {

            basFreshBinding.baseMyxRecly.showEmpty();
        }
    }

    public void autoRefresh() {
        // This drives the refresh listener above, which is how initData and the error view load
        // page 1.
        basFreshBinding.baseSmartRefresh.autoRefresh();
    }

}
