/*
 * Shows the paged list of replies for one book and lets the user post a comment or a reply to an
 * existing one. iniData builds the views and adapter, loads page `index` of ten items through
 * BookManager, wires pull-to-refresh and load-more, and hooks up the send button. Fetching,
 * sending and refreshing share the page counter, the `isnext` flag, the reply total and
 * `parentID`. A successful send resets to page 1 and reloads. Tapping an item makes the next send
 * a reply to it, and a keyboard collapse, seen as a large layout height change, turns it back into
 * a plain comment.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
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

import java.util.List;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.adapter.BookReplayAdapter;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseViewHolder;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.BaseRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.RePlayRes;
import selvenix.cn.it.picliu.fanyu.selvenix.http.IHttpCallBack;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.BookManager;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.ToastUtils;
import selvenix.cn.it.picliu.fanyu.selvenix.view.MYXRecyclerContentLayout;
import selvenix.cn.it.picliu.fanyu.selvenix.view.ToastAdd;

/**
 * 评论列表页面
 */

public class BookReplayActivity extends BaseActivity implements View.OnLayoutChangeListener{

    private MYXRecyclerContentLayout myrecycer_repaly; //XrecyclerView加载控件
    private SmartRefreshLayout smart_repaly; //刷新控件
    private Intent intent;
    private BookReplayAdapter replayAdapter;

    private int bookid;//书籍id
    private int index = 1;//页码
    private List<RePlayRes.InfoBean> rePlayResInfo;//列表集合
    private int isnext;//是否有下一页 1为有 0为没有
    /**
     * Stays false until the first non-null list response, and its negation is passed as the first
     * argument of getbookreplylist.
     */
    private Boolean iscache = false;
    /**
     * Set once any response arrives so later request errors keep the current list visible instead
     * of the error view; pull-to-refresh clears it again.
     */
    private Boolean ishowerror = false;

    private int recordcount;//回复总数
    private EditText et_repaly;
    /**
     * Starts at 0 and is reset to 0 when the keyboard collapses; an item tap sets it to that
     * item's id.
     */
    private int parentID;//被回复评论的id
    /**
     * Derived from one third of the screen height, for example 1920 / 3 = 640 pixels.
     */
    private int keyHeight;//判断键盘弹出/收起的高度阀值

    @Override
    public int getLayoutId() {
        return R.layout.activity_replay;
    }

    @Override
    public void iniData() throws Exception{
        // initlayout must run first because it binds the list, refresh layout and adapter that the
        // callbacks of initdata use.
        initlayout();
        initdata();
        initfresh();
        initsend();
    }

    /**
     * 监听发送按钮
     */
    private void initsend() {
        LinearLayout lin_replay_send = findViewById(R.id.lin_replay_send);
        et_repaly = findViewById(R.id.et_repaly);
        //监听发送按钮
        lin_replay_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming makes whitespace-only input count as empty, so it is rejected with a
                // toast.
                String input_content = et_repaly.getText().toString().trim();
                if (TextUtils.isEmpty(input_content)) {
                    ToastUtils.showSingleToast("请您填写评论内容");
                } else {
                    sendMessage(input_content);
                }
            }
        });

    }

    //发送评论
    private void sendMessage(String input_content) {
        // Each failure path below restores the content view; the success path reloads the list,
        // which shows content when the request finishes.
        myrecycer_repaly.showLoading();
        BookManager.commentbook(bookid, parentID, input_content, new IHttpCallBack<BaseRes>() {
            @Override
            public void onSuccess(BaseRes baseRes) throws Exception {
                if (baseRes == null) {
                    ToastUtils.showSingleToast("网络连接失败！错误代码：-1");
                    myrecycer_repaly.showContent();
                } else {
                    // A positive status means the post was accepted; any other value shows the
                    // server's message.
                    if (baseRes.getStatus() > 0) {
                        //发表成功 清空文本框 刷新整个页面
                        et_repaly.setText("");
                        ToastAdd.createToastConfig(0).ToastShow(mContext,null,"评论成功",0);
                        //发表成功后隐藏虚拟键盘
                        InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        im.hideSoftInputFromWindow(et_repaly.getWindowToken(), 0);
                        //刷新数据
                        index = 1;
                        initdata();
                    } else {
                        ToastUtils.showSingleToast(baseRes.getStatus_msg());
                        myrecycer_repaly.showContent();
                    }

                }

            }
            @Override
            public void onError(Throwable ex) {
                ToastUtils.showSingleToast("网络错误");
                myrecycer_repaly.showContent();
            }
        });


    }

    /**
     * 刷新
     */
    private void initfresh() {
        smart_repaly.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) { //上拉加载
                // isnext comes from the latest response and is 0 before any response, so load-more
                // then only shows the no-more toast.
                if (isnext==1) {
                    index++;
                    try {
                        initdata();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else{
                    ToastUtils.showSingleToast("没有更多数据了");
                    // No request is made here, so the load-more spinner has to be stopped
                    // directly.
                    smart_repaly.finishLoadmore();
                }
            }
            @Override
            public void onRefresh(RefreshLayout refreshlayout) { //下拉重置
                // Clearing the flag lets a failed refresh show the error view again.
                ishowerror = false;
                index = 1;
                try {
                    initdata();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 初始化回复数据
     */
    private void initdata() throws Exception {
        // Requests page `index` with ten items per page using the cache-first-then-network mode.
        BookManager.getbookreplylist(!iscache, CacheMode.FIRST_CACHE_THEN_REQUEST, bookid, index, 10, new IHttpCallBack<RePlayRes>() {
            @Override
            public void onSuccess(RePlayRes rePlayRes) {
                if (rePlayRes == null) {
                    ToastUtils.showSingleToast("网络连接失败！错误代码：-1");
                    myrecycer_repaly.showContent();
                    smart_repaly.finishLoadmore();
                    smart_repaly.finishRefresh();
                } else {
                    iscache = true;
                    ishowerror = true;
                    if (rePlayRes.getStatus() > 0) {
                        isnext = rePlayRes.getIsnext();
                        recordcount = rePlayRes.getRecordcount();
                        rePlayResInfo = rePlayRes.getInfo();
                        if (rePlayResInfo != null) {
                            // Pages after the first are appended; page 1 replaces the whole list.
                            // A null info list leaves the adapter unchanged.
                            if (index > 1) {
                                replayAdapter.addData(rePlayResInfo);
                            } else {
                                replayAdapter.setData(rePlayResInfo);
                            }
                        }
                        // Rewrites the header with the updated recordcount.
                        getActivityTitle();
                    } else {
                        ToastUtils.showSingleToast(rePlayRes.getStatus_msg());
                    }
                    // Both spinners and the loading view are cleared whether the status was
                    // positive or not.
                    myrecycer_repaly.showContent();
                    smart_repaly.finishLoadmore();
                    smart_repaly.finishRefresh();
                }

            }
            @Override
            public void onError(Throwable ex) {
                // Rolls the page back so the next load-more asks for the same page again: if page
                // 3 fails, index returns to 2 and the next load-more requests 3.
                if (index > 1) index--;
                smart_repaly.finishLoadmore();
                smart_repaly.finishRefresh();
                // The error view replaces the list only before any response has arrived, or after
                // a pull-to-refresh cleared the flag.
                if (!ishowerror) {
                    myrecycer_repaly.showError();
                }
            }
        });

    }

    /**
     * 初始化布局
     */
    private void initlayout() {
        if (intent == null) {
            intent = getIntent();
        }
        // Falls back to book id 0 when the starting intent carries no "bookid" extra.
        bookid = intent.getIntExtra("bookid", 0);
        //获取屏幕高度
        int screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        //阀值设置为屏幕高度的1/3
        keyHeight = screenHeight / 3;
        //最外层布局
        RelativeLayout rel_replay_layout = findViewById(R.id.rel_replay_layout);
        // Layout changes of the outer layout are how this activity detects the soft keyboard
        // opening or closing.
        rel_replay_layout.addOnLayoutChangeListener(this);

        //评论列表控件
        myrecycer_repaly = findViewById(R.id.myrecycer_repaly);
        XRecyclerView recyclerView = myrecycer_repaly.getRecyclerView();
        recyclerView.verticalLayoutManager(mContext);
        smart_repaly = findViewById(R.id.smart_repaly);
        myrecycer_repaly.loadingView(View.inflate(mContext, R.layout.view_loading, null));
        myrecycer_repaly.showLoading();
        // The error view doubles as a retry button that reloads the current page.
        View errorview = myrecycer_repaly.errorView(View.inflate(mContext, R.layout.view_error, null));
        LinearLayout lin_view_error = errorview.findViewById(R.id.lin_view_error);
        lin_view_error.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retrying keeps `index` unchanged, so the failed page is requested again.
                myrecycer_repaly.showLoading();
                try {
                    initdata();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        //声明并调用adapter
        replayAdapter = new BookReplayAdapter(mContext);
        recyclerView.setAdapter(replayAdapter);
        replayAdapter.setRecItemClick(new RecyclerItemCallback<RePlayRes.InfoBean, BaseViewHolder>() {
            @Override
            public void onItemClick(int position, RePlayRes.InfoBean model, int tag, BaseViewHolder holder) {
                super.onItemClick(position, model, tag, holder);
                // The next sendMessage passes this id as the parent, making the post a reply to
                // this item.
                parentID = model.getId();
                String parentnickName = model.getNickName();
                et_repaly.setHint("回复" + parentnickName+":");
                et_repaly.setFocusable(true);
                et_repaly.setFocusableInTouchMode(true);//设置获取焦点
                et_repaly.requestFocus();
                //调起虚拟键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // toggleSoftInput opens the keyboard when it is hidden, so the user can type the
                // reply at once.
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }

        });
        //设置标题
        getActivityTitle();
    }

    @Override
    public String getActivityTitle() {
        TextView head_content = findViewById(R.id.head_content);
        // The returned text is the same string shown in the header.
        head_content.setText("全部评论("+recordcount+")");
        return "全部评论("+recordcount+")";
    }

    /**
     * 隐藏布局中所有与标题头部相关的控件
     */
    @Override
    public void inithead() {
        // Hides the header's scan area, finish text and image, which this page does not use.
        LinearLayout lin_comment_head_scan = findViewById(R.id.lin_comment_head_scan);
        lin_comment_head_scan.setVisibility(View.GONE);
        TextView tv_head_comment_finsh = findViewById(R.id.tv_head_comment_finsh);
        tv_head_comment_finsh.setVisibility(View.GONE);
        ImageView head_image = findViewById(R.id.head_image);
        head_image.setVisibility(View.GONE);
    }

    /**
     * 键盘收起时，恢复为评论书籍
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        //弹起时不处理
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyHeight) {
            return;
        }

        //收起时
        if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)) {
            // The bottom growing by more than keyHeight means the keyboard closed, so the next
            // send becomes a top-level comment with parent 0.
            parentID = 0;
            et_repaly.setHint("写一条评论 温暖作者吧~");
        }

    }

}
