/*
 * Shows one book's detail page: a pull-to-refresh list whose header holds the book info and whose
 * rows are the latest replies, with buttons to read, open the catalog, add to the shelf, like,
 * follow, share, reward, report and comment. Loading is chained. initreplay fetches the replies,
 * and a non-null positive answer with a non-null list calls initdata, which fetches the book info
 * and then runs setdata to fill the header and wire the buttons that need it. Fields carry state
 * between these steps: infoBean gates reading and the catalog, parentID picks a top-level comment
 * or a reply, and isshowerror decides whether a failed load shows the error view or keeps the
 * content. One BasePopupWindow, anchored on the main layout, is reused for the comment, reward and
 * report sheets.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.activity;

import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;
import cn.jiguang.analytics.android.api.CountEvent;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.lzy.okgo.cache.CacheMode;
import com.mrzk.transitioncontroller.controller.animationUtils.TransitionController;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.adapter.BookReplayAdapter;
import selvenix.cn.it.picliu.fanyu.selvenix.adapter.PopReChargeAdapter;
import selvenix.cn.it.picliu.fanyu.selvenix.adapter.PopSelectAdapter;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseViewHolder;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.BaseRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.Basebean;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.BookinfoRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.FriendsRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.RePlayRes;
import selvenix.cn.it.picliu.fanyu.selvenix.http.IHttpCallBack;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.BookManager;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.MainManager;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.MyManager;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.NewsManager;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.PayManager;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.SPUtils;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.ToastUtils;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.Utils;
import selvenix.cn.it.picliu.fanyu.selvenix.view.BasePopupWindow;
import selvenix.cn.it.picliu.fanyu.selvenix.view.ExpandableTextView;
import selvenix.cn.it.picliu.fanyu.selvenix.view.MYXRecyclerContentLayout;
import selvenix.cn.it.picliu.fanyu.selvenix.view.ToastAdd;

/**
 * Also listens to layout changes of the main layout, so that a large jump of its bottom edge can
 * be treated as the soft keyboard opening or closing.
 */
public class BookDetailActivity extends BaseActivity implements View.OnLayoutChangeListener {


    private MYXRecyclerContentLayout myrecycer_bookdetail;
    private List<BookinfoRes.InfoBean> info;
    private TextView tv_book_detail_bookname, tv_book_detail_authorname, tv_book_detail_bookstatu, tv_book_detail_style, tv_bookdetail_thumbnum, tv_earname;
    private TextView tv_bookdetail_chapter_info, tv_bookdetail_chapter_updatatime, tv_bookdetail_replay_count, tv_bookdetail_enterera;
    private ImageView iv_book_detail_facebook, iv_book_detail_attention, iv_bookdetail_islike, iv_bookdetail_eranpic, iv_bookdetail_reward, lv_bookdetail_fanslist, iv_singo_witer_head, iv_bookdetail_addshelves_status;
    private TextView head_content, tv_bookdetail_addshelves_status, tv_singo_witer_name, tv_singo_witer_lvl, tv_singo_witer_underwrite;
    private LinearLayout lin_bookdetail_thumb, ll_bookdetail_fanslist, ll_bookdetail_share, ll_bookdetail_reward;
    private String authorName;
    private ExpandableTextView textMoreTextView;
    private XRecyclerView recyclerView;
    private List<View> headerViewList;
    private List<View> footerViewList;
    /**
     * parentID is 0 for a top-level comment and otherwise holds the id of the reply being
     * answered. keyHeight is a third of the screen height and is the jump size that counts as a
     * keyboard change. The field user_id is set in setdata and read later by the follow and avatar
     * click handlers.
     */
    private int isFocus, book_id, author_id, chaptercount, user_id, commentCount, worksType_id, userType, parentID, topicid, keyHeight;
    private String updatetime, bookName, bookname, bookDesc, type;
    private RelativeLayout rel_singo_writer_layout, rel_bookdetail_noreplay, rl_bookdetail_enter, rel_bookdetail_enter_replay, rel_repaly_hint, rel_bookdetail_catalog;
    private LinearLayout lin_replay_null, lin_replay_not_null;
    private List<RePlayRes.InfoBean> rePlayResInfo;
    private BookinfoRes.InfoBean infoBean;
    private BookReplayAdapter replayAdapter;
    private boolean isliuji;
    private SmartRefreshLayout smart_refresh_bookdetail;
    private Uri bookphoto;
    private String parentnickName;
    private ActivityOptions options;
    private MYXRecyclerContentLayout pop_reward_select;
    private TextView tv_popup_balance_count;
    /**
     * Shared by the comment, reward, report and balance sheets; each opening replaces its content
     * view, so only one of them can be shown at a time.
     */
    private BasePopupWindow basePopupWindow;
    /**
     * The root layout (ll_bookdetail_main). It anchors every sheet at the bottom and feeds
     * onLayoutChange for keyboard detection; it is set in inithead.
     */
    private RelativeLayout popupwindow;
    private List<String> pop_selec_str;
    /**
     * Report reasons listed in the report sheet; the tapped position plus one is sent to the
     * server, so the third entry is sent as reason 3.
     */
    private String[] selec_str = {"广告垃圾信息", "有抄袭行为", "违法乱纪内容", "不友善内容"};
    /**
     * False until the first non-null reply response; initreplay passes its negation, so the first
     * request gets true and later ones get false.
     */
    private Boolean iscahce = false;
    /**
     * infoiscache works like iscahce for the book-info request. isshowerror turns true once book
     * info has arrived, after which failures keep the content instead of showing the error view; a
     * pull-to-refresh sets it back to false.
     */
    private Boolean infoiscache = false, isshowerror = false;
    /**
     * Reward choices shown in the reward grid; rewardbook multiplies the chosen value by 100
     * before comparing it with the balance.
     */
    private int[] coins = {1, 6, 12, 25, 98, 648};
    /**
     * Text of the last reward choice, parsed as an int in rewardbook; it starts at "1" so a reward
     * with no tap uses the first coin value.
     */
    private String rmb = "1";
    private List<Basebean> integers;
    /**
     * Balance read by getMyCoin; it stays 0 until that request succeeds, so rewardbook sees a 0
     * balance before then.
     */
    private int usersinfoPoint;
    /**
     * Input field of the current comment sheet. It is replaced each time showreplaypop inflates a
     * new sheet and stays null until the first sheet opens, which onLayoutChange checks for.
     */
    private EditText et_bookdetail_write_comment;


    @Override
    protected void onResume() {
        // Reloads replies and, through them, the book info on every resume, so counts and states
        // changed on other screens show up on return. initreplay declares Exception, hence the
        // catch.
        super.onResume();
        try {
            initreplay();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getLayoutId() {

        return R.layout.activity_bookdetail;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void iniData() {
        // 0 is used when the extra is absent, and that 0 is then sent with every request.
        book_id = getIntent().getIntExtra("book_id", 0);


        Log.i("book_id", book_id + "            BookDetailActivity");
        // Order matters: initaddshelves looks up the shelf views before initlayout, initlayout
        // builds the list that initreplay later fills, and initreward builds the list the reward
        // sheet shows.
        initread();
        initwrite();
        initaddshelves();
        initlayout();
        initfresh();
        initreward();
    }

    /**
     * Turns each coin value into a Basebean whose text is the number, e.g. 25 becomes "25", in the
     * same order as coins, for PopReChargeAdapter.
     */
    private void initreward() {
        integers = new ArrayList<>();
        for (int i = 0; i < coins.length; i++) {

            Basebean basebean = new Basebean();
            basebean.setText(coins[i] + "");
            integers.add(basebean);
        }
    }

    private void initfresh() {
        smart_refresh_bookdetail = findViewById(R.id.smart_refresh_bookdetail);
        // A pull reloads the reply list, and through it the book info.
        smart_refresh_bookdetail.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                try {
                    initreplay();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Cleared after the reload is issued, so a failure of this refresh shows the error
                // view even when content was already on screen.
                isshowerror = false;
            }
        });
        // Only pull-to-refresh is enabled; this page does not page through more replies.
        smart_refresh_bookdetail.setEnableLoadMore(false);

    }

    private void initaddshelves() {
        // initbookinfo does the same lookup; whichever runs first finds the view and the other
        // keeps it.
        if (tv_bookdetail_addshelves_status == null) {
            tv_bookdetail_addshelves_status = findViewById(R.id.tv_bookdetail_addshelves_status);
        }
        if (iv_bookdetail_addshelves_status == null) {
            iv_bookdetail_addshelves_status = findViewById(R.id.iv_bookdetail_addshelves_status);
        }
        LinearLayout lin_bookdetail_addbookshelves = findViewById(R.id.lin_bookdetail_addbookshelves);
        lin_bookdetail_addbookshelves.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rapid repeat taps are rejected with a toast instead of sending a second shelf
                // request.
                if (!Utils.isFastDoubleClick()) {
                    CountEvent Bookshelf = new CountEvent("加入书架");
                    Bookshelf.addKeyValue("加入书架", "图书详情");
                    JAnalyticsInterface.onEvent(mContext, Bookshelf);
                    BookManager.addshelf(book_id, 0.255f, new IHttpCallBack<BaseRes>() {
                        @Override
                        public void onSuccess(BaseRes baseRes) {
                            if (baseRes == null) {
                                ToastUtils.showSingleToast("网络连接失败，错误代码-1");
                            } else {
                                int status = baseRes.getStatus();
                                String status_msg = baseRes.getStatus_msg();
                                // A positive status gives the button the same "in shelf" text,
                                // grey colour and icon that setdata uses when isInShelf is 1;
                                // otherwise the server message is shown and the button is
                                // unchanged.
                                if (status > 0) {
                                    ToastAdd.createToastConfig(0).ToastShow(mContext, null, "加入书架成功", 0);
                                    tv_bookdetail_addshelves_status.setText("已存入书架");
                                    tv_bookdetail_addshelves_status.setTextColor(Color.parseColor("#cccccc"));
                                    iv_bookdetail_addshelves_status.setImageResource(R.drawable.add_to_bed);
                                } else {
                                    ToastAdd.createToastConfig(0).ToastShow(mContext, null, status_msg, 0);
                                }

                            }
                        }

                        @Override
                        public void onError(Throwable ex) {
                            // A failed request is only logged; the user sees no toast.
                            Log.i("status", ex.toString() + "");
                        }
                    });
                } else {

                    ToastUtils.showSingleToast("请不要操作那么快");
                }

            }
        });
    }

    private void initwrite() {
        LinearLayout lin_bookdetail_write_replay = findViewById(R.id.lin_bookdetail_write_replay);
        lin_bookdetail_write_replay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showreplaypop();

            }
        });
    }

    /**
     * Opens the comment sheet at the bottom of the page with its field focused; the hint shows
     * whether the text will be a reply to parentnickName or a new top-level comment.
     */
    private void showreplaypop() {

        if (basePopupWindow == null) {
            basePopupWindow = new BasePopupWindow(mContext);
        }

        // A fresh sheet layout is inflated on each call, so et_bookdetail_write_comment always
        // points at the field now on screen.
        View popup = getLayoutInflater().inflate(R.layout.popup_write_replay, null);
        basePopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        basePopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        basePopupWindow.setAnimationStyle(1);
        basePopupWindow.setBackgroundDrawable(new BitmapDrawable());
        basePopupWindow.setFocusable(true);
        basePopupWindow.setOutsideTouchable(true);
        basePopupWindow.setContentView(popup);
        basePopupWindow.showAtLocation(popupwindow, Gravity.BOTTOM, 0, 0);
        et_bookdetail_write_comment = (EditText) popup.findViewById(R.id.et_bookdetail_write_comment);
        et_bookdetail_write_comment.setFocusable(true);
        et_bookdetail_write_comment.setFocusableInTouchMode(true);
        et_bookdetail_write_comment.requestFocus();
        // parentID was set by tapping a reply row; onLayoutChange sets it back to 0 when the
        // keyboard closes.
        if (parentID != 0) {
            et_bookdetail_write_comment.setHint("回复 " + parentnickName);
        } else {
            et_bookdetail_write_comment.setHint("写一条评论 温暖作者吧~");
        }
        InputMethodManager im = (InputMethodManager) mContext.getSystemService(INPUT_METHOD_SERVICE);
        // Toggles the soft keyboard; with the field just focused this brings it up together with
        // the sheet.
        im.toggleSoftInput(0, 2);
        TextView tv_bookdetail_cancle = popup.findViewById(R.id.tv_bookdetail_cancle);
        tv_bookdetail_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                basePopupWindow.dismiss();
            }
        });
        ImageView iv_book_detail_send = popup.findViewById(R.id.iv_book_detail_send);
        iv_book_detail_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String input_content = et_bookdetail_write_comment.getText().toString();

                // Only a zero-length text is refused; text made of spaces passes this check and is
                // sent.
                if (TextUtils.isEmpty(input_content)) {
                    ToastUtils.showSingleToast("请填写内容");
                } else {
                    // The reply list shows its loading view until the answer or the reply
                    // reload replaces it.
                    myrecycer_bookdetail.showLoading();
                    sendComment(input_content);
                }
            }
        });
    }

    /**
     * Posts the text as a comment on book_id, or as a reply when parentID is non-zero, and updates
     * the list state from the answer.
     */
    private void sendComment(String input_content) {
        Log.d("sendComment", "book_id=" + book_id + "   parentID=" + parentID);
        BookManager.commentbook(book_id, parentID, input_content, new IHttpCallBack<BaseRes>() {
            @Override
            public void onSuccess(BaseRes baseRes) throws Exception {
                if (baseRes == null) {
                    ToastUtils.showSingleToast("网络连接失败，错误代码-1");
                    myrecycer_bookdetail.showContent();
                } else {
                    // On success the field is cleared and the sheet closed before the reload, and
                    // the reload chain (initreplay, then initdata) is what replaces the loading
                    // view with content.
                    if (baseRes.getStatus() > 0) {
                        et_bookdetail_write_comment.setText("");
                        basePopupWindow.dismiss();
                        ToastAdd.createToastConfig(0).ToastShow(mContext, null, "评论成功", 0);
                        initreplay();
                    } else {
                        ToastUtils.showSingleToast(baseRes.getStatus_msg());
                        // A non-positive status shows the server message and brings back the
                        // content; the sheet stays open with the text kept.
                        myrecycer_bookdetail.showContent();
                    }
                }
            }

            @Override
            public void onError(Throwable ex) {
                ToastUtils.showSingleToast("网络错误");
                // A transport error switches the list to the error view, whose tap handler
                // reloads.
                myrecycer_bookdetail.showError();
            }
        });
    }

    /**
     * Wires the read button. It opens ReadBookActivity only after setdata has set infoBean and
     * only when the book reports a non-zero size.
     */
    private void initread() {
        LinearLayout lin_gotoreadbook = findViewById(R.id.lin_gotoreadbook);
        lin_gotoreadbook.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onClick(View view) {
                // infoBean is null until the first book-info load succeeds, so an early tap shows
                // the same "no content" toast as an empty book.
                if (infoBean != null) {
                    if (infoBean.getSizeCount() == 0) {

                        ToastAdd.createToastConfig(0).ToastShow(mContext, null, "这本书还没有内容呢~", 0);
                    } else {

                        // The extras carry what the reader needs without another request: cover,
                        // id, name, comment count, user type, like state, like count and
                        // description.
                        Intent intent = new Intent(mContext, ReadBookActivity.class);
                        intent.putExtra("image", "" + bookphoto);
                        intent.putExtra("book_id", book_id);
                        intent.putExtra("bookName", bookName);
                        intent.putExtra("commentCount", commentCount);
                        intent.putExtra("userType", userType);
                        intent.putExtra("IsSupport", infoBean.getIsSupport());
                        intent.putExtra("ThumbsupNum", infoBean.getThumbsupNum());
                        intent.putExtra("bookDesc", bookDesc);

                        // Starts the reader with a transition from the cover image to the view
                        // with id iv_test.
                        TransitionController.getInstance().startActivity(BookDetailActivity.this, intent, iv_book_detail_facebook, R.id.iv_test);

                    }
                }else {
                    ToastAdd.createToastConfig(0).ToastShow(mContext, null, "这本书还没有内容呢~", 0);
                }
            }
        });

        // The shared header layout has a bottom divider that this page hides.
        View view = findViewById(R.id.view_comment_head_linebt);
        view.setVisibility(View.GONE);
    }

    /**
     * Builds the reply list with loading and error views, attaches the header and footer, then
     * wires their child views. The steps run in order because each needs what the previous ones
     * created.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void initlayout() {
        myrecycer_bookdetail = findViewById(R.id.myrecycer_bookdetail);
        // The loading view is set and shown first, so the page shows progress until initdata or a
        // failure handler switches it.
        myrecycer_bookdetail.loadingView(View.inflate(mContext, R.layout.view_loading, null));
        myrecycer_bookdetail.showLoading();
        View view = myrecycer_bookdetail.errorView(View.inflate(mContext, R.layout.view_error, null));
        LinearLayout lin_view_error = view.findViewById(R.id.lin_view_error);
        // Tapping the error view reloads and goes back to the loading view.
        lin_view_error.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    initreplay();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                myrecycer_bookdetail.showLoading();
            }
        });
        // keyHeight example: a 1920-pixel screen gives 640, so only layout jumps larger than 640
        // pixels count as the keyboard in onLayoutChange.
        int screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        keyHeight = screenHeight / 3;

        recyclerView = myrecycer_bookdetail.getRecyclerView();
        recyclerView.verticalLayoutManager(mContext);
        if (replayAdapter == null) {
            replayAdapter = new BookReplayAdapter(mContext);
        }


        // Tapping a reply row makes the next comment a reply to that row: its id and nickname are
        // stored before the sheet opens, so the hint names that user.
        replayAdapter.setRecItemClick(new RecyclerItemCallback<RePlayRes.InfoBean, BaseViewHolder>() {
            @Override
            public void onItemClick(int position, RePlayRes.InfoBean model, int tag, BaseViewHolder holder) {
                super.onItemClick(position, model, tag, holder);
                parentID = model.getId();
                parentnickName = model.getNickName();
                showreplaypop();

            }
        });
        recyclerView.setAdapter(replayAdapter);

        // The book-info header and the footer are each added at index 0; initbookinfo and initfoot
        // then read them back with get(0), so these lines must come first.
        recyclerView.addHeaderView(0, View.inflate(mContext, R.layout.bookdetail_info, null));
        recyclerView.addFooterView(0, View.inflate(mContext, R.layout.bookdetail_footlayout, null));
        headerViewList = recyclerView.getHeaderViewList();
        footerViewList = recyclerView.getFooterViewList();


        // initbookinfo must run before initcatalog, because rel_bookdetail_catalog is looked up
        // there. initscroll needs recyclerView, which is set above.
        initbookinfo();
        initfoot();
        initscroll();
        initcatalog();
    }

    /**
     * The catalog button does nothing until infoBean is loaded; afterwards it opens
     * BookCataLogActivity with the book's id, name, cover, user type and like data.
     */
    private void initcatalog() {
        rel_bookdetail_catalog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (infoBean != null) {
                    Intent intent = new Intent(mContext, BookCataLogActivity.class);
                    intent.putExtra("book_id", book_id);
                    intent.putExtra("bookName", bookName);
                    intent.putExtra("bookphoto", "" + bookphoto);
                    intent.putExtra("userType", userType);
                    intent.putExtra("IsSupport", infoBean.getIsSupport());
                    intent.putExtra("ThumbsupNum", infoBean.getThumbsupNum());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * First step of the load chain: fetches the reply list of book_id and, when a non-null list
     * comes back with a positive status, requests the book info. The replies are kept in
     * rePlayResInfo and only reach the adapter in initdata.
     */
    private void initreplay() throws Exception {
        // FIRST_CACHE_THEN_REQUEST can call onSuccess with a cached answer and again with the
        // server answer, so the chain below may run twice for one call.
        BookManager.getbookreplylist(!iscahce, CacheMode.FIRST_CACHE_THEN_REQUEST, book_id, 1, 3, new IHttpCallBack<RePlayRes>() {
            @Override
            public void onSuccess(RePlayRes rePlayRes) throws Exception {
                if (rePlayRes == null) {
                    ToastUtils.showSingleToast("网络连接失败，错误代码-1");
                    finishFailedLoad();
                } else {
                    // Set for any non-null answer, so later calls pass false as the first
                    // argument.
                    iscahce = true;
                    if (rePlayRes.getStatus() > 0) {
                        rePlayResInfo = rePlayRes.getInfo();
                        // A null list with a positive status ends here: the book info is not
                        // requested and the loading view and refresh state are left as they are.
                        if (rePlayResInfo != null) {
                            initdata();
                        }
                    } else {

                        // A non-positive status stops the refresh spinner. Content already shown
                        // stays; otherwise the error view appears.
                        ToastUtils.showSingleToast(rePlayRes.getStatus_msg());
                        finishFailedLoad();
                    }
                }
            }

            @Override
            public void onError(Throwable ex) {
                // Before any book info has arrived the error view replaces the loading view;
                // afterwards the content stays and only the refresh spinner stops.
                if (isshowerror == false){
                    myrecycer_bookdetail.showError();
                }
                smart_refresh_bookdetail.finishRefresh();
            }
        });
    }

    /**
     * Finds the era entry and the "all replies" entry in the footer added in initlayout. The era
     * views are hidden or labelled later in setdata.
     */
    private void initfoot() {

        View view = footerViewList.get(0);
        iv_bookdetail_eranpic = view.findViewById(R.id.iv_bookdetail_eranpic);
        tv_earname = view.findViewById(R.id.tv_earname);
        tv_bookdetail_enterera = view.findViewById(R.id.tv_bookdetail_enterera);
        rl_bookdetail_enter = view.findViewById(R.id.rl_bookdetail_enter);
        // worksType_id is read when the tap happens, so before setdata runs the page opens with
        // worksType_id 0.
        tv_bookdetail_enterera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, BigEventsActivity.class);
                intent.putExtra("worksType_id", worksType_id);
                startActivity(intent);
            }
        });
        rel_bookdetail_enter_replay = view.findViewById(R.id.rel_bookdetail_enter_replay);
        rel_bookdetail_enter_replay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The reply screen gets the id under the key "bookid", unlike the "book_id" key
                // used for the other screens opened here.
                Intent intent = new Intent(mContext, BookReplayActivity.class);
                intent.putExtra("bookid", book_id);
                startActivity(intent);
            }
        });
    }

    /**
     * Wires sharing with the book's name, id, description and cover. It is called from setdata, so
     * the share button does nothing until book info has loaded.
     */
    private void initClick() {

        ll_bookdetail_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Utils.showShare(mContext, null, true, bookName, "bookinfo", book_id, bookDesc, "图书详情", "" + bookphoto, 1);

            }
        });
    }

    /**
     * Looks up all header views from the inflated bookdetail_info, including the single-writer
     * panel through initsingoinfo, and opens the comment sheet on the reply hint. It stores views
     * only; setdata fills them.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void initbookinfo() {

        View view = headerViewList.get(0);
        initsingoinfo(view);
        iv_bookdetail_islike = view.findViewById(R.id.iv_bookdetail_islike);
        iv_book_detail_facebook = view.findViewById(R.id.iv_book_detail_facebook);
        tv_book_detail_bookname = view.findViewById(R.id.tv_book_detail_bookname);
        tv_book_detail_authorname = view.findViewById(R.id.tv_book_detail_authorname);
        tv_book_detail_bookstatu = view.findViewById(R.id.tv_book_detail_bookstatu);
        tv_book_detail_style = view.findViewById(R.id.tv_book_detail_style);
        tv_bookdetail_thumbnum = view.findViewById(R.id.tv_bookdetail_thumbnum);
        tv_bookdetail_chapter_info = view.findViewById(R.id.tv_bookdetail_chapter_info);
        tv_bookdetail_chapter_updatatime = view.findViewById(R.id.tv_bookdetail_chapter_updatatime);
        tv_bookdetail_replay_count = view.findViewById(R.id.tv_bookdetail_replay_count);
        lin_replay_null = view.findViewById(R.id.lin_replay_null);
        rel_bookdetail_noreplay = view.findViewById(R.id.rel_bookdetail_noreplay);
        lin_replay_not_null = view.findViewById(R.id.lin_replay_not_null);
        rel_repaly_hint = view.findViewById(R.id.rel_repaly_hint);
        rel_repaly_hint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showreplaypop();
            }
        });
        rel_singo_writer_layout = view.findViewById(R.id.rel_singo_writer_layout);
        iv_bookdetail_reward = view.findViewById(R.id.iv_bookdetail_reward);
        lv_bookdetail_fanslist = view.findViewById(R.id.lv_bookdetail_fanslist);
        textMoreTextView = view.findViewById(R.id.textMoreTextView);
        lin_bookdetail_thumb = view.findViewById(R.id.lin_bookdetail_thumb);
        // Normally already set by initaddshelves, which runs earlier in iniData.
        if (tv_bookdetail_addshelves_status == null) {
            tv_bookdetail_addshelves_status = findViewById(R.id.tv_bookdetail_addshelves_status);
        }
        if (iv_bookdetail_addshelves_status == null) {
            iv_bookdetail_addshelves_status = findViewById(R.id.iv_bookdetail_addshelves_status);
        }
        ll_bookdetail_fanslist = view.findViewById(R.id.ll_bookdetail_fanslist);
        ll_bookdetail_share = view.findViewById(R.id.ll_bookdetail_share);
        ll_bookdetail_reward = view.findViewById(R.id.ll_bookdetail_reward);
        rel_bookdetail_catalog = view.findViewById(R.id.rel_bookdetail_catalog);
    }

    /**
     * Second step of the load chain, called from initreplay: fetches the book info and, when a
     * non-empty-checked list with a positive status comes back, puts the stored replies into the
     * adapter and runs setdata. Replies and header therefore appear together.
     */
    private void initdata() throws Exception {
        BookManager.getbookinfo(!infoiscache, CacheMode.FIRST_CACHE_THEN_REQUEST, book_id, 3, new IHttpCallBack<BookinfoRes>() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onSuccess(BookinfoRes bookinfoRes) {
                if (bookinfoRes == null) {
                    ToastUtils.showSingleToast("网络连接失败，错误代码-1");
                    finishFailedLoad();
                } else {
                    // Any non-null answer counts as loaded, so from now on failures keep the
                    // content instead of showing the error view.
                    infoiscache = true;
                    isshowerror = true;
                    if (bookinfoRes.getStatus() > 0) {
                        info = bookinfoRes.getInfo();
                        if (info != null) {
                            chaptercount = bookinfoRes.getChaptercount();
                            updatetime = bookinfoRes.getUpdatetime();

                            // rePlayResInfo was set by the initreplay call that started this
                            // request.
                            replayAdapter.setData(rePlayResInfo);

                            setdata();
                        }
                    } else {
                        ToastUtils.showSingleToast("网络错误");

                    }
                    // Reached for any non-null answer, including a non-positive status, so the
                    // loading view is replaced even when only the "网络错误" toast was shown.
                    myrecycer_bookdetail.showContent();
                    smart_refresh_bookdetail.finishRefresh();
                }
            }

            @Override
            public void onError(Throwable ex) {
                ToastUtils.showSingleToast("网络错误");
                if (isshowerror == false){
                    myrecycer_bookdetail.showError();
                }
                smart_refresh_bookdetail.finishRefresh();
            }
        });
    }

    /**
     * Fills the header from the first book-info entry and wires every button that depends on it.
     * It expects rePlayResInfo to be non-null, which initreplay checks before this chain starts.
     */
    private void setdata() {
        if (rePlayResInfo.size() > 0) {
            lin_replay_null.setVisibility(View.GONE);
            lin_replay_not_null.setVisibility(View.VISIBLE);
        } else {
            lin_replay_null.setVisibility(View.VISIBLE);
            lin_replay_not_null.setVisibility(View.GONE);
        }


        // The empty-replies area opens the same comment sheet as the hint and the write button.
        rel_bookdetail_noreplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showreplaypop();
            }
        });

        if (info != null) {
            // Only the first entry is used; the list must hold at least one element here.
            infoBean = info.get(0);

            authorName = infoBean.getAuthorName();
            isFocus = infoBean.getIsFocus();
            author_id = infoBean.getAuthor_Id();
            // This local value is what the visibility checks below use; the field of the same name
            // is set separately a few lines later.
            int user_id = infoBean.getUser_Id();

            // A non-zero author_id hides the single-writer panel. With author_id 0 the panel shows
            // the user's round photo, nickname, level and signature.
            if (author_id != 0) {
                isliuji = true;
                rel_singo_writer_layout.setVisibility(View.GONE);
            } else {
                isliuji = false;

                rel_singo_writer_layout.setVisibility(View.VISIBLE);
                String userPhoto = infoBean.getUserPhoto();
                Uri imageUrl = Utils.getImageUrl(userPhoto);
                Utils.setRoundImage(iv_singo_witer_head, imageUrl);
                tv_singo_witer_name.setText(infoBean.getNickName());
                tv_singo_witer_lvl.setText(infoBean.getUserLevel());
                tv_singo_witer_underwrite.setText(infoBean.getUnderWrite());
            }
            // With both ids 0 there is no one to show, so the panel is hidden again after the else
            // branch made it visible.
            if (author_id == 0 && user_id == 0) {
                rel_singo_writer_layout.setVisibility(View.GONE);
            }
            // The report menu button is shown only when the book has a user id above 0.
            head_image.setVisibility(user_id > 0 ? View.VISIBLE : View.GONE);

            bookName = infoBean.getBookName();
            this.user_id = infoBean.getUser_Id();
            String bookPhoto = infoBean.getBookPhoto();
            double sizeCount = infoBean.getSizeCount();
            int isEnd = infoBean.getIsEnd();
            int isInShelf = infoBean.getIsInShelf();
            bookDesc = infoBean.getBookDesc();
            textMoreTextView.setText(bookDesc);

            iv_singo_witer_head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(mContext, UserInfoActivity.class);
                    intent.putExtra("userid", BookDetailActivity.this.user_id);
                    startActivity(intent);
                }
            });

            // isInShelf 1 shows the grey "in shelf" state, as after a successful add; any other
            // value shows the blue "add to shelf" button.
            if (isInShelf == 1) {
                tv_bookdetail_addshelves_status.setText("已存入书架");
                tv_bookdetail_addshelves_status.setTextColor(Color.parseColor("#cccccc"));
                iv_bookdetail_addshelves_status.setImageResource(R.drawable.add_to_bed);

            } else {
                tv_bookdetail_addshelves_status.setText("加入书架");
                tv_bookdetail_addshelves_status.setTextColor(ContextCompat.getColor(mContext, R.color.tv_text_blue));
                iv_bookdetail_addshelves_status.setImageResource(R.drawable.add_to_b);
            }
            bookphoto = Utils.getImageUrl(bookPhoto);
            Utils.loadCircleImage(mContext, bookphoto + "", iv_book_detail_facebook, R.drawable.loading_h, R.drawable.loading_h, 2);
            tv_book_detail_bookname.setText(bookName);
            tv_book_detail_bookname.setMovementMethod(ScrollingMovementMethod.getInstance());
            head_content.setText(bookName);

            if (authorName != null) {
                tv_book_detail_authorname.setText(authorName);
            } else {
                tv_book_detail_authorname.setText(infoBean.getNickName());
            }
            // sizeCount is a double, so the text reads e.g. "12.5万字 | 连载" and a whole value reads
            // "12.0万字"; isEnd 0 means ongoing and any other value means finished.
            if (isEnd == 0) {

                tv_book_detail_bookstatu.setText(sizeCount + "万字 | 连载");
                tv_bookdetail_chapter_info.setText("更新至" + chaptercount + "章");
            } else {
                tv_book_detail_bookstatu.setText(sizeCount + "万字 | 完结");
                tv_bookdetail_chapter_info.setText("完结" + chaptercount + "章");
            }
            tv_book_detail_style.setText(infoBean.getTypeTitle());


            worksType_id = infoBean.getParentWorksType_ID();
            Log.i("worksType_id", worksType_id + "");
            rl_bookdetail_enter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, BigEventsActivity.class);
                    intent.putExtra("worksType_id", worksType_id);
                    startActivity(intent);
                }
            });
            // "相关" is the default label. Values 1 to 6 pick an era name, 0 or above 6 hides the
            // era entry, and a negative value keeps the default label with the entry visible.
            type = "相关";
            if (worksType_id == 1) {
                type = "蛮荒";
            } else if (worksType_id == 2) {
                type = "仙侠";
            } else if (worksType_id == 3) {
                type = "都市";
            } else if (worksType_id == 4) {
                type = "星际";
            } else if (worksType_id == 5) {
                type = "修真";
            } else if (worksType_id == 6) {
                type = "末世";
            } else if (worksType_id == 0 || worksType_id > 6) {
                iv_bookdetail_eranpic.setVisibility(View.GONE);
                tv_earname.setVisibility(View.GONE);
                tv_bookdetail_enterera.setVisibility(View.GONE);
                rl_bookdetail_enter.setVisibility(View.GONE);
            }
            // The label is set in every case, also when the entry was hidden just above.
            tv_bookdetail_enterera.setText("进入" + type + "纪元");


            tv_bookdetail_thumbnum.setText(infoBean.getThumbsupNum() + "");
            // Shows the server's update time with the "更新于" prefix, formatted by Utils.
            Utils.setupdataDateTime(updatetime, tv_bookdetail_chapter_updatatime, "更新于");
            commentCount = infoBean.getCommentCount();
            tv_bookdetail_replay_count.setText(commentCount + "");
            String worksTypePhoto = infoBean.getWorksTypePhoto();
            String userPhoto = infoBean.getUserPhoto();
            Uri worksTypePhotoUrl = Utils.getImageUrl(worksTypePhoto);
            Utils.bindImage(mContext, worksTypePhotoUrl, iv_bookdetail_eranpic, R.drawable.loading_w, R.drawable.loading_w);
            userType = infoBean.getUserType();

            // For user types 1, 2, 4 and 5 the reward and fans buttons get disabled icons and no
            // click handlers in this call; every other type gets the reward sheet and the fans
            // list.
            if (userType == 1 || userType == 2 || userType == 4 || userType == 5) {

                iv_bookdetail_reward.setImageResource(R.drawable.undashang);
                lv_bookdetail_fanslist.setImageResource(R.drawable.nofans);

            } else {

                // Opens the reward sheet, a three-column grid of coin amounts, and loads the
                // balance; the grid shows its loading view until getMyCoin answers.
                ll_bookdetail_reward.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (basePopupWindow == null) {
                            basePopupWindow = new BasePopupWindow(mContext);
                        }

                        View popup = getLayoutInflater().inflate(R.layout.popupwindow_reward, null);
                        basePopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                        basePopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                        basePopupWindow.setAnimationStyle(1);
                        basePopupWindow.setBackgroundDrawable(new BitmapDrawable());
                        basePopupWindow.setFocusable(true);
                        basePopupWindow.setOutsideTouchable(true);
                        basePopupWindow.setContentView(popup);
                        basePopupWindow.showAtLocation(popupwindow, Gravity.BOTTOM, 0, 0);
                        tv_popup_balance_count = popup.findViewById(R.id.tv_popup_balance_count);
                        LinearLayout lin_readbook_reward = popup.findViewById(R.id.lin_readbook_reward);


                        pop_reward_select = popup.findViewById(R.id.pop_reward_select);
                        XRecyclerView recyclerView = pop_reward_select.getRecyclerView();
                        recyclerView.gridLayoutManager(mContext, 3);
                        pop_reward_select.loadingView(View.inflate(mContext, R.layout.view_loading, null));
                        pop_reward_select.showLoading();
                        // getMyCoin declares Exception; a failure here only prints the stack trace
                        // and the sheet stays open.
                        try {
                            getMyCoin();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        PopReChargeAdapter popReChargeAdapter = new PopReChargeAdapter(mContext);
                        recyclerView.setAdapter(popReChargeAdapter);
                        // Uses the Basebean list built once in initreward.
                        popReChargeAdapter.setData(integers);
                        popReChargeAdapter.setRecItemClick(new RecyclerItemCallback<Basebean, BaseViewHolder>() {
                            @Override
                            public void onItemClick(int position, Basebean model, int tag, BaseViewHolder holder) {
                                super.onItemClick(position, model, tag, holder);

                                int selectposition = position;
                                // Only the chosen value is stored; the amount is sent when the
                                // reward button below is pressed.
                                rmb = model.getText();
                                popReChargeAdapter.setselectposition(selectposition);
                                popReChargeAdapter.notifyDataSetChanged();


                            }

                        });
                        lin_readbook_reward.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                // The sheet closes before the balance check, so an insufficient
                                // balance opens the top-up sheet in its place.
                                basePopupWindow.dismiss();
                                rewardbook();


                            }
                        });

                    }
                });


                ll_bookdetail_fanslist.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, FansListActivity.class);
                        intent.putExtra("book_id", book_id);
                        startActivity(intent);
                    }
                });
            }
            // Sharing is wired only now, once bookName, bookDesc and bookphoto are known.
            initClick();
            iv_book_detail_attention.setSelected(infoBean.getIsFocus() == 1);
            Log.i("userType", userType + "");
            int isSupport = infoBean.getIsSupport();
            // isSupport 0 means not yet liked and shows the like icon; any other value shows the
            // liked icon.
            if (isSupport == 0) {
                iv_bookdetail_islike.setImageResource(R.drawable.like_xq);
            } else {
                iv_bookdetail_islike.setImageResource(R.drawable.dislike_xq);
            }
            lin_bookdetail_thumb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Sends 1 to like when isSupport is 0, otherwise 0 to unlike; the local state
                    // is changed only after a positive answer.
                    MainManager.thumbsupbook(book_id, (infoBean.getIsSupport() == 0 ? 1 : 0), new IHttpCallBack<BaseRes>() {
                        @Override
                        public void onSuccess(BaseRes baseRes) {
                            if (baseRes == null) {
                                ToastUtils.showSingleToast("网络连接失败！错误代码：-1");
                            } else {
                                if (baseRes.getStatus() > 0) {
                                    // Flips the state held in infoBean and moves the count by one,
                                    // e.g. 10 likes becomes 9 on unlike or 11 on like. Only the
                                    // like path records an analytics event.
                                    if (infoBean.getIsSupport() == 1) {
                                        infoBean.setIsSupport(0);
                                        infoBean.setThumbsupNum(infoBean.getThumbsupNum() - 1);
                                        iv_bookdetail_islike.setImageResource(R.drawable.like_xq);
                                        tv_bookdetail_thumbnum.setText(infoBean.getThumbsupNum() + "");
                                        ToastUtils.showSingleToast("取消点赞");
                                    } else {
                                        infoBean.setIsSupport(1);
                                        infoBean.setThumbsupNum(infoBean.getThumbsupNum() + 1);
                                        iv_bookdetail_islike.setImageResource(R.drawable.dislike_xq);
                                        ToastUtils.showSingleToast("点赞");
                                        tv_bookdetail_thumbnum.setText(infoBean.getThumbsupNum() + "");
                                        CountEvent thumbup = new CountEvent("点赞");
                                        thumbup.addKeyValue("点赞成功", "图书详情");
                                        JAnalyticsInterface.onEvent(mContext, thumbup);
                                    }

                                } else {
                                    ToastUtils.showSingleToast(baseRes.getStatus_msg());
                                }

                            }
                        }

                        @Override
                        public void onError(Throwable ex) {
                            ToastUtils.showSingleToast("网络错误");
                        }
                    });

                }
            });

            iv_book_detail_attention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends 0 to unfollow when isFocus is 1, otherwise 1 to follow; the button's
                    // selected state and infoBean follow the answer.
                    NewsManager.focususer(BookDetailActivity.this.user_id, infoBean.getIsFocus() == 1 ? 0 : 1, new IHttpCallBack<BaseRes>() {
                        @Override
                        public void onSuccess(BaseRes baseRes) {
                            if (baseRes == null) {
                                ToastUtils.showSingleToast("网络连接失败！错误代码：-1");
                            } else {
                                if (baseRes.getStatus() > 0) {
                                    if (infoBean.getIsFocus() == 1) {
                                        iv_book_detail_attention.setSelected(false);

                                        Log.i("isfouce", "" + infoBean.getIsFocus());
                                        infoBean.setIsFocus(0);
                                        String status_msg = baseRes.getStatus_msg();
                                        Log.i("status_msg", status_msg);
                                        ToastUtils.showSingleToast("取消关注");
                                    } else {
                                        iv_book_detail_attention.setSelected(true);
                                        infoBean.setIsFocus(1);
                                        String status_msg = baseRes.getStatus_msg();
                                        Log.i("status_msg", status_msg);
                                        ToastUtils.showSingleToast("关注");
                                    }
                                } else {
                                    ToastUtils.showSingleToast(baseRes.getStatus_msg());

                                }
                            }
                        }

                        @Override
                        public void onError(Throwable ex) {
                            ToastUtils.showSingleToast("网络异常");
                        }
                    });
                }
            });
        }

        // The "all replies" entry in the footer is shown only when at least one reply came back.
        if (rePlayResInfo.size() > 0) {
            rel_bookdetail_enter_replay.setVisibility(View.VISIBLE);
        } else {
            rel_bookdetail_enter_replay.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up the single-writer panel views and the follow button from the header view passed in
     * by initbookinfo.
     */
    private void initsingoinfo(View view) {
        iv_singo_witer_head = view.findViewById(R.id.iv_singo_witer_head);
        tv_singo_witer_name = view.findViewById(R.id.tv_singo_witer_name);
        tv_singo_witer_lvl = view.findViewById(R.id.tv_singo_witer_lvl);
        tv_singo_witer_underwrite = view.findViewById(R.id.tv_singo_witer_underwrite);
        iv_book_detail_attention = view.findViewById(R.id.iv_book_detail_attention);
    }

    @Override
    public String getActivityTitle() {

        // The title comes from the "bookname" extra; the header text later shows the name sent by
        // the server.
        bookname = getIntent().getStringExtra("bookname");
        return bookname;
    }

    private ImageView head_image;

    /**
     * Sets up the page header: the popup anchor, the report reason list, the title text faded in
     * by initscroll, and the report button. The scan button is hidden.
     */
    @Override
    public void inithead() {
        // The same layout anchors the sheets and, through this listener, reports the bottom-edge
        // jumps used for keyboard detection.
        popupwindow = findViewById(R.id.ll_bookdetail_main);
        popupwindow.addOnLayoutChangeListener(this);

        pop_selec_str = new ArrayList<>();
        for (String s : selec_str) {

            pop_selec_str.add(s);
        }
        head_content = findViewById(R.id.head_content);
        LinearLayout lin_comment_head_scan=findViewById(R.id.lin_comment_head_scan);
        lin_comment_head_scan.setVisibility(View.GONE);
        head_image = findViewById(R.id.head_image);
        head_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (basePopupWindow == null) {
                    basePopupWindow = new BasePopupWindow(mContext);
                }

                View popup = getLayoutInflater().inflate(R.layout.pop_pic_select, null);
                basePopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                basePopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                basePopupWindow.setAnimationStyle(1);
                basePopupWindow.setBackgroundDrawable(new BitmapDrawable());
                basePopupWindow.setFocusable(true);
                basePopupWindow.setOutsideTouchable(true);
                basePopupWindow.setContentView(popup);
                // showAtLocation needs an anchor, so without one the sheet is prepared but not
                // shown.
                if (popupwindow != null) {
                    basePopupWindow.showAtLocation(popupwindow, Gravity.BOTTOM, 0, 0);
                }

                ListView lv_pop_select = popup.findViewById(R.id.lv_pop_select);
                PopSelectAdapter popSelectAdapter = new PopSelectAdapter(mContext, pop_selec_str);
                lv_pop_select.setAdapter(popSelectAdapter);
                lv_pop_select.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Reports the book with reason position + 1, e.g. the first reason is sent
                        // as 1. The second argument is fixed at 0.
                        NewsManager.reportbadinfo(book_id, 0, position + 1, new IHttpCallBack<BaseRes>() {
                            @Override
                            public void onSuccess(BaseRes baseRes) {
                                if (baseRes == null) {
                                    ToastUtils.showSingleToast("网络连接失败！错误代码：-1");
                                } else {
                                    if (baseRes.getStatus() > 0) {
                                        ToastAdd.createToastConfig(0).ToastShow(mContext, null, "举报成功", 0);
                                    } else {
                                        ToastAdd.createToastConfig(0).ToastShow(mContext, null, baseRes.getStatus_msg(), 0);
                                    }
                                    // The sheet closes only after a non-null answer; on a null
                                    // answer or a transport error it stays open.
                                    basePopupWindow.dismiss();
                                }
                            }

                            @Override
                            public void onError(Throwable ex) {
                                ToastUtils.showSingleToast("网络错误");
                            }
                        });
                    }
                });
                RelativeLayout rel_pop_cancle = popup.findViewById(R.id.rel_pop_cancle);
                rel_pop_cancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        basePopupWindow.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Fades the header title in as the list scrolls, so the book name appears once the info header
     * moves out of view.
     */
    private void initscroll() {

        LinearLayout ll_head_main = findViewById(R.id.ll_head_main);
        // The height is read once here and kept for every later scroll event.
        final int linearLayoutHeight = ll_head_main.getHeight();

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                float alpha;

                // Example with a header height of 0: the base is 120, a scroll of 30 gives an
                // alpha of 0.25, and any scroll of 64 or more gives full opacity.
                int scollYHeight = getScollYHeight(true, 120);
                int baseHeight = 120 - linearLayoutHeight;
                if (scollYHeight >= 64) {
                    alpha = 1;
                } else {
                    alpha = scollYHeight / (baseHeight * 1.0f);
                }
                head_content.setAlpha(alpha);

            }

        });

    }

    /**
     * Estimates the scrolled distance by assuming every item above the first visible one has that
     * item's height. Neither parameter is used.
     */
    private int getScollYHeight(boolean hasHead, int headerHeight) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        int itemHeight = firstVisiableChildView.getHeight();
        // Example: first visible position 1, item height 300 and top -20 give 1 * 300 + 20 = 320;
        // position 0 with top -40 gives 40.
        return (position) * itemHeight - firstVisiableChildView.getTop();
    }

    /**
     * Treats a change of the root layout's bottom edge larger than keyHeight as the soft keyboard:
     * a shrink means it opened, a growth means it closed.
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

        // A bottom of 0 on either side comes from a layout not yet measured and is ignored, so the
        // first layout pass does not count as a keyboard change.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight)) {
            // soft keyboard shown: nothing to do
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)) {

            // When the keyboard closes, the pending reply target is dropped, so the next comment
            // is top-level and its hint says so.
            parentID = 0;
            if (et_bookdetail_write_comment != null) {
                et_bookdetail_write_comment.setHint("写一条评论 温暖作者吧~");
            }
        }

    }

    /**
     * Fetches the stored user's account without cache, keeps the balance in usersinfoPoint and
     * shows it in the reward sheet. tv_popup_balance_count and pop_reward_select must come from
     * the open sheet, so this is called only after that sheet is inflated.
     */
    public void getMyCoin() throws Exception {

        // The user id comes from shared preferences, with 0 when none is stored.
        int userid = (int) SPUtils.get(mContext, "userid", 0);
        MyManager.getuserbaseinfo(false, CacheMode.NO_CACHE, userid, new IHttpCallBack<FriendsRes>() {
            @Override
            public void onSuccess(FriendsRes friendsRes) {
                if (friendsRes == null) {
                    ToastUtils.showSingleToast("网络连接失败！错误代码：-1");
                } else {
                    if (friendsRes.getStatus() > 0) {
                        FriendsRes.UsersinfoBean usersinfo = friendsRes.getUsersinfo();
                        // The balance is kept for rewardbook's check. The grid leaves its loading
                        // view here or on a transport error.
                        usersinfoPoint = usersinfo.getLiuJMoney();
                        tv_popup_balance_count.setText(usersinfoPoint + "");
                        pop_reward_select.showContent();
                    } else {

                        ToastUtils.showSingleToast("网络错误");
                    }
                }

            }

            @Override
            public void onError(Throwable ex) {
                pop_reward_select.showContent();
                ToastUtils.showSingleToast("网络错误");

            }
        });
    }

    /**
     * Sends a reward of rmb times 100 when the balance covers it, otherwise opens the top-up
     * sheet. Example: choosing 6 means 600.0; a balance of 500 gives 500 - 600 < 0, so the top-up
     * sheet opens.
     */
    private void rewardbook() {
        // rmb holds a coin value from the grid or its default "1", so the parse gets a whole
        // number.
        double parseInt = Integer.parseInt(rmb) * 100.0;
        if (usersinfoPoint - parseInt >= 0 ){

            PayManager.rewardbook(book_id, parseInt, new IHttpCallBack<BaseRes>() {
                @Override
                public void onSuccess(BaseRes baseRes) {
                    if (baseRes == null) {
                        ToastUtils.showSingleToast("网络连接失败！错误代码：-1");
                    } else {
                        // The reward event is recorded for any non-null answer, before the status
                        // is checked.
                        CountEvent reward = new CountEvent("打赏");
                        reward.addKeyValue("打赏成功", "图书详情");
                        JAnalyticsInterface.onEvent(mContext, reward);
                        if (baseRes.getStatus() > 0) {
                            ToastAdd.createToastConfig(0).ToastShow(mContext, null, "打赏成功", 0);
                        } else {
                            ToastUtils.showSingleToast(baseRes.getStatus_msg());
                        }
                    }
                }

                @Override
                public void onError(Throwable ex) {
                    ToastUtils.showSingleToast("网络错误");
                }
            });
        }else {
            showerrorpop();
        }
    }
    /**
     * Shows a sheet saying the coin balance is too low, whose button opens SelvenixCoinActivity
     * and closes the sheet. A new window is created on each call and replaces the shared one.
     */
    private void showerrorpop() {

        if (basePopupWindow != null) {
            basePopupWindow = null;
        }
        basePopupWindow = new BasePopupWindow(mContext);

        View popup = getLayoutInflater().inflate(R.layout.error_shopping, null);
        basePopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        basePopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        basePopupWindow.setAnimationStyle(0);
        basePopupWindow.setBackgroundDrawable(new BitmapDrawable());
        basePopupWindow.setFocusable(true);
        basePopupWindow.setOutsideTouchable(true);
        basePopupWindow.setContentView(popup);
        basePopupWindow.setmShowAlpha(0.5f);
        basePopupWindow.showAtLocation(popupwindow, Gravity.BOTTOM, 0, 0);
        TextView tv_error = popup.findViewById(R.id.tv_error);
        tv_error.setText("您的六迹币不足");
        TextView tv_gotopay = popup.findViewById(R.id.tv_gotopay);
        tv_gotopay.setText("去充值");
        RelativeLayout fl_feedback_upload = (RelativeLayout) popup.findViewById(R.id.fl_feedback_upload);
        fl_feedback_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(mContext, SelvenixCoinActivity.class);
                startActivity(intent);
                basePopupWindow.dismiss();
            }
        });
    }

    /**
     * A failed load shows the error view while nothing has loaded yet, else the content again, and
     * ends the refresh.
     */
    private void finishFailedLoad() {
        if (isshowerror == false){
            myrecycer_bookdetail.showError();
        } else {
            myrecycer_bookdetail.showContent();
        }
        smart_refresh_bookdetail.finishRefresh();
    }
}
