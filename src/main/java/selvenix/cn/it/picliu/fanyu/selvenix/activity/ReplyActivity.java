/*
 * Lists replies to the user's comments in pages of ten, with pull-to-refresh and load-more, and
 * lets the user answer any of them. iniData builds the list views and adapter first, then requests
 * page 1, then attaches the refresh listener. initAdapterData is the single loader: page 1
 * replaces the adapter data, higher pages append, and isnext from each response decides whether
 * load-more may fetch another page. Tapping reply on an item stores its ids in fields and opens a
 * popup whose send button posts either a forum reply or a book comment through Utils.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.activity;

import android.content.Context;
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

import java.io.IOException;
import java.util.List;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.adapter.ReplyAdapter;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseViewHolder;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.MyCommentRes;
import selvenix.cn.it.picliu.fanyu.selvenix.http.IHttpCallBack;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.NewsManager;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.ToastUtils;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.Utils;
import selvenix.cn.it.picliu.fanyu.selvenix.view.BasePopupWindow;
import selvenix.cn.it.picliu.fanyu.selvenix.view.MYXRecyclerContentLayout;

public class ReplyActivity extends BaseActivity {

    private MYXRecyclerContentLayout myrecycer_layout_comment;
    /**
     * Becomes true after the first successful response; the request is sent with its negation, so
     * only loads before that success pass true.
     */
    private Boolean iscache = false;
    /**
     * Also set after the first success; from then on, network errors no longer replace the list
     * with the error view.
     */
    private Boolean isshowerror = false;
    /**
     * Current page, starting at 1. Refresh resets it and load-more increments it.
     */
    private int index = 1;
    private SmartRefreshLayout smart_refresh_comment;
    /**
     * A value of 1 means the server has another page; any other value makes load-more stop with a
     * toast.
     */
    private int isnext;
    private List<MyCommentRes.InfoBean> info;
    private ReplyAdapter replyAdapter;
    private RelativeLayout rel_comment_layout;
    private BasePopupWindow basePopupWindow;
    private EditText et_bookdetail_write_comment;
    /**
     * Target of the next reply: 0 means a forum topic identified by bbsTopic_id_replay, otherwise
     * the book id for a book comment.
     */
    private int book_id_replay;
    private int bbsTopic_id_replay;
    /**
     * Id and nickname of the comment being answered; a non-zero parentID switches the popup hint
     * to address that user.
     */
    private int parentID;
    private String parentnickName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment;
    }

    @Override
    public void iniData() {
        // initAdapter must run first because it assigns myrecycer_layout_comment and
        // smart_refresh_comment, which the load callbacks and initfresh use.
        initAdapter();
        initAdapterData(index);
        initfresh();


    }

    private void initfresh() {
        smart_refresh_comment.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more advances the page only when the last response said there is more. For
                // example, after page 2 arrives with isnext 1, it requests page 3.
                if (isnext == 1) {
                    index++;
                    initAdapterData(index);
                } else {
                    ToastUtils.showSingleToast("没有更多数据");
                    smart_refresh_comment.finishLoadmore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh always restarts from page 1, so the next success replaces the list
                // rather than appending to it.
                index = 1;
                initAdapterData(index);
            }
        });
    }

    /**
     * The index parameter is the page this request is for and shadows the field, so each callback
     * still knows its own page even if the field changes meanwhile.
     */
    private void initAdapterData(final int index) {
        try {
            // The page size is fixed at 10.
            NewsManager.getreplymycomment(!iscache, CacheMode.FIRST_CACHE_THEN_REQUEST, index, 10, new IHttpCallBack<MyCommentRes>() {
                @Override
                public void onSuccess(MyCommentRes myCommentRes) {
                    // A null response only shows a toast.
                    if (myCommentRes == null) {
                        ToastUtils.showSingleToast("网络连接失败！错误代码：-1");
                    } else {
                        //网络请求成功设置isshowerror为true，就是当原来请求成功以后再发生错误时不提示
                        iscache = true;
                        isshowerror = true;
                        // Status above zero is success. Otherwise the error view and the server
                        // message are shown, and both the refresh and load-more indicators are
                        // finished, since either may be running.
                        if (myCommentRes.getStatus() > 0) {
                            isnext = myCommentRes.getIsnext();
                            info = myCommentRes.getInfo();
                            // An empty first page shows the empty view. An empty later page keeps the list.
                            if (info.size() == 0) {
                                if (index > 1) {
                                    smart_refresh_comment.finishLoadmore();
                                } else {
                                    myrecycer_layout_comment.showEmpty();
                                    smart_refresh_comment.finishRefresh();
                                }
                            } else {
                                // Later pages append to the adapter and page 1 replaces it; each
                                // finishes the indicator that started it.
                                if (index > 1) {
                                    replyAdapter.addData(info);
                                    smart_refresh_comment.finishLoadmore();
                                } else {
                                    replyAdapter.setData(info);
                                    smart_refresh_comment.finishRefresh();

                                }
                                myrecycer_layout_comment.showContent();
                            }
                        } else {
                            myrecycer_layout_comment.showError();
                            ToastUtils.showSingleToast(myCommentRes.getStatus_msg());
                            smart_refresh_comment.finishLoadmore();
                            smart_refresh_comment.finishRefresh();
                        }
                    }
                }

                @Override
                public void onError(Throwable ex) {
                    // Before any success the error view is shown; after one, the last list stays
                    // visible.
                    if (!isshowerror) {
                        myrecycer_layout_comment.showError();
                    }
                    // A failed load-more rolls the field back so the next load-more retries the
                    // same page. With the field at 3 and page 3 failing, it returns to 2 and the
                    // next load-more asks for 3 again. If a refresh has already reset the field,
                    // it is left alone.
                    if (index > 1) {
                        if (ReplyActivity.this.index == index) {
                            ReplyActivity.this.index = index - 1;
                        }
                        smart_refresh_comment.finishLoadmore();
                    } else {
                        smart_refresh_comment.finishRefresh();
                    }
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void initAdapter() {
        myrecycer_layout_comment = (MYXRecyclerContentLayout) findViewById(R.id.myrecycer_layout_comment);
        XRecyclerView recyclerView = myrecycer_layout_comment.getRecyclerView();
        // The loading, empty and error views are installed before any data arrives, and
        // showLoading covers the list until the first response.
        myrecycer_layout_comment.loadingView(View.inflate(mContext, R.layout.view_loading, null));
        myrecycer_layout_comment.showLoading();
        myrecycer_layout_comment.emptyView(View.inflate(mContext, R.layout.news_comment, null));
        View errorview = myrecycer_layout_comment.errorView(View.inflate(mContext, R.layout.view_error, null));
        LinearLayout lin_view_error = (LinearLayout) errorview.findViewById(R.id.lin_view_error);
        recyclerView.verticalLayoutManager(mContext);

        // The adapter is created only once, so calling initAdapter again keeps the existing
        // adapter and its data.
        if (replyAdapter == null) {
            replyAdapter = new ReplyAdapter(this);
        }
        smart_refresh_comment = (SmartRefreshLayout) findViewById(R.id.smart_refresh_comment);
        recyclerView.setAdapter(replyAdapter);
        // Tapping the error view retries the current page and switches back to the loading view.
        lin_view_error.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initAdapterData(index);
                myrecycer_layout_comment.showLoading();
            }
        });
        //回复
        replyAdapter.setOnGotoRepalyListener(new ReplyAdapter.OnGotoRepalyListener<MyCommentRes.InfoBean>() {
            @Override
            public void onGotireplay(int pos, MyCommentRes.InfoBean bean) {
                //清空
                book_id_replay = 0;
                // All four reply targets are taken from the tapped item before the popup opens,
                // because showReplayPop and its send handler read them from fields.
                parentID = bean.getId();
                parentnickName = bean.getNickName();
                book_id_replay = bean.getBook_id();
                bbsTopic_id_replay = bean.getBbsTopic_Id();
                showReplayPop();
            }
        });


        rel_comment_layout = (RelativeLayout) findViewById(R.id.rel_comment_layout);
        //条目点击
        replyAdapter.setRecItemClick(new RecyclerItemCallback<MyCommentRes.InfoBean, BaseViewHolder>() {
            @Override
            public void onItemClick(int position, MyCommentRes.InfoBean model, int tag, BaseViewHolder holder) {
                super.onItemClick(position, model, tag, holder);
                // Items with a positive book_id open the book detail; all others are treated as
                // forum topics and open SixTraceDetailActivity with the topic id.
                int book_id = model.getBook_id();
                int bbsTopic_id = model.getBbsTopic_Id();
                if (book_id > 0) {
                    Intent intent = new Intent(mContext, BookDetailActivity.class);
                    intent.putExtra("book_id",book_id);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, SixTraceDetailActivity.class);
                    intent.putExtra("topicid",bbsTopic_id);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public String getActivityTitle() {
        return "回复";
    }

    @Override
    public void inithead() {
        ImageView head_image = (ImageView) findViewById(R.id.head_image);
        head_image.setVisibility(View.GONE);
        TextView tv_QR_Code_content = (TextView) findViewById(R.id.tv_QR_Code_content);
        tv_QR_Code_content.setVisibility(View.GONE);
        ImageView iv_qr_code = (ImageView) findViewById(R.id.iv_QR_Code);
        iv_qr_code.setVisibility(View.GONE);
    }

    /**
     * One popup object is kept and reused, but a fresh layout is inflated on every call, and
     * et_bookdetail_write_comment is repointed at the new layout's input.
     */
    private void showReplayPop() {
        if (basePopupWindow == null) {
            basePopupWindow = new BasePopupWindow(mContext);
        }
        View popup = getLayoutInflater().inflate(R.layout.popup_write_replay, null);
        basePopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        basePopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        basePopupWindow.setAnimationStyle(1);
        basePopupWindow.setBackgroundDrawable(new BitmapDrawable());
        basePopupWindow.setFocusable(true);
        basePopupWindow.setOutsideTouchable(true);
        basePopupWindow.setContentView(popup);
        basePopupWindow.showAtLocation(rel_comment_layout, Gravity.BOTTOM, 0, 0);
        et_bookdetail_write_comment = (EditText) popup.findViewById(R.id.et_bookdetail_write_comment);
        et_bookdetail_write_comment.setFocusable(true);
        et_bookdetail_write_comment.setFocusableInTouchMode(true);
        et_bookdetail_write_comment.requestFocus();
        // parentID is set by every reply tap, so the hint names the author of the comment being
        // answered.
        if (parentID != 0) {
            et_bookdetail_write_comment.setHint("回复 " + parentnickName);
        } else {
            et_bookdetail_write_comment.setHint("写一条评论 温暖作者吧~");
        }
        InputMethodManager inputManager =
                (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput brings the keyboard up for the input that just requested focus.
        inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        TextView tv_bookdetail_cancle = (TextView) popup.findViewById(R.id.tv_bookdetail_cancle);
        tv_bookdetail_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                basePopupWindow.dismiss();
            }
        });
        ImageView iv_book_detail_send = (ImageView) popup.findViewById(R.id.iv_book_detail_send);
        iv_book_detail_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty text only shows a toast and leaves the popup open.
                String input_content = et_bookdetail_write_comment.getText().toString();
                if (TextUtils.isEmpty(input_content)) {
                    ToastUtils.showSingleToast("请填写内容");
                } else {
                    myrecycer_layout_comment.showLoading();
                    // book_id_replay picks the endpoint: 0 sends a forum post to
                    // bbsTopic_id_replay, otherwise a comment on the book. parentID and
                    // parentnickName are passed to both.
                    if (book_id_replay == 0) {
                        //回复论坛
                        boolean addbbspost = Utils.addbbspost(mContext, input_content, bbsTopic_id_replay, et_bookdetail_write_comment, parentID, parentnickName);
                        // Whatever the result, the list returns to its content view and the popup
                        // closes.
                        if (addbbspost) {
                            myrecycer_layout_comment.showContent();
                            basePopupWindow.dismiss();
                        } else {
                            myrecycer_layout_comment.showContent();
                            basePopupWindow.dismiss();
                        }
                    } else {
                        //回复评论
                        Boolean isSuccess = Utils.sendComment(mContext, input_content, book_id_replay, et_bookdetail_write_comment, parentID, parentnickName);
                        if (isSuccess) {
                            myrecycer_layout_comment.showContent();
                            basePopupWindow.dismiss();
                        } else {
                            myrecycer_layout_comment.showContent();
                            basePopupWindow.dismiss();
                        }
                    }

                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
