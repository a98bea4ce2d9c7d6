/*
 * Shows a paged list of thumbs-up push messages fetched through LoginManager, with
 * pull-to-refresh, load-more and a multi-select delete bar. initdata always requests page 1 of 10
 * rows and builds a new adapter over the returned list. initfreshdata appends a later page into
 * that same info list and rebuilds the adapter. The info and selectid lists are handed to
 * ThumbListAdapter by reference, and onClick reads selectid back to build the comma-joined message
 * ids sent to delpushmsg. index holds the last page requested, and isnext from the latest response
 * decides whether load-more may fetch another page.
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
import selvenix.cn.it.picliu.fanyu.selvenix.adapter.ThumbListAdapter;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.BaseRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.ThumbResRes;
import selvenix.cn.it.picliu.fanyu.selvenix.http.IHttpCallBack;
import selvenix.cn.it.picliu.fanyu.selvenix.inter.DialogLister;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.LoginManager;
import selvenix.cn.it.picliu.fanyu.selvenix.view.CustomProgressDialog;
import selvenix.cn.it.picliu.fanyu.selvenix.view.ErrorDailog;

/**
 * Registers itself as the click listener for the delete bar buttons and as the refresh and
 * load-more listener on the SmartRefreshLayout, so all of those callbacks land in the methods
 * below.
 */
public class ThumbListActivity extends BaseActivity implements View.OnClickListener,OnRefreshListener,OnLoadmoreListener {
    private String title;
    private ListView mylistview_commentlist;
    /**
     * Static, so showloading and closeloading need no instance; closeloading nulls it, so the next
     * showloading builds a fresh dialog with the context and message it is given.
     */
    private static CustomProgressDialog progressDialog;
    private ErrorDailog errordialog;
    /**
     * Backing list shared with the adapter. Each non-empty initdata success replaces it, and
     * initfreshdata grows it in place.
     */
    private List<ThumbResRes.InfoBean> info;
    //下拉刷新View
    private SmartRefreshLayout  pullfresh_comment_list;
    /**
     * Reset to 1 on refresh and after a failed delete. onLoadmore increments it before requesting,
     * so the first load-more asks for page 2.
     */
    private int index=1;//评论列表页码数
    //评论列表适配器
    private ThumbListAdapter thumbListAdapter;
    /**
     * Passed to every new adapter; onClick only ever sets it to false.
     */
    private boolean isMulChoice=false;
    /**
     * Holds InfoBean references, not ids. onClick matches them against info by identity (==), so
     * they must be the very objects in info.
     */
    private List<ThumbResRes.InfoBean> selectid=new ArrayList<ThumbResRes.InfoBean>();
    private RelativeLayout rel_comment_del_background;//多选删除背景view
    private RelativeLayout rel_listnull_background;//没有找内容布局
    /**
     * 1 means the server reported another page; any other value makes onLoadmore show the
     * no-more-data toast. An empty first page leaves it unchanged.
     */
    private int isnext;//是否有下一页
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commentlist);
        title = getIntent().getStringExtra("title");
        // initHeader runs first because it binds mylistview_commentlist and
        // pullfresh_comment_list, which both response callbacks use.
        initHeader();
        initdata();
        initbutton();
    }
    private void initbutton() {
        //多选删除布局按钮
        Button bt_comment_del_cancle= (Button) findViewById(R.id.bt_comment_del_cancle);
        ImageView bt_comment_del_delete= (ImageView) findViewById(R.id.bt_comment_del_delete);
        TextView view= (TextView) findViewById(R.id.tv_comment_del_txtcount);
        bt_comment_del_cancle.setOnClickListener(this);
        bt_comment_del_delete.setOnClickListener(this);
        //列表为空的提示
        rel_listnull_background= (RelativeLayout) findViewById(R.id.rel_listnull_background);


    }
    private void initdata() {
        // Also reached from the error dialog's save callback and from refresh, so any open error
        // dialog is dismissed before the new request goes out.
        showloading(this,"正在加载...",R.drawable.frame);
        closeerrorloading();
        // Always asks for page 1 with 10 rows, whatever index holds.
        LoginManager.getthumbsupuserpushmsg(1,10, new IHttpCallBack<ThumbResRes>() {
            @Override
            public void onSuccess(ThumbResRes thumbRes) {
                closeloading();
                info = thumbRes.getInfo();
                // An empty page hides the list and shows the empty-state layout; the adapter and
                // isnext are left as they were.
                if(info.size()==0){
                    rel_listnull_background.setVisibility(View.VISIBLE);
                    mylistview_commentlist.setVisibility(View.GONE);
                }else{
                    rel_listnull_background.setVisibility(View.GONE);
                    mylistview_commentlist.setVisibility(View.VISIBLE);
                    isnext = thumbRes.getIsnext();
                    // The new adapter wraps only this first page, so rows appended earlier by
                    // load-more are dropped.
                    thumbListAdapter = new ThumbListAdapter(ThumbListActivity.this,info,selectid,isMulChoice,rel_comment_del_background,mylistview_commentlist);
                    mylistview_commentlist.setAdapter(thumbListAdapter);
                }
                // Ends the refresh animation with a delay of 1380 ms (2*690), on both the success
                // and the error path.
                pullfresh_comment_list.finishRefresh(2*690);
            }
            @Override
            public void onError(Exception ex) {
                closeloading();
                showerrorDialog();
                pullfresh_comment_list.finishRefresh(2*690);
            }
        });
    }
    private void initHeader() {
        TextView tv_main_header_title= (TextView) findViewById(R.id.tv_main_header_title);
        tv_main_header_title.setText(title);
        LinearLayout main_header_user= (LinearLayout) findViewById(R.id.main_header_user);
        main_header_user.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mylistview_commentlist = (ListView) findViewById(R.id.mylistview_commentlist);
        pullfresh_comment_list = (SmartRefreshLayout) findViewById(R.id.pullfresh_comment_list);
        pullfresh_comment_list.setOnRefreshListener( this);
        pullfresh_comment_list.setOnLoadmoreListener(this);
        rel_comment_del_background = (RelativeLayout) findViewById(R.id.rel_comment_del_background);
    }
    /**
     * If a dialog already exists it is only shown again, keeping its first message and animation;
     * the arguments take effect only when none exists.
     */
    public static void showloading(Context beContext, String message, int frameAnim_id){
        if (progressDialog == null) {
            progressDialog = CustomProgressDialog.createDialog(beContext, frameAnim_id);
            progressDialog.setMessage(message);
            progressDialog.show();
        }else{
            progressDialog.show();
        }
    }
    public static void closeloading(){
        if (progressDialog != null){
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
    private void closeerrorloading() {
        if(errordialog!=null){
            errordialog.dismiss();
            errordialog=null;
        }
    }
    /**
     * The listener's save callback reruns initdata, which reloads page 1 even when the failure
     * came from load-more; send does nothing. The dialog is built once and reused until
     * closeerrorloading nulls it.
     */
    private void showerrorDialog() {
        DialogLister dialogLister=new DialogLister() {
            @Override
            public void save() {
                initdata();
            }
            @Override
            public void send() {
            }
        };
        if (errordialog == null){
            errordialog = ErrorDailog.createDialog(this,dialogLister);
            errordialog.setOnRetryClickListner();
        }
        errordialog.show();
    }
    /**
     * @param index 加载更多数据
     */
    private List<ThumbResRes.InfoBean>thumbResinfo;
    private void  initfreshdata(int index) {
        LoginManager.getthumbsupuserpushmsg(index,10,new IHttpCallBack<ThumbResRes>() {
            @Override
            public void onSuccess(ThumbResRes thumbRes) {
                // Overwritten by every page, so load-more stops once any response reports a value
                // other than 1.
                isnext = thumbRes.getIsnext();
                thumbResinfo = thumbRes.getInfo();
                // Rows are added to the same list object the adapter and the delete logic use.
                for (int k=0;k<thumbResinfo.size();k++) {
                    info.add(thumbResinfo.get(k));
                }
                // The adapter's check maps are sized when it is built, so it is rebuilt; the list
                // stays at the rows it showed.
                int first = mylistview_commentlist.getFirstVisiblePosition();
                View top = mylistview_commentlist.getChildAt(0);
                thumbListAdapter = new ThumbListAdapter(ThumbListActivity.this,info,selectid,isMulChoice,rel_comment_del_background,mylistview_commentlist);
                mylistview_commentlist.setAdapter(thumbListAdapter);
                // Restores the scroll position. For example, if row 12 was first visible with its
                // top 40 px above the list edge, getTop gives -40 and setSelectionFromTop(12, -40)
                // puts it back; with no child views the offset is 0.
                mylistview_commentlist.setSelectionFromTop(first, top == null ? 0 : top.getTop());
                pullfresh_comment_list.finishLoadmore();
            }
            @Override
            public void onError(Exception ex) {
                // Stops the load-more animation before the error dialog appears.
                pullfresh_comment_list.finishLoadmore();
                showerrorDialog();
            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){//多选删除和隐藏按钮
            // Cancel clears the selection, reattaches the current adapter so the list redraws, and
            // hides the delete bar.
            case R.id.bt_comment_del_cancle:
                isMulChoice=false;
                selectid.clear();
                mylistview_commentlist.setAdapter(thumbListAdapter);
                rel_comment_del_background.setVisibility(View.GONE);
                break;
            case R.id.bt_comment_del_delete:
                // With nothing selected, delete behaves exactly like cancel.
                if(selectid.size()==0){
                    isMulChoice=false;
                    selectid.clear();
                    mylistview_commentlist.setAdapter(thumbListAdapter);
                    rel_comment_del_background.setVisibility(View.GONE);
                    break;
                }
                isMulChoice=false;
                StringBuffer stringBuffer=new StringBuffer();
                // Each selected bean is looked up in info by reference. Its message id is appended
                // with a trailing comma, so ids 5 and 9 give "5,9,". Its row is removed from info
                // before the server is called.
                for (int i = 0; i < selectid.size(); i++) {
                    for (int j = 0; j < info.size(); j++) {
                        if(selectid.get(i)==info.get(j)){
                            ThumbResRes.InfoBean infoBean=info.get(j);
                            int message_id=infoBean.getMessage_Id();
                            stringBuffer.append(message_id+",");
                            info.remove(j);
                        }
                    }
                }
                String workidStrings=stringBuffer.toString();
                // Empty when no selected bean was still in info, for example after a refresh
                // replaced the list; in that case no request is sent.
                if(workidStrings.length()==0){
                    selectid.clear();
                    mylistview_commentlist.setAdapter(thumbListAdapter);
                    rel_comment_del_background.setVisibility(View.GONE);
                    break;
                }
                //进行删除操作
                LoginManager.delpushmsg((""+workidStrings.substring(0,workidStrings.length()-1)), new IHttpCallBack<BaseRes>() {
                    @Override
                    public void onSuccess(BaseRes baseRes) {
                        selectid.clear();
                        thumbListAdapter.notifyDataSetChanged();
                        mylistview_commentlist.setAdapter(thumbListAdapter);
                        rel_comment_del_background.setVisibility(View.GONE);
                    }
                    @Override
                    public void onError(Exception ex) {
                        selectid.clear();
                        rel_comment_del_background.setVisibility(View.GONE);
                        Toast.makeText(ThumbListActivity.this,"删除失败",Toast.LENGTH_SHORT).show();
                        index=1;
                        initdata();
                    }
                });
                break;
        }
    }
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        index=1;
        initdata();
    }
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        if(isnext==1){
            ++index;
            initfreshdata(index);
        }else{
            Toast.makeText(this,"没有更多数据了",Toast.LENGTH_SHORT).show();
            pullfresh_comment_list.finishLoadmore();
        }
    }
    @Override
    protected void onDestroy() {
        // Dismisses the shared static dialog so it is not left showing after this activity ends.
        closeloading();
        super.onDestroy();
    }

}
