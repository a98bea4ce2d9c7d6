/*
 * Lists the major events of one world type, chosen by the "worksType_id" intent extra, and opens
 * an event detail screen for a tapped item. iniData reads the id, then starts the request through
 * MainManager.get6worldinfo, then builds the recycler view and header text. The adapter that the
 * response callback fills is created in initlayout. The response's list part is what the adapter
 * shows, while its info part is only checked for null.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.lzy.okgo.cache.CacheMode;

import java.io.IOException;
import java.util.List;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.adapter.BigEventsAdapter;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseViewHolder;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.EraRes;
import selvenix.cn.it.picliu.fanyu.selvenix.http.IHttpCallBack;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.MainManager;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.ToastUtils;
import selvenix.cn.it.picliu.fanyu.selvenix.view.MYXRecyclerContentLayout;

/**
 * 1.功能的描述：这是一个大事件的页面，根据id请求接口数据，进行排版，布局
 */


public class BigEventsActivity extends BaseActivity {
    /**
     * Defaults to 0 when the extra is missing, and the header maps 0 to "同人".
     */
    private int id;
    private BigEventsAdapter bigEventsAdapter;
    private List<EraRes.InfoBean> info;
    private List<EraRes.ListBean> list;
    private String type;
    /**
     * Starts false, so the first request passes true as the first argument to get6worldinfo. It
     * becomes true after any non-null response.
     */
    private Boolean iscache = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bigevents;
    }

    @Override
    public void iniData() throws IOException {

        initgetIntent();
        initget();
        initlayout();
    }

    private void initgetIntent() {
        id = getIntent().getIntExtra("worksType_id", 0);
    }

    private void initget() throws IOException {
        MainManager.get6worldinfo(!iscache, CacheMode.FIRST_CACHE_THEN_REQUEST, id, new IHttpCallBack<EraRes>() {
            @Override
            public void onSuccess(EraRes eraRes) {

                if (eraRes == null) {
                    ToastUtils.showSingleToast("网络连接失败！错误代码：-1");
                } else {
                    // Marked as cached on any non-null response, even one whose status is not
                    // positive.
                    iscache = true;
                    int status = eraRes.getStatus();
                    if (status > 0) {

                        info = eraRes.getInfo();
                        list = eraRes.getList();
                        // The adapter gets list only when info is non-null; a null info shows a
                        // network toast and leaves the list empty. A non-positive status shows no
                        // message at all.
                        if (info != null) {
                            bigEventsAdapter.setData(list);
                        } else {
                            ToastUtils.showSingleToast("网络异常");
                        }
                    }

                }
            }

            @Override
            public void onError(Throwable ex) {
                ToastUtils.showSingleToast("网络异常");

            }
        });


    }

    private void initlayout() {
        MYXRecyclerContentLayout contentLayout_bigevents = (MYXRecyclerContentLayout) findViewById(R.id.contentLayout_bigevents);

        XRecyclerView recyclerView = contentLayout_bigevents.getRecyclerView();
        recyclerView.verticalLayoutManager(this);
        if (bigEventsAdapter == null) {
            bigEventsAdapter = new BigEventsAdapter(this);
        }
        recyclerView.setAdapter(bigEventsAdapter);
        // Only the tapped event's title, description and position are passed to
        // EventDetailActivity.
        bigEventsAdapter.setRecItemClick(new RecyclerItemCallback<EraRes.ListBean, BaseViewHolder>() {
            @Override
            public void onItemClick(int position, EraRes.ListBean model, int tag, BaseViewHolder holder) {
                super.onItemClick(position, model, tag, holder);
                String worksTypeDesc = model.getWorksTypeDesc();
                String worksTypeTitle = model.getWorksTypeTitle();
                Intent intent = new Intent(BigEventsActivity.this, EventDetailActivity.class);
                intent.putExtra("worksTypeDesc",worksTypeDesc);
                intent.putExtra("worksTypeTitle",worksTypeTitle);
                intent.putExtra("position",position);
                startActivity(intent);

            }
        });
        TextView head_content = (TextView) findViewById(R.id.head_content);
        // Ids 0 to 6 map to named world types, and any other id keeps "相关". For example, id 3
        // shows "都市大事件" and id 7 shows "相关大事件".
        type = "相关";
        if (id == 1) {
            type = "蛮荒";

        } else if (id == 2) {

            type = "仙侠";

        } else if (id == 3) {
            type = "都市";

        } else if (id == 4) {
            type = "星际";
        } else if (id == 5) {
            type = "修真";
        } else if (id == 6) {
            type = "末世";
        } else if (id == 0) {
            type = "同人";
        }
        head_content.setText(type + "大事件");
    }

    @Override
    public String getActivityTitle() {
        return "相关纪元";
    }

    @Override
    public void inithead() {
        // The shared header holds an image and two QR-code views that this screen does not use, so
        // all three are hidden.
        ImageView head_image = (ImageView) findViewById(R.id.head_image);
        head_image.setVisibility(View.GONE);
        TextView tv_QR_Code_content = (TextView) findViewById(R.id.tv_QR_Code_content);
        tv_QR_Code_content.setVisibility(View.GONE);
        ImageView iv_qr_code = (ImageView) findViewById(R.id.iv_QR_Code);
        iv_qr_code.setVisibility(View.GONE);
    }
}
