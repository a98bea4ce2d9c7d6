/*
 * Shows a paged, pull-to-refresh list of books for the tag id received in the intent, and opens a
 * book's detail screen on tap. iniData reads the tag id, builds the list, adapter and error view,
 * requests page one, then hooks up the refresh control. Every request goes through initdata. It
 * reads the shared fields index, iscache and isshowerror, and either replaces the adapter data on
 * page one or appends to it on later pages. Pull-down resets to page one; pull-up advances the
 * page only while the last response's isnext equals 1, and a failed later page steps index back.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;
import cn.droidlover.xstatecontroller.XStateController;

import com.lzy.okgo.cache.CacheMode;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.OnRefreshLoadmoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.io.IOException;
import java.util.List;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.adapter.SameBodyAdapter;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseViewHolder;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.AuthorBookRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.UserBookRes;
import selvenix.cn.it.picliu.fanyu.selvenix.http.IHttpCallBack;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.MainManager;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.ToastUtils;
import selvenix.cn.it.picliu.fanyu.selvenix.view.MYXRecyclerContentLayout;

public class SameBodyActivity extends BaseActivity {

    private Boolean iscache = false;//是否已加载过数据
    private int index = 1;//当前页数
    private Boolean isshowerror = false;//已加载过数据时不再显示错误布局
    private int typeid;//标签id
    private SmartRefreshLayout smart_refresh_comment;
    /**
     * Holds the last successful response's isnext; until then it is 0, so pulling up before any
     * data arrives only shows the no-more toast.
     */
    private int isnext;
    /**
     * Reassigned only when the status is above 0, so after a failed status it still holds the
     * previously received page.
     */
    private List<UserBookRes.InfoBean> userBookResInfo;
    private MYXRecyclerContentLayout myrecycer_layout_comment;
    private SameBodyAdapter sameBodyAdapter;
    private List<AuthorBookRes.InfoBean> authorBookResInfo;

    /**
     * 返回布局
     *
     * @return
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_comment;
    }

    /**
     * 数据
     */
    @Override
    public void iniData() {
        //获取传递过来的值
        getintentdata();
        //加载页面
        initlayout();
        //加载数据
        initdata();
        //初始化刷新组件
        initfresh();
    }

    /**
     * 刷新控件
     */
    private void initfresh() {
        smart_refresh_comment = (SmartRefreshLayout) findViewById(R.id.smart_refresh_comment);
        smart_refresh_comment.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            /**
             * 上拉加载更多
             */
            @Override
            public void onLoadmore(final RefreshLayout refreshlayout) {
                // isnext is 1 when the response reported another page; any other value, including
                // the initial 0, ends loading with a toast instead of a request.
                if (isnext == 1) {
                    index++;
                    initdata();
                } else {
                    smart_refresh_comment.finishLoadmore();
                    ToastUtils.showSingleToast("没有更多数据");
                }
            }

            /**
             * 下拉刷新
             */
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                // Clearing isshowerror lets a failed refresh show the error layout again even
                // after data was shown before, and index 1 makes the callback replace the adapter
                // data instead of appending.
                isshowerror = false;
                index = 1;
                initdata();
            }
        });

    }

    /**
     * 加载数据
     */
    private void initdata() {
        try {
            // The first argument is true only until a non-null response has arrived, because
            // iscache is set in that branch; each call asks for ten items of page index under tag
            // typeid.
            MainManager.getuserreleasebooklist(!iscache, CacheMode.FIRST_CACHE_THEN_REQUEST, typeid, index, 10, new IHttpCallBack<UserBookRes>() {
                @Override
                public void onSuccess(UserBookRes userBookRes) {
                    // A null body shows a toast but leaves the loading view or refresh animation
                    // as it is and does not switch to the content view.
                    if (userBookRes == null) {
                        ToastUtils.showSingleToast("网络连接失败，错误代码-1");
                    } else {
                        iscache = true;
                        isshowerror = true;
                        // A status above 0 counts as success. Otherwise a toast is shown and the
                        // animation is closed, but the content view is still shown below.
                        if (userBookRes.getStatus() > 0) {
                            isnext = userBookRes.getIsnext();
                            userBookResInfo = userBookRes.getInfo();
                            if (userBookResInfo != null) {
                                // Example: after a pull-down index is 1 and the list is replaced;
                                // after two successful pull-ups index is 3 and that page is
                                // appended.
                                if (index == 1) {
                                    sameBodyAdapter.setData(userBookResInfo);
                                    //加载首页数据
                                    smart_refresh_comment.finishRefresh();
                                } else {
                                    sameBodyAdapter.addData(userBookResInfo);
                                    //加载更多数据
                                    smart_refresh_comment.finishLoadmore();
                                }
                            }
                        } else {
                            ToastUtils.showSingleToast("网络错误");
                        }
                        // Closes whichever animation is running when the status failed or no info
                        // list came back, since the branch above closes it only after handing data
                        // to the adapter.
                        if (userBookRes.getStatus() <= 0 || userBookResInfo == null) {
                            if (index == 1) {
                                smart_refresh_comment.finishRefresh();
                            } else {
                                smart_refresh_comment.finishLoadmore();
                            }
                        }
                        myrecycer_layout_comment.showContent();
                    }
                }

                @Override
                public void onError(Throwable ex) {
                    // After any non-null response isshowerror is true, so a later failure keeps
                    // the current list on screen; only a pull-down resets it.
                    if (!isshowerror) {
                        //显示错误布局
                        myrecycer_layout_comment.showError();
                    }
                    if (index == 1) {
                        smart_refresh_comment.finishRefresh();
                    } else {
                        smart_refresh_comment.finishLoadmore();
                        // Steps the page counter back so the next pull-up asks for the same page
                        // again; e.g. a failed page 3 leaves index at 2, and the next pull-up
                        // retries 3.
                        index--;
                    }
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取传递过来的值
     */
    public void getintentdata() {
        Intent intent = getIntent();
        // Defaults to 0 when the intent carries no typeid extra.
        typeid = intent.getIntExtra("typeid", 0);
    }

    /**
     * 加载布局文件
     */
    private void initlayout() {
        // Creates the content layout and adapter that initdata's callback uses, which is why
        // iniData calls this before the first request.
        myrecycer_layout_comment = (MYXRecyclerContentLayout) findViewById(R.id.myrecycer_layout_comment);
        XRecyclerView recyclerView = myrecycer_layout_comment.getRecyclerView();
        recyclerView.verticalLayoutManager(mContext);
        myrecycer_layout_comment.loadingView(View.inflate(mContext, R.layout.view_loading, null));
        myrecycer_layout_comment.showLoading();
        XStateController xStateController = myrecycer_layout_comment.errorView(View.inflate(mContext, R.layout.view_error, null));
        sameBodyAdapter = new SameBodyAdapter(mContext);
        recyclerView.setAdapter(sameBodyAdapter);


        // Tapping the error view shows the loading view and repeats the request for the current
        // index, which is not reset here.
        LinearLayout lin_view_error = (LinearLayout) xStateController.findViewById(R.id.lin_view_error);
        lin_view_error.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myrecycer_layout_comment.showLoading();
                initdata();
            }
        });

        sameBodyAdapter.setRecItemClick(new RecyclerItemCallback<UserBookRes.InfoBean, BaseViewHolder>() {
            @Override
            public void onItemClick(int position, UserBookRes.InfoBean model, int tag, BaseViewHolder holder) {
                super.onItemClick(position, model, tag, holder);
                // The tapped item's id goes to BookDetailActivity under the key book_id.
                int book_id = model.getId();
                Intent intent = new Intent(mContext, BookDetailActivity.class);
                intent.putExtra("book_id", book_id);
                startActivity(intent);

            }
        });


    }

    /**
     * 标题
     *
     * @return
     */
    @Override
    public String getActivityTitle() {
        return "同人";
    }

    @Override
    public void inithead() {
        // Hides the header image and the scan row on this screen.
        ImageView head_image = (ImageView) findViewById(R.id.head_image);
        head_image.setVisibility(View.GONE);
        LinearLayout lin_comment_head_scan = (LinearLayout) findViewById(R.id.lin_comment_head_scan);
        lin_comment_head_scan.setVisibility(View.GONE);
    }

}
