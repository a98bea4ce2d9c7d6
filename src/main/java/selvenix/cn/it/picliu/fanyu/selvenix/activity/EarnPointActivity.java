/*
 * Lists point-earning tasks in a recycler view inside a content layout with loading, error and
 * content states. iniData wires the layout, an error view whose tap shows loading and repeats the
 * request, the adapter and the section title, and then makes the first request. Each request goes
 * through MyManager with a callback that fills the adapter. The iscache and isshowerror flags,
 * shared by all requests, set the request's first argument and stop failures from replacing the
 * screen once a non-null response has arrived.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.lzy.okgo.cache.CacheMode;

import java.util.List;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.adapter.EarnPointAdaper;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.PointRes;
import selvenix.cn.it.picliu.fanyu.selvenix.http.IHttpCallBack;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.MyManager;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.ToastUtils;
import selvenix.cn.it.picliu.fanyu.selvenix.view.MYXRecyclerContentLayout;

/**
 * 做任务拿积分
 */
public class EarnPointActivity extends BaseActivity {

    private MYXRecyclerContentLayout contentLayout_eran_point;
    private List<View> footerViewList;
    private EarnPointAdaper earnPointAdaper;
    private Boolean iscache=false;//标记是否已加载过数据
    private Boolean isshowerror=false;//标记数据是否已成功获取

    @Override
    public int getLayoutId() {
        return R.layout.activity_earn_point;
    }

    @Override
    public void iniData() throws Exception {


        contentLayout_eran_point = (MYXRecyclerContentLayout) findViewById(R.id.contentLayout_eran_point);
        XRecyclerView recyclerView = contentLayout_eran_point.getRecyclerView();
        //设置加载布局
        contentLayout_eran_point.loadingView(View.inflate(mContext, R.layout.view_loading, null));
        contentLayout_eran_point.showLoading();
        View errorview = View.inflate(mContext, R.layout.view_error, null);
        // The retry target is looked up inside the view that errorView returns, so the listener
        // sits on the error view the layout uses.
        View errorview1 = contentLayout_eran_point.errorView(errorview);
        LinearLayout lin_view_error = (LinearLayout) errorview1.findViewById(R.id.lin_view_error);
        lin_view_error.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry shows loading first. If it fails before any non-null response has
                // arrived, onError swaps the error page back in, so the user can tap again.
                contentLayout_eran_point.showLoading();
                try {
                    initAdapterData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });





        recyclerView.verticalLayoutManager(this);
        // Keeps a single adapter if iniData runs again, so the recycler view and the callbacks
        // share one instance.
        if (earnPointAdaper == null) {
            earnPointAdaper = new EarnPointAdaper(this);

        }
        recyclerView.setAdapter(earnPointAdaper);

        initview();




        // Runs last, after the adapter and the state views exist, because the callback writes into
        // earnPointAdaper and contentLayout_eran_point.
        initAdapterData();


    }

    private void initAdapterData() throws Exception {
        // The first argument is true until a non-null response sets iscache, then false. With
        // FIRST_CACHE_THEN_REQUEST the callback can fire once for cached data and again for the
        // network reply, and the later data replaces the earlier.
        MyManager.getpointtask(!iscache, CacheMode.FIRST_CACHE_THEN_REQUEST,  new IHttpCallBack<PointRes>() {
            @Override
            public void onSuccess(PointRes pointRes) {
                // The flags are set only for a non-null response, so a null response still lets
                // errors show the error page.
                if (pointRes==null){
                    ToastUtils.showSingleToast("网络连接失败！错误代码：-1");
                    if (!isshowerror){
                        contentLayout_eran_point.showError();
                    }
                }
                else {
                    iscache=true;//已加载过数据
                    isshowerror=true;//之后请求出错不再显示错误页
                    // A non-positive status only shows a toast, and a null info list leaves
                    // whatever the adapter already held. Content is shown for every non-null
                    // response, which also clears the loading view.
                    if (pointRes.getStatus()>0){
                        List<PointRes.InfoBean> info = pointRes.getInfo();
                        if (info!=null){
                            earnPointAdaper.setData(info);



                        }
                    }
                    else {
                        ToastUtils.showSingleToast("网络错误");
                    }
                    contentLayout_eran_point.showContent();



                }




            }

            @Override
            public void onError(Throwable ex) {
                ToastUtils.showSingleToast("请检查网络");
                // Before the first non-null response, a failure replaces loading with the error
                // page, whose tap retries. After that, only the toast appears.
                if (!isshowerror){
                    contentLayout_eran_point.showError();
                }
            }
        });
    }

    /**
     * Sets the heading of the task section inside the activity layout.
     */
    private void initview() {

        TextView tv_draft_main_title = (TextView) findViewById(R.id.tv_draft_main_title);
        tv_draft_main_title.setText("日常任务");

    }

    @Override
    public String getActivityTitle() {
        return "做任务拿积分";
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
}
