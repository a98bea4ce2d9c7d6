/*
 * Shows a paged list of users fetched through MyManager.getmyfocususerlist in a ListView inside a
 * SmartRefreshLayout. onResume calls LoadData, which fetches page 1 and replaces both the list and
 * its adapter. Each pull-up runs onLoadmore, which advances index, and LoadMoreData then appends
 * that page to the same userslist and notifies the adapter. A failed first load opens a retry
 * dialog whose save callback runs LoadData again. initHeader must run before any load, because the
 * callbacks use the views it looks up.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.lzy.okgo.cache.CacheMode;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.List;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.adapter.MyAttentionAdapter;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.UsersRes;
import selvenix.cn.it.picliu.fanyu.selvenix.http.IHttpCallBack;
import selvenix.cn.it.picliu.fanyu.selvenix.inter.DialogLister;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.MyManager;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.Utils;
import selvenix.cn.it.picliu.fanyu.selvenix.view.ErrorDailog;

public class MyAttentionActivity extends BaseActivity implements OnLoadmoreListener, OnRefreshListener {
    private ListView myfocus_list ;
    private List<UsersRes.UsersInfo> userslist;//存放关注用户的总列表
    private List<UsersRes.UsersInfo> _userslist;//存放最新的用户列表
    /**
     * Current page number: LoadData resets it to 1, and onLoadmore increments it and then clamps
     * it to pagecount.
     */
    private int index = 1;
    /**
     * Overwritten from every successful response, first page or later.
     */
    private int pagecount;//总页数
    private int pagesize = 10;
    private RelativeLayout rel_activity_null;
    private boolean ispullup = false;
    private SmartRefreshLayout pulltorefresh ;
    private ErrorDailog errordialog ;
    /**
     * Created only by LoadData when the first page has items; LoadMoreData relies on it to refresh
     * the appended rows.
     */
    private MyAttentionAdapter myAttentionAdapter;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_attention);

        initHeader();
    }

    /**
     *此方法只会下载第一页的10条数据
     */
    private void LoadData(){
        // The loading indicator is closed in each callback path: empty list, non-positive status
        // and error.
        Utils.showloading(this,"正在加载中.....",R.drawable.frame);
        // Dismisses any open retry dialog first, so a retry started from that dialog does not
        // leave it on screen.
        closeerrorloading();
        try {
        MyManager.getmyfocususerlist(false, CacheMode.NO_CACHE, 1, pagesize, new IHttpCallBack<UsersRes>() {
            @Override
            public void onSuccess(UsersRes res) {
                // Only a positive status replaces the list; otherwise the current list stays and
                // just the loading indicator closes.
                if(res.getStatus()>0){
                    pagecount = res.getPagecount();
                    userslist = res.getInfo();
                    // Restarting at page 1 makes the next pull-up request page 2.
                    index = 1;
                    int size = userslist.size();
                    if(size==0){
                        /**
                         * 关注列表为空
                         */
                        Utils.closeloading();
                        myfocus_list.setVisibility(View.GONE);
                        rel_activity_null.setVisibility(View.VISIBLE);
                        return;
                    }
                    rel_activity_null.setVisibility(View.GONE);
                    myfocus_list.setVisibility(View.VISIBLE);
                    // A new adapter is built because userslist now refers to the list object from
                    // this response.
                    myAttentionAdapter = new MyAttentionAdapter(MyAttentionActivity.this,userslist);
                    myfocus_list.setAdapter(myAttentionAdapter);
                }
                Utils.closeloading();
            }
            @Override
            public void onError(Exception ex) {
                showerrorDialog();
                Utils.closeloading();
            }
        });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 用来加载更多数据
     * @param i 页码
     */
    private void LoadMoreData(final int i){
        try {
        MyManager.getmyfocususerlist(false, CacheMode.NO_CACHE, i, pagesize, new IHttpCallBack<UsersRes>() {
            @Override
            public void onSuccess(UsersRes res) {
                pagecount = res.getPagecount();
                // Example: with pagecount 3 and i 4, a toast is shown and nothing is appended.
                if(pagecount<i){
                    Toast.makeText(getApplicationContext(),"没有更多数据了",Toast.LENGTH_SHORT).show();
                }else{
                    _userslist = res.getInfo();
                    userslist.addAll(_userslist);
                    myAttentionAdapter.notifyDataSetChanged();
                }
                // Both outcomes end the load-more animation after 1000 ms, so the footer stops on
                // success and on error.
                pulltorefresh.finishLoadmore(1000);
            }

            @Override
            public void onError(Exception ex) {
                pulltorefresh.finishLoadmore(1000);
            }
        });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void initHeader(){
        LinearLayout back = (LinearLayout)findViewById(R.id.main_header_user);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        TextView title =  (TextView)findViewById(R.id.tv_main_header_title) ;
        title.setText("我的关注");
        ImageView news = (ImageView)findViewById(R.id.main_header_news);
        news.setVisibility(View.GONE);

        rel_activity_null = (RelativeLayout)findViewById(R.id.rel_activity_null);
        myfocus_list = (ListView)findViewById(R.id.lv_my_attention);

        pulltorefresh = (SmartRefreshLayout)findViewById(R.id.pull_my_attention);
        pulltorefresh.setOnLoadmoreListener(this);
        pulltorefresh.setOnRefreshListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page 1 is fetched again on every resume, which discards any pages appended by earlier
        // pull-ups.
        LoadData();
    }

    private void closeerrorloading(){
        if(errordialog!=null){
            errordialog.dismiss();
            errordialog = null;
        }
    }

    private void showerrorDialog(){
        DialogLister dialogLister = new DialogLister() {
            @Override
            public void save() {
                LoadData();
            }

            @Override
            public void send() {

            }
        } ;
        if(errordialog==null){
            errordialog = ErrorDailog.createDialog(this,dialogLister);
            // The retry listener is set only when the dialog is first created; later errors reuse
            // the same dialog and just show it.
            errordialog.setOnRetryClickListner() ;
        }
        errordialog.show() ;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Glide.with(getApplicationContext()).pauseRequests();//设置暂停所有请求
        Utils.closeloading();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        index++;
        // Example: with pagecount 2 and index 2, index becomes 3 and page 3 is requested, then
        // index is clamped back to 2, so the next pull asks for page 3 again.
        LoadMoreData(index);
        if(pagecount<index){
            index = pagecount;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Pull-down fetches nothing; it only ends the refresh animation after 1380 ms.
        pulltorefresh.finishRefresh(1380);
    }
}
