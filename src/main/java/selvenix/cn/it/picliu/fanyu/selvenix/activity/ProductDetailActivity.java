/*
 * Shows one points-mall product and lets the user exchange points for it. The product id and unit
 * price come from the launching Intent. The user's point balance and the product detail are loaded
 * over the network. The detail fills a RecyclerView whose header holds a banner carousel, title,
 * price and delivery address, and whose rows are the description pieces. Tapping exchange opens a
 * bottom popup where chosen spec values select a SKU and a quantity is set. Confirming compares
 * quantity times price with the fetched balance, then either calls buygoods or shows a popup that
 * leads to EarnPointActivity.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.droidlover.xrecyclerview.XRecyclerView;
import cn.jiguang.analytics.android.api.CountEvent;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.lzy.okgo.cache.CacheMode;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.adapter.ProductChooseAdapter;
import selvenix.cn.it.picliu.fanyu.selvenix.adapter.ProductRuleChooseAdapter;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.BaseRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.Basebean;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.FriendsRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.ProdetailRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.ProductBean;
import selvenix.cn.it.picliu.fanyu.selvenix.http.IHttpCallBack;
import selvenix.cn.it.picliu.fanyu.selvenix.inter.ProductChoessListener;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.MyManager;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.SPUtils;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.ToastUtils;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.Utils;
import selvenix.cn.it.picliu.fanyu.selvenix.view.BasePopupWindow;
import selvenix.cn.it.picliu.fanyu.selvenix.view.MYXRecyclerContentLayout;
import selvenix.cn.it.picliu.fanyu.selvenix.view.ToastAdd;

/**
 * Most fields are filled asynchronously by the two network callbacks, so click handlers read
 * whatever values have arrived by the time they run.
 */
public class ProductDetailActivity extends BaseActivity{


    private int headerHeight=450;
    private XRecyclerView recyclerView;
    private List<View> headerViewList;
    private String[] adressname={"您还未填写收货信息，马上去填写"};
    private String[] rules={"颜色","大小","型号"};
    private MZBannerView mMZBanner;
    private TextView tv_product_adress;
    /**
     * Banner image URLs taken from the comma-separated imgUrls string, without duplicates, and
     * handed to the banner in initTop.
     */
    private List<String>bannar_img;
    /**
     * Text of the header address line, built in initTop or replaced by the address returned from
     * AdressActivity.
     */
    private String address_intent;
    private List<String> adress;
    /**
     * Description split on commas, without duplicates; these strings are the rows of
     * productChooseAdapter.
     */
    private List<String> productDes;
    /**
     * Product id from the "product_id" extra, 0 when absent; it is the key sent to getgoodsinfo.
     */
    private int product_id;
    private int mRecyclerHeaderBannerHeight;
    private int mRecyclerHeaderHeight;
    /**
     * Id of the first goodinfo entry; the share handler sends it along with the title and image.
     */
    private int id;
    private String title;
    /**
     * Starts as the product's main image and is overwritten by the image of each SKU that matches
     * a spec choice.
     */
    private Uri imageUrl;
    private ProductChooseAdapter productChooseAdapter;
    /**
     * SKUs of the product; each is found by comparing its specGroup string with the joined spec
     * choice.
     */
    private List<ProdetailRes.InfoBean.SkuBean>infoBeanSku;
    private List<ImageView>headimage;
    private BasePopupWindow basePopupWindow;
    private View popupwindow;
    private ImageView iv_product_choose_img;
    private TextView tv_product_choose_price;
    private TextView tv_product_choose_quantity;
    private Object updata;
    private List<String>productname;
    private ProductRuleChooseAdapter productRuleChooseAdapter;
    /**
     * Quantity shown in the popup, starting at 1. The minus and plus buttons keep it between 0 and
     * quantity. It is a field, so it keeps its value when the popup is opened again.
     */
    private int product_num=1;
    private TextView tv_product_num;
    /**
     * Unit price in points from the "Price" Intent extra, 0 when absent. The popup label and the
     * exchange total use this value, not the price in the fetched detail.
     */
    private int price;
    /**
     * Stock of the last SKU matched by a spec choice; 0 until a match happens.
     */
    private int quantity;
    /**
     * Id of the matched SKU, sent to buygoods together with goodsId and product_num.
     */
    private int specid;
    private ImageView head_back;
    private ImageView iv_share;
    private List<ProdetailRes.InfoBean.GoodinfoBean> goodinfo;
    private ProdetailRes.InfoBean.GoodinfoBean goodinfoBean;
    private int goodsId;
    private MYXRecyclerContentLayout contentLayout_product_choose;
    /**
     * False until a non-null detail response arrives. getgoodsinfo receives its negation and
     * getuserbaseinfo receives it as is.
     */
    private boolean iscache=false;
    private int userid;
    /**
     * User's point balance, 0 until getuserbaseinfo succeeds, so an early confirm compares against
     * 0.
     */
    private int usersinfoPoint;
    private int price1;
    private ArrayList<Basebean>basebeans;
    private String description;
    /**
     * Spec groups of the product; null until the detail loads, which is what the exchange button
     * tests.
     */
    private List<ProdetailRes.InfoBean.GoodinfoBean.SpecJsonBean> goodinfoBeanSpecJson;
    private List<ProductBean.InfoBean.GoodinfoBean.SpecJsonBean> specJsonBeans;
    private ProdetailRes.AddressBean address;
    private ProdetailRes.InfoBean info;
    /**
     * Passed to AdressActivity so it knows whether an address is already set.
     */
    private Boolean haveAdress=false;


    @Override
    public int getLayoutId() {
        return R.layout.activity_productdetial;
    }

    /**
     * Order matters: getUpdata must set product_id before initdata sends the request. initdata's
     * callback calls productChooseAdapter.setData and reads headerViewList, which initadapter only
     * sets up after initdata returns, so it relies on the response arriving after iniData
     * completes.
     */
    @Override
    public void iniData() {
        getUpdata();
        getMyselfInfo();
        initdata();
        initadapter();
        initlayout();
    }



    /**
     * Wires the header share and back buttons. Share reads title, id and imageUrl when tapped, so
     * it sends the loaded values, or null and 0 before the detail arrives.
     */
    private void initlayout() {
        //分享点击事件
        LinearLayout lin_comment_head_share= (LinearLayout) findViewById(R.id.lin_comment_head_share);
        ImageView view1 = (ImageView) findViewById(R.id.iv_share_product);
        lin_comment_head_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.showShare(mContext, null, true,title
                        , "goodsinfo"
                        ,id
                        , title
                        ,"商品详情"
                        , ""+imageUrl, 4);
            }



        });
        //返回事件
        LinearLayout lin_comment_head_back = (LinearLayout) findViewById(R.id.lin_comment_head_back);
        lin_comment_head_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public String getActivityTitle() {
        return "商品详情";
    }

    /**
     * The shared header layout has QR-code views that this screen does not use, so all three are
     * hidden.
     */
    @Override
    public void inithead() {
        //隐藏二维码
        ImageView head_image= (ImageView) findViewById(R.id.head_image);
        head_image.setVisibility(View.GONE);
        TextView tv_QR_Code_content= (TextView) findViewById(R.id.tv_QR_Code_content);
        tv_QR_Code_content.setVisibility(View.GONE);
        ImageView iv_qr_code= (ImageView) findViewById(R.id.iv_QR_Code);
        iv_qr_code.setVisibility(View.GONE);
    }

    /**
     * 初始化数据
     */
    private void initdata() {

        // The lists are created only once. Later responses append into the same lists, and the
        // contains checks keep entries from repeating.
        if (bannar_img==null){
            bannar_img= new ArrayList<>();
        }
        if (productDes==null){
            productDes= new ArrayList<>();
        }
        try {
            // With FIRST_CACHE_THEN_REQUEST, onSuccess can run twice, first with cached data and
            // then with the network result. Each run refreshes the adapter and calls initTop
            // again.
            MyManager.getgoodsinfo(!iscache, CacheMode.FIRST_CACHE_THEN_REQUEST,product_id
                    ,new IHttpCallBack<ProdetailRes>() {
                        @Override
                        public void onSuccess(ProdetailRes prodetailbean) {
                            if (prodetailbean == null) {
                                ToastUtils.showSingleToast("网络连接失败！错误代码：-1");
                            } else {
                                iscache=true;
                                // A positive status means success. A null info with a positive
                                // status does nothing and shows no message.
                                if (prodetailbean.getStatus() > 0) {
                                    ProdetailRes.InfoBean infoBean = prodetailbean.getInfo();
                                    if (infoBean!=null){
                                        //获取信息并刷新
                                        goodinfo = infoBean.getGoodinfo();
                                        //填充底部
                                        if (goodinfo.size()>0){
                                             // Only the first goodinfo entry is used; an empty
                                             // list is reported as a missing product.
                                             goodinfoBean = goodinfo.get(0);
                                            //获取信息
                                             title = goodinfoBean.getTitle();
                                            description=goodinfoBean.getDescription();
                                             id = goodinfoBean.getId();
                                            goodinfoBeanSpecJson = goodinfoBean.getSpecJson();
                                            imageUrl = Utils.getImageUrl(goodinfoBean.getImgUrl());
                                            // For example "soft,warm,soft" becomes rows [soft,
                                            // warm]. String.split drops trailing empty strings, so
                                            // a trailing comma adds no blank row.
                                            String[] split = description.split(",");
                                            for (int j=0;j<split.length;j++){
                                                if (!productDes.contains(split[j])){
                                                    productDes.add(split[j]);
                                                }
                                            }

                                            //获取imgUrls即头部的轮播图片
                                            String imgUrls = goodinfoBean.getImgUrls();
                                            // Split the same way, so "a.jpg,b.jpg," gives two
                                            // banner pages, and an image already listed is not
                                            // added again on a second callback.
                                            String[] split_des = imgUrls.split(",");
                                            //填充头部
                                            for (int i=0;i<split_des.length;i++){
                                                if (!bannar_img.contains(split_des[i])){
                                                    bannar_img.add(split_des[i]);
                                                }
                                            }
                                            //获取sku信息
                                            infoBeanSku = infoBean.getSku();
                                            // The SKUs are stored here and only read later, when a
                                            // spec choice is made in the popup.
                                            productChooseAdapter.setData(productDes);
                                            //初始化头部
                                            address = prodetailbean.getAddress();
                                            // initTop reads goodinfoBean and address, so it has to
                                            // run after both are assigned above.
                                            initTop();

                                        }else {
                                            ToastUtils.showSingleToast("该商品不存在");
                                        }



                                    }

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
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The bottom buttons are wired right away, whatever the request returns; the exchange
        // handler guards itself.
        initexchange();

    }

    /**
     * 兑换立即购买  客服
     */
    private void initexchange() {
        TextView tv_exchange= (TextView) findViewById(R.id.tv_exchange);
        tv_exchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // goodinfoBeanSpecJson is null until the detail response is processed, so a tap
                // before that does nothing.
                if (goodinfoBeanSpecJson==null){
                    return;
                }
                showexchangepop();
            }
        });

        TextView tv_coustom_service= (TextView) findViewById(R.id.tv_coustom_service);
        tv_coustom_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If the chat app's package is installed, its custom-scheme URI is opened with
                // ACTION_VIEW. Otherwise a short toast says the app is not installed.
                if (checkApkExist(mContext, "com.tencent.mobileqq")) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=123456789&version=1")));
                } else {
                    Toast.makeText(mContext, "本机未安装QQ应用", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 显示兑换PopupWindow
     */
    private void showexchangepop() {
        // Each call builds a fresh popup and inflated layout, so the spec adapter and the view
        // fields below always point at the popup currently on screen.
        if (basePopupWindow!=null){
            basePopupWindow=null;
        }
        //初始化popwindow
        basePopupWindow = new BasePopupWindow(this);
        // The anchor view for showAtLocation is looked up once and reused by both popups.
        if (popupwindow==null){
            popupwindow = findViewById(R.id.ll_head_product_detail_main);
        }

        View popup = getLayoutInflater().inflate(R.layout.exchange_pop, null);

        basePopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        basePopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        basePopupWindow.setAnimationStyle(0);
        basePopupWindow.setBackgroundDrawable(new BitmapDrawable());
        basePopupWindow.setFocusable(true);
        basePopupWindow.setOutsideTouchable(true);
        basePopupWindow.setContentView(popup);
        basePopupWindow.setmShowAlpha(0.5f);
        basePopupWindow.showAtLocation(popupwindow
                , Gravity.BOTTOM, 0, 0);

        MYXRecyclerContentLayout recyclerview_product = (MYXRecyclerContentLayout) popup.findViewById(R.id.recyclerview_product);
        XRecyclerView recyclerView = recyclerview_product.getRecyclerView();
        recyclerView.verticalLayoutManager(mContext);
        View view_product_line = popup.findViewById(R.id.view_product_line);
        // With no spec groups, the spec list and its divider are hidden.
        if (goodinfoBeanSpecJson.size()==0){
            recyclerview_product.setVisibility(View.GONE);
            view_product_line.setVisibility(View.GONE);
        }

        //image
        iv_product_choose_img = (ImageView) popup.findViewById(R.id.iv_product_choose_img);

        //分数
        tv_product_choose_price = (TextView) popup.findViewById(R.id.tv_product_choose_price);

        //库存
        tv_product_choose_quantity = (TextView) popup.findViewById(R.id.tv_product_choose_quantity);

        tv_product_num = (TextView)popup.findViewById(R.id.tv_product_num);
        // The chosen values are joined, each followed by a comma: ["Red","L"] gives "Red,L,". This
        // must equal a SKU's specGroup exactly. On a match, goodsId, imageUrl, quantity and specid
        // come from that SKU. With no match they keep their old values, and setProduct still
        // redraws them.
        productRuleChooseAdapter = new ProductRuleChooseAdapter(mContext, new ProductChoessListener() {
            @Override
            public void onChoess(List<String> product_rules) {
                String modelproduct="";
                for (int j=0;j<product_rules.size();j++){
                    modelproduct=modelproduct+product_rules.get(j)+",";
                }
                Log.i("product_rules",modelproduct);
                for (int i=0;i<infoBeanSku.size();i++){
                     String specGroup = infoBeanSku.get(i).getSpecGroup();
                    if (specGroup.equals(modelproduct)){
                        ProdetailRes.InfoBean.SkuBean skuBean = infoBeanSku.get(i);
                        goodsId = skuBean.getGoodsId();
                        imageUrl = Utils.getImageUrl(skuBean.getImgUrl());
                        quantity = skuBean.getQuantity();



                        Log.i("quantity","quantity"+quantity);
                        // Zero stock forces the count to 0, so the total is 0 and confirming only
                        // shows the no-quantity toast. Otherwise the current count is shown
                        // unchanged.
                        if (quantity==0){
                            product_num=0;
                            tv_product_num.setText(product_num+"");
                        }else {
                            tv_product_num.setText(product_num+"");
                        }

                         specid=skuBean.getId();
                    }
                }
                // Runs once after the loop, so the popup shows the last matched SKU's image and
                // stock with the Intent price.
                setProduct();
            }
        });
        // The spec groups are bound after the listener exists, so any choice the adapter reports
        // reaches onChoess.
        recyclerView.setAdapter(productRuleChooseAdapter);
         productRuleChooseAdapter.setData(goodinfoBeanSpecJson);

        RelativeLayout rel_product_minus= (RelativeLayout) popup.findViewById(R.id.rel_product_minus);
        RelativeLayout rel_product_add= (RelativeLayout) popup.findViewById(R.id.rel_product_add);

        //取消数量
        rel_product_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    // The count never goes below 0; tapping at 0 leaves it at 0.
                    product_num=product_num-1;
                    if (product_num<=0){
                        product_num=0;
                    }

                    tv_product_num.setText(product_num+"");

            }

        });

        //添加数量
        rel_product_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    // The count is capped at the matched stock. With stock 3, tapping at 3 gives
                    // 4, which is clamped back to 3 with a toast. Before any SKU matches, quantity
                    // is 0, so every tap snaps back to 0.
                    product_num=product_num+1;
                    if (product_num>quantity){
                        product_num=quantity;
                        ToastUtils.showSingleToast("已经是最大库存");
                    }
                    tv_product_num.setText(product_num+"");
            }
        });

        RelativeLayout rel_pop_close_producet_select= (RelativeLayout) popup.findViewById(R.id.rel_pop_close_producet_select);
        rel_pop_close_producet_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                basePopupWindow.dismiss();
            }
        });
        //兑换操作

        TextView tv_exchange_rightnow= (TextView) popup.findViewById(R.id.tv_exchange_rightnow);
        tv_exchange_rightnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Total cost is count times unit price, e.g. 2 × 150 = 300. A zero count or a zero
                // price both make the total 0 and give the no-quantity toast.
                int price_count=product_num*price;
                Log.i("price_count","product_num"+product_num+"||||price"+price);
                if (price_count==0){
                    ToastUtils.showSingleToast("您还没选择商品数量呢");
                }else {
                    // With a balance of 250 and a total of 300 the difference is -50. That records
                    // an analytics event, closes this popup and shows the shortage popup instead.
                    // A balance of exactly 300 is enough.
                    if ((usersinfoPoint-(price_count))>=0){
                        pay();
                    }else {
                        //compare point
                        CountEvent cEvent = new CountEvent("商品兑换");
                        cEvent.addKeyValue("商品兑换","积分不足");
                        JAnalyticsInterface.onEvent(mContext, cEvent);

                        basePopupWindow.dismiss();
                        showerrorpop();
                    }
                }

            }
        });

    }

    /**
     * 兑换商品，扣除积分
     */
    private void pay() {
        // Sends the matched SKU's goodsId and specid with the chosen count. Both ids stay 0 if no
        // spec choice ever matched.
        MyManager.buygoods(goodsId,product_num,specid, new IHttpCallBack<BaseRes>() {
            @Override
            public void onSuccess(BaseRes baseRes) {
                if (baseRes==null){
                    ToastUtils.showSingleToast("网络连接失败，错误代码-1");
                }else {
                    // On success a custom toast is shown, the popup is closed and a success event
                    // is recorded. On failure the server's status message is both toasted and
                    // added to the event value.
                    if (baseRes.getStatus()>0){
                        ToastAdd toastConfig = ToastAdd.createToastConfig(1);
                        toastConfig.ToastShow(ProductDetailActivity.this,null,"兑换成功",0);
                        basePopupWindow.dismiss();

                        //event
                        CountEvent cEvent = new CountEvent("商品兑换");
                        cEvent.addKeyValue("商品兑换","兑换成功");
                        JAnalyticsInterface.onEvent(mContext, cEvent);
                        Log.i("product_num",""+product_num);

                    }else {
                        ToastUtils.showSingleToast(baseRes.getStatus_msg());
                        CountEvent cEvent = new CountEvent("商品兑换");
                        cEvent.addKeyValue("商品兑换","兑换失败"+baseRes.getStatus_msg());
                        JAnalyticsInterface.onEvent(mContext, cEvent);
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
     * 改变价格 图片 库存
     */
    private void setProduct() {
        // Redraws the popup's image, price label and stock label from the current imageUrl, price
        // and quantity fields.
        Utils.bindImage(mContext,imageUrl,iv_product_choose_img, R.drawable.loading_h_w, R.drawable.loading_h_w);
        tv_product_choose_price.setText("积分："+price);
        tv_product_choose_quantity.setText("库存："+quantity);
    }

    /**
     * 积分不足显示
     */
    private void showerrorpop() {
        // Called after the exchange popup is dismissed; the field is pointed at the new shortage
        // popup.
        if (basePopupWindow!=null){
            basePopupWindow=null;
        }
        //初始化popwindow
        basePopupWindow = new BasePopupWindow(this);
        if (popupwindow==null){
            popupwindow = findViewById(R.id.ll_head_product_detail_main);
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
        basePopupWindow.showAtLocation(popupwindow
                , Gravity.BOTTOM, 0, 0);

        RelativeLayout fl_feedback_upload= (RelativeLayout) popup.findViewById(R.id.fl_feedback_upload);
        // The button opens EarnPointActivity, where points can be earned, and closes the shortage
        // popup.
        fl_feedback_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(mContext,EarnPointActivity.class);
                startActivity(intent);
                basePopupWindow.dismiss();
            }
        });

    }

    /**
     * 初始化
     */
    private void initadapter() {

        // Builds the main list with a loading view. It creates the description adapter only once,
        // then inserts the banner layout as header 0, which initTop later reads through
        // headerViewList.
        contentLayout_product_choose = (MYXRecyclerContentLayout) findViewById(R.id.contentLayout_product_choose);
        contentLayout_product_choose.loadingView(View.inflate(mContext, R.layout.view_loading, null));
        contentLayout_product_choose.showLoading();
        recyclerView = contentLayout_product_choose.getRecyclerView();
        recyclerView.verticalLayoutManager(this);
        if (productChooseAdapter == null) {
            productChooseAdapter = new ProductChooseAdapter(this);
        }
        recyclerView.setAdapter(productChooseAdapter);

        // Header index 0 is the slot initTop fetches, so another header added before it would
        // shift what initTop finds.
        recyclerView.addHeaderView(0,View.inflate(this, R.layout.banner_product_top,null));
        headerViewList=recyclerView.getHeaderViewList();
        initscroll();
    }

    private void initscroll() {
        LinearLayout ll_head_main= (LinearLayout) findViewById(R.id.ll_head_main);
        //初始化
        int height = ll_head_main.getHeight();
        // This value and height are set here but never read in the listener below.
        mRecyclerHeaderBannerHeight=450;
        // Fades the top bar in as the list scrolls. Alpha is scroll / 128, capped at 1. A scroll
        // of 0 gives a fully transparent bar, 64 gives 0.5, and 200 or more gives 1.0.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int scollYHeight = getScollYHeight(true, mRecyclerHeaderHeight);

                int baseHeight = 128;
                float alpha = 1.0f;
                if (scollYHeight >= baseHeight) {
                    alpha = 1.0f;
                } else {
                    alpha = scollYHeight / (baseHeight * 1.0f);
                }
                ll_head_main.setAlpha(alpha);
            }
        });
    }


    /**
     * @param hasHead        是否存在头部
     * @param headerHeight 条目消失头部的总高度
     * @return 当前RecyclerView中滑动Y轴的高度
     */
    private int getScollYHeight(boolean hasHead, int headerHeight) {
        // Estimates the scroll offset as position × height of the first visible row − that row's
        // top. For example, position 2, height 300 and top −50 give 650. This assumes the rows
        // above share the first visible row's height. Neither parameter enters the result.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        //获取第一条可见条目的position
        int position = layoutManager.findFirstVisibleItemPosition();
        //根据position获取view
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        //获取可视条目的高度
        int itemHeight = firstVisiableChildView.getHeight();
        //返回滑动了多远
        return (position) * itemHeight - firstVisiableChildView.getTop();
    }


    /**
     * 初始化头部
     */
    private void initTop() {
        // Fills header 0 from the loaded detail. The banner pages come from bannar_img, and each
        // page is drawn by a BannerViewHolder.
        View view = headerViewList.get(0);
         mMZBanner = (MZBannerView) view.findViewById(R.id.banner_product_sell);
        //隐藏指示器
        mMZBanner.setIndicatorVisible(false);
        //指示器的设置方法
        mMZBanner.setIndicatorRes(R.color.colorAccent, R.color.colorPrimary);

        mMZBanner.setPages(bannar_img, new MZHolderCreator<BannerViewHolder>() {
            @Override
            public BannerViewHolder createViewHolder() {
                return new BannerViewHolder();
            }
        });

        //初始化商品信息
        String title1 = goodinfoBean.getTitle();
        TextView tv_integrallmall_product_title= (TextView) view.findViewById(R.id.tv_integrallmall_product_title);
        tv_integrallmall_product_title.setText(title1);
         // The header shows the price from the fetched detail, while the exchange popup and total
         // use the price field from the Intent.
         int price1 = goodinfoBean.getPrice();
        TextView tv_integrallmall_product_price= (TextView) view.findViewById(R.id.tv_integrallmall_product_price);
        tv_integrallmall_product_price.setText(price1+"积分");

        tv_product_adress= (TextView) view.findViewById(R.id.tv_product_adress);

        String province = address.getProvince();
        String city = address.getCity();
        String area = address.getArea();
        String address1 = address.getAddress();
        String realName = address.getRealName();
        String tel = address.getTel();

        // For example "Guangdong"+"Shenzhen"+"Nanshan"+"Road 1" followed by the name and phone,
        // separated by spaces. This text is only shown when province is present.
        address_intent=province+city+area+address1+" "+realName+" "+tel;


        // A missing or empty province alone decides that no address is set. The other parts are
        // not checked.
        if (province==null||province.equals("")) {
            //设置地址
            tv_product_adress.setText("您还未填写收货信息，马上去填写~");
            haveAdress=false;
        }else {
            //设置地址
            tv_product_adress.setText(address_intent);
            haveAdress=true;
        }





        RelativeLayout rl_product_more= (RelativeLayout) view.findViewById(R.id.rl_product_more);
        rl_product_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 1500 is matched in onActivityResult, which accepts only result code
                // 2000.
                Intent intent=new Intent(mContext,AdressActivity.class);
                intent.putExtra("haveAdress",haveAdress);
                startActivityForResult(intent,1500);
            }
        });

    }

    /**
     * Banner page holder: createView inflates one page and keeps its ImageView, and onBind loads
     * that page's URL string into it.
     */
    public class BannerViewHolder implements MZViewHolder<String> {
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            // 返回页面布局
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item, null);
            mImageView = (ImageView) view.findViewById(R.id.banner_image);
            return view;
        }

        @Override
        public void onBind(Context context, int position, String data) {
            // 数据绑定
             Utils.bindImage(mContext, data, mImageView, R.drawable.loading_w, R.drawable.loading_w);
        }
    }

    /**
     * Both extras default to 0 when absent. A 0 price makes every exchange total 0.
     */
    public void getUpdata() {
        Intent intent = getIntent();
        product_id = intent.getIntExtra("product_id",0);
        price = intent.getIntExtra("Price",0);


        Log.i("product_id",
                "product_id="+product_id+"" +
                        "  price="+price);

    }

    /**
     * 获取用户信息
     */
    public void getMyselfInfo() {
        // The user id comes from SPUtils, 0 if unset. NO_CACHE means the balance is requested
        // fresh every time. At this point iscache is still false because the detail request has
        // not run yet.
        userid = (int) SPUtils.get(mContext, "userid", 0);
        try {
            MyManager.getuserbaseinfo(iscache, CacheMode.NO_CACHE,userid,new IHttpCallBack<FriendsRes>() {
                @Override
                public void onSuccess(FriendsRes friendsRes) {
                    if (friendsRes == null) {
                        ToastUtils.showSingleToast("网络连接失败！错误代码：-1");
                    } else {
                        if (friendsRes.getStatus()>0){
                            FriendsRes.UsersinfoBean usersinfo = friendsRes.getUsersinfo();
                            // Only a positive status updates the balance; every failure path
                            // leaves it at its previous value, 0 at start.
                            usersinfoPoint = usersinfo.getPoint();

                        }else {
                            ToastUtils.showSingleToast("网络错误");
                        }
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
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the address screen's result with code 2000 is handled. An empty or missing address
        // string leaves the current text and haveAdress as they are.
        if (requestCode==1500&&resultCode==2000){
            address_intent = data.getStringExtra("address");
            Log.i("address", address_intent);
            if (address_intent!=null&&!address_intent.equals("")){
                tv_product_adress.setText(address_intent);
                haveAdress=true;
            }
        }
    }

    /**
     * 检查手机上是否安装了指定的软件
     * @param context
     * @param packageName 应用包名
     * @return 是否已安装
     */
    private boolean checkApkExist(Context context, String packageName) {
        // A null or empty name is treated as not installed. getApplicationInfo throws
        // NameNotFoundException for unknown packages. The GET_UNINSTALLED_PACKAGES flag also
        // matches apps that were removed but kept their data.
        if (packageName == null || "".equals(packageName))
            return false;
        try {
            context.getPackageManager().getApplicationInfo(packageName,
                    PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

}
