/*
 * Shows one book's fan ranking: a paged list of fans, up to four top slots, the current user's fan
 * value and photo, and a popup for rewarding the book with coins. iniData reads the book id, asks
 * for the user's coin balance, wires the reward button, requests page 1 and sets up the list,
 * pull-to-refresh and the reward amounts. Paging state (index, isnext) is shared by the refresh
 * listener, initAdapterData and finishFailedLoad, and a failed load rolls the page back. In the
 * reward flow the user picks an amount in the popup, and rewardbook compares it (times 100) with
 * the fetched balance. It then either pays through PayManager and reloads page 1, or opens a
 * top-up popup that leads to SelvenixCoinActivity.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;
import cn.jiguang.analytics.android.api.CountEvent;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.lzy.okgo.cache.CacheMode;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.OnRefreshLoadmoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.adapter.FansListAdapter;
import selvenix.cn.it.picliu.fanyu.selvenix.adapter.PopReChargeAdapter;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseViewHolder;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.BaseRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.Basebean;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.FanslistRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.FriendsRes;
import selvenix.cn.it.picliu.fanyu.selvenix.http.IHttpCallBack;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.MainManager;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.MyManager;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.PayManager;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.SPUtils;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.ToastUtils;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.Utils;
import selvenix.cn.it.picliu.fanyu.selvenix.view.BasePopupWindow;
import selvenix.cn.it.picliu.fanyu.selvenix.view.MYXRecyclerContentLayout;
import selvenix.cn.it.picliu.fanyu.selvenix.view.ToastAdd;

public class FansListActivity extends BaseActivity {
    /**
     * Read from the "book_id" intent extra, 0 when absent, and sent with both the fan-list request
     * and the reward request.
     */
    private int bookid;
    /**
     * Passed inverted as the first argument of getfansnum; it turns true on any onSuccess, so only
     * requests made before the first response pass true.
     */
    private boolean cache = false;
    private List<View> headerViewList;
    private ImageView iv_topfanslist_image1;
    private ImageView iv_topfanslist_image2;
    private ImageView iv_topfanslist_image3;
    private ImageView iv_topfanslist_image4;
    private TextView tv_topfanslist_name1;
    private TextView tv_topfanslist_name2;
    private TextView tv_topfanslist_name3;
    private TextView tv_topfanslist_name4;
    private TextView tv_fanslist_fanscount;
    private MYXRecyclerContentLayout contentLayout_fanslist;
    private FansListAdapter fansListAdapter;
    /**
     * Current page, starting at 1: load-more raises it before requesting, refresh and a successful
     * reward reset it to 1, and a failed load-more lowers it again.
     */
    private int index = 1;
    private List<FanslistRes.ListBean> listBeen;
    private List<FanslistRes.InfoBean> info;
    private SmartRefreshLayout smart_refresh_fanslist;
    /**
     * Server flag copied from each successful page; only the value 1 lets load-more request
     * another page, and it stays 0 until the first response arrives.
     */
    private int isnext;
    private FanslistRes.InfoBean infoBean;
    private FanslistRes.InfoBean infoBean1;
    private FanslistRes.InfoBean infoBean2;
    private FanslistRes.InfoBean infoBean3;
    /**
     * Turns true after the first successful page, after which onError leaves the shown list in
     * place instead of switching to the error view.
     */
    private Boolean isshowerror = false;
    private ImageView iv_fanslist_user_image;
    /**
     * Anchor view for both popups; it is assigned when the reward popup opens, and showerrorpop is
     * reached only from that popup's button.
     */
    private View popupwindow;
    private BasePopupWindow basePopupWindow;
    /**
     * Reward amounts offered in the popup grid; the chosen one is kept as text in rmb and
     * multiplied by 100 in rewardbook.
     */
    private int[] coins = {1, 6, 12, 25, 98, 648};
    private List<Basebean> integers;
    /**
     * Defaults to "1", so rewarding without tapping a grid item sends 1 × 100 = 100.0.
     */
    private String rmb = "1";
    private int myrewardmoney;
    private TextView tv_popup_balance_count;
    private MYXRecyclerContentLayout pop_reward_select;
    /**
     * Balance from getLiuJMoney in getMyCoin; rewardbook checks the reward amount against it
     * before calling the server.
     */
    private int usersinfoPoint;
    private String userPhoto;

    @Override
    public int getLayoutId() {
        return R.layout.activity_fanslist;
    }

    @Override
    public void iniData() throws Exception {

        initgetIntent();
        getMyCoin();
        initClikc();
        initAdapterData();
        initAdapter();
        initfresh();
        initreward();
    }

    /**
     * Wraps each entry of coins in a Basebean whose text is the number, e.g. 25 becomes "25"; the
     * popup grid shows this list and rmb is read back from it.
     */
    private void initreward() {
        integers = new ArrayList<>();
        for (int i = 0; i < coins.length; i++) {
            Basebean basebean = new Basebean();
            basebean.setText("" + coins[i]);
            integers.add(basebean);
        }
    }

    /**
     * Load-more fetches the next page only when the last response set isnext to 1; otherwise it
     * finishes at once so the footer spinner stops.
     */
    private void initfresh() {
        smart_refresh_fanslist = (SmartRefreshLayout) findViewById(R.id.smart_refresh_fanslist);
        smart_refresh_fanslist.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                if (isnext == 1) {
                    // The page is raised before the request, and finishFailedLoad lowers it again
                    // if the request fails, so the same page is retried.
                    index++;
                    try {
                        initAdapterData();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtils.showSingleToast("没有更多数据");
                    smart_refresh_fanslist.finishLoadmore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts at page 1, which makes the success path replace the adapter
                // data instead of appending.
                index = 1;
                try {
                    initAdapterData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fills the top slots in order and stops at the first missing entry: a list of 2 fills slots 1
     * and 2 and leaves 3 and 4 untouched, entries past the fourth are ignored, and an empty list
     * changes nothing.
     */
    private void initTopLayout(List<FanslistRes.InfoBean> info) {
        int size = info.size();
        Log.i("size", size + "");

        if (info.size() != 0) {
            //头像控件
            infoBean = info.get(0);
            iv_topfanslist_image1 = (ImageView) findViewById(R.id.iv_topfanslist_image1);
            tv_topfanslist_name1 = (TextView) findViewById(R.id.tv_topfanslist_name1);
            // Only when both nickname and photo are empty strings does a slot get its placeholder
            // image and the "虚位以待" text; if just one is empty, the real values are still used.
            if (infoBean.getNickName().equals("") && infoBean.getUserPhoto().equals("")) {
                Log.i("infoBean", "infoBean.getNickName():" + infoBean.getNickName() + "||||||" + "infoBean.getUserPhoto():" + infoBean.getUserPhoto());
                iv_topfanslist_image1.setImageResource(R.drawable.m1);
                tv_topfanslist_name1.setText("虚位以待");
            } else {
                Log.i("infoBean", "infoBean.getNickName():" + infoBean.getNickName() + "||||||" + "infoBean.getUserPhoto():" + infoBean.getUserPhoto());
                Utils.setRoundImage(iv_topfanslist_image1, infoBean.getUserPhoto());
                tv_topfanslist_name1.setText(infoBean.getNickName());
            }
            if (info.size() != 1) {
                infoBean1 = info.get(1);
                iv_topfanslist_image2 = (ImageView) findViewById(R.id.iv_topfanslist_image2);
                tv_topfanslist_name2 = (TextView) findViewById(R.id.tv_topfanslist_name2);
                if (infoBean1.getNickName().equals("") && infoBean1.getUserPhoto().equals("")) {
                    iv_topfanslist_image2.setImageResource(R.drawable.m2);
                    tv_topfanslist_name2.setText("虚位以待");
                } else {
                    Utils.setRoundImage(iv_topfanslist_image2, infoBean1.getUserPhoto());
                    tv_topfanslist_name2.setText(infoBean1.getNickName());
                }
                if (info.size() != 2) {
                    infoBean2 = info.get(2);
                    iv_topfanslist_image3 = (ImageView) findViewById(R.id.iv_topfanslist_image3);
                    tv_topfanslist_name3 = (TextView) findViewById(R.id.tv_topfanslist_name3);
                    if (infoBean2.getNickName().equals("") && infoBean2.getUserPhoto().equals("")) {
                        iv_topfanslist_image3.setImageResource(R.drawable.m3);
                        tv_topfanslist_name3.setText("虚位以待");
                    } else {
                        Utils.setRoundImage(iv_topfanslist_image3, infoBean2.getUserPhoto());

                        tv_topfanslist_name3.setText(infoBean2.getNickName());
                    }
                    if (info.size() != 3) {
                        infoBean3 = info.get(3);
                        iv_topfanslist_image4 = (ImageView) findViewById(R.id.iv_topfanslist_image4);
                        tv_topfanslist_name4 = (TextView) findViewById(R.id.tv_topfanslist_name4);

                        if (infoBean3.getNickName().equals("") && infoBean3.getUserPhoto().equals("")) {

                            iv_topfanslist_image4.setImageResource(R.drawable.m4);
                            tv_topfanslist_name4.setText("虚位以待");
                        } else {

                            Utils.setRoundImage(iv_topfanslist_image4, infoBean3.getUserPhoto());
                            tv_topfanslist_name4.setText(infoBean3.getNickName());
                        }
                        if (info.size() == 4) {

                        } else {

                        }
                    }
                }
            }
        }
    }

    private void initgetIntent() {
        bookid = getIntent().getIntExtra("book_id", 0);
        Log.i("book_id", bookid + "");
    }

    /**
     * Each tap reuses one BasePopupWindow but inflates fresh content, so tv_popup_balance_count
     * and pop_reward_select are reassigned to the newest popup before getMyCoin's callback writes
     * into them.
     */
    private void initClikc() {
        tv_fanslist_fanscount = (TextView) findViewById(R.id.tv_fanslist_fanscount);

        LinearLayout ll_fanslist_reward = (LinearLayout) findViewById(R.id.ll_fanslist_reward);
        ll_fanslist_reward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FansListActivity.this.basePopupWindow == null) {
                    FansListActivity.this.basePopupWindow = new BasePopupWindow(FansListActivity.this);
                }
                popupwindow = findViewById(R.id.ll_fanslist_main);
                final View popup = getLayoutInflater().inflate(R.layout.popupwindow_reward, null);
                basePopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                basePopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                basePopupWindow.setAnimationStyle(1);
                basePopupWindow.setBackgroundDrawable(new BitmapDrawable());
                basePopupWindow.setFocusable(true);
                basePopupWindow.setOutsideTouchable(true);
                basePopupWindow.setContentView(popup);
                basePopupWindow.showAtLocation(popupwindow, Gravity.BOTTOM, 0, 0);

                tv_popup_balance_count = (TextView) popup.findViewById(R.id.tv_popup_balance_count);

                LinearLayout lin_readbook_reward = (LinearLayout) popup.findViewById(R.id.lin_readbook_reward);
                pop_reward_select = (MYXRecyclerContentLayout) popup.findViewById(R.id.pop_reward_select);

                final XRecyclerView recyclerView = pop_reward_select.getRecyclerView();
                recyclerView.gridLayoutManager(mContext, 3);
                pop_reward_select.loadingView(View.inflate(mContext, R.layout.view_loading, null));
                // The grid stays in its loading state until getMyCoin's callback calls
                // showContent, which it does on every outcome.
                pop_reward_select.showLoading();
                try {
                    // The balance is fetched again each time the popup opens, so rewardbook checks
                    // against a fresh value.
                    getMyCoin();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final PopReChargeAdapter popReChargeAdapter = new PopReChargeAdapter(mContext);
                recyclerView.setAdapter(popReChargeAdapter);
                popReChargeAdapter.setData(integers);
                popReChargeAdapter.setRecItemClick(new RecyclerItemCallback<Basebean, BaseViewHolder>() {
                    @Override
                    public void onItemClick(int position, Basebean model, int tag, BaseViewHolder holder) {
                        super.onItemClick(position, model, tag, holder);
                        int selectposition = position;

                        // The selected amount comes from the item's text, such as "12", and is
                        // used when the reward button is pressed.
                        rmb = model.getText();

                        // The adapter is told the selected position and then redrawn in full so
                        // the highlight moves to that item.
                        popReChargeAdapter.setselectposition(selectposition);
                        popReChargeAdapter.notifyDataSetChanged();
                    }
                });

                lin_readbook_reward.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The popup is closed before rewarding, because rewardbook may open the
                        // top-up popup and replace basePopupWindow.
                        basePopupWindow.dismiss();
                        rewardbook();

                    }
                });
            }

        });
    }


    private void initAdapterData() throws Exception {

        // Requests page index of this book's fans with 10 rows per page; one callback serves
        // refresh, load-more and the reload after a reward.
        MainManager.getfansnum(!cache, CacheMode.FIRST_CACHE_THEN_REQUEST, bookid, index, 10, new IHttpCallBack<FanslistRes>() {
            @Override
            public void onSuccess(FanslistRes fanslistRes) {
                // Set on every onSuccess, even when the body is null or its status signals
                // failure.
                cache = true;
                if (fanslistRes == null) {
                    ToastUtils.showSingleToast("网络连接失败！错误代码：-1");
                    finishFailedLoad();
                } else if (fanslistRes.getStatus() > 0) {
                    Log.i("getStatus", fanslistRes.getStatus() + "");
                    isnext = fanslistRes.getIsnext();
                    myrewardmoney = fanslistRes.getMyrewardmoney();
                    info = fanslistRes.getInfo();
                    initTopLayout(info);
                    isshowerror = true;
                    listBeen = fanslistRes.getList();
                    // Builds HTML so that only the number is colored, e.g. myrewardmoney 120 gives
                    // "当前粉丝值为  120" with 120 in #88b6f2.
                    String str = "当前粉丝值为<font color='#88b6f2'>  " + myrewardmoney + "</font>";
                    tv_fanslist_fanscount.setTextSize(13);
                    tv_fanslist_fanscount.setText(Html.fromHtml(str));

                    if (listBeen != null) {

                        // Page 1 replaces the rows and ends the refresh animation; later pages
                        // append and end the load-more animation.
                        if (index == 1) {
                            fansListAdapter.setData(listBeen);
                            smart_refresh_fanslist.finishRefresh();
                        } else {
                            fansListAdapter.addData(listBeen);
                            smart_refresh_fanslist.finishLoadmore();
                        }
                        contentLayout_fanslist.showContent();
                    } else {
                        contentLayout_fanslist.showEmpty();
                    }

                } else {
                    ToastUtils.showSingleToast("网络错误");
                    finishFailedLoad();
                }
            }

            @Override
            public void onError(Throwable ex) {
                ToastUtils.showSingleToast("网络错误");
                finishFailedLoad();
                // The error view appears only while nothing has loaded yet, so a failure after the
                // first success keeps the list visible.
                if (!isshowerror) {
                    contentLayout_fanslist.showError();
                }
            }
        });

    }

    /**
     * An index above 1 means a load-more failed: the page is rolled back, e.g. a failed page 3
     * sets index to 2, and the next load-more asks for page 3 again. Otherwise the refresh
     * animation is stopped.
     */
    private void finishFailedLoad() {
        if (index > 1) {
            index--;
            smart_refresh_fanslist.finishLoadmore();
        } else {
            smart_refresh_fanslist.finishRefresh();
        }
    }

    /**
     * The list shows its loading view until the first page's callback switches it to content,
     * empty or error; the adapter is created only if none exists yet.
     */
    private void initAdapter() {
        contentLayout_fanslist = (MYXRecyclerContentLayout) findViewById(R.id.contentLayout_fanslist);
        XRecyclerView recyclerView = contentLayout_fanslist.getRecyclerView();
        recyclerView.verticalLayoutManager(FansListActivity.this);
        if (fansListAdapter == null) {
            fansListAdapter = new FansListAdapter(FansListActivity.this);
        }
        contentLayout_fanslist.loadingView(View.inflate(mContext, R.layout.view_loading, null));
        contentLayout_fanslist.showLoading();

        contentLayout_fanslist.emptyView(View.inflate(mContext, R.layout.comment_empty, null));

        recyclerView.setAdapter(fansListAdapter);


    }

    @Override
    public String getActivityTitle() {
        return "粉丝榜";
    }

    @Override
    public void inithead() {
        // Hides the image, QR text and QR image that the shared header layout provides, since this
        // screen only needs the title.
        ImageView head_image = (ImageView) findViewById(R.id.head_image);
        head_image.setVisibility(View.GONE);
        TextView tv_QR_Code_content = (TextView) findViewById(R.id.tv_QR_Code_content);
        tv_QR_Code_content.setVisibility(View.GONE);
        ImageView iv_qr_code = (ImageView) findViewById(R.id.iv_QR_Code);
        iv_qr_code.setVisibility(View.GONE);
    }

    /**
     * 获取本地币数量
     *
     * @throws Exception
     */
    public void getMyCoin() throws Exception {

        // The user id comes from SharedPreferences and is 0 when none is stored.
        int userid = (Integer) SPUtils.get(mContext, "userid", 0);


        // NO_CACHE keeps the balance used for the affordability check from being a stale cached
        // value.
        MyManager.getuserbaseinfo(false, CacheMode.NO_CACHE, userid, new IHttpCallBack<FriendsRes>() {
            @Override
            public void onSuccess(FriendsRes friendsRes) {
                if (friendsRes == null) {
                    ToastUtils.showSingleToast("网络连接失败！错误代码：-1");
                    if (pop_reward_select != null) {
                        pop_reward_select.showContent();
                    }
                } else if (friendsRes.getStatus() > 0) {
                    //成功
                    FriendsRes.UsersinfoBean usersinfo = friendsRes.getUsersinfo();
                    // The balance and photo are kept in fields because rewardbook and setMyPhoto
                    // read them later, outside this callback.
                    usersinfoPoint = usersinfo.getLiuJMoney();
                    userPhoto = usersinfo.getUserPhoto();

                    if (tv_popup_balance_count != null) {
                        tv_popup_balance_count.setText(usersinfoPoint + "");
                    }
                    // The photo view field is null until setMyPhoto first assigns it, so the photo
                    // is loaded only on the first successful balance fetch and not on later ones.
                    if (iv_fanslist_user_image == null) {
                        setMyPhoto();
                    }
                    if (pop_reward_select != null) {
                        pop_reward_select.showContent();
                    }
                } else {
                    ToastUtils.showSingleToast("网络错误");
                    if (pop_reward_select != null) {
                        pop_reward_select.showContent();
                    }
                }
            }

            @Override
            public void onError(Throwable ex) {
                if (pop_reward_select != null) {
                    pop_reward_select.showContent();
                }
                ToastUtils.showSingleToast("网络错误");
            }
        });

    }

    private void setMyPhoto() {
        Log.i("setMyPhoto", "ddddddddddd");
        // The stored photo string is turned into a Uri by Utils.getImageUrl before being shown as
        // a round image.
        Uri imageUrl = Utils.getImageUrl(userPhoto);
        iv_fanslist_user_image = (ImageView) findViewById(R.id.iv_fanslist_user_image);
        Utils.setRoundImage(iv_fanslist_user_image, imageUrl);
    }

    private void rewardbook() {
        // The chosen amount is scaled by 100 before comparison, e.g. rmb "6" gives 600.0; with a
        // balance of 500, 500 − 600 < 0, so the top-up popup opens and no request is made.
        double rewardMoney = Integer.parseInt(rmb) * 100.0;
        if (usersinfoPoint - rewardMoney >= 0) {
            PayManager.rewardbook(bookid, rewardMoney, new IHttpCallBack<BaseRes>() {
                @Override
                public void onSuccess(BaseRes baseRes) throws Exception {
                    if (baseRes == null) {
                        ToastUtils.showSingleToast("网络连接失败！错误代码：-1");
                    } else if (baseRes.getStatus() > 0) {

                        // Records a "打赏" count event tagged with this screen for JAnalytics before
                        // showing the success toast.
                        CountEvent cEvent = new CountEvent("打赏");
                        cEvent.addKeyValue("打赏成功", "粉丝榜");
                        JAnalyticsInterface.onEvent(FansListActivity.this.mContext, cEvent);
                        ToastAdd.createToastConfig(0).ToastShow(mContext, null, "打赏成功", 0);
                        // Reloads from page 1 so the ranking, top slots and fan value reflect the
                        // new reward.
                        index = 1;
                        initAdapterData();
                    } else {
                        ToastUtils.showSingleToast(baseRes.getStatus_msg());
                    }
                }

                @Override
                public void onError(Throwable ex) {
                    ToastUtils.showSingleToast("网络错误");
                }
            });
        } else {
            //  充值弹窗
            showerrorpop();
        }
    }

    /**
     * Builds a new popup each time and stores it in basePopupWindow, anchored at the bottom of
     * popupwindow with the background dimmed to 0.5; its button opens SelvenixCoinActivity and
     * then closes the popup.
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

        TextView tv_error = (TextView) popup.findViewById(R.id.tv_error);
        tv_error.setText("您的六迹币不足");
        TextView tv_gotopay = (TextView) popup.findViewById(R.id.tv_gotopay);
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

}
