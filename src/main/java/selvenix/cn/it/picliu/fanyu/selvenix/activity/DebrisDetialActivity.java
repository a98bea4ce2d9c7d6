/*
 * Shows one work's detail page: author, time, title, body, like/favourite/follow buttons, and a
 * paged comment list with a comment or reply box. onCreate reads the Intent extras, wires the
 * header, loads the first comment page and sets up the send box. onResume reads the login flag and
 * calls initdata, whose response fills info and binds the detail views and button listeners. The
 * click handlers and onBackPressed all read info, and onBackPressed returns its latest counts to
 * the caller. Refresh, load more, item taps, sending and the keyboard-height listener share the
 * paging and reply state: index, isnext, pid, tocomment and nickName.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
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

import selvenix.cn.it.picliu.fanyu.selvenix.MyApplication;
import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.adapter.VideoAdapter;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.BaseRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.DiscoverRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.ReplayRes;
import selvenix.cn.it.picliu.fanyu.selvenix.http.IHttpCallBack;
import selvenix.cn.it.picliu.fanyu.selvenix.inter.DialogLister;
import selvenix.cn.it.picliu.fanyu.selvenix.inter.FreshDataLister;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.CreatWorksManager;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.DiscoverManager;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.SPUtils;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.Utils;
import selvenix.cn.it.picliu.fanyu.selvenix.view.AndroidBug54971Workaround;
import selvenix.cn.it.picliu.fanyu.selvenix.view.ErrorDailog;
import selvenix.cn.it.picliu.fanyu.selvenix.view.MyListView;

public class DebrisDetialActivity extends BaseActivity implements OnRefreshListener,OnLoadmoreListener{
    private MyListView lv_play_comment;
    private SmartRefreshLayout pullToRefresh_videoplay_myListView;
    private int workid;
    private DiscoverRes.InfoBean info;
    /**
     * Like, favourite and follow flags copied from info when the buttons are bound; 0 means not
     * set, and any other value counts as set.
     */
    private int isFocus, isSupport, isFavorite;
    private int thumbsupNum, favoriteCount, commentCount;
    private TextView tv_commentcount, thumb_num, collect_num;
    private ImageView iv_attention_pic, thumbs_pic, collect_pic;
    private int user_id;
    private String worksName, nickNameauthor;
    private RelativeLayout rel_activity_null;
    private VideoAdapter videoAdapter;
    /**
     * Total comment count shown in tv_commentcount, taken from the server's record count on each
     * first-page load.
     */
    private int size;
    private EditText input_comment;
    private String input_comment_content;
    private int ispassed;
    /**
     * 1-based page number of the last requested comment page; load more raises it, and a failed
     * load lowers it again.
     */
    private int index=1;
    private int currentIndex;
    private String fromActivity;
    private boolean ispullup=false;
    /**
     * List behind the comment adapter: replaced by each first-page load and extended by each later
     * page, so list positions match the rows tapped.
     */
    private List<ReplayRes.InfoBean> replayfristlist;
    /**
     * False when the page is opened from the pending-audit list; the like, favourite and follow
     * handlers then only show a toast.
     */
    private boolean btnclick=true;
    private int pagecount;
    private boolean islogin,islogin1;
    private RelativeLayout rel_input_content_background_debris,rel_debris_detail_rootlayout;//登录时的底部布局，回复
    private String nickName;//被评论的人的名字
    private String replyNickName;//通过Intent传递过来的回复对象名字
    private boolean tocomment;//是否回复
    private int parentId;//被评论的人的id
    /**
     * Id of the comment being replied to and sent as the parent with a new comment; 0 is the value
     * restored when the keyboard closes, which the code there treats as commenting on the work
     * itself.
     */
    private int pid;//被评论的人的id
    /**
     * Minimum change in the root layout's bottom edge that counts as the soft keyboard opening or
     * closing; with a 1920-pixel screen it is 1920 / 3 = 640.
     */
    private int keyHeight;
    /**
     * Set from each comment response; only the value 1 lets onLoadmore request another page.
     */
    private int isnext;
    private FreshDataLister freshDataLister;
    private View rel_background;
    private ErrorDailog errordialog;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debris_detial);
        AndroidBug54971Workaround.assistActivity(findViewById(android.R.id.content));
        // 测量屏幕高度然后除以三
        int screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        keyHeight = screenHeight / 3;
        // Missing extras fall back to workid 0, index 0, ispassed 1 (so sharing is allowed),
        // tocomment false and parentId 0.
        workid = getIntent().getIntExtra("workid", 0);
        currentIndex=getIntent().getIntExtra("index",0);
        fromActivity = getIntent().getStringExtra("fromActivity");
        ispassed = getIntent().getIntExtra("ispassed", 1);
        tocomment=getIntent().getBooleanExtra("tocomment",false);
        replyNickName=getIntent().getStringExtra("replyNickName");//回复的名字
        parentId=getIntent().getIntExtra("parentId",0);//被评论的人的id
        if (fromActivity!=null&&fromActivity.equals("myPendingAudit")){
            btnclick=false;//当前来自未通过审核，不可以点击收藏权值这些东西
        }
        // getCommentdata must run before initcomment, because it is where input_comment is looked
        // up, and initcomment uses that field at once.
        initHeader();
        getCommentdata();
        initcomment();
        initback();
    }

    /**
     * Fetches the work's details. The header views and button listeners are bound only when the
     * status is above 0. Any error dialog from an earlier failure is closed first, so a retry
     * starts clean.
     */
    private void initdata() {
        Utils.showloading(this,"正在加载....",R.drawable.frame);
        closeerrorloading();
        DiscoverManager.getworkinfo(workid, new IHttpCallBack<DiscoverRes>() {
            @Override
            public void onSuccess(DiscoverRes discoverRes) {
                // With status 0 or below, info keeps its previous value (null on first load) and
                // nothing is rebound; only the loading indicator is closed.
                if (discoverRes.getStatus() > 0) {
                    info = discoverRes.getInfo();
                    initinfo();
                    initthumb();
                    initcollect();
                    initattention();



                }
                Utils.closeloading();

            }

            @Override
            public void onError(Exception ex) {
                // The error dialog's retry calls initdata again, so a failed load can be retried
                // without leaving the page.
                showerrorDialog();
                Utils.closeloading();
            }
        });
    }

    private void initHeader() {
        LinearLayout back = (LinearLayout) findViewById(R.id.main_header_user);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        TextView title = (TextView) findViewById(R.id.tv_main_header_title);
        title.setText("碎片正文");
        ImageView main_header_news = (ImageView) findViewById(R.id.main_header_news);
        main_header_news.setImageResource(R.drawable.inform);
        main_header_news.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(DebrisDetialActivity.this);
                builder.setTitle("确定对此作品进行举报吗？？");
                builder.setIcon(R.drawable.inform);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Sends the report for this workid; only a status of exactly 1 counts as
                        // success, and any other status shows the failure toast.
                        CreatWorksManager.reportbadinfo(workid, new IHttpCallBack<BaseRes>() {
                            @Override
                            public void onSuccess(BaseRes baseRes) {
                                if (baseRes.getStatus()==1){
                                    Toast.makeText(DebrisDetialActivity.this,"举报成功",Toast.LENGTH_SHORT).show();
                                }else {
                                    Toast.makeText(DebrisDetialActivity.this,"举报失败",Toast.LENGTH_SHORT).show();

                                }
                            }

                            @Override
                            public void onError(Exception ex) {
                                Toast.makeText(DebrisDetialActivity.this,"网络错误，请稍后再试",Toast.LENGTH_SHORT).show();

                            }
                        });
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.show();

            }
        });
        tv_commentcount = (TextView) findViewById(R.id.tv_debris_detail_CommentCount);
        // This activity handles both pull-to-refresh (onRefresh) and load-more (onLoadmore) for
        // the comment list.
        pullToRefresh_videoplay_myListView = (SmartRefreshLayout) findViewById(R.id.iv_debris_detail_PullToRefresh);
        pullToRefresh_videoplay_myListView.setOnRefreshListener(this);
        pullToRefresh_videoplay_myListView.setOnLoadmoreListener(this);
    }

    private void initinfo() {
        ImageView iv_write_pic = (ImageView) findViewById(R.id.iv_debris_detail_header);
        TextView tv_write_name = (TextView) findViewById(R.id.tv_debris_detail_name);
        TextView tv_send_time = (TextView) findViewById(R.id.tv_debris_detail_time);
        TextView tv_workname = (TextView) findViewById(R.id.tv_debris_detail_workname);
        TextView tv_content = (TextView) findViewById(R.id.tv_debris_detail_content);
        ImageView iv_typename = (ImageView) findViewById(R.id.iv_debris_detail_typename);
        // Called only after a successful detail fetch, so info is non-null for every listener set
        // here.
        String userPhoto = info.getUserPhoto();

        Uri imageUrl = Utils.getImageUrl(userPhoto);
        Utils.setRoundImage(iv_write_pic, imageUrl);
        iv_write_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DebrisDetialActivity.this, FriendsPageActivity.class);
                // Reads the author id from info when the avatar is tapped, not when the listener
                // is set, so it follows the latest fetched info.
                int user_id = info.getUser_Id();
                intent.putExtra("user_id", user_id);
                startActivity(intent);
            }
        });

        String createTime = info.getCreateTime();
        Utils.setDateTime(createTime, tv_send_time);
        nickNameauthor = info.getNickName();
        tv_write_name.setText(info.getNickName());
        worksName = info.getWorksName();
        tv_workname.setText(worksName);
        // Two full-width spaces indent the first line. The work content is parsed as HTML, so its
        // markup is rendered and not shown as text.
        tv_content.setText("　　" + Html.fromHtml("<b style='width:100%;align:center;'>" + info.getWorksContent()));
        String typename = info.getTypeTitle();
        Utils.setImageForTypeName(typename, iv_typename);
        LinearLayout ll_debris_detail_link = (LinearLayout) findViewById(R.id.ll_debris_detail_link);
        ll_debris_detail_link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //分享
                if (ispassed==1){
                    // Sharing is only offered when ispassed is 1; the work id comes from info and
                    // the title and author from fields set just above.
                    Utils.showShare(DebrisDetialActivity.this,null,true,worksName,"debris",info.getId(),nickNameauthor);
                }else {
                    Toast.makeText(DebrisDetialActivity.this,"当前作品还未审核通过不能分享",Toast.LENGTH_SHORT).show();
                }
            }
        });

    }
    /**
     * Opened to reply to a specific comment (tocomment extra): the hint names the person, pid
     * becomes parentId, and the box gets focus so the reply goes to that comment.
     */
    private void initcomment() {
        if (tocomment){
            input_comment.setHint("回复 "+replyNickName+":");
            nickName=replyNickName;
            pid=parentId;
            //获取焦点
            input_comment.setFocusable(true);
            input_comment.setFocusableInTouchMode(true);
            input_comment.requestFocus();
        }
        LinearLayout lin_send_button = (LinearLayout) findViewById(R.id.lin_debris_detail_comment);
        lin_send_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read on each tap; an empty box shows a toast and sends nothing.
                input_comment_content = input_comment.getText().toString();
                if (!TextUtils.isEmpty(input_comment_content)) {
                    //当前输入框不是空，那么发送
                    Utils.showloading(DebrisDetialActivity.this,"发送中.....",R.drawable.frame2);
                    if (tocomment){
                        // A reply is sent as a normal comment with a prefix naming the person
                        // replied to, plus pid as the parent id.
                        input_comment_content="回复了 "+nickName+" :"+input_comment_content;
                    }
                    DiscoverManager.commentdiscover(workid, pid,input_comment_content, new IHttpCallBack<BaseRes>() {
                        @Override
                        public void onSuccess(BaseRes baseRes) {
                            if (baseRes.getStatus() > 0) {
                                input_comment.setText("");
                                input_comment.setHint("走心也分好几种，敢评论的最有种");
                                InputMethodManager im= (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                im.hideSoftInputFromWindow(input_comment.getWindowToken(),0);
                                // After a successful post, the list reloads from page 1 so the new
                                // comment appears. size is bumped so the count changes at once,
                                // and the reload overwrites it with the server's record count if
                                // its status is above 0.
                                index=1;
                                getCommentdata();
                                size++;
                                tv_commentcount.setText("" + size);
                                Utils.closeloading();
                                Toast.makeText(DebrisDetialActivity.this, "评论成功", Toast.LENGTH_SHORT).show();
                            }else {
                                Utils.closeloading();
                                Toast.makeText(DebrisDetialActivity.this,baseRes.getStatus_msg(),Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onError(Exception ex) {//请求出错
                            Utils.closeloading();
                            Toast.makeText(DebrisDetialActivity.this, "网络错误，请稍后再试", Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    if (TextUtils.isEmpty(input_comment_content)) {//输入框为空则弹出吐司
                        Toast.makeText(DebrisDetialActivity.this, "您还啥都没写呢", Toast.LENGTH_SHORT).show();
                    }

                }
            }
        });

    }


    private void initback() {
        // This replaces the back listener set in initHeader with one that does the same thing.
        LinearLayout back= (LinearLayout) findViewById(R.id.main_header_user);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }


    /**
     * Binds the like count and icon from info. When logged in, a tap passes info, workid and both
     * views to the application object's likeWork. Otherwise it opens the login screen.
     */
    private void initthumb() {
        thumbsupNum = info.getThumbsupNum();
        thumb_num = (TextView) findViewById(R.id.tv_debris_detail_ThumbsupNum);
        thumb_num.setText("" + thumbsupNum);
        LinearLayout lin_thumbs = (LinearLayout) findViewById(R.id.ll_debris_detail_ThumbsupNum);
        thumbs_pic = (ImageView) findViewById(R.id.iv_debris_detail_ThumbsupNum);
        isSupport = info.getIsSupport();
        if (isSupport == 0) {
            thumbs_pic.setImageResource(R.drawable.dislike);
        } else {
            thumbs_pic.setImageResource(R.drawable.like);
        }
        lin_thumbs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点赞
                if (btnclick){

                    // islogin comes from onResume, so it reflects the stored login state each time
                    // the page returns to the foreground.
                    if (islogin) {
                        ((MyApplication) getApplication()).likeWork(info,workid, thumbs_pic, thumb_num);
                    } else {
                        Toast.makeText(DebrisDetialActivity.this, "当前没有登录，请登录后再操作", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(DebrisDetialActivity.this, LoginActivity.class);
                        intent.putExtra("iwantlogin", 1);
                        intent.putExtra("gomymessage", 1);
                        startActivity(intent);
                    }
                }else {
                    Toast.makeText(DebrisDetialActivity.this, "自己的作品不可操作", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * Same pattern as initthumb for favourites. The count text is set twice with the same value,
     * once before and once after the icon is chosen.
     */
    private void initcollect() {
        isFavorite = info.getIsFavorite();
        favoriteCount = info.getFavoriteCount();
        collect_pic = (ImageView) findViewById(R.id.iv_debris_detail_FavoriteCount);
        collect_num = (TextView) findViewById(R.id.tv_debris_detail_FavoriteCount);
        collect_num.setText("" + favoriteCount);
        LinearLayout lin_collect = (LinearLayout) findViewById(R.id.ll_debris_detail_FavoriteCount);
        if (isFavorite == 0) {
            collect_pic.setImageResource(R.drawable.discollect);
        } else {
            collect_pic.setImageResource(R.drawable.collect);
        }
        collect_num.setText("" + favoriteCount);
        lin_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //收藏
                if (btnclick) {
                    if (islogin) {
                        ((MyApplication) getApplication()).favoriteWork(info,workid, collect_pic, collect_num);
                    } else {
                        Toast.makeText(DebrisDetialActivity.this, "当前没有登录，请登录后再操作", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(DebrisDetialActivity.this, LoginActivity.class);
                        intent.putExtra("iwantlogin", 1);
                        intent.putExtra("gomymessage", 1);
                        startActivity(intent);
                    }
                } else {
                    Toast.makeText(DebrisDetialActivity.this, "自己的作品不可操作", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Same pattern for following the author. user_id is taken from info here and passed to the
     * application object's focususer together with info and the icon.
     */
    private void initattention() {
        isFocus = info.getIsFocus();
        iv_attention_pic = (ImageView) findViewById(R.id.iv_debris_detail_attention);
        if (isFocus == 0) {
            iv_attention_pic.setImageResource(R.drawable.attention);
        } else {
            iv_attention_pic.setImageResource(R.drawable.followed);
        }
        user_id = info.getUser_Id();
        iv_attention_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关注
                if (btnclick) {
                    if (islogin) {
                        ((MyApplication) getApplication()).focususer(info,user_id, iv_attention_pic);
                    } else {
                        Toast.makeText(DebrisDetialActivity.this, "当前没有登录，请登录后再操作", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(DebrisDetialActivity.this, LoginActivity.class);
                        intent.putExtra("iwantlogin", 1);
                        intent.putExtra("gomymessage", 1);
                        startActivity(intent);
                    }
                } else {
                    Toast.makeText(DebrisDetialActivity.this, "自己的作品不可操作", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    @Override
    public void onBackPressed() {
        // The result is only set once details have loaded. It returns the caller's list index and
        // the current flags and counts read from info with result code 2000, so the caller can
        // update its row.
        if (info!=null){
            Intent intent=new Intent();
            intent.putExtra("index",currentIndex);
            intent.putExtra("isFocus",info.getIsFocus());
            intent.putExtra("isSupport",info.getIsSupport());
            intent.putExtra("isFavorite",info.getIsFavorite());
            intent.putExtra("commentCount",info.getCommentCount());
            intent.putExtra("favoriteCount",info.getFavoriteCount());
            intent.putExtra("thumbsupNum",info.getThumbsupNum());
            setResult(2000,intent);
        }
        super.onBackPressed();
    }

    /**
     * Loads comment page index, normally 1. The view lookups happen before the request is sent, so
     * later methods can use the fields at once even before any response.
     */
    private void getCommentdata() {
        lv_play_comment = (MyListView) findViewById(R.id.lv_debris_detail_comment);
        lv_play_comment.setFocusable(false);
        rel_activity_null = (RelativeLayout) findViewById(R.id.rel_activity_null);
        input_comment = (EditText) findViewById(R.id.et_debris_detail_comment);
        DiscoverManager.getworkreplybyid(workid, index, new IHttpCallBack<ReplayRes>() {
            @Override
            public void onSuccess(ReplayRes replayRes) {
                // isnext is taken before the status check, so even a failed status updates whether
                // more pages exist.
                isnext=replayRes.getIsnext();
                if (replayRes.getStatus() > 0) {
                    size = replayRes.getRecordcount();
                    replayfristlist = replayRes.getInfo();
                    isnext=replayRes.getIsnext();
                    if (size != 0) {
                        rel_activity_null.setVisibility(View.GONE);
                        lv_play_comment.setVisibility(View.VISIBLE);
                        // A new adapter over the fresh list replaces the old one, so a refresh
                        // drops any pages loaded earlier.
                        videoAdapter = new VideoAdapter(DebrisDetialActivity.this, replayfristlist);
                        lv_play_comment.setAdapter(videoAdapter);
                        tv_commentcount.setText("" + size);
                        // The reply-on-tap listener is only attached if the user is logged in when
                        // this response arrives; otherwise tapping a comment does nothing.
                        if (islogin){
                            lv_play_comment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // The tapped row's position indexes replayfristlist directly.
                                    // That row's nickname and id become the reply target, so the
                                    // next send goes to it with the reply prefix.
                                    nickName = replayfristlist.get(position).getNickName();
                                    pid = replayfristlist.get(position).getId();
                                    tocomment=true;
                                    input_comment.setHint("回复 " + nickName + ":");
                                    //获取焦点并打开键盘
                                    input_comment.setFocusable(true);
                                    input_comment.setFocusableInTouchMode(true);
                                    input_comment.requestFocus();
                                    InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                    // HIDE_NOT_ALWAYS with toggleSoftInput opens the keyboard
                                    // here, since the box was just focused.
                                    inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                                }
                            });
                        }


                    } else {
                        // A record count of 0 swaps the list for the empty view with a prompt to
                        // post the first comment.
                        lv_play_comment.setVisibility(View.GONE);
                        rel_activity_null.setVisibility(View.VISIBLE);
                        TextView null_text = (TextView) findViewById(R.id.tv_acitivity_null);
                        null_text.setText("还没有评论，您可以来沙发哟");
                    }
                }
                // The refresh animation is closed after 1380 ms. It is closed here whatever the
                // status, and in onError.
                pullToRefresh_videoplay_myListView.finishRefresh(1380);
                Utils.closeloading();
            }

            @Override
            public void onError(Exception ex) {
                Toast.makeText(DebrisDetialActivity.this, "网络错误请稍后再试", Toast.LENGTH_SHORT).show();
                pullToRefresh_videoplay_myListView.finishRefresh(1380);
                Utils.closeloading();
            }
        });
    }

    /**
     * Loads page index and appends it to replayfristlist. A non-positive status or an error lowers
     * the outer index, so the next load more asks for the same page again: for example 1 → 2 on
     * pull, then back to 1 on failure.
     */
    private void LoadMoreData(int index) {
        DiscoverManager.getworkreplybyid(workid, index, new IHttpCallBack<ReplayRes>() {
            @Override
            public void onSuccess(ReplayRes replayRes) {
                if (replayRes.getStatus() > 0) {
                    isnext=replayRes.getIsnext();
                    List<ReplayRes.InfoBean> replaylist = replayRes.getInfo();
                    // Appending assumes replayfristlist is already set. That holds once a first
                    // page has loaded, which is also what makes isnext 1 and lets onLoadmore get
                    // here.
                    replayfristlist.addAll(replaylist);
                    videoAdapter = new VideoAdapter(DebrisDetialActivity.this, replayfristlist);
                    lv_play_comment.setAdapter(videoAdapter);
                    videoAdapter.notifyDataSetChanged();
                    // Load-more finishes with a 1000 ms delay on success, on a non-positive status
                    // and on error alike.
                    pullToRefresh_videoplay_myListView.finishLoadmore(1000);
                } else {
                    DebrisDetialActivity.this.index--;
                    pullToRefresh_videoplay_myListView.finishLoadmore(1000);
                }
            }

            @Override
            public void onError(Exception ex) {
                Toast.makeText(DebrisDetialActivity.this, "网络错误请稍后再试", Toast.LENGTH_SHORT).show();
                DebrisDetialActivity.this.index--;
                pullToRefresh_videoplay_myListView.finishLoadmore(1000);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on every resume, so returning from the login screen shows the comment box and
        // enables the buttons without restarting the page.
        islogin = (boolean) SPUtils.get(this, "islogin", false);//是否登录
        rel_input_content_background_debris= (RelativeLayout) findViewById(R.id.rel_input_content_background_debris);
        if (islogin){//没有登陆的话，底部评论布局隐藏
            rel_input_content_background_debris.setVisibility(View.VISIBLE);
        }else {
            rel_input_content_background_debris.setVisibility(View.GONE);
        }
        rel_debris_detail_rootlayout= (RelativeLayout) findViewById(R.id.rel_debris_detail_rootlayout);
        // Treats a large change in the root layout's bottom edge as the keyboard moving. With
        // keyHeight 640, a bottom going from 1800 to 1000 (shrinks 800) means opened; 1000 to 1800
        // means closed. Zero values are ignored. A close resets pid to 0, clears tocomment and
        // restores the default hint.
        rel_debris_detail_rootlayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight)) {
                    //软键盘弹起
                }else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)) {
                    //软键盘收起，重置为评论作品
                    tocomment=false;
                    pid=0;
                    input_comment.setHint("走心也分好几种，敢评论的最有种");
                }
            }
        });
        // Details are fetched on every resume, not only in onCreate, so counts changed elsewhere
        // show up when the user comes back.
        initdata();
    }
    /**
     * Nulling the field after dismissing means the next failure builds a fresh dialog in
     * showerrorDialog.
     */
    private void closeerrorloading() {
        if (errordialog!=null){
            errordialog.dismiss();
            errordialog=null;
        }
    }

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
        // Only one dialog object is kept; repeated failures show the same instance until
        // closeerrorloading clears it.
        if (errordialog==null){
            errordialog=ErrorDailog.createDialog(this,dialogLister);
            errordialog.setOnRetryClickListner();
        }
        errordialog.show();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the shared loading indicator and any error dialog, and pauses Glide requests, so
        // nothing keeps showing for a finished activity.
        Utils.closeloading();
        Glide.with(getApplicationContext()).pauseRequests();
        closeerrorloading();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Pull-to-refresh always restarts at page 1, and getCommentdata replaces the list and
        // adapter.
        index = 1;
        getCommentdata();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Only isnext == 1 asks for the next page; otherwise a toast says there is no more and the
        // load-more animation stops.
        if (isnext==1){
            index++;
            LoadMoreData(index);
        }else {
            Toast.makeText(this, "没有更多数据了", Toast.LENGTH_SHORT).show();
            pullToRefresh_videoplay_myListView.finishLoadmore(1000);
        }
    }
}
