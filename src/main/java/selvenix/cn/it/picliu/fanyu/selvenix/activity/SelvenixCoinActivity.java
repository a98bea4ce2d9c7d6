/*
 * Shows the user's coin balance above a paged list of recharge records, and lets the user buy
 * coins through a bottom popup paid with WeChat or Alipay. initGet fetches records ten per page.
 * Pull-to-refresh resets to page one, load-more advances index while isnext is nonzero, and
 * onResume reloads page one on every return. The recharge popup stores the chosen amount in rmb
 * and the method in type. pay() then asks the server for an order and hands its parameters to the
 * chosen payment SDK. The Alipay result is produced on a worker thread and reaches mHandler, which
 * queries the order status.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.activity;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.alipay.sdk.app.PayTask;
import com.fy.sy.dataapi.ACache;
import com.lzy.okgo.cache.CacheMode;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.OnRefreshLoadmoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.adapter.SelvenixCoinAdapterBase;
import selvenix.cn.it.picliu.fanyu.selvenix.adapter.PopReChargeAdapter;
import selvenix.cn.it.picliu.fanyu.selvenix.alipay.AuthResult;
import selvenix.cn.it.picliu.fanyu.selvenix.alipay.PayResult;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseViewHolder;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.Basebean;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.ChargeRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.RechargeRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.WxPayParam;
import selvenix.cn.it.picliu.fanyu.selvenix.http.IHttpCallBack;
import selvenix.cn.it.picliu.fanyu.selvenix.http.SyPlatform;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.MyManager;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.PayManager;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.ToastUtils;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.Utils;
import selvenix.cn.it.picliu.fanyu.selvenix.view.BasePopupWindow;
import selvenix.cn.it.picliu.fanyu.selvenix.view.MYXRecyclerContentLayout;

public class SelvenixCoinActivity extends BaseActivity {

    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * Set once any page loads with a positive status; after that, a failed request keeps the list
     * visible instead of switching to the error view.
     */
    private Boolean isshowerror = false;
    private XRecyclerView recyclerView;
    /**
     * Payment method sent to the server, 1 for WeChat and 2 for Alipay; the popup buttons set it
     * just before calling pay().
     */
    private int type = 0;
    /**
     * Page number of the latest request, starting at 1.
     */
    private int index = 1;
    /**
     * False until the first non-null list response; it is passed negated as the first argument of
     * MyManager.getrechargereclist.
     */
    private boolean iscache = false;
    private SelvenixCoinAdapterBase selvenixCoinAdapterBase;
    /**
     * Next-page flag from the latest response; 0 makes load-more show the no-more footer instead
     * of sending a request.
     */
    private int isnext;
    private List<ChargeRes.InfoBean> info;
    private TextView tv_coin_totalmoney;
    private int totalmoney;
    private View popupwindow;
    private BasePopupWindow basePopupWindow;
    /**
     * Amounts offered in the recharge grid; each one becomes the text of a Basebean and later the
     * value that pay() parses.
     */
    private int coins[] = {1, 6, 12, 25, 98, 648};
    /**
     * Selected amount as text; it starts at "1" and keeps the last tapped grid item across popup
     * openings.
     */
    private String rmb = "1";
    private MYXRecyclerContentLayout contentLayout_selvenix_coins;
    private SmartRefreshLayout smart_refresh_liujicoins;
    /**
     * Holds the return value of addFooterView, so repeated load-more attempts add the no-more
     * footer at most once.
     */
    private boolean footerView = false;
    @Override
    public int getLayoutId() {
        return R.layout.activity_selvenix_coins;
    }

    @Override
    public void iniData() {
        // initlayout must run first, because initfresh and initincoins use the views it binds; the
        // first page is loaded by onResume, not here.
        initlayout();
        initfresh();
        initincoins();
    }

    private void initlayout() {
        //余额
        tv_coin_totalmoney = findViewById(R.id.tv_coin_totalmoney);
        smart_refresh_liujicoins=findViewById(R.id.smart_refresh_liujicoins);
        contentLayout_selvenix_coins = findViewById(R.id.contentLayout_selvenix_coins);
        // The content layout switches among loading, empty, error and list views, and it starts in
        // loading until the first response arrives.
        contentLayout_selvenix_coins.loadingView(View.inflate(mContext, R.layout.view_loading, null));
        contentLayout_selvenix_coins.showLoading();
        contentLayout_selvenix_coins.emptyView(View.inflate(mContext, R.layout.comment_empty, null));
        View view = contentLayout_selvenix_coins.errorView(View.inflate(mContext, R.layout.view_error, null));
        LinearLayout lin_view_error = view.findViewById(R.id.lin_view_error);
        // Tapping the error view retries with the current index field, the page that was last
        // requested.
        lin_view_error.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initGet(index);
            }
        });

        recyclerView = contentLayout_selvenix_coins.getRecyclerView();
        recyclerView.verticalLayoutManager((Activity) SelvenixCoinActivity.this);
        // The adapter is created once and kept, so later setData and addData calls all act on the
        // same list.
        if (selvenixCoinAdapterBase == null) {
            selvenixCoinAdapterBase = new SelvenixCoinAdapterBase(mContext);
        }
        recyclerView.setAdapter(selvenixCoinAdapterBase);
        recyclerView.setFocusable(false);
        //为recyclerviwe设置背景
        recyclerView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.recycler_bg));
    }

    /**
     * Requests the given page, 10 records at a time; the parameter shadows the index field, and
     * callers pass the field. A positive status first updates the balance. Then an empty info
     * list, on any page, shows the empty view; page 1 replaces the list and ends the refresh;
     * later pages disable pull-to-refresh, append the records and end the load-more. A
     * non-positive status shows the server message and leaves the list as it is.
     */
    public void initGet(int index) {
        try {
            MyManager.getrechargereclist(!iscache, CacheMode.FIRST_CACHE_THEN_REQUEST, index, 10, new IHttpCallBack<ChargeRes>() {
                @Override
                public void onSuccess(ChargeRes chargeRes) {
                    if (chargeRes == null) {
                        ToastUtils.showSingleToast("网络连接失败，错误代码-1");
                    } else {
                        // Set on any non-null response, even one whose status is a failure.
                        iscache = true;
                        if (chargeRes.getStatus() > 0) {
                            isnext = chargeRes.getIsnext();
                            info = chargeRes.getInfo();
                            totalmoney = chargeRes.getTotalmoney();
                            tv_coin_totalmoney.setText("" + totalmoney);
                            isshowerror = true;
                            if (info.size() == 0) {
                                contentLayout_selvenix_coins.showEmpty();
                                smart_refresh_liujicoins.finishRefresh();
                            } else if (index == 1) {
                                selvenixCoinAdapterBase.setData(info);
                                smart_refresh_liujicoins.finishRefresh();
                            } else if (index > 1) {
                                smart_refresh_liujicoins.setEnableRefresh(false);
                                selvenixCoinAdapterBase.addData(info);
                                smart_refresh_liujicoins.finishLoadmore();
                            }
                        } else {
                            ToastUtils.showSingleToast(chargeRes.getStatus_msg());
                        }
                    }
                }

                @Override
                public void onError(Throwable ex) {
                    // Before any successful page, the error view with its retry tap is shown;
                    // after one, the existing list stays visible.
                    if (!isshowerror) {
                        contentLayout_selvenix_coins.showError();
                    } else {
                        contentLayout_selvenix_coins.showContent();
                    }
                    // Both finish calls are made because the failed request may have come from
                    // either a refresh or a load-more.
                    if (smart_refresh_liujicoins != null) {
                        smart_refresh_liujicoins.finishLoadmore();
                        smart_refresh_liujicoins.finishRefresh();
                    }
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    private void initfresh() {
        smart_refresh_liujicoins.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // An isnext of 0 means the last response had no further page, so only the no-more
                // footer is added and no request is sent.
                if(isnext==0)
                {
                    if(!footerView)
                    {
                        //没有更多
                        footerView = recyclerView.addFooterView(0,View.inflate(mContext,R.layout.no_more,null));
                    }
                }else{
                    // index is advanced before the request; for example, after page 2 has loaded,
                    // the next load-more fetches page 3.
                    index++;
                    initGet(index);
                }
                // The load-more indicator is closed at once on both branches; the callbacks in
                // initGet also close it when a request fails.
                smart_refresh_liujicoins.finishLoadmore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh restarts at page 1, so the response replaces the list instead of being
                // appended to it.
                index = 1;
                initGet(index);
            }
        });
    }
    @Override
    public String getActivityTitle() {
        return "我的六迹币";
    }

    @Override
    public void inithead() {
        // Hides the QR code views and turns the header image into a button that opens the coin
        // explanation popup.
        TextView tv_QR_Code_content = (TextView) findViewById(R.id.tv_QR_Code_content);
        tv_QR_Code_content.setVisibility(View.GONE);
        ImageView iv_qr_code = (ImageView) findViewById(R.id.iv_QR_Code);
        iv_qr_code.setVisibility(View.GONE);
        ImageView head_image = (ImageView) findViewById(R.id.head_image);
        head_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // basePopupWindow is shared with the recharge popup; it is built once, and each
                // opening replaces its size, animation and content view.
                if (basePopupWindow == null) {
                    basePopupWindow = new BasePopupWindow(SelvenixCoinActivity.this);
                }
                popupwindow = findViewById(R.id.ll_selvenix_coins_main);
                View popup = getLayoutInflater().inflate(R.layout.popupwindow_selvenix_explain, null);
                //设置窗口宽高
                basePopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                basePopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                basePopupWindow.setAnimationStyle(0);
                // Setting a background drawable together with outside-touchable lets a tap outside
                // the popup close it.
                basePopupWindow.setBackgroundDrawable(new BitmapDrawable());
                //设置是否可以获得焦点
                basePopupWindow.setFocusable(true);
                basePopupWindow.setOutsideTouchable(true);
                //设置窗口显示的内容
                basePopupWindow.setContentView(popup);
                //设置窗口显示的位置
                basePopupWindow.showAtLocation(popupwindow, Gravity.CENTER, 0, 0);
                // The cancel image is looked up in the newly inflated content, so its listener
                // applies only to this opening.
                ImageView iv_liujipop_cancle = (ImageView) popup.findViewById(R.id.iv_liujipop_cancle);
                TextView explain = popup.findViewById(R.id.explain);
                explain.setText(R.string.selvenix_coins);
                iv_liujipop_cancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        basePopupWindow.dismiss();
                    }
                });
            }
        }
        );
    }

    private void initincoins() {
        // The amount list is built once for the activity and reused by every opening of the
        // recharge popup.
        final List<Basebean> integers = new ArrayList<>();
        for (int i = 0; i < coins.length; i++) {
            Basebean basebean = new Basebean();
            basebean.setText(coins[i] + "");
            integers.add(basebean);
        }
        TextView tv_recharge_cash = findViewById(R.id.tv_recharge_cash);
        tv_recharge_cash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (basePopupWindow == null) {
                    basePopupWindow = new BasePopupWindow(SelvenixCoinActivity.this);
                }
                popupwindow = findViewById(R.id.ll_selvenix_coins_main);
                View popup = getLayoutInflater().inflate(R.layout.popupwindow_recharge, null);
                //设置窗口宽高
                basePopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                basePopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                basePopupWindow.setAnimationStyle(1);
                basePopupWindow.setBackgroundDrawable(new BitmapDrawable());
                //设置是否可以获得焦点
                basePopupWindow.setFocusable(true);
                basePopupWindow.setOutsideTouchable(true);
                //设置窗口显示的内容
                basePopupWindow.setContentView(popup);
                //设置窗口显示的位置
                basePopupWindow.showAtLocation(popupwindow, Gravity.BOTTOM, 0, 0);
                // The balance shown is totalmoney from the last successful list response, or 0
                // before one has arrived.
                TextView tv_popup_balance = popup.findViewById(R.id.tv_popup_balance);
                tv_popup_balance.setText("余额：" + totalmoney);
                MYXRecyclerContentLayout pop_recharge_select = popup.findViewById(R.id.pop_recharge_select);
                XRecyclerView pop_recharge_selectRecyclerView = pop_recharge_select.getRecyclerView();
                pop_recharge_selectRecyclerView.gridLayoutManager(mContext,3);
                // A new adapter is made on every opening and given the shared amount list.
                final PopReChargeAdapter popReChargeAdapter = new PopReChargeAdapter(mContext);
                pop_recharge_selectRecyclerView.setAdapter(popReChargeAdapter);
                popReChargeAdapter.setData(integers);
                popReChargeAdapter.setRecItemClick(new RecyclerItemCallback<Basebean, BaseViewHolder>() {
                    @Override
                    public void onItemClick(int position, Basebean model, int tag, BaseViewHolder holder) {
                        super.onItemClick(position, model, tag, holder);
                        int selectposition = position;
                        // The tapped item's text becomes the amount for the next pay(); the
                        // adapter is given the position and redrawn so it can mark the choice.
                        rmb = model.getText();
                        popReChargeAdapter.setselectposition(selectposition);
                        popReChargeAdapter.notifyDataSetChanged();
                    }
                });
                LinearLayout lin_payby_ali = popup.findViewById(R.id.lin_payby_ali);
                lin_payby_ali.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // type must be set before pay(), which reads it both for the request and
                        // to choose the SDK branch.
                        type = 2;
                        pay();
                    }
                });
                LinearLayout lin_payby_weixin = popup.findViewById(R.id.lin_payby_weixin);
                lin_payby_weixin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        type = 1;
                        pay();
                    }
                });
            }
        });
    }

    /**
     * Parses rmb, which is always one of the coins texts or its initial "1", and asks
     * PayManager.rechargepay for an order. On a positive status, the order number is cached under
     * "orderno" and the branch for the chosen method starts the payment; otherwise the server
     * message is shown.
     */
    private void pay() {
        //初始化订单值
        int parseInt = Integer.parseInt(rmb);
        //参数1金额，参数2 支付方式
        PayManager.rechargepay(parseInt, type, new IHttpCallBack<RechargeRes>() {
            @Override
            public void onSuccess(final RechargeRes baseRes) {
                if (baseRes == null) {
                    ToastUtils.showSingleToast("网络连接失败！错误代码：-1");
                } else {
                    int status = baseRes.getStatus();
                    if (status > 0) {
                        ACache aCache = ACache.get(mContext);
                        // Cached here so that the Alipay result handler, which runs later from a
                        // separate message, can query the status of this order.
                        aCache.put("orderno", baseRes.getOrderno());
                        switch (type) {
                            //微信支付
                            case 1:
                                // Builds a PayReq field by field from the server's WxPayParam,
                                // after registering the app id that the server returned.
                                IWXAPI msgApi = WXAPIFactory.createWXAPI(SyPlatform.getContext(), null);
                                WxPayParam param = baseRes.getWxPayParam();
                                msgApi.registerApp(param.getAppid());
                                PayReq req = new PayReq();
                                req.appId = param.getAppid();
                                req.partnerId = param.getPartnerid();
                                req.prepayId = param.getPrepayid();
                                req.packageValue = param.getPackageX();
                                req.nonceStr = param.getNoncestr();
                                req.timeStamp = param.getTimestamp();
                                req.sign = param.getSign();
                                boolean b = msgApi.sendReq(req);
                                // The response's status and message are overwritten with whether
                                // WeChat could be launched; in this code they are only used by the
                                // log line below.
                                baseRes.setStatus(b ? 1 : 0);
                                baseRes.setStatus_msg(b ? "启动微信成功" : "启动微信失败");
                                Log.i("setStatus_msg", baseRes.getStatus_msg() + "   " + param.getAppid());
                                basePopupWindow.dismiss();
                                break;
                            //支付宝支付
                            case 2:
                                // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a
                                // new thread and posts its result map to mHandler as an
                                // SDK_PAY_FLAG message.
                                Runnable payRunnable = new Runnable() {

                                    @Override
                                    public void run() {
                                        PayTask alipay = new PayTask(SelvenixCoinActivity.this);
                                        Map<String, String> result = alipay.payV2(baseRes.getAlidata(), true);
                                        Message msg = new Message();
                                        msg.what = SDK_PAY_FLAG;
                                        msg.obj = result;
                                        mHandler.sendMessage(msg);
                                    }
                                };
                                Thread payThread = new Thread(payRunnable);
                                payThread.start();
                                // The popup is dismissed as soon as the thread starts, without
                                // waiting for the payment result.
                                basePopupWindow.dismiss();
                                break;
                        }
                    } else {
                        ToastUtils.showSingleToast(baseRes.getStatus_msg());
                        Log.i("baseRes", baseRes.getStatus_msg() + "   111");
                    }
                }
            }

            @Override
            public void onError(Throwable ex) {
                ToastUtils.showSingleToast(ex.toString() + "dasdas");
            }
        });
    }

    /**
     * Created while the activity is constructed, so it is bound to that thread's looper;
     * handleMessage therefore runs there and can update views.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    //订单号
                    ACache aCache = ACache.get(mContext);
                    // Reads the order number that pay() cached, which belongs to the most recently
                    // requested order.
                    String orderno = aCache.getAsString("orderno");
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        //调查询订单状态的接口。
                        Boolean aBoolean = Utils.queryOrderStatus(mContext, orderno);

                        // Only a true result from the order status query switches the list to its
                        // loading view.
                        if (aBoolean) {
                            //支付成功
                            contentLayout_selvenix_coins.showLoading();
                        }
                    } else {
                        ToastUtils.showSingleToast("支付失败");
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        ToastUtils.showSingleToast("授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()));
                    } else {
                        // 其他状态值则为授权失败
                        ToastUtils.showSingleToast("授权失败" + String.format("authCode:%s", authResult.getAuthCode()));
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, including coming back from the WeChat or Alipay
        // app. The balance and the first page are fetched again each time.
        index = 1;
        initGet(index);
    }
}
