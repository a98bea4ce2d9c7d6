/*
 * Lets the user exchange the app's coins for points in a chosen bundle. The bundle's unit price
 * comes in the "coinpoint" intent extra, and a quantity is picked with plus and minus buttons.
 * iniData reads the price, then builds the list with its banner header, quantity footer and
 * scroll-fading title bar, and then fetches the user's coin balance. Tapping exchange multiplies
 * price by quantity and compares the total with the cached balance. It either sends the exchange
 * request or shows a popup that leads to the recharge screen.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.lzy.okgo.cache.CacheMode;
import com.zhouwei.mzbanner.MZBannerView;

import java.util.ArrayList;
import java.util.List;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.adapter.CoinExchangeAdapter;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.BaseRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.Basebean;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.FriendsRes;
import selvenix.cn.it.picliu.fanyu.selvenix.http.IHttpCallBack;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.MyManager;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.SPUtils;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.ToastUtils;
import selvenix.cn.it.picliu.fanyu.selvenix.view.BasePopupWindow;
import selvenix.cn.it.picliu.fanyu.selvenix.view.MYXRecyclerContentLayout;
import selvenix.cn.it.picliu.fanyu.selvenix.view.ToastAdd;

public class CoinExchangeActivity extends BaseActivity {

    private MZBannerView mMZBanner;
    /**
     * Single label row shown by the adapter; initAdapterData creates one row per entry.
     */
    private int headerHeight = 450;
    private XRecyclerView recyclerView;
    private int mRecyclerHeaderHeight;
    private CoinExchangeAdapter coinExchangeAdapter;
    private String[] text = {"200积分"};
    /**
     * Price of one bundle, read from the intent (0 when absent); it drives the adapter, the banner
     * image and the total cost.
     */
    private int coinpoint;
    private List<View> headerViewList;
    private int mRecyclerHeaderBannerHeight;
    /**
     * Quantity behind the plus and minus buttons; it starts at 1 and never drops below 0.
     */
    private int count = 1;
    private EditText et_input_cointcount;
    private BasePopupWindow basePopupWindow;
    private View popupwindow;
    private Boolean iscache = false;
    private int userid;
    /**
     * Coin balance from the user-info response; it stays 0 until that response succeeds.
     */
    private int liuJMoney;
    /**
     * Total coins for the current exchange, set on each tap and sent by pay.
     */
    private int count_coin;

    @Override
    public int getLayoutId() {
        return R.layout.activity_coin_exchange;
    }

    @Override
    public void iniData() throws Exception {
        getUpdata();
        initAdapter();
        initAdapterData();
        initmyselfinfo();
        initexchange();
    }

    /**
     * The user id comes from shared preferences with default 0. The first request passes true and
     * later ones false, once a non-null response has set iscache.
     */
    private void initmyselfinfo() throws Exception {
        userid = (int) SPUtils.get(mContext, "userid", 0);
        MyManager.getuserbaseinfo(!iscache, CacheMode.FIRST_CACHE_THEN_REQUEST, userid, new IHttpCallBack<FriendsRes>() {
            @Override
            public void onSuccess(FriendsRes friendsRes) {
                if (friendsRes == null) {
                    ToastUtils.showSingleToast("网络连接失败！错误代码：-1");
                } else {
                    iscache = true;
                    int status = friendsRes.getStatus();
                    if (status > 0) {
                        FriendsRes.UsersinfoBean usersinfoBean = friendsRes.getUsersinfo();
                        liuJMoney = usersinfoBean.getLiuJMoney();
                    } else {
                        ToastUtils.showSingleToast("网络错误");
                    }
                }
            }

            @Override
            public void onError(Throwable ex) {
                ToastUtils.showSingleToast("网络错误");
            }
        });

    }

    private void initexchange() {
        TextView tv_exchange = (TextView) findViewById(R.id.tv_exchange);
        tv_exchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reads the text field rather than count, so a typed value overrides the buttons.
                // Empty or non-numeric input returns without any message.
                String trim = et_input_cointcount.getText().toString().trim();
                int coint_num;
                try {
                    coint_num = Integer.parseInt(trim);
                } catch (NumberFormatException e) {
                    return;
                }

                count_coin = coinpoint * coint_num;

                // For example, a price of 200 and quantity 3 give 600: a balance of 1000 proceeds
                // to pay, while 500 gives -100 and opens the popup.
                if ((liuJMoney - count_coin) >= 0) {
                    pay();
                } else {
                    showerrorpop();
                }

            }
        });

    }

    private void pay() {
        // A status above 0 shows a success toast; otherwise the server's status message is shown.
        MyManager.liujmoneytopoint(count_coin, new IHttpCallBack<BaseRes>() {
            @Override
            public void onSuccess(BaseRes baseRes) {
                if (baseRes == null) {
                    ToastUtils.showSingleToast("网络连接失败！错误代码：-1");
                } else {
                    int status = baseRes.getStatus();
                    if (status > 0) {
                        ToastAdd.createToastConfig(0)
                                .ToastShow(mContext, null, "兑换成功", Toast.LENGTH_SHORT);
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

    private void showerrorpop() {
        if (basePopupWindow != null) {
            basePopupWindow = null;
        }
        // A new popup is built on every call. It is anchored to the bottom of the main layout,
        // spans the full width and is dismissable by an outside touch, which PopupWindow supports
        // only with a background drawable set.
        basePopupWindow = new BasePopupWindow(mContext);
        if (popupwindow == null) {
            popupwindow = findViewById(R.id.ll_coin_exchange_main);
        }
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
        // The recharge row opens the coin screen and closes the popup.
        fl_feedback_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SelvenixCoinActivity.class);
                startActivity(intent);
                basePopupWindow.dismiss();
            }
        });
    }

    private void initAdapterData() {
        ArrayList<Basebean> Basebean1 = new ArrayList<Basebean>();

        for (int i = 0; i < text.length; i++) {
            Basebean basebean = new Basebean();
            basebean.setText(text[i]);
            Basebean1.add(basebean);
        }

        coinExchangeAdapter.addData(Basebean1);
    }

    /**
     * Must run after getUpdata, since the adapter and the banner read coinpoint. The header goes
     * in at header position 0, where inittop-style lookups in inittopbanner expect it.
     */
    private void initAdapter() {
        MYXRecyclerContentLayout contentLayout_coin_exchange = (MYXRecyclerContentLayout) findViewById(R.id.contentLayout_coin_exchange);
        recyclerView = contentLayout_coin_exchange.getRecyclerView();
        recyclerView.verticalLayoutManager(mContext);
        if (coinExchangeAdapter == null) {
            coinExchangeAdapter = new CoinExchangeAdapter(mContext, coinpoint);
        }
        recyclerView.setAdapter(coinExchangeAdapter);
        recyclerView.addHeaderView(0, View.inflate(this, R.layout.banner_coinexchange_top, null));
        recyclerView.addFooterView(0, View.inflate(this, R.layout.coin_exchange_foot, null));
        headerViewList = recyclerView.getHeaderViewList();
        // These steps look views up after the header and footer are attached; initscroll needs
        // recyclerView assigned just above.
        initselcet();
        inittopbanner();
        initscroll();
    }

    private void initselcet() {
        et_input_cointcount = (EditText) findViewById(R.id.et_input_cointcount);
        LinearLayout lin_selectnum_layout = (LinearLayout) findViewById(R.id.lin_selectnum_layout);
        lin_selectnum_layout.setVisibility(View.VISIBLE);
        et_input_cointcount.setText(count + "");
        RelativeLayout rel_product_minus_coin = (RelativeLayout) findViewById(R.id.rel_product_minus_coin);
        RelativeLayout rel_product_add_coin = (RelativeLayout) findViewById(R.id.rel_product_add_coin);


        rel_product_minus_coin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //购买数量减
                count--;
                // Clamps at zero; the plus button has no upper bound.
                if (count < 0) {
                    count = 0;
                }
                et_input_cointcount.setText(count + "");


            }
        });

        rel_product_add_coin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                count++;
                et_input_cointcount.setText(count + "");

            }
        });
    }

    private void initscroll() {
        final LinearLayout ll_head_main = (LinearLayout) findViewById(R.id.ll_head_main);
        // The title bar fades in over the first 250 pixels of scroll (450 minus 200). For example,
        // 125 pixels gives alpha 0.5, and 250 or more gives 1.
        mRecyclerHeaderBannerHeight = 450;

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int scollYHeight = getScollYHeight(true, mRecyclerHeaderHeight);
                float alpha = scollYHeight >= mRecyclerHeaderBannerHeight - 200 ? 1 : (float) scollYHeight / ((float) mRecyclerHeaderBannerHeight - 200);
                ll_head_main.setAlpha(alpha);
            }
        });
    }

    /**
     * Estimates the scroll offset from the layout manager alone, treating every item above as tall
     * as the first visible one. For example, position 2, height 300 and top -50 give 600 + 50 =
     * 650.
     */
    private int getScollYHeight(boolean hasHead, int headerHeight) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        int itemHeight = firstVisiableChildView.getHeight();
        return (position) * itemHeight - firstVisiableChildView.getTop();
    }

    @Override
    public String getActivityTitle() {
        return "六迹币兑换";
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

    private void inittopbanner() {
        View coinexchangeTopView = headerViewList.get(0);
        ImageView iv_coinexchange_img = (ImageView) coinexchangeTopView.findViewById(R.id.iv_coinexchange_img);


        // Only these four prices have banner images; any other value leaves the layout's default
        // image.
        switch (coinpoint) {
            case 100:
                iv_coinexchange_img.setImageResource(R.drawable.one);
                break;
            case 200:
                iv_coinexchange_img.setImageResource(R.drawable.two);
                break;
            case 600:
                iv_coinexchange_img.setImageResource(R.drawable.six);
                break;
            case 1000:
                iv_coinexchange_img.setImageResource(R.drawable.ten);
                break;

        }

    }


    /**
     * Must precede initAdapter; a missing extra yields 0, which makes every exchange total 0.
     */
    public void getUpdata() {
        coinpoint = getIntent().getIntExtra("coinpoint", 0);
    }


}
