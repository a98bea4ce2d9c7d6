/*
 * Screen for playing the audio chapters of one book through a bound PlayerService and the shared
 * Player singleton. Setup binds the service and registers a receiver for four playback and timer
 * actions. It also reads the saved listening progress and starts two 100 ms polling loops that
 * drive the seek bar and the buffer bar. The chapter list arrives from the network into info. The
 * play button starts playback from the saved progress, and the chapter popup starts it from the
 * chosen list position. Timer choices are sent as broadcasts that this screen's own receiver turns
 * into PlayerService timer calls. onDestroy unregisters the receiver, unbinds the service and
 * stops both loops.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;

import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.lzy.okgo.cache.CacheMode;

import java.util.ArrayList;
import java.util.List;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.adapter.VoiceBookChapterAdapter;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseService;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseViewHolder;
import selvenix.cn.it.picliu.fanyu.selvenix.base.connection.BaseServiceConnection;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.TimeSelectBean;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.VoiceBookBean;
import selvenix.cn.it.picliu.fanyu.selvenix.book.manager.SettingManager;
import selvenix.cn.it.picliu.fanyu.selvenix.engine.Player;
import selvenix.cn.it.picliu.fanyu.selvenix.http.IHttpCallBack;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.BookManager;
import selvenix.cn.it.picliu.fanyu.selvenix.service.PlayerService;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.SPUtils;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.ToastUtils;
import selvenix.cn.it.picliu.fanyu.selvenix.view.BasePopupWindow;
import selvenix.cn.it.picliu.fanyu.selvenix.view.MYXRecyclerContentLayout;

public class VoiceBookActivity extends BaseActivity implements View.OnClickListener{

    @Bind(R.id.tv_voicebook_title)
    TextView tv_voicebook_title;
    @Bind(R.id.iv_voicebook_imgbg)
    ImageView iv_voicebook_imgbg;
    @Bind(R.id.tv_voicebook_isend)
    TextView tv_voicebook_isend;
    @Bind(R.id.seekbar_voicebook_progross)
    SeekBar mSeekbar;
    @Bind(R.id.tv_start_time)
    TextView tv_start_time;
    @Bind(R.id.tv_end_time)
    TextView tv_end_time;

    @Bind(R.id.tv_playlist)
    TextView tv_playlist;

    @Bind(R.id.iv_music_play)
    ImageView iv_music_play;
    @Bind(R.id.iv_music_prev)
    ImageView iv_music_prev;
    @Bind(R.id.iv_music_next)
    ImageView iv_music_next;
    @Bind(R.id.rel_voicerootlayout)
    RelativeLayout rel_voicerootlayout;

    @Bind(R.id.tv_timer)
    TextView tv_timer;

    private int userid;
    /**
     * The fixed book this screen plays. It keys the chapter-list request, and as a string it keys
     * the saved listening progress.
     */
    private int bookid = 8;

    private LocalMusicReceiver localmReceiver;
    /**
     * Registered in initview for four actions and unregistered in onDestroy.
     */
    private MusicChangeReceiver mReceiver;
    private List<VoiceBookBean.InfoBean> info;
    /**
     * Cached service reference, refreshed from the connection in onClick and in the receiver
     * before use.
     */
    private PlayerService playerService;

    private VoiceBookChapterAdapter voiceBookChapterAdapter;

    // 封面的播放暂停按钮
    Drawable mPauseDrawable;
    Drawable mPlayDrawable;
    private BaseServiceConnection<PlayerService> mPlayServiceConnection;

    /**
     * Parallel to timename: the label at index i pairs with the minutes at the same index. Index 0
     * is the entry that disables the timer, with 0 minutes.
     */
    private String[] times = {"不启用", "10分钟后", "20分钟后", "30分钟后", "60分钟后", "90分钟后"};
    private int[] timename = {0, 10, 20, 30, 60, 90};
    /**
     * Built once by initTiems and then reused each time the timer popup opens.
     */
    private List<TimeSelectBean> timelist = null;

    // 初始化上次听书进度
    private int readVoiceProgress;

    @Override
    public int getLayoutId() {
        return R.layout.activity_voicebook;
    }

    @Override
    public String getActivityTitle() {
        return null;
    }

    @Override
    public void iniData() throws Exception {
        // initview runs first because it uses the bound views and starts the polling loops. Clicks
        // are wired next, and the network fetch comes last.
        initview();
        initlayout();
        initdata();

    }

    private void initview() {

        mPauseDrawable = ContextCompat.getDrawable(this, R.drawable.uamp_ic_pause_white_48dp);
        mPlayDrawable = ContextCompat.getDrawable(this, R.drawable.uamp_ic_play_arrow_white_48dp);

        mPlayServiceConnection = new BaseServiceConnection<>();
        bindService(PlayerService.class, mPlayServiceConnection);

        //注册通知广播
        mReceiver = new MusicChangeReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("music_change");
        intentFilter.addAction("music_open_timer");
        intentFilter.addAction("music_close_timer");
        intentFilter.addAction("receiver_finsh_play");
        registerReceiver(mReceiver, intentFilter);

        mSeekbar.setOnSeekBarChangeListener(mSeekBarChangeListener);

        // Defaults to 0 when no user id has been stored.
        userid = (Integer) SPUtils.get(mContext, "userid", 0);
        // The same value the receiver saves from playerService.getposition() on each chapter
        // change. It is passed to play() in the slot where the chapter popup passes a list
        // position.
        readVoiceProgress = SettingManager.getInstance().getReadVoiceProgress(bookid + "");
        updatePlaybackState();
        // Each loop sends one message, and its handler reposts the runnable 100 ms later, so both
        // loops keep running until onDestroy removes them.
        mSeekHandler.post(mSeekThread);
        mSeekBuffHandler.post(mSeekBuffThread);
    }

    private void initdata() {
        //网络请求
        BookManager.getvoicechapterlist(!iscahce, CacheMode.FIRST_CACHE_THEN_REQUEST, bookid, new IHttpCallBack<VoiceBookBean>() {

            @Override
            public void onSuccess(VoiceBookBean voiceBookBean) throws Exception {
                if (voiceBookBean == null) {
                    ToastUtils.showSingleToast("网络连接失败，错误代码-1");
                    return;
                }
                iscahce = true;
                int status = voiceBookBean.getStatus();
                // A positive status means success and replaces info with the chapter list.
                // Otherwise the server's status message is shown and info keeps its previous
                // value.
                if (status > 0) {
                    info = voiceBookBean.getInfo();
                    voiceBookBean.getCanreadlist();
                } else {
                    ToastUtils.showSingleToast(voiceBookBean.getStatus_msg());
                }
            }

            @Override
            public void onError(Throwable ex) {
                ToastUtils.showSingleToast("网络连接失败，错误代码-1");

            }
        });
    }

    private void initlayout() {

        iv_music_play.setOnClickListener(this);
        iv_music_prev.setOnClickListener(this);
        iv_music_next.setOnClickListener(this);
        tv_playlist.setOnClickListener(this);
        tv_timer.setOnClickListener(this);
    }

    /**
     * Reads state from the Player singleton. Nothing changes if there is no player or no current
     * chapter. STOP and PAUSE show the play icon, and PLAY shows the pause icon. The chapter
     * adapter only exists after showPop has run, so it is refreshed only then.
     */
    private void updatePlaybackState() {
        Player player = Player.getPlayer();
        if (player == null) {
            return;
        }
        VoiceBookBean.InfoBean musicinfo = player.getMusic();
        if (musicinfo == null) {
            return;
        }
        tv_voicebook_title.setText(musicinfo.getChapterName());
        switch (player.getState()) {
            case Player.STATE_STOP:
                iv_music_play.setVisibility(View.VISIBLE);
                iv_music_play.setImageDrawable(mPlayDrawable);
                break;
            case Player.STATE_PAUSE:
                iv_music_play.setVisibility(View.VISIBLE);
                iv_music_play.setImageDrawable(mPlayDrawable);
                break;
            case Player.STATE_PLAY:
                iv_music_play.setVisibility(View.VISIBLE);
                iv_music_play.setImageDrawable(mPauseDrawable);
                break;
            default:
                break;
        }
        iv_music_next.setVisibility(View.VISIBLE);
        iv_music_prev.setVisibility(View.VISIBLE);
        if (voiceBookChapterAdapter != null) {
            voiceBookChapterAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void inithead() {

    }

    /**
     * BIND_AUTO_CREATE starts the service if it is not already running. The connection is filled
     * in asynchronously once the bind completes.
     */
    private <T extends BaseService> void bindService(Class<T> cls, BaseServiceConnection<T> connection) {
        Intent serviceIntent = new Intent(this, cls);
        bindService(serviceIntent, connection, BIND_AUTO_CREATE);
    }

    @Override
    public void onClick(View view) {
        // Every button, including the playlist and timer buttons, does nothing until Player has a
        // current chapter.
        Player player = Player.getPlayer();
        if (player == null) {
            return;
        }
        VoiceBookBean.InfoBean musicinfo = player.getMusic();
        if (musicinfo == null) {
            return;
        }
        // Refreshed on each click. The broadcast receiver and the chapter list click also call
        // methods on this field. Until the service is bound, clicks do nothing.
        playerService = mPlayServiceConnection.getService();
        if (playerService == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_music_play:
                // Toggles playback: PLAY pauses and PAUSE resumes. Any other state, such as STOP,
                // starts playback of the chapter list from the saved progress.
                if (player.getState() == Player.STATE_PLAY) {
                    playerService.pause();
                } else if (player.getState() == Player.STATE_PAUSE) {
                    playerService.replay();
                } else {
                    playerService.play(info, readVoiceProgress);
                }
                break;
            case R.id.iv_music_prev:
                playerService.previous();
                break;
            case R.id.iv_music_next:
                playerService.next();
                break;
            case R.id.tv_playlist:
                showPop();
                break;
            case R.id.tv_timer:
                showTimeSelect();
                break;

        }
    }



    /**
     * popwindow选择定时
     */
    private void showTimeSelect() {

        // The list position chosen last time, 0 if none is stored. It is highlighted when the
        // popup opens.
        int timeSelect = (int) SPUtils.get(mContext, "timeSelect", 0);

        final BasePopupWindow popupwindow = BasePopupWindow.getInstent(mContext);

        // Reuses the chapter-list popup layout and its recycler container to show the timer
        // options.
        View popup = getLayoutInflater().inflate(R.layout.pop_voicechapter, null);
        popupwindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupwindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupwindow.setAnimationStyle(1);
        popupwindow.setBackgroundDrawable(new BitmapDrawable());
        popupwindow.setFocusable(true);
        popupwindow.setOutsideTouchable(true);
        popupwindow.setContentView(popup);
        if (popupwindow != null) {
            popupwindow.showAtLocation(rel_voicerootlayout, Gravity.BOTTOM, 0, 0);
        }
        MYXRecyclerContentLayout MyxRec_chapterlist = (MYXRecyclerContentLayout) popup.findViewById(R.id.MyxRec_chapterlist);
        XRecyclerView recyclerView = MyxRec_chapterlist.getRecyclerView();
        recyclerView.verticalLayoutManager(mContext);
        final TimerSelectAdapter timerSelectAdapter = new TimerSelectAdapter(mContext);
        recyclerView.setAdapter(timerSelectAdapter);
        timelist = initTiems();
        timerSelectAdapter.setData(timelist);
        timerSelectAdapter.setTimePosition(timeSelect);
        timerSelectAdapter.setRecItemClick(new RecyclerItemCallback<TimeSelectBean, BaseViewHolder>() {
            @Override
            public void onItemClick(int position, TimeSelectBean model, int tag, BaseViewHolder holder) {
                super.onItemClick(position, model, tag, holder);
                // Position 0 is the disable entry. The receiver registered in initview handles
                // both actions and calls PlayerService.
                if (position == 0) {
                    sendBroadcast(new Intent("music_close_timer"));
                } else {
                    Intent intent = new Intent("music_open_timer");
                    intent.putExtra("time", model.getTime());
                    // The receiver reads the minutes from this field, not from the intent, so the
                    // field is set before the broadcast is sent.
                    time = model.getTime();
                    sendBroadcast(new Intent("music_open_timer"));
                }
                timerSelectAdapter.setTimePosition(position);
                timerSelectAdapter.notifyDataSetChanged();
                // Persists the chosen position so the next popup highlights it.
                SPUtils.put(mContext, "timeSelect", position);
            }
        });
    }

    /**
     * Minutes of the last timer choice, such as 30, which the receiver converts to milliseconds.
     */
    private int time;

    /**
     * Builds the options only on the first call. For example, i = 3 pairs the 30-minute label with
     * 30.
     */
    private List<TimeSelectBean> initTiems() {
        if (timelist == null) {
            timelist = new ArrayList<>();
            for (int i = 0; i < times.length; i++) {
                TimeSelectBean timeSelectBean = new TimeSelectBean();
                String tname = times[i];
                int name = timename[i];
                timeSelectBean.setTime(name);
                timeSelectBean.setTimename(tname);
                timelist.add(timeSelectBean);
            }
        }
        return timelist;
    }

    /**
     * popwindow选择章节
     */
    private void showPop() {

        final BasePopupWindow popupwindow = BasePopupWindow.getInstent(mContext);

        View popup = getLayoutInflater().inflate(R.layout.pop_voicechapter, null);
        popupwindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupwindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupwindow.setAnimationStyle(1);
        popupwindow.setBackgroundDrawable(new BitmapDrawable());
        popupwindow.setFocusable(true);
        popupwindow.setOutsideTouchable(true);
        popupwindow.setContentView(popup);
        if (popupwindow != null) {
            popupwindow.showAtLocation(rel_voicerootlayout, Gravity.BOTTOM, 0, 0);
        }
        MYXRecyclerContentLayout MyxRec_chapterlist = (MYXRecyclerContentLayout) popup.findViewById(R.id.MyxRec_chapterlist);
        XRecyclerView recyclerView = MyxRec_chapterlist.getRecyclerView();
        recyclerView.verticalLayoutManager(mContext);
        // A new adapter is created for each popup and kept in the field, so updatePlaybackState
        // can refresh the list on chapter changes.
        voiceBookChapterAdapter = new VoiceBookChapterAdapter(mContext);
        recyclerView.setAdapter(voiceBookChapterAdapter);
        voiceBookChapterAdapter.setData(info);
        voiceBookChapterAdapter.notifyDataSetChanged();
        voiceBookChapterAdapter.setRecItemClick(new RecyclerItemCallback<VoiceBookBean.InfoBean, BaseViewHolder>() {
            @Override
            public void onItemClick(int position, VoiceBookBean.InfoBean model, int tag, BaseViewHolder holder) {
                super.onItemClick(position, model, tag, holder);
                // Uses the playerService field, which onClick set to a non-null value before it
                // opened this popup.
                playerService.play(info, position);
            }
        });
    }

    /**
     * 广播监听
     */
    private class MusicChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Fetched anew on every broadcast, since the service may have been bound after the
            // last click.
            playerService = mPlayServiceConnection.getService();
            if ("music_change".equals(intent.getAction())) {
                // Refreshes the title and buttons first, then stores the service's current
                // position as this book's listening progress.
                updatePlaybackState();
                int getposition = playerService.getposition();
                SettingManager.getInstance().saveReadVoiceProgress(bookid + "", getposition);
            } else if ("music_open_timer".equals(intent.getAction())) {
                // Minutes to ms: 30 gives 30 * 60 * 1000L = 1800000, counted down in 1000 ms steps.
                PlayerService.startTimer(time * 60 * 1000L, 1000L);
            } else if ("music_close_timer".equals(intent.getAction())) {
                PlayerService.closeTime();
            } else if ("receiver_finsh_play".equals(intent.getAction())) {
                // Sent when playback should end, for example when the sleep timer runs out.
                playerService.close();
            }

        }
    }

    private class LocalMusicReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("music_change".equals(intent.getAction())) {

            } else if ("music_scan_success".equals(intent.getAction())) {

            } else if ("music_update_list".equals(intent.getAction())) {

            }
        }
    }


    SeekBar.OnSeekBarChangeListener mSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        }

        // The bar's max is the track duration and its progress is the current position, both set
        // by mSeekHandler, so progress is a position in milliseconds and passes straight to
        // seekTo.
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            Player.getPlayer().seekTo(seekBar.getProgress());
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            Player.getPlayer().seekTo(seekBar.getProgress());
            seekBar.setSecondaryProgress(50);
        }
    };

    /**
     * False until the first non-null chapter-list response arrives.
     */
    private Boolean iscahce = false;


    Runnable mSeekThread = new Runnable() {
        @Override
        public void run() {
            try {

                // If getPlayer or a getter throws, no message is sent, and since only the handler
                // reschedules this runnable, polling stops.
                Message msg = Message.obtain();
                msg.arg1 = Player.getPlayer().getDuration();
                msg.arg2 = Player.getPlayer().getCurrentPosition();

                //发送到  对应的Handler
                mSeekHandler.sendMessage(msg);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    Handler mSeekHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                if (msg != null && mSeekbar != null) {
                    mSeekbar.setMax(msg.arg1);
                    mSeekbar.setProgress(msg.arg2);
                    // Milliseconds are converted to whole seconds for formatting, so 125000 ms
                    // becomes 125 s and shows as 02:05.
                    tv_start_time.setText(DateUtils.formatElapsedTime(msg.arg2 / 1000));
                    tv_end_time.setText(DateUtils.formatElapsedTime(msg.arg1 / 1000));
                }
                //延迟
                mSeekHandler.postDelayed(mSeekThread, 100);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    Runnable mSeekBuffThread = new Runnable() {
        @Override
        public void run() {
            try {
                Message msg = Message.obtain();
                msg.arg1 = Player.getPlayer().getcurrentpercent();

                //发送到  对应的Handler
                mSeekBuffHandler.sendMessage(msg);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    Handler mSeekBuffHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                if (msg != null) {
                    int arg1 = msg.arg1;
                    // The buffered percentage is scaled to the duration. With a duration of 200000
                    // ms and 40%, the secondary progress becomes 80000. The 100.0f keeps the
                    // division in floating point; integer division would give 0 for anything below
                    // 100%.
                    int cacheProgress = (int) ((Player.getPlayer().getDuration()) * (arg1 / 100.0f));
                    if (mSeekbar != null) {
                        mSeekbar.setSecondaryProgress(cacheProgress);
                    }
                }
                //延迟
                mSeekBuffHandler.postDelayed(mSeekBuffThread, 100);


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mReceiver);
        unbindService(mPlayServiceConnection);
        // Removes the pending runnables so neither loop runs again after the screen is gone.
        mSeekHandler.removeCallbacks(mSeekThread);
        mSeekHandler = null;
        mSeekBuffHandler.removeCallbacks(mSeekBuffThread);
        mSeekBuffHandler = null;
    }
}
