/*
 * Shows a points shop: a pull-to-refresh, two-column grid of goods below three header views (an
 * auto-paging banner, shortcut entries with the user's point balance, and four coin exchange
 * tiles). iniData first builds the list and headers, then requests banner data and starts an
 * automatic refresh that loads page 1 of the goods. Load-more raises a shared page counter, but
 * only while the server's isnext flag is 1. onResume restarts the banner and fetches the balance
 * again, and onPause pauses the banner. Taps on goods, shortcuts, tiles and banner pages each open
 * another screen through an Intent.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;
import cn.jiguang.analytics.android.api.CountEvent;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.lzy.okgo.cache.CacheMode;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.OnRefreshLoadmoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.adapter.IntegralMallRlAdapter;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseViewHolder;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.BannerRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.FriendsRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.GoodlistRes;
import selvenix.cn.it.picliu.fanyu.selvenix.http.IHttpCallBack;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.MyManager;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.SPUtils;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.ToastUtils;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.Utils;
import selvenix.cn.it.picliu.fanyu.selvenix.view.MYXRecyclerContentLayout;

import org.json.JSONException;
import org.json.JSONObject;

public class IntegralMallActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set only when banner data arrives, so it stays null until then; onResume and onPause check
     * for that.
     */
    private MZBannerView mMZBanner;
    /**
     * Banner entries from the last successful banner response, which become the banner pages.
     */
    private List<BannerRes.InfoBean> infoBeanInfo;
    /**
     * Intent built by the latest banner tap; it is shared by all pages and replaced on each tap
     * that routes somewhere.
     */
    private Intent tent;
    private boolean havecion;
    /**
     * Goods of the most recently loaded page only, not the whole list shown.
     */
    private List<GoodlistRes.InfoBean> info;
    private IntegralMallRlAdapter integralMallRlAdapter;
    /**
     * False until the first goods success callback; banner and goods requests pass its negation,
     * the balance request passes it unchanged.
     */
    private boolean iscache = false;
    /**
     * Server flag from the last goods page; only the value 1 lets load-more request another page.
     */
    private int isnext;
    /**
     * Header views in insertion order: index 0 is the banner, 1 the shortcuts and balance text, 2
     * the coin tiles.
     */
    private List<View> headerViewList;
    private List<View> footerViewList;
    private SmartRefreshLayout smart_refresh_integralmall;
    /**
     * 1-based page number for goods requests; refresh resets it to 1 and load-more adds one, and
     * the callbacks read it to choose between append and replace.
     */
    private int index = 1;
    private int param_id;
    private MYXRecyclerContentLayout contentLayout_intergralmall;
    private TextView tv_integral_mall_point;
    /**
     * Last point balance received from the server.
     */
    private int usersinfoPoint;

    @Override
    public int getLayoutId() {
        return R.layout.activity_integralmall;
    }

    @Override
    public String getActivityTitle() {
        return null;
    }

    @Override
    public void inithead() {

    }

    @Override
    public void iniData() throws Exception {
        // Must run first: it finds the refresh and content layouts and fills headerViewList, which
        // the later steps and callbacks use.
        initAdapter();
        initbannerimage();
        // Registers the refresh listener and triggers the first goods load.
        initrefresh();
        initbannerimage();
    }

    private void initbannerimage() throws Exception {
        // A null body counts as a failed connection, a status above zero installs the banner, and
        // any other status shows the server's message.
        MyManager.getadvertbanner(!iscache,CacheMode.FIRST_CACHE_THEN_REQUEST,5,new IHttpCallBack<BannerRes>() {
            @Override
            public void onSuccess(BannerRes infoBean) {
                if (infoBean == null) {
                    ToastUtils.showSingleToast("网络连接失败！错误代码：-1");
                } else if (infoBean.getStatus() > 0) {
                    infoBeanInfo = infoBean.getInfo();
                    initbanner();
                } else {
                    ToastUtils.showSingleToast(infoBean.getStatus_msg());
                }
            }

            @Override
            public void onError(Throwable ex) {
                ToastUtils.showSingleToast("网络错误");
            }
        });
    }

    private void initrefresh() {
        smart_refresh_integralmall.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // When the last page reported isnext other than 1, the pull shows a toast and
                // closes the spinner at once, without a request.
                if (isnext == 1) {
                    index++;
                    try {
                        initget();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtils.showSingleToast("没有更多数据");
                    smart_refresh_integralmall.finishLoadmore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Restarting from page 1 makes the success callback replace the adapter data
                // rather than append to it.
                index = 1;
                try {
                    initget();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // autoRefresh fires onRefresh above, which makes the first goods request.
        smart_refresh_integralmall.autoRefresh();
    }

    private void initget() throws Exception {
        // The loading view stays up until a non-null success or onError calls showContent.
        contentLayout_intergralmall.showLoading();
        MyManager.getgoodslist(!iscache, CacheMode.FIRST_CACHE_THEN_REQUEST,index,10,new IHttpCallBack<GoodlistRes>() {
            @Override
            public void onSuccess(GoodlistRes goodlistRes) {
                // Set on any success callback, even when the body is null.
                iscache = true;
                if (goodlistRes == null) {
                    ToastUtils.showSingleToast("网络连接失败！错误代码：-1");
                } else {
                    if (goodlistRes.getStatus() > 0) {
                        info = goodlistRes.getInfo();
                        isnext = goodlistRes.getIsnext();
                        // A null list leaves the adapter unchanged, though isnext is still
                        // updated.
                        if (info != null) {
                            // Pages after the first are appended below the items already shown;
                            // page 1 replaces them.
                            if (index > 1) {
                                integralMallRlAdapter.addData(info);
                            } else {
                                integralMallRlAdapter.setData(info);
                            }
                        }
                    } else {
                        // A non-positive status keeps the shown list and isnext as they were.
                        ToastUtils.showSingleToast("网络错误");
                    }
                    // Closes the spinner that matches the action that started this request:
                    // load-more for pages after 1, refresh for page 1.
                    if (index > 1) {
                        smart_refresh_integralmall.finishLoadmore();
                    } else {
                        smart_refresh_integralmall.finishRefresh();
                    }
                    contentLayout_intergralmall.showContent();
                }
            }

            @Override
            public void onError(Throwable ex) {
                contentLayout_intergralmall.showContent();
                if (index > 1) {
                    smart_refresh_integralmall.finishLoadmore();
                } else {
                    smart_refresh_integralmall.finishRefresh();
                }
                ToastUtils.showSingleToast("网络错误");
            }
        });
    }

    /**
     * Finds the views, sets up the empty and loading views, a two-column grid, the adapter and
     * three headers, then binds each header.
     */
    private void initAdapter() {
        smart_refresh_integralmall = findViewById(R.id.smart_refresh_integralmall);
        LinearLayout lin_store_back = findViewById(R.id.lin_store_back);
        lin_store_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        contentLayout_intergralmall = (MYXRecyclerContentLayout) findViewById(R.id.contentLayout_intergralmall);
        XRecyclerView recyclerView = contentLayout_intergralmall.getRecyclerView();
        contentLayout_intergralmall.emptyView(View.inflate(mContext, R.layout.view_empty, null));
        contentLayout_intergralmall.loadingView(View.inflate(mContext, R.layout.view_loading, null));
        // The list shows the loading state before any data arrives.
        contentLayout_intergralmall.showLoading();
        recyclerView.gridLayoutManager(this, 2);
        // The adapter is created only once, so a second call reuses it and keeps its data.
        if (integralMallRlAdapter == null) {
            integralMallRlAdapter = new IntegralMallRlAdapter(this);
        }
        recyclerView.setAdapter(integralMallRlAdapter);
        recyclerView.setFocusable(false);
        // The header order fixes the indexes that initbanner (0), initview (1) and initcoin (2)
        // read from headerViewList.
        recyclerView.addHeaderView(0, View.inflate(this, R.layout.top_bannar, null));
        recyclerView.addHeaderView(1, View.inflate(this, R.layout.intergall_item, null));
        recyclerView.addHeaderView(2, View.inflate(this, R.layout.intergall_exchange, null));
        // Read only after all three headers are added, so the indexes above are valid.
        headerViewList = recyclerView.getHeaderViewList();
        initview();
        initexchange();
        initcoin();
    }

    private void initcoin() {
        // Each tile uses the activity as its click listener, and onClick maps the tile id to an
        // amount.
        View view = headerViewList.get(2);
        LinearLayout ll_selvenix_coin_100 = (LinearLayout) view.findViewById(R.id.ll_selvenix_coin_100);
        ll_selvenix_coin_100.setOnClickListener(this);
        LinearLayout ll_selvenix_coin_200 = (LinearLayout) view.findViewById(R.id.ll_selvenix_coin_200);
        ll_selvenix_coin_200.setOnClickListener(this);
        LinearLayout ll_selvenix_coin_600 = (LinearLayout) view.findViewById(R.id.ll_selvenix_coin_600);
        ll_selvenix_coin_600.setOnClickListener(this);
        LinearLayout ll_selvenix_coin_1000 = (LinearLayout) view.findViewById(R.id.ll_selvenix_coin_1000);
        ll_selvenix_coin_1000.setOnClickListener(this);


    }

    private void initexchange() {
        // Tapping a product records an analytics count event, then opens the detail screen with
        // the product id and price as int extras.
        integralMallRlAdapter.setRecItemClick( new RecyclerItemCallback<GoodlistRes.InfoBean, BaseViewHolder>() {
           @Override
           public void onItemClick(int position, GoodlistRes.InfoBean model, int tag, BaseViewHolder holder) {
               super.onItemClick(position, model, tag, holder);
               CountEvent cEvent = new CountEvent("商品详情");
               cEvent.addKeyValue("商品", "商品");
               JAnalyticsInterface.onEvent(mContext, cEvent);
               int product_id = model.getId();
               int price = model.getPrice();
               Intent intent = new Intent(IntegralMallActivity.this, ProductDetailActivity.class);
               intent.putExtra("product_id",product_id);
               intent.putExtra("Price",price);
               startActivity(intent);

           }
       });
    }


    /**
     * Called on each successful banner response; it finds the banner in header 0, hides the
     * indicator, sets one page per entry in infoBeanInfo and starts auto paging.
     */
    private void initbanner() {
        mMZBanner = (MZBannerView) headerViewList.get(0).findViewById(R.id.banner_normal);

        //把indicator设置为不可见，要放在设置指示器容器资源之前，否则indicator会显示
        mMZBanner.setIndicatorVisible(false);

        //  设置指示器容器资源：未选中资源，选中资源
        mMZBanner.setIndicatorRes(R.color.colorAccent, R.color.colorPrimary);

        //  设置page数量以及每个page的数据。
        mMZBanner.setPages(infoBeanInfo, new MZHolderCreator<BannerPaddingViewHolder>() {
            @Override
            public BannerPaddingViewHolder createViewHolder() {
                // MZBanner calls this creator to get a fresh holder for each page it builds.
                return new BannerPaddingViewHolder();
            }
        });

        //  开始自动翻页
        mMZBanner.start();


    }

    /**
     * Each of the four tile ids opens CoinExchangeActivity with a "coinpoint" extra of 100, 200,
     * 600 or 1000; any other id does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_selvenix_coin_100:
                Intent intent = new Intent(this, CoinExchangeActivity.class);
                intent.putExtra("coinpoint", 100);
                startActivity(intent);
                break;
            case R.id.ll_selvenix_coin_200:
                Intent intent2 = new Intent(this, CoinExchangeActivity.class);
                intent2.putExtra("coinpoint", 200);
                startActivity(intent2);
                break;
            case R.id.ll_selvenix_coin_600:
                Intent intent3 = new Intent(this, CoinExchangeActivity.class);
                intent3.putExtra("coinpoint", 600);
                startActivity(intent3);
                break;
            case R.id.ll_selvenix_coin_1000:
                Intent intent4 = new Intent(this, CoinExchangeActivity.class);
                intent4.putExtra("coinpoint", 1000);
                startActivity(intent4);
                break;
        }
    }

    /**
     * Reads the saved user id (0 if none is saved), fetches the user's basic info without cache,
     * and on a positive status writes the point balance into the header text.
     */
    public void getMyselfInfo() {
        int userid = (int) SPUtils.get(mContext, "userid", 0);
        try {
            MyManager.getuserbaseinfo(iscache, CacheMode.NO_CACHE, userid, new IHttpCallBack<FriendsRes>() {
                @Override
                public void onSuccess(FriendsRes friendsRes) {
                    if (friendsRes == null) {
                        ToastUtils.showSingleToast("网络连接失败！错误代码：-1");
                    } else if (friendsRes.getStatus() > 0) {
                        FriendsRes.UsersinfoBean usersinfo = friendsRes.getUsersinfo();
                        usersinfoPoint = usersinfo.getPoint();
                        // The TextView is set in initview; the check skips the write if it is not
                        // there.
                        if (tv_integral_mall_point != null) {
                            // Appending "" turns the int balance into text for setText.
                            tv_integral_mall_point.setText(usersinfoPoint + "");
                        }
                    } else {
                        ToastUtils.showSingleToast("网络错误");
                    }
                }

                @Override
                public void onError(Throwable ex) {
                    ToastUtils.showSingleToast("网络错误");
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //兑换、赚积分、积分记录入口，我的积分
    private void initview() {
        // Header 1 holds three shortcuts (exchange, earn points, point record), each opening its
        // own screen, and the balance text.
        View view = headerViewList.get(1);
        LinearLayout ll_integral_mall_exchange = (LinearLayout) view.findViewById(R.id.ll_integral_mall_exchange);
        ll_integral_mall_exchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(IntegralMallActivity.this, ExchangeActivity.class);
                startActivity(intent);
            }
        });
        LinearLayout ll_integral_mall_earn = (LinearLayout) view.findViewById(R.id.ll_integral_mall_earn);
        ll_integral_mall_earn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(IntegralMallActivity.this, EarnPointActivity.class);
                startActivity(intent);
            }
        });
        LinearLayout ll_integral_mall_record = (LinearLayout) view.findViewById(R.id.ll_integral_mall_record);
        ll_integral_mall_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(IntegralMallActivity.this, PointRecordActivity.class);
                startActivity(intent);
            }
        });
        // Kept so getMyselfInfo can show the balance when its response arrives.
        tv_integral_mall_point = (TextView) view.findViewById(R.id.tv_integral_mall_point);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The banner is restarted only if it was already built from banner data.
        if (mMZBanner != null) {
            //  开始自动翻页
            mMZBanner.start();
        }
        // Fetched on every resume, so a balance changed on another screen shows on return.
        getMyselfInfo();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mMZBanner != null) {
            //  暂停自动翻页
            mMZBanner.pause();
        }
    }

    /**
     * Builds one banner page: createView inflates the page and keeps its ImageView, and onBind
     * loads the image into it and sets the tap routing, so onBind must follow createView on the
     * same holder.
     */
    class BannerPaddingViewHolder implements MZViewHolder<BannerRes.InfoBean> {
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            // 返回页面布局文件
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item_padding, null);
            mImageView = (ImageView) view.findViewById(R.id.banner_image);
            return view;
        }

        @Override
        public void onBind(final Context context, int position, final BannerRes.InfoBean data) {

            Uri imageUrl = Utils.getImageUrl(data.getImgUrl());
            // Loads the banner image as a rounded image, with loading_w as the placeholder and the
            // error image.
            Utils.loadCircleImage(mContext, imageUrl, mImageView, R.drawable.loading_w, R.drawable.loading_w, 10);
            mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Link, param and image URL are read when the page is tapped, from the entry
                    // bound to this page.
                    final String linkUrl = data.getLinkUrl();
                    final String param = data.getParam();
                    final String imgUrl = data.getImgUrl();
                    // The analytics event is sent before routing, so it is counted even when the
                    // tap then does nothing.
                    CountEvent cEvent = new CountEvent("轮播图");
                    cEvent.addKeyValue("积分商城", "积分商城");
                    JAnalyticsInterface.onEvent(context, cEvent);
                    try {
                        // Routing goes by link text. A link containing "http:" or "https:" opens
                        // the web view, one containing "activity" opens an in-app class, and
                        // anything else makes the tap do nothing.
                        if (linkUrl != null && !linkUrl.equals("") && (linkUrl.contains("http:") || linkUrl.contains("https:"))) {
                            // Web links go to the web view; the url and imgurl extras are added
                            // further down.
                            tent = new Intent(mContext, WebViewAcitivy.class);
                        } else if (linkUrl != null && !linkUrl.equals("") && linkUrl.contains("activity")) {
                            // The class name is the app package name followed by linkUrl, so
                            // linkUrl must start with a dot. For example,
                            // ".activity.ProductDetailActivity" gives
                            // "selvenix.cn.it.picliu.fanyu.selvenix.activity.ProductDetailActivity".
                            Class send = Class.forName(mContext.getPackageName() + linkUrl);
                            tent = new Intent();
                            tent.setClass(mContext, send);
                            tent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // setFlags replaces the earlier value, so the Intent ends with
                            // NEW_TASK and CLEAR_TOP.
                            tent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        } else {
                            return;
                        }
                    } catch (ClassNotFoundException e) {
                        // An unknown class name is logged and the tap does nothing.
                        Log.d("ccccc", e.toString());
                        return;
                    }

                    Log.i("paramgdfgdf", param + "linkUrl=" + linkUrl);
                    // Activity links with a non-empty param read it as a JSON object and turn each
                    // key into an extra; e.g. {"id":"12","name":"abc"} gives an int extra id=12
                    // and a String extra name="abc". Invalid JSON stops the tap.
                    if (!param.equals("") && !linkUrl.equals("") && linkUrl.contains("activity")) {
                        JSONObject jsonO = null;
                        String key = null;
                        try {
                            jsonO = new JSONObject(param);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            return;
                        }
                        for (Iterator it = jsonO.keys(); it.hasNext(); ) {
                            key = (String) it.next();
                            String value = null;
                            try {
                                value = jsonO.getString(key);
                                int intValue = 0;
                                try {
                                    intValue = Integer.parseInt(value);
                                } catch (NumberFormatException e) {
                                    // A value that is not a whole number is sent as its string.
                                }

                                // Zero also covers the literal "0", so a value "0" is sent as the
                                // String "0", not as an int.
                                if (intValue == 0) {
                                    tent.putExtra(key, jsonO.getString(key));
                                } else {
                                    tent.putExtra(key, intValue);
                                }
                                // Added again for each key, so every Intent started through this
                                // branch carries it once there is at least one key.
                                tent.putExtra("jpush", "newsfragment");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        mContext.startActivity(tent);
                    } else if (!param.equals("")) {
                        try {
                            String[] split = param.split(",");
                            tent.putExtra("promid", split[0]);
                            tent.putExtra("typeid", split[1]);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    // Web links get their address as "url", and appending "" makes the image URL
                    // extra a String before the web view starts.
                    if (linkUrl != null && !linkUrl.equals("") && (linkUrl.contains("http:") || linkUrl.contains("https:"))) {
                        tent.putExtra("url", linkUrl);
                        tent.putExtra("imgurl", imgUrl + "");
                        tent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(tent);
                    } else if (param.equals("") && linkUrl.contains("activity")) {
                        mContext.startActivity(tent);
                    }
                }
            });
        }
    }
}
