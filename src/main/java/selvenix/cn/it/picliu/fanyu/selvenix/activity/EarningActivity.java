/*
 * Shows the user's income records as a paged list with a running total, and lets the user ask for
 * a withdrawal of that income to an Alipay account. iniData starts three requests: withdrawal
 * conditions (minimum amount and rule text), withdrawal status, and the first page of income
 * records, then wires up the list, the load-more handler and the withdraw button. The request
 * callbacks fill fields such as totalmoney, minMoney and raw_status, which the click handlers
 * later read. A withdrawal passes the minimum and pending checks, then the method picker, then
 * checkInfo; it is submitted with the stored Alipay account or, if the server returns none, with
 * one the user types in. One BasePopupWindow is reused for every popup, so showing one replaces
 * the content of the last.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.activity;

import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.lzy.okgo.cache.CacheMode;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.io.IOException;
import java.util.List;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.adapter.EarningRecyclerAdapter;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.BaseRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.IncomeConditionRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.RawalipayRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.RewardRes;
import selvenix.cn.it.picliu.fanyu.selvenix.http.IHttpCallBack;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.MyManager;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.PayManager;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.ToastUtils;
import selvenix.cn.it.picliu.fanyu.selvenix.view.BasePopupWindow;
import selvenix.cn.it.picliu.fanyu.selvenix.view.MYXRecyclerContentLayout;

public class EarningActivity extends BaseActivity {

    private XRecyclerView recyclerView;
    private SmartRefreshLayout smart_refresh_myearning;
    private EarningRecyclerAdapter earningRecyclerAdapter;
    /**
     * Shared by the method picker, the account input form and the explanation popup, and created
     * lazily by whichever of them runs first.
     */
    private BasePopupWindow basePopupWindow;
    /**
     * Anchor for showAtLocation; it is assigned in the withdraw and header click handlers before
     * any popup that uses it is shown.
     */
    private View popupwindow;
    private TextView tv_reward_totalmoney;
    /**
     * Filled from the server in checkInfo or from the input form in showInPutMSG, then read by
     * withdrawmoney.
     */
    private String alipayno, realname;
    /**
     * Set from each page response and compared against minMoney when the withdraw button is
     * tapped.
     */
    private float totalmoney;
    private MYXRecyclerContentLayout contentLayout_earning;
    private List<RewardRes.InfoBean> info;
    /**
     * isnext comes from the latest page response, and 0 stops further paging. raw_status comes
     * from initstatue, and 1 blocks new withdrawals.
     */
    private int isnext, raw_status;
    private Boolean iscache = false;
    /**
     * One-based page number, raised by load-more before each request, so after a failure it still
     * names the failed page.
     */
    private int index = 1;
    private List<View> headerViewList;
    /**
     * Becomes true once the no-more footer is added, so repeated load-more gestures at the end do
     * not add it again.
     */
    private boolean footerView = false;
    /**
     * Both keep these defaults until requestWithdrowLimit succeeds, so a minimum of 0 lets any
     * non-negative total through and the explanation popup falls back to the string resource.
     */
    private String inComeRule = "";
    private float minMoney = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_myeraning;
    }

    /**
     * The three requests start before the views their callbacks use are assigned later in this
     * method, so those callbacks must run after iniData returns.
     */
    @Override
    public void iniData() throws Exception {
        tv_reward_totalmoney = (TextView) findViewById(R.id.tv_reward_totalmoney);

        requestWithdrowLimit();

        initstatue();

        initGet(index);
        contentLayout_earning = (MYXRecyclerContentLayout) findViewById(R.id.contentLayout_earning);
        contentLayout_earning.loadingView(View.inflate(mContext, R.layout.view_loading, null));
        contentLayout_earning.showLoading();
        contentLayout_earning.emptyView(View.inflate(mContext, R.layout.comment_empty, null));
        contentLayout_earning.errorView(View.inflate(mContext, R.layout.view_error, null));
        // Tapping the error view reloads page index, which retries the same page that failed.
        LinearLayout lin_view_error = (LinearLayout) contentLayout_earning.errorView(View.inflate(mContext, R.layout.view_error, null)).findViewById(R.id.lin_view_error);
        lin_view_error.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    initGet(index);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        recyclerView = contentLayout_earning.getRecyclerView();
        recyclerView.verticalLayoutManager(this);
        if (earningRecyclerAdapter == null) {
            earningRecyclerAdapter = new EarningRecyclerAdapter(this);
        }
        recyclerView.setAdapter(earningRecyclerAdapter);
        recyclerView.setFocusable(false);
        headerViewList = recyclerView.getHeaderViewList();
        initincome();
        initfresh();
    }

    /**
     * On a positive status it stores the rule text and parses the minimum with Float.parseFloat. A
     * non-numeric minimum throws out of onSuccess after inComeRule is set, leaving minMoney
     * unchanged. A non-positive status shows the server message.
     */
    private void requestWithdrowLimit() throws IOException {
        PayManager.getIncomeWithdrawCondition(new IHttpCallBack<IncomeConditionRes>() {
            @Override
            public void onSuccess(IncomeConditionRes incomeConditionRes) throws Exception {
                int status = incomeConditionRes.getStatus();
                if (status > 0) {
                    IncomeConditionRes.InfoBean incomeConditionResInfo = incomeConditionRes.getInfo();
                    if (incomeConditionResInfo != null) {
                        inComeRule = incomeConditionResInfo.getInComeRule();
                        String minimum = incomeConditionResInfo.getMinimum();
                        minMoney = Float.parseFloat(minimum);
                    }
                } else {
                    ToastUtils.showSingleToast(incomeConditionRes.getStatus_msg());
                }
            }

            @Override
            public void onError(Throwable ex) {
                ToastUtils.showSingleToast("网络错误");
            }
        });
    }

    /**
     * Stores the server status in raw_status for the withdraw button to check. It is requested
     * once, so a withdrawal submitted during this screen does not update it.
     */
    private void initstatue() throws Exception {
        PayManager.getwithdrawstatus(false, CacheMode.NO_CACHE, new IHttpCallBack<BaseRes>() {
            @Override
            public void onSuccess(BaseRes baseRes) {
                if (baseRes == null) {
                    ToastUtils.showSingleToast("网络连接失败！错误代码：-1");
                } else {
                    raw_status = baseRes.getStatus();
                }
            }

            @Override
            public void onError(Throwable ex) {
                ToastUtils.showSingleToast("网络错误");
            }
        });
    }

    /**
     * Fetches one page of income records, keeping the page number in a final copy so the callback
     * knows whether it is handling the first page or a later one.
     */
    private void initGet(final int index) throws Exception {
        MyManager.getrewarddetail(!iscache, CacheMode.FIRST_CACHE_THEN_REQUEST, 2, index, 10, new IHttpCallBack<RewardRes>() {
            @Override
            public void onSuccess(RewardRes rewardRes) {
                if (rewardRes == null) {
                    ToastUtils.showSingleToast("网络连接失败！错误代码：-1");
                } else {
                    // Only a positive status updates the list and total; otherwise the server
                    // message is shown and the list view is left as it was.
                    if (rewardRes.getStatus() > 0) {
                        if (rewardRes == null) {
                            contentLayout_earning.showEmpty();
                        } else {
                            info = rewardRes.getInfo();
                            isnext = rewardRes.getIsnext();
                            totalmoney = rewardRes.getTotalmoney();
                            // The float is shown with Java's default formatting, so 12.5f appears
                            // as "12.5" and 30f as "30.0".
                            tv_reward_totalmoney.setText(totalmoney + "");
                            // Page 1 replaces the adapter data; later pages append to it. The
                            // matching refresh or load-more spinner is then closed.
                            if (index == 1) {
                                earningRecyclerAdapter.setData(info);
                                smart_refresh_myearning.finishRefresh();
                            } else {
                                earningRecyclerAdapter.addData(info);
                                smart_refresh_myearning.finishLoadmore();
                            }
                            // An empty first page shows the empty view. An empty later page keeps the list.
                            if (info.size() == 0 && index == 1) {
                                contentLayout_earning.showEmpty();
                            } else {
                                contentLayout_earning.showContent();
                            }
                        }
                    } else {
                        ToastUtils.showSingleToast(rewardRes.getStatus_msg());
                    }
                }
            }

            @Override
            public void onError(Throwable ex) {
                // A failed request on any page switches the whole content layout to the error
                // view.
                contentLayout_earning.showError();
                ToastUtils.showSingleToast("网络错误");
            }
        });
    }

    /**
     * Only load-more is enabled. When isnext is 0 the footer is added once; otherwise the next
     * page is requested.
     */
    private void initfresh() {
        smart_refresh_myearning = (SmartRefreshLayout) findViewById(R.id.smart_refresh_myearning);
        smart_refresh_myearning.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                if (isnext == 0) {
                    if (!footerView) {
                        // The boolean returned by addFooterView is stored as the flag, so a false
                        // return lets a later gesture try again.
                        footerView = recyclerView.addFooterView(0, View.inflate(mContext, R.layout.no_more, null));
                    }
                } else {
                    index++;
                    try {
                        initGet(index);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The spinner is closed immediately in both branches, without waiting for the page
                // request; initGet closes it again on success.
                smart_refresh_myearning.finishLoadmore();
            }
        });
        // Pull-to-refresh is turned off, so page 1 is loaded only by iniData and by the error-view
        // retry.
        smart_refresh_myearning.setEnableRefresh(false);
    }

    /**
     * Binds the withdraw button. Checks run in order: the minimum amount, then a pending
     * withdrawal, then the method picker opens with only the Alipay option visible.
     */
    private void initincome() {
        TextView tv_earning_cash = (TextView) findViewById(R.id.tv_earning_cash);
        tv_earning_cash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (totalmoney < minMoney) {
                    String limitWithDrawText = "收入大于 %1$.2f 人民币才能提现";
                    // With minMoney of 50 the placeholder renders with two decimals, giving the
                    // message with "50.00" in it.
                    String formatLimitWithDrawText = String.format(limitWithDrawText, minMoney);
                    ToastUtils.showSingleToast(formatLimitWithDrawText + "");
                } else {
                    if (raw_status == 1) {
                        ToastUtils.showSingleToast("您有笔提现正在处理中");
                    } else {
                        if (basePopupWindow == null) {
                            basePopupWindow = new BasePopupWindow(EarningActivity.this);
                        }
                        // Sets the anchor that showInPutMSG later reuses when checkInfo finds no
                        // stored account.
                        popupwindow = findViewById(R.id.ll_earning_top_main);
                        View popup = getLayoutInflater().inflate(R.layout.popupwindow_deposit, null);
                        basePopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                        basePopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                        basePopupWindow.setAnimationStyle(1);
                        basePopupWindow.setBackgroundDrawable(new BitmapDrawable());
                        basePopupWindow.setFocusable(true);
                        basePopupWindow.setOutsideTouchable(true);
                        basePopupWindow.setContentView(popup);
                        basePopupWindow.showAtLocation(popupwindow, Gravity.BOTTOM, 0, 0);
                        ((TextView) popup.findViewById(R.id.textView4)).setText("支付宝");
                        ((TextView) popup.findViewById(R.id.textView5)).setText("微信");
                        LinearLayout lin_payby_ali = (LinearLayout) popup.findViewById(R.id.lin_payby_ali);
                        lin_payby_ali.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                try {
                                    checkInfo();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        LinearLayout lin_payby_weixn = (LinearLayout) popup.findViewById(R.id.lin_payby_weixn);
                        // The second option is labelled but hidden, so only the Alipay row can be
                        // chosen.
                        lin_payby_weixn.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Asks the server for a stored Alipay account. A positive status submits the withdrawal with
     * it; any other status swaps the picker for the input form.
     */
    private void checkInfo() throws Exception {
        PayManager.getwithdrawalipay(false, CacheMode.NO_CACHE, new IHttpCallBack<RawalipayRes>() {
            @Override
            public void onSuccess(RawalipayRes rawalipayRes) {
                if (rawalipayRes == null) {
                    ToastUtils.showSingleToast("网络连接失败！错误代码：-1");
                } else {
                    if (rawalipayRes.getStatus() > 0) {
                        alipayno = rawalipayRes.getAlipayno();
                        realname = rawalipayRes.getRealname();
                        withdrawmoney();
                        Log.i("getwithdrawalipay", "alipayno=" + alipayno + "  realname=" + realname);
                    } else {
                        // The picker is dismissed before the same popup instance is given the
                        // input form's content.
                        basePopupWindow.dismiss();
                        showInPutMSG();
                    }
                }
            }

            @Override
            public void onError(Throwable ex) {
                ToastUtils.showSingleToast("网络错误");
            }
        });
    }

    /**
     * Shows a centred form for real name and Alipay account and submits the withdrawal when
     * confirmed. popupwindow was set by the withdraw click handler, which is the only path that
     * reaches here.
     */
    private void showInPutMSG() {
        if (basePopupWindow == null) {
            basePopupWindow = new BasePopupWindow(EarningActivity.this);
        }
        View popup = getLayoutInflater().inflate(R.layout.pop_input_msg, null);
        basePopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        basePopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        basePopupWindow.setAnimationStyle(1);
        basePopupWindow.setBackgroundDrawable(new BitmapDrawable());
        basePopupWindow.setFocusable(true);
        basePopupWindow.setOutsideTouchable(true);
        basePopupWindow.setContentView(popup);
        basePopupWindow.showAtLocation(popupwindow, Gravity.CENTER, 0, 0);
        final EditText et_input_realname = (EditText) popup.findViewById(R.id.et_input_realname);
        final EditText et_input_aliaccoun = (EditText) popup.findViewById(R.id.et_input_aliaccoun);
        LinearLayout lin_payby_confirm = (LinearLayout) popup.findViewById(R.id.lin_payby_confirm);
        lin_payby_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Input is trimmed, so whitespace-only entries count as empty and are rejected
                // below.
                realname = et_input_realname.getText().toString().trim();
                alipayno = et_input_aliaccoun.getText().toString().trim();
                if (realname == null || realname.equals("") || alipayno == null || alipayno.equals("")) {
                    ToastUtils.showSingleToast("请完善您的账户信息");
                } else {
                    withdrawmoney();
                }
            }
        });
    }

    /**
     * Submits the withdrawal with whatever alipayno and realname hold at the time of the call,
     * from either the server or the form.
     */
    private void withdrawmoney() {
        PayManager.withdrawmoney(alipayno, realname, new IHttpCallBack<BaseRes>() {
            @Override
            public void onSuccess(BaseRes baseRes) {
                if (baseRes == null) {
                    ToastUtils.showSingleToast("网络连接失败！错误代码：-1");
                } else {
                    if (baseRes.getStatus() > 0) {
                        ToastUtils.showSingleToast("已提交审核");
                        // Only the label is reset to 0; totalmoney, which the withdraw button
                        // checks, is set only by initGet.
                        tv_reward_totalmoney.setText("0");
                    } else {
                        ToastUtils.showSingleToast(baseRes.getStatus_msg());
                    }
                    // The popup is dismissed after any non-null response, whether accepted or not,
                    // but stays open on a null response or a network error.
                    basePopupWindow.dismiss();
                }
            }

            @Override
            public void onError(Throwable ex) {
                ToastUtils.showSingleToast("网络错误");
            }
        });
    }

    @Override
    public String getActivityTitle() {
        return "我的收入";
    }

    /**
     * Hides the header's QR views and makes the header image open a full-screen income explanation
     * popup.
     */
    @Override
    public void inithead() {
        ImageView head_image = (ImageView) findViewById(R.id.head_image);
        TextView tv_QR_Code_content = (TextView) findViewById(R.id.tv_QR_Code_content);
        tv_QR_Code_content.setVisibility(View.GONE);
        ImageView iv_qr_code = (ImageView) findViewById(R.id.iv_QR_Code);
        iv_qr_code.setVisibility(View.GONE);
        head_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (basePopupWindow == null) {
                    basePopupWindow = new BasePopupWindow(EarningActivity.this);
                }
                popupwindow = findViewById(R.id.ll_earning_top_main);
                View popup = getLayoutInflater().inflate(R.layout.popupwindow_selvenix_explain, null);
                basePopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                basePopupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                basePopupWindow.setAnimationStyle(1);
                basePopupWindow.setBackgroundDrawable(new BitmapDrawable());
                basePopupWindow.setFocusable(true);
                basePopupWindow.setOutsideTouchable(true);
                basePopupWindow.setContentView(popup);
                basePopupWindow.showAtLocation(popupwindow, Gravity.CENTER, 0, 0);
                TextView head = (TextView) popup.findViewById(R.id.explain_head);
                head.setText("收入说明");
                TextView explain = (TextView) popup.findViewById(R.id.explain);
                // Uses the rule text from requestWithdrowLimit when it has arrived and is
                // non-empty, and otherwise the bundled string resource.
                explain.setText(TextUtils.isEmpty(inComeRule) ? getResources().getString(R.string.earn) : inComeRule);
                ImageView iv_liujipop_cancle = (ImageView) popup.findViewById(R.id.iv_liujipop_cancle);
                iv_liujipop_cancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        basePopupWindow.dismiss();
                    }
                });
            }
        });
    }

}
