/*
 * Shows a grid of works fetched for the timesid passed in the launch intent and opens a work's
 * detail page on tap. initgridview shows a loading dialog and requests the list, then either fills
 * the grid or shows an error dialog whose retry reruns initgridview. The loading dialog is held in
 * a static field, so showloading and closeloading act on one dialog shared by all instances of
 * this class.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.adapter.MyGridViewAdapter;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.WorksRes;
import selvenix.cn.it.picliu.fanyu.selvenix.http.IHttpCallBack;
import selvenix.cn.it.picliu.fanyu.selvenix.inter.DialogLister;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.CreatWorksManager;
import selvenix.cn.it.picliu.fanyu.selvenix.view.CustomProgressDialog;
import selvenix.cn.it.picliu.fanyu.selvenix.view.ErrorDailog;

public class AllRelevantEventsActivity extends BaseActivity {

    private int timesid;
    /**
     * Static, so it outlives an activity instance; closeloading in onDestroy and in both request
     * callbacks releases it.
     */
    private static CustomProgressDialog progressDialog;
    private GridView gv_all_relevant_events_gridview;
    private MyGridViewAdapter myGridViewAdapter;
    /**
     * Launch extra passed unchanged to MyGridViewAdapter; defaults to 0.
     */
    private int position;
    private ErrorDailog errordialog;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zb_all_relevant_events);
        Intent intent = getIntent();
        timesid = intent.getIntExtra("timesid", 0);
        position = intent.getIntExtra("position", 0);

        initgridview();
        initHeader();
    }

    @Override
    protected void onDestroy() {
        closeloading();
        super.onDestroy();
    }

    private void initHeader() {
        LinearLayout main_header_user  = (LinearLayout)this.findViewById(R.id.main_header_user);
        main_header_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        TextView tv_main_header_title = (TextView)this.findViewById(R.id.tv_main_header_title);
        tv_main_header_title.setText("全部相关事件");

    }

    /**
     * Any open error dialog is closed before the new request, so a retry swaps the error for the
     * loading dialog.
     */
    private void initgridview() {
        gv_all_relevant_events_gridview = (GridView) this.findViewById(R.id.gv_all_relevant_events_gridview);
        showloading(this, "正在加载。。。。", R.drawable.frame);
        closeerrorloading();
        CreatWorksManager.getworksbytype(timesid, 30, new IHttpCallBack<WorksRes>() {
            @Override
            public void onSuccess(final WorksRes worksRes) {
                final List<WorksRes.InfoBean> info = worksRes.getInfo();
                // The adapter is built only once per activity and later responses reuse it, while
                // the click listener below reads ids from the newest response's list.
                if (myGridViewAdapter == null) {
                    myGridViewAdapter = new MyGridViewAdapter(AllRelevantEventsActivity.this, info, position);
                }
                gv_all_relevant_events_gridview.setAdapter(myGridViewAdapter);
                closeloading();
                gv_all_relevant_events_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // The clicked grid index i is used directly as an index into the response
                        // list info.
                        int workid = info.get(i).getId();
                        Intent intent = new Intent(AllRelevantEventsActivity.this,DebrisDetialActivity.class);
                        intent.putExtra("workid",workid);
                        startActivity(intent);
                    }
                });
            }

            @Override
            public void onError(Exception ex) {
                showerrorDialog();
                closeloading();
            }
        });
    }
    /**
     * 显示加载动画
     */
    public static void showloading(Context context, String message, int frame) {
        if (progressDialog == null) {
            progressDialog = CustomProgressDialog.createDialog(context, frame);
            progressDialog.setMessage(message);
            progressDialog.show();
        } else {
            progressDialog.show();
        }
    }
    /**
     * 隐藏加载动画
     */
    public static void closeloading() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }

    }
    private  void closeerrorloading() {

        if (errordialog != null) {
            errordialog.dismiss();
            errordialog = null;
        }

    }
    /**
     * The error dialog is created once and reused afterwards; its save action retries by rerunning
     * initgridview, and send does nothing.
     */
    private void showerrorDialog() {
        DialogLister dialogLister = new DialogLister() {
            @Override
            public void save() {
                initgridview();
            }

            @Override
            public void send() {

            }
        };

        if (errordialog == null) {
            errordialog = ErrorDailog.createDialog(this, dialogLister);
            errordialog.setOnRetryClickListner();
        }
        errordialog.show();
    }
}
