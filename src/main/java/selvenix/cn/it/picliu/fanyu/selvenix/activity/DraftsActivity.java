/*
 * Shows the user's drafts in a recycler view inside a content layout that switches between
 * loading, content, empty and error views. iniData builds that layout and the adapter, and
 * onResume then requests the list through MyManager on every resume, so the request's callback
 * relies on iniData having set both fields first. Two flags shared by all requests set the
 * request's first argument and decide whether a failure may still replace the screen with the
 * error page.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.lzy.okgo.cache.CacheMode;

import java.util.List;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.adapter.DraftsAdapter;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.DraftRes;
import selvenix.cn.it.picliu.fanyu.selvenix.http.IHttpCallBack;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.MyManager;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.ToastUtils;
import selvenix.cn.it.picliu.fanyu.selvenix.view.MYXRecyclerContentLayout;

/**
 * 草稿箱
 */
public class DraftsActivity extends BaseActivity {

    private MYXRecyclerContentLayout contentLayout_drafts;
    private Boolean iscache=false;//标记是否已加载过数据
    private Boolean isshowerror=false;//标记数据是否已成功获取
    private List<DraftRes.InfoBean> info;
    private Boolean isdestroy =false;
    private DraftsAdapter draftsAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_drafts;
    }

    @Override
    public void iniData() {


        initadapter();


    }
    private void initDatas() throws Exception {
        // The first argument is true until a non-null response arrives, then false. With
        // FIRST_CACHE_THEN_REQUEST the library can answer from cache and then from the network, so
        // onSuccess may run twice for one call, and the second result replaces the first.
        MyManager.getmydraftbooklist(!iscache, CacheMode.FIRST_CACHE_THEN_REQUEST,  new IHttpCallBack<DraftRes>() {
            @Override
            public void onSuccess(DraftRes draftRes) {
                // A null response only shows a toast, and the flags stay unset, so a later failure
                // can still show the error page.
                if (draftRes==null){
                    ToastUtils.showSingleToast("网络连接失败！错误代码：-1");
                }
                else {
                    iscache=true;//已加载过数据
                    isshowerror=true;//数据已成功获取，之后请求出错不再显示错误页
                    // A positive status counts as success, and a null info list then shows the
                    // empty view. A status of zero or below shows the error page even if data was
                    // shown before.
                    if (draftRes.getStatus()>0){


                        info = draftRes.getInfo();
                        if (info!=null){
                            contentLayout_drafts.showContent();
                            draftsAdapter.setData(info);

                        }
                        else {

                            contentLayout_drafts.showEmpty();
                        }

                    }
                    else {
                        ToastUtils.showSingleToast("网络错误");
                        contentLayout_drafts.showError();
                    }



                }




            }

            @Override
            public void onError(Throwable ex) {
                // Once any non-null response has arrived, later failures keep the current screen
                // and only show a toast.
                if (!isshowerror){
                    contentLayout_drafts.showError();
                }
                ToastUtils.showSingleToast("网络错误");
            }
        });
    }

    @Override
    public String getActivityTitle() {
        return "草稿箱";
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
    /**
     * The state views are registered and loading is shown before any request, so the screen shows
     * loading until the first callback.
     */
    private void initadapter() {
        contentLayout_drafts = (MYXRecyclerContentLayout) findViewById(R.id.contentLayout_drafts);
        //设置加载布局
        contentLayout_drafts.loadingView(View.inflate(mContext, R.layout.view_loading, null));
        contentLayout_drafts.showLoading();
        contentLayout_drafts.errorView(View.inflate(mContext, R.layout.view_error, null));
        contentLayout_drafts.emptyView(View.inflate(mContext, R.layout.comment_empty, null));

        XRecyclerView recyclerView = contentLayout_drafts.getRecyclerView();
        recyclerView.verticalLayoutManager(this);
        // Keeps a single adapter if this runs again, so later callbacks write into the instance
        // the recycler view holds.
        if (draftsAdapter == null) {
            draftsAdapter = new DraftsAdapter(this);
        }
        recyclerView.setAdapter(draftsAdapter);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first, so returning to this screen refreshes the
        // drafts. Exceptions thrown while setting up the request are only logged.
        try {
            initDatas();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
