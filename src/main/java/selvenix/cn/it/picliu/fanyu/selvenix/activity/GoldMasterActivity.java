/*
 * Shows a ranking list fetched from the server, with the first three entries in a podium header
 * and the rest in the recycler list. iniData builds the content layout with its empty, loading and
 * error views, adds the header and footer, and calls initTopData. Pull-to-refresh and a tap on the
 * error view both call initTopData again. Two flags span these calls: iscache changes the first
 * argument of every request after the first reply, and ishowerror decides whether a failure may
 * replace what is on screen with the error view. inithead wires the title image to a popup that
 * shows the ranking rules.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.activity;

import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.lzy.okgo.cache.CacheMode;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.adapter.GoldMasterAdapter;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.GoldRes;
import selvenix.cn.it.picliu.fanyu.selvenix.http.IHttpCallBack;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.MainManager;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.ToastUtils;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.Utils;
import selvenix.cn.it.picliu.fanyu.selvenix.view.BasePopupWindow;
import selvenix.cn.it.picliu.fanyu.selvenix.view.MYXRecyclerContentLayout;

public class GoldMasterActivity extends BaseActivity {
    private GoldMasterAdapter goldMasterAdapter;
    /**
     * Holds the list from the latest successful reply; once initTopData trims it, only the entries
     * after the podium entries remain.
     */
    private List<GoldRes.InfoBean> info;
    private MYXRecyclerContentLayout myrecycer_layout_comment;
    private ImageView head_image;
    private RelativeLayout rel_comment_layout;
    private SmartRefreshLayout smart_refresh_comment;
    /**
     * Number of leading entries moved to the header, min(size, 3).
     */
    private int topSize;
    /**
     * Stays false until a non-null reply arrives. While false, a null reply or an error shows the
     * error view. Pull-to-refresh sets it back to false.
     */
    private Boolean ishowerror = false;
    /**
     * Set to true on the first onSuccess call, including a null reply; initTopData passes its
     * negation, so only the first request sends true.
     */
    private Boolean iscache = false;
    @Override
    public int getLayoutId() {
        return R.layout.activity_comment;
    }

    @Override
    public void iniData() throws Exception {
        myrecycer_layout_comment = (MYXRecyclerContentLayout) findViewById(R.id.myrecycer_layout_comment);
        XRecyclerView recyclerView = myrecycer_layout_comment.getRecyclerView();
        View emptyView =  View.inflate(mContext, R.layout.view_empty, null);
        myrecycer_layout_comment.emptyView(emptyView);
        View loadingView = View.inflate(mContext, R.layout.view_loading, null);
        myrecycer_layout_comment.loadingView(loadingView);
        View view_error = View.inflate(mContext, R.layout.view_error, null);
        // errorView returns the view it installed, and the retry area lin_view_error is looked up
        // inside it.
        View view = myrecycer_layout_comment.errorView(view_error);
        LinearLayout lin_view_error = (LinearLayout) view.findViewById(R.id.lin_view_error);
        // The layout stays in the loading state until a reply calls showContent or showError.
        myrecycer_layout_comment.showLoading();
        recyclerView.verticalLayoutManager(mContext);
        goldMasterAdapter = new GoldMasterAdapter(mContext);
        recyclerView.setAdapter(goldMasterAdapter);
        View viewFoot = View.inflate(mContext, R.layout.goldmaster_foot, null);
        recyclerView.addFooterView(0,viewFoot);
        View viewTop = View.inflate(mContext, R.layout.goldmaster_top, null);
        recyclerView.addHeaderView(0, viewTop);
        // Retry shows loading again and repeats the request; it leaves ishowerror as it is.
        lin_view_error.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myrecycer_layout_comment.showLoading();
                try {
                    initTopData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        initTopData();

        initfresh();

    }

    private void initfresh() {
        smart_refresh_comment = (SmartRefreshLayout) findViewById(R.id.smart_refresh_comment);
        // Paging is off, so a refresh only re-runs the single initTopData request.
        smart_refresh_comment.setEnableLoadMore(false);
        smart_refresh_comment.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clearing the flag lets a failed refresh show the error view even though earlier
                // content was on screen.
                ishowerror = false;
                try {
                    initTopData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Fills up to three podium slots from entries 0, 1 and 2, and each nested size check stops
     * once the list runs out. For example, with two entries the first two slots are filled and the
     * third keeps whatever it showed before. Only the first slot skips a null nickname.
     */
    private void inittoplayout(List<GoldRes.InfoBean> info) {
        Log.i("info",""+info.size());
        if (info.size()!=0){
            GoldRes.InfoBean infoBeanone = info.get(0);
            ImageView iv_discover_topone_img = (ImageView) findViewById(R.id.iv_discover_topone_img);
            TextView iv_discover_topone_nickname = (TextView) findViewById(R.id.iv_discover_topone_nickname);
            TextView iv_discover_topone_num = (TextView) findViewById(R.id.iv_discover_topone_num);
            String userPhotoone = infoBeanone.getUserPhoto();
            Uri imageUrl = Utils.getImageUrl(userPhotoone);
            Utils.setRoundImage(iv_discover_topone_img,imageUrl);
            String nickNameone = infoBeanone.getNickName();
            if (nickNameone != null) {
                iv_discover_topone_nickname.setText(nickNameone);
            }
            // The total is shown as a plain integer string.
            int thumbsupNum = infoBeanone.getTotalLiuJMoney();
            iv_discover_topone_num.setText(thumbsupNum+"");
            if (info.size()!=1){
                GoldRes.InfoBean infoBeantwo = info.get(1);
                ImageView iv_discover_toptwo_img = (ImageView) findViewById(R.id.iv_discover_toptwo_img);
                TextView iv_discover_toptwo_nickname = (TextView) findViewById(R.id.iv_discover_toptwo_nickname);
                TextView iv_discover_toptwo_num = (TextView) findViewById(R.id.iv_discover_toptwo_num);
                String userPhototwo = infoBeantwo.getUserPhoto();
                Uri imageUrltwo = Utils.getImageUrl(userPhototwo);
                Utils.setRoundImage(iv_discover_toptwo_img,imageUrltwo);
                String nickNametwo = infoBeantwo.getNickName();
                iv_discover_toptwo_nickname.setText(nickNametwo);
                int thumbsuptwo = infoBeantwo.getTotalLiuJMoney();
                iv_discover_toptwo_num.setText(thumbsuptwo+"");
                if (info.size()!=2){
                    GoldRes.InfoBean infoBeanthree = info.get(2);
                    ImageView iv_discover_topthree_img = (ImageView) findViewById(R.id.iv_discover_topthree_img);
                    TextView iv_discover_topthree_nickname = (TextView) findViewById(R.id.iv_discover_topthree_nickname);
                    TextView iv_discover_topthree_num = (TextView) findViewById(R.id.iv_discover_topthree_num);
                    String userPhotothree = infoBeanthree.getUserPhoto();
                    Uri imageUrlthree = Utils.getImageUrl(userPhotothree);
                    Utils.setRoundImage(iv_discover_topthree_img,imageUrlthree);
                    String nickNamethree = infoBeanthree.getNickName();
                    iv_discover_topthree_nickname.setText(nickNamethree);
                    int thumbsupthree = infoBeanthree.getTotalLiuJMoney();
                    iv_discover_topthree_num.setText(thumbsupthree+"");
                    if (info.size()==3){
                    }
                }
            }
        }
    }

    private void initTopData() throws Exception {
        // The cache mode and 15 are passed to MainManager unchanged; every reply arrives in the
        // callbacks below.
        MainManager.getgoldhotlist(!iscache, CacheMode.FIRST_CACHE_THEN_REQUEST,15,new IHttpCallBack<GoldRes>() {
            @Override
            public void onSuccess(GoldRes goldRes) {
                iscache = true;
                // A null reply shows toast code -1 and stops the refresh spinner. It shows the
                // error view only if no reply has yet set ishowerror, then returns before
                // showContent.
                if (goldRes == null) {
                    ToastUtils.showSingleToast("网络连接失败！错误代码：-1");
                    smart_refresh_comment.finishRefresh();
                    if (!ishowerror){
                        myrecycer_layout_comment.showError();
                    }
                    return;
                } else {
                    ishowerror = true;
                    // A status above zero is treated as success. Otherwise a toast is shown, but
                    // the code still falls through to showContent below.
                    if (goldRes.getStatus() > 0) {
                        info = goldRes.getInfo();
                        if (info != null) {
                            // The header is filled before trimming, so it sees the full list.
                            inittoplayout(info);
                            int size = info.size();
                            // With 10 entries topSize is 3, and the adapter gets 7 entries
                            // starting at the fourth-ranked one. With 2 entries topSize is 2, so
                            // both are removed and the adapter gets an empty list.
                            if (size>3){
                                topSize = 3;
                            }else {
                                topSize = size;
                            }
                            if (info.size()>0){
                                for (int i = 0; i < topSize; i++) {
                                    // Removing index 0 topSize times changes the reply's own list
                                    // in place.
                                    info.remove(0);
                                }
                            }

                            goldMasterAdapter.setData(info);
                        }
                    } else {
                        ToastUtils.showSingleToast("网络错误");
                    }
                }
                // Reached for every non-null reply, whatever its status.
                myrecycer_layout_comment.showContent();
                smart_refresh_comment.finishRefresh();
            }

            @Override
            public void onError(Throwable ex) {
                // On error the spinner always stops. Content already shown is kept unless
                // ishowerror is false.
                smart_refresh_comment.finishRefresh();
                if (!ishowerror){
                    myrecycer_layout_comment.showError();
                }
            }
        });
    }

    @Override
    public String getActivityTitle() {
        return "金主榜";
    }

    @Override
    public void inithead() {
        // Hides the scan entry in the shared header, which this screen does not use.
        head_image = (ImageView) findViewById(R.id.head_image);
        initpop();

        LinearLayout lin_comment_head_scan = (LinearLayout) findViewById(R.id.lin_comment_head_scan);
        lin_comment_head_scan.setVisibility(View.GONE);
    }
        /**
         * Each tap builds a new popup, centred over rel_comment_layout; its cancel icon dismisses
         * it.
         */
        private void initpop() {
            head_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rel_comment_layout = (RelativeLayout) findViewById(R.id.rel_comment_layout);
                    final BasePopupWindow popw = new BasePopupWindow(mContext);
                    View view = getLayoutInflater().inflate(
                            R.layout.popupwindow_selvenix_explain, null);
                    popw.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
                    popw.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
                    popw.setOutsideTouchable(true);
                    // A background drawable is set with focusable and outside-touchable, so an
                    // outside tap can also close the popup, besides the cancel icon.
                    popw.setBackgroundDrawable(new BitmapDrawable());
                    popw.setFocusable(true);
                    popw.setOutsideTouchable(true);
                    popw.setContentView(view);
                    popw.showAtLocation(rel_comment_layout, Gravity.CENTER,0,0);
                    ((TextView) view.findViewById(R.id.explain_head)).setText("金主榜单细则");
                    ((TextView) view.findViewById(R.id.explain)).setText(R.string.goldmaster);
                    ImageView iv_liujipop_cancle = (ImageView) view.findViewById(R.id.iv_liujipop_cancle);
                    iv_liujipop_cancle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            popw.dismiss();
                        }
                    });
                }
            });
    }
}
