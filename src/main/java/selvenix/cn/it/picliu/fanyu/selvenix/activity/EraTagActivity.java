/*
 * Lets the user pick an era and then one of that era's time entries, and returns the pair to the
 * caller as an activity result. initlayout builds a six-column era grid with a header and a
 * footer. The footer holds a four-column grid for the chosen era's entries, set up by
 * initeventselect, and initdata then requests the era list and fills both grids. Both click
 * handlers and the data callback write the shared fields bigeventtitle, title and timesBeanId,
 * which hold the current selection. The finish button in the header reads those three fields to
 * build the result.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.lzy.okgo.cache.CacheMode;

import java.util.List;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.adapter.EraSelectAdapter;
import selvenix.cn.it.picliu.fanyu.selvenix.adapter.EventSelectAdapter;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseViewHolder;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.Basebean;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.EventRes;
import selvenix.cn.it.picliu.fanyu.selvenix.http.IHttpCallBack;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.CreatManager;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.ScreenUtils;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.ToastUtils;
import selvenix.cn.it.picliu.fanyu.selvenix.view.MYXRecyclerContentLayout;

public class EraTagActivity extends BaseActivity {


    private EraSelectAdapter eraSelectAdapter;
    private EventSelectAdapter eventSelectAdapter;
    private MYXRecyclerContentLayout recyclerView_contentlayout;
    private List<View> footerViewList;
    private List<EventRes.InfoBean> info;
    private EventRes.InfoBean infoBean;
    private List<EventRes.InfoBean.TimesBean> times;
    private List<EventRes.InfoBean.TimesBean> times1;
    private List<Basebean> basebeens;
    private List<Basebean> basebeans1;
    /**
     * Result code passed to setResult when the activity finishes with a complete selection.
     */
    private final int ARE_SELECT_RESULTCODE = 1600;
    private String[] areLogs = {"蛮荒", "仙侠", "修真", "都市", "星际", "末世"};
    private EventRes.InfoBean infoBean1;
    private String bigevent;
    private String title;
    private String bigeventtitle;
    private EventRes.InfoBean infoBean2;
    private String firsttitle;
    private int timesBeanId;
    private EventRes.InfoBean.TimesBean timesBean;
    private String areLog;
    /**
     * Starts false, so the first request passes true as its first argument; it becomes true once a
     * non-null response arrives, and later requests pass false.
     */
    private boolean iscache=false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment;
    }

    @Override
    public void iniData() throws Exception {
        initlayout();
    }

    /**
     * Requests the era list in OkGo's FIRST_CACHE_THEN_REQUEST mode, which reads the cache before
     * going to the network. On success the first era and its first time entry become the default
     * selection, both grids are filled, and the footer's loading view is replaced by the content.
     */
    private void initdata() throws Exception {
        CreatManager.getworkstype(!iscache, CacheMode.FIRST_CACHE_THEN_REQUEST,

                new IHttpCallBack<EventRes>() {


                    @Override
                    public void onSuccess(EventRes eventRes) {
                        // A null response is reported as a connection failure with code -1, and
                        // the loading view stays in place.
                        if (eventRes == null) ToastUtils.showSingleToast("网络连接失败！错误代码：-1");
                        else {
                            iscache=true;
                            // Only a positive status counts as success; any other status shows a
                            // toast and leaves the current lists unchanged.
                            if (eventRes.getStatus() > 0) {
                                info = eventRes.getInfo();
                                if (info != null) {

                                    // Defaults the selection to the first era and its first entry,
                                    // so the finish button has a valid pair even if the user taps
                                    // nothing.
                                    infoBean2 = info.get(0);
                                    String title_eran = infoBean2.getTitle();
                                    List<EventRes.InfoBean.TimesBean> times = infoBean2.getTimes();
                                    EventRes.InfoBean.TimesBean timesBean = times.get(0);
                                    String timesBeanTitle = timesBean.getTitle();
                                    timesBeanId = timesBean.getId();

                                    eraSelectAdapter.setData(info);
                                    eventSelectAdapter.setData(times);
                                    // Hides the loading view that initeventselect shows.
                                    recyclerView_contentlayout.showContent();

                                    bigeventtitle = title_eran;
                                    title = timesBeanTitle;
                                }
                            } else {
                                ToastUtils.showSingleToast("网络错误");
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable ex) {
                        ToastUtils.showSingleToast("网络错误");
                        // showContent here clears the loading view even though no data arrived, so
                        // the user is not left on a spinner.
                        recyclerView_contentlayout.showContent();
                    }
                });

    }


    /**
     * Order matters here. The footer must be added before initeventselect reads footerViewList,
     * and initeventselect must create eventSelectAdapter and recyclerView_contentlayout before
     * initdata's callback uses them.
     */
    private void initlayout() throws Exception {

        MYXRecyclerContentLayout myrecycer_layout_comment = findViewById(R.id.myrecycer_layout_comment);
        XRecyclerView recyclerView = myrecycer_layout_comment.getRecyclerView();
        recyclerView.gridLayoutManager(mContext, 6);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
        // The cast requires the recycler's layout params to be LinearLayout params; a 15dp left
        // margin is then applied.
        layoutParams.setMargins(ScreenUtils.dpToPxInt(15), 0, 0, 0);

        eraSelectAdapter = new EraSelectAdapter(mContext);
        recyclerView.setAdapter(eraSelectAdapter);
        eraSelectAdapter.addData(info);

        //添加头
        recyclerView.addHeaderView(0, View.inflate(mContext, R.layout.are_select_title
                , null));
        recyclerView.addFooterView(0, View.inflate(mContext, R.layout.bigevent_select
                , null));
        // Read now because initeventselect looks up the second grid inside the first footer view.
        footerViewList = recyclerView.getFooterViewList();

        //第二部分布局
        initeventselect();
        initdata();

        // Selecting an era replaces the entry grid with that era's entries. It also moves title
        // and timesBeanId to the era's first entry, so the returned pair matches the newly chosen
        // era.
        eraSelectAdapter.setRecItemClick(new RecyclerItemCallback<EventRes.InfoBean, BaseViewHolder>() {
            @Override
            public void onItemClick(int position, EventRes.InfoBean model, int tag, BaseViewHolder holder) {
                super.onItemClick(position, model, tag, holder);
                int selectposition = position;

                infoBean = info.get(position);
                times = infoBean.getTimes();
                bigeventtitle = infoBean.getTitle();
                EventRes.InfoBean.TimesBean timesBean = times.get(0);
                eventSelectAdapter.setData(times);
                title = timesBean.getTitle();
                timesBeanId = timesBean.getId();
                // The era grid is redrawn to show the new highlight, and the entry grid's
                // selection is set to 0 to match the default entry picked above.
                eraSelectAdapter.setselectposition(selectposition);
                eraSelectAdapter.notifyDataSetChanged();
                eventSelectAdapter.setselectposition(0);
            }
        });


    }

    /**
     * Sets up the entry grid inside the first footer view and shows a loading view until
     * initdata's callback or error handler calls showContent.
     */
    private void initeventselect() {

        //初始化第二个Recycleview
        recyclerView_contentlayout = footerViewList.get(0).findViewById(R.id.recyclerView_contentlayout);
        //设置里面的recycleview

        XRecyclerView recyclerView = recyclerView_contentlayout.getRecyclerView();
        recyclerView.gridLayoutManager(mContext, 4);
        eventSelectAdapter = new EventSelectAdapter(mContext);
        recyclerView.setAdapter(eventSelectAdapter);
        recyclerView_contentlayout.loadingView(View.inflate(mContext, R.layout.view_loading, null));
        recyclerView_contentlayout.showLoading();

        // Tapping an entry moves the highlight and updates the id and title that the finish button
        // returns.
        eventSelectAdapter.setRecItemClick(new RecyclerItemCallback<EventRes.InfoBean.TimesBean, BaseViewHolder>() {

            @Override
            public void onItemClick(int position, EventRes.InfoBean.TimesBean model, int tag, BaseViewHolder holder) {
                super.onItemClick(position, model, tag, holder);
                int selectposition = position;
                eventSelectAdapter.setselectposition(selectposition);
                eventSelectAdapter.notifyDataSetChanged();
                timesBeanId = model.getId();
                title = model.getTitle();
            }
        });
    }

    @Override
    public String getActivityTitle() {
        return "纪元标签";
    }

    @Override
    public void inithead() {
        TextView tv_head_comment_finsh = findViewById(R.id.tv_head_comment_finsh);
        tv_head_comment_finsh.setVisibility(View.VISIBLE);
        // A result is set only when both the era title and the entry title are non-empty;
        // otherwise the activity closes without setting one. For era title A and entry title B,
        // the extra bigevent is "A B" and id is the entry's id.
        tv_head_comment_finsh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (title != null && bigeventtitle != null && !title.isEmpty() && !bigeventtitle.isEmpty()) {


                    Log.i("bigevent",String.valueOf(timesBeanId));
                    //将选择的字体传回creatactivity
                    Intent intent = new Intent(EraTagActivity.this, CreatActivity.class);
                    intent.putExtra("id", timesBeanId);
                    intent.putExtra("bigevent", bigeventtitle + " " + title);
                    setResult(ARE_SELECT_RESULTCODE, intent);
                    finish();
                } else finish();

            }
        });
        // Hides the header's scan area and image, which this screen does not use.
        LinearLayout lin_comment_head_scan = findViewById(R.id.lin_comment_head_scan);
        lin_comment_head_scan.setVisibility(View.GONE);
        ImageView head_image = findViewById(R.id.head_image);
        head_image.setVisibility(View.GONE);
    }


}
