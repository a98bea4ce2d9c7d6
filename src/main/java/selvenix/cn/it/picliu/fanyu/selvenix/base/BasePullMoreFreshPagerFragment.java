/*
 * Base for a fragment that shows a paged list inside a pull-to-refresh layout, with loading, empty
 * and error views. initComp wires the refresh and load-more listeners and attaches the adapter.
 * initData starts the first load through autoRefresh, which fires the refresh listener. Both
 * listeners lead to getData, which checks the network (or isCache), may show the loading view, and
 * calls the subclass's requestUrl. The subclass then reports back through bindData on success or
 * nodataDeal on failure, and mIndex, isRefresh and isNextPage are the paging state these steps
 * share.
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
 * 描述	      刷新时调用autoRefresh自动刷新必须调用这个autoRefresh()
 * 需要在重写加载数据方法中把isShowLoad = true
 */
public abstract class BasePullMoreFreshPagerFragment<T> extends BaseBindingFragment {

    public static final String TAG = "BasePullMoreFreshPagerFragment";
    protected ViewBaseFreshRecylyBinding basFreshBinding;
    /**
     * Page number starting at 1; refresh and the error view's retry both reset it to 1, and
     * bindData treats any value above 1 as a later page to append.
     */
    protected int mIndex = 1;
    /**
     * Read by the load-more listener: when false, load-more ends in the no-more-data state instead
     * of requesting.
     */
    protected boolean isNextPage = false;
    /**
     * True for pull-to-refresh, false for load-more; getData shows the full loading view only on a
     * refresh.
     */
    protected boolean isRefresh = true;
    /**
     * bindData clears this after a result arrives, so later refreshes no longer cover the list
     * with the loading view.
     */
    protected boolean isShowLoad = true;//需要在重写加载数据方法中把isShowLoad = true
    protected XRecyclerView baseRecyclerView;
    protected BaseAReclyerviewPagerAdapter adapter;

    /**
     * When true, getData still calls requestUrl after the network check fails, so a cached result
     * can be shown.
     */
    protected boolean isCache = false;

    @Override
    public void initComp() {
        initSmartRefreshView();
        initBaseAdapter();
    }

    /**
     * 设置recylerview 的Layout
     */
    protected void setRecyclerViewLayoutManager() {
        baseRecyclerView.verticalLayoutManager(mContext);
    }

    /**
     * 初始哈BaseApdatper
     */

    private void initBaseAdapter() {
        // This method and initSmartRefreshView both dereference basFreshBinding, so it must be
        // assigned before initComp runs.
        if (basFreshBinding.baseMyxRecly != null) {
            baseRecyclerView = basFreshBinding.baseMyxRecly.getRecyclerView();

            View emptyView = View.inflate(mContext, R.layout.view_empty_news, null);
            basFreshBinding.baseMyxRecly.emptyView(emptyView);

            basFreshBinding.baseMyxRecly.loadingView(View.inflate(mContext, R.layout.view_loading, null));

            View errorView = View.inflate(mContext, R.layout.view_error, null);
            // Retry resets to page 1 and goes through autoRefresh, so it behaves exactly like a
            // manual pull-to-refresh.
            errorView.findViewById(R.id.lin_view_error).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mIndex = 1;
                    autoRefresh();
                }
            });
            basFreshBinding.baseMyxRecly.errorView(errorView);
            // Overridable hook; the default is a vertical list, and it runs before the adapter is
            // attached.
            setRecyclerViewLayoutManager();

            adapter = getAdapter(getActivity());
            if(baseRecyclerView!=null){
                baseRecyclerView.setAdapter(adapter);
            }
            // Header and footer hooks run after the adapter is set, so overrides work on a list
            // that already has its adapter.
            initHeadView();
            initFooterView();
        }
    }

    protected abstract BaseAReclyerviewPagerAdapter getAdapter(Context mContext);

    /**
     * 初始创建handView
     */

    public void initHeadView() {

    }

    /**
     * 初始哈footerView
     */
    public void initFooterView() {

    }

    /**
     * 初始化smartView
     */

    public void initSmartRefreshView() {
        if (basFreshBinding.baseSmartRefresh != null) {
            basFreshBinding.baseSmartRefresh.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshlayout) {
                    // A refresh always restarts at page 1 and clears the no-more-data state a
                    // previous load-more may have set.
                    mIndex = 1;
                    isRefresh = true;
                    getData();
                    // The spinner is ended after a 500 ms delay without waiting for the request;
                    // bindData and nodataDeal also finish it.
                    refreshlayout.finishRefresh(500);
                    refreshlayout.setNoMoreData(false);
                }
            });
            basFreshBinding.baseSmartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    // An empty adapter switches to the empty view, but the load-more still
                    // proceeds according to isNextPage.
                    if (adapter.getItemCount() == 0) {
                        showEmpty();
                    }
                    if (!isNextPage) {
                        ToastUtils.showSingleToast("没有更多数据!");
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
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

    /**
     * With no network and isCache false, the error view is shown and requestUrl is skipped.
     */
    protected void getData() {
        if (netWorIsOk() || isCache) {
            if (isRefresh && isShowLoad) {
                showLoading();
            }

            requestUrl();

        } else {
            showNetWorkError();
        }

    }

    public abstract void requestUrl();

    /**
     * A null or empty result changes nothing. Otherwise mIndex decides the branch: at 1 the
     * adapter data is replaced and the refresh finished, while for example at 3 the result is
     * appended and the load-more finished.
     */
    protected void bindData(List<T> result) {
        isShowLoad = false;
        if (EmptyUtils.isNotEmpty(result)) {
            LogUtils.d(TAG, "bindData() called with: resultSize = [" + result.size() + "]");
            basFreshBinding.baseMyxRecly.showContent();
            if (mIndex > 1) {
                adapter.addData(result);
                basFreshBinding.baseSmartRefresh.finishLoadmore();
            } else {
                adapter.setData(result);
                basFreshBinding.baseSmartRefresh.finishRefresh();
            }
            LogUtils.d(TAG, "bindData() called with: adapterSize = [" + adapter.getItemCount() + "]");
        }
    }

    /**
     * isError true shows the error view and false the empty view. mIndex 1 means the failed
     * request was a refresh, any other value a load-more, and the matching spinner is ended.
     */
    protected void nodataDeal(boolean isError) {
        if (isError) {
            showNetWorkError();
        } else {
            showEmpty();
        }
        if (mIndex == 1) {
            basFreshBinding.baseSmartRefresh.finishRefresh();
        } else {
            basFreshBinding.baseSmartRefresh.finishLoadmore();
        }

    }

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

    /**
     * Starts the layout's refresh animation, which calls the refresh listener from
     * initSmartRefreshView and so resets mIndex and calls getData.
     */
    public void autoRefresh() {
        basFreshBinding.baseSmartRefresh.autoRefresh();
    }


}
