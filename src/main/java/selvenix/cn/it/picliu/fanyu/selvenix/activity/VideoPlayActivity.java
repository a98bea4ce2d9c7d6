/*
 * Shows one video work with its details, like, favorite, follow and share controls, and a paged
 * comment list with a reply box. onCreate reads the launch extras, binds the comment views and
 * loads comment page 1, then wires the send button. Each onResume re-reads the login flag and
 * reloads the work details, and only after that response arrives are the player, header, counters
 * and buttons built from the shared info object. Comment state (reply mode, parent id, page index,
 * record count) is shared between the send button, list item taps, the keyboard listener and the
 * refresh callbacks. Going back hands the current counters to the caller with result code 2100.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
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

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import it.sephiroth.android.library.picasso.Picasso;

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
import selvenix.cn.it.picliu.fanyu.selvenix.manager.DiscoverManager;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.SPUtils;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.Utils;
import selvenix.cn.it.picliu.fanyu.selvenix.view.AndroidBug54971Workaround;
import selvenix.cn.it.picliu.fanyu.selvenix.view.ErrorDailog;
import selvenix.cn.it.picliu.fanyu.selvenix.view.MyListView;

/**
 * Registers itself as both listeners of the pull-to-refresh layout in initlist, so pulling down
 * reloads comment page 1 and pulling up appends the next page.
 */
public class VideoPlayActivity extends BaseActivity implements OnRefreshListener, OnLoadmoreListener{

    /**
     * Work details from the last successful detail request; stays null until then, which
     * onBackPressed uses to decide whether there is anything to hand back.
     */
    private DiscoverRes.InfoBean info;
    /**
     * Comment list shared with the adapter: setCommentdata replaces it with page 1, and
     * initfreshdata appends later pages to the same list.
     */
    private List<ReplayRes.InfoBean> replayinfo;

    private SmartRefreshLayout pullToRefresh_videoplay_myListView;
    private MyListView lv_play_comment;

    private VideoAdapter videoAdapter;
    private RelativeLayout rel_activity_null;

    /**
     * Comment page number last requested; reset to 1 on refresh or after sending, and incremented
     * before each load-more.
     */
    private int index = 1;

    /**
     * Server flag for whether another comment page exists; load-more only fetches when it is 1.
     */
    private int isnext;
    /**
     * Total comment count from the server, shown in the comment counter; bumped by one locally
     * after a successful send until the page-1 reload overwrites it.
     */
    private int size;
    private EditText input_comment;
    private String input_comment_content;

    /**
     * Cleared when the screen was opened from the pending-audit list; the code here never sets it
     * back, so follow, favorite and like stay blocked for this instance.
     */
    private boolean btnclick = true;

    private String nickName;
    private String nickNameauthor;
    private int pagecount;
    private ErrorDailog errordialog;
    private ImageView iv_attention_pic;
    private int isFocus;
    private int isFavorite;
    private ImageView collect_pic;
    private ImageView thumbs_pic;
    private int thumbsupNum;
    private int isSupport;
    private TextView collect_num;
    private TextView thumb_num;
    private boolean islogin;
    private View rel_background;
    private String replyNickName;
    /**
     * Parent comment id from the intent, copied into pid when the screen opens in reply mode.
     */
    private int parentId;
    /**
     * True while the input box replies to a specific comment; drives both the hint and the reply
     * prefix added to the sent text.
     */
    private Boolean tocomment;
    private int currentIndex;
    private int favoriteCount;
    private FreshDataLister freshDataLister;
    private int user_id;
    /**
     * Minimum growth of the root layout's bottom edge that is treated as the keyboard closing.
     */
    private int keyHeight;
    private TextView tv_videoplay_comment;
    private int atype;
    private String fromActivity;
    private int ispassed;
    /**
     * Parent id sent with a new comment: 0 for a top-level comment, otherwise the id of the
     * comment being replied to.
     */
    private int pid;
    private int workid;
    private String worksDesc;
    private String worksPhoto;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videoplay);
        AndroidBug54971Workaround.assistActivity(findViewById(android.R.id.content));

        int screenHeight = this.getWindowManager().getDefaultDisplay().getHeight();//获取屏幕高度
        // For example, a 1920-pixel screen gives 640, so the bottom edge must grow by more than
        // 640 pixels to count as the keyboard closing.
        keyHeight = screenHeight/3;//弹起高度为屏幕高度的1/3

        // Order matters: the extras must be read before initlist uses workid, and initlist must
        // bind input_comment before initcomment sets its hint and focus.
        initgetintnet();
        initlist();
        initcomment();
    }

    private void initgetintnet() {
        Intent intent = getIntent();
        workid = intent.getIntExtra("workid", 0);
        currentIndex = intent.getIntExtra("index", 0);
        // Defaults to 1, so a launch without this extra treats the work as approved and allows
        // sharing.
        ispassed = intent.getIntExtra("ispassed",1);
        tocomment = getIntent().getBooleanExtra("tocomment",false);
        replyNickName = getIntent().getStringExtra("replyNickName");
        parentId = getIntent().getIntExtra("parentId", 0);
        fromActivity = intent.getStringExtra("fromActivity");

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Login state is re-read on every resume, so returning from the login screen shows the
        // input bar and unlocks the action buttons without recreating the activity.
        islogin = (boolean) SPUtils.get(this,"islogin",false);
        // Work details are fetched again on each resume, so counters changed elsewhere show up on
        // return.
        initdata();

        RelativeLayout rel_input_content_background = (RelativeLayout) findViewById(R.id.rel_input_content_background);

        if (islogin){
            rel_input_content_background.setVisibility(View.VISIBLE);
        }else {
            rel_input_content_background.setVisibility(View.GONE);

        }

        RelativeLayout rel_videoplay_rootplay = (RelativeLayout) findViewById(R.id.rel_videoplay_rootplay);

        // Watches the root layout's bottom edge; when it grows by more than keyHeight, the
        // keyboard is taken as closed and reply mode is dropped, so the next comment is top-level.
        rel_videoplay_rootplay.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                //底部布局前后的高度差，大于弹起高度，可辨断为键盘弹起。
                if (oldBottom != 0 && bottom != 0 &&(oldBottom - bottom <= keyHeight)) {
                } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)) {
                    tocomment = false;
                    pid = 0;
                    input_comment.setHint("走心也分好几种，敢评论的最有种");
                }


            }
        });

    }


    @Override
    public void onBackPressed() {
        // Without loaded details there are no counters to return, so the activity just finishes
        // with no result set.
        if (info != null){
            Intent intent = new Intent();
            intent.putExtra("isFocus",info.getIsFocus());
            intent.putExtra("index",currentIndex);
            intent.putExtra("favoriteCount",info.getFavoriteCount());
            intent.putExtra("thumbsupNum",info.getThumbsupNum());
            intent.putExtra("commentCount",info.getCommentCount());
            intent.putExtra("isSupport",info.getIsSupport());
            intent.putExtra("isFavorite",info.getIsFavorite());
            // The caller receives the possibly changed follow, favorite, like and comment values
            // under result code 2100, together with the list position it passed in as index.
            setResult(2100,intent);
            // If the player's backPress reports it handled the press, the activity stays open and
            // only the player reacts.
            if (!JCVideoPlayer.backPress()){
                super.onBackPressed();
            }
        }else {
            finish();
        }


    }

    private void initdata() {
        Utils.showloading(this,"正在加载中.....",R.drawable.frame);
        // Any retry dialog from an earlier failure is dismissed before the new request starts.
        closeerrorloading();

        // Opening from the pending-audit list disables the follow, favorite and like buttons.
        if (fromActivity!=null){
            if (fromActivity.equals("myPendingAudit")){
                btnclick = false;
            }
        }
        DiscoverManager.getdiscoverinfo(workid, new IHttpCallBack<DiscoverRes>() {
            @Override
            public void onSuccess(DiscoverRes discoverRes) {
                // The views below all read info, so they are only built on a positive status;
                // otherwise the loading indicator closes and the existing views stay as they were.
                if (discoverRes.getStatus() > 0){
                    info = discoverRes.getInfo();
                    initplay();
                    initinfo();
                    initback();
                    initthumb();
                    initcollect();
                    initattention();

                }

                Utils.closeloading();

            }

            @Override
            public void onError(Exception ex) {
                // Shows the retry dialog, whose retry action calls initdata again.
                showerrorDialog();
                Utils.closeloading();


            }
        });
    }

    private void initshare(){
        LinearLayout lin_cideo_play_share = (LinearLayout) findViewById(R.id.lin_cideo_play_share);
        lin_cideo_play_share.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sharing is allowed only for approved works; the share uses the work description,
                // id and author name set by initinfo.
                if (ispassed == 1){
                    Utils.showShare(VideoPlayActivity.this, null,true, worksDesc,"video",workid,nickNameauthor);
                }else {
                    Toast.makeText(VideoPlayActivity.this, "该作品还未审核通过，不能分享", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void initinfo() {
        ImageView iv_write_pic = (ImageView) findViewById(R.id.iv_video_play_header);
        TextView tv_write_name = (TextView) findViewById(R.id.tv_video_play_name);
        TextView tv_send_time = (TextView) findViewById(R.id.tv_video_play_time);
        TextView tv_play_count = (TextView) findViewById(R.id.tv_videoplay_play_count);
        TextView iv_videoplay_intro = (TextView) findViewById(R.id.iv_videoplay_intro);
        rel_background = findViewById(R.id.rel_input_content_background);

        // The avatar URI is built by Utils.getImageUrl from the photo path stored in info.
        String userPhoto = info.getUserPhoto();
        Uri photo = Utils.getImageUrl(userPhoto);
        Utils.setRoundImage(iv_write_pic,photo);

        iv_write_pic.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the author id at click time, so the profile that opens matches the info
                // currently loaded.
                int user_id = info.getUser_Id();
                Intent intent = new Intent(VideoPlayActivity.this,FriendsPageActivity.class);
                intent.putExtra("user_id",user_id);
                startActivity(intent);
            }
        });

        String createTime = info.getCreateTime();
        //处理时间显示
        Utils.setDateTime(createTime, tv_send_time);



        // The author name is kept in a field because the share action uses it.
        nickNameauthor = info.getNickName();
        tv_write_name.setText(nickNameauthor);

        worksDesc = info.getWorksDesc();
        if (worksDesc != ""){
            iv_videoplay_intro.setText(worksDesc);
        }


        //获取到播放次数
        int readCount = info.getReadCount();
        // Prefixing an empty string turns the count into text; passing the int straight to setText
        // would be taken as a string resource id.
        tv_play_count.setText(""+readCount);


        // Share wiring reads worksDesc and nickNameauthor, so it runs after they are set.
        initshare();

    }

    private void initattention() {
        isFocus = info.getIsFocus();
        iv_attention_pic = (ImageView) findViewById(R.id.iv_videoplay_attention_pic);

        // 0 means not following; any other value shows the followed icon.
        if (isFocus == 0){
            iv_attention_pic.setImageResource(R.drawable.attention);
        }else {
            iv_attention_pic.setImageResource(R.drawable.followed);
        }
        user_id = info.getUser_Id();
        iv_attention_pic.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Follow needs an editable work and a logged-in user; a logged-out user is sent to
                // the login screen with the two flags that screen reads.
                if (btnclick){
                    if (islogin){
                        ((MyApplication) getApplication()).focususer(info,user_id, iv_attention_pic);
                    }else {
                        Toast.makeText(VideoPlayActivity.this,"当前没有登录，请登录后再操作",Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(VideoPlayActivity.this,LoginActivity.class);
                        intent.putExtra("gomymessage",1);
                        intent.putExtra("iwantlogin",1);
                        startActivity(intent);
                    }
                }else {
                    Toast.makeText(VideoPlayActivity.this,"自己的作品不可操作",Toast.LENGTH_SHORT).show();

                }

            }
        });

    }




    private void initcollect() {
        // Favorite state and count come from info; on click, favoriteWork is handed the icon and
        // count views along with info and the work id.
        isFavorite = info.getIsFavorite();
        favoriteCount = info.getFavoriteCount();
        collect_pic = (ImageView) findViewById(R.id.iv_video_play_collect_pic);
        collect_num = (TextView) findViewById(R.id.tv_video_play_collect_num);

        collect_num.setText(""+favoriteCount);

        LinearLayout lin_video_play_collect = (LinearLayout) findViewById(R.id.lin_video_play_collect);
        // 0 shows the not-collected icon; any other value shows the collected one.
        if (isFavorite == 0){
            collect_pic.setImageResource(R.drawable.discollect);
        }else {
            collect_pic.setImageResource(R.drawable.collect);
        }
        collect_num.setText(""+favoriteCount);
        lin_video_play_collect.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same gating as follow: blocked on works opened from the pending-audit list, and
                // redirected to login when logged out.
                if (btnclick){
                    if (islogin){
                        ((MyApplication) getApplication()).favoriteWork(info,workid, collect_pic ,collect_num);
                    }else {
                        Toast.makeText(VideoPlayActivity.this,"当前没有登录，请登录后再操作",Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(VideoPlayActivity.this,LoginActivity.class);
                        intent.putExtra("iwantlogin",1);
                        intent.putExtra("gomymessage",1);
                        startActivity(intent);
                    }
                }else {
                    Toast.makeText(VideoPlayActivity.this,"自己的作品不可操作",Toast.LENGTH_SHORT).show();

                }
            }
        });
    }

    private void initthumb() {
        thumbsupNum = info.getThumbsupNum();
        thumb_num = (TextView) findViewById(R.id.tv_video_play_thumbs_num);
        thumb_num.setText(""+thumbsupNum);
        LinearLayout lin_thumbs = (LinearLayout) findViewById(R.id.lin_video_play_thumbs);
        thumbs_pic = (ImageView) findViewById(R.id.lv_video_play_thumbs_pic);
        // Like state from info; 0 shows the not-liked icon, and on click likeWork receives both
        // the icon and the count view.
        isSupport = info.getIsSupport();
        if (isSupport == 0){
            thumbs_pic.setImageResource(R.drawable.dislike);
        }else {
            thumbs_pic.setImageResource(R.drawable.like);
        }

        lin_thumbs.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (btnclick){
                    if (islogin){
                        ((MyApplication) getApplication()).likeWork(info,workid, thumbs_pic,thumb_num);
                    }else {
                        Toast.makeText(VideoPlayActivity.this,"当前没有登录，请登录后再操作",Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(VideoPlayActivity.this,LoginActivity.class);
                        intent.putExtra("gomymessage",1);
                        intent.putExtra("iwantlogin",1);
                        startActivity(intent);
                    }
                }else {
                    Toast.makeText(VideoPlayActivity.this,"自己的作品不可操作",Toast.LENGTH_SHORT).show();

                }


            }
        });

        // Runs before initcollect in initdata, so it shows the favoriteCount from the previous
        // load (0 on the first), and initcollect then writes the current value.
        TextView collect_num = (TextView) findViewById(R.id.tv_video_play_collect_num);
        collect_num.setText(""+favoriteCount);

    }

    private void initback() {
        ImageView back = (ImageView) findViewById(R.id.iv_video_play_back);
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back icon goes through onBackPressed, so the result intent is set the same
                // way as with the system back key.
                onBackPressed();
            }
        });
    }

    private void initcomment() {
        // When launched to reply, the box starts in reply mode with the given nickname and parent
        // id, and takes focus.
        if (tocomment){
            input_comment.setHint("回复 "+replyNickName+":");
            nickName = replyNickName;
            pid = parentId;
            input_comment.setFocusable(true);
            input_comment.setFocusableInTouchMode(true);
            input_comment.requestFocus();
        }

        LinearLayout lin_send_button = (LinearLayout) findViewById(R.id.lin_video_play_comment);

        lin_send_button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Text is read at click time; empty input only shows a toast and sends nothing.
                input_comment_content = input_comment.getText().toString();
                if (!TextUtils.isEmpty(input_comment_content)){
                    Utils.showloading(VideoPlayActivity.this,"正在发送中.....",R.drawable.frame2);
                    // In reply mode the replied nickname is prepended, e.g. typing hi while
                    // replying to X sends 回复 X:hi.
                    if (tocomment){
                        input_comment_content = "回复 "+nickName+":"+input_comment_content;
                    }
                    // pid is 0 for a top-level comment, or the chosen comment's id in reply mode.
                    DiscoverManager.commentdiscover(workid,pid,input_comment_content, new IHttpCallBack<BaseRes>() {
                        @Override
                        public void onSuccess(BaseRes baseRes) {
                            if (baseRes.getStatus() > 0){
                                input_comment.setText("");
                                input_comment.setHint("走心也分好几种，敢评论的最有种");
                                InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                im.hideSoftInputFromWindow(input_comment.getWindowToken(), 0);
                                // Reloads comment page 1; its success callback closes the loading
                                // indicator and sets size from the server, replacing the local +1
                                // below.
                                setCommentdata();
                                // Paging restarts at page 1 because the list has just been
                                // replaced.
                                index = 1;
                                // The counter goes up at once, e.g. 12 becomes 13, before the
                                // reload's count arrives.
                                size = size+1;
                                tv_videoplay_comment.setText(""+size);
                                Toast.makeText(VideoPlayActivity.this, "评论成功", Toast.LENGTH_SHORT).show();
                            }else {
                                // On a non-positive status the server message is shown and the
                                // loading indicator closed here, since no reload runs.
                                Toast.makeText(VideoPlayActivity.this,baseRes.getStatus_msg(),Toast.LENGTH_SHORT).show();
                                Utils.closeloading();
                            }
                        }

                        @Override
                        public void onError(Exception ex) {
                            Toast.makeText(VideoPlayActivity.this,"网络错误请稍后再试",Toast.LENGTH_SHORT).show();
                            Utils.closeloading();
                        }
                    });
                }else {
                    Toast.makeText(VideoPlayActivity.this,"您还啥都没写呢",Toast.LENGTH_SHORT).show();
                }


            }
        });

    }

    private void initlist() {
        input_comment = (EditText) findViewById(R.id.et_videoplay_comment);
        rel_activity_null = (RelativeLayout) findViewById(R.id.rel_activity_null);
        lv_play_comment = (MyListView) findViewById(R.id.lv_video_play_comment);
        tv_videoplay_comment = (TextView) findViewById(R.id.tv_videoplay_comment);
        // Loads the first comment page right away; the pull-to-refresh listeners are attached
        // after the request starts.
        setCommentdata();

        pullToRefresh_videoplay_myListView = (SmartRefreshLayout) findViewById(R.id.PullToRefresh_videoplay_MyListView);
        pullToRefresh_videoplay_myListView.setOnLoadmoreListener(this);
        pullToRefresh_videoplay_myListView.setOnRefreshListener(this);


    }

    /**
     * Always requests page 1 and builds a new adapter over the new list, so it serves as the first
     * load, the refresh and the reload after sending.
     */
    private void setCommentdata() {
        DiscoverManager.getworkreplybyid(workid,1, new IHttpCallBack<ReplayRes>() {
            @Override
            public void onSuccess(ReplayRes replayRes) {
                if (replayRes.getStatus() > 0){
                    isnext = replayRes.getIsnext();
                    replayinfo = replayRes.getInfo();
                    size = replayRes.getRecordcount();
                    pagecount = replayRes.getPagecount();
                    //有评论时显示列表，否则显示空提示
                    if (size != 0){
                        rel_activity_null.setVisibility(View.GONE);
                        lv_play_comment.setVisibility(View.VISIBLE);
                        lv_play_comment.setFocusable(false);
                        videoAdapter = new VideoAdapter(VideoPlayActivity.this, replayinfo);
                        lv_play_comment.setAdapter(videoAdapter);
                        tv_videoplay_comment.setText(""+size);

                        // Reply-by-tap is only wired if the user is logged in when this response
                        // arrives.
                        if (islogin){
                            lv_play_comment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                                    // The position indexes replayinfo directly, so it must remain
                                    // the same list the adapter shows.
                                    ReplayRes.InfoBean infoBean = replayinfo.get(position);
                                    pid = infoBean.getId();
                                    nickName = infoBean.getNickName();
                                    input_comment.setFocusable(true);
                                    input_comment.setHint("回复 " + nickName + ":");
                                    input_comment.setFocusable(true);
                                    tocomment = true;
                                    input_comment.setFocusableInTouchMode(true);
                                    input_comment.requestFocus();
                                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                    // Toggles the soft keyboard so the user can type the reply
                                    // straight away.
                                    inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

                                }
                            });
                        }

                    }else {
                        lv_play_comment.setVisibility(View.GONE);
                        rel_activity_null.setVisibility(View.VISIBLE);

                        TextView tv_acitivity_null = (TextView) findViewById(R.id.tv_acitivity_null);
                        tv_acitivity_null.setText("还没有评论，您可以来沙发哟");
                    }


                    // Ends the refresh animation after a 1380 ms delay and closes the loading
                    // indicator opened by initdata or the send action.
                    pullToRefresh_videoplay_myListView.finishRefresh(1380);
                    Utils.closeloading();
                }
            }

            @Override
            public void onError(Exception ex) {

                Toast.makeText(VideoPlayActivity.this,"网络错误请稍后再试",Toast.LENGTH_SHORT).show();
                pullToRefresh_videoplay_myListView.finishRefresh(1380);
                Utils.closeloading();
            }
        });
    }

    private void initplay() {
        String attachment = info.getAttachment();
        String worksName = info.getWorksName();
        worksPhoto = info.getWorksPhoto();
        JCVideoPlayerStandard videoplayer = (JCVideoPlayerStandard) findViewById(R.id.jc_video_player);
        // The stream URL is a fixed host prefix joined with the attachment path from info; the
        // player uses the list-screen layout and shows the work name as its title.
        videoplayer.setUp("http://www.media-host.example/"+attachment,JCVideoPlayerStandard.SCREEN_LAYOUT_LIST,worksName);
        // The cover image loads from the same host prefix plus worksPhoto into the player's
        // thumbnail view.
        Picasso.with(this).load("http://www.media-host.example/"+worksPhoto).into(videoplayer.thumbImageView);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops and releases any playing video when the activity leaves the foreground.
        JCVideoPlayer.releaseAllVideos();
    }

    /**
     * Appends the requested page to replayinfo and notifies the adapter; it relies on
     * setCommentdata having already set both the list and the adapter.
     */
    private void initfreshdata(int index) {
        DiscoverManager.getworkreplybyid(workid, index, new IHttpCallBack<ReplayRes>() {
            @Override
            public void onSuccess(ReplayRes replayRes) {
                isnext = replayRes.getIsnext();

                List<ReplayRes.InfoBean> replayResInfo = replayRes.getInfo();
                replayinfo.addAll(replayResInfo);
                videoAdapter.notifyDataSetChanged();
                // finishLoadmore ends the load-more animation on both success and error.
                pullToRefresh_videoplay_myListView.finishLoadmore();

            }

            @Override
            public void onError(Exception ex) {
                pullToRefresh_videoplay_myListView.finishLoadmore();

            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pauses pending Glide image requests on the application context as the activity goes
        // away.
        Glide.with(this.getApplicationContext()).pauseRequests();
        closeerrorloading();
        Utils.closeloading();

    }

    /**
     * Nulling the reference makes the next showerrorDialog call create a fresh dialog.
     */
    private void closeerrorloading() {
        if (errordialog != null){
            errordialog.dismiss();
            errordialog = null;
        }
    }
    private void showerrorDialog() {
        DialogLister dialogLister = new DialogLister() {
            @Override
            public void send() {
            }

            @Override
            public void save() {
                initdata();
            }
        };
        // The dialog is created once and reused for as long as its reference is kept.
        if (errordialog == null) {
            errordialog = ErrorDailog.createDialog(this, dialogLister);
            errordialog.setOnRetryClickListner();
        }
        errordialog.show();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Pulling down resets paging and reruns initlist, which looks up the views again and
        // reloads page 1.
        index = 1;
        initlist();

    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {

        // Fetches the next page only when the last response flagged more, e.g. after page 2 with
        // isnext 1, index becomes 3; otherwise it says there is no more and stops the animation.
        if (isnext == 1){
            index++;
            initfreshdata(index);
        }else {
            Toast.makeText(this.getApplicationContext(), "没有更多数据了", Toast.LENGTH_SHORT).show();
            pullToRefresh_videoplay_myListView.finishLoadmore();

        }


    }
}
