/*
 * Lists promotion entries from MainManager ten per page in the comment screen's layout, with
 * pull-down reloading page one and pull-up fetching further pages while the server reports more.
 * initlayout builds the recycler, adapter and error view and looks up the refresh layout, so it
 * must run before initdata and initfresh, which both use those fields. Replies go through
 * initdata's callback, which replaces or appends adapter data by page index, and tapping an entry
 * records an analytics event and opens a web page for that promotion.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;
import cn.jiguang.analytics.android.api.CountEvent;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.alibaba.sdk.android.media.core.MediaContext;
import com.lzy.okgo.cache.CacheMode;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.OnRefreshLoadmoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.adapter.CompositionAdapter;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseViewHolder;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.PromotionRes;
import selvenix.cn.it.picliu.fanyu.selvenix.http.IHttpCallBack;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.MainManager;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.ToastUtils;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.Utils;
import selvenix.cn.it.picliu.fanyu.selvenix.view.MYXRecyclerContentLayout;

//专题活动
public class CompositionActivity extends BaseActivity {

    /**
     * isnext is the last reply's more-pages flag and index the 1-based page to request;
     * isshowerror, true after a success and cleared by pull-down, keeps network errors from
     * covering loaded data; iscache is passed negated, so only requests before the first success
     * send true.
     */
    private int isnext;
    private int index = 1;
    private  Boolean isshowerror =false;
    private CompositionAdapter compositionAdapter;
    private MYXRecyclerContentLayout myrecycer_layout_comment;
    private SmartRefreshLayout smart_refresh_comment;
    private Boolean iscache = false;
    @Override
    public int getLayoutId() {
        return R.layout.activity_comment;
    }

    private List<PromotionRes.InfoBean> promotionResInfo;
    @Override
    public void iniData() throws Exception {
         initlayout();//加载错误页面显示
          initdata();
         initfresh();
    }

    /**
     * Uses smart_refresh_comment, which initlayout assigns, so it must be called after initlayout.
     */
    private void initfresh() {


        smart_refresh_comment.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Only isnext 1 moves to the next page, e.g. index 1 becomes 2; otherwise the
                // footer closes with a toast.
                if (isnext==1){
                    index++;
                    try {
                        initdata();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else {
                    ToastUtils.showSingleToast("没有更多数据了");
                    smart_refresh_comment.finishLoadmore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-down restarts at page one and leaves the header open until the reply's
                // finishRefresh or finishLoadmore.
                isshowerror =false;
                index=1;
                try {
                    initdata();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initdata() throws Exception {
        // Requests page index with a page size of 10; the first argument is true until a reply has
        // succeeded.
        MainManager.getpromotionlist( !iscache,CacheMode.FIRST_CACHE_THEN_REQUEST,index,10, new IHttpCallBack<PromotionRes>() {
            @Override
            public void onSuccess(PromotionRes promotionRes) {
                iscache=true;
                isshowerror=true;
                // A null reply only shows a toast with code -1.
                if (promotionRes==null){
                    ToastUtils.showSingleToast("网络连接失败！错误代码："+"-1");
                }else {
                    if (promotionRes.getStatus()>0){
                        isnext = promotionRes.getIsnext();
                        promotionResInfo = promotionRes.getInfo();

                        if (promotionResInfo!=null){
                            // Page 1 replaces the adapter contents and closes the header, while
                            // later pages, e.g. index 2 after pull-up, are appended and close the
                            // footer; an empty list takes the same path, so no empty view is
                            // shown.
                            if (index==1){
                                compositionAdapter.setData(promotionResInfo);
                                smart_refresh_comment.finishRefresh();
                            }else {
                                compositionAdapter.addData(promotionResInfo);
                                smart_refresh_comment.finishLoadmore();
                            }

                        }else {
                            myrecycer_layout_comment.showError();//打开错误提示界面
                            ToastUtils.showSingleToast("网络错误");
                        }
                    }else {
                        // A status of 0 or below shows the error view and puts the numeric status
                        // in the toast, e.g. status -2 reads as error code -2.
                        myrecycer_layout_comment.showError();//打开错误提示界面
                        ToastUtils.showSingleToast("网络连接失败！错误代码："+promotionRes.getStatus());
                        smart_refresh_comment.finishRefresh();
                        smart_refresh_comment.finishLoadmore();
                    }
                }
            }

            @Override
            public void onError(Throwable ex) {
                if (!isshowerror){
                    myrecycer_layout_comment.showError();//打开错误提示界面
                }
                // A failed load-more goes back one page so the next attempt requests it again.
                if (index>1){
                    index--;
                }
                // Both finish calls are made because either kind of request may have failed.
                smart_refresh_comment.finishLoadmore();
                smart_refresh_comment.finishRefresh();


            }
        });
    }

    private void initlayout() {
        myrecycer_layout_comment = (MYXRecyclerContentLayout) findViewById(R.id.myrecycer_layout_comment);
        XRecyclerView recyclerView = myrecycer_layout_comment.getRecyclerView();
        recyclerView.verticalLayoutManager(mContext);
        // The loading view is shown until the first reply, and tapping the error view shows it
        // again and repeats the request for the current index.
        myrecycer_layout_comment.loadingView(View.inflate(mContext,R.layout.view_loading,null));
         //错误页布局显示
         LinearLayout lin_view_error = (LinearLayout)myrecycer_layout_comment.errorView(View.inflate(mContext,R.layout.view_error,null)).findViewById(R.id.lin_view_error);
         lin_view_error.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 myrecycer_layout_comment.showLoading();
                 try {
                     initdata();
                 } catch (Exception e) {
                     e.printStackTrace();
                 }
             }
         });
        myrecycer_layout_comment.showLoading();
         smart_refresh_comment = (SmartRefreshLayout) findViewById(R.id.smart_refresh_comment);
         compositionAdapter = new CompositionAdapter(mContext);
        recyclerView.setAdapter(compositionAdapter);
        compositionAdapter.setRecItemClick(new RecyclerItemCallback<PromotionRes.InfoBean, BaseViewHolder>() {
            @Override
            public void onItemClick(int position, PromotionRes.InfoBean model, int tag, BaseViewHolder holder) {
                // Each tap first records a count event with one custom key-value pair through the
                // analytics SDK, using MediaContext.context as its context.
                super.onItemClick(position, model, tag, holder);
                //自定义事件分析
                CountEvent cEvent = new CountEvent("活动详情");
                // 添加自定义属性
                cEvent.addKeyValue("征文", "征文");
                // 统计
                JAnalyticsInterface.onEvent(MediaContext.context, cEvent);

                // The promotion id goes into the page's query as promid and also as a string
                // extra, with the photo URL as imgurl and typeid 3; e.g. id 42 gives promid=42 in
                // the query and the extra "42".
                int promid = model.getId();
                Uri imageUrl = Utils.getImageUrl(model.getPhoto());
                Intent intent = new Intent(mContext,WebViewAcitivy.class);
                intent.putExtra("url","http://wap.storyhub.example/callworkinfo.html"+"?"+"promid="+promid);
                intent.putExtra("promid",promid+"");
                intent.putExtra("imgurl",imageUrl+"");
                intent.putExtra("typeid","3");
                startActivity(intent);
            }
        });
    }

    @Override
    public String getActivityTitle() {
        return "专题活动";
    }
    @Override
    public void inithead() {
        // Hides the header image and scan area of the shared header, which this list does not use.
        ImageView head_image = (ImageView) findViewById(R.id.head_image);
        head_image.setVisibility(View.GONE);
        LinearLayout lin_comment_head_scan = (LinearLayout)findViewById(R.id.lin_comment_head_scan);
        lin_comment_head_scan.setVisibility(View.GONE);
    }
}
