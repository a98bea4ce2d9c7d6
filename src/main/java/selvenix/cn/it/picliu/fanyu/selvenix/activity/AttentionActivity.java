/*
 * Shows the user's followed accounts as a paged list, ten per request, with pull-to-refresh,
 * load-more, and loading, empty and error states. index holds the current page, and isnext, taken
 * from each successful reply, tells whether another page exists. initGet fetches one page and
 * either replaces the adapter data for page 1 or appends later pages. The refresh, load-more and
 * error-retry handlers all route back through it.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.droidlover.xrecyclerview.XRecyclerView;
import cn.droidlover.xstatecontroller.XStateController;

import com.lzy.okgo.cache.CacheMode;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.List;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.adapter.AttentionAdapter;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.UsersRes;
import selvenix.cn.it.picliu.fanyu.selvenix.http.IHttpCallBack;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.MyManager;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.ToastUtils;
import selvenix.cn.it.picliu.fanyu.selvenix.view.MYXRecyclerContentLayout;

/**
 * <p>
 * 我的页面，我的关注
 */
public class AttentionActivity extends BaseActivity {
    private SmartRefreshLayout smart_refresh_comment;
    private AttentionAdapter attentionAdapter;
    private List<UsersRes.UsersInfo> info;
    /**
     * 1 when the last successful reply reported a further page; any other value stops load-more.
     */
    private int isnext;
    private MYXRecyclerContentLayout myrecycer_layout_comment;
    private Boolean iscache = false;
    /**
     * Current page, counted from 1; reset to 1 on refresh and increased before each load-more
     * request.
     */
    private int index = 1;
    /**
     * Cleared on each successful reply; while it is false, a failed request switches the list to
     * its error view.
     */
    private Boolean isshowerror = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment;
    }

    @Override
    public void iniData() throws IOException {
//        初始化，第一页
        initGet(index);

//        XRecyclerView
        initLayout();
//        SmartRefreshLayout下拉刷新
        initFresh();
    }

    private void initFresh() {
        smart_refresh_comment = (SmartRefreshLayout) findViewById(R.id.smart_refresh_comment);
//            下拉刷新，清空数据
        smart_refresh_comment.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts from page 1 so the reply replaces the list instead of appending
                // to it.
                index = 1;
                try {
                    initGet(index);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });

        //上拉加载,追加数据
        smart_refresh_comment.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
//                取isnext，是否存在下一页
                if (isnext == 1) {
                    index++;
                    try {
                        initGet(index);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtils.showSingleToast("没有更多数据了");
                }
                // The load-more indicator stops here at once, whether or not a request was sent.
                smart_refresh_comment.finishLoadmore();
            }
        });

    }

    /**
     * @param i 加载第i页数据
     * @throws IOException
     */

    private void initGet(final int i) throws IOException {
        // Asks for page i with ten items. The callback uses attentionAdapter,
        // myrecycer_layout_comment and smart_refresh_comment, which initLayout and initFresh
        // assign.
        MyManager.getmyfocususerlist(!iscache, CacheMode.FIRST_CACHE_THEN_REQUEST, i, 10, new IHttpCallBack<UsersRes>() {
            @Override
            public void onSuccess(UsersRes usersRes) {
                if (usersRes == null) {
                    ToastUtils.showSingleToast("网络连接失败！错误代码：-1");
                } else {
                    if (usersRes.getStatus() > 0) {
                        isshowerror = false;
//                        获取是否存在 下一页
                        isnext = usersRes.getIsnext();

                        info = usersRes.getInfo();
                        if (info != null) {

                            // An empty first page clears the adapter and stops the refresh, and
                            // the empty-state view is then shown.
                            if (info.size() == 0) {
                                if (i == 1) {
                                    attentionAdapter.setData(info);
                                    if (smart_refresh_comment != null) {
                                        smart_refresh_comment.finishRefresh();
                                    }
                                }
                                myrecycer_layout_comment.showEmpty();
                            } else {
                                // Page 1 replaces the adapter data and later pages append; each
                                // case finishes its own indicator before the content view is
                                // shown.
                                if (i == 1) {
                                    attentionAdapter.setData(info);
                                    smart_refresh_comment.finishRefresh();
                                } else {
                                    attentionAdapter.addData(info);
                                    smart_refresh_comment.finishLoadmore();
                                }
                                myrecycer_layout_comment.showContent();
                            }
                        }
                    } else {
                        // A non-positive status only shows the server's message.
                        ToastUtils.showSingleToast(usersRes.getStatus_msg());
                    }
                }

            }

            @Override
            public void onError(Throwable ex) {
                if (!isshowerror) {
                    myrecycer_layout_comment.showError();
                }
                // Both indicators are stopped because the failed request may have come from either
                // a refresh or a load-more.
                if (smart_refresh_comment != null) {
                    smart_refresh_comment.finishLoadmore();
                    smart_refresh_comment.finishRefresh();
                }

            }
        });
    }

    private void initLayout() {
        myrecycer_layout_comment = (MYXRecyclerContentLayout) this.findViewById(R.id.myrecycer_layout_comment);
        // The empty, loading and error views are inflated once and handed to the state layout,
        // which stays on loading until the first reply.
        myrecycer_layout_comment.emptyView(View.inflate(mContext, R.layout.empty_myfans, null));
        myrecycer_layout_comment.loadingView(View.inflate(mContext, R.layout.view_loading, null));
        XStateController xStateController = myrecycer_layout_comment.errorView(View.inflate(mContext, R.layout.view_error, null));
        myrecycer_layout_comment.showLoading();
        XRecyclerView recyclerView = myrecycer_layout_comment.getRecyclerView();
        recyclerView.verticalLayoutManager(this);
        // The adapter is created only if it does not exist yet.
        if (attentionAdapter == null) {
            attentionAdapter = new AttentionAdapter(this);
        }
        recyclerView.setAdapter(attentionAdapter);
        LinearLayout lin_view_error = (LinearLayout) xStateController.findViewById(R.id.lin_view_error);
        lin_view_error.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the error view retries the current page and switches back to the loading
                // view.
                try {
                    initGet(index);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                myrecycer_layout_comment.showLoading();
            }
        });

    }

    @Override
    public String getActivityTitle() {
        return "我的关注";
    }

    @Override
    public void inithead() {

        // Hides the header image and both QR code views, which this screen does not use.
        ImageView head_image = (ImageView) this.findViewById(R.id.head_image);
        head_image.setVisibility(View.GONE);
        TextView tv_QR_Code_content = (TextView) this.findViewById(R.id.tv_QR_Code_content);
        tv_QR_Code_content.setVisibility(View.GONE);
        ImageView iv_qr_code = (ImageView) this.findViewById(R.id.iv_QR_Code);
        iv_qr_code.setVisibility(View.GONE);

    }
}
