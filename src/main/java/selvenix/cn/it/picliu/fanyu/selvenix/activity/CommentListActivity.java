/*
 * Shows a paged list of comment reply messages, fetched ten at a time through LoginManager.
 * Pull-to-refresh reloads page 1, and load-more appends the next page while isnext is 1. initdata
 * replaces the list and its adapter, while initfreshdata appends to the same info list and builds
 * a new adapter over it. A multi-select delete bar removes the chosen items from info at once and
 * sends their message ids as one comma-joined string; a failed delete reloads from page 1. A
 * static progress dialog and a per-instance error dialog with a retry action report the loading
 * state.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.adapter.CommentListAdapter;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.BaseRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.CommentRes;
import selvenix.cn.it.picliu.fanyu.selvenix.http.IHttpCallBack;
import selvenix.cn.it.picliu.fanyu.selvenix.inter.DialogLister;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.LoginManager;
import selvenix.cn.it.picliu.fanyu.selvenix.view.CustomProgressDialog;
import selvenix.cn.it.picliu.fanyu.selvenix.view.ErrorDailog;

public class CommentListActivity extends BaseActivity implements View.OnClickListener,OnLoadmoreListener, OnRefreshListener {
    private String title;
    private ListView mylistview_commentlist;
    private SmartRefreshLayout pullfresh_comment_list;
    //显示加载进度的dialog
    private static CustomProgressDialog progressDialog;
    private ErrorDailog errordialog;
    /**
     * Rows currently shown, null until the first successful load; initfreshdata appends to it and
     * the delete loop removes from it.
     */
    private List<CommentRes.InfoBean> info;
    private RelativeLayout rel_listnull_background;
    private CommentListAdapter commentListAdapter;
    private RelativeLayout rel_comment_del_background;
    //定义是否处于批量删除状态
    private boolean isMulChoice =false;
    /**
     * Items picked in delete mode; the delete loop matches them against info by reference, not by
     * id.
     */
    private List<CommentRes.InfoBean> selectid = new ArrayList<>();
    /**
     * Page number last requested, starting at 1; onLoadmore raises it and initfreshdata lowers it
     * again if that page fails.
     */
    private int index=1;
    /**
     * Server flag from the latest page; only the value 1 lets onLoadmore ask for another page.
     */
    private int isnext;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commentlist);
        title = getIntent().getStringExtra("title");
        // initHeader must run first. initbutton uses pullfresh_comment_list straight away, and the
        // load callback uses the views found in initHeader.
        initHeader();
        initdata();
        initbutton();
    }

    private void initbutton() {
        Button bt_comment_del_cancle = (Button) findViewById(R.id.bt_comment_del_cancle);
        ImageView bt_comment_del_delete = (ImageView) findViewById(R.id.bt_comment_del_delete);
        TextView tv_comment_del_txtcount = (TextView) findViewById(R.id.tv_comment_del_txtcount);
        bt_comment_del_cancle.setOnClickListener(this);
        bt_comment_del_delete.setOnClickListener(this);
        rel_listnull_background = (RelativeLayout) findViewById(R.id.rel_listnull_background);
        pullfresh_comment_list.setOnLoadmoreListener(this);
        pullfresh_comment_list.setOnRefreshListener(this);
    }

    private void initdata() {
        showloading(this,"正在加载...",R.drawable.frame);
        // Dismisses any error dialog still showing, so a retry from that dialog does not leave it
        // on screen while the reload runs.
        closeerrorloading();
        // Always asks for page 1 with 10 rows, whatever index holds, so callers set index to 1 to
        // keep the two in step.
        LoginManager.getworkreplypushmsg(1, 10, new IHttpCallBack<CommentRes>() {
            @Override
            public void onSuccess(CommentRes res) {
                closeloading();
                info = res.getInfo();
                // On an empty result only the placeholder changes; isnext and any earlier adapter
                // are left as they were.
                if (info.size()==0){
                    rel_listnull_background.setVisibility(View.VISIBLE);
                    mylistview_commentlist.setVisibility(View.GONE);
                }else {
                    rel_listnull_background.setVisibility(View.GONE);
                    mylistview_commentlist.setVisibility(View.VISIBLE);
                    isnext = res.getIsnext();
                    // A new adapter is built each time, given the current isMulChoice value and
                    // the shared selectid list.
                    commentListAdapter = new CommentListAdapter(CommentListActivity.this, info,selectid,isMulChoice,rel_comment_del_background,mylistview_commentlist);
                    mylistview_commentlist.setAdapter(commentListAdapter);
                }
                // Ends the refresh animation after the given delay in milliseconds; it runs on the
                // first load too, where no pull started it.
                pullfresh_comment_list.finishRefresh(1380);
            }
            @Override
            public void onError(Exception ex) {
                pullfresh_comment_list.finishRefresh(1380);
                closeloading();
               showerrorDialog();
            }
        });
    }


    private void initHeader() {
        TextView tv_main_header_title = (TextView) findViewById(R.id.tv_main_header_title);
        tv_main_header_title.setText(title);
        LinearLayout main_header_user = (LinearLayout) findViewById(R.id.main_header_user);
        main_header_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mylistview_commentlist = (ListView) findViewById(R.id.mylistview_commentlist);
        pullfresh_comment_list = (SmartRefreshLayout) findViewById(R.id.pullfresh_comment_list);
        rel_comment_del_background = (RelativeLayout) findViewById(R.id.rel_comment_del_background);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_comment_del_cancle:
                isMulChoice =false;
                selectid.clear();
                // Setting the same adapter again makes the ListView rebuild its rows, which clears
                // the selection shown in delete mode.
                mylistview_commentlist.setAdapter(commentListAdapter);
                rel_comment_del_background.setVisibility(View.GONE);
                break;
            case R.id.bt_comment_del_delete:
                // With nothing selected, delete behaves exactly like cancel.
                if (selectid.size()==0){
                    isMulChoice =false;
                    selectid.clear();
                    mylistview_commentlist.setAdapter(commentListAdapter);
                    rel_comment_del_background.setVisibility(View.GONE);
                }else {
                    isMulChoice =false;
                    StringBuffer stringBuffer = new StringBuffer();
                    // Each match appends its message id and a comma, and is removed from info at
                    // once, before the server answers; ids 5 and 9 give "5,9,".
                    for(int i=0;i<selectid.size();i++){
                        for(int j=0;j<info.size();j++){
                            if (selectid.get(i)==info.get(j)){
                                // 获得消息id数据
                                CommentRes.InfoBean commentRes = info.get(j);
                                int message_id = commentRes.getMessage_Id();
                                stringBuffer.append(message_id + ",");
                                // 从当前集合中移除对应数据
                               info.remove(j);
                            }
                        }
                    }
                    String workidstring = stringBuffer.toString();
                    // If no selected item was found in info, no request is sent and delete mode
                    // simply closes.
                    if (workidstring.length()==0){
                        selectid.clear();
                        mylistview_commentlist.setAdapter(commentListAdapter);
                        rel_comment_del_background.setVisibility(View.GONE);
                        break;
                    }
                    // The substring drops the trailing comma, so "5,9," is sent as "5,9".
                    LoginManager.delpushmsg("" + workidstring.substring(0, workidstring.length()-1), new IHttpCallBack<BaseRes>() {
                        @Override
                        public void onSuccess(BaseRes res) {
                            selectid.clear();
                            // On success the local removals stand; the adapter is told its data
                            // changed and is set again to redraw outside delete mode.
                            commentListAdapter.notifyDataSetChanged();
                            mylistview_commentlist.setAdapter(commentListAdapter);
                            rel_comment_del_background.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError(Exception ex) {
                            selectid.clear();
                            rel_comment_del_background.setVisibility(View.GONE);
                            Toast.makeText(CommentListActivity.this, "删除失败", Toast.LENGTH_SHORT).show();
                            // On failure the list is reloaded from page 1, which brings back the
                            // rows already removed locally.
                            index = 1;
                            initdata();
                        }
                    });

                }

                break;
            default:
                break;
        }
    }
    /**
     * Appends page index to info and builds a new adapter over the whole list, with the current
     * isMulChoice value.
     */
    private void initfreshdata(int index) {
        LoginManager.getworkreplypushmsg(index, 10, new IHttpCallBack<CommentRes>() {
            @Override
            public void onSuccess(CommentRes res) {
                isnext = res.getIsnext();
                List<CommentRes.InfoBean> info1 = res.getInfo();
                for(int i=0;i<info1.size();i++){
                        info.add(info1.get(i));
                }
                commentListAdapter = new CommentListAdapter(CommentListActivity.this, info,selectid,isMulChoice,rel_comment_del_background,mylistview_commentlist);
                mylistview_commentlist.setAdapter(commentListAdapter);
                pullfresh_comment_list.finishLoadmore();
            }
            @Override
            public void onError(Exception ex) {
                // Rolls the page number back so the same page is asked for next time; if page 3
                // fails, index returns to 2 and the next load-more requests 3 again.
                CommentListActivity.this.index -= 1;
                pullfresh_comment_list.finishLoadmore();
                showerrorDialog();
            }
        });
    }
    public static void showloading(Context context,String s,int id) {
        // A dialog that already exists is shown again as is; the message and drawable passed in
        // are used only when a new one is built.
        if (progressDialog == null) {
            progressDialog = CustomProgressDialog.createDialog(context,id);
            progressDialog.setMessage(s);//dialog上文字信息
            progressDialog.show();
        } else {
            progressDialog.show();
        }
    }
    public static void closeloading(){
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
    private void closeerrorloading() {
        if (errordialog != null) {
            errordialog.dismiss();
            errordialog = null;
        }
    }
    /**
     * The retry action resets to page 1 and calls initdata, which dismisses this dialog before it
     * loads; send does nothing here.
     */
    private void showerrorDialog() {
        //自定义按钮方法
        DialogLister dialogLister = new DialogLister() {
            @Override
            public void save() {
                index = 1;
                initdata();
            }
            @Override
            public void send() {
            }
        };
        //为空时再创建新的弹框
        if (errordialog == null) {
            // Built once per activity and reused on later errors until closeerrorloading clears
            // it.
            errordialog = ErrorDailog.createDialog(this,dialogLister);
            errordialog.setOnRetryClickListner();
        }
        //有则不创建，没有则创建
        errordialog.show();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // When isnext is not 1, the footer spinner is stopped by hand, because no request will end
        // it.
        if (isnext== 1){
            index += 1;
            initfreshdata(index);
        }else {
            Toast.makeText(this, "没有更多数据了", Toast.LENGTH_SHORT).show();
            pullfresh_comment_list.finishLoadmore();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        index = 1;
        initdata();
    }
    @Override
    protected void onDestroy() {
        // Dismisses the shared static dialog so it does not stay tied to this activity's window
        // after it is gone.
        closeloading();
        super.onDestroy();
    }
}
