/*
 * Android background service that owns one MediaPlayer and plays a queue of AudioBean chapters.
 * Clients either bind through PlayBinder and call its public methods, or send an action string
 * through startCommand, which onStartCommand maps to prev, next or playPause. Each play path
 * resets the player and takes a finished download's file or else the bean's path, then calls
 * prepareAsync. The prepared callback starts playback and seeks to the saved offset; a Handler
 * loop then reports progress every 300 ms, and completion moves on through next(). The integer
 * mPlayState and the SPUtils keys book_id, chapter_id and player_position plus album id hold the
 * state these methods share.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;

import com.crm.rhutils.utils.EmptyUtils;
import com.crm.rhutils.utils.LogUtils;
import com.crm.rhutils.utils.SPUtils;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import selvenix.cn.it.picliu.fanyu.selvenix.activity.lock.LockAudioActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseAppHelper;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseConfig;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.AudioBean;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.enums.PlayModeEnum;
import selvenix.cn.it.picliu.fanyu.selvenix.event.FyEvent;
import selvenix.cn.it.picliu.fanyu.selvenix.inter.callback.EventCallback;
import selvenix.cn.it.picliu.fanyu.selvenix.inter.callback.ListCallback;
import selvenix.cn.it.picliu.fanyu.selvenix.inter.listener.OnPlayerEventListener;
import selvenix.cn.it.picliu.fanyu.selvenix.receiver.AudioBroadcastReceiver;
import selvenix.cn.it.picliu.fanyu.selvenix.receiver.AudioEarPhoneReceiver;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.QuitTimer;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.musicUtils.AudioFocusManager;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.musicUtils.MediaSessionManager;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.musicUtils.NotificationUtils;

import org.greenrobot.eventbus.EventBus;
import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.FindMultiCallback;
import org.litepal.crud.callback.SaveCallback;

/**
 * Description: Service播放服务
 */
public class PlayService extends Service{

    private final static String TAG = PlayService.class.getSimpleName();
    /**
     * 更新播放进度
     */
    private final static int UPDATE_PLAY_PROGRESS_SHOW = 0;
    /**
     * Index into audioMusics of the current chapter. It stays -1 until a queue is played, and
     * getPlayingPosition or updateDataSoure may overwrite it from stored preferences.
     */
    private int mPlayingPosition = -1;
    private AudioBean mPlayingMusic;
    /**
     * The play queue. play(list, pos) and updateDataSoure replace its contents, and prev and next
     * do nothing while it is empty.
     */
    private List<AudioBean> audioMusics = new ArrayList<>();
    /**
     * The single event listener. Every callback site checks it for null, so events are dropped
     * while no listener is set.
     */
    private OnPlayerEventListener mListener;
    // 100默认 101准备 102播放 103暂停
    private int mPlayState = 100;
    /**
     * Receives the current bean's metadata and a playback-state update after each play, start,
     * pause and seek.
     */
    private MediaSessionManager mMediaSessionManager;
    /**
     * Asked for focus in start(); playback only begins when the request returns true, and focus is
     * abandoned in onDestroy.
     */
    private AudioFocusManager mAudioFocusManager;
    /**
     * Created lazily by createMediaPlayer and reused for every chapter through reset(), then
     * released and set to null in onDestroy.
     */
    private MediaPlayer mPlayer;
    /**
     * Copy of BaseConfig's locked flag, refreshed only when the lock action reaches
     * onStartCommand; startLockAudioActivity reads it.
     */
    private boolean mIsLocked = false;
    /**
     * Registered in start() and unregistered in pause(), so it only listens for the becoming-noisy
     * broadcast while audio is playing.
     */
    private final AudioEarPhoneReceiver mNoisyReceiver = new AudioEarPhoneReceiver();
    private final IntentFilter mFilter
            = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
    /**
     * Registered in onCreate for the noisy, lock, screen-off and screen-on actions and
     * unregistered in onDestroy.
     */
    private final AudioBroadcastReceiver mAudioReceiver = new AudioBroadcastReceiver();
    /**
     * True exactly while mNoisyReceiver is registered. It keeps start() from registering twice and
     * pause() from unregistering a receiver that is not registered, which Android rejects with an
     * exception.
     */
    private boolean mReceiverTag = false;


    /**
     * Local binder: clients in the same process cast the IBinder and call getService to reach this
     * instance directly.
     */
    public class PlayBinder extends Binder{

        public PlayService getService(){
            return PlayService.this;
        }

    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a new binder object, but they all return the same service instance.
        return new PlayBinder();
    }

    /**
     * Starts (or reaches the running) service with an action that onStartCommand dispatches; for
     * example, startCommand(ctx, "TYPE_NEXT") ends in next().
     */
    public static void startCommand(Context context, String type){
        Intent intent = new Intent(context, PlayService.class);
        intent.setAction(type);
        context.startService(intent);
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // The queue starts empty on each creation, so prev and next stay inert until a list is
        // supplied.
        audioMusics.clear();
        //初始化通知栏控制器
        NotificationUtils.init(this);
        //初始化媒体播放器
        createMediaPlayer();
        //初始化MediaSession
        initMediaSessionManager();
        //初始化音频焦点
        initAudioFocusManager();
        //初始化耳机广播接收者
        initEarPhoneBroadcastReceiver();
        //初始化系统广播接收者
        initAudioBroadcastReceiver();
        //初始化定时器
        initQuitTimer();
    }


    /**
     * 初始化MediaPlayer
     */
    private void createMediaPlayer() {
        // Only creates a player when none exists, so each play method can call this and still
        // reuse the same instance.
        if (mPlayer == null) {
            mPlayer = new MediaPlayer();
            // 设置音频流的类型
            mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        }
    }

    /**
     * 初始化MediaSession
     */
    private void initMediaSessionManager() {
        mMediaSessionManager = new MediaSessionManager(this);
    }


    /**
     * 初始化音频焦点
     */
    private void initAudioFocusManager() {
        mAudioFocusManager = new AudioFocusManager(this);
    }

    /**
     * 初始化耳机广播接收者
     */
    private void initEarPhoneBroadcastReceiver(){

    }

    /**
     * 初始化系统广播接收者
     */
    private void initAudioBroadcastReceiver(){
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        // Custom lock action; onStartCommand handles an intent with this action by re-reading
        // BaseConfig's locked flag.
        intentFilter.addAction("cn.ycbjie.lock");
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        // Stays registered for the whole service life and is unregistered in onDestroy.
        registerReceiver(mAudioReceiver,intentFilter);
    }

    /**
     * 初始化定时器
     */
    private void initQuitTimer() {
        // The timer gets this service's handler, and its callback forwards the remaining time to
        // the listener's onTimer; with no listener the value is dropped.
        QuitTimer.getInstance().init(this, handler, new EventCallback<Long>() {
            @Override
            public void onEvent(Long aLong) {
                if (mListener != null) {
                    LogUtils.d(TAG,"onEvent: ");
                    mListener.onTimer(aLong);
                }
            }

        });
    }





    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing every pending message stops the 300 ms progress loop before the player is
        // released, so updatePlayProgressShow cannot run against a null player.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

       //释放MediaPlayer
        mPlayer.reset();
        // release() frees the native player; mPlayer is then set to null, so no other method may
        // use it afterwards.
        mPlayer.release();
        mPlayer = null;
        //释放音频焦点
        mAudioFocusManager.abandonAudioFocus();
        //释放媒体会话管理
        mMediaSessionManager.release();
        //关闭广播接收者
        unregisterReceiver(mAudioReceiver);
        //取消所有通知栏的显示
        NotificationUtils.cancelAll();
        //服务一销毁就返回为空
        BaseAppHelper.get().setPlayService(null);

    }

    /**
     * Created with the no-argument constructor, so it runs on the thread that builds the service,
     * its main thread. The only message it acts on is the progress update that
     * updatePlayProgressShow reposts to itself.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATE_PLAY_PROGRESS_SHOW:
                    updatePlayProgressShow();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Dispatches the action string sent by startCommand or another start; any unknown action is
     * ignored.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or an intent without an action does nothing.
        if (intent != null && intent.getAction() != null) {
            switch (intent.getAction()) {

                case "TYPE_PRE"://上一首
                    prev();
                    break;
                case "TYPE_NEXT"://下一首
                    next();
                    break;
                case "TYPE_START_PAUSE"://开始/暂停
                    playPause();
                    break;

                // Only refreshes the locked flag; nothing about playback changes here.
                case "cn.ycbjie.lock"://锁屏
                    mIsLocked = BaseConfig.INSTANCE.isLocked();
                    LogUtils.e("PlayService---LOCK_SCREEN"+mIsLocked);

                    break;
                // Turning the screen off opens the lock-screen activity, and only while audio is
                // playing and the screen is not yet marked locked.
                case Intent.ACTION_SCREEN_OFF://当屏幕灭了
                    startLockAudioActivity();
                    LogUtils.e("PlayService---当屏幕灭了");
                    break;
                case Intent.ACTION_SCREEN_ON://当屏幕亮了
                    LogUtils.e("PlayService---当屏幕亮了");
                    break;

            }
        }
        // If the process is killed, the system does not recreate the service until it is started
        // again.
        return START_NOT_STICKY;
    }







    //播放/暂停
    public void playPause() {
        // Picks the action from the current state: 101 stops, 102 pauses, 103 resumes, and 100
        // plays the stored position. For example, if nothing has been played yet,
        // getPlayingPosition returns 0 and the first queue entry starts.
        if (isPreparing()) { //准备中则停止
            LogUtils.d(TAG,"playPause:--isPreparing ");
            stop();
        } else if (isPlaying()) {
            LogUtils.d(TAG,"playPause:--isPlaying ");
            pause();
        } else if (isPausing()) {
            LogUtils.d(TAG,"playPause:--isPausing ");
            start();
        }else {//没有播放任何音频，但是点击了开始播放
            LogUtils.d(TAG,"playPause:--other ");
            play(getPlayingPosition());
        }
    }


    //上一首
    public void prev(){
        // Reads the play mode stored under play_mode, with a default of 0, and converts it to the
        // enum before choosing the previous entry.
        if(!audioMusics.isEmpty()){
            int mode = SPUtils.getInstance().getInt("play_mode", 0);
            int musicSize = audioMusics.size();
            PlayModeEnum playModeEnum = PlayModeEnum.valueOf(mode);
            switch (playModeEnum){
                case SHUFFLE:
                    // Shuffle picks any index from 0 to size-1, which can be the current entry
                    // again.
                    mPlayingPosition = new Random().nextInt(musicSize);
                    play(mPlayingPosition);
                    break;
                case SINGLE:
                    play(mPlayingPosition);
                    break;
                default:
                    // Reloads mPlayingPosition from the stored player_position for the current
                    // book, but only when a chapter is already selected, before stepping back.
                    getPlayingPosition();
                    // Wraps backwards: with 5 entries, position 0 becomes 4, and position 3
                    // becomes 2.
                    if (mPlayingPosition != 0) {
                        mPlayingPosition -= 1;
                    } else {
                        mPlayingPosition = musicSize - 1;
                    }
                    LogUtils.d(TAG,"---prev---"+mPlayingPosition);
                    play(mPlayingPosition);
                    break;
            }
        }

    }

    //下一首，播放完成后再点自动放下一首
    public void next(){
        // Same mode handling as prev but steps forward; the completion listener also calls it when
        // a track ends.
        if(!audioMusics.isEmpty()){
            int mode = SPUtils.getInstance().getInt("play_mode", 0);
            int musicSize = audioMusics.size();
            PlayModeEnum playModeEnum = PlayModeEnum.valueOf(mode);
            switch (playModeEnum){
                case SHUFFLE:
                    mPlayingPosition = new Random().nextInt(musicSize);
                    play(mPlayingPosition);
                    break;
                case SINGLE:
                    play(mPlayingPosition);
                    break;
                default:
                    getPlayingPosition();
                    // Wraps forwards: with 5 entries, position 4 becomes 0, and position 1 becomes
                    // 2.
                    if (mPlayingPosition != musicSize - 1) {
                        mPlayingPosition += 1;
                    } else {
                        mPlayingPosition = 0;
                    }
                    //根据position取得是是哪个章节
                    play(mPlayingPosition);
                    break;
            }
        }
    }


    //开始音乐
    private void start(){

        // Resuming is allowed only from the preparing or paused state, with a chapter selected and
        // audio focus granted; otherwise the call does nothing and the state is unchanged.
        if((isPreparing() || isPausing()) && mPlayingMusic != null &&
                mAudioFocusManager.requestAudioFocus() && mPlayer != null){
            //开始音频
            mPlayer.start();
            // Setting the playing state here is what lets seekTo and updatePlayProgressShow act.
            mPlayState = 102;
            // 更新播放进度
            handler.removeMessages(UPDATE_PLAY_PROGRESS_SHOW);
            // The removal just before keeps a single progress message queued, so a repeated
            // start() cannot run two 300 ms loops at once.
            handler.sendEmptyMessage(UPDATE_PLAY_PROGRESS_SHOW);

            //开启事件
            if (mListener != null) {
                mListener.onPlayerStart();
            }
            //显示通知栏
            NotificationUtils.showPlay(mPlayingMusic);
            // Listens for the becoming-noisy broadcast only while playing; the flag keeps the
            // receiver from being registered twice.
            if (!mReceiverTag) {
                mReceiverTag = true;
                registerReceiver(mNoisyReceiver, mFilter);
            }
            //更新MediaSession
            mMediaSessionManager.updatePlaybackState();

        }

    }


    // 播放失败: the player was reset, so the state goes back to the default and listeners see a
    // pause.
    private void playFailed() {
        mPlayState = 100;
        if (mListener != null) {
            mListener.onPlayerPause();
        }
    }

    //暂停音乐
    public void pause() {
        // No state check: any selected chapter with a player is paused and marked 103, which is
        // why stop() can use it.
        if (mPlayingMusic != null && mPlayer != null) {
            mPlayer.pause();
            mPlayState = 103;
            // Removing the pending message ends the progress loop until start() posts it again.
            handler.removeMessages(UPDATE_PLAY_PROGRESS_SHOW);
            //暂停事件
            if (mListener != null) {
                mListener.onPlayerPause();
            }
            //显示通知栏
            NotificationUtils.showPause(mPlayingMusic);
            // Unregisters only if start() registered it, which keeps registrations and removals
            // paired.
            if (mReceiverTag) {
                mReceiverTag = false;
                unregisterReceiver(mNoisyReceiver);
            }
            //更新MediaSession
            mMediaSessionManager.updatePlaybackState();
        }
    }

    //停止音乐
    public void stop() {
        // Does nothing in the default state. Otherwise it pauses first, so the listener,
        // notification and noisy receiver are updated, then resets the player to idle and returns
        // to 100.
        if(!isDefault()){
            pause();
            if(mPlayer != null){
                mPlayer.reset();
                mPlayState = 100;
            }

        }
    }

    //播放,根据position
    private void play(int position) {
        // Plays a queue index, wrapping out-of-range values: with 3 entries, -1 becomes 2 and 3
        // becomes 0.
        LogUtils.d(TAG,"play: --position--"+position);
        if (audioMusics.isEmpty()) {
            return;
        }
        if (position < 0) {
            position = audioMusics.size() - 1;
        } else if (position >= audioMusics.size()) {
            position = 0;
        }
        mPlayingPosition = position;
        LogUtils.d(TAG,"play: --position---后--"+mPlayingPosition);
        mPlayingMusic = audioMusics.get(mPlayingPosition);
        // Stores the chapter id and book id, and the index under player_position plus the album
        // id; for album 7, index 2 is saved as player_position7 = 2.
        SPUtils.getInstance().put("chapter_id",mPlayingMusic.getChId());
        SPUtils.getInstance().put("book_id",mPlayingMusic.getAlbumId());
        SPUtils.getInstance().put("player_position"+mPlayingMusic.getAlbumId(),mPlayingPosition);
        // The bean play is reached through this line.
        play(mPlayingMusic);
    }

    //播放定位
    public void seekTo(int progress) {
        // Seeking happens only while playing or paused; the progress in milliseconds goes to the
        // listener right away instead of waiting for the seek-complete callback.
        if (isPlaying() || isPausing()) {
            mPlayer.seekTo(progress);

            if (mListener != null) {
                mListener.onUpdateProgress(progress);
            }
            mMediaSessionManager.updatePlaybackState();
        }
    }


    //播放指定音频
    public void play(AudioBean music) {
        // The given bean becomes the current chapter, but the queue and mPlayingPosition stay as
        // they are.
        mPlayingMusic = music;
        LogUtils.d(TAG,"play() called with: music = [" + mPlayingMusic + "]");
        //确保MediaPlayer已创建
        createMediaPlayer();
        // Held outside the try so the finally block can close it on every path, early return
        // included.
        FileInputStream stream = null;
        try {
            //resets this MediaPlayer object to its uninitialized state.
            // After calling this method, you will have to initialize it again by setting the data source
            // 将mediaplayer重置成未初始化状态，需要再次设置数据源
            mPlayer.reset();
            //没有音频地址时直接返回
            if(!EmptyUtils.isNotEmpty(mPlayingMusic.getVoiceUrl())){
                // When there is no voice URL, the player is left reset with no source and
                // mPlayState keeps its previous value; the listener and notification are not told.
                return;
            }
            // The download record is looked up by voice URL; a record whose status is FINISH means
            // the file is on local storage.
            Progress progress = DownloadManager.getInstance().get(mPlayingMusic.getVoiceUrl());
            //判断自己是否下载成功,就是播放本地资源
            if(progress!=null &&progress.status == Progress.FINISH){
                //定义一个文件输入流
                stream = new FileInputStream(progress.filePath);
                // The bean is marked local and given the download's file path and size, so later
                // reads of the bean show the local copy.
                mPlayingMusic.setType(AudioBean.Type.LOCAL);
                mPlayingMusic.setPath(progress.filePath);
                mPlayingMusic.setFileSize(progress.totalSize);
                LogUtils.d(TAG,"play: --本地路径--mPlayingMusic-- "+mPlayingMusic);
                // MediaPlayer keeps its own copy of the descriptor, so the stream can be closed in
                // the finally block once this call returns.
                mPlayer.setDataSource(stream.getFD());
            }else{
                //本地路径或网络路径
                mPlayer.setDataSource(mPlayingMusic.getPath());
            }
            // The book id and index are saved again after a data source was set; mPlayingPosition
            // is whatever index was selected before.
            SPUtils.getInstance().put("book_id",mPlayingMusic.getAlbumId());
            SPUtils.getInstance().put("player_position"+mPlayingMusic.getAlbumId(),mPlayingPosition);

            // 异步准备，完成后进入 Prepared 准备状态
            mPlayer.prepareAsync();
            //准备状态
            mPlayState = 101;
            // Listeners are attached right after prepareAsync. When this runs on the looper thread
            // that created the player, the prepared event is queued on that thread and cannot
            // arrive before this method returns.
            mPlayer.setOnPreparedListener(mOnPreparedListener);
            //网络媒体资源缓冲更新时调用
            mPlayer.setOnBufferingUpdateListener(mOnBufferingUpdateListener);
            //播放器播放完毕时调用
            mPlayer.setOnCompletionListener(mOnCompletionListener);
            //播放器播放定位完毕后调用
            mPlayer.setOnSeekCompleteListener(mOnSeekCompleteListener);
            //播放错误时调用
            mPlayer.setOnErrorListener(mOnErrorListener);
            //播放器全局事件监听
            mPlayer.setOnInfoListener(mOnInfoListener);
            //通知状态变化
            if (mListener != null) {
                // onChange tells the listener a new chapter is loading before it is prepared;
                // onPlayerStart follows later from start().
                mListener.onChange(mPlayingMusic);
            }
            //显示通知栏
            NotificationUtils.showPlay(mPlayingMusic);
            //设置MeidaSession信息
            mMediaSessionManager.updateMetaData(mPlayingMusic);
            mMediaSessionManager.updatePlaybackState();
        } catch (IOException e) {
            // IOException, including a missing download file, resets the state to default through
            // playFailed; the player stays reset with no data source.
            e.printStackTrace();
            playFailed();
        } finally {
            // Closing in finally also runs after the early return when there is no voice URL,
            // where stream is still null.
            try {
                if (stream != null) {
                    stream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    //播放
    public void play(List<AudioBean> musicList, int playPosition) {
        // Replaces the queue with musicList and plays entry playPosition, which must be below
        // musicList.size(), as only negative values are rejected.
        LogUtils.d(TAG,"play() called with: musicSize = [" + musicList.size() + "], position = [" + playPosition + "]");
        if (musicList == null || musicList.size() == 0 || playPosition < 0) {
            return;
        }
        // The queue is reused when it exists; clear-then-addAll copies the caller's references, so
        // later changes to musicList's structure do not alter the queue.
        if(audioMusics == null){
            audioMusics = new ArrayList<>();
        }
        if(!audioMusics.isEmpty()){
            audioMusics.clear();
        }
        audioMusics.addAll(musicList);
        mPlayingPosition = playPosition;
        // The bean comes from musicList, which is the same object as the queue entry just added,
        // so updates made through either are shared.
        mPlayingMusic = musicList.get(mPlayingPosition);
        // Unlike play(int), this path saves the index and book id but not the chapter id.
        SPUtils.getInstance().put("player_position"+mPlayingMusic.getAlbumId(),mPlayingPosition);
        SPUtils.getInstance().put("book_id",mPlayingMusic.getAlbumId());
        LogUtils.d(TAG,"play:---mPlayingPosition---"+mPlayingPosition+"---mPlayingMusic-- "+mPlayingMusic);
        //确保MediaPlayer已创建
        createMediaPlayer();
        FileInputStream stream = null;
        try {
            //resets this MediaPlayer object to its uninitialized state.
            // After calling this method, you will have to initialize it again by setting the data source
            // 将mediaplayer重置成未初始化状态，需要再次设置数据源
            mPlayer.reset();
            //没有音频地址时直接返回
            if(!EmptyUtils.isNotEmpty(mPlayingMusic.getVoiceUrl())){
                return;
            }
            Progress progress = DownloadManager.getInstance().get(mPlayingMusic.getVoiceUrl());
                //判断自己是否下载成功,就是播放本地资源
            if(progress!=null &&progress.status == Progress.FINISH){
                //定义一个文件输入流
                stream = new FileInputStream(progress.filePath);
                mPlayingMusic.setType(AudioBean.Type.LOCAL);
                mPlayingMusic.setPath(progress.filePath);
                mPlayingMusic.setFileSize(progress.totalSize);
                LogUtils.d(TAG,"play: --本地路径--mPlayingMusic-- "+mPlayingMusic);
                mPlayer.setDataSource(stream.getFD());
            }else{
                //本地路径或网络路径
                mPlayer.setDataSource(mPlayingMusic.getPath());
            }

            // 异步准备，完成后进入 Prepared 准备状态
            mPlayer.prepareAsync();
            //准备状态
            mPlayState = 101;
            mPlayer.setOnPreparedListener(mOnPreparedListener);
            //网络媒体资源缓冲更新时调用
            mPlayer.setOnBufferingUpdateListener(mOnBufferingUpdateListener);
            //播放器播放完毕时调用
            mPlayer.setOnCompletionListener(mOnCompletionListener);
            //播放器播放定位完毕后调用
            mPlayer.setOnSeekCompleteListener(mOnSeekCompleteListener);
            //播放错误时调用
            mPlayer.setOnErrorListener(mOnErrorListener);
            //播放器全局事件监听
            mPlayer.setOnInfoListener(mOnInfoListener);
            //通知状态变化
            if (mListener != null) {
                mListener.onChange(mPlayingMusic);
            }
            //显示通知栏
            NotificationUtils.showPlay(mPlayingMusic);
            //设置MeidaSession信息
            mMediaSessionManager.updateMetaData(mPlayingMusic);
            mMediaSessionManager.updatePlaybackState();
        } catch (IOException e) {
            e.printStackTrace();
            playFailed();
        } finally {
            try {
                if (stream != null) {
                    stream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    //播放
    public void playItem(int playPosition) {
        // Plays a queue index with no range check or wrapping, so playPosition must be a valid
        // index into audioMusics; the chapter id is not saved.
        LogUtils.d(TAG,"playItem() called with: position = [" + playPosition + "]");
        mPlayingPosition = playPosition;
        mPlayingMusic = audioMusics.get(mPlayingPosition);
        SPUtils.getInstance().put("book_id",mPlayingMusic.getAlbumId());
        SPUtils.getInstance().put("player_position"+mPlayingMusic.getAlbumId(),mPlayingPosition);
        LogUtils.d(TAG,"playItem:---mPlayingPosition---"+mPlayingPosition+"---mPlayingMusic-- "+mPlayingMusic);
        //确保MediaPlayer已创建
        createMediaPlayer();
        FileInputStream stream = null;
        try {
            //resets this MediaPlayer object to its uninitialized state.
            // After calling this method, you will have to initialize it again by setting the data source
            // 将mediaplayer重置成未初始化状态，需要再次设置数据源
            mPlayer.reset();
            //没有音频地址时直接返回
            if(!EmptyUtils.isNotEmpty(mPlayingMusic.getVoiceUrl())){
                return;
            }
            Progress progress = DownloadManager.getInstance().get(mPlayingMusic.getVoiceUrl());
            //判断自己是否下载成功,就是播放本地资源
            if(progress!=null &&progress.status == Progress.FINISH){
                //定义一个文件输入流
                stream = new FileInputStream(progress.filePath);
                mPlayingMusic.setType(AudioBean.Type.LOCAL);
                mPlayingMusic.setPath(progress.filePath);
                mPlayingMusic.setFileSize(progress.totalSize);
                LogUtils.d(TAG,"playItem: --本地路径--mPlayingMusic-- "+mPlayingMusic);
                mPlayer.setDataSource(stream.getFD());
            }else{
                //本地路径或网络路径
                mPlayer.setDataSource(mPlayingMusic.getPath());
            }

            // 异步准备，完成后进入 Prepared 准备状态
            mPlayer.prepareAsync();
            //准备状态
            mPlayState = 101;
            mPlayer.setOnPreparedListener(mOnPreparedListener);
            //网络媒体资源缓冲更新时调用
            mPlayer.setOnBufferingUpdateListener(mOnBufferingUpdateListener);
            //播放器播放完毕时调用
            mPlayer.setOnCompletionListener(mOnCompletionListener);
            //播放器播放定位完毕后调用
            mPlayer.setOnSeekCompleteListener(mOnSeekCompleteListener);
            //播放错误时调用
            mPlayer.setOnErrorListener(mOnErrorListener);
            //播放器全局事件监听
            mPlayer.setOnInfoListener(mOnInfoListener);
            //通知状态变化
            if (mListener != null) {
                mListener.onChange(mPlayingMusic);
            }
            //显示通知栏
            NotificationUtils.showPlay(mPlayingMusic);
            //设置MeidaSession信息
            mMediaSessionManager.updateMetaData(mPlayingMusic);
            mMediaSessionManager.updatePlaybackState();
        } catch (IOException e) {
            e.printStackTrace();
            playFailed();
        } finally {
            try {
                if (stream != null) {
                    stream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }


    //MediaPlayer监听器进行初始化Start
    //当调用MediaPlayer.prepare()或MediaPlayer.prepareAsync()完成时调用
    private MediaPlayer.OnPreparedListener mOnPreparedListener = new MediaPlayer.OnPreparedListener(){
        // Runs once prepareAsync finishes and acts only while the state is still 101.
        @Override
        public void onPrepared(MediaPlayer mediaPlayer) {
            // 进入Prepared 准备状态
            if(isPreparing()){
                // Stores the duration in milliseconds on the queue entry at mPlayingPosition,
                // which is the current bean whenever the chapter was chosen by index.
                audioMusics.get(mPlayingPosition).setDuration(mPlayer.getDuration());
                //准备完成之后开始播放
                start();
                //有此进度跳到此
                if(mPlayingMusic.getCurrentPos()>0){
                    LogUtils.d(TAG,"play:---seekTo ");
                    seekTo((int) mPlayingMusic.getCurrentPos());
                }

            }

        }
    };

    //网络媒体资源缓冲更新时调用
    private MediaPlayer.OnBufferingUpdateListener mOnBufferingUpdateListener = new MediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            // Forwards the buffering percentage, 0 to 100, to the listener if one is set.
            if (mListener != null) {
                mListener.onBufferingUpdate(percent);
            }
        }
    };

    //当音轨播放完毕时调用
    private MediaPlayer.OnCompletionListener mOnCompletionListener = new MediaPlayer.OnCompletionListener() {
        // On completion the next() rules apply: single mode replays, shuffle picks randomly, and
        // list mode wraps to the first entry after the last.
        @Override
        public void onCompletion(MediaPlayer mp) {
            //当音轨播放完毕时调用
            next();
        }
    };

    //MediaPlayer.seekTo()操作完成后调用
    private MediaPlayer.OnSeekCompleteListener mOnSeekCompleteListener = new MediaPlayer.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete(MediaPlayer mp) {
            // Only logs; seekTo already notified the listener when the seek was requested.
            LogUtils.d(TAG,"onSeekComplete: ");

        }
    };

    //当播放器遇到错误时调用
    private MediaPlayer.OnErrorListener mOnErrorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            // Returning false marks the error as unhandled, and MediaPlayer then calls the
            // completion listener, so an error also leads to next().
            return false;
        }
    };

    //播放器全局事件监听
    private MediaPlayer.OnInfoListener mOnInfoListener = new MediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            // No info event is consumed here.
            return false;
        }
    };

    /**
     * 更新播放进度
     */
    private void updatePlayProgressShow() {

        // Reports only while playing with a listener set. For example, at 12.3 s into a track the
        // listener gets 12300.
        if (isPlaying() && mListener != null) {
            int position = mPlayer.getCurrentPosition();
            // 手机播放进度
            mListener.onUpdateProgress(position);
            // The offset is saved on the queue entry; getCurrentPosition returns it, and
            // onPrepared later uses it to resume this chapter.
            audioMusics.get(mPlayingPosition).setCurrentPos(position);
        }
        // The message is always reposted, so the loop keeps ticking every 300 ms (about 3 ticks
        // per second) until pause() or onDestroy removes it.
        handler.sendEmptyMessageDelayed(UPDATE_PLAY_PROGRESS_SHOW, 300);
    }


    /**
     * 播放状态
     */
    public boolean isPlaying() {
        // mPlayState only ever holds 100, 101, 102 or 103, so at any moment exactly one of these
        // four checks is true.
        return mPlayState == 102;
    }

    /**
     * 暂停状态
     */
    public boolean isPausing() {
        return mPlayState == 103;
    }

    /**
     * 准备状态
     */
    public boolean isPreparing() {
        return mPlayState == 101;
    }

    /**
     * 默认状态
     */
    public boolean isDefault() {
        return mPlayState == 100;
    }

    /**
     * 退出服务
     */
    public void quit() {
        // Stops playback and the quit timer and clears notifications; the service itself stays
        // alive.
        stop();
        QuitTimer.getInstance().stop();
        NotificationUtils.cancelAll();
    }
    /**
     * Same as quit, but also calls stopSelf; the service is destroyed once no client is still
     * bound to it.
     */
    public void quitAndService() {
        LogUtils.d(TAG,"quitAndService: ");
        stop();
        QuitTimer.getInstance().stop();
        // Requested before notifications are cleared; onDestroy cancels all notifications too.
        stopSelf();
        NotificationUtils.cancelAll();
    }

    /**
     * 将播放章节储存起来
     */
    public void saveAudioBooksDb(SaveCallback callback){
        LogUtils.d(TAG,"saveAudioBooksDb: ");
        // Writes the whole queue as one object to preferences, not to the database; the key is
        // audio_bean_list followed by the stored book id.
        if(audioMusics!=null){

            int playBookId = SPUtils.getInstance().getInt("book_id");
            LogUtils.d(TAG,"saveAudioBooksDb:---222 --playBookId--"+playBookId+"--audioMusics--"+audioMusics);
            // Book 7 is saved under audio_bean_list7, the key updateAudioBooksDb reads back for
            // that book.
            SPUtils.getInstance().saveObject("audio_bean_list"+playBookId,audioMusics);
            LogUtils.d(TAG,"saveAudioBooksDb:---333 ");

        }
    }

    /**
     * 查询数据库章节
     */
    public void queryAudioBooksDb(ListCallback<AudioBean> listCallback){
        LogUtils.d(TAG,"queryAudioBooksDb: ");
        int  lastPlayBookId = SPUtils.getInstance().getInt("book_id",0);
        // Queries the database in the background for beans whose albumId is the stored book id,
        // with a default of 0.
        DataSupport.where("albumId=?",String.valueOf(lastPlayBookId)).findAsync(AudioBean.class).listen(new FindMultiCallback() {
            @Override
            public <T> void onFinish(List<T> t) {
                List<AudioBean> dbBeanList = (List<AudioBean>) t;
                LogUtils.d(TAG,"queryAudioBooksDb----onFinish--dbBeanList---"+dbBeanList);
                List<AudioBean> tempList = new ArrayList<>();
                // The callback always receives a new list, empty when the query found nothing.
                if(EmptyUtils.isNotEmpty(dbBeanList)){
                    tempList.addAll(dbBeanList);
                }
                if(listCallback!=null){
                    listCallback.success(tempList);
                }
            }
        });
    }


    /**
     * 更新数据库章节
     */
    public void updateAudioBooksDb(int bookId, List<AudioBean> netBeans, ListCallback<AudioBean> listCallback){
        LogUtils.d(TAG,"updateAudioBooksDb() called with: bookId = [" + bookId + "], netBeans = [" + netBeans + "], listCallback = [" + listCallback + "]");


        // Loads the list that saveAudioBooksDb stored for this book and uses it as the source of
        // saved progress.
        List<AudioBean> dbBeanList = (List<AudioBean>) SPUtils.getInstance().getObject("audio_bean_list"+bookId);
        LogUtils.d(TAG,"updateAudioBooksDb----dbBeanList-----"+dbBeanList);
        List<AudioBean> tempList = new ArrayList<>();
        // With no saved list, the network beans are returned as they are. With a saved list but
        // empty netBeans, the result is empty.
        if(EmptyUtils.isNotEmpty(dbBeanList)){

         if(EmptyUtils.isNotEmpty(netBeans)){
             for(AudioBean netBean:netBeans){

                 for(AudioBean dbBean:dbBeanList){
                     // Copies saved progress onto the network bean with the same chapter id. The
                     // inner loop does not break, so the last saved match wins; for example,
                     // chapter 5 saved at 30000 of 600000 ms keeps that offset and duration.
                     if(dbBean.getChId() == netBean.getChId()){
                         netBean.setCurrentPos(dbBean.getCurrentPos());
                         netBean.setDuration(dbBean.getDuration());
                     }

                 }
                 // Each network bean is kept in network order, whether or not it matched a saved
                 // entry.
                 tempList.add(netBean);
             }
         }

        }else{
            tempList.addAll(netBeans);
        }
        LogUtils.d(TAG,"updateAudioBooksDb----onFinish--tempList---"+tempList);
        if(listCallback!=null){
            listCallback.success(tempList);
        }

    }

    public int getPlayingPosition() {
        // Returns 0 and leaves mPlayingPosition untouched while no chapter is selected.
        int playingPosition = 0;
        if(mPlayingMusic!=null){
            int playBookId = SPUtils.getInstance().getInt("book_id",0);
            // Overwrites the in-memory index with the stored one. For example, book_id 7 and
            // player_position7 = 3 give 3, or 0 if that key is missing.
            mPlayingPosition = SPUtils.getInstance().getInt("player_position"+playBookId,0);
            LogUtils.d(TAG,"getPlayingPosition: --mPlayingPosition--"+mPlayingPosition);
            playingPosition = mPlayingPosition;
        }
        return playingPosition;
    }


    /**
     * 获得播放音乐
     */
    public AudioBean getPlayingMusic() {
        return mPlayingMusic;
    }

    /**
     * 获取当前媒体播放到的位置
     */
    public long getCurrentPosition() {
        // Returns 0 unless playing or paused. Otherwise it syncs the bean's duration, posts an
        // FyEvent with code 14 on EventBus, and returns the offset updatePlayProgressShow last
        // saved, which may be up to about 300 ms old.
        long currentPosition = 0;
        if(isPlaying() || isPausing()){
            LogUtils.d(TAG,"getCurrentPosition: --111");
            if(mPlayingMusic!=null){
                LogUtils.d(TAG,"getCurrentPosition: --333--Duration--"+mPlayer.getDuration());
                mPlayingMusic.setDuration(mPlayer.getDuration());
                EventBus.getDefault().post(new FyEvent<AudioBean>(mPlayingMusic,14));
            }
            LogUtils.d(TAG,"getCurrentPosition: --333--CurrentPosition--"+mPlayer.getCurrentPosition());
            LogUtils.d(TAG,"getCurrentPosition: --333--mPlayingMusic--"+ mPlayingMusic);
            // This is the stored offset in milliseconds, not the player's live getCurrentPosition
            // value, which is only logged.
            currentPosition = mPlayingMusic.getCurrentPos();
        }else{
            LogUtils.d(TAG,"getCurrentPosition: --222");
        }
        return currentPosition;
    }

    /**
     * 返回播放文件的时长
     */
    public int getPlayDuration() {
        int duration = 0;
        LogUtils.d(TAG,"getPlayDuration: --");
        if((isPlaying() || isPausing()) && mPlayer != null){
            LogUtils.d(TAG,"getPlayDuration: -111--"+mPlayer.getDuration());
            // Duration in milliseconds, read only while playing or paused; every other state
            // returns 0.
            duration = mPlayer.getDuration();
        }
        return duration;
    }

    /**
     * 是否有前一首
     */
    public boolean isHavePre(){
        // False at index 0 even though prev() wraps to the last entry; this only describes
        // movement without wrapping.
        return audioMusics!=null&&audioMusics.size()>0 && mPlayingPosition != 0;
    }

    /**
     * 是否有后一首
     */
    public boolean isHaveNext(){
        // With 5 entries, index 4 gives false and index 3 gives true.
        return audioMusics!=null&&audioMusics.size()>0 && mPlayingPosition != audioMusics.size()-1;
    }

    /**
     * 更新播放的数据源
     */
    public void updateDataSoure(List<AudioBean> musicList){
        LogUtils.d(TAG,"updateDataSoure:--网络数据--musicList-- "+musicList);
        // The app-wide music list is cleared and refilled with musicList before the queue is
        // copied from it.
        BaseAppHelper.get().getMusicList().clear();
        BaseAppHelper.get().getMusicList().addAll(musicList);
        // If the new list is empty, the queue, position and current chapter are left as they were.
        if(EmptyUtils.isNotEmpty(BaseAppHelper.get().getMusicList())){
            LogUtils.d(TAG,"updateDataSoure: ----222-本地数据---audioMusics--"+audioMusics);
            audioMusics.clear();
            audioMusics.addAll(BaseAppHelper.get().getMusicList());
            LogUtils.d(TAG,"updateDataSoure: ----333-本地数据---audioMusics--"+audioMusics);
            // The position worked out from the chapter id is immediately replaced by the stored
            // player_position of the book. That stored index is used as an index into the new list
            // when it is in range.
            updatePlayingPosition();
            // Example: the chapter lookup gives 2 while the stored player_position7 is 9 and the
            // queue has 5 entries; 9 is out of range, so 2 is used. A stored 3 would be kept.
            int chapterPosition = mPlayingPosition;
            int playBookId = SPUtils.getInstance().getInt("book_id",0);
            mPlayingPosition = SPUtils.getInstance().getInt("player_position"+playBookId,0);
            if(mPlayingPosition>=audioMusics.size()){
                mPlayingPosition = chapterPosition;
            }
            // This guard makes sure a negative index is never read from the queue.
            if(mPlayingPosition>=0){
                mPlayingMusic = audioMusics.get(mPlayingPosition);
            }

        }
    }

    /**
     * 根据章节ID更新mPlayingPosition
     */
    public void updatePlayingPosition(){
        int position = 0;
        int playBookId = SPUtils.getInstance().getInt("book_id",0);
        // The chapter id is read under chapter_id plus the book id, with a default of -1 when
        // nothing is stored.
        long cid = SPUtils.getInstance().getLong("chapter_id"+playBookId,-1);
        LogUtils.d(TAG,"updatePlayingPosition: ---cid--" + cid + "--mPlayingPosition--" + mPlayingPosition+"--playBookId--"+playBookId);
        //根据章节ID更新mPlayingPosition
        if (!audioMusics.isEmpty()) {
            // Linear search for the first entry with that chapter id; an id that is not found
            // leaves position at 0.
            for (int i = 0; i < audioMusics.size(); i++) {
                if (audioMusics.get(i).getChId() == cid) {
                    position = i;
                    break;
                }
            }
            // A stored chapter id of 0 always selects the first entry, even if some entry carries
            // id 0.
            if (cid==0) position = 0;
            mPlayingPosition = position;
            LogUtils.d(TAG,"updatePlayingPosition: --mPlayingPosition--"+mPlayingPosition);
            long chapterId = audioMusics.get(mPlayingPosition).getChId();
            int bookid = audioMusics.get(mPlayingPosition).getAlbumId();
            // Writes the chosen entry's chapter and album back, so book_id can change to that
            // entry's album id.
            SPUtils.getInstance().put("chapter_id"+bookid,chapterId);
            SPUtils.getInstance().put("book_id",bookid);
        }
    }

    /**
     * Returns the single listener slot, or null if none is set.
     */
    public OnPlayerEventListener getOnPlayEventListener() {
        return mListener;
    }

    /**
     * Replaces any previous listener; passing null silences every callback.
     */
    public void setOnPlayEventListener(OnPlayerEventListener listener) {
        this.mListener = listener;
    }

    /**
     * 开启锁屏
     */
    private void startLockAudioActivity(){
        // Opens the lock activity only when audio is playing and the screen is not already marked
        // locked.
        if (!mIsLocked && isPlaying()) {
            Intent intent = new Intent(this, LockAudioActivity.class);
            // A service has no activity task, so starting an activity from it needs
            // FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            // Marks the screen as locked in BaseConfig; mIsLocked only picks this up when the lock
            // action next reaches onStartCommand.
            BaseConfig.INSTANCE.setLocked(true);
        }
    }




}
