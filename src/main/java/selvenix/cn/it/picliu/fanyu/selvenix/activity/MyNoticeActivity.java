/*
 * Shows the user's message summary as rows of counters (comments, replies, likes, followers, plus
 * a fixed contact entry), followed by a footer list of push messages, all filled from one network
 * response. initData turns off pull-to-refresh, creates the counter list, builds both adapters and
 * the loading and error views, then requests page 1. The response callback writes the counters and
 * messages into the two adapters. It also switches the content layout to the content or error
 * state. Tapping a counter row opens a detail screen chosen by the row's position.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;

import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.lzy.okgo.cache.CacheMode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.adapter.NewsAdapter;
import selvenix.cn.it.picliu.fanyu.selvenix.adapter.NewsFootAdapter;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseViewHolder;
import selvenix.cn.it.picliu.fanyu.selvenix.base.KZBaseActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.NewsRes;
import selvenix.cn.it.picliu.fanyu.selvenix.http.IHttpCallBack;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.NewsManager;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.Utils;
import selvenix.cn.it.picliu.fanyu.selvenix.view.MYXRecyclerContentLayout;

/**
 * @skip to :我的消息
 */

public class MyNoticeActivity extends KZBaseActivity {

    /**
     * Adapter for the counter rows of the main list; each item is one Integer from integers.
     */
    private NewsAdapter adapter;
            /**
             * Adapter for the message list that sits inside the footer view of the main list.
             */
            private NewsFootAdapter newsFootAdapter;
    @Bind(R.id.lin_comment_head_back)
    LinearLayout linCommentHeadBack;
    @Bind(R.id.contentLayout)
    MYXRecyclerContentLayout contentLayout;
    /**
     * Starts false, so the first request passes true as its first argument; it is set after the
     * first non-null response, so a retry from the error view passes false.
     */
    private Boolean iscache = false;
    /**
     * Counter values in the order comment, reply, like, follower, then a fixed 0. This order must
     * match the positions handled in setItemClick. It is created in initData before the request,
     * because the callback skips filling it while it is null.
     */
    private List<Integer> integers;
    private int commentcount;
    private int focusmecount;
    private int replycount;
    private int thumbsupcount;
    private List<NewsRes.InfoBean> info;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_notice;
    }

    @Override
    public void initComp() {

    }

    @Override
    public void initListener() {
        linCommentHeadBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        //统计---我的消息Activity
        JAnalyticsInterface.onPageStart(this,getClass().getCanonicalName());
        contentLayout.getRecyclerView().setRefreshEnabled(false);
        integers = new ArrayList<>();
        // Runs before loadData so that both adapters exist when the response callback writes to
        // them.
        initAdapter(contentLayout.getRecyclerView());
        loadData(1);

    }


    private void initAdapter(final XRecyclerView recyclerView) {
        if (adapter == null) adapter = new NewsAdapter(this);
        recyclerView.verticalLayoutManager(this).setAdapter(adapter);
        setItemClick();
        // The message list lives in its own recycler view, inflated from a separate layout and
        // attached as a footer, so it appears below the counter rows.
        View footView = View.inflate(this, R.layout.news_foot_recycler, null);
        MYXRecyclerContentLayout footRectlyView = (MYXRecyclerContentLayout) footView.findViewById(R.id.contentLayout_news_foot_recycler);
        XRecyclerView footRecyclerView = footRectlyView.getRecyclerView();
        footRecyclerView.verticalLayoutManager(this);
        if (newsFootAdapter == null) newsFootAdapter = new NewsFootAdapter(this);
        // Keeps the nested list from taking focus inside the outer list.
        footRecyclerView.setFocusable(false);
        footRecyclerView.setAdapter(newsFootAdapter);
        recyclerView.addFooterView(footView);

        contentLayout.loadingView(View.inflate(mContext, R.layout.view_loading, null));
        View errorView = View.inflate(mContext, R.layout.view_error, null);
        // Tapping the error view repeats the page-1 request without switching back to the loading
        // view first.
        errorView.findViewById(R.id.lin_view_error).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadData(1);
            }
        });
        contentLayout.errorView(errorView);
        // Only the callback's showContent or showError changes this state; if the request call
        // throws IOException, the loading view stays.
        contentLayout.showLoading();
    }

    private void loadData(final int page) {
        try {
            NewsManager.getsyspushmsglist(!iscache, CacheMode.FIRST_CACHE_THEN_REQUEST, page, 10, new IHttpCallBack<NewsRes>() {

                @Override
                public void onSuccess(NewsRes o) {
                    // A null response and a status of 0 or less both end in the error view; only a
                    // positive status fills the adapters.
                    if (o == null) {
                        contentLayout.showError();
                    } else {
                        iscache = true;
                        if (o.getStatus() > 0) {
                            commentcount = o.getCommentcount();
                            focusmecount = o.getFocusmecount();
                            replycount = o.getReplycount();
                            thumbsupcount = o.getThumbsupcount();
                            // Example: comment 3, reply 1, like 5 and follower 2 give [3, 1, 5, 2,
                            // 0], so the like count lands at position 2, which setItemClick maps
                            // to the like screen. Clearing first keeps a repeated response from
                            // stacking a second set of five.
                            if(integers!=null){
                                integers.clear();
                                integers.add(commentcount);
                                integers.add(replycount);
                                integers.add(thumbsupcount);
                                integers.add(focusmecount);
                                integers.add(0);
                            }
                            info = o.getInfo();
                            // Page 1 replaces both adapters' data, while a higher page appends to
                            // it.
                            if (page > 1) {
                                adapter.addData(integers);
                                newsFootAdapter.addData(info);
                            } else {
                                adapter.setData(integers);
                                newsFootAdapter.setData(info);
                            }
                            contentLayout.showContent();
                        } else {
                            contentLayout.showError();
                        }
                    }
                }

                @Override
                public void onError(Throwable ex) {
                    // Any request failure shows the error view, and tapping it retries page 1.
                    contentLayout.showError();
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void setItemClick() {
        if (adapter != null) {
            adapter.setRecItemClick(new RecyclerItemCallback<Integer, BaseViewHolder>() {

                @Override
                public void onItemClick(int position, Integer model, int tag, BaseViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // The switch goes by row position, not by the Integer value, so a row whose
                    // count is 0 still navigates.
                    switch (position){
                        case 0:
                            //跳转评论界面
                            Intent intent = new Intent(MyNoticeActivity.this,CommentActivity.class);
                            startActivity(intent);
                            break;
                        case 1:
                            //跳转回复界面
                            Intent intent1 = new Intent(MyNoticeActivity.this,ReplyActivity.class);
                            startActivity(intent1);
                            break;
                        case 2:
                            //跳转赞界面
                            Intent intent2 = new Intent(MyNoticeActivity.this,FabulousActivity.class);
                            startActivity(intent2);
                            break;
                        case 3:
                            //跳转粉丝界面
                            Intent intent3 = new Intent(MyNoticeActivity.this,MyFansActivity.class);
                            startActivity(intent3);
                            break;
                        case 4:
                            //跳转QQ聊天
                            if(Utils.checkApkExist(MyNoticeActivity.this, "com.tencent.mobileqq")){
                                startActivity( new Intent(Intent.ACTION_VIEW,
                                        Uri.parse
                                                ("mqqwpa://im/chat?chat_type=wpa&uin=1000000001&version=1")));
                            }else {
                                Toast.makeText(MyNoticeActivity.this, "本机未安装QQ应用", Toast.LENGTH_SHORT).show();
                            }
                            break;
                    }
                }
            });
        }

    }
}
