/*
 * List activity that pairs a SmartRefresh layout with an XRecyclerView state container and loads
 * data page by page through requestUrl. initComp builds the empty, error and loading views and the
 * adapter, then hooks up the refresh and load-more listeners. initData calls autoRefresh, which
 * runs the refresh listener to reset mIndex and call getData. The subclass answers with bindData
 * for results or with nodataDeal, and isNextPage decides whether load-more requests another page.
 * mIndex, isRefresh and isShowLoad carry state between these callbacks.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.base;

import android.content.Context;
import android.util.Log;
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
 * 这个是基础下拉刷新的Activity
 */
public abstract class BasePullFreshAct<T> extends ZBindingActivity {
    private final static String TAG = "BasePullFreshAct";
    protected ViewBaseFreshRecylyBinding basFreshBinding;
    protected BaseAReclyerviewPagerAdapter adapter;
    /**
     * This is the next page to request, starting at 1; at 1, bindData replaces the list, and above
     * 1 it appends.
     */
    protected int mIndex = 1;
    protected boolean isNextPage = false;//判断是否有下一页的参数
    /**
     * Only the two listeners below set this value; the error-view retry leaves it as the last pull
     * set it.
     */
    private boolean isRefresh = true;//下拉刷新时是true，加载更多时是false
    /**
     * The first bindData clears this, so later refreshes do not show the loading view, and
     * subclasses cannot change it.
     */
    private boolean isShowLoad = true;
    protected XRecyclerView baseRecyclerView;
    protected boolean isCache = false;//是否显示缓存数据

    @Override
    public void initComp() {
        Log.d(TAG, "initComp: ");
        initBaseAdapter();
        initSmartRefreshView();

    }

    protected void setRecyclerViewLayoutManager() {
        baseRecyclerView.verticalLayoutManager(mContext);
    }

    private void initBaseAdapter() {
        Log.d(TAG, "initBaseAdapter: ");
        LogUtils.d(TAG, "initBaseAdapter: ");
        // basFreshBinding must be assigned before initComp runs, or this dereference throws.
        if (basFreshBinding.baseMyxRecly != null) {
            baseRecyclerView = basFreshBinding.baseMyxRecly.getRecyclerView();
            basFreshBinding.baseMyxRecly.emptyView(View.inflate(mContext, R.layout.view_empty_news, null));
            View errorView = View.inflate(mContext, R.layout.view_error, null);
            errorView.findViewById(R.id.lin_view_error).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This retries page 1 by calling getData directly, without the refresh header.
                    // After a load-more, isRefresh is still false, so no loading view appears.
                    mIndex = 1;
                    getData();
                }
            });
            basFreshBinding.baseMyxRecly.errorView(errorView);

            basFreshBinding.baseMyxRecly.loadingView(View.inflate(mContext, R.layout.view_loading, null));
            setRecyclerViewLayoutManager();

            // The activity itself is passed as the adapter's context.
            adapter = getAdapter(this);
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
        Log.d(TAG, "initSmartRefreshView: ");
        LogUtils.d(TAG, "initSmartRefreshView: ");
        if (basFreshBinding.baseSmartRefresh != null) {
            basFreshBinding.baseSmartRefresh.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshlayout) {
                    // mIndex is reset before getData so requestUrl asks for page 1. finishRefresh
                    // closes the header without waiting for the response, and setNoMoreData(false)
                    // re-enables load-more.
                    mIndex = 1;
                    isRefresh = true;
                    getData();
                    refreshlayout.finishRefresh();
                    refreshlayout.setNoMoreData(false);
                }
            });
            basFreshBinding.baseSmartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshlayout) {
                    // Only isNextPage decides here. While it is false, no request is made and the
                    // footer stays in the no-more-data state until the next refresh.
                    if (!isNextPage) {//没有更多数据了
                        ToastUtils.showSingleToast("没有更多数据!");
                        refreshlayout.finishLoadMoreWithNoMoreData();//提示没有更多数据

                    } else {//有更多数据
                        isRefresh = false;
                        getData();
                        refreshlayout.finishLoadmore();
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
            // The loading view appears only for a refresh before the first bindData.
            if (isRefresh && isShowLoad) {
                showLoading();
            }
            requestUrl();
        }
    }

    public abstract void requestUrl();

    protected void bindData(List<T> result) {
        isShowLoad = false;
        Log.d(TAG, "bindData: ");
        if (EmptyUtils.isNotEmpty(result)) {
            Log.d(TAG, "bindData: --111");
            // For example, after page 1 binds, mIndex is 2, so the next result is appended and
            // mIndex becomes 3. A result that isNotEmpty rejects leaves the list, mIndex and the
            // shown view unchanged.
            if (mIndex > 1) {
                adapter.addData(result);
            } else {
                adapter.setData(result);
            }
            mIndex++;
            // The content view is shown only after the adapter already holds the new items.
            basFreshBinding.baseMyxRecly.showContent();
        }
    }

    protected void nodataDeal(boolean isError) {
        LogUtils.d(TAG, "nodataDeal() called with: isError = [" + isError + "]");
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
            LogUtils.d(TAG, "showLoading: ");
            basFreshBinding.baseMyxRecly.showLoading();
        }
    }

    public void showContent() {
        LogUtils.d(TAG, "showContent: ");
        if (basFreshBinding.baseMyxRecly != null) {
            LogUtils.d(TAG, "showContent:--111 ");
            basFreshBinding.baseMyxRecly.showContent();
        }
    }

    private void showNetWorkError() {
        LogUtils.d(TAG, "showNetWorkError: ");
        if (basFreshBinding.baseMyxRecly != null) {
            LogUtils.d(TAG, "showNetWorkError:--111 ");
            basFreshBinding.baseMyxRecly.showError();
        }
    }

    public void showEmpty() {
        LogUtils.d(TAG, "showEmpty: -");
        if (basFreshBinding.baseMyxRecly != null) {
            LogUtils.d(TAG, "showEmpty:--111 ");
            basFreshBinding.baseMyxRecly.showEmpty();
        }
    }

    public void autoRefresh() {
        // This triggers the refresh listener above, which is the path initData uses to load page
        // 1.
        basFreshBinding.baseSmartRefresh.autoRefresh();
    }
}
