/*
 * Shows a paged list of thumbs-up records for the user's works. Records are fetched ten per page
 * through NewsManager into a CommentAdapter, inside a content layout that has loading, error and
 * empty views. iniData sets up the adapter and layout states, requests page one, then attaches
 * refresh and load-more handlers that reset or advance the shared index field. Each response
 * updates isnext, which decides whether load-more requests another page, and sets the iscache and
 * isshowerror flags, which change the request argument and the error display from then on. Tapping
 * an item opens either a book detail or a topic detail screen.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.lzy.okgo.cache.CacheMode;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.OnRefreshLoadmoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.adapter.CommentAdapter;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseViewHolder;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.NewsCommentRes;
import selvenix.cn.it.picliu.fanyu.selvenix.http.IHttpCallBack;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.NewsManager;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.ToastUtils;
import selvenix.cn.it.picliu.fanyu.selvenix.view.MYXRecyclerContentLayout;

public class FabulousActivity extends BaseActivity {
    private CommentAdapter commentAdapter;
    private MYXRecyclerContentLayout myrecycer_layout_comment;
    /**
     * Current 1-based page number. Refresh resets it to 1, load-more increments it, and a failed
     * later page steps it back.
     */
    private int index=1;
    /**
     * Stays false until the first successful response. Because it is passed negated, only requests
     * made before any success send true as the first argument.
     */
    private Boolean iscache = false;
    /**
     * Set by the first successful response. After that, an error shows the content view instead of
     * the error view, so items already loaded stay visible.
     */
    private Boolean isshowerror = false;
    /**
     * Copied from each successful response, where 1 allows load-more to fetch another page. It
     * starts at 0, so load-more before any success only shows the "no more data" toast.
     */
    private int isnext;
    private SmartRefreshLayout smart_refresh_comment;
    private List<NewsCommentRes.InfoBean> newsCommentResInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment;
    }

    @Override
    public void iniData() throws Exception {
        // The adapter and layout must exist before data arrives, because the response callback
        // calls setData, addData and showEmpty on them.
        initAdapter();
        initAdapterData(index);
        initfresh();
    }

    private void initfresh() {
        smart_refresh_comment = (SmartRefreshLayout) findViewById(R.id.smart_refresh_comment);
        smart_refresh_comment.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // For example, if isnext is 1 while on page 2, index becomes 3 and page 3 is
                // requested. Otherwise finishLoadmore is needed to stop the load-more spinner,
                // since no request will end it.
                if (isnext==1) {
                    index++;
                    try {
                        initAdapterData(index);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtils.showSingleToast("没有更多数据  ");
                    smart_refresh_comment.finishLoadmore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Restarting at page one makes the callback replace the adapter data instead of
                // appending to it.
                index=1;
                try {
                    initAdapterData(index);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public String getActivityTitle() {
        return "点赞";
    }

    @Override
    public void inithead() {
        // This screen hides the shared header's image and QR code views.
        ImageView head_image = findViewById(R.id.head_image);
        head_image.setVisibility(View.GONE);
        TextView tv_QR_Code_content = findViewById(R.id.tv_QR_Code_content);
        tv_QR_Code_content.setVisibility(View.GONE);
        ImageView iv_qr_code = findViewById(R.id.iv_QR_Code);
        iv_qr_code.setVisibility(View.GONE);
    }

    private void initAdapterData(final int index) throws Exception {
        // The parameter shadows the field. The callbacks use the parameter to know which page this
        // response belongs to, and compare it with the field to see whether a newer request
        // changed it. Page size is 10.
        NewsManager.getthumbsupmyworkslist(!iscache, CacheMode.FIRST_CACHE_THEN_REQUEST, index, 10, new IHttpCallBack<NewsCommentRes>() {
            @Override
            public void onSuccess(NewsCommentRes newsCommentRes) {
                iscache = true;
                isshowerror = true;
                smart_refresh_comment.finishLoadmore();
                smart_refresh_comment.finishRefresh();
                // A null result only shows a toast. Both spinners are already stopped, and the
                // layout state is left as it was.
                if (newsCommentRes == null) {
                    ToastUtils.showSingleToast("网络连接失败！错误代码：-1");
                } else {
                    // A positive status is treated as success. Any other status shows the server's
                    // message as a toast and leaves the list unchanged.
                    if (newsCommentRes.getStatus()>0){
                        isnext = newsCommentRes.getIsnext();
                        newsCommentResInfo = newsCommentRes.getInfo();
                        if(newsCommentResInfo!=null){
                            // An empty later page keeps the list.
                            if (newsCommentResInfo.size()==0 && index==1){
                                myrecycer_layout_comment.showEmpty();
                            }else{
                                // Page one replaces the list, so a refresh drops old items. Later
                                // pages are appended.
                                if (index==1){
                                    commentAdapter.setData(newsCommentResInfo);
                                    smart_refresh_comment.finishRefresh();
                                }else{
                                    commentAdapter.addData(newsCommentResInfo);
                                    smart_refresh_comment.finishLoadmore();
                                }
                               myrecycer_layout_comment.showContent();
                            }
                        }
                    }else{
                        ToastUtils.showSingleToast(newsCommentRes.getStatus_msg());
                    }
                }
            }

            @Override
            public void onError(Throwable ex) {
                // If no request has succeeded yet, the error view is shown, and its retry area
                // requests the current page again.
                if (!isshowerror)
                    myrecycer_layout_comment.showError();
                else
                    myrecycer_layout_comment.showContent();
                smart_refresh_comment.finishLoadmore();
                smart_refresh_comment.finishRefresh();
                // A failed later page steps the page number back so the same page is requested
                // again.
                if (index > 1 && FabulousActivity.this.index == index)
                    FabulousActivity.this.index = index - 1;
            }
        });
    }


    private void initAdapter() {
        myrecycer_layout_comment = findViewById(R.id.myrecycer_layout_comment);
        XRecyclerView recyclerView = myrecycer_layout_comment.getRecyclerView();
        View loadingView = View.inflate(mContext,R.layout.view_loading,null);
        myrecycer_layout_comment.loadingView(loadingView);
        myrecycer_layout_comment.showLoading();
        View errorView = View.inflate(mContext,R.layout.view_error,null);
        // The returned view is kept because the retry area is looked up inside it.
        errorView = myrecycer_layout_comment.errorView(errorView);
        LinearLayout lin_view_error = errorView.findViewById(R.id.lin_view_error);
        View emptyView = View.inflate(mContext,R.layout.fabulous_empty,null);
        myrecycer_layout_comment.emptyView(emptyView);
        recyclerView.verticalLayoutManager(mContext);
        // The adapter is created only once, so calling this method again reuses the items it
        // already holds.
        if (commentAdapter == null) {
            commentAdapter = new CommentAdapter(this, true);
        }
        recyclerView.setAdapter(commentAdapter);

        lin_view_error.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Retry requests whatever page index currently holds, which is page one on
                    // first load.
                    initAdapterData(index);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        commentAdapter.setRecItemClick(new RecyclerItemCallback<NewsCommentRes.InfoBean, BaseViewHolder>() {
            @Override
            public void onItemClick(int position, NewsCommentRes.InfoBean model, int tag, BaseViewHolder holder) {
                super.onItemClick(position, model, tag, holder);
                // the adapter holds every loaded page, so take the clicked item itself
                NewsCommentRes.InfoBean infoBean = model;
                int book_id = infoBean.getBook_id();
                int bbsTopic_id = infoBean.getBbsTopic_Id();
                // A positive book id opens the book detail screen. Otherwise the topic id is sent,
                // for example a book id of 0 with topic 57 opens SixTraceDetailActivity with
                // "topicid" set to 57.
                if(book_id>0){
                    Intent intent = new Intent(mContext, BookDetailActivity.class);
                    intent.putExtra("book_id",book_id );
                    startActivity(intent);
                }else{
                    Intent intent = new Intent(mContext, SixTraceDetailActivity.class);
                    intent.putExtra("topicid",bbsTopic_id );
                    startActivity(intent);
                }
            }
        });
    }

}
