package selvenix.cn.it.picliu.fanyu.selvenix.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import selvenix.cn.it.picliu.fanyu.selvenix.adapter.MyNewsApater;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.BaseRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.SysNewsRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.UnReadMsg;
import selvenix.cn.it.picliu.fanyu.selvenix.http.IHttpCallBack;
import selvenix.cn.it.picliu.fanyu.selvenix.inter.DialogLister;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.LoginManager;
import selvenix.cn.it.picliu.fanyu.selvenix.view.CustomProgressDialog;
import selvenix.cn.it.picliu.fanyu.selvenix.view.ErrorDailog;
import selvenix.cn.it.picliu.fanyu.selvenix.view.MyListView;

public class NewsActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener, OnLoadmoreListener {
    private MyListView news_list;
    private List<SysNewsRes.InfoBean> sysNewsResInfo;
    private MyNewsApater myNewsApater;
    private int index = 1;
    private TextView tv_news_comment_count;
    private TextView tv_news_thumb_count;
    private RelativeLayout rel_news_del_background;
    private SmartRefreshLayout pulltofresh_news_activity;
    private int isnext;

    //region****************************配置信息******************************
    private static CustomProgressDialog progressDialog;//加载动画
    private ErrorDailog errordialog;//点击重试Dialog
    //endregion*****************************配置信息结束*************************

    //***************************多选删除的状态************************
    private boolean isMulChoice = false;//标记多选框是否可以显示 true 显示 false 隐藏
    private List<SysNewsRes.InfoBean> selectid = new ArrayList<>();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        //头布局
        initHeader();
        //消息列表
        initlist();
        //跳转
        initjump();


    }

    //***********************************跳转*************************************
    private void initjump() {
        RelativeLayout rel_news_comment = (RelativeLayout) findViewById(R.id.rel_news_comment);
        RelativeLayout rel_news_thumb = (RelativeLayout) findViewById(R.id.rel_news_thumb);
        //评论
        rel_news_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(NewsActivity.this, CommentListActivity.class);
                intent.putExtra("title", "评  论");
                startActivity(intent);

            }
        });
        //点赞
        rel_news_thumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(NewsActivity.this, ThumbListActivity.class);
                intent.putExtra("title", "点  赞");
                startActivity(intent);


            }
        });

    }


    //**********************************头部申明数据**********************************
    private void initdata() {
        tv_news_comment_count = (TextView) findViewById(R.id.tv_news_comment_count);
        tv_news_thumb_count = (TextView) findViewById(R.id.tv_news_thumb_count);
        //**************************获取未读消息条数   点赞*****************************
        LoginManager.getnoreadsysmsgcount("thumbsupuser", new IHttpCallBack<UnReadMsg>() {
            @Override
            public void onSuccess(UnReadMsg unReadMsg) {
                int thumbcount = unReadMsg.getRecordcount();
                if (thumbcount == 0) {
                    tv_news_thumb_count.setVisibility(View.GONE);
                } else {
                    tv_news_thumb_count.setVisibility(View.VISIBLE);
                    if (thumbcount > 99) {
                        tv_news_thumb_count.setText("...");
                    } else {
                        tv_news_thumb_count.setText(thumbcount + "");
                    }
                }
            }

            @Override
            public void onError(Exception ex) {

            }
        });
        //************************获取未读消息条数  评论***************************
        LoginManager.getnoreadsysmsgcount("comment", new IHttpCallBack<UnReadMsg>() {
            @Override
            public void onSuccess(UnReadMsg unReadMsg) {
                int commentcount = unReadMsg.getRecordcount();
                if (commentcount == 0) {
                    tv_news_comment_count.setVisibility(View.GONE);
                } else {
                    tv_news_comment_count.setVisibility(View.VISIBLE);
                    if (commentcount > 99) {
                        tv_news_comment_count.setText("...");
                    } else {
                        tv_news_comment_count.setText(commentcount + "");
                    }
                }

            }

            @Override
            public void onError(Exception ex) {

            }
        });
        //*****************************************************************************


    }


    //******************************切头布局方法创建**************************
    private void initHeader() {
        LinearLayout back = (LinearLayout) findViewById(R.id.main_header_user);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        TextView tv_main_header_title = (TextView) findViewById(R.id.tv_main_header_title);
        tv_main_header_title.setText("消  息");
        ImageView main_header_news = (ImageView) findViewById(R.id.main_header_news);
        main_header_news.setVisibility(View.GONE);

        pulltofresh_news_activity = (SmartRefreshLayout) findViewById(R.id.pulltofresh_news_activity);
        pulltofresh_news_activity.setOnRefreshListener(this);
        pulltofresh_news_activity.setOnLoadmoreListener(this);

        //对listview的设置
        news_list = (MyListView) findViewById(R.id.mylist_my_news_official);
        news_list.setFocusable(false);
        //**********************多选删除背景******************************
        rel_news_del_background = (RelativeLayout) findViewById(R.id.rel_news_del_background);
        //**********************取消删除**********************************
        Button bt_news_del_cancle = (Button) findViewById(R.id.bt_news_del_cancle);
        ImageView bt_news_del_delete = (ImageView) findViewById(R.id.bt_news_del_delete);
        bt_news_del_cancle.setOnClickListener(this);
        bt_news_del_delete.setOnClickListener(this);

    }

    //*********************************消息列表******************************
    private void initlist() {
        //loading消息
        showloading(NewsActivity.this, "正在加载...", R.drawable.frame);
        LoginManager.getsyspushmsglist(1, 10, new IHttpCallBack<SysNewsRes>() {
            @Override
            public void onSuccess(SysNewsRes sysNewsRes) {
                closeerrorloading();
                sysNewsResInfo = sysNewsRes.getInfo();
                isnext = sysNewsRes.getIsnext();
                myNewsApater = new MyNewsApater(NewsActivity.this, sysNewsResInfo, selectid, isMulChoice, rel_news_del_background, news_list);
                news_list.setAdapter(myNewsApater);


                closeloading();
                pulltofresh_news_activity.finishRefresh(1380);


            }

            @Override
            public void onError(Exception ex) {
                pulltofresh_news_activity.finishRefresh(1380);

                closeloading();
                showerrorDialog();


            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        initdata();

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

    private void showerrorDialog() {
        DialogLister dialogLister = new DialogLister() {
            @Override
            public void save() {
                index = 1;
                initlist();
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

    //****************************分页加载*********************************
    private void initfreshdata(int index) {
        LoginManager.getsyspushmsglist(index, 10, new IHttpCallBack<SysNewsRes>() {
            @Override
            public void onSuccess(SysNewsRes sysNewsRes) {
                isnext = sysNewsRes.getIsnext();
                List<SysNewsRes.InfoBean> newsinfo = sysNewsRes.getInfo();
                for (int i = 0; i < newsinfo.size(); i++) {
                    sysNewsResInfo.add(newsinfo.get(i));
                }
                myNewsApater = new MyNewsApater(NewsActivity.this, sysNewsResInfo, selectid, isMulChoice, rel_news_del_background, news_list);
                news_list.setAdapter(myNewsApater);


                pulltofresh_news_activity.finishLoadmore(1000);

            }

            @Override
            public void onError(Exception ex) {
                NewsActivity.this.index -= 1;
                pulltofresh_news_activity.finishLoadmore(1000);


                showerrorDialog();
            }
        });
    }

    //********************************点击事件**********************************
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_news_del_cancle:
                isMulChoice = false;
                selectid.clear();
                news_list.setAdapter(myNewsApater);
                rel_news_del_background.setVisibility(View.GONE);
                break;
            case R.id.bt_news_del_delete:
                if (selectid.size() == 0) {
                    isMulChoice = false;
                    selectid.clear();
                    news_list.setAdapter(myNewsApater);
                    rel_news_del_background.setVisibility(View.GONE);
                    break;
                } else {
                    isMulChoice = false;
                    StringBuffer stringBuffer = new StringBuffer();
                    for (int i = 0; i < selectid.size(); i++) {
                        for (int j = 0; j < sysNewsResInfo.size(); j++) {
                            if (selectid.get(i) == sysNewsResInfo.get(j)) {
                                SysNewsRes.InfoBean infoBean = sysNewsResInfo.get(j);
                                int message_id = infoBean.getId();
                                Log.i("message_id", "" + message_id + "");
                                stringBuffer.append(message_id + ",");
                                sysNewsResInfo.remove(j);
                            }

                        }

                    }


                    news_list.setAdapter(myNewsApater);


                    String workidStrings = stringBuffer.toString();
                    if (workidStrings.length() == 0) {
                        selectid.clear();
                        rel_news_del_background.setVisibility(View.GONE);
                        break;
                    }
                    LoginManager.delpushmsg(workidStrings.substring(0, workidStrings.length() - 1) + "", new IHttpCallBack<BaseRes>() {
                        @Override
                        public void onSuccess(BaseRes baseRes) {
                            selectid.clear();
                            news_list.setAdapter(myNewsApater);
                            rel_news_del_background.setVisibility(View.GONE);

                        }

                        @Override
                        public void onError(Exception ex) {
                            Log.i("asdasdsada", ex.toString());
                            selectid.clear();
                            rel_news_del_background.setVisibility(View.GONE);
                            Toast.makeText(NewsActivity.this, "删除失败", Toast.LENGTH_SHORT).show();
                            index = 1;
                            initlist();
                        }
                    });


                }

            default:
                break;
        }

    }

    /*******
     * 下拉刷新
     ************************************************/
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        index = 1;
        initlist();

    }

    /***
     * 上拉加载更多
     *******************************************************/
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        if (isnext == 1) {
            index++;
            initfreshdata(index);


        } else {
            Toast.makeText(this, "没有更多数据了", Toast.LENGTH_SHORT).show();
            pulltofresh_news_activity.finishLoadmore(1000);
        }

    }

    @Override
    protected void onDestroy() {
        closeloading();
        super.onDestroy();
    }

}
