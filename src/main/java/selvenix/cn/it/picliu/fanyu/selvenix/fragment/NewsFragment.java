/*
 * Builds a message screen: a top list of five count entries (comments, replies, likes, followers,
 * a contact entry) with a footer that holds a nested list of system push messages. onResume marks
 * the fragment prepared and calls lazyLoad, which, once the inherited isVisible flag is also set,
 * builds the views in initcreat and then requests data in initget. initcreat creates the top
 * adapter and footer only once, and initfoot, called from that branch, creates the footer adapter
 * and the count list. The initget callback writes the counts in the same order as the click
 * positions and hands the push messages to the footer adapter. Flags set by the first non-null
 * response change the cache argument of later requests and stop the error page from reappearing.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.lzy.okgo.cache.CacheMode;
import com.yinglan.alphatabs.AlphaTabView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.CommentActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.FabulousActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.MyFansActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.ReplyActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.adapter.NewsAdapter;
import selvenix.cn.it.picliu.fanyu.selvenix.adapter.NewsFootAdapter;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseFragment;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseViewHolder;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.NewsRes;
import selvenix.cn.it.picliu.fanyu.selvenix.http.IHttpCallBack;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.NewsManager;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.ToastUtils;
import selvenix.cn.it.picliu.fanyu.selvenix.view.MYXRecyclerContentLayout;

public class NewsFragment extends BaseFragment {
    private MYXRecyclerContentLayout contentLayout_news;
    private XRecyclerView recyclerView;
    private View view;
    /**
     * Passed negated to the request, so the first call sends true. It becomes true after the first
     * non-null response.
     */
    private Boolean iscache=false;
    /**
     * Page number sent with each request. A value of 1 replaces the footer list, and any other
     * value appends to it.
     */
    private int index=1;
    private List<View> footerViewList;
    private NewsFootAdapter newsFootAdapter;
    private NewsAdapter newsAdapter;
    /**
     * Holds the counts in adapter order: comment, reply, like, follower, then 0 for the contact
     * entry. Positions 0–4 in initItemClick rely on this order.
     */
    private List<Integer> integers;
    private List<NewsRes.InfoBean> info;

    private AlphaTabView altab_mymessage;
    private int commentcount; //评论
    private int focusmecount;//关注我的
    private int replycount;//回复
    private int thumbsupcount;//赞
    /**
     * After any non-null response, later failures only show a toast, and the existing content
     * stays on screen.
     */
    private Boolean isshowerror=false;
    private boolean isPrepared = false;
    @Override
    protected void lazyLoad() {
        // Both flags must hold. Each resume while visible re-runs initcreat and initget, so the
        // counts refresh, and the null checks in initcreat keep the adapters from being rebuilt.
        if (!isPrepared || !isVisible) {
            return;
        }
        JAnalyticsInterface.onPageStart(getActivity(), this.getClass().getCanonicalName());//页面统计开始
        initcreat();
        initget();
    }

    @Override
    public void initdata(int pageindex) {
        if (integers == null) {
            integers = new ArrayList<>();
        }
    }


    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout is cached, so a re-created fragment view reuses the same tree and
        // keeps its adapters and footer.
        if (view==null){
            view = inflater.inflate(R.layout.news_fragment, null);
        }
        return view;
    }
    /**
     * 初始化列表和尾部布局
     */
    private void initcreat() {
        contentLayout_news = (MYXRecyclerContentLayout) view.findViewById(R.id.contentLayout_news);
        if (recyclerView==null){
            recyclerView = contentLayout_news.getRecyclerView();
            recyclerView.verticalLayoutManager(getContext());
        }
        //加载加载失败的页面
        View errorView = View.inflate(mContext, R.layout.view_error, null);
        // The error view is rebuilt on every lazyLoad. Tapping it shows the loading state and
        // repeats the request with the current page.
        LinearLayout lin_view_error = (LinearLayout) contentLayout_news.errorView(errorView).findViewById(R.id.lin_view_error);
        lin_view_error.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                contentLayout_news.showLoading();
                initget();
            }
        });
        // The adapter, the click handler and the footer are set up only once. The footer must be
        // added before getFooterViewList is read, because initfoot takes element 0 of that list.
        if (newsAdapter==null){
            newsAdapter = new NewsAdapter(getContext());
            recyclerView.setAdapter(newsAdapter);
            initItemClick();
            //为了让RecyclerView的Item获取焦点变成失效
            recyclerView.setFocusable(false);
            //添加尾部视图
            View inflate = View.inflate(getContext(), R.layout.news_foot_recycler, null);
            recyclerView.addFooterView(0,inflate);
            footerViewList = recyclerView.getFooterViewList();
            initfoot();
        }

    }

    /**
     * 请求消息数量和消息列表
     */
    private void initget() {
        Log.i("NewsFragmentinitget","NewsFragment");
        try {
            // Requests page index with a page size of 10. The success callback always updates
            // fields before it touches the views.
            NewsManager.getsyspushmsglist(!iscache, CacheMode.FIRST_CACHE_THEN_REQUEST, index, 10, new IHttpCallBack<NewsRes>() {
                @Override
                public void onSuccess(NewsRes newsRes) {
                    // A null response only shows a toast, so the loading or error state is left as
                    // it was.
                    if (newsRes==null){
                        ToastUtils.showSingleToast("网络连接失败！错误代码：-1");
                    }else {
                        iscache=true;
                        isshowerror=true;
                        // Counts change only when status is positive. Otherwise the previous
                        // values in integers are handed to the adapter again.
                        if (newsRes.getStatus()>0) {
                            commentcount = newsRes.getCommentcount();
                            focusmecount = newsRes.getFocusmecount();
                            replycount = newsRes.getReplycount();
                            thumbsupcount = newsRes.getThumbsupcount();
                            if (integers != null) {
                                integers.clear();
                                integers.add(commentcount);
                                integers.add(replycount);
                                integers.add(thumbsupcount);
                                integers.add(focusmecount);
                                integers.add(0);
                            }
                            //检查是否有新消息
                            checkMsg();
                        }
                        if (newsAdapter!=null){
                            newsAdapter.setData(integers);
                        }
                        // The field is overwritten even when the response carries no list.
                        info = newsRes.getInfo();
                        if (newsRes.getInfo()!=null){
                            // Example: with index 1, setData replaces the footer rows; with index
                            // 2, addData appends the new rows after them.
                            if (index == 1) {
                                if (newsFootAdapter!=null){
                                    newsFootAdapter.setData(info);
                                }
                            } else {
                                newsFootAdapter.addData(info);
                            }
                        }else {
                            ToastUtils.showSingleToast("请检查网络");
                        }
                        // Content is shown for any non-null response, even when the status is not
                        // positive or the list is missing.
                        contentLayout_news.showContent();
                    }
                }

                @Override
                public void onError(Throwable ex) {
                    ToastUtils.showSingleToast("请检查网络");
                    // The error page appears only if no non-null response has arrived yet.
                    if (!isshowerror) {
                        contentLayout_news.showError();
                    }
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 检查是否有新消息
     */
    private void checkMsg() {

    }

    /**
     * 列表中各项的点击事件
     */
    private void initItemClick() {
        newsAdapter.setRecItemClick(new RecyclerItemCallback<Integer, BaseViewHolder>() {
            @Override
            public void onItemClick(int position, Integer model, int tag, BaseViewHolder holder) {
                super.onItemClick(position, model, tag, holder);
                // The positions match the order in which initget fills integers.
                switch (position) {
                    case 0://评论
                        Intent intent = new Intent(getActivity(), CommentActivity.class);
                        startActivity(intent);
                        break;
                    case 1://回复
                        Intent intent1 = new Intent(getActivity(), ReplyActivity.class);
                        startActivity(intent1);
                        break;
                    case 2://赞
                        Intent intent2 = new Intent(getActivity(), FabulousActivity.class);
                        startActivity(intent2);
                        break;
                    case 3://关注我的
                        Intent intent3 = new Intent(getActivity(), MyFansActivity.class);
                        startActivity(intent3);
                        break;
                    case 4://联系作者
                        // Opens the chat URI with ACTION_VIEW only when the package is installed.
                        // Otherwise a short toast is shown.
                        if (checkApkExist(getActivity(),"com.tencent.mobileqq")){
                            String url="mqqwpa://im/chat?chat_type=wpa&uin=123456789&version=1";
                            startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(url)));
                        }else {
                            Toast.makeText(getActivity(),"本机未安装QQ应用",Toast.LENGTH_SHORT).show();
                        }
                        break;
                }
            }
        });
    }


    /**
     * 结尾的数据结构和刷新
     */
    private void initfoot() {
        // Element 0 is the footer added in initcreat. The local recyclerView hides the field of
        // the same name.
        MYXRecyclerContentLayout contentLayout_news_foot_recycler = (MYXRecyclerContentLayout) footerViewList.get(0).findViewById(R.id.contentLayout_news_foot_recycler);
        XRecyclerView recyclerView = contentLayout_news_foot_recycler.getRecyclerView();
        recyclerView.verticalLayoutManager(getContext());

        // The footer adapter and the count list are created once. The layout manager and adapter
        // are assigned on every call.
        if (newsFootAdapter==null) {
            newsFootAdapter = new NewsFootAdapter(getContext());
            initdata(0);
        }
        //为了让RecyclerView的Item获取焦点变成失效
        recyclerView.setFocusable(false);
        recyclerView.setAdapter(newsFootAdapter);


    }
    /**
     * 根据包名检查应用是否已安装
     */
    private boolean checkApkExist(Context context, String packageName) {
        // A null or empty package name returns false without asking the PackageManager.
        if (packageName == null || "".equals(packageName))
            return false;
        try {
            // getApplicationInfo throws NameNotFoundException for an unknown package, and that
            // exception is turned into false.
            context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // The flag must be set before lazyLoad, otherwise the first resume would return early and
        // load nothing.
        isPrepared = true;
        lazyLoad();
    }
}
