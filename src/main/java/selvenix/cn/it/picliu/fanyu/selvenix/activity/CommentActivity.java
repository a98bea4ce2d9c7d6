/*
 * Shows a paged list of comments fetched through NewsManager ten at a time, with pull-down
 * reloading page one and pull-up appending the next page while the server reports more. Every load
 * goes through initAdapterData, whose callback picks the list, empty or error view of the recycler
 * content layout and closes whichever refresh or load-more gesture is active, driven by the shared
 * index, isnext, iscache and isshowerror fields. Tapping a comment opens book or topic details
 * depending on its book id, while the reply action stores the target comment in fields and opens a
 * bottom popup whose send button posts either a topic reply or a book comment.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.lzy.okgo.cache.CacheMode;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.OnRefreshLoadmoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.adapter.CommentAdapter;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseViewHolder;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.Basebean;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.NewsCommentRes;
import selvenix.cn.it.picliu.fanyu.selvenix.http.IHttpCallBack;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.NewsManager;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.ToastUtils;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.Utils;
import selvenix.cn.it.picliu.fanyu.selvenix.view.BasePopupWindow;
import selvenix.cn.it.picliu.fanyu.selvenix.view.MYXRecyclerContentLayout;

/**
 * 评论界面
 */

public class CommentActivity extends BaseActivity {

    /**
     * iscache stays false until the first successful reply and is passed negated to the request,
     * so only requests before that first success send true; index is the 1-based page number the
     * next request asks for.
     */
    private Boolean iscache = false;  private int index = 1;
    private ArrayList<Basebean> basebeans;
    /**
     * Holds the most recent page of comments received; it is replaced on every successful reply
     * before being handed to the adapter.
     */
    private List<NewsCommentRes.InfoBean> newsCommentResInfo;
    /**
     * Anchor view the reply popup is shown against at the bottom of the window.
     */
    private RelativeLayout rel_comment_layout;
    private SmartRefreshLayout smart_refresh_comment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment;
    }
    @Override
    public void iniData() throws Exception {

        // The adapter and recycler layout must exist before the first request, because the
        // response handlers fill the adapter and switch the layout's views.
        ininAdapter();
        initAdapterData();
        initfresh();
    }
    /**
     * Wires the refresh layout's two gestures to initAdapterData, adjusting the page index before
     * each request.
     */
    private void initfresh() {
        smart_refresh_comment = (SmartRefreshLayout) findViewById(R.id.smart_refresh_comment);
        smart_refresh_comment.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // isnext is the more-pages flag from the last successful reply; only 1 moves on,
                // e.g. index 2 becomes 3 and page 3 is requested, and any other value just closes
                // the footer with a toast.
                if (isnext==1){
                    index++;
                    try {
                        initAdapterData();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else {
                    ToastUtils.showSingleToast("没有更多数据");
                    smart_refresh_comment.finishLoadmore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                 // Pull-down starts over from page one and clears isshowerror so a network failure
                 // on this reload shows the error view again; the header is closed at once rather
                 // than when the reply arrives.
                 index = 1;
                isshowerror=false;
                smart_refresh_comment.finishRefresh();
                try {
                    initAdapterData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    @Override
    public String getActivityTitle() {
        return "评论";
    }
    @Override
    public void inithead() {
        // The shared header has an image and two QR-code views that this screen does not use, so
        // all three are hidden.
        ImageView head_image = (ImageView)  findViewById(R.id.head_image);
        head_image.setVisibility(View.GONE);
        TextView tv_QR_Code_content = (TextView) findViewById(R.id.tv_QR_Code_content);
        tv_QR_Code_content.setVisibility(View.GONE);
        ImageView iv_qr_code = (ImageView)findViewById(R.id.iv_QR_Code);
        iv_qr_code.setVisibility(View.GONE);
    }
    private CommentAdapter commentAdapter;
    private void ininAdapter() {
        rel_comment_layout = (RelativeLayout) findViewById(R.id.rel_comment_layout);
         myrecycer_layout_comment = (MYXRecyclerContentLayout)findViewById(R.id.myrecycer_layout_comment);
        //添加空布局，错误布局，加载布局
        myrecycer_layout_comment.emptyView(View.inflate(mContext,R.layout.news_comment,null));
        XRecyclerView recyclerView = myrecycer_layout_comment.getRecyclerView();
        recyclerView.verticalLayoutManager(mContext);
        // The adapter is built once and kept in a field so every later request feeds the same
        // instance.
        if (commentAdapter==null){
            commentAdapter = new CommentAdapter(this,false);
        }
        recyclerView.setAdapter(commentAdapter);
        myrecycer_layout_comment.loadingView(View.inflate(mContext,R.layout.view_loading,null));
        // The loading view stays up until a reply makes the callback switch to content, empty or
        // error.
        myrecycer_layout_comment.showLoading();
        //点击布局，重新加载
        LinearLayout lin_view_error = (LinearLayout)myrecycer_layout_comment.errorView(View.inflate(mContext,R.layout.view_error,null)).findViewById(R.id.lin_view_error);
        //空数据，显示view_empty_news
        myrecycer_layout_comment.emptyView(View.inflate(mContext,R.layout.view_empty_news,null));
        // Tapping the error view shows loading again and repeats the request for the current
        // index.
        lin_view_error.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myrecycer_layout_comment.showLoading();
                try {
                    initAdapterData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        commentAdapter.setRecItemClick(new RecyclerItemCallback<NewsCommentRes.InfoBean, BaseViewHolder>() {
            @Override
            public void onItemClick(int position, NewsCommentRes.InfoBean model, int tag, BaseViewHolder holder) {
                super.onItemClick(position, model, tag, holder);
                // A comment belongs to a book when book_id is positive; otherwise bbsTopic_Id is
                // sent as the topicid extra, e.g. book_id 0 with topic 17 opens
                // SixTraceDetailActivity with topicid 17.
                int book_id = model.getBook_id();
                int bbsTopic_id = model.getBbsTopic_Id();

                if (book_id > 0){
                    //跳转到书籍详情
                    Intent intent = new Intent(mContext,BookDetailActivity.class);
                     intent.putExtra("book_id",book_id);
                    startActivity(intent);
                }else {
                    //跳转到六迹详情
                    Intent intent = new Intent(mContext,SixTraceDetailActivity.class);
                    intent.putExtra("topicid",bbsTopic_id);
                    startActivity(intent);

                }

            }
        });
        commentAdapter.setOnGotoRepalyListener(new CommentAdapter.OnGotoRepalyListener<NewsCommentRes.InfoBean>() {

            @Override
            public void onGotireplay(int position, NewsCommentRes.InfoBean model) {
               // The reply target is kept in fields because the send handler in showReplayPop
               // reads them later; book_id_replay decides which endpoint the reply goes to.
               book_id_replay=0;
                //回复评论的信息
                parentnickName = model.getNickName();
                parentID = model.getId();
                //判断是哪里
                book_id_replay = model.getBook_id();
                bbsTopic_id_replay = model.getBbsTopic_Id();
                showReplayPop();
            }
        });
    }
    private  BasePopupWindow basePopupWindow;
    private EditText et_bookdetail_write_comment;
    private int parentID;
    private String parentnickName;

    /**
     * Builds a fresh content view on each call but reuses one BasePopupWindow, so
     * et_bookdetail_write_comment always points at the EditText of the latest popup.
     */
    private void showReplayPop() {
        if (basePopupWindow==null){
            basePopupWindow = new BasePopupWindow(this);
        }
        View popup = getLayoutInflater().inflate(R.layout.popup_write_replay,null);
        basePopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        basePopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        basePopupWindow.setAnimationStyle(1);
        basePopupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Making the popup focusable lets its EditText take keyboard input.
        basePopupWindow.setFocusable(true);
        basePopupWindow.setOutsideTouchable(true);
        basePopupWindow.setContentView(popup);

        basePopupWindow.showAtLocation(rel_comment_layout, Gravity.BOTTOM,0,0);

        et_bookdetail_write_comment = (EditText)popup.findViewById(R.id.et_bookdetail_write_comment);

        //使EditText触摸获取焦点
        et_bookdetail_write_comment.setFocusable(true);
        et_bookdetail_write_comment.setFocusableInTouchMode(true);
        //请求获得焦点
        et_bookdetail_write_comment.requestFocus();


        // A nonzero parentID means a specific comment is being answered, so the hint names its
        // author; 0 falls back to a general prompt.
        if (parentID!=0){
            et_bookdetail_write_comment.setHint("回复 "+parentnickName);
        }else {
            et_bookdetail_write_comment.setHint("写一条评论 温暖作者吧~");
        }
        //弹出键盘
        InputMethodManager m = (InputMethodManager) mContext.getSystemService(INPUT_METHOD_SERVICE);
        // toggleSoftInput opens the keyboard for the focused EditText without waiting for a tap.
        m.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        //取消
        TextView tv_bookdetail_cancle = (TextView)popup.findViewById(R.id.tv_bookdetail_cancle);
        tv_bookdetail_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                       basePopupWindow.dismiss();
            }
        });
        ImageView iv_book_detail_send = (ImageView)popup.findViewById(R.id.iv_book_detail_send);
        iv_book_detail_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Whitespace-only input trims to empty and is rejected with a toast, leaving the
                // popup open.
                String input_content = et_bookdetail_write_comment.getText().toString().trim();
                if (TextUtils.isEmpty(input_content)){
                    ToastUtils.showSingleToast("请填写内容");
                }else {
                      // After a non-empty send, success and failure of the post end the same way:
                      // the content view is shown and the popup dismissed.
                      myrecycer_layout_comment.showLoading();//加载动画显示
                      myrecycer_layout_comment.showEmpty();
                    //判断是哪个评论传过来的
                    if (book_id_replay==0){
                        //六迹评论
                        boolean addbbspost = Utils.addbbspost(mContext, input_content, bbsTopic_id_replay, et_bookdetail_write_comment, parentID, parentnickName);
                        // A book id of 0 routes the text to Utils.addbbspost with the stored topic
                        // id; parentID and parentnickName go along on both paths.
                        if (addbbspost){
                            myrecycer_layout_comment.showContent();//内容区显示
                            basePopupWindow.dismiss();
                        }else {
                            myrecycer_layout_comment.showContent();//内容区显示
                            basePopupWindow.dismiss();
                        }
                    }else {
                        //书籍评论
                       Boolean isSuccess =  Utils.sendComment(mContext, input_content, book_id_replay, et_bookdetail_write_comment, parentID, parentnickName);
                        // A nonzero book id sends the text as a book comment through
                        // Utils.sendComment, whose boolean result is checked here.
                        if (isSuccess){
                            myrecycer_layout_comment.showContent();//内容区显示
                            basePopupWindow.dismiss();
                        }else {
                            myrecycer_layout_comment.showContent();//内容区显示
                            basePopupWindow.dismiss();
                        }
                    }
                }
            }
        });
    }
    /**
     * Target of the current reply, set by the reply listener: a nonzero book id selects a book
     * comment, otherwise the topic id is used.
     */
    private int book_id_replay;
    private int bbsTopic_id_replay;


    /**
     * isnext holds the last reply's more-pages flag; isshowerror becomes true after any success
     * and is reset by pull-down, so network errors replace the list with the error view only
     * before data has arrived since the last refresh.
     */
    private int isnext;
    private  Boolean isshowerror =false;
    private MYXRecyclerContentLayout myrecycer_layout_comment;
    private void initAdapterData() throws Exception {
        // Requests page index with a page size of 10; the first argument is true only until a
        // reply has succeeded once.
        NewsManager.getcommentmyworks(!iscache, CacheMode.FIRST_CACHE_THEN_REQUEST, index, 10, new IHttpCallBack<NewsCommentRes>() {
            @Override
            public void onSuccess(NewsCommentRes newsCommentRes) {
                iscache=true;
                isshowerror = true;
                // A null reply is reported with code -1 and closed like any failed load.
                if (newsCommentRes==null){
                    ToastUtils.showSingleToast("网络连接失败！错误代码："+"-1");
                    finishFailedLoad();
                }else {
                    if (newsCommentRes.getStatus()>0){

                         isnext = newsCommentRes.getIsnext();

                        newsCommentResInfo = newsCommentRes.getInfo();

                        if (newsCommentResInfo!=null){
                            // An empty list shows the empty view whatever the page; a non-empty
                            // one is appended when index is above 1, e.g. page 2 after pull-up,
                            // and otherwise replaces the adapter data and shows content.
                            if (newsCommentResInfo.size()==0){
                                //数据为空
                                myrecycer_layout_comment.showEmpty();
                            }else {
                                if (index>1){//上拉加载刷新数据
                                    commentAdapter.addData(newsCommentResInfo);
                                    smart_refresh_comment.finishLoadmore();
                                }else {
                                    if (index>1){
                                        //上拉加载刷新数据
                                        commentAdapter.addData(newsCommentResInfo);
                                        smart_refresh_comment.finishLoadmore();
                                    }else {//下拉刷新数据
                                        commentAdapter.setData(newsCommentResInfo);
                                        smart_refresh_comment.finishRefresh();
                                    }
                                    myrecycer_layout_comment.showContent();
                                }
                            }
                        }else {
                            //数据为空
                            myrecycer_layout_comment.showError();
                            // A missing info list on a positive status is treated as an error and
                            // shows the server's message.
                            ToastUtils.showSingleToast(newsCommentRes.getStatus_msg());
                        }
                    }else {
                        // A status of 0 or below shows the server's message and falls back through
                        // finishFailedLoad.
                        ToastUtils.showSingleToast(newsCommentRes.getStatus_msg());
                        finishFailedLoad();
                    }
                }

            }

            @Override
            public void onError(Throwable ex) {
                ToastUtils.showSingleToast("网络错误");
                // The error view replaces the list only when nothing has loaded since the last
                // refresh, so a failed page 3 keeps pages 1 and 2 on screen.
                if (!isshowerror){
                    myrecycer_layout_comment.showError();
                }
                // A failed load-more undoes its increment, e.g. index 3 back to 2, so the next
                // pull-up asks for page 3 again.
                if (index==1){
                    smart_refresh_comment.finishRefresh();
                }else {
                    smart_refresh_comment.finishLoadmore();
                    index--;
                }

            }
        });
    }
    /**
     * On a later page only the load-more footer is closed and the loaded list stays; on page one
     * the error view is shown and the header closed.
     */
    private void finishFailedLoad() {
        if (index>1){
            smart_refresh_comment.finishLoadmore();
        }else {
            myrecycer_layout_comment.showError();
            smart_refresh_comment.finishRefresh();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
