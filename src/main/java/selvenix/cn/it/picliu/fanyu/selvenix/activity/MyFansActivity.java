/*
 * Shows the user's fans in a paged list, fetched 10 per page from NewsManager.getfocusmelist.
 * Pull-to-refresh goes back to page 1, and load-more moves to the next page while the server
 * reports isnext as 1. index is the shared page cursor: onLoadmore increments it, and onRefresh
 * and later onResume calls reset it to 1. The fetch callback replaces the adapter data for page 1
 * and appends for any other page. iniData makes the first request, and isresumed makes onResume
 * skip its reload the first time.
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

import java.io.IOException;
import java.util.List;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.adapter.MyFansAdapter;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.MyFansRes;
import selvenix.cn.it.picliu.fanyu.selvenix.http.IHttpCallBack;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.NewsManager;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.ToastUtils;
import selvenix.cn.it.picliu.fanyu.selvenix.view.MYXRecyclerContentLayout;

public class MyFansActivity extends BaseActivity {

    /**
     * 查看我的粉丝
     */

    private MYXRecyclerContentLayout myrecycer_layout_comment;
    private MyFansAdapter myFansAdapter;
    private List<MyFansRes.InfoBean> myFansResInfo;
    /**
     * Current page cursor, starting at 1.
     */
    private int index = 1; //页码
    /**
     * False until the first non-null response, so only the first request passes true as the first
     * argument of getfocusmelist.
     */
    private Boolean iscache = false;
    /**
     * Set from each successful response; 1 lets onLoadmore request the next page.
     */
    private int isnext;
    private int size;
    private SmartRefreshLayout smart_refresh_comment;
    /**
     * Becomes true after any non-null response; after that, onError restores the content view
     * instead of showing the error view.
     */
    private Boolean isshowerror = false;
    /**
     * Lets onResume tell its first call, which follows iniData's request, from later returns to
     * this screen.
     */
    private boolean isresumed = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment;
    }

    @Override
    public void iniData() {
        // Must run before the first request, because the callback uses myrecycer_layout_comment
        // and myFansAdapter.
        initAdapter();
        // onResume reloads page 1 when the screen is returned to.
        initAdapterData(index);

        // Assigns smart_refresh_comment, on which the fetch callbacks call finishRefresh and
        // finishLoadmore.
        initfresh();

    }

    /**
     * 上拉加载与下拉刷新
     */
    private void initfresh() {
        smart_refresh_comment = (SmartRefreshLayout) findViewById(R.id.smart_refresh_comment);
        smart_refresh_comment.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // For example, after page 2 arrives with isnext 1, a pull-up sets index to 3 and
                // requests page 3; any other isnext value only toasts.
                if (isnext == 1) {
                    index++;
                    initAdapterData(index);
                } else {
                    ToastUtils.showSingleToast("没有更多内容了~");
                }
                // The gesture is ended at once; when a page is requested, its callback calls
                // finishLoadmore again once it arrives.
                smart_refresh_comment.finishLoadmore();

            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh reloads from page 1.
                index = 1;
                initAdapterData(index);

            }
        });
    }

    @Override
    public String getActivityTitle() {
        return "粉丝";
    }

    /*
  * 头部显示
  * */
    @Override
    public void inithead() {
        ImageView head_image = (ImageView) findViewById(R.id.head_image);
        head_image.setVisibility(View.GONE);
        TextView tv_QR_Code_content = (TextView) findViewById(R.id.tv_QR_Code_content);
        tv_QR_Code_content.setVisibility(View.GONE);
        ImageView iv_qr_code = (ImageView) findViewById(R.id.iv_QR_Code);
        iv_qr_code.setVisibility(View.GONE);
    }

    private void initAdapter() {
        myrecycer_layout_comment = (MYXRecyclerContentLayout) findViewById(R.id.myrecycer_layout_comment);
        //设置空数据页面
        myrecycer_layout_comment.emptyView(View.inflate(mContext, R.layout.empty_myfans, null));
        myrecycer_layout_comment.loadingView(View.inflate(mContext, R.layout.view_loading, null));
        myrecycer_layout_comment.showLoading();
        View error_view = myrecycer_layout_comment.errorView(View.inflate(mContext, R.layout.view_error, null));
        LinearLayout lin_view_error = (LinearLayout) error_view.findViewById(R.id.lin_view_error);
        lin_view_error.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //刷新
                initAdapterData(index);
            }
        });
        final XRecyclerView recyclerView = myrecycer_layout_comment.getRecyclerView();
        recyclerView.verticalLayoutManager(mContext);
        if (myFansAdapter == null) {
            myFansAdapter = new MyFansAdapter(this);
        }
        recyclerView.setAdapter(myFansAdapter);

    }

    /**
     * The parameter shadows the field, and the callback uses the value captured at call time to
     * choose between replacing and appending.
     */
    private void initAdapterData(final int index) {
        try {
            // Ten fans per page, with OkGo reading the cache first and then requesting from the
            // network.
            NewsManager.getfocusmelist(!iscache, CacheMode.FIRST_CACHE_THEN_REQUEST, index, 10, new IHttpCallBack<MyFansRes>() {
                @Override
                public void onSuccess(MyFansRes myFansRes) {

                    if (myFansRes == null) {
                        ToastUtils.showSingleToast("网络连接失败！错误代码：-1");
                    } else {
                        iscache = true;
                        isshowerror = true;
                        if (myFansRes.getStatus() > 0) {
                            isnext = myFansRes.getIsnext();
                            myFansResInfo = myFansRes.getInfo();

                            // A null list leaves the view and the refresh indicator as they are.
                            if (myFansResInfo != null) {
                                // An empty list shows the empty_myfans layout and ends the
                                // pull-to-refresh.
                                if (myFansResInfo.size() == 0) {
                                    myrecycer_layout_comment.showEmpty();
                                    smart_refresh_comment.finishRefresh();
                                } else {
                                    // Page 1 replaces the adapter data and any later page is
                                    // appended; e.g. page 2 adds its 10 rows after the first 10.
                                    if (index == 1) {
                                        myFansAdapter.setData(myFansResInfo);
                                        //下拉刷新
                                        smart_refresh_comment.finishRefresh();
                                    } else {
                                        myFansAdapter.addData(myFansResInfo);
                                        //上拉加载
                                        smart_refresh_comment.finishLoadmore();
                                    }
                                    myrecycer_layout_comment.showContent();
                                }
                            }
                        } else {
                            // A non-positive status shows the error view and toasts the server's
                            // message.
                            myrecycer_layout_comment.showError();
                            ToastUtils.showSingleToast(myFansRes.getStatus_msg());
                        }

                    }


                }

                @Override
                public void onError(Throwable ex) {
                    if (!isshowerror) {
                        myrecycer_layout_comment.showError();
                    } else {
                        myrecycer_layout_comment.showContent();
                    }
                    // Both indicators are ended, since the failed request may have come from
                    // either gesture.
                    smart_refresh_comment.finishLoadmore();
                    smart_refresh_comment.finishRefresh();
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 on return; the first load is made in iniData.
        if (isresumed) {
            index = 1;
            initAdapterData(index);
        }
        isresumed = true;
    }
}
