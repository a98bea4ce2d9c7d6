/*
 * Shows the user's exchange history as a paged list with pull-to-refresh and load-more.
 * initResData fetches one page of ten records through MyManager.buygoodshistory and either
 * replaces or extends the adapter's list, depending on the page number. The field index holds the
 * current page: refresh resets it to 1, and load-more advances it only while the server's isnext
 * flag equals 1. The content layout switches between loading, error, empty and content views, and
 * tapping the error view retries the current page.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.lzy.okgo.cache.CacheMode;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.OnRefreshLoadmoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.adapter.ExchangeAdapter;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.ExchangerRes;
import selvenix.cn.it.picliu.fanyu.selvenix.http.IHttpCallBack;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.MyManager;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.ToastUtils;
import selvenix.cn.it.picliu.fanyu.selvenix.view.MYXRecyclerContentLayout;

public class ExchangeActivity extends BaseActivity {


    private MYXRecyclerContentLayout contentLayout_exchange;
    private ExchangeAdapter exchangeAdapter;


    private SmartRefreshLayout smartRefreshLayout_exchange;
    /**
     * Last isnext value from the server; 1 means more pages exist, and load-more is refused for
     * any other value.
     */
    private int isnext;
    private List<ExchangerRes.InfoBean> info;
    private int[] image = {R.drawable.product1, R.drawable.product2, R.drawable.product3, R.drawable.product4};
    /**
     * Starts false, so the first request passes true; the first non-null response sets it to true.
     */
    private Boolean iscache = false;
    private Boolean isshowerror = false;
    /**
     * One-based number of the page most recently requested.
     */
    private int index = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_exchange;
    }

    @Override
    public void iniData() throws Exception {


        contentLayout_exchange = findViewById(R.id.contentLayout_exchange);
        contentLayout_exchange.loadingView(View.inflate(mContext, R.layout.view_loading, null));
        contentLayout_exchange.showLoading();
        View errorview = contentLayout_exchange.errorView(View.inflate(mContext, R.layout.view_error, null));
        LinearLayout lin_view_error = errorview.findViewById(R.id.lin_view_error);
        // The retry uses the field index, so if a load-more to page 2 failed, tapping the error
        // view asks for page 2 again.
        lin_view_error.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    initResData(index);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        contentLayout_exchange.emptyView(View.inflate(mContext, R.layout.exchange_empty, null));
        XRecyclerView recyclerView = contentLayout_exchange.getRecyclerView();
        recyclerView.verticalLayoutManager(mContext);

        // The adapter is created only once and is reused if iniData runs again.
        if (exchangeAdapter == null) {
            exchangeAdapter = new ExchangeAdapter(this);
        }
        recyclerView.setAdapter(exchangeAdapter);
        initResData(index);
        initfresh();
    }

    private void initfresh() {
        smartRefreshLayout_exchange = findViewById(R.id.smartRefreshLayout_exchange);
        smartRefreshLayout_exchange.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // index is advanced before the request, for example from 1 to 2, so a failed load
                // still leaves index at 2.
                if (isnext == 1) {
                    ExchangeActivity.this.index++;
                    try {
                        initResData(index);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else
                    ToastUtils.showSingleToast("没有更多数据");
                // finishLoadmore and finishRefresh run right after the request is started, not
                // when its response arrives.
                smartRefreshLayout_exchange.finishLoadmore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                index = 1;
                try {
                    initResData(index);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                smartRefreshLayout_exchange.finishRefresh();
            }
        });

    }

    /**
     * The parameter index shadows the field, so the callback chooses between append and replace by
     * the page this call requested. Page 1 replaces the list and any later page appends to it; the
     * page size is fixed at 10.
     */
    private void initResData(final int index) throws Exception {

        MyManager.buygoodshistory(!iscache, CacheMode.FIRST_CACHE_THEN_REQUEST, index, 10,
                new IHttpCallBack<ExchangerRes>() {


                    @Override
                    public void onSuccess(ExchangerRes exchangerRes) {
                        if (exchangerRes == null) ToastUtils.showSingleToast("网络连接失败！错误代码：-1");
                        else {
                            iscache = true;
                            if (exchangerRes.getStatus() > 0) {
                                isnext = exchangerRes.getIsnext();

                                info = exchangerRes.getInfo();
                                if (info != null) {
                                    // An empty info list shows the empty view whatever the page
                                    // number.
                                    if (info.size() == 0) contentLayout_exchange.showEmpty();
                                    else {
                                        if (index > 1) exchangeAdapter.addData(info);
                                        else exchangeAdapter.setData(info);
                                    }
                                }

                            } else {
                                // A non-positive status shows the error view, whose tap handler
                                // retries the current page.
                                contentLayout_exchange.showError();
                                ToastUtils.showSingleToast("网络错误");
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable ex) {
                        // Only a toast unless isshowerror is true or nothing has loaded yet.
                        if (isshowerror || !iscache) contentLayout_exchange.showError();
                        ToastUtils.showSingleToast("网络错误");
                    }
                });
    }

    @Override
    public String getActivityTitle() {
        return "兑换记录";
    }

    @Override
    public void inithead() {
        ImageView head_image = findViewById(R.id.head_image);
        head_image.setVisibility(View.GONE);
        TextView tv_QR_Code_content = findViewById(R.id.tv_QR_Code_content);
        tv_QR_Code_content.setVisibility(View.GONE);
        ImageView iv_qr_code = findViewById(R.id.iv_QR_Code);
        iv_qr_code.setVisibility(View.GONE);
    }

}
