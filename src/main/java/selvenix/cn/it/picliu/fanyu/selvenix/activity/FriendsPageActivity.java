/*
 * Shows another user's profile: a header with name, sex icon, avatar, follow and fan counts,
 * signature and a follow toggle, above a paged list of that user's works. The user id arrives as
 * an intent extra, and onCreate starts two separate requests, one for the profile through
 * DiscoverManager.getuserinfo and one for the first page of works through getdiscover. onResume
 * re-reads the login flag and binds the back button and the list view, which the works callback
 * then fills. Works build up in worksinfo ten per page: pull-to-refresh goes back to page 1, and
 * load-more asks for the next page while the server's isnext flag is 1. A failed first-page load
 * shows an error dialog whose retry runs the same load again.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.adapter.FriendPageAdapter;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.BaseRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.FriendInfoRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.HotDiscoverDataRes;
import selvenix.cn.it.picliu.fanyu.selvenix.http.IHttpCallBack;
import selvenix.cn.it.picliu.fanyu.selvenix.inter.DialogLister;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.DiscoverManager;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.SPUtils;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.Utils;
import selvenix.cn.it.picliu.fanyu.selvenix.view.ErrorDailog;
import selvenix.cn.it.picliu.fanyu.selvenix.view.MyListView;

public class FriendsPageActivity extends BaseActivity implements OnLoadmoreListener, OnRefreshListener {

    private MyListView friend_page;
    /**
     * Profile owner whose info and works are requested; 0 when the intent carries no "user_id"
     * extra.
     */
    private int user_id;
    private int fansnum;
    private int focusnum;
    private int pagecount;
    /**
     * Last page number asked of the server, starting at 1; load-more raises it and refresh resets
     * it.
     */
    private int index = 1;
    private SmartRefreshLayout pulltofresh_friend_page;
    /**
     * Read again on every onResume, so returning from LoginActivity updates what the follow button
     * does.
     */
    private Boolean islogin;
    /**
     * 1 means the viewer already follows this user; set once from the profile response and not
     * changed by later toggles.
     */
    private int isFocus;
    private ErrorDailog errordialog;
    private FriendInfoRes.InfoBean info;
    private Uri imageUrl;
    /**
     * 1 means the server has another page after the last one loaded.
     */
    private int isnext;
    private List<HotDiscoverDataRes.InfoBean> worksinfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_page);
        // Both requests are sent here, before onResume has run initHeader, so their callbacks
        // depend on friend_page being assigned by then.
        user_id = getIntent().getIntExtra("user_id", 0);
        initdata();
        initinfo();

    }

    /**
     * Runs on every onResume, so the back listener and the friend_page lookup are redone each time
     * the screen returns.
     */
    private void initHeader()
    {
        LinearLayout lin_friend_page_back = findViewById(R.id.lin_friend_page_back);
        lin_friend_page_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                FriendsPageActivity.this.finish();
            }
        });

        friend_page = (MyListView) findViewById(R.id.mylistview_friend_page);
        // Keeps the list from taking focus inside the scrolling layout.
        friend_page.setFocusable(false);
    }

    private void initinfo()
    {
        Log.i("user_id", "" + user_id);
        DiscoverManager.getuserinfo(user_id, new IHttpCallBack<FriendInfoRes>()
        {
            @Override
            public void onSuccess(final FriendInfoRes friendInfoRes)
            {
                // The four fields must be set before setbasedata, which reads info and both
                // counts.
                FriendsPageActivity.this.isFocus = friendInfoRes.getIsFocus();
                FriendsPageActivity.this.info = friendInfoRes.getInfo();
                FriendsPageActivity.this.fansnum = friendInfoRes.getFansnum();
                FriendsPageActivity.this.focusnum = friendInfoRes.getFocusnum();
                // A failed profile request leaves the header text empty and the follow button
                // without a click listener.
                setbasedata();


                final ImageView iv_friend_page_attention = (ImageView) findViewById(R.id.iv_friend_page_attention);
                if (isFocus == 1)
                {
                    iv_friend_page_attention.setImageResource(R.drawable.followed);
                } else
                {
                    iv_friend_page_attention.setImageResource(R.drawable.attention);
                }

                iv_friend_page_attention.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View view)
                    {
                        if (islogin)
                        {
                            // Sends the opposite of the state stored in the response object, e.g.
                            // 1 (followed) sends 0 and anything else sends 1.
                            int isFocus = friendInfoRes.getIsFocus() != 1 ? 1 : 0;
                            DiscoverManager.focususer(user_id, isFocus, new IHttpCallBack<BaseRes>()
                            {
                                @Override
                                public void onSuccess(BaseRes baseRes)
                                {
                                    // A status above 0 is a success; only then do the icon and
                                    // stored state change.
                                    if (baseRes.getStatus() > 0)
                                    {
                                        if (isFocus == 1)
                                        {
                                            iv_friend_page_attention.setImageResource(R.drawable.followed);
                                        } else
                                        {
                                            iv_friend_page_attention.setImageResource(R.drawable.attention);
                                        }

                                        // Updating the response object makes the next click send
                                        // the reverse request, so repeated taps keep toggling.
                                        friendInfoRes.setIsFocus(isFocus);

                                    } else
                                    {
                                        Toast.makeText(FriendsPageActivity.this, baseRes.getStatus_msg(), Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onError(Exception ex)
                                {
                                    Toast.makeText(FriendsPageActivity.this, "网络错误请稍后再试", Toast.LENGTH_SHORT).show();
                                }
                            });
                        } else
                        {
                            Toast.makeText(FriendsPageActivity.this, "当前没有登录，请登录后再操作", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(FriendsPageActivity.this, LoginActivity.class);
                            // The extras are passed to LoginActivity as given.
                            intent.putExtra("iwantlogin", 1);
                            intent.putExtra("gomymessage", 1);
                            startActivity(intent);
                        }

                    }
                });

            }

            @Override
            public void onError(Exception ex)
            {

            }


        });
    }

    private void setbasedata()
    {

        TextView tv_friend_page_name = (TextView) findViewById(R.id.tv_friend_page_name);
        tv_friend_page_name.setText(info.getNickName());

        ImageView iv_friend_page_sex = (ImageView) findViewById(R.id.iv_friend_page_sex);
        // Any sex value other than 1 shows the woman icon.
        if (info.getSex() == 1)
        {
            iv_friend_page_sex.setImageResource(R.drawable.man);

        } else
        {
            iv_friend_page_sex.setImageResource(R.drawable.woman);
        }

        ImageView iv_friend_page_head = (ImageView) findViewById(R.id.iv_friend_page_head);
        String userPhoto = info.getUserPhoto();
        // Kept in a field so the avatar click listener can pass the same address to
        // BigimageActivity as a string.
        imageUrl = Utils.getImageUrl(userPhoto);
        Utils.setRoundImage(iv_friend_page_head, imageUrl);
        iv_friend_page_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent(FriendsPageActivity.this, BigimageActivity.class);
                intent.putExtra("imageurl", imageUrl + "");
                startActivity(intent);
            }
        });
        TextView tv_friend_page_attention_num = (TextView) findViewById(R.id.tv_friend_page_attention_num);
        tv_friend_page_attention_num.setText("关注   " + focusnum);

        TextView tv_friend_page_funs_num = (TextView) findViewById(R.id.tv_friend_page_funs_num);
        tv_friend_page_funs_num.setText("粉丝   " + fansnum);

        TextView tv_friend_page_underwrite = (TextView) findViewById(R.id.tv_friend_page_underwrite);
        String underWrite = info.getUnderWrite();
        if (underWrite != "")
        {
            tv_friend_page_underwrite.setText(underWrite);
        }
    }

    private void initlistview()
    {
        // The adapter shares the worksinfo list, so items added to it later reach this adapter.
        FriendPageAdapter friendPageAdapter = new FriendPageAdapter(this, worksinfo);
        friend_page.setAdapter(friendPageAdapter);
        friend_page.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
            {
                int workid = worksinfo.get(i).getId();
                // The trimmed file type picks the detail screen: "video", "cartoon" and "voice"
                // have their own activities, and every other value opens DebrisDetialActivity.
                String type = worksinfo.get(i).getFileType().trim();
                String worksName = worksinfo.get(i).getWorksName();
                if (type.equals("video"))
                {
                    Intent intent = new Intent(FriendsPageActivity.this, VideoPlayActivity.class);
                    intent.putExtra("workid", workid);
                    startActivity(intent);


                } else if (type.equals("cartoon"))
                {
                    Intent intent = new Intent(FriendsPageActivity.this, CartoonDetailActivity.class);
                    intent.putExtra("workid", workid);
                    startActivity(intent);
                } else if (type.equals("voice"))
                {
                    Intent intent = new Intent(FriendsPageActivity.this, MusicPlayActivity.class);
                    intent.putExtra("workid", workid);
                    // Only the voice screen also receives the work's name.
                    intent.putExtra("worksName", worksName);
                    startActivity(intent);
                } else
                {
                    Intent intent = new Intent(FriendsPageActivity.this, DebrisDetialActivity.class);
                    intent.putExtra("workid", workid);
                    startActivity(intent);
                }
            }
        });
        // Refresh and load-more are enabled only here, so a profile whose first page is empty
        // never gets these listeners.
        pulltofresh_friend_page.setOnLoadmoreListener(this);
        pulltofresh_friend_page.setOnRefreshListener(this);
    }

    private void initdata()
    {


        pulltofresh_friend_page = (SmartRefreshLayout) findViewById(R.id.pulltofresh_friend_page);
        // The loading overlay shows on both the first load and each pull-to-refresh, since both go
        // through initdata.
        Utils.showloading(this, "正在加载中.....", R.drawable.frame);
        // Closing any open error dialog first means a retry from that dialog removes it before the
        // new request starts.
        closeerrorloading();
        // Always page 1 with 10 items of every type; this replaces worksinfo rather than
        // appending.
        DiscoverManager.getdiscover(1, 10, "all", user_id, new IHttpCallBack<HotDiscoverDataRes>()
        {
            @Override
            public void onSuccess(HotDiscoverDataRes hotDiscoverDataRes)
            {
                FriendsPageActivity.this.worksinfo = hotDiscoverDataRes.getInfo();
                // the first page decides whether loading more is possible
                FriendsPageActivity.this.isnext = hotDiscoverDataRes.getIsnext();
                Log.i("fffff", "" + worksinfo.size());
                // An empty first page shows the empty-state layout instead of building the list.
                if (worksinfo.size() > 0)
                {
                    initlistview();
                } else
                {
                    RelativeLayout rel_activity_null = (RelativeLayout) findViewById(R.id.rel_activity_null);
                    rel_activity_null.setVisibility(View.VISIBLE);

                }

                Utils.closeloading();
                // Ends the refresh animation after a 1380 ms delay, whichever way the load ends.
                pulltofresh_friend_page.finishRefresh(1380);
            }

            @Override
            public void onError(Exception ex)
            {
                pulltofresh_friend_page.finishRefresh(1380);
                Utils.closeloading();

                // The dialog's retry reruns this whole method.
                showerrorDialog();

            }

        });

    }

    /**
     * The parameter hides the field; it is the page to fetch, already raised by onLoadmore.
     */
    private void initfreshdata(int index)
    {

        DiscoverManager.getdiscover(index, 10, "all", user_id, new IHttpCallBack<HotDiscoverDataRes>()
        {
            @Override
            public void onSuccess(HotDiscoverDataRes hotDiscoverDataRes)
            {
                FriendsPageActivity.this.isnext = hotDiscoverDataRes.getIsnext();
                List<HotDiscoverDataRes.InfoBean> info = hotDiscoverDataRes.getInfo();
                // New items are appended to the shared list, so earlier pages stay in place.
                worksinfo.addAll(info);
                // A new adapter is built over the full list on every page, which resets the list
                // view to the combined data.
                FriendPageAdapter friendPageAdapter = new FriendPageAdapter(FriendsPageActivity.this, worksinfo);
                friend_page.setAdapter(friendPageAdapter);
                friendPageAdapter.notifyDataSetChanged();
                pulltofresh_friend_page.finishLoadmore(1000);
            }

            @Override
            public void onError(Exception ex)
            {
                // The failed page is asked for again by the next pull.
                FriendsPageActivity.this.index = index - 1;
                // For example, if page 3 fails, index goes back to 2, and the next load-more asks
                // for page 3 again.
                pulltofresh_friend_page.finishLoadmore(1000);
            }
        });

    }


    @Override
    protected void onResume()
    {
        super.onResume();
        // Defaults to false when no login has been stored.
        islogin = (Boolean) SPUtils.get(this, "islogin", false);
        initHeader();
    }

    private void closeerrorloading()
    {
        if (errordialog != null)
        {
            errordialog.dismiss();
            // Clearing the reference makes showerrorDialog build a new dialog next time instead of
            // reusing a dismissed one.
            errordialog = null;
        }

    }

    /**
     * The dialog is created once and then reused; its listener, which holds the retry action, is
     * set only at creation.
     */
    private void showerrorDialog()
    {
        DialogLister dialogLister = new DialogLister() {
            @Override
            public void send()
            {

            }

            @Override
            public void save()
            {
                initdata();
            }
        };
        if (errordialog == null)
        {
            errordialog = ErrorDailog.createDialog(this, dialogLister);
            errordialog.setOnRetryClickListner();
        }
        errordialog.show();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Pauses image loads started through the application context so they do not go on after
        // this screen is gone.
        Glide.with(this.getApplicationContext()).pauseRequests();
        // Dismisses the error dialog so it does not outlive the activity's window.
        closeerrorloading();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout)
    {
        // With isnext not 1, the page counter stays put and the footer animation is simply ended.
        if (isnext == 1)
        {
            index = index + 1;
            initfreshdata(index);

        } else
        {
            Toast.makeText(getApplicationContext(), "没有更多数据了", Toast.LENGTH_SHORT).show();
            pulltofresh_friend_page.finishLoadmore(1000);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout)
    {
        // The next load-more after a refresh then asks for page 2, with isnext taken from the
        // fresh page 1.
        index = 1;
        initdata();
    }
}
