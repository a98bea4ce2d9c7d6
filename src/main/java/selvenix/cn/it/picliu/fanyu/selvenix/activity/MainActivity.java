/*
 * Runs the app's main screen: a five-page ViewPager driven by a bottom tab indicator, plus a round
 * player button that mirrors a background PlayService. iniData does startup in order. It reads the
 * launch intent, switches the download folder and database to the stored user, asks for
 * permissions, starts and then binds the service, and builds the pages. When the binding connects,
 * the service is published through BaseAppHelper, any saved playlist is handed to it, and the
 * player button is shown. Audio events from the bus then keep the button's image and spin in step.
 * The status bar colour follows the selected page through statusColor, where -100 means "use the
 * base activity's style".
 */
package selvenix.cn.it.picliu.fanyu.selvenix.activity;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import cn.jiguang.analytics.android.api.CountEvent;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;
import cn.ycbjie.ycthreadpoollib.PoolThread;

import com.alibaba.sdk.android.media.core.MediaContext;
import com.crm.rhutils.permission.PermissionSuccessCallBack;
import com.crm.rhutils.permission.RhPermissionHelper;
import com.crm.rhutils.router.Router;
import com.crm.rhutils.utils.EmptyUtils;
import com.crm.rhutils.utils.LogUtils;
import com.crm.rhutils.utils.SPUtils;
import com.github.zackratos.ultimatebar.UltimateBar;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okserver.OkDownload;
import com.yanzhenjie.permission.AndPermission;
import com.yinglan.alphatabs.AlphaTabView;
import com.yinglan.alphatabs.AlphaTabsIndicator;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import selvenix.cn.it.picliu.fanyu.selvenix.MyApplication;
import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseAppHelper;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.AudioBean;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.NewsRes;
import selvenix.cn.it.picliu.fanyu.selvenix.constant.Constant;
import selvenix.cn.it.picliu.fanyu.selvenix.event.BusFactory;
import selvenix.cn.it.picliu.fanyu.selvenix.event.FyEvent;
import selvenix.cn.it.picliu.fanyu.selvenix.fragment.BookMallFragment;
import selvenix.cn.it.picliu.fanyu.selvenix.fragment.BookShelvesFragment;
import selvenix.cn.it.picliu.fanyu.selvenix.fragment.FullNameCreatFragment;
import selvenix.cn.it.picliu.fanyu.selvenix.fragment.HomeFragment;
import selvenix.cn.it.picliu.fanyu.selvenix.fragment.MyMessageFragment;
import selvenix.cn.it.picliu.fanyu.selvenix.http.IHttpCallBack;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.NewsManager;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.PayManager;
import selvenix.cn.it.picliu.fanyu.selvenix.service.PlayService;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.ToastUtils;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.Utils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;
import org.litepal.LitePalDB;

public class MainActivity extends BaseActivity {

    private static final String TAG = "MainActivity";

    private AlphaTabsIndicator alphaIndicator;
    private ArrayList<Fragment> fragmentsList;
    private ViewPager main_viewpage;
    private AlphaTabView altab_mymessage;
    /**
     * Static, so the last back-press time survives recreation of this activity and is shared by
     * all its instances; it starts at 0, so the first press always takes the toast branch.
     */
    private static long exitTime;
    private String jpush;
    private AudioBean mMusic;
    private PlayServiceConnection mPlayServiceConnection;
    private Uri uri;
    private ImageView creation;
    private static final int REQUEST_CODE_SOME_FEATURES_PERMISSIONS = 1;
    private Animation rotate;
    /**
     * Page to open at startup, read from the "mian_select_item" intent extra with 1 as the
     * default.
     */
    private int positionIndex;
    private static final String SELECT_ITEM = "selectItem";
    /**
     * Kept because iniData runs after onCreate and needs the restored page index.
     */
    private Bundle savedInstanceState;
    private long voiceClockLong;
    /**
     * Either a resolved colour int or the sentinel -100 that makes setStatusBar defer to the base
     * class.
     */
    int statusColor;
    private boolean fragmentBarFontLight;
    private ImageView ivPlayer;
    private PlayService playService;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached only so iniData can restore the selected page later.
        this.savedInstanceState = savedInstanceState;
        statusColor = ContextCompat.getColor(this,R.color.tv_text_blue);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered in onStart but unregistered only in onDestroy, so finishAct keeps getting
        // events while the activity is stopped.
        BusFactory.getBus().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtils.d(TAG, "onPause: ");
    }

    @Override
    protected void onDestroy() {
        LogUtils.d(TAG, "onDestroy: ");
        // Done before super.onDestroy and before unbinding, while the service reference is still
        // held.
        getPlayService().saveAudioBooksDb(null);
        super.onDestroy();
        try {
            BusFactory.getBus().unregister(this);
            if (mPlayServiceConnection != null) {
                LogUtils.d(TAG, "onDestroy:--111 ");
                // Clearing the shared reference makes startCheckService start and bind again on
                // the next launch.
                BaseAppHelper.get().setPlayService(null);
                // The connection only exists once the delayed bindService has run; if it has not,
                // nothing is unbound here.
                unbindService(mPlayServiceConnection);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // Only this extra is handled on reuse; other extras such as "jpush" are read only in
            // iniData, which does not run again.
            boolean is_live_player_service = intent.getBooleanExtra("is_live_player_service", false);
            if (is_live_player_service) {
                startCheckService();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Same key that iniData reads back from the saved state, so the user returns to the same
        // page.
        outState.putInt("mian_select_item", main_viewpage.getCurrentItem());
        super.onSaveInstanceState(outState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void setStatusBar() {
        LogUtils.d(TAG, "setStatusBar:--statusColor-- " + statusColor);
        // -100 is set by onPageSelected for page 3.
        if(statusColor==-100){
            LogUtils.d(TAG, "setStatusBar:--100-- ");
            super.setStatusBar();
        }else{
            // Any other value paints the status bar with statusColor and the navigation bar black.
            UltimateBar.newColorBuilder()
                    .statusColor(statusColor)
                    .applyNav(true)
                    .navColor(ContextCompat.getColor(this,R.color.black))
                    .build(this)
                    .apply();
        }
    }

    @Override
    public void setStatusBarFontColor() {
    }

    @Override
    public void iniData() {
        Intent intent = getIntent();
        jpush = intent.getStringExtra("jpush");
        uri = intent.getData();
        // Must follow the assignment of uri, which createSBToast checks.
        createSBToast();
        positionIndex = intent.getIntExtra("mian_select_item", 1);
        // Switches the per-user folder and database before permissions, the service and the pages
        // are set up.
        setUserDbDirs();
        initPermission();
        startCheckService();
        LogUtils.d(TAG, "iniData() called");
        // Creates main_viewpage, so it must come before the restore below; a restored index then
        // wins over the intent extra and the "jpush" jump.
        initbottom();
        if (savedInstanceState != null) {
            int selectItem = savedInstanceState.getInt("mian_select_item", 1);
            LogUtils.d(TAG, "iniData() savedInstanceState--selectItem--" + selectItem);
            main_viewpage.setCurrentItem(selectItem);
        }
        PayManager.requestUserInfo(null);

    }

    /**
     * 初始化播放按钮及其旋转动画
     */
    private void initPlayerView() {
        LogUtils.d(TAG, "initPlayerView: ");
        ivPlayer = (ImageView) findViewById(R.id.iv_player);
        // The animation is loaded once and reused; setPlayerAnimation loads it the same way if it
        // is still null.
        if (rotate == null) {
            rotate = AnimationUtils.loadAnimation(this, R.anim.rotate_anim);
            ivPlayer.setAnimation(rotate);
        }
        ivPlayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG, "onClick:点击播放 ");
                // Clicks do nothing until a track is known; the album id is passed on as
                // "book_id".
                if (mMusic != null) {
                    Router.newIntent()
                            .from(MainActivity.this)
                            .to(AudioActivity.class)
                            .putInt("book_id", mMusic.getAlbumId())
                            .launch();
                }
            }
        });
        LogUtils.d(TAG, "initPlayerView: --mMusic--" + mMusic);
        // The button is hidden when the service reports no current track.
        if (mMusic == null) {
            ivPlayer.setVisibility(View.GONE);
        } else {
            ivPlayer.setVisibility(View.VISIBLE);
            // Unlike the no-argument setPlayerAnimation, this also spins while the service is
            // still preparing.
            boolean isplaying = getPlayService().isPlaying() || getPlayService().isPreparing();
            loadRounPic("" + mMusic.getCoverPath());
            setPlayerAnimation(isplaying);
        }
    }

    /**
     * Checks isPlaying only, so a track that is still preparing stops the spin here.
     */
    private void setPlayerAnimation() {
        LogUtils.d(TAG, "initPlayerView---333:--isplaying-- " + getPlayService().isPlaying());
        setPlayerAnimation(getPlayService().isPlaying());
    }

    /**
     * Builds a text dump of the launch data URI and toasts it only when a URI was given. getPort
     * gives -1 when the URI names no port.
     */
    private void createSBToast() {
        StringBuilder sb = new StringBuilder();
        sb.append("string : ").append(getIntent().getDataString()).append("\n");
        if (EmptyUtils.isNotEmpty(uri)) {
            sb.append("scheme : ").append(uri.getScheme()).append("\n");
            sb.append("host : ").append(uri.getHost()).append("\n");
            sb.append("port : ").append(uri.getPort()).append("\n");
            sb.append("path : ").append(uri.getPath()).append("\n");
            sb.append("name : ").append(uri.getQueryParameter("name")).append("\n");
            sb.append("page : ").append(uri.getQueryParameter("page"));
            ToastUtils.showSingleToast(sb.toString());
        }
    }

    @Override
    public String getActivityTitle() {
        return null;
    }

    @Override
    public void inithead() {

    }

    private void initbottom() {
        alphaIndicator = (AlphaTabsIndicator) findViewById(R.id.alphaIndicator);
        main_viewpage = (ViewPager) findViewById(R.id.main_viewpage);
        creation = (ImageView) findViewById(R.id.creation);
        initfragment();
        main_viewpage.setAdapter(mPagerAdapter);
        alphaIndicator.setViewPager(main_viewpage);

        main_viewpage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // onPageScrolled fires many times during one drag, and position is the leftmost
                // visible page. So a single swipe onto or past page 2 can send several analytics
                // events, and the icon swaps back as soon as another page leads.
                if (position == 2) {
                    creation.setImageResource(R.drawable.creationed);
                    CountEvent cEvent = new CountEvent("全民创作");
                    cEvent.addKeyValue("首页", "首页");
                    JAnalyticsInterface.onEvent(MediaContext.context, cEvent);
                } else {
                    creation.setImageResource(R.drawable.creation);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page to colour: 0 blue, 3 base style through -100, 4 color11, and 1 and 2 white.
                if (position == 0) {
                    statusColor = ContextCompat.getColor(MainActivity.this,R.color.tv_text_blue);
                } else if(position==3){
                    statusColor = -100;
                }else if(position==4){
                    statusColor = ContextCompat.getColor(MainActivity.this,R.color.color11);
                }else {
                    statusColor = ContextCompat.getColor(MainActivity.this,R.color.white);
                }
                LogUtils.d(TAG, "onPageSelected:--position-- " + position+"----statusColor--" + statusColor);
                setStatusBar();
                // setSystemUiVisibility replaces every flag. Page 0 draws under the status bar
                // without the light-status flag, while the other pages add it for dark status
                // icons.
                if(position == 0){
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                }else {
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
            }
        });
        LogUtils.d(TAG, "initbottom--positionIndex--" + positionIndex);
        // The "jpush" value "newsfragment" then overrides the start page with page 3.
        main_viewpage.setCurrentItem(positionIndex);
        // With five pages, a limit of 5 keeps every page alive after its first creation.
        main_viewpage.setOffscreenPageLimit(5);
        if (jpush != null && jpush.equals("newsfragment")) {
            main_viewpage.setCurrentItem(3);
        }


    }

    /**
     * List order fixes the page indices used elsewhere: 0 home, 1 book mall, 2 creation, 3
     * bookshelf, 4 messages. The list is freshly created, so the size check always passes.
     */
    private void initfragment() {
        fragmentsList = new ArrayList<>();
        if (fragmentsList.size() == 0) {
            BookShelvesFragment bookShelvesFragment = new BookShelvesFragment();
            FullNameCreatFragment fullNameCreatFragment = new FullNameCreatFragment();
            MyMessageFragment myMessageFragment = new MyMessageFragment();
            BookMallFragment bookMallFragment = new BookMallFragment();
            fragmentsList.add(HomeFragment.newInstance());
            fragmentsList.add(bookMallFragment);
            fragmentsList.add(fullNameCreatFragment);
            fragmentsList.add(bookShelvesFragment);
            fragmentsList.add(myMessageFragment);


        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        LogUtils.d(TAG, "onStop: ");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    /**
     * Looks the view up again because bus events can call this before initPlayerView has assigned
     * ivPlayer. It reloads the cover after changing the animation.
     */
    public void setPlayerAnimation(boolean isStart) {
        LogUtils.d(TAG, "setPlayerAnimation: ");
        ivPlayer = (ImageView) findViewById(R.id.iv_player);
        if (isStart) {
            if (rotate == null) {
                rotate = AnimationUtils.loadAnimation(this, R.anim.rotate_anim);
            }
            ivPlayer.startAnimation(rotate);
        } else {
            ivPlayer.clearAnimation();
        }
        if (mMusic != null) {
            loadRounPic("" + mMusic.getCoverPath());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Two presses within 2000 ms exit. For example, a press at 10000 ms toasts and records
            // the time; a press at 11500 ms gives 1500, which is not over 2000, so exitApp runs.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                exitApp(this);
            }
            // The back key is consumed in both branches, so the activity is never finished by the
            // default handler.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private class PlayServiceConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            LogUtils.d(TAG, "onServiceConnected" + name);
            try {
                // The binder is cast to PlayService.PlayBinder, and the service is stored both
                // here and in BaseAppHelper for the rest of the app.
                playService = ((PlayService.PlayBinder) service).getService();
                BaseAppHelper.get().setPlayService(playService);
                // Without storage permission, no playlist is restored and the button stays hidden
                // until a bus event shows it.
                if (AndPermission.hasPermission(MainActivity.this, sdPermissions)) {
                    scanMusic(playService);
                    if (getPlayService() != null) {
                        mMusic = getPlayService().getPlayingMusic();
                        initPlayerView();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            LogUtils.d(TAG, "onServiceDisconnected" + name);
        }
    }

    /**
     * Checked with AndPermission before the saved playlist is read on service connection.
     */
    private String[] sdPermissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private void checkmsg() {
        try {
            // Asks for the first 10 system push messages, using the cached copy first and then the
            // network.
            NewsManager.getsyspushmsglist(false, CacheMode.FIRST_CACHE_THEN_REQUEST, 0, 10, new IHttpCallBack<NewsRes>() {
                //获取网络数据成功
                @Override
                public void onSuccess(NewsRes newsRes) {
                    if (newsRes != null) {
                        // Only a positive status updates the badge; a dot shows when any of the
                        // four counters is non-zero.
                        if (newsRes.getStatus() > 0) {
                            int commentcount = newsRes.getCommentcount();
                            int focusmecount = newsRes.getFocusmecount();
                            int replycount = newsRes.getReplycount();
                            int thumbsupcount = newsRes.getThumbsupcount();
                            if (commentcount == 0 && focusmecount == 0 && replycount == 0 && thumbsupcount == 0) {
                                altab_mymessage.removeShow();
                            } else {
                                altab_mymessage.showPoint();
                            }
                        }
                    } else {
                        // A null response shows an error toast, while onError below is ignored
                        // silently.
                        ToastUtils.showSingleToast("网络连接失败！错误代码：-1");
                    }
                }

                //获取网络数据失败
                @Override
                public void onError(Throwable ex) {

                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * getItem and getCount read fragmentsList on demand, so initfragment must run before
     * setAdapter in initbottom.
     */
    private FragmentPagerAdapter mPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
        @Override
        public int getCount() {
            return fragmentsList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentsList.get(position);
        }
    };

    private void initPermission() {
        Log.d(TAG, "initPermission: ");
        // One permission group under request code 2001; the success callback does nothing, so
        // startup never waits for the result.
        new RhPermissionHelper(MainActivity.this, 2001, new PermissionSuccessCallBack() {
            @Override
            public void success(int requestCode) {
            }
        }, new String[][]{{Manifest.permission.CALL_PHONE, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE}});
    }

    /**
     * An empty path is replaced by a default base address before loading; the placeholder drawable
     * is used while loading or on failure.
     */
    public void loadRounPic(Object path) {
        LogUtils.d(TAG, "loadRounPic() called with: path = [" + path + "]");
        if (EmptyUtils.isEmpty(path)) {
            path = "http://images.app.example/";
        }
        Utils.setRoundImage(ivPlayer, path, R.drawable.placeholder_store_c);
    }

    /**
     * Events of type 12 or 13 show the transparent oval and start the spin, and type 11 shows the
     * play icon and stops it. Any other type only shows the button and reloads the cover.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishAct(FyEvent<AudioBean> audioBeanFyEvent) {
        LogUtils.d(TAG, "finishAct() called with: audioBeanFyEvent = [" + audioBeanFyEvent + "]");
        // mMusic is replaced by whatever the event carries, so the click handler and later cover
        // loads use the latest track.
        mMusic = audioBeanFyEvent.getObj();
        try {
            ivPlayer = (ImageView) findViewById(R.id.iv_player);
            ivPlayer.setVisibility(View.VISIBLE);
            if (audioBeanFyEvent.getType() == 12 || audioBeanFyEvent.getType() == 13) {
                ivPlayer.setImageResource(R.drawable.oval_tran);
                setPlayerAnimation(true);
            } else if (audioBeanFyEvent.getType() == 11) {
                ivPlayer.setImageResource(R.drawable.btn_play);
                setPlayerAnimation(false);
            }
            loadRounPic(mMusic.getCoverPath());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With no stored "Id", the download folder and the default database stay unchanged. For "42",
     * downloads go to DOWN_DIR_PATH + "42" + separator, five download threads run, and the
     * database "userId42" is used.
     */
    public void setUserDbDirs() {
        String userId = PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext()).getString("Id", "");
        LogUtils.d(TAG, "setUserDbDirs:---userId--" + userId);
        if (EmptyUtils.isNotEmpty(userId)) {
            final OkDownload okDownload = OkDownload.getInstance();
            okDownload.setFolder(Constant.DOWN_DIR_PATH + userId + File.separator);
            okDownload.getThreadPool().setCorePoolSize(5);
            LitePalDB litePalDB = LitePalDB.fromDefault("userId" + userId);
            LitePal.use(litePalDB);
        }
    }
    /**
     * Starts the service only when none is registered with BaseAppHelper. It starts the service
     * first so it runs independently of the binding, then binds after a one-second delay on the
     * shared pool thread.
     */
    private void startCheckService() {
        LogUtils.d(TAG, "startCheckService: ");
        try {
            if (BaseAppHelper.get().getPlayService() == null) {
                LogUtils.d(TAG, "startCheckService: ---111");
                startService();
                PoolThread executor = MyApplication.getInstance().getExecutor();
                // The name and delay are set on the application-wide executor just before this
                // task is queued.
                executor.setName("startCheckService");
                executor.setDelay(1, TimeUnit.SECONDS);
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        bindService();
                    }
                });
            } else {
                LogUtils.d(TAG, "startCheckService: ---222");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void startService() {
        Intent intent = new Intent(this, PlayService.class);
        // A started service keeps running after unbindService in onDestroy.
        startService(intent);
    }

    private void bindService() {
        LogUtils.d(TAG, "bindService: ");
        Intent intent = new Intent();
        intent.setClass(this, PlayService.class);
        mPlayServiceConnection = new PlayServiceConnection();
        // BIND_AUTO_CREATE creates the service if it is not running; the connection field is what
        // onDestroy later unbinds.
        bindService(intent, mPlayServiceConnection, BIND_AUTO_CREATE);
    }

    /**
     * 读取本地保存的播放列表, 如果有就交给播放服务并刷新播放按钮
     */
    private void scanMusic(PlayService playService) {
        LogUtils.d(TAG, "scanMusic: ");
        try {
            // The playlist is stored per book, so book id 7 is read from the key
            // "audio_bean_list7".
            int playBookId = SPUtils.getInstance().getInt("book_id");
            List<AudioBean> playMusicList = (List) SPUtils.getInstance().getObject("audio_bean_list" + playBookId);
            if (playMusicList != null) {
                LogUtils.d(TAG, "scanMusic: --playMusicList--" + playMusicList);
                // The list is given to the service first, so getPlayingMusic reflects the restored
                // playlist when the button is built.
                getPlayService().updateDataSoure(playMusicList);
                mMusic = getPlayService().getPlayingMusic();
                initPlayerView();
            }

        } catch (Exception e) {
            // A failed read or cast of the stored list is only printed, and playback state is left
            // untouched.
            e.printStackTrace();
        }
    }

}
