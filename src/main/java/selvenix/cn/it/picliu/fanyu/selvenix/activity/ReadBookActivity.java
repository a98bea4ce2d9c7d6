/*
 * Runs the book-reading screen. It reads the book and user fields from the launch intent, fetches
 * the whole chapter list, then fetches chapter content in small batches, saves each chapter under
 * its name through CacheManager, and hands display to the PageWidgetTest view. iniData sets up in
 * a fixed order: intent extras, preferences and receiver, chapter list request, menus, then hiding
 * the menus. Only the chapter-list success callback runs initbook, which builds the page widget,
 * the catalog/bookmark drawer and the first content request. Most methods share currentChapter (an
 * index into chapterResinfo), startchapterid (the server id of the chapter to fetch next) and the
 * startRead gate. Widget callbacks come back through ReadListener, which also prefetches
 * neighbouring chapters.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.activity;

import android.animation.Animator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatDelegate;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;
import cn.jiguang.analytics.android.api.CountEvent;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.lzy.okgo.cache.CacheMode;
import com.mrzk.transitioncontroller.controller.animationUtils.TransitionController;
import com.mrzk.transitioncontroller.controller.listener.TransitionCustomListener;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.adapter.BackColorAdapter;
import selvenix.cn.it.picliu.fanyu.selvenix.adapter.BookMarkAdapter;
import selvenix.cn.it.picliu.fanyu.selvenix.adapter.CatalogBookAdapterTest;
import selvenix.cn.it.picliu.fanyu.selvenix.adapter.PopReChargeAdapter;
import selvenix.cn.it.picliu.fanyu.selvenix.adapter.PopSelectAdapter;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseViewHolder;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.BaseRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.Basebean;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.ChapterLIstRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.FriendsRes;
import selvenix.cn.it.picliu.fanyu.selvenix.book.OnReadStateChangeListener;
import selvenix.cn.it.picliu.fanyu.selvenix.book.PageWidgetTest;
import selvenix.cn.it.picliu.fanyu.selvenix.book.SharedPreferencesUtil;
import selvenix.cn.it.picliu.fanyu.selvenix.book.bean.BookMark;
import selvenix.cn.it.picliu.fanyu.selvenix.book.bean.BookMixATocTest;
import selvenix.cn.it.picliu.fanyu.selvenix.book.bean.ChapterRead;
import selvenix.cn.it.picliu.fanyu.selvenix.book.bean.ReadTheme;
import selvenix.cn.it.picliu.fanyu.selvenix.book.cache.CacheManager;
import selvenix.cn.it.picliu.fanyu.selvenix.book.manager.DiscoverManager;
import selvenix.cn.it.picliu.fanyu.selvenix.book.manager.SettingManager;
import selvenix.cn.it.picliu.fanyu.selvenix.book.manager.ThemeManager;
import selvenix.cn.it.picliu.fanyu.selvenix.http.IHttpCallBack;
import selvenix.cn.it.picliu.fanyu.selvenix.inter.DialogLister;
import selvenix.cn.it.picliu.fanyu.selvenix.inter.MyItemClickListener;
import selvenix.cn.it.picliu.fanyu.selvenix.inter.onChapterSelectLs;
import selvenix.cn.it.picliu.fanyu.selvenix.inter.onSwipeListener;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.BookManager;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.CreatManager;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.MainManager;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.MyManager;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.NewsManager;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.PayManager;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.LogUtils;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.SPUtils;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.ScreenUtils;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.ToastUtils;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.Utils;
import selvenix.cn.it.picliu.fanyu.selvenix.view.BasePopupWindow;
import selvenix.cn.it.picliu.fanyu.selvenix.view.ErrorDailog;
import selvenix.cn.it.picliu.fanyu.selvenix.view.MYXRecyclerContentLayout;
import selvenix.cn.it.picliu.fanyu.selvenix.view.ToastAdd;

public class ReadBookActivity extends BaseActivity {
    private static final String TAG = "ReadBookActivity";
    private String bookname;
    private int book_id;
    /**
     * Coin balance loaded by getMyCoin when the reward popup opens; rewardbook subtracts the
     * chosen amount times 100 from it to decide between paying and the top-up prompt.
     */
    private int usersinfoPoint;
    private TextView tv_popup_balance_count;
    private int thumbsupNum;
    private int commentCount;
    private String bookDesc;
    private int isSupport;
    private int userType;
    private ImageView iv_test;
    private int chapterid;
    private DrawerLayout mRlBookReadRoot;
    private LinearLayout base_data_rg;
    /**
     * True while the top and bottom menus are visible. It starts true so the muneout call at the
     * end of iniData has menus to hide. munein and muneout are the only places that flip it.
     */
    private Boolean havemune = true;
    private RelativeLayout bottom_mune;
    private RelativeLayout top_mune;
    private LinearLayout lin_read_book_review;
    private ImageView iv_readbook_night;
    private TextView tv_readbook_night;
    private List<ReadTheme> themes;
    private BackColorAdapter backColorAdapter;
    /**
     * Index of the reading theme. initset loads it from SettingManager, and changedMode replaces
     * it with the tapped grid position or reloads the saved one.
     */
    private int curTheme = -1;
    private RelativeLayout rel_read_back_mune_bottom_book_setting;
    private RelativeLayout rel_read_back_mune_top_book;
    private LinearLayout lin_read_book_mune;
    private View view_layoutmenu_line;
    private LinearLayout lin_menu_rootlayout;
    private LinearLayout lin_readbook_fitstyle;
    private View view_readbook_textfont;
    private View view_readbook_chapter;
    private View view_readbook_fitstyle;
    private TextView tv_bottom_menu_smoothness;
    private TextView tv_bottom_menu_simulation;
    private TextView tv_bottom_menu_nextchapter;
    private TextView tv_bottom_menu_backchapter;
    private TextView tv_bottom_menu_catalog;
    private TextView tv_bottom_menu_setting;
    private TextView tv_bottom_menu_comment;
    private LinearLayout lin_readbook_textfont;
    private LinearLayout lin_readbook_chapter;
    private RelativeLayout left_mune;
    private ListView listview2;
    private List<BookMark> bookMarks;
    private BookMarkAdapter bookMarkAdapter;
    private ListView listview1;
    private CatalogBookAdapterTest catalogBookAdapter;
    /**
     * Full chapter list from the chapter-list request. Its positions are the chapter indices used
     * by currentChapter, the catalog, bookmarks and the widget, and its names are the cache keys
     * for chapter files.
     */
    private List<ChapterLIstRes.InfoBean> chapterResinfo;
    /**
     * Chapter ids the user may read, taken from the list response and replaced by the first
     * content batch in initbook; passed to the widget and the catalog adapter.
     */
    private List<Integer> canreadlist;
    /**
     * Beans from the latest content response. initbook merges the first batch only, because it
     * skips the merge once this is non-null; getnewchapter overwrites it on every fetch.
     */
    private List<BookMixATocTest.InfoBean.ChaptersBean> chaptersBeen;
    /**
     * Content beans collected so far. readCurrentChapter searches them by chapter id, and
     * saveBooksData writes each one to the cache.
     */
    private List<BookMixATocTest.InfoBean.ChaptersBean> chapters;
    private PageWidgetTest mPageWidget;
    /**
     * Zero-based index into chapterResinfo of the chapter being read. It comes from saved progress
     * or the intent, is updated by ReadListener.onChapterChanged and by catalog taps, and is used
     * for progress percent and prev/next bounds.
     */
    private int currentChapter = 0;
    private ViewPager readbook_viewpager;
    private TextView base_data_talk;
    private TextView base_data_work;
    private View base_data_work_line;
    private View base_data_talk_line;
    private LinearLayout lin_base_data_work;
    private LinearLayout lin_base_data_talk;
    private SeekBar seekbarLightness;
    /**
     * Clock format pushed to the widget on every TIME_TICK broadcast.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
    /**
     * Gate for showChapterRead: once true, later calls only cache data and close the loading
     * dialog without moving the widget.
     */
    private boolean startRead = false;
    private MYXRecyclerContentLayout pop_reward_select;
    private boolean fromSD;
    private BasePopupWindow basePopupWindow;
    /**
     * Set last in onDestroy; showChapterRead and showerrorDialog check it so delayed or late
     * callbacks do nothing after the screen is gone.
     */
    private Boolean isdestroy = false;
    /**
     * Open/closed state of the bottom settings panel, toggled by the settings button.
     */
    private Boolean settingin = false;
    /**
     * Server chapter id that getnewchapter and initbook's batch request start from. It is set from
     * chapterResinfo before each fetch, so it must match the chapter the caller wants.
     */
    private int startchapterid = 0;
    /**
     * Pages of the drawer pager: index 0 is the catalog ListView and index 1 the bookmark
     * ListView, matching the tab indices given to MyOnClickListener.
     */
    private Vector<View> pageslist;
    private ErrorDailog errordialog;
    /**
     * Reward amounts shown in the 3-column grid of the reward popup; the tapped item's text is
     * copied into rmb.
     */
    private int[] coins = {1, 6, 12, 25, 98, 648};
    /**
     * Chosen reward amount as text. It holds either the default "1" or the text of a coins entry,
     * so the parseInt in rewardbook always sees digits.
     */
    private String rmb = "1";
    private BasePopupWindow popw;
    private Animation scaleAnimationopen;
    private FrameLayout flReadWidget;
    private Animation scaleAnimationclose;
    private String endtime;
    private String starttime;
    private BasePopupWindow basePopupWindow1;
    private Uri imageUrl;
    /**
     * Report reasons listed in the report popup; the tapped position plus one is sent as the
     * reason code.
     */
    private String[] selec_str = {"广告垃圾信息", "有抄袭行为", "违法乱纪内容", "不友善内容"};
    private List<String> pop_selec_str;
    /**
     * Whether the content request has succeeded at least once; it picks the first argument of the
     * content request. getnewchapter resets it before each fetch.
     */
    private Boolean iscache = false;
    /**
     * Set by any successful response so that a later network error no longer opens the retry
     * dialog, for example when a cached copy arrived before the live request failed.
     */
    private Boolean isshowerror = false;
    /**
     * Holds the negation of the stored "isNight" preference wherever it is read (initset,
     * initnight, onPageSelected, showpopmune), so true here means the stored mode is day.
     * changedMode takes a real night flag as its parameter instead.
     */
    private boolean isNight;
    /**
     * Copy of the volume-key paging setting used to label and toggle the option in the overflow
     * popup; the key handlers read SettingManager directly.
     */
    private Boolean volumeFlipEnable = false;
    /**
     * Page flip animation: 0 for simulation, 1 for smooth, read from the "flipStyle" preference.
     */
    private int flipStyle;
    private Object intnetdata;
    private Object systime;
    /**
     * Name of the launching screen from the intent; the value "bookcatalog" makes the intent's
     * chapterid the starting chapter.
     */
    private String fromactivity;
    private int userid;
    /**
     * Becomes true after the first chapter-list success and selects the first argument of later
     * list requests, such as retries from the error dialog.
     */
    private boolean iscache_chapter = false;
    /**
     * True when opened from the shelf; then chapter changes upload progress and the detail option
     * opens the detail screen instead of finishing.
     */
    private boolean isfromshelves;
    /**
     * Filter for battery and clock broadcasts; its actions are added in initset before
     * registration.
     */
    private IntentFilter intentFilter = new IntentFilter();
    /**
     * Receiver for the battery and clock broadcasts; registered in initset and unregistered in
     * onDestroy.
     */
    private Receiver receiver = new Receiver();

    @Override
    protected void onResume() {
        super.onResume();
        // Start of the current visible stretch; onStop pairs it with endtime so each resume/stop
        // cycle reports one reading interval.
        starttime = getsystime();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // End of the visible stretch, sent with starttime and the book id; the result is only
        // surfaced when it fails.
        endtime = getsystime();
        BookManager.upreadtime(book_id, starttime, endtime, new IHttpCallBack<BaseRes>() {
            @Override
            public void onSuccess(BaseRes baseRes) {
                // A null response is reported as a network failure with code -1; a positive status
                // needs no feedback, and any other status shows the server's message.
                if (baseRes == null) {
                    ToastUtils.showSingleToast("网络连接失败，错误代码-1");
                } else {
                    if (baseRes.getStatus() > 0) {

                    } else {
                        ToastUtils.showSingleToast(baseRes.getStatus_msg());
                    }
                }
            }


            @Override
            public void onError(Throwable ex) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.i("onDestroy", "onDestroy");
        // The scale animations are dropped so they stop holding the cover view.
        if (scaleAnimationopen != null) {
            scaleAnimationopen = null;
        }
        if (scaleAnimationclose != null) {
            scaleAnimationclose = null;
        }
        // The widget is recycled before the reference is cleared so its resources are released
        // while it is still reachable.
        if (mPageWidget != null) {
            mPageWidget.recycle();
            mPageWidget = null;
        }
        // unregisterReceiver throws if the receiver was never registered, for example when the
        // screen closes before initset ran; that case is caught and logged.
        try {
            //取消动态注册的广播
            unregisterReceiver(receiver);
        } catch (Exception e) {
            LogUtils.e("Receiver not registered");
        }
        if (chapters != null) {
            chapters = null;
        }
        if (chapterResinfo != null) {
            chapterResinfo = null;
        }
        // Detaching the widget from its container before dropping the reference leaves no view of
        // this screen holding it.
        if (flReadWidget != null) {
            flReadWidget.removeAllViews();
            flReadWidget = null;
        }
        ThemeManager.recycle();
        // Set last, so any handler posted with a delay or any network callback arriving later sees
        // the screen as gone.
        isdestroy = true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_readbook;
    }

    @Override
    public void iniData() {
        // Must be found before getintnetdata, which binds the cover image into it and later
        // animates it.
        iv_test = (ImageView) findViewById(R.id.iv_test);
        // Order matters: getintnetdata fills book_id, chapterid and fromactivity that initset and
        // initchapers read; initset registers the receiver and reads saved progress before the
        // chapter list is requested; initmune finds the menu views that muneout hides.
        getintnetdata();
        initset();
        initchapers();
        initmune();
        muneout();

    }


    private void initchapers() {
        // The loading dialog stays up until showChapterRead, initbook's content callback or an
        // error callback closes it.
        Utils.showloading(mContext, "加载中", R.drawable.frame2, isdestroy);
        try {
            // Requests page 1 with page size 100000 for this book. The first call passes true and
            // later calls false; both branches use FIRST_CACHE_THEN_REQUEST, under which OkGo can
            // deliver a cached copy and then the network result, so onSuccess may run twice.
            CreatManager.getchapterlist(iscache_chapter ? false : true, iscache_chapter ? CacheMode.FIRST_CACHE_THEN_REQUEST : CacheMode.FIRST_CACHE_THEN_REQUEST, book_id, 1, 100000, new IHttpCallBack<ChapterLIstRes>() {
                @Override
                public void onSuccess(ChapterLIstRes bookChapterRes) {
                    if (bookChapterRes == null) {
                        ToastUtils.showSingleToast("网络连接失败！错误代码：-1");
                    } else {
                        // Marking both flags on any non-null response means later calls pass
                        // false, and a network error after this point no longer opens the retry
                        // dialog.
                        iscache_chapter = true;
                        isshowerror = true;
                        int status = bookChapterRes.getStatus();
                        if (status > 0) {
                            chapterResinfo = bookChapterRes.getInfo();
                            canreadlist = bookChapterRes.getCanreadlist();
                            // initbook runs on every positive response, including a cached one
                            // followed by the live one; it guards against building the widget and
                            // drawer twice.
                            initbook();
                        } else {
                            ToastUtils.showSingleToast(bookChapterRes.getStatus_msg());
                        }

                    }
                }

                @Override
                public void onError(Throwable ex) {
                    // The retry dialog only appears while no response has succeeded yet; otherwise
                    // the error is silent and what is on screen stays.
                    Utils.closeloading();
                    if (!isshowerror) {
                        showerrorDialog();
                    }

                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setStatusBar() {

    }

    @Override
    public String getActivityTitle() {
        return null;
    }

    @Override
    public void inithead() {
        LinearLayout back = (LinearLayout) findViewById(R.id.lin_read_book_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ImageView iv_read_book_to_comment = (ImageView) findViewById(R.id.iv_read_book_to_comment);
        TextView tv_readbook_to_comment = (TextView) findViewById(R.id.tv_readbook_to_comment);
        // isSupport 0 means the user has not liked the book; it picks the heart icon, and the
        // count comes from the intent.
        if (isSupport == 0) {
            iv_read_book_to_comment.setImageResource(R.drawable.dislike_yd);

        } else {
            //点赞
            iv_read_book_to_comment.setImageResource(R.drawable.liked_yd);
        }
        tv_readbook_to_comment.setText("" + thumbsupNum);
        LinearLayout lin_readbook_to_comment = (LinearLayout) findViewById(R.id.lin_readbook_to_comment);
        lin_readbook_to_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends 1 to like when not yet liked and 0 to take the like back. Local state,
                // icon and count change only after the server answers with a positive status, so a
                // failed call leaves them as they were.
                MainManager.thumbsupbook(book_id, isSupport == 0 ? 1 : 0, new IHttpCallBack<BaseRes>() {
                    @Override
                    public void onSuccess(BaseRes baseRes) {
                        if (baseRes == null) {
                            ToastUtils.showSingleToast("网络连接失败！错误代码：-1");
                        } else {
                            if (baseRes.getStatus() > 0) {
                                // Example: liked with 12 likes becomes not liked with 11; not
                                // liked with 11 becomes liked with 12 and logs an analytics event.
                                if (isSupport == 1) {
                                    isSupport = 0;
                                    thumbsupNum--;
                                    iv_read_book_to_comment.setImageResource(R.drawable.dislike_yd);
                                    tv_readbook_to_comment.setText("" + thumbsupNum);
                                    ToastUtils.showSingleToast("取消点赞");
                                } else {
                                    isSupport = 1;
                                    thumbsupNum += 1;
                                    CountEvent cEvent = new CountEvent("点赞");
                                    cEvent.addKeyValue("点赞成功", "阅读界面");
                                    JAnalyticsInterface.onEvent(mContext, cEvent);
                                    iv_read_book_to_comment.setImageResource(R.drawable.liked_yd);
                                    tv_readbook_to_comment.setText("" + thumbsupNum);
                                    ToastUtils.showSingleToast("点赞");
                                }
                            } else {
                                ToastUtils.showSingleToast(baseRes.getStatus_msg());

                            }
                        }
                    }

                    @Override
                    public void onError(Throwable ex) {
                        ToastUtils.showSingleToast("网络错误");
                    }
                });
            }
        });

        // The overflow button re-reads the volume paging setting first so the popup labels it as
        // stored now.
        rel_read_book_to_share_mune = (RelativeLayout) findViewById(R.id.rel_read_book_to_share_mune);
        rel_read_book_to_share_mune.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                volumeFlipEnable = SettingManager.getInstance().isVolumeFlipEnable();
                showpopmune();
            }
        });
    }

    private void initset() {
        // The user id becomes part of the progress key, so each account keeps its own place in a
        // book.
        userid = (int) SPUtils.get(mContext, "userid", 0);
        // Stored inverted: a saved night preference of false gives isNight true here.
        isNight = !SharedPreferencesUtil.getInstance().getBoolean("isNight", false);
        mRlBookReadRoot = (DrawerLayout) findViewById(R.id.mRlBookReadRoot);
        SettingManager instance = SettingManager.getInstance();
        curTheme = instance.getReadTheme();
        // Key is the book id, "userid=" and the user id, for example "12userid=5"; element 0 of
        // the result is the chapter index used to start reading.
        int[] pos = instance.getReadProgress(book_id + "userid=" + userid);
        // When launched from the catalog, the chapter passed in the intent wins over saved
        // progress.
        if (fromactivity != null && fromactivity.equals("bookcatalog")) {
            currentChapter = chapterid;
        } else {
            currentChapter = pos[0];

        }
        // Applies the saved theme to the root and loads the theme list that setThemeColor compares
        // grid positions against.
        ThemeManager.setReaderTheme(curTheme, mRlBookReadRoot);
        themes = ThemeManager.getReaderThemeData(curTheme);
        backColorAdapter = new BackColorAdapter(mContext, curTheme);
        // Battery and clock broadcasts feed the widget's status line through Receiver;
        // registration must be matched by the unregister in onDestroy.
        intentFilter.addAction("android.intent.action.BATTERY_CHANGED");
        intentFilter.addAction("android.intent.action.TIME_TICK");
        //调用Context的registerReceiver()方法进行动态注册
        registerReceiver(receiver, intentFilter);
        // Locked closed so a swipe cannot open the drawer; the catalog button opens it with
        // openDrawer.
        mRlBookReadRoot.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        volumeFlipEnable = SettingManager.getInstance().isVolumeFlipEnable();
        // Read here so the widget built in initbook starts with the stored flip animation.
        flipStyle = SharedPreferencesUtil.getInstance().getInt("flipStyle", 0);
    }


    private void initbook() {
        try {
            flReadWidget = (FrameLayout) findViewById(R.id.flReadWidget);
            // Any retry dialog from a failed list request is closed now that a list has arrived.
            closeerrorloading();
            if (chapters == null) {
                chapters = new ArrayList<>();
            }
            // Clamps saved progress to the list, for example index 120 with 100 chapters becomes
            // 99. With an empty list it becomes -1, and the next check skips the id lookup.
            if (currentChapter >= chapterResinfo.size()) {
                currentChapter = chapterResinfo.size() - 1;
            }
            // The server id of the starting chapter is what the content request below starts from.
            if (chapterResinfo.size() != 0) {
                ChapterLIstRes.InfoBean infoBean = chapterResinfo.get(currentChapter);
                startchapterid = infoBean.getId();
            }
            // The widget and the drawer pages are built only once, even when initbook runs a
            // second time for the live list after a cached one.
            if (mPageWidget == null) {
                mPageWidget = new PageWidgetTest(mContext, book_id + "", bookname, new ReadListener(), flipStyle, canreadlist, chapterResinfo);
                initdrwlayout();
            }

            if (flReadWidget != null) {
                if (mPageWidget != null) {
                    // Reads the stored preference directly, not the inverted field, so night text
                    // colours are applied only when night mode is really saved.
                    if (SharedPreferencesUtil.getInstance().getBoolean("isNight", false)) {
                        mPageWidget.setTextColor(ContextCompat.getColor(mContext, R.color.chapter_content_night),
                                ContextCompat.getColor(mContext, R.color.chapter_title_night));
                        mPageWidget.setwriterColor(ContextCompat.getColor(mContext, R.color.writer_content_night));
                    }
                    // Only adds the widget when the container is empty, so a second initbook does
                    // not stack another copy.
                    if (flReadWidget.getChildCount() == 0) {
                        flReadWidget.removeAllViews();
                        flReadWidget.addView(mPageWidget);
                    }
                }
            }
            // When the starting chapter is already cached, the widget is opened after 1.5 seconds
            // with null data, which skips saving because the file exists.
            if (isfromSD(currentChapter)) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //当有缓存章节的时候呼唤章节
                        showChapterRead(null, currentChapter);
                        Utils.closeloading();
                    }
                }, 1500);
            }

            // Requests three chapters of content starting at startchapterid, such as the starting
            // chapter and the two after it, using the same cache mode as the list request.
            DiscoverManager.getchapterlistnew(iscache ? false : true, iscache ? CacheMode.FIRST_CACHE_THEN_REQUEST : CacheMode.FIRST_CACHE_THEN_REQUEST, book_id, startchapterid, 3,
                    new IHttpCallBack<BookMixATocTest>() {
                        @Override
                        public void onSuccess(final BookMixATocTest bookMixAToc) {
                            iscache = true;
                            isshowerror = true;
                            int status = bookMixAToc.getStatus();
                            if (status > 0) {
                                // The merge runs 1.5 seconds later on the main thread; if another
                                // batch has already set chaptersBeen by then, this batch is not
                                // merged.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (bookMixAToc.getInfo() == null) {
                                            ToastUtils.showSingleToast("网络错误");
                                        } else {
                                            if (chaptersBeen == null) {
                                                chaptersBeen = bookMixAToc.getInfo().getChapters();
                                                canreadlist = bookMixAToc.getCanreadlist();
                                                if (chapters != null) {
                                                    // Adds only beans that are not already in chapters,
                                                    // judged by contains.
                                                    for (int i = 0; i < chaptersBeen.size(); i++) {
                                                        if (!chapters.contains(chaptersBeen.get(i))) {
                                                            chapters.add(chaptersBeen.get(i));
                                                        }
                                                    }
                                                    Log.i("getchapterlistnew", "chapters=" + chapters.size() + "  chaptersBeen=" + chaptersBeen.size());
                                                    if (chaptersBeen.size() > 0) {
                                                        // Writes every collected bean to the cache, then
                                                        // reads the current chapter from it.
                                                        saveBooksData();
                                                    }
                                                    if (chapters != null) {
                                                        showBookToc();
                                                        Utils.closeloading();
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }, 1500);

                            } else {
                                ToastUtils.showSingleToast(bookMixAToc.getStatus_msg());
                            }
                        }

                        @Override
                        public void onError(Throwable ex) {
                            Utils.closeloading();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void saveNewBooksData() {
        Log.i("saveNewBooksData", "saveNewBooksData");
        // Takes only the first bean of the latest response and writes it when no file exists yet
        // under that chapter name; getnewchapter calls it after a one-chapter fetch.
        BookMixATocTest.InfoBean.ChaptersBean chaptersBean1 = chaptersBeen.get(0);
        String file1 = CacheManager.getInstance().getChapterFileByChapterName(book_id + "", chaptersBean1.getChaptername());
        if (file1 == null) {
            String link1 = chaptersBean1.getChaptercontent();
            String title1 = chaptersBean1.getChaptername();
            ChapterRead.Chapter data = new ChapterRead.Chapter(title1, link1);
            //存到本地
            if (data != null) {
                CacheManager.getInstance().saveChapterFileByBookName(book_id + "", title1, data);
            }
        }

    }

    private void saveBooksData() {
        // Writes each collected bean under its own chapter name without checking for an existing
        // file. The loop variable shares the field's name, so the list is reached through
        // this.chapters.
        for (int i = 0; i < chapters.size(); i++) {
            BookMixATocTest.InfoBean.ChaptersBean chapters = this.chapters.get(i);
            String link = chapters.getChaptercontent();
            String title = chapters.getChaptername();
            ChapterRead.Chapter data = new ChapterRead.Chapter(title, link);
            //存到本地
            if (data != null) {
                CacheManager.getInstance().saveChapterFileByBookName(book_id + "", title, data);
            }
        }

    }


    private void updatashelves() {
        // Runs only once content has been collected. The percent is the chapter index over the
        // chapter count, and the server's answer is ignored.
        if (chapters != null) {
            float percent = getpercent();
            BookManager.upshelf(book_id, percent, new IHttpCallBack<BaseRes>() {
                @Override
                public void onSuccess(BaseRes baseRes) {

                }

                @Override
                public void onError(Throwable ex) {

                }
            });
        }

    }


    private void showBookToc() {
        readCurrentChapter();
    }

    /**
     * 阅读当前章节
     */
    public void readCurrentChapter() {
        // A cached chapter is rebuilt from the bean with the same server id as chapterResinfo at
        // currentChapter; if no collected bean matches, the loop ends without showing anything.
        Boolean isfromSD = isfromSD(currentChapter);
        if (isfromSD) {
            for (int i = 0; i < chapters.size(); i++) {
                BookMixATocTest.InfoBean.ChaptersBean chaptersBean = chapters.get(i);
                if (chaptersBean.getChapterid() == chapterResinfo.get(currentChapter).getId()) {
                    String link = chaptersBean.getChaptercontent();
                    String title = chaptersBean.getChaptername();
                    int chpterid = chaptersBean.getChapterid();
                    ChapterRead.Chapter data = new ChapterRead.Chapter(title, link);
                    showChapterRead(data, currentChapter);
                    return;
                }
            }
        } else {

            // An uncached chapter is fetched by startchapterid, which initbook set to the id of
            // currentChapter before calling this.
            getnewchapter(new onChapterSelectLs() {
                @Override
                public void onselect(BookMixATocTest.InfoBean.ChaptersBean chaptersBean) {
                    String link = chaptersBean.getChaptercontent();
                    String title = chaptersBean.getChaptername();
                    ChapterRead.Chapter data = new ChapterRead.Chapter(title, link);
                    showChapterRead(data, currentChapter);
                }

                @Override
                public void onError(String ex) {
                    ToastUtils.showSingleToast("此章节不存在");
                }
            });
        }

    }

    /**
     * Opens the reader at the given chapter index. Non-null data is cached under the name from
     * chapterResinfo unless a file already exists. startRead lets only the first call after a
     * reset move the widget; the catalog click and onLoadChapterFailure reset it. Once the reader
     * has been left (a delayed or late call), it does nothing.
     */
    public void showChapterRead(ChapterRead.Chapter data, int chapter) {
        if (isdestroy) {
            return;
        }
        if (data != null) {
            // The cache key is the name from the chapter list, not the name inside the content
            // bean, so a later isfromSD lookup by index finds the file.
            String trim = chapterResinfo.get(chapter).getChapterName();
            String file = CacheManager.getInstance().getChapterFileByChapterName(book_id + "", trim);
            if (file == null) {
                CacheManager.getInstance().saveChapterFileByBookName(book_id + "", chapterResinfo.get(chapter).getChapterName(), data);
            }
        }
        // The loading dialog closes even when the startRead gate stops the jump below.
        Utils.closeloading();
        if (!startRead) {
            startRead = true;
            currentChapter = chapter;
            // The first display initializes the widget with the current theme. On a catalog launch
            // it then jumps to the intent's chapterid, the same value initset used as the chapter
            // index.
            if (!mPageWidget.isPrepared) {
                mPageWidget.init(curTheme);
                if (fromactivity!=null&&fromactivity.equals("bookcatalog")) {
                    Log.i("fromactivity", "" + currentChapter);
                    mPageWidget.jumpToChapter(chapterid);
                }
            } else {
                mPageWidget.jumpToChapter(currentChapter);

            }
        }
    }

    private void initmune() {
        bottom_mune = (RelativeLayout) findViewById(R.id.rel_read_back_mune_bottom_book);
        top_mune = (RelativeLayout) findViewById(R.id.rel_read_back_mune_top_book);
        lin_read_book_review = (LinearLayout) findViewById(R.id.lin_read_book_review);
        rel_read_back_mune_bottom_book_setting = (RelativeLayout) findViewById(R.id.rel_read_back_mune_bottom_book_setting);
        LinearLayout lin_drawer_book_catalog = (LinearLayout) findViewById(R.id.lin_drawer_book_catalog);
        left_mune = (RelativeLayout) findViewById(R.id.rel_mainread_book_left_mune);
        lin_drawer_book_catalog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A negative chapter highlights the first catalog row; the list is then scrolled
                // to the current chapter before the drawer opens.
                if (currentChapter < 1) {
                    catalogBookAdapter.setCurrentChapter(0);
                } else {
                    catalogBookAdapter.setCurrentChapter(currentChapter);
                }
                catalogBookAdapter.notifyDataSetChanged();
                listview1.smoothScrollToPosition(currentChapter);
                mRlBookReadRoot.openDrawer(left_mune);
            }
        });
        // Each step finds and wires its own views; initnight must run before any theme change,
        // because changedMode recolors views that initnight looks up.
        initcoment();
        setting();
        setThemeColor();
        initsetTextFont();
        setScreenLight();
        nextchapter();
        initnight();
        initreward();
        initmark();
    }

    private void initmark() {
        ImageView iv_readbook_addmark = (ImageView) findViewById(R.id.iv_readbook_addmark);
        iv_readbook_addmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addmark();
            }
        });
    }

    private void addmark() {
        // The widget reports the reading position as chapter index, start offset and end offset,
        // stored in the mark in that order.
        int[] readPos = mPageWidget.getReadPos();
        BookMark mark = new BookMark();
        mark.chapter = readPos[0];
        mark.startPos = readPos[1];
        mark.endPos = readPos[2];
        // The title is taken from the chapter list only when the index is inside it; otherwise the
        // mark keeps its default title.
        if (mark.chapter >= 0 && mark.chapter < chapterResinfo.size()) {
            Log.i("addmark", "" + readPos[0]);
            mark.title = chapterResinfo.get(mark.chapter).getChapterName();
        }
        mark.desc = mPageWidget.getHeadLine();
        // A false result means the mark already exists, and the list is not refreshed.
        boolean suc = SettingManager.getInstance().addBookMark(book_id + "", mark);
        if (suc) {
            ToastUtils.showSingleToast("添加书签成功");
            updateMark();
        } else {
            ToastUtils.showSingleToast("书签已存在");
        }
    }

    private void updateMark() {
        if (bookMarks == null) {
            bookMarks = SettingManager.getInstance().getBookMarks(book_id + "");
        }
        // The marks are reloaded from SettingManager and a new adapter is made, so both listeners
        // must be attached again; the old adapter's listeners are not carried over.
        bookMarks.clear();
        bookMarks = SettingManager.getInstance().getBookMarks(book_id + "");
        bookMarkAdapter = new BookMarkAdapter(this, bookMarks, book_id);

        listview2.setAdapter(bookMarkAdapter);
        bookMarkAdapter.setMyItemClickListener(new MyItemClickListener() {
            @Override
            public void onclick(int position) {
                BookMark item = bookMarkAdapter.getItem(position);
                if (item != null) {
                    // Tapping a mark sends the stored position back to the widget, closes the
                    // drawer and hides the menus if they are open.
                    mPageWidget.setPosition(new int[]{item.chapter, item.startPos, item.endPos});
                    mRlBookReadRoot.closeDrawer(left_mune);
                    if (havemune) {
                        muneout();
                    }
                } else {
                    ToastUtils.showSingleToast("书签无效");
                }
            }
        });
        bookMarkAdapter.setOnDelListener(new onSwipeListener() {
            @Override
            public void onDel(int pos) {
                // Removes the mark from this list object and redraws; it does not call
                // SettingManager here.
                bookMarks.remove(pos);
                bookMarkAdapter.notifyDataSetChanged();
            }

            @Override
            public void onTop(int pos) {

            }
        });

    }

    private void initdrwlayout() {
        // Builds the two-tab header over the drawer pager: the catalog tab starts blue, and the
        // bookmark tab color follows the inverted night flag.
        base_data_rg = (LinearLayout) findViewById(R.id.base_data_rg);
        base_data_work = (TextView) findViewById(R.id.base_data_work);
        base_data_talk = (TextView) findViewById(R.id.base_data_talk);
        base_data_work.setText("目录");
        base_data_talk.setText("书签");
        base_data_work.setTextColor(getResources().getColor(R.color.tv_text_blue));
        base_data_talk.setTextColor(ContextCompat.getColor(mContext, isNight ? R.color.tv_text_deep : R.color.tv_normal));
        base_data_rg.setBackgroundColor(ContextCompat.getColor(mContext, isNight ? R.color.white : R.color.content_night));
        lin_base_data_work = (LinearLayout) findViewById(R.id.lin_base_data_work);
        lin_base_data_talk = (LinearLayout) findViewById(R.id.lin_base_data_talk);
        base_data_work_line = findViewById(R.id.base_data_work_line);
        base_data_talk_line = findViewById(R.id.base_data_talk_line);
        // Tab clicks only move the pager; colors and underlines change in onPageSelected.
        lin_base_data_talk.setOnClickListener(new MyOnClickListener(1));
        lin_base_data_work.setOnClickListener(new MyOnClickListener(0));
        initfragment();
        readbook_viewpager = (ViewPager) findViewById(R.id.readbook_viewpager);
        // The pager shows the two ListViews from initfragment, starting on the catalog.
        readbook_viewpager.setAdapter(new HeroPagerAdapter(pageslist));
        readbook_viewpager.setCurrentItem(0);
        readbook_viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Re-reads the preference inverted each time, so tab colors match the mode even
                // after a switch.
                isNight = !SharedPreferencesUtil.getInstance().getBoolean("isNight", false);
                Log.i("onPageSelected", "" + isNight);
                // Marks the header child at the selected index as selected; page 0 turns the
                // catalog title blue with its underline, page 1 does the same for the bookmark
                // title.
                for (int i = 0; i < pageslist.size(); i++) {
                    base_data_rg.getChildAt(i).setSelected((i == position));
                    if (position == 0) {
                        base_data_work.setTextColor(getResources().getColor(R.color.tv_text_blue));
                        base_data_talk.setTextColor(ContextCompat.getColor(mContext, isNight ? R.color.tv_text_deep : R.color.tv_normal));
                        base_data_work_line.setVisibility(View.VISIBLE);
                        base_data_talk_line.setVisibility(View.INVISIBLE);
                    } else {
                        if (position == 1) {
                            base_data_talk.setTextColor(getResources().getColor(R.color.tv_text_blue));
                            base_data_work.setTextColor(ContextCompat.getColor(mContext, isNight ? R.color.tv_text_deep : R.color.tv_normal));
                            base_data_talk_line.setVisibility(View.VISIBLE);
                            base_data_work_line.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void initfragment() {
        // Page order sets the tab indices: the catalog list is added first (index 0) and the
        // bookmark list second (index 1).
        pageslist = new Vector<>();
        if (listview1 == null) {
            listview1 = new ListView(mContext);
        }
        if (listview2 == null) {
            listview2 = new ListView(mContext);
        }
        pageslist.add(listview1);
        pageslist.add(listview2);
        listview1.setDivider(null);
        listview1.setHorizontalScrollBarEnabled(true);
        listview1.setVerticalScrollBarEnabled(true);
        listview2.setDivider(null);
        listview2.setHorizontalScrollBarEnabled(true);
        listview2.setVerticalScrollBarEnabled(true);
        //更新书签
        if (bookMarks == null) {
            // Bookmarks load once; updateMark later replaces both the list and the adapter.
            bookMarks = SettingManager.getInstance().getBookMarks(book_id + "");
        }
        bookMarkAdapter = new BookMarkAdapter(mContext, bookMarks, book_id);
        listview2.setAdapter(bookMarkAdapter);
        bookMarkAdapter.setOnDelListener(new onSwipeListener() {
            @Override
            public void onDel(int pos) {
                bookMarks.remove(pos);
                bookMarkAdapter.notifyDataSetChanged();
            }

            @Override
            public void onTop(int pos) {

            }
        });
        bookMarkAdapter.setMyItemClickListener(new MyItemClickListener() {
            @Override
            public void onclick(int position) {
                BookMark item = bookMarkAdapter.getItem(position);
                if (item != null) {
                    mPageWidget.setPosition(new int[]{item.chapter, item.startPos, item.endPos});
                    mRlBookReadRoot.closeDrawer(left_mune);
                    if (havemune) {
                        muneout();
                    }
                } else {
                    ToastUtils.showSingleToast("书签无效");
                }
            }
        });
        // Built here with the list that has just arrived; ReadListener builds one itself if a
        // chapter change comes first.
        if (catalogBookAdapter == null) {
            catalogBookAdapter = new CatalogBookAdapterTest(mContext, chapterResinfo, canreadlist);
        }
        listview1.setAdapter(catalogBookAdapter);
        catalogBookAdapter.setMyItemClickListener(new MyItemClickListener() {
            @Override
            public void onclick(int position) {
                // Clearing the gate lets the next showChapterRead move the widget to the tapped
                // chapter.
                startRead = false;
                // A negative position jumps to the first chapter and highlights it.
                if (position < 0) {
                    mPageWidget.jumpToChapter(0);
                    catalogBookAdapter.setCurrentChapter(0);
                } else {
                    Log.i("catalogBookAdapter", "" + position);
                    currentChapter = position;
                    // The catalog adapter is given the position plus one.
                    catalogBookAdapter.setCurrentChapter(position + 1);
                    if (currentChapter >= chapterResinfo.size()) {
                        currentChapter = chapterResinfo.size();
                    }
                    ChapterLIstRes.InfoBean infoBean = chapterResinfo.get(currentChapter);
                    // startchapterid must be set to the tapped chapter's server id before
                    // getnewchapter, which reads it to build the request.
                    startchapterid = infoBean.getId();
                    // An uncached chapter is fetched and then opened with its content; a cached
                    // one is opened by index at once.
                    boolean fromSD = isfromSD(currentChapter);
                    if (!fromSD) {
                        getnewchapter(new onChapterSelectLs() {
                            @Override
                            public void onselect(BookMixATocTest.InfoBean.ChaptersBean chaptersBean) {
                                String link = chaptersBean.getChaptercontent();
                                String title = chaptersBean.getChaptername();
                                ChapterRead.Chapter data = new ChapterRead.Chapter(title, link);
                                showChapterRead(data, currentChapter);
                            }

                            @Override
                            public void onError(String ex) {
                                ToastUtils.showSingleToast("章节获取失败，请检测网络后重试");
                            }
                        });

                    } else {
                        if (currentChapter >= chapterResinfo.size()) {
                            currentChapter = chapterResinfo.size() - 2;
                        }
                        mPageWidget.jumpToChapter(currentChapter);
                    }
                }
                // Whatever the outcome, the menus are hidden, the catalog scrolls to the tapped
                // row and the drawer closes.
                if (havemune) {
                    muneout();
                }
                listview1.smoothScrollToPosition(position);
                mRlBookReadRoot.closeDrawer(left_mune);
                catalogBookAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initreward() {
        // Each coin amount becomes one grid item whose text is the number, for example "6".
        List<Basebean> integers = new ArrayList<>();
        for (int i = 0; i < coins.length; i++) {
            Basebean basebean = new Basebean();
            basebean.setText(coins[i] + "");
            integers.add(basebean);
        }
        ImageView iv_readbook_reward = (ImageView) findViewById(R.id.iv_readbook_reward);
        iv_readbook_reward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rewards are allowed only when userType is 3 or 0; any other value shows a toast
                // and no popup.
                if (userType == 3 || userType == 0) {
                    // The popup object is shared with the comment popup and gets a new content
                    // view on every open.
                    if (basePopupWindow == null) {
                        basePopupWindow = new BasePopupWindow(mContext);
                    }
                    if (mRlBookReadRoot == null) {
                        mRlBookReadRoot = (DrawerLayout) findViewById(R.id.mRlBookReadRoot);
                    }
                    View popup = getLayoutInflater().inflate(R.layout.popupwindow_reward, null);
                    basePopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                    basePopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                    basePopupWindow.setAnimationStyle(1);
                    basePopupWindow.setBackgroundDrawable(new BitmapDrawable());
                    basePopupWindow.setFocusable(true);
                    basePopupWindow.setOutsideTouchable(true);
                    basePopupWindow.setContentView(popup);
                    basePopupWindow.showAtLocation(mRlBookReadRoot, Gravity.BOTTOM, 0, 0);
                    tv_popup_balance_count = (TextView) popup.findViewById(R.id.tv_popup_balance_count);
                    LinearLayout lin_readbook_reward = (LinearLayout) popup.findViewById(R.id.lin_readbook_reward);
                    pop_reward_select = (MYXRecyclerContentLayout) popup.findViewById(R.id.pop_reward_select);
                    XRecyclerView recyclerView = pop_reward_select.getRecyclerView();
                    // The amounts are shown three per row; the loading view stays until getMyCoin
                    // calls showContent.
                    recyclerView.gridLayoutManager(mContext, 3);
                    View loadingview = View.inflate(mContext, R.layout.view_loading, null);
                    pop_reward_select.loadingView(loadingview);
                    pop_reward_select.showLoading();
                    // Must come after tv_popup_balance_count and pop_reward_select are assigned
                    // above, because its callback writes to both.
                    getMyCoin();
                    final PopReChargeAdapter popReChargeAdapter = new PopReChargeAdapter(mContext);
                    recyclerView.setAdapter(popReChargeAdapter);
                    popReChargeAdapter.setData(integers);
                    popReChargeAdapter.setRecItemClick(new RecyclerItemCallback<Basebean, BaseViewHolder>() {
                        @Override
                        public void onItemClick(int position, Basebean model, int tag, BaseViewHolder holder) {
                            super.onItemClick(position, model, tag, holder);
                            int selectposition = position;
                            // The tapped amount becomes rmb and its cell is marked selected;
                            // nothing is paid until the reward button is pressed.
                            rmb = model.getText();
                            popReChargeAdapter.setselectposition(selectposition);
                            popReChargeAdapter.notifyDataSetChanged();
                        }
                    });
                    lin_readbook_reward.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            basePopupWindow.dismiss();
                            rewardbook();
                        }
                    });
                } else {
                    ToastUtils.showSingleToast("该作者不是签约作家，不能打赏");
                }

            }
        });
    }

    private void rewardbook() {
        // The amount is multiplied by 100 and compared with the balance. Example: rmb "6" gives
        // 600.0; a balance of 500 leaves -100 and shows the top-up popup, while a balance of 1000
        // sends 600.0 to the server.
        double v = Integer.parseInt(rmb) * 100.0;
        double getbale = usersinfoPoint - v;
        if (getbale >= 0) {
            PayManager.rewardbook(book_id, v, new IHttpCallBack<BaseRes>() {
                @Override
                public void onSuccess(BaseRes baseRes) {
                    if (baseRes == null) {
                        ToastUtils.showSingleToast("网络连接失败！错误代码：-1");
                    } else {
                        if (baseRes.getStatus() > 0) {
                            CountEvent cEvent = new CountEvent("打赏");
                            cEvent.addKeyValue("打赏成功", "阅读界面");
                            JAnalyticsInterface.onEvent(mContext, cEvent);
                            ToastAdd.createToastConfig(0).ToastShow(mContext, null, "打赏成功", 0);
                        } else {
                            ToastUtils.showSingleToast(baseRes.getStatus_msg());
                        }
                    }

                }

                @Override
                public void onError(Throwable ex) {
                    ToastUtils.showSingleToast("网络错误");
                }
            });
        } else {
            showerrorpop();
        }

    }

    private void showerrorpop() {
        // Replaces the shared popup with a new one, since the reward popup was dismissed before
        // rewardbook ran.
        if (basePopupWindow != null) {
            basePopupWindow = null;
        }
        basePopupWindow = new BasePopupWindow(mContext);
        if (mRlBookReadRoot == null) {
            mRlBookReadRoot = (DrawerLayout) findViewById(R.id.mRlBookReadRoot);
        }
        View popup = getLayoutInflater().inflate(R.layout.error_shopping, null);
        basePopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        basePopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        basePopupWindow.setAnimationStyle(0);
        basePopupWindow.setBackgroundDrawable(new BitmapDrawable());
        basePopupWindow.setFocusable(true);
        basePopupWindow.setOutsideTouchable(true);
        basePopupWindow.setContentView(popup);
        // Dims the screen behind the popup to half alpha.
        basePopupWindow.setmShowAlpha(0.5f);
        basePopupWindow.showAtLocation(mRlBookReadRoot, Gravity.BOTTOM, 0, 0);
        ((TextView) popup.findViewById(R.id.tv_error)).setText("您的六迹币不足");
        ((TextView) popup.findViewById(R.id.tv_gotopay)).setText("去充值");
        RelativeLayout fl_feedback_upload = (RelativeLayout) popup.findViewById(R.id.fl_feedback_upload);
        // The top-up button opens the coin screen and closes this popup.
        fl_feedback_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, SelvenixCoinActivity.class);
                startActivity(intent);
                basePopupWindow.dismiss();
            }
        });
    }

    public void getMyCoin() {
        try {
            // NO_CACHE makes the balance come from the server each time, since it decides whether
            // a reward can be paid.
            MyManager.getuserbaseinfo(false, CacheMode.NO_CACHE, userid, new IHttpCallBack<FriendsRes>() {
                @Override
                public void onSuccess(FriendsRes friendsRes) {
                    if (friendsRes == null) {
                        ToastUtils.showSingleToast("网络连接失败！错误代码：-1");
                    } else {
                        if (friendsRes.getStatus() > 0) {
                            FriendsRes.UsersinfoBean usersinfo = friendsRes.getUsersinfo();
                            // The balance is stored for rewardbook, shown in the popup, and the
                            // loading view is replaced with the amounts.
                            usersinfoPoint = usersinfo.getLiuJMoney();
                            tv_popup_balance_count.setText(usersinfoPoint + "");
                            pop_reward_select.showContent();
                        } else {
                            ToastUtils.showSingleToast("网络错误");
                        }
                    }
                }

                @Override
                public void onError(Throwable ex) {
                    // On failure the amounts are still shown, and usersinfoPoint keeps its earlier
                    // value, which is 0 if never loaded.
                    pop_reward_select.showContent();
                    ToastUtils.showSingleToast("网络错误");
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void initcoment() {
        LinearLayout lin_drawer_book_com = (LinearLayout) findViewById(R.id.lin_drawer_book_com);
        lin_drawer_book_com.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the comment list for this book, passing the id as "bookid".
                Intent intent = new Intent(mContext, BookReplayActivity.class);
                intent.putExtra("bookid", book_id);
                startActivity(intent);
            }
        });
        ImageView iv_readbook_write = (ImageView) findViewById(R.id.iv_readbook_write);
        iv_readbook_write.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showreplaypop();
            }
        });

    }

    private void showreplaypop() {
        // Shares the popup object with the reward popup, so the comment box replaces whatever that
        // popup showed.
        if (basePopupWindow == null) {
            basePopupWindow = new BasePopupWindow(mContext);
        }
        View popup = getLayoutInflater().inflate(R.layout.popup_write_replay, null);
        basePopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        basePopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        basePopupWindow.setAnimationStyle(1);
        basePopupWindow.setBackgroundDrawable(new BitmapDrawable());
        basePopupWindow.setFocusable(true);
        basePopupWindow.setOutsideTouchable(true);
        basePopupWindow.setContentView(popup);
        basePopupWindow.showAtLocation(mRlBookReadRoot, Gravity.BOTTOM, 0, 0);
        final EditText et_bookdetail_write_comment = (EditText) popup.findViewById(R.id.et_bookdetail_write_comment);
        et_bookdetail_write_comment.setFocusable(true);
        et_bookdetail_write_comment.setFocusableInTouchMode(true);
        // Focusing the field and toggling the soft input brings the keyboard up with the popup.
        et_bookdetail_write_comment.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        TextView tv_bookdetail_cancle = (TextView) popup.findViewById(R.id.tv_bookdetail_cancle);
        tv_bookdetail_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                basePopupWindow.dismiss();
            }
        });
        ImageView iv_book_detail_send = (ImageView) popup.findViewById(R.id.iv_book_detail_send);
        iv_book_detail_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup closes before the text is checked; blank or whitespace-only input
                // shows a toast and sends nothing.
                basePopupWindow.dismiss();
                String input_content = et_bookdetail_write_comment.getText().toString().trim();
                if (input_content != null && !input_content.equals("")) {
                    sendComment(input_content);
                } else {
                    ToastUtils.showSingleToast("请填写内容");
                }
            }
        });
    }

    private void sendComment(String input_content) {
        // Posts the comment for this book with 0 as the second argument; a positive status shows a
        // success toast, any other shows the server's message.
        BookManager.commentbook(book_id, 0, input_content, new IHttpCallBack<BaseRes>() {
            @Override
            public void onSuccess(BaseRes baseRes) {
                if (baseRes == null) {
                    ToastUtils.showSingleToast("网络连接失败，错误代码-1");
                } else {
                    int status = baseRes.getStatus();
                    if (status > 0) {
                        ToastAdd.createToastConfig(0).ToastShow(mContext, null, "评论成功", 0);
                    } else {
                        ToastUtils.showSingleToast(baseRes.getStatus_msg());
                    }
                }
            }

            @Override
            public void onError(Throwable ex) {
                ToastUtils.showSingleToast("网络错误");
            }
        });
    }

    private void setting() {
        LinearLayout lin_drawer_book_setting = (LinearLayout) findViewById(R.id.lin_drawer_book_setting);
        lin_drawer_book_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap toggles the settings panel. Opening it clears its click listener and
                // binds the flip-style choices again.
                if (!settingin) {
                    settingin = true;
                    rel_read_back_mune_bottom_book_setting.setVisibility(View.VISIBLE);
                    // Setting a null listener still leaves the view clickable in Android, so taps
                    // on the panel are consumed instead of reaching the page below.
                    rel_read_back_mune_bottom_book_setting.setOnClickListener(null);
                    setflipstyle();
                } else {
                    settingin = false;
                    rel_read_back_mune_bottom_book_setting.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initnight() {
        LinearLayout lin_drawer_book_theme = (LinearLayout) findViewById(R.id.lin_drawer_book_theme);
        // Inverted like the other reads, so the menu colors below use day colors when isNight is
        // false.
        isNight = !SharedPreferencesUtil.getInstance().getBoolean("isNight", false);
        tv_drawer_book_com = (TextView) findViewById(R.id.tv_drawer_book_com);
        rel_read_back_mune_top_book = (RelativeLayout) findViewById(R.id.rel_read_back_mune_top_book);
        lin_read_book_mune = (LinearLayout) findViewById(R.id.lin_read_book_mune);
        view_layoutmenu_line = findViewById(R.id.view_layoutmenu_line);
        iv_readbook_night = (ImageView) findViewById(R.id.iv_readbook_night);
        tv_readbook_night = (TextView) findViewById(R.id.tv_readbook_night);
        tv_bottom_menu_backchapter = (TextView) findViewById(R.id.tv_bottom_menu_backchapter);
        tv_bottom_menu_nextchapter = (TextView) findViewById(R.id.tv_bottom_menu_nextchapter);
        tv_bottom_menu_simulation = (TextView) findViewById(R.id.tv_bottom_menu_simulation);
        tv_bottom_menu_smoothness = (TextView) findViewById(R.id.tv_bottom_menu_smoothness);
        tv_bottom_menu_catalog = (TextView) findViewById(R.id.tv_bottom_menu_catalog);
        tv_bottom_menu_setting = (TextView) findViewById(R.id.tv_bottom_menu_setting);
        tv_bottom_menu_comment = (TextView) findViewById(R.id.tv_bottom_menu_comment);
        lin_menu_rootlayout = (LinearLayout) findViewById(R.id.lin_menu_rootlayout);
        lin_readbook_textfont = (LinearLayout) findViewById(R.id.lin_readbook_textfont);
        lin_readbook_chapter = (LinearLayout) findViewById(R.id.lin_readbook_chapter);
        lin_readbook_fitstyle = (LinearLayout) findViewById(R.id.lin_readbook_fitstyle);
        view_readbook_textfont = findViewById(R.id.view_readbook_textfont);
        view_readbook_chapter = findViewById(R.id.view_readbook_chapter);
        view_readbook_fitstyle = findViewById(R.id.view_readbook_fitstyle);
        tv_bottom_menu_backchapter.setTextColor(ContextCompat.getColor(mContext, !isNight ? R.color.tv_normal : R.color.tv_text_deep));
        tv_bottom_menu_nextchapter.setTextColor(ContextCompat.getColor(mContext, !isNight ? R.color.tv_normal : R.color.tv_text_deep));
        tv_bottom_menu_simulation.setTextColor(ContextCompat.getColor(mContext, !isNight ? R.color.tv_normal : R.color.tv_text_deep));
        tv_bottom_menu_smoothness.setTextColor(ContextCompat.getColor(mContext, !isNight ? R.color.tv_normal : R.color.tv_text_deep));
        tv_bottom_menu_catalog.setTextColor(ContextCompat.getColor(mContext, !isNight ? R.color.tv_normal : R.color.tv_text_blue));
        tv_bottom_menu_setting.setTextColor(ContextCompat.getColor(mContext, !isNight ? R.color.tv_normal : R.color.tv_text_blue));
        tv_bottom_menu_comment.setTextColor(ContextCompat.getColor(mContext, !isNight ? R.color.tv_normal : R.color.tv_text_blue));
        tv_readbook_night.setTextColor(ContextCompat.getColor(mContext, isNight ? R.color.tv_text_blue : R.color.tv_normal));
        rel_read_back_mune_top_book.setBackgroundColor(ContextCompat.getColor(mContext, isNight ? R.color.white : R.color.content_night));
        lin_read_book_mune.setBackgroundColor(ContextCompat.getColor(mContext, isNight ? R.color.white : R.color.content_night));
        lin_menu_rootlayout.setBackgroundColor(ContextCompat.getColor(mContext, isNight ? R.color.white : R.color.content_night));
        view_layoutmenu_line.setBackgroundColor(ContextCompat.getColor(mContext, !isNight ? R.color.line_nighttime : R.color.line_gray));
        lin_readbook_textfont.setBackground(ContextCompat.getDrawable(mContext, !isNight ? R.drawable.text_stroke_readbook_night : R.drawable.text_stroke_readbook));
        lin_readbook_chapter.setBackground(ContextCompat.getDrawable(mContext, !isNight ? R.drawable.text_stroke_readbook_night : R.drawable.text_stroke_readbook));
        lin_readbook_fitstyle.setBackground(ContextCompat.getDrawable(mContext, !isNight ? R.drawable.text_stroke_readbook_night : R.drawable.text_stroke_readbook));

        view_readbook_textfont.setBackgroundColor(ContextCompat.getColor(mContext, !isNight ? R.color.line_nighttime : R.color.line_gray));
        view_readbook_chapter.setBackgroundColor(ContextCompat.getColor(mContext, !isNight ? R.color.line_nighttime : R.color.line_gray));
        view_readbook_fitstyle.setBackgroundColor(ContextCompat.getColor(mContext, isNight ? R.color.line_gray : R.color.line_nighttime));

        // The label offers the other mode: with isNight true (day stored) the night icon and night
        // label are shown.
        if (isNight) {
            iv_readbook_night.setImageResource(R.drawable.night_zj);
            tv_readbook_night.setText("夜间模式");
        } else {
            iv_readbook_night.setImageResource(R.drawable.daytime_yd);
            tv_readbook_night.setText("日间模式");
        }
        // Counts below 1000 show as the number; 1000 or more show as "999+".
        if (commentCount < 1000) {
            tv_drawer_book_com.setText(commentCount + "");

        } else {
            if (commentCount == 0) {
                tv_drawer_book_com.setVisibility(View.GONE);
            } else {
                tv_drawer_book_com.setText("999+");
            }

        }
        lin_drawer_book_theme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The inverted read makes isNight the mode being switched to. Example: stored day
                // gives isNight true, so the label changes to offer day mode and changedMode(true,
                // -1) saves night.
                isNight = !SharedPreferencesUtil.getInstance().getBoolean("isNight", false);
                if (!isNight) {
                    iv_readbook_night.setImageResource(R.drawable.night_zj);
                    tv_readbook_night.setText("夜间模式");

                } else {
                    iv_readbook_night.setImageResource(R.drawable.daytime_yd);
                    tv_readbook_night.setText("日间模式");
                }
                changedMode(isNight, -1);

            }
        });
    }

    private void nextchapter() {
        RelativeLayout rel_read_book_backchapter = (RelativeLayout) findViewById(R.id.rel_read_book_backchapter);
        RelativeLayout rel_read_book_nextchapter = (RelativeLayout) findViewById(R.id.rel_read_book_nextchapter);
        rel_read_book_backchapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Moves to the previous index only when it exists; at chapter 0 a toast says this
                // is the first chapter.
                int preChapter = currentChapter - 1;
                if (preChapter < 0) {
                    ToastUtils.showToast("这已经是第一章了");
                } else {
                    mPageWidget.jumpToChapter(currentChapter - 1);
                }
            }
        });
        rel_read_book_nextchapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: 10 chapters and current index 9 gives 10, past the last index 9, so a
                // toast says this is the last chapter instead of jumping.
                int size = chapterResinfo.size();
                int tmp = currentChapter + 1;
                if (tmp > size - 1) {
                    ToastUtils.showToast("这已经是最后一章了");
                } else {
                    mPageWidget.jumpToChapter(currentChapter + 1);
                }
            }
        });
    }

    private void setScreenLight() {
        seekbarLightness = (SeekBar) findViewById(R.id.reading_activity_seek_bar_light);
        // The bar and screen are set from the saved brightness before the listener is attached.
        getseekbarLightness();
        ImageView tv_read_book_shadow = (ImageView) findViewById(R.id.tv_read_book_shadow);
        ImageView tv_read_book_light = (ImageView) findViewById(R.id.tv_read_book_light);
        tv_read_book_shadow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                brightnessMinus();
            }
        });
        tv_read_book_light.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                brightnessPlus();
            }
        });
        seekbarLightness.setOnSeekBarChangeListener(new SeekBarChangeListener());
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Only logs the focus change after the default handling.
        com.crm.rhutils.utils.LogUtils.d(TAG, "onWindowFocusChanged: ");
    }

    private void initsetTextFont() {
        RelativeLayout rel_read_book_increase = (RelativeLayout) findViewById(R.id.rel_read_book_increase);
        RelativeLayout rel_read_book_decrease = (RelativeLayout) findViewById(R.id.rel_read_book_decrease);
        rel_read_book_increase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap changes the stored size by 5 before calcFontSize clamps it.
                int fontSizePx = SettingManager.getInstance().getReadFontSize();
                fontSizePx += 5;
                calcFontSize(fontSizePx);
            }
        });

        rel_read_book_decrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int fontSizePx = SettingManager.getInstance().getReadFontSize();
                fontSizePx -= 5;
                calcFontSize(fontSizePx);
            }
        });

    }

    private void setThemeColor() {
        GridView cprecycler_pop_munebottom = (GridView) findViewById(R.id.cprecycler_pop_munebottom);
        cprecycler_pop_munebottom.setAdapter(backColorAdapter);
        cprecycler_pop_munebottom.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The last theme in the grid is the night theme. Example with 7 themes: positions
                // 0 to 5 switch to day with that theme, and position 6 switches to night.
                if (position < themes.size() - 1) {
                    changedMode(false, position);
                } else {
                    changedMode(true, position);
                }
                // The adapter is told which cell to mark after the mode change.
                backColorAdapter.setThemeCheck(position);
            }
        });
    }


    /**
     * flipStyle 0 is the simulation flip and 1 the smooth flip. The value saved under "flipStyle" is
     * read in initset and passed to the widget when it is built.
     */
    private void setflipstyle() {
        flipStyle = SharedPreferencesUtil.getInstance().getInt("flipStyle", 0);
        RelativeLayout rel_readbook_setting_simulation = (RelativeLayout) findViewById(R.id.rel_readbook_setting_simulation);
        RelativeLayout rel_readbook_setting_smoothness = (RelativeLayout) findViewById(R.id.rel_readbook_setting_smoothness);
        final ImageView iv_readbook_setting_turning_simulation = (ImageView) findViewById(R.id.iv_readbook_setting_turning_simulation);
        final ImageView iv_readbook_setting_turning_smoothness = (ImageView) findViewById(R.id.iv_readbook_setting_turning_smoothness);
        if (flipStyle == 0) {
            iv_readbook_setting_turning_simulation.setVisibility(View.VISIBLE);
            iv_readbook_setting_turning_smoothness.setVisibility(View.GONE);
        } else {
            iv_readbook_setting_turning_smoothness.setVisibility(View.VISIBLE);
            iv_readbook_setting_turning_simulation.setVisibility(View.GONE);
        }
        rel_readbook_setting_simulation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Changes the widget's animation at once and saves the choice, so the next screen
                // reads it in initset.
                mPageWidget.setPageAnimation(0);
                SharedPreferencesUtil.getInstance().putInt("flipStyle", 0);
                iv_readbook_setting_turning_simulation.setVisibility(View.VISIBLE);
                iv_readbook_setting_turning_smoothness.setVisibility(View.GONE);
            }
        });
        rel_readbook_setting_smoothness.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPageWidget.setPageAnimation(1);
                SharedPreferencesUtil.getInstance().putInt("flipStyle", 1);
                iv_readbook_setting_turning_smoothness.setVisibility(View.VISIBLE);
                iv_readbook_setting_turning_simulation.setVisibility(View.GONE);
            }
        });

    }

    private void changedMode(boolean isNight, int position) {
        // Saves the real night flag and sets the app-wide AppCompat night mode to match.
        SharedPreferencesUtil.getInstance().putBoolean("isNight", isNight);
        AppCompatDelegate.setDefaultNightMode(isNight ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
        // A grid tap passes its position as the theme; the night toggle passes -1 and reuses the
        // saved theme.
        if (position >= 0) {
            curTheme = position;
        } else {
            curTheme = SettingManager.getInstance().getReadTheme();
        }
        bookMarkAdapter.notifyDataSetChanged();
        catalogBookAdapter.notifyDataSetChanged();
        // In night mode the widget gets theme 6; otherwise it gets curTheme. Text and author
        // colours follow the same flag.
        mPageWidget.setTheme(isNight ? 6 : curTheme);
        mPageWidget.setTextColor(ContextCompat.getColor(mContext, isNight ? R.color.chapter_content_night : R.color.chapter_content_day),
                ContextCompat.getColor(mContext, isNight ? R.color.chapter_title_night : R.color.chapter_title_day));
        mPageWidget.setwriterColor(ContextCompat.getColor(mContext, isNight ? R.color.writer_content_night : R.color.writer_content_day));
        tv_bottom_menu_backchapter.setTextColor(ContextCompat.getColor(mContext, isNight ? R.color.tv_normal : R.color.tv_text_deep));
        tv_bottom_menu_nextchapter.setTextColor(ContextCompat.getColor(mContext, isNight ? R.color.tv_normal : R.color.tv_text_deep));
        tv_bottom_menu_simulation.setTextColor(ContextCompat.getColor(mContext, isNight ? R.color.tv_normal : R.color.tv_text_deep));
        tv_bottom_menu_smoothness.setTextColor(ContextCompat.getColor(mContext, isNight ? R.color.tv_normal : R.color.tv_text_deep));
        // The tab titles are recolored based on which drawer page is showing, with the active one
        // blue.
        int currentItem = readbook_viewpager.getCurrentItem();
        if (currentItem == 0) {
            base_data_work.setTextColor(getResources().getColor(R.color.tv_text_blue));
            base_data_talk.setTextColor(ContextCompat.getColor(mContext, isNight ? R.color.tv_normal : R.color.tv_text_deep));
        } else {
            base_data_talk.setTextColor(getResources().getColor(R.color.tv_text_blue));
            base_data_work.setTextColor(ContextCompat.getColor(mContext, isNight ? R.color.tv_normal : R.color.tv_text_deep));
        }
        tv_bottom_menu_catalog.setTextColor(ContextCompat.getColor(mContext, isNight ? R.color.tv_normal : R.color.tv_text_blue));
        tv_bottom_menu_setting.setTextColor(ContextCompat.getColor(mContext, isNight ? R.color.tv_normal : R.color.tv_text_blue));
        tv_bottom_menu_comment.setTextColor(ContextCompat.getColor(mContext, isNight ? R.color.tv_normal : R.color.tv_text_blue));
        tv_readbook_night.setTextColor(ContextCompat.getColor(mContext, !isNight ? R.color.tv_text_blue : R.color.tv_normal));
        rel_read_back_mune_top_book.setBackgroundColor(ContextCompat.getColor(mContext, isNight ? R.color.content_night : R.color.white));
        lin_read_book_mune.setBackgroundColor(ContextCompat.getColor(mContext, isNight ? R.color.content_night : R.color.white));
        lin_menu_rootlayout.setBackgroundColor(ContextCompat.getColor(mContext, isNight ? R.color.content_night : R.color.white));
        view_layoutmenu_line.setBackgroundColor(ContextCompat.getColor(mContext, isNight ? R.color.line_nighttime : R.color.line_gray));
        lin_readbook_textfont.setBackground(ContextCompat.getDrawable(mContext, isNight ? R.drawable.text_stroke_readbook_night : R.drawable.text_stroke_readbook));
        lin_readbook_chapter.setBackground(ContextCompat.getDrawable(mContext, isNight ? R.drawable.text_stroke_readbook_night : R.drawable.text_stroke_readbook));
        lin_readbook_fitstyle.setBackground(ContextCompat.getDrawable(mContext, isNight ? R.drawable.text_stroke_readbook_night : R.drawable.text_stroke_readbook));
        view_readbook_textfont.setBackgroundColor(ContextCompat.getColor(mContext, isNight ? R.color.line_nighttime : R.color.line_gray));
        view_readbook_chapter.setBackgroundColor(ContextCompat.getColor(mContext, isNight ? R.color.line_nighttime : R.color.line_gray));
        view_readbook_fitstyle.setBackgroundColor(ContextCompat.getColor(mContext, isNight ? R.color.line_nighttime : R.color.line_gray));
        base_data_rg.setBackgroundColor(ContextCompat.getColor(mContext, !isNight ? R.color.white : R.color.content_night));
        // The root background is set again for the chosen theme.
        ThemeManager.setReaderTheme(curTheme, mRlBookReadRoot);
    }

    private void calcFontSize(int progress) {
        // Clamps to 30 through 90. Example: 88 + 5 = 93 becomes 90, and 32 - 5 = 27 becomes 30.
        if (progress < 30) {
            progress = 30;
        }
        if (progress > 90) {
            progress = 90;
        }
        if (progress >= 30 && progress <= 90)
            mPageWidget.setFontSize(progress);

    }

    public void getseekbarLightness() {
        // Restores the saved brightness on the bar and the window, then enables the bar.
        int brightness = SettingManager.getInstance().getReadBrightness();
        seekbarLightness.setProgress(brightness);
        ScreenUtils.setScreenBrightness(brightness, this);
        seekbarLightness.setEnabled(true);
    }


    public void brightnessPlus() {
        int brightness = SettingManager.getInstance().getReadBrightness();
        // Steps up by 2 while the value is below 99 and auto brightness is off, for example 98
        // becomes 100; the new value is shown, applied and saved.
        if (brightness < 99 && !SettingManager.getInstance().isAutoBrightness()) {
            brightness = brightness + 2;
            seekbarLightness.setProgress(brightness);
            ScreenUtils.setScreenBrightness(brightness, this);
            SettingManager.getInstance().saveReadBrightness(brightness);
        }
    }

    public void brightnessMinus() {
        int brightness = SettingManager.getInstance().getReadBrightness();
        // Steps down by 2 while the value is above 2 and auto brightness is off, for example 3
        // becomes 1.
        if (brightness > 2 && !SettingManager.getInstance().isAutoBrightness()) {
            brightness = brightness - 2;
            seekbarLightness.setProgress(brightness);
            ScreenUtils.setScreenBrightness(brightness, this);
            SettingManager.getInstance().saveReadBrightness(brightness);
        }
    }

    public float getpercent() {
        float percent;
        // Float division of the chapter index by the chapter count, for example index 25 of 100
        // gives 0.25; the last chapter never reaches 1.0.
        percent = (float) currentChapter / (float) chapterResinfo.size();
        Log.i("getpercent", "" + percent);
        return percent;
    }

    public class MyOnClickListener implements View.OnClickListener {
        /**
         * Pager page this header tab shows: 0 for the catalog, 1 for bookmarks.
         */
        private int index = 0;

        public MyOnClickListener(int i) {
            index = i;
        }

        public void onClick(View v) {
            readbook_viewpager.setCurrentItem(index);
        }

    }

    public String getsystime() {
        // A new formatter is made on each call; the result, such as "2020-01-31 08:05:09" in form,
        // is sent as the reading interval bound.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
        String systime = formatter.format(curDate);
        return systime;
    }

    public void getintnetdata() {
        Intent intent = getIntent();
        // Missing extras give 0, false or null; book_id 0 is then used in every request and key.
        commentCount = intent.getIntExtra("commentCount", 0);
        chapterid = intent.getIntExtra("chapterid", 0);
        book_id = intent.getIntExtra("book_id", 0);
        bookname = intent.getStringExtra("bookName");
        bookDesc = intent.getStringExtra("bookDesc");
        isSupport = intent.getIntExtra("IsSupport", 0);
        thumbsupNum = intent.getIntExtra("ThumbsupNum", 0);
        userType = intent.getIntExtra("userType", 0);
        fromactivity = intent.getStringExtra("fromactivity");
        isfromshelves = intent.getBooleanExtra("isfromshelves", false);
        String image = intent.getStringExtra("image");
        // The cover is bound into iv_test, the view the enter transition animates.
        imageUrl = Utils.getImageUrl(image);
        Utils.bindImage(mContext, imageUrl + "", iv_test, R.drawable.loading_h, R.drawable.loading_h);
        // When the transition controller exists, its enter transition is shown and rotateyopen
        // runs when it ends, scaling the cover away.
        TransitionController instance = TransitionController.getInstance();
        if (instance != null) {
            instance.setEnterListener(new TransitionCustomListener() {
                @Override
                public void onTransitionStart(Animator animator) {

                }

                @Override
                public void onTransitionEnd(Animator animator) {
                    rotateyopen();

                }

                @Override
                public void onTransitionCancel(Animator animator) {

                }
            });
            instance.show(this, intent);
        }
    }


    public void getnewchapter(final onChapterSelectLs chapterSelectLs) {
        // Clears both flags so this fetch uses the first-request argument and a failure counts as
        // not yet succeeded.
        iscache = false;
        isshowerror = false;
        Utils.showloading(mContext, "加载中", R.drawable.frame2, isdestroy);
        try {
            // Requests one chapter of content starting at the current startchapterid, read when
            // this call is made.
            DiscoverManager.getchapterlistnew(iscache ? false : true, iscache ? CacheMode.FIRST_CACHE_THEN_REQUEST : CacheMode.FIRST_CACHE_THEN_REQUEST, book_id, startchapterid, 1,
                    new IHttpCallBack<BookMixATocTest>() {
                        @Override
                        public void onSuccess(BookMixATocTest bookMixAToc) {
                            Utils.closeloading();
                            iscache = true;
                            isshowerror = true;
                            Utils.closeloading();
                            int status = bookMixAToc.getStatus();
                            if (status > 0) {
                                if (bookMixAToc.getInfo() == null) {
                                    chapterSelectLs.onError("网络错误");
                                    ToastUtils.showSingleToast("网络错误");
                                } else {
                                    chaptersBeen = bookMixAToc.getInfo().getChapters();
                                    BookMixATocTest.InfoBean.ChaptersBean chaptersBean = chaptersBeen.get(0);
                                    // The caller is told only when the first returned bean has the
                                    // requested id; otherwise neither onselect nor onError is
                                    // called.
                                    if (chaptersBean.getChapterid() == startchapterid) {
                                        chapterSelectLs.onselect(chaptersBean);
                                    }
                                    // The chapter is written to the cache only when it is not
                                    // already among the collected beans.
                                    if (chapters != null) {
                                        if (!chapters.contains(chaptersBeen.get(0))) {
                                            saveNewBooksData();
                                        }
                                    }
                                }

                            } else {
                                ToastUtils.showSingleToast(bookMixAToc.getStatus_msg());
                            }
                        }

                        @Override
                        public void onError(Throwable ex) {
                            Utils.closeloading();
                            ToastUtils.showSingleToast("网络错误");
                            // The caller gets the exception's text after the toast.
                            chapterSelectLs.onError(ex.toString());
                        }
                    });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public Boolean isfromSD(int position) {
        if (position >= chapterResinfo.size()) {
            position = chapterResinfo.size();
        }
        // A chapter counts as cached when CacheManager returns a file for its name under this book
        // id.
        ChapterLIstRes.InfoBean infoBean = chapterResinfo.get(position);
        String chapterName = infoBean.getChapterName();
        String file1 = CacheManager.getInstance().getChapterFileByChapterName(book_id + "", chapterName);
        if (file1 == null) {
            return false;
        } else {
            return true;
        }
    }

    private class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            switch (seekBar.getId()) {
                case R.id.reading_activity_seek_bar_light:
                    // Only drags by the user change and save brightness, and only when auto
                    // brightness is off; setProgress calls from the plus/minus buttons arrive with
                    // fromUser false.
                    if (fromUser && !SettingManager.getInstance().isAutoBrightness()) {
                        ScreenUtils.setScreenBrightness(progress, ReadBookActivity.this);
                        SettingManager.getInstance().saveReadBrightness(progress);
                    }
                    break;
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    private class ReadListener implements OnReadStateChangeListener {
        @Override
        public void onChapterChanged(int chapter) {
            // The widget reports each new chapter index; the catalog highlight follows it, with a
            // negative index shown as the first row.
            currentChapter = chapter;
            if (catalogBookAdapter == null) {
                catalogBookAdapter = new CatalogBookAdapterTest(mContext, chapterResinfo, canreadlist);
            }
            if (currentChapter < 0) {
                catalogBookAdapter.setCurrentChapter(0);

            } else {
                catalogBookAdapter.setCurrentChapter(currentChapter);
            }
            catalogBookAdapter.notifyDataSetChanged();
            // Reading progress is uploaded on each chapter change only for books opened from the
            // shelf.
            if (isfromshelves) {
                updatashelves();
            }
            // Prefetches the window from one before to three after the current chapter, skipping
            // the current one and indices past the end. Example: chapter 5 checks 4, 6, 7 and 8.
            // Chapter 0 prefetches nothing.
            if (chapter > 0)
                for (int i = chapter - 1; i <= chapter + 3; i++) {
                    if (i < chapterResinfo.size()) {
                        ChapterLIstRes.InfoBean infoBean = chapterResinfo.get(i);
                        String chapterName = infoBean.getChapterName();
                        LogUtils.i("onChapterChanged:" + i);
                        // startchapterid is set for each index before getnewchapter, which reads
                        // it at call time, so each request asks for that index's id; after the
                        // loop it holds the id of the last index in range.
                        startchapterid = infoBean.getId();
                        if (i >= 0 && i != chapter) {
                            String file1 = CacheManager.getInstance().getChapterFileByChapterName(book_id + "", chapterName);
                            if (file1 == null) {
                                getnewchapter(new onChapterSelectLs() {
                                    @Override
                                    public void onselect(BookMixATocTest.InfoBean.ChaptersBean chaptersBean) {

                                    }

                                    @Override
                                    public void onError(String ex) {
                                        Log.i("getnewchapter", "onError");
                                    }
                                });
                            }
                        }
                    }
                }
        }

        @Override
        public void onPageChanged(int chapter, int page) {

            // Page changes are only logged.
            LogUtils.i("onPageChanged:" + chapter + "-" + page);
        }

        @Override
        public void onLoadChapterFailure(int chapter) {
            LogUtils.i("onLoadChapterFailure:" + chapter);
            // Reopens the gate and asks the widget to load the same chapter again, with a toast
            // about the network.
            startRead = false;
            mPageWidget.jumpToChapter(chapter);
            ToastUtils.showSingleToast("获取章节失败，请检查您的网络");
        }

        @Override
        public void onCenterClick() {
            LogUtils.i("onCenterClick");
            // A tap in the middle of the page shows or hides the menus.
            changeActionState();
        }

        @Override
        public void onFlip() {
            // Turning a page hides the menus if they are showing.
            if (havemune) {
                muneout();
            }
        }

        @Override
        public void onPayChapter(int chapterId) {
            Log.i("onPayChapter", "" + canreadlist.contains(chapterId));
            // The catalog adapter is told which chapter id the widget reports as a paid chapter.
            catalogBookAdapter.setPaychapter(chapterId);
        }

    }


    private TextView tv_drawer_book_com;
    private RelativeLayout rel_read_book_to_share_mune;

    private void showpopmune() {
        // Builds a new popup on every open; the local popw hides the field of the same name, so
        // each click handler closes its own popup.
        isNight = !SharedPreferencesUtil.getInstance().getBoolean("isNight", false);
        final BasePopupWindow popw = new BasePopupWindow(mContext);
        View view = getLayoutInflater().inflate(R.layout.rel_pop_mune, null);
        RelativeLayout rel_pop_share = (RelativeLayout) view.findViewById(R.id.rel_pop_share);
        RelativeLayout rel_add_addshelft = (RelativeLayout) view.findViewById(R.id.rel_add_addshelft);
        LinearLayout lin_pop_rootlayout = (LinearLayout) view.findViewById(R.id.lin_pop_rootlayout);
        RelativeLayout rel_bookdetail_rdbook = (RelativeLayout) view.findViewById(R.id.rel_bookdetail_rdbook);
        RelativeLayout rel_report_rdbook = (RelativeLayout) view.findViewById(R.id.rel_report_rdbook);
        RelativeLayout rel_autolightness = (RelativeLayout) view.findViewById(R.id.rel_autolightness);
        TextView tv_pop_share = (TextView) view.findViewById(R.id.tv_pop_share);
        TextView tv_pop_bookdetail = (TextView) view.findViewById(R.id.tv_pop_bookdetail);
        TextView tv_pop_addshelft = (TextView) view.findViewById(R.id.tv_pop_addshelft);
        TextView tv_pop_rdbook = (TextView) view.findViewById(R.id.tv_pop_rdbook);
        TextView tv_pop_autolightness = (TextView) view.findViewById(R.id.tv_pop_autolightness);
        if (volumeFlipEnable) {
            tv_pop_autolightness.setText("关闭音量键翻页");
        } else {
            tv_pop_autolightness.setText("启用音量键翻页");
        }
        View view_line1 = view.findViewById(R.id.view_line1);
        View view_line2 = view.findViewById(R.id.view_line2);
        View view_line3 = view.findViewById(R.id.view_line3);
        View view_line4 = view.findViewById(R.id.view_line4);
        tv_pop_share.setTextColor(ContextCompat.getColor(mContext, !isNight ? R.color.tv_normal : R.color.tv_text_deep));
        tv_pop_bookdetail.setTextColor(ContextCompat.getColor(mContext, !isNight ? R.color.tv_normal : R.color.tv_text_deep));
        tv_pop_addshelft.setTextColor(ContextCompat.getColor(mContext, !isNight ? R.color.tv_normal : R.color.tv_text_deep));
        tv_pop_rdbook.setTextColor(ContextCompat.getColor(mContext, !isNight ? R.color.tv_normal : R.color.tv_text_deep));
        tv_pop_autolightness.setTextColor(ContextCompat.getColor(mContext, !isNight ? R.color.tv_normal : R.color.tv_text_deep));
        view_line1.setBackgroundColor(ContextCompat.getColor(mContext, !isNight ? R.color.line_nighttime : R.color.line_gray));
        view_line2.setBackgroundColor(ContextCompat.getColor(mContext, !isNight ? R.color.line_nighttime : R.color.line_gray));
        view_line3.setBackgroundColor(ContextCompat.getColor(mContext, !isNight ? R.color.line_nighttime : R.color.line_gray));
        view_line4.setBackgroundColor(ContextCompat.getColor(mContext, !isNight ? R.color.line_nighttime : R.color.line_gray));
        lin_pop_rootlayout.setBackground(ContextCompat.getDrawable(mContext, !isNight ? R.drawable.write_finish_night : R.drawable.write_finish));
        rel_pop_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popw.dismiss();
                // Shares the book with its name, id, description and cover URL.
                Utils.showShare(mContext, null, true, bookname, "bookinfo", book_id, bookDesc, "阅读界面", imageUrl + "", 1);
            }
        });
        rel_add_addshelft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popw.dismiss();
                // Fast repeated taps are turned away with a toast; otherwise an analytics event is
                // logged and the book is added to the shelf with a fixed progress value.
                boolean fastDoubleClick = Utils.isFastDoubleClick();
                if (!fastDoubleClick) {
                    CountEvent cEvent = new CountEvent("加入书架");
                    cEvent.addKeyValue("加入书架", "阅读界面");
                    JAnalyticsInterface.onEvent(mContext, cEvent);
                    BookManager.addshelf(book_id, 0.255f, new IHttpCallBack<BaseRes>() {
                        @Override
                        public void onSuccess(BaseRes baseRes) {
                            if (baseRes == null) {
                                ToastUtils.showSingleToast("网络连接失败，错误代码-1");
                            } else {
                                int status = baseRes.getStatus();
                                String status_msg = baseRes.getStatus_msg();
                                if (status > 0) {
                                    ToastAdd.createToastConfig(0).ToastShow(mContext, null, "加入书架成功", 0);
                                } else {
                                    ToastAdd.createToastConfig(0).ToastShow(mContext, null, status_msg, 0);
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable ex) {
                            Log.i("status", "" + ex.toString());
                        }
                    });
                } else {
                    ToastUtils.showSingleToast("请不要操作那么快");
                }
            }
        });
        rel_bookdetail_rdbook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popw.dismiss();
                // From the shelf the detail screen is opened; otherwise this screen simply
                // finishes.
                if (isfromshelves) {
                    Intent intent = new Intent(mContext, BookDetailActivity.class);
                    intent.putExtra("book_id", book_id);
                    startActivity(intent);
                } else {
                    finish();
                }
            }
        });
        rel_autolightness.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles volume-key paging, relabels the option and saves the new value, which
                // the key handlers read.
                if (volumeFlipEnable) {
                    volumeFlipEnable = false;
                    tv_pop_autolightness.setText("启用音量键翻页");
                } else {
                    volumeFlipEnable = true;
                    tv_pop_autolightness.setText("关闭音量键翻页");
                }
                SettingManager.getInstance().saveVolumeFlipEnable(volumeFlipEnable);
                popw.dismiss();
            }
        });
        rel_report_rdbook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popw.dismiss();
                showbadinfoPop();
            }
        });
        popw.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popw.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popw.setBackgroundDrawable(new BitmapDrawable());
        popw.setFocusable(true);
        popw.setOutsideTouchable(true);
        popw.setContentView(view);
        // Drops the popup below the overflow button, offset 40 by 45 pixels.
        popw.showAsDropDown(rel_read_book_to_share_mune, 40, 45);
    }

    private void showbadinfoPop() {
        // The reason list is built once from selec_str and reused on later opens.
        if (pop_selec_str == null) {
            pop_selec_str = new ArrayList<>();
            for (int i = 0; i < selec_str.length; i++) {
                String s = selec_str[i];
                pop_selec_str.add(s);
            }
        }
        if (basePopupWindow1 == null) {
            basePopupWindow1 = new BasePopupWindow(mContext);
        }
        View popup = getLayoutInflater().inflate(R.layout.pop_pic_select, null);
        basePopupWindow1.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        basePopupWindow1.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        basePopupWindow1.setAnimationStyle(1);
        basePopupWindow1.setBackgroundDrawable(new BitmapDrawable());
        basePopupWindow1.setFocusable(true);
        basePopupWindow1.setOutsideTouchable(true);
        basePopupWindow1.setContentView(popup);
        // The popup is shown only when the root layout has been found.
        if (mRlBookReadRoot != null) {
            basePopupWindow1.showAtLocation(mRlBookReadRoot, Gravity.BOTTOM, 0, 0);
        }
        ListView lv_pop_select = (ListView) popup.findViewById(R.id.lv_pop_select);
        PopSelectAdapter popSelectAdapter = new PopSelectAdapter(mContext, pop_selec_str);
        lv_pop_select.setAdapter(popSelectAdapter);
        lv_pop_select.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Sends the tapped position plus one as the reason, so the first reason is 1; the
                // popup closes only after a non-null response.
                NewsManager.reportbadinfo(book_id, 0, position + 1, new IHttpCallBack<BaseRes>() {
                    @Override
                    public void onSuccess(BaseRes baseRes) {
                        if (baseRes == null) {
                            ToastUtils.showSingleToast("网络连接失败！错误代码：-1");
                        } else {
                            if (baseRes.getStatus() > 0) {
                                ToastAdd.createToastConfig(0).ToastShow(mContext, null, "举报成功", 0);
                            } else {
                                ToastUtils.showSingleToast(baseRes.getStatus_msg());
                            }
                            basePopupWindow1.dismiss();
                        }
                    }

                    @Override
                    public void onError(Throwable ex) {
                        ToastUtils.showSingleToast("网络错误");
                    }
                });
            }
        });
        RelativeLayout rel_pop_cancle = (RelativeLayout) popup.findViewById(R.id.rel_pop_cancle);
        rel_pop_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                basePopupWindow1.dismiss();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back first closes the drawer, then hides open menus; only with both closed does it run
        // the exit transition and the default back handling.
        if (mRlBookReadRoot.isDrawerOpen(left_mune)) {
            mRlBookReadRoot.closeDrawer(left_mune);
        } else {
            if (havemune) {
                changeActionState();
            } else {
                finishReadingActivity();
                super.onBackPressed();
            }
        }

    }

    private void finishReadingActivity() {
        rotateyclose();
    }

    public void rotateyopen() {
        // After 100 ms the cover is squeezed horizontally from full width to 0 while growing to
        // 1.3 times its height over 500 ms; fillAfter keeps it hidden.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                scaleAnimationopen = new ScaleAnimation(1.0f, 0.0f, 1.0f, 1.3f);
                scaleAnimationopen.setDuration(500);
                scaleAnimationopen.setFillAfter(true);
                scaleAnimationopen.setRepeatCount(0);
                iv_test.startAnimation(scaleAnimationopen);
            }
        }, 100);

    }

    private void rotateyclose() {
        // Hands the exit animation of this screen to the transition controller.
        TransitionController.getInstance().exitActivity(this);
    }

    private void changeActionState() {
        // Toggles the menus based on havemune.
        if (havemune) {
            muneout();
        } else {
            munein();
        }
    }

    private void munein() {
        // Shows the top and bottom menus and the review bar, and records that they are visible.
        bottom_mune.setVisibility(View.VISIBLE);
        top_mune.setVisibility(View.VISIBLE);
        lin_read_book_review.setVisibility(View.VISIBLE);
        havemune = true;
    }

    private void muneout() {
        // Hides the settings panel as well as the menus.
        havemune = false;
        bottom_mune.setVisibility(View.GONE);
        top_mune.setVisibility(View.GONE);
        rel_read_back_mune_bottom_book_setting.setVisibility(View.GONE);
        lin_read_book_review.setVisibility(View.GONE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While volume paging is on, both volume keys are consumed on press so the system volume
        // does not change; the page turn happens in onKeyUp.
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                if (SettingManager.getInstance().isVolumeFlipEnable()) {
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (SettingManager.getInstance().isVolumeFlipEnable()) {
                    return true;
                }
            default:
                return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Volume down turns to the next page and volume up to the previous one, only while the
        // setting is on.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            if (SettingManager.getInstance().isVolumeFlipEnable()) {
                mPageWidget.nextPage();
                return true;
            }
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            if (SettingManager.getInstance().isVolumeFlipEnable()) {
                mPageWidget.prePage();
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    class Receiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts are ignored until the widget exists, since the receiver is registered
            // before the chapter list arrives.
            if (mPageWidget != null) {
                //判断它是否是为电量变化的Broadcast Action  
                if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                    //获取当前电量  
                    int level = intent.getIntExtra("level", 0);
                    // The widget receives 100 minus the battery level, for example 20 at a level
                    // of 80.
                    mPageWidget.setBattery(100 - level);
                } else if (Intent.ACTION_TIME_TICK.equals(intent.getAction())) {
                    // TIME_TICK arrives once a minute, and the clock is pushed as hours and
                    // minutes.
                    mPageWidget.setTime(sdf.format(new Date()));
                }
            }

        }
    }

    private void showerrorDialog() {
        // Skipped once the screen is gone, because a dialog cannot be shown for a finished
        // activity.
        if (!isdestroy) {
            DialogLister dialogLister = new DialogLister() {
                @Override
                public void save() {
                    // Retry shows the loading dialog and requests the chapter list again;
                    // closeerrorloading in initbook dismisses this dialog when a list arrives.
                    Utils.showloading(mContext, "加载中", R.drawable.frame2, isdestroy);
                    initchapers();
                }

                @Override
                public void send() {

                }
            };
            // The dialog is created once and reused until closeerrorloading clears it.
            if (errordialog == null) {
                errordialog = ErrorDailog.createDialog(mContext, dialogLister);
                errordialog.setOnRetryClickListner();
            }
            errordialog.show();
        }

    }

    private void closeerrorloading() {
        // Dismissing is wrapped so a failure while closing does not stop initbook.
        try {
            if (errordialog != null) {
                errordialog.dismiss();
                errordialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pager adapter over a fixed list of views: instantiateItem adds the stored view to the pager,
     * destroyItem removes it, and a page matches its key by equality because the view itself is
     * the key.
     */
    private class HeroPagerAdapter extends PagerAdapter {

        private Vector<View> pages;

        public HeroPagerAdapter(Vector<View> pages) {
            super();
            this.pages = pages;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View v = pages.get(position);
            ((ViewPager) container).addView(v);
            return v;
        }

        @Override
        public int getCount() {
            // The page count is the size of the list given to the constructor, two here.
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0.equals(arg1);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

    }
}
