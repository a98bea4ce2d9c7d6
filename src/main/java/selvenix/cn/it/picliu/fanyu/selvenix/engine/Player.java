/*
 * Plays audio chapters through one lazily created Android MediaPlayer. The shared instance from
 * getPlayer() is driven by play(context, list, position), next, previous, pause, replay and stop,
 * and sends a "music_change" broadcast through the stored Context when playback starts, pauses,
 * resumes or stops. When an item finishes, the completion listener picks the next one according to
 * mMode. A second way to use the class is the SeekBar constructor: playUrl plays a single address
 * and moves the bar once a second. stop, pause and replay rely on a successful play(...) having
 * already stored the context, the list and a player.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.engine;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;
import android.widget.SeekBar;
import android.widget.TextView;

import com.crm.rhutils.utils.TimeUtils;

import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;

import java.util.ArrayList;
import java.util.List;

import selvenix.cn.it.picliu.fanyu.selvenix.bean.VoiceBookBean;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.SPUtils;

public class Player implements MediaPlayer.OnBufferingUpdateListener{

    /**
     * onCompletion reads these modes. REPEAT_SINGLE stops, REPEAT_ALL plays the same position
     * again, SEQUENCE moves to the next index and wraps to the start, and RANDOM picks any index.
     */
    public static final int MODE_REPEAT_SINGLE = 0;
    public static final int MODE_REPEAT_ALL = 1;
    public static final int MODE_SEQUENCE = 2;
    public static final int MODE_RANDOM = 3;

    /**
     * STOP means the player was reset, never started or failed to load, so the next start must
     * load the source again.
     */
    public static final int STATE_STOP = 0;
    public static final int STATE_PAUSE = 1;
    public static final int STATE_PLAY = 2;

    private static final String TAG = "Player";

    private MediaPlayer mMediaPlayer;
    /**
     * Holds the last buffering percentage reported by the MediaPlayer, which getcurrentpercent
     * returns.
     */
    private int percent;
    private List<VoiceBookBean.InfoBean> mMusicList = new ArrayList<>();
    private int mState = STATE_STOP;
    /**
     * The shared instance plays the list in sequence; the SeekBar constructor changes this to
     * REPEAT_SINGLE, so that player stops at the end.
     */
    private int mMode = MODE_SEQUENCE;
    private Context mContext;
    private int mPosition;

    /**
     * Created on the first getPlayer() call, with double-checked locking around the creation.
     */
    private static Player player;

    private Player() {
    }

    // 旧版音乐作品页(MusicPlayFragment)的用法：自建播放器，进度条跟随播放，播完即停
    public MediaPlayer mediaPlayer;
    private SeekBar mSeekBar;
    private String mUrl;
    private TextView mTotal, mCurrent;

    public Player(SeekBar seekBar) {
        mSeekBar = seekBar;
        // Taking the context from the SeekBar lets the completion broadcast work without calling
        // play(...).
        mContext = seekBar.getContext();
        mMode = MODE_REPEAT_SINGLE;
    }

    /**
     * Keeps the address and labels so that play() can load them again after a stop. prepare()
     * blocks until the source is ready. The posted Runnable repeats every 1000 ms until the state
     * becomes STOP. For example, with a bar maximum of 100, a position of 30000 ms and a duration
     * of 120000 ms, progress is 100*30000/120000 = 25.
     */
    public void playUrl(String url, final TextView total, final TextView current) {
        if (mMediaPlayer == null) {
            initMediaPlayer();
        }
        mediaPlayer = mMediaPlayer;
        mUrl = url;
        mTotal = total;
        mCurrent = current;
        try {
            mMediaPlayer.reset();
            mMediaPlayer.setDataSource(url);
            mMediaPlayer.prepare();
            mMediaPlayer.start();
            mState = STATE_PLAY;
            total.setText(TimeUtils.formatTime(mMediaPlayer.getDuration()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        mSeekBar.post(new Runnable() {
            @Override
            public void run() {
                if (mediaPlayer != null && mState != STATE_STOP) {
                    current.setText(TimeUtils.formatTime(mediaPlayer.getCurrentPosition()));
                    if (mediaPlayer.getDuration() > 0) {
                        mSeekBar.setProgress(mSeekBar.getMax() * mediaPlayer.getCurrentPosition() / mediaPlayer.getDuration());
                    }
                    mSeekBar.postDelayed(this, 1000);
                }
            }
        });
    }

    /**
     * Resumes a paused player in place and does nothing while it is already playing.
     */
    public void play() {
        // stop() resets the player: the current item is loaded again, as play(...) does
        if (mState == STATE_STOP) {
            playUrl(mUrl, mTotal, mCurrent);
        } else if (mState != STATE_PLAY) {
            mMediaPlayer.start();
            mState = STATE_PLAY;
        }
    }

    public static Player getPlayer() {
        if (player == null) {
            synchronized (Player.class) {
                if (player == null) {
                    player = new Player();
                }
            }
        }
        return player;
    }

    public List<VoiceBookBean.InfoBean> getList() {
        return mMusicList;
    }


/**
 * 返回当前播放曲目在列表中的位置
 */
    public int getPosition() {
        return mPosition;
    }


    /**
     * Returns a placeholder titled "章节" when the position is outside the list, for example with an
     * empty list at position 0.
     */
    public VoiceBookBean.InfoBean getMusic() {
        VoiceBookBean.InfoBean bean;
        if (mPosition >= mMusicList.size()) {
            bean = new VoiceBookBean.InfoBean();
            bean.setChapterName("章节");
        } else {
            bean = mMusicList.get(mPosition);
        }
        return bean;
    }

    public int getState() {
        return mState;
    }

    public int getMode() {
        return mMode;
    }


    /**
     * Returns 0 until a player exists, and again after destroy().
     */
    public int getDuration() {
        return mMediaPlayer != null ? mMediaPlayer.getDuration() : 0;
    }


    public int getCurrentPosition() {
        return mMediaPlayer != null ? mMediaPlayer.getCurrentPosition() : 0;
    }


    public void seekTo(int msec) {
        if (mMediaPlayer != null) {
            mMediaPlayer.seekTo(msec);
        }
    }

    /**
     * The completion listener broadcasts first and then lets onCompletion choose what plays next.
     */
    private void initMediaPlayer() {
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mMediaPlayer.setOnBufferingUpdateListener(this);
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mContext.sendBroadcast(new Intent("music_change"));
                Player.this.onCompletion();
            }
        });
        mMediaPlayer.reset();
    }

    public VoiceBookBean.InfoBean play(Context context, List<VoiceBookBean.InfoBean> list, int position) {
        if (mMediaPlayer == null) {
            initMediaPlayer();
        }
        // An out-of-range position throws here, before the player or any field changes.
        VoiceBookBean.InfoBean bean = list.get(position);
        String url = bean.getVoice();


        // 已下载完成的章节改为播放本地文件
        Progress download = DownloadManager.getInstance().get(url);
        if (download != null && download.status == Progress.FINISH) {
            url = download.filePath;
        }


        // Reset comes before setDataSource because a MediaPlayer only accepts a new source from
        // the idle state. prepare() blocks until the source is ready. The list, position, context
        // and state change only after start() succeeds. On an exception they keep their previous
        // values, except that the reset player is stopped, and the returned bean comes from those
        // (a placeholder before any chapter has played).
        try {
            mMediaPlayer.reset();
            mMediaPlayer.setDataSource(url);
            mMediaPlayer.prepare();
            mMediaPlayer.start();
            mMusicList = list;
            mPosition = position;
            mContext = context;
            mState = STATE_PLAY;
            // The broadcast goes out after the fields are updated, so receivers that query the
            // player see the new chapter.
            mContext.sendBroadcast(new Intent("music_change"));

        } catch (Exception e) {
            Log.i("fffffffffd", "play: " + e.toString());
            e.printStackTrace();
            mState = STATE_STOP;
        }


        return getMusic();
    }

    /**
     * The new position is stored before play is called, so it stays advanced even if loading
     * fails. In SEQUENCE mode at position 4 of 5, (4+1)%5 gives 0. Math.random() is below 1, so a
     * RANDOM index is always less than the list size.
     */
    private VoiceBookBean.InfoBean onCompletion() {
        VoiceBookBean.InfoBean bean = null;
        switch (mMode) {
            case MODE_REPEAT_SINGLE:
                stop();
                break;
            case MODE_REPEAT_ALL:
                bean = play(mContext, mMusicList, mPosition);
                break;
            case MODE_SEQUENCE:
                mPosition = (mPosition + 1) % mMusicList.size();
                bean = play(mContext, mMusicList, mPosition);

                break;
            case MODE_RANDOM:
                mPosition = (int) (Math.random() * mMusicList.size());
                bean = play(mContext, mMusicList, mPosition);
                break;
            default:
                break;
        }
        return bean;
    }


    /**
     * The reset returns the player to idle, which is why replay and play() reload the item after a
     * stop.
     */
    public void stop() {
        if (mState != STATE_STOP) {
            mMediaPlayer.reset();
            mState = STATE_STOP;
            mContext.sendBroadcast(new Intent("music_change"));
        }
    }


    public void pause() {
        if (mState != STATE_PAUSE) {
            mMediaPlayer.pause();
            mState = STATE_PAUSE;
            mContext.sendBroadcast(new Intent("music_change"));
        }
    }


    /**
     * Reloads the current item if playback is stopped, resumes it if paused, and otherwise returns
     * the current item unchanged.
     */
    public VoiceBookBean.InfoBean replay() {
        if (mState == STATE_STOP) {
            return play(mContext, mMusicList, mPosition);
        }
        if (mState != STATE_PLAY) {
            mMediaPlayer.start();
            mState = STATE_PLAY;
            mContext.sendBroadcast(new Intent("music_change"));
        }
        return mMusicList.get(mPosition);
    }


    /**
     * Setting the player to null makes the next play call create a fresh one. A different
     * broadcast, "receiver_finsh_play", is sent here instead of "music_change".
     */
    public void destroy() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mState = STATE_STOP;
            mMediaPlayer = null;
            mContext.sendBroadcast(new Intent("receiver_finsh_play"));
        }
    }


    /**
     * With an empty list this releases the player and returns null. Otherwise it wraps forward:
     * with 3 items at position 2, (2+1)%3 gives 0. The returned bean is read from the list whether
     * or not play succeeded.
     */
    public VoiceBookBean.InfoBean next(Context context) {
        VoiceBookBean.InfoBean bean = null;
        if (mMusicList.isEmpty()) {
            destroy();
        } else {
            if (mMediaPlayer != null) {
                mMediaPlayer.reset();
            }
            mPosition = (mPosition + 1) % mMusicList.size();
            play(mContext, mMusicList, mPosition);
            bean = mMusicList.get(mPosition);
        }
        return bean;
    }


    public VoiceBookBean.InfoBean previous(Context context) {
        VoiceBookBean.InfoBean bean = null;
        if (mMusicList.isEmpty()) {
            destroy();
        } else {
            if (mMediaPlayer != null) {
                mMediaPlayer.reset();
            }
            // Adding the size before taking the modulo keeps the index from going negative: with 3
            // items at position 0, (0-1+3)%3 gives 2.
            mPosition = (mPosition - 1 + mMusicList.size()) % mMusicList.size();
            play(mContext, mMusicList, mPosition);
            bean = mMusicList.get(mPosition);
        }
        return bean;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        Log.i("dsdasd", percent + " buffer");
        this.percent = percent;
    }

    public int getcurrentpercent() {
        return percent;
    }

    public void clearTime() {
        // Writes 0 under the key "timeSelect" through SPUtils, using the context stored by the
        // last successful play(...).
        SPUtils.put(mContext, "timeSelect", 0);
    }
}
