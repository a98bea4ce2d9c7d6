/*
 * Shows one cartoon work's detail screen: work info, chapter summary with a read button, and a
 * paged comment list, all fetched through DiscoverManager callbacks. onCreate reads the launch
 * extras and loads the first comment page, and it sets up the comment box, share and catalog
 * buttons. Each onResume refetches chapters and work info and re-reads the login flag. Posting,
 * tapping a comment to reply, and closing the keyboard all share pid, nickName and tocomment,
 * which together decide whether the next post is a top-level comment or a reply. On back press,
 * the latest counts go to the caller with result code 2100.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

import cn.sharesdk.framework.ShareSDK;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import selvenix.cn.it.picliu.fanyu.selvenix.MyApplication;
import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.adapter.CartoonComAdapter;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.BaseRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.CartoonChapterRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.DiscoverRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.ReplayRes;
import selvenix.cn.it.picliu.fanyu.selvenix.http.IHttpCallBack;
import selvenix.cn.it.picliu.fanyu.selvenix.inter.DialogLister;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.DiscoverManager;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.SPUtils;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.Utils;
import selvenix.cn.it.picliu.fanyu.selvenix.view.AndroidBug54971Workaround;
import selvenix.cn.it.picliu.fanyu.selvenix.view.CustomProgressDialog;
import selvenix.cn.it.picliu.fanyu.selvenix.view.ErrorDailog;
import selvenix.cn.it.picliu.fanyu.selvenix.view.MyListView;

/**
 * The activity is its own refresh and load-more listener, and initlist registers this instance on
 * the SmartRefreshLayout each time it runs.
 */
public class CartoonDetailActivity extends BaseActivity implements OnRefreshListener, OnLoadmoreListener {
    /**
     * Id of the work shown, taken from the "workid" extra (0 when absent). It is sent with every
     * request and passed on to the catalog and reader screens.
     */
    private int workid;
    //作品名字
    private String worksName;
    //作者名字
    private String authornickName;
    //连载章节数的文字
    private TextView tv_cartoon_detail_chapter;
    //评论列表的总条数
    private TextView tv_cartoon_detail_comment_count;
    //阅读按钮
    private RelativeLayout read_button;
    //阅读按钮上的文字
    private TextView tv_read_cartoon_continue;
    //进度条
    private static CustomProgressDialog progressDialog;
    /**
     * Hosts the comment list. The request callbacks call finishRefresh or finishLoadmore on it to
     * end its animations.
     */
    private SmartRefreshLayout pullfresh_cartoon_detail;
    //收藏的图片
    private ImageView iv_cartoon_detail_collect_pic;
    /**
     * Favorite count label, passed with the icon to MyApplication.favoriteWork so both can be
     * updated there.
     */
    private TextView tv_cartoon_detail_collect_num;
    //输入框
    private EditText et_cartoon_detail_comment;
    //输入框的背景
    private RelativeLayout rel_input_content_background_cartoon;
    //评论列表
    private MyListView mylist_cartoon_com;
    //空布局
    private RelativeLayout rel_activity_null;
    /**
     * Login flag read from SPUtils in onResume. It decides whether the comment input is visible,
     * whether favoriting is allowed, and whether tapping a comment starts a reply.
     */
    private boolean islogin;
    /**
     * Server total of comments from the last page-1 load, raised by one locally after a successful
     * post so the label and info change at once.
     */
    private int size;
    private int pagecount;
    //评论列表的适配器
    private CartoonComAdapter cartoonComAdapter;
    /**
     * Work info from getdiscoverinfo. It stays null until a successful load, which is why
     * onBackPressed checks it before returning counts.
     */
    private DiscoverRes.InfoBean info;
    /**
     * Retry dialog for a failed work-info load. It is kept so that repeated failures reuse one
     * instance and closeerrorloading can dismiss it.
     */
    private ErrorDailog errordialog;
    /**
     * False only when the screen was opened from "myPendingAudit"; a favorite click then just
     * shows a toast.
     */
    private boolean btnclick;
    /**
     * Server flag for another comment page; onLoadmore requests the next page only when it equals
     * 1.
     */
    private int isnext;
    /**
     * Backing list of the comment adapter. It is replaced on each page-1 load and appended to by
     * initfreshdata, so list positions index straight into it.
     */
    private List<ReplayRes.InfoBean> replayResInfoBean;
    private String fromActivity;
    /**
     * True while the next post is a reply. It comes from the launch extra, is set by tapping a
     * comment, and is cleared when the keyboard closes.
     */
    private Boolean tocomment;
    /**
     * Parent comment id from the launch extras, copied into pid by initcomemnt when the screen
     * opens in reply mode.
     */
    private int parentId;
    private String replyNickName;
    private View rel_background;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cartoon_detail);
        AndroidBug54971Workaround.assistActivity(findViewById(android.R.id.content));
//        获取启动时传入的参数
        Intent intent = getIntent();
        workid = intent.getIntExtra("workid", 0);
//        currentIndex 返回时原样传回
        currentIndex = intent.getIntExtra("index", 0);
//        是否审核通过，1表示通过，其它表示审核未通过
        ispassed = intent.getIntExtra("ispassed", 1);
//        fromActivity标记从哪个页面进来，决定收藏按钮能否点击
        fromActivity = getIntent().getStringExtra("fromActivity");
//        tocomment为是否回复评论
        tocomment = getIntent().getBooleanExtra("tocomment", false);
//        回复评论的用户名
        replyNickName = getIntent().getStringExtra("replyNickName");
//        回复评论的parentid
        parentId = getIntent().getIntExtra("parentId", 0);
//        获得窗口的高度
        int screenHeight = getWindowManager().getDefaultDisplay().getHeight();

        // Root-layout height changes larger than this count as the keyboard opening or closing.
        // For example, on a 1920-pixel display keyHeight is 640, so a 700-pixel jump counts and a
        // 300-pixel change does not.
        keyHeight = screenHeight / 3;
//        是否是在我的作品-待审核布局才点进来的，影响着收藏是否可以点击
        if (fromActivity != null && fromActivity.equals("myPendingAudit")) {
            btnclick = false;
        } else {
            btnclick = true;
        }
//        开始加载其他数据
        initlist(index);
        // Must run before onResume as well, because the layout listener and setdata write to the
        // EditText this call finds.
        initcomemnt();
        initshare();
        initcatalog();
    }

    /**
     * worksName is read at click time, so the catalog gets null if work info has not loaded yet.
     */
    private void initcatalog() {
        RelativeLayout rel_catalog_cartoon_detail = (RelativeLayout) findViewById(R.id.rel_catalog_cartoon_detail);
        rel_catalog_cartoon_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent catalog_intent = new Intent(CartoonDetailActivity.this, CataLogActivity.class);
                catalog_intent.putExtra("workid", workid);
                catalog_intent.putExtra("worksName", worksName);
                startActivity(catalog_intent);
            }
        });
    }

    private void initshare() {
        // Prepares ShareSDK with this context before the share button built in initHeader calls
        // Utils.showShare.
        ShareSDK.initSDK(this);
    }


    /**
     * Echoing the "index" extra with code 2100 lets the caller update its matching row. Without
     * loaded info, the activity finishes without setting a result.
     */
    @Override
    public void onBackPressed() {
//        info如果不为空，说明网络请求已经获得了数据，所以把收藏等信息传递出去
        if (info != null) {
            Intent intent = new Intent();
            intent.putExtra("isFocus", info.getIsFocus());
            intent.putExtra("index", currentIndex);
            intent.putExtra("favoriteCount", info.getFavoriteCount());
            intent.putExtra("thumbsupNum", info.getThumbsupNum());
            intent.putExtra("commentCount", info.getCommentCount());
            intent.putExtra("isSupport", info.getIsSupport());
            intent.putExtra("isFavorite", info.getIsFavorite());
            setResult(2100, intent);
            super.onBackPressed();
        } else {
            finish();
        }
    }


    /**
     * Parent id sent with a new comment: 0 for a top-level comment, otherwise the id of the
     * comment being replied to.
     */
    private int pid;

    /**
     * In reply mode the hint names the target user and the box takes focus. The send button then
     * validates the text and posts it with the current pid.
     */
    private void initcomemnt() {
        et_cartoon_detail_comment = (EditText) findViewById(R.id.et_cartoon_detail_comment);
        if (tocomment) {
            et_cartoon_detail_comment.setHint("回复 " + replyNickName + ":");
            nickName = replyNickName;
            pid = parentId;
            et_cartoon_detail_comment.setFocusable(true);
            et_cartoon_detail_comment.setFocusableInTouchMode(true);//获取焦点
            et_cartoon_detail_comment.requestFocus();
        }
        LinearLayout lin_cartoon_detail_comment = (LinearLayout) findViewById(R.id.lin_cartoon_detail_comment);
        lin_cartoon_detail_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String input_comment_content = et_cartoon_detail_comment.getText().toString();
                // Empty text is rejected before any dialog or request. TextUtils.isEmpty checks
                // only the length, so text made only of spaces is still sent.
                if (TextUtils.isEmpty(input_comment_content)) {
                    Toast.makeText(CartoonDetailActivity.this, "您还啥都没写呢", Toast.LENGTH_SHORT).show();
                } else {
                    showloading(CartoonDetailActivity.this,"正在发送····",R.drawable.frame2);
                    if (tocomment) {
                        // A reply carries the target's nickname in its body, as "回复 name:text",
                        // along with a nonzero pid.
                        input_comment_content = "回复 " + nickName + ":" + input_comment_content;
                    }
                    DiscoverManager.commentdiscover(workid, pid, input_comment_content, new IHttpCallBack<BaseRes>() {
                        @Override
                        public void onSuccess(BaseRes baseRes) {
                            // On success the box is cleared, the keyboard hidden and page 1
                            // reloaded; that reload's callback closes the loading dialog. When the
                            // response arrives, size is overwritten with the server's record
                            // count, replacing the local increment below.
                            if (baseRes.getStatus() > 0) {
                                //评论条数加一
                                et_cartoon_detail_comment.setText("");
                                et_cartoon_detail_comment.setHint("走心也分好几种，敢评论的最有种");//设置成这个
                                InputMethodManager im = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                                im.hideSoftInputFromWindow(et_cartoon_detail_comment.getWindowToken(),0);   //强制隐藏键盘
                                index = 1;
                                initlist(index);
                                size++;
                                tv_cartoon_detail_comment_count.setText("" + size);
                                Toast.makeText(CartoonDetailActivity.this, "评论成功", Toast.LENGTH_SHORT).show();
                                info.setCommentCount(size);

                            } else {
                                // A non-positive status only closes the dialog; no message is
                                // shown.
                                closeloading();
                            }
                        }

                        @Override
                        public void onError(Exception ex) {
                            Toast.makeText(CartoonDetailActivity.this, "网络错误，请稍后再试", Toast.LENGTH_SHORT).show();
                            closeloading();
                        }
                    });

                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so the read button reflects the stored reading progress each time
        // the screen comes back.
        initchapter();
//        判断有没有登录
        islogin = (boolean) SPUtils.get(this, "islogin", false);
//        如果登录了就显示评论内容
        if (islogin) {
            rel_input_content_background_cartoon.setVisibility(View.VISIBLE);
        } else {
//            如果没登录就不显示
            rel_input_content_background_cartoon.setVisibility(View.GONE);
        }
        RelativeLayout rel_cartoon_detail_rootlayout = (RelativeLayout) findViewById(R.id.rel_cartoon_detail_rootlayout);
        // A shrink larger than keyHeight means the keyboard opened, and nothing happens. A growth
        // larger than keyHeight means it closed, which drops reply mode so the next post is
        // top-level. The zero checks skip passes where either bottom is 0.
        rel_cartoon_detail_rootlayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {

                if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight)) {
                    //软键盘弹起
                } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)) {
                    //软键盘收起，恢复为普通评论
                    tocomment = false;
                    pid = 0;
                    et_cartoon_detail_comment.setHint("走心也分好几种，敢评论的最有种");//设置成这个

                }

            }
        });
        // Reloads work info on every resume, so the header, favorite state and counts are
        // refreshed.
        initdata();
    }


    /**
     * First chapter of the last chapter response; the read button opens it when no progress is
     * stored.
     */
    private CartoonChapterRes.InfoBean infoBean;
    private int chapterid;
    private int chapterid_save;


    /**
     * Progress is read from a per-work preferences file named "soroll_proess" plus the workid. For
     * workid 42 that is "soroll_proess42", whose sort_save gives the chapter number shown and
     * whose chapterid is the chapter opened.
     */
    private void initchapter() {
//        网络请求，获取所有的章节
        DiscoverManager.getcartoonchapter(workid, new IHttpCallBack<CartoonChapterRes>() {
            @Override
            public void onSuccess(CartoonChapterRes cartoonChapterRes) {
                if (cartoonChapterRes.getStatus() > 0) {
                    List<CartoonChapterRes.InfoBean> ChapterResinfo = cartoonChapterRes.getInfo();
                    SharedPreferences soroll_proess_sort = getSharedPreferences("soroll_proess" + workid, Context.MODE_PRIVATE);
                    int sort_save = soroll_proess_sort.getInt("sort_save", 0);
                    chapterid_save = soroll_proess_sort.getInt("chapterid", 0);

                    if (ChapterResinfo.size() != 0) {
                        // Element 0 supplies the time shown and the default chapter. The count
                        // shown is the list size: 12 chapters give "连载至12话".
                        infoBean = ChapterResinfo.get(0);

                        String createTime = infoBean.getCreateTime();
                        tv_cartoon_detail_chapter.setText("连载至" + ChapterResinfo.size() + "话");
                        //格式化时间显示
                        TextView tv_cartoon_detail_creattime = (TextView) findViewById(R.id.tv_cartoon_detail_creattime);
                        Utils.setDateTime(createTime, tv_cartoon_detail_creattime);

                        if (ChapterResinfo.size() > 0) {
                            //                检查是否有进度，有就把阅读按钮文字改成从第几话开始阅读
                            if (sort_save >= 1) {
                                tv_read_cartoon_continue.setText("从第" + sort_save + "话阅读");

                                read_button.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent read_intent = new Intent(CartoonDetailActivity.this, ReadCartoonActivity.class);
                                        read_intent.putExtra("chapterid", chapterid_save);
                                        read_intent.putExtra("workid", workid);
                                        //          ispassed :是否审核通过，1表示通过，其它表示审核未通过
                                        read_intent.putExtra("ispassed", ispassed);
                                        read_intent.putExtra("worksName", worksName);
                                        read_intent.putExtra("authornickName", authornickName);
                                        startActivity(read_intent);

                                    }
                                });
                            } else {
                                read_button.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The id is read from infoBean when the button is clicked,
                                        // so a newer chapter response changes which chapter opens.
                                        int chapterid = infoBean.getId();
                                        Intent read_intent = new Intent(CartoonDetailActivity.this, ReadCartoonActivity.class);
                                        read_intent.putExtra("chapterid", chapterid);
                                        read_intent.putExtra("workid", workid);
                                        read_intent.putExtra("worksName", worksName);
                                        read_intent.putExtra("authornickName", authornickName);
                                        startActivity(read_intent);

                                    }
                                });
                            }
                        } else {
                            tv_cartoon_detail_chapter.setText("连载至0话  ");
                            read_button.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Toast.makeText(CartoonDetailActivity.this, "当前无章节，敬请期待", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }
                }
            }

            // A failed chapter request leaves the labels and read button as they were.
            @Override
            public void onError(Exception ex) {

            }
        });
    }

    /**
     * Looks up the chapter label and read button that initchapter's callback writes to, then
     * fetches work info behind a loading dialog.
     */
    private void initdata() {
        tv_cartoon_detail_chapter = (TextView) findViewById(R.id.tv_cartoon_detail_chapter);
        //点击阅读按钮
        read_button = (RelativeLayout) findViewById(R.id.iv_cartoon_detail_read);

        tv_read_cartoon_continue = (TextView) findViewById(R.id.tv_read_cartoon_continue);
//调用显示正在加载的进度条函数
        showloading(this, "正在加载中····", R.drawable.frame);
        // Dismisses any earlier retry dialog so that a retry starts clean.
        closeerrorloading();
//向后台获取数据
        DiscoverManager.getdiscoverinfo(workid, new IHttpCallBack<DiscoverRes>() {
            @Override
            public void onSuccess(DiscoverRes discoverRes) {
                // The dialog closes whatever the status, but info, the header and the buttons are
                // filled in only when the status is positive.
                closeloading();
                if (discoverRes.getStatus() > 0) {
                    info = discoverRes.getInfo();
                    initread();
                    initHeader();
                }
            }

            @Override
            public void onError(Exception ex) {
                // The dialog's retry action calls initdata again, which repeats this request.
                showerrorDialog();
                closeloading();
            }
        });

    }

    /**
     * The favorite icon follows isFavorite == 1. Clicks are refused for the author's own pending
     * work and send logged-out users to login. Otherwise MyApplication.favoriteWork receives info,
     * so the counts returned on back stay current.
     */
    private void initHeader() {
        //点击返回键返回主界面
        RelativeLayout iv_cartoon_detail_back = (RelativeLayout) findViewById(R.id.rel_cartoon_back);
        iv_cartoon_detail_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //收藏漫画的图标
        iv_cartoon_detail_collect_pic = (ImageView) findViewById(R.id.iv_cartoon_detail_collect_pic);
//        根据收藏状态设置收藏按钮图标
        if (info.getIsFavorite() == 1) {
            iv_cartoon_detail_collect_pic.setImageResource(R.drawable.collect);
        } else {
            iv_cartoon_detail_collect_pic.setImageResource(R.drawable.discollect);
        }
        tv_cartoon_detail_collect_num = (TextView) findViewById(R.id.tv_cartoon_detail_collect_num);
        RelativeLayout rel_cartoon_detail_collect = (RelativeLayout) findViewById(R.id.rel_cartoon_detail_collect);


        rel_cartoon_detail_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // islogin is read when clicked, so it reflects the value from the latest onResume.
                if (btnclick) {
                    if (islogin) {
                        ((MyApplication) getApplication()).favoriteWork(info, workid, iv_cartoon_detail_collect_pic, tv_cartoon_detail_collect_num);
                    } else {
                        Intent intent = new Intent(CartoonDetailActivity.this, LoginActivity.class);
                        Toast.makeText(CartoonDetailActivity.this, "您当前没有登录，请登录后操作", Toast.LENGTH_SHORT).show();
                        intent.putExtra("iwantlogin", 1);
                        intent.putExtra("gomymessage", 1);
                        startActivity(intent);

                    }
                } else {
                    Toast.makeText(CartoonDetailActivity.this, "自己的作品不可操作", Toast.LENGTH_SHORT).show();
                }

            }
        });
        //顶部的分享按钮
        RelativeLayout rel_cartoon_detail_share = (RelativeLayout) findViewById(R.id.rel_cartoon_detail_share);
        rel_cartoon_detail_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ispassed defaults to 1 when the extra is missing, so only an explicit non-1
                // value blocks sharing.
                if (ispassed == 1) {
                    Utils.showShare(CartoonDetailActivity.this, null, true, worksName, "cartoon", workid, authornickName);
                } else {
                    Toast.makeText(CartoonDetailActivity.this, "该作品还未审核通过，不能分享", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Fills the cover and text fields from info, and stores worksName and authornickName for the
     * catalog, reader and share actions.
     */
    private void initread() {
//        先设置封面图
        ImageView iv_cartoon_detail_head_pic = (ImageView) findViewById(R.id.iv_cartoon_detail_head_pic);
        String worksPhoto = info.getWorksPhoto();

        Uri imageUrl = Utils.getImageUrl(worksPhoto);
        Glide.with(this).load(imageUrl).asBitmap().placeholder(R.drawable.loadingm).error(R.drawable.loadingm).into(iv_cartoon_detail_head_pic);


        //漫画的标题
        TextView tv_cartoon_detail_head_title = (TextView) findViewById(R.id.tv_cartoon_detail_head_title);
        worksName = info.getWorksName();
        tv_cartoon_detail_head_title.setText(worksName);
        //作者名称
        TextView tv_cartoon_detail_head_writer = (TextView) findViewById(R.id.tv_cartoon_detail_head_writer);
        authornickName = info.getNickName();
        tv_cartoon_detail_head_writer.setText(authornickName);
        //阅读量
        TextView tv_cartoon_detail_head_have_read = (TextView) findViewById(R.id.tv_cartoon_detail_head_have_read);
        int readCount = info.getReadCount();
        // A readCount of 250 shows "250人在阅读".
        tv_cartoon_detail_head_have_read.setText(readCount + "人在阅读");
        //作品的介绍
        TextView tv_cartoon_detail_desc = (TextView) findViewById(R.id.tv_cartoon_detail_desc);
        String worksDesc = info.getWorksDesc();
        tv_cartoon_detail_desc.setText(worksDesc);


    }

    //加载评论列表
    private void initlist(int index) {
        rel_input_content_background_cartoon = (RelativeLayout) findViewById(R.id.rel_input_content_background_cartoon);
        tv_cartoon_detail_comment_count = (TextView) findViewById(R.id.tv_cartoon_detail_comment_count);//评论列表的总条数
        mylist_cartoon_com = (MyListView) findViewById(R.id.mylist_cartoon_com);//评论列表
        rel_activity_null = (RelativeLayout) findViewById(R.id.rel_activity_null);
        pullfresh_cartoon_detail = (SmartRefreshLayout) findViewById(R.id.pullfresh_cartoon_detail);
        DiscoverManager.getworkreplybyid(workid, index, new IHttpCallBack<ReplayRes>() {
            @Override
            public void onSuccess(ReplayRes replayRes) {
                if (replayRes.getStatus() > 0) {
                    size = replayRes.getRecordcount();
                    isnext = replayRes.getIsnext();
                    replayResInfoBean = replayRes.getInfo();
                    if (size != 0) {
                        rel_activity_null.setVisibility(View.GONE);
                        mylist_cartoon_com.setVisibility(View.VISIBLE);
                        setdata();
                    } else {
                        mylist_cartoon_com.setVisibility(View.GONE);
                        rel_activity_null.setVisibility(View.VISIBLE);
                        TextView tv_acitivity_null = (TextView) findViewById(R.id.tv_acitivity_null);
                        tv_acitivity_null.setText("这里还没有评论，您可以来沙发噢");
                    }


                }
                // Ends the pull animation after a 1380 ms delay, on success and on a non-positive
                // status alike.
                pullfresh_cartoon_detail.finishRefresh(1380);
                closeloading();
            }

            @Override
            public void onError(Exception ex) {
                pullfresh_cartoon_detail.finishRefresh(1380);
                closeloading();

            }
        });
        pullfresh_cartoon_detail.setOnRefreshListener(this);//设置拉刷新加载监听
        pullfresh_cartoon_detail.setOnLoadmoreListener(this);

    }

    /**
     * A new adapter is built on each page-1 load, so pages appended earlier are dropped. The
     * tap-to-reply listener is registered only while logged in.
     */
    private void setdata() {
//        设置评论的总条数
        tv_cartoon_detail_comment_count.setText("" + size);
//        设置评论列表
        mylist_cartoon_com.setFocusable(false);
        cartoonComAdapter = new CartoonComAdapter(CartoonDetailActivity.this, replayResInfoBean);
        mylist_cartoon_com.setAdapter(cartoonComAdapter);
        if (islogin) {
//            listview点击事件，点击后弹出输入框回复该评论
            mylist_cartoon_com.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Tapping a comment enters reply mode by setting pid, nickName, tocomment and
                    // the hint, then raises the keyboard. The keyboard-close listener from
                    // onResume ends reply mode again.
                    ReplayRes.InfoBean infoBean = replayResInfoBean.get(i);
                    pid = infoBean.getId();
                    nickName = infoBean.getNickName();
                    tocomment = true;
                    et_cartoon_detail_comment.setHint("回复 " + nickName + ":");
                    et_cartoon_detail_comment.setFocusable(true);
                    et_cartoon_detail_comment.setFocusableInTouchMode(true);//获取焦点
                    et_cartoon_detail_comment.requestFocus();
                    //强制弹出软键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(getApplication().INPUT_METHOD_SERVICE);
                    // toggleSoftInput switches the keyboard's visibility rather than only showing
                    // it.
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            });
        }


    }

    /**
     * Current comment page, starting at 1. Refreshes and successful posts reset it to 1, and
     * load-more raises it before fetching.
     */
    private int index = 1;

    private String nickName;
    /**
     * The caller's list position, taken from the "index" extra and returned unchanged in the
     * back-press result.
     */
    private int currentIndex;
    /**
     * 1 means the work is approved. It gates sharing and is forwarded to the reader when resuming
     * from saved progress.
     */
    private int ispassed;

    /**
     * Appends one page to replayResInfoBean and refreshes the adapter. It needs a page-1 load to
     * have created that list and the adapter, and it ends the load-more animation on both success
     * and error.
     */
    private void initfreshdata(final int index) {
        DiscoverManager.getworkreplybyid(workid, index, new IHttpCallBack<ReplayRes>() {
            @Override
            public void onSuccess(ReplayRes replayRes) {
                pagecount = replayRes.getPagecount();
                isnext = replayRes.getIsnext();
                List<ReplayRes.InfoBean> replayResInfo = replayRes.getInfo();
                replayResInfoBean.addAll(replayResInfo);
                cartoonComAdapter.notifyDataSetChanged();
                pullfresh_cartoon_detail.finishLoadmore();
            }

            @Override
            public void onError(Exception ex) {
                pullfresh_cartoon_detail.finishLoadmore();
            }
        });
    }

    /**
     * Set in onCreate to a third of the screen height and read by the layout listener registered
     * in onResume.
     */
    private int keyHeight;
    private int commentCount;

    /**
     * Pauses Glide requests and dismisses both dialogs so none outlives the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Glide.with(getBaseContext()).pauseRequests();
        closeloading();
        closeerrorloading();
    }

    //显示进度条
    public static void showloading(Context context, String message, int frame) {
        if (progressDialog == null) {
            progressDialog = CustomProgressDialog.createDialog(context, frame);
            progressDialog.setMessage(message);
        }
        progressDialog.show();
    }

    //    关闭进度条
    public static void closeloading() {
        // Nulling the field makes the next showloading build a new dialog with its own context and
        // message.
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
     * The dialog is built once and reused. Its save action reruns initdata, which dismisses the
     * dialog before it requests again, and send does nothing.
     */
    private void showerrorDialog() {
        //重试时重新加载数据
        DialogLister dialogLister = new DialogLister() {
            @Override
            public void save() {
                initdata();
            }

            @Override
            public void send() {

            }
        };

        if (errordialog == null) {
            errordialog = ErrorDailog.createDialog(CartoonDetailActivity.this, dialogLister);
            errordialog.setOnRetryClickListner();
        }
        errordialog.show();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        index = 1;
        initlist(index);

    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        if (isnext == 1) {
            index++;
            initfreshdata(index);
        } else {
            Toast.makeText(getApplicationContext(), "没有更多数据了", Toast.LENGTH_SHORT).show();
            pullfresh_cartoon_detail.finishLoadmore();
        }
    }
}
