/*
 * Shows one part's title and description from the launching Intent, loads a horizontal list of
 * works for timesid from the network, and adds a floating button that opens creation or login.
 * onCreate reads the extras first because initview, initrecyclerview and initHeader all read those
 * fields. The network callback fills info, which the "more events" click checks later, so before a
 * successful load that click only shows a toast. A static progress dialog is shown before the
 * request and cleared on success, on error or in onDestroy, and an error opens a retry dialog that
 * runs initrecyclerview again.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.adapter.WildPartRecyclerViewAdapter;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.WorksRes;
import selvenix.cn.it.picliu.fanyu.selvenix.http.IHttpCallBack;
import selvenix.cn.it.picliu.fanyu.selvenix.inter.DialogLister;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.CreatWorksManager;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.SPUtils;
import selvenix.cn.it.picliu.fanyu.selvenix.view.CopyOfMyRecyclerView;
import selvenix.cn.it.picliu.fanyu.selvenix.view.CustomProgressDialog;
import selvenix.cn.it.picliu.fanyu.selvenix.view.ErrorDailog;
import selvenix.cn.it.picliu.fanyu.selvenix.view.FloatDragView;

public class PartEventsContentActivity extends BaseActivity {
    /**
     * Taken from the "timesid" extra (0 if absent); sent as the key of the works request and
     * passed on to AllRelevantEventsActivity.
     */
    private int timesid;
    /**
     * Zero-based index from the intent; it is always shown and passed on as position + 1.
     */
    private int position;
    private String title;
    private String worksTypeDesc;
    private TextView tv_fragment_wild_fragment_part_title;
    private TextView tv_fragment_wild_fragment_part_content;
    private ImageView iv_fragment_wild_fragment_part_clickForMoreEvents;
    private CopyOfMyRecyclerView fragment_wild_fragment_part_recyclerview;
    //region****************************配置信息******************************
    private static CustomProgressDialog progressDialog;//加载动画
    /**
     * Created on the first failure and reused on later ones until closeerrorloading dismisses it
     * and sets it to null.
     */
    private ErrorDailog errordialog;//点击重试Dialog
    //endregion*****************************配置信息结束*************************
    private List<WorksRes.InfoBean> info;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wild_fragment_part);
        //接受意图
        Intent intent = getIntent();
        // All extras must be read before the init calls below, which use these fields.
        worksTypeDesc = intent.getStringExtra("worksTypeDesc");
        timesid = intent.getIntExtra("timesid", 0);
        position = intent.getIntExtra("position", 0);
        title = intent.getStringExtra("title");
        //初始化数据
        initview();
        //初始化列表
        initrecyclerview();
        //初始化头布局
        initHeader();
        //初始化悬浮窗
        initfloatball();

    }

    //*******************************创建浮动球*******************************
    private void initfloatball() {
        RelativeLayout rel_contain = (RelativeLayout) findViewById(R.id.rel_part_rootlayout);
        FloatDragView.addFloatDragView(this, rel_contain, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The default of false means a missing "islogin" key counts as logged out and
                // sends the user to LoginActivity.
                boolean islogin = (boolean) SPUtils.get(PartEventsContentActivity.this, "islogin", false);
                if (islogin == true) {
                    Intent intent = new Intent(PartEventsContentActivity.this, CreatActivity.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(PartEventsContentActivity.this, "当前没有登录，请登录后再操作", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(PartEventsContentActivity.this, LoginActivity.class);
                    intent.putExtra("iwantlogin", 1);
                    intent.putExtra("gomymessage", 1);

                    startActivity(intent);
                }
            }

        });

    }


    //******************************初始化列表******************************
    private void initrecyclerview() {
        fragment_wild_fragment_part_recyclerview = (CopyOfMyRecyclerView) findViewById(R.id.fragment_wild_fragment_part_recyclerview);//初始化列表
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        fragment_wild_fragment_part_recyclerview.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The loading dialog is shown before each request, and any earlier retry dialog is
        // dismissed, so a retry starts with only the spinner visible.
        showloading(this, "加载中。。。", R.drawable.frame);
        closeerrorloading();
        Log.i("dasdsd", timesid + "");
        // On success the adapter is installed and the spinner is closed; on failure the spinner is
        // closed and the retry dialog is shown, so the spinner never stays up after a response.
        CreatWorksManager.getworksbytype(timesid, 10, new IHttpCallBack<WorksRes>() {
            @Override
            public void onSuccess(WorksRes worksRes) {
                // Kept in a field so the click handler in initview can tell whether any works were
                // loaded.
                info = worksRes.getInfo();
                WildPartRecyclerViewAdapter wildPartRecyclerViewAdapter = new WildPartRecyclerViewAdapter(PartEventsContentActivity.this, info);
                fragment_wild_fragment_part_recyclerview.setAdapter(wildPartRecyclerViewAdapter);
                closeloading();
            }

            @Override
            public void onError(Exception ex) {
                closeloading();
                showerrorDialog();
            }
        });

    }

    //*****************************初始化头布局******************************
    private void initHeader() {
        TextView tv_main_header_title = (TextView) findViewById(R.id.tv_main_header_title);
        // The zero-based position is shown one-based, e.g. position 0 gives the title "PART1".
        tv_main_header_title.setText("PART" + (position + 1));
        LinearLayout main_header_user = (LinearLayout) findViewById(R.id.main_header_user);
        main_header_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


    }


    //*********************************初始化数据******************************
    private void initview() {
        tv_fragment_wild_fragment_part_title = (TextView) findViewById(R.id.tv_fragment_wild_fragment_part_title);
        tv_fragment_wild_fragment_part_content = (TextView) findViewById(R.id.tv_fragment_wild_fragment_part_content);
        tv_fragment_wild_fragment_part_title.setText(title);
        // Html.fromHtml parses the description so its markup is not shown as raw tags, and the
        // four leading spaces indent the first line.
        tv_fragment_wild_fragment_part_content.setText("    " + Html.fromHtml("<b style='width:100%;align:center;'>" + worksTypeDesc));
        // Lets a long description scroll inside its TextView instead of being cut off.
        tv_fragment_wild_fragment_part_content.setMovementMethod(ScrollingMovementMethod.getInstance());
        //***************************************点击跳转界面*************************
        iv_fragment_wild_fragment_part_clickForMoreEvents = (ImageView) findViewById(R.id.iv_fragment_wild_fragment_part_clickForMoreEvents);
        iv_fragment_wild_fragment_part_clickForMoreEvents.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // info is null before the request succeeds or after it fails, and empty when the
                // server returns no works; both cases show the toast instead of opening the list.
                if (info == null || info.size() == 0) {
                    Toast.makeText(PartEventsContentActivity.this, "还没有与此相关的事件", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(PartEventsContentActivity.this, AllRelevantEventsActivity.class);
                    intent.putExtra("timesid", timesid);
                    // Sent one-based, matching the "PART" number shown in the header.
                    intent.putExtra("position", position + 1);
                    startActivity(intent);
                }

            }
        });

    }


    //**************************设置加载用的圈圈***************************
    public static void showloading(Context context, String message, int frameRes) {
        if (progressDialog == null) {
            progressDialog = CustomProgressDialog.createDialog(context, frameRes);
            progressDialog.setMessage(message);
            progressDialog.show();
        } else {
            progressDialog.show();
        }
    }

    /**
     * Setting the field to null makes the next showloading build a new dialog instead of reusing a
     * dismissed one.
     */
    public static void closeloading() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    //**************************设置点击重试有关Dialog显示****************************
    private void closeerrorloading() {
        if (errordialog != null) {
            errordialog.dismiss();
            errordialog = null;
        }
    }

    /**
     * Retry (save) runs initrecyclerview again, which dismisses this dialog and repeats the
     * request; send does nothing. An existing dialog keeps the listener it was created with.
     */
    private void showerrorDialog() {
        DialogLister dialogLister = new DialogLister() {
            @Override
            public void save() {
                initrecyclerview();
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

    @Override
    protected void onDestroy() {
        // Closes the shared static dialog so it is not left showing after this activity is gone.
        closeloading();
        super.onDestroy();
    }

}
