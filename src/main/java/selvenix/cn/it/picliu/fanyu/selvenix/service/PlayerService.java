/*
 * Runs audiobook playback as a service around the Player singleton and keeps the media
 * notification in step with it. The public play, pause, replay, next, previous and close methods
 * are what other code and the notification buttons call. A phone-state listener registered in
 * onCreate pauses around calls and can resume afterwards. A static sleep timer, shared by all
 * callers, pauses playback when it ends. onDestroy releases the player, the phone listener and the
 * notification.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.util.List;

import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseService;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.VoiceBookBean;
import selvenix.cn.it.picliu.fanyu.selvenix.engine.MyCountDownTimer;
import selvenix.cn.it.picliu.fanyu.selvenix.engine.Player;

/*-----------------播放器的服务类---------------------暴露的方法*/

public class PlayerService extends BaseService  {

    private static final String TAG = "PlayerService";

    private  MediaNotificationManager mMediaNotificationManager;
    private SystemReceiver mReceiver;

    /**
     * Static so startTimer and closeTime work without a service instance; there is only ever one
     * running timer.
     */
    private static MyCountDownTimer mytimer;


    private Player mPlayer;
    private int mPosition;
private boolean play;

  private Boolean isfirst = true;
    /**
     * Records that playback was active when a call began, so it can be resumed once the call ends.
     */
    private boolean mResumeAfterCall = false;

    @Override
    public void onCreate() {
        Log.d(TAG, "onCreate: " );
        super.onCreate ();

        //创建播放器
        mPlayer = Player.getPlayer ();
        TelephonyManager tmgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // The listener must be removed with LISTEN_NONE in onDestroy, as done below.
        tmgr.listen(mPhoneStateListener,PhoneStateListener.LISTEN_CALL_STATE);
        mMediaNotificationManager = new MediaNotificationManager(this);
    }



    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy: " );
        super.onDestroy ();
        mPlayer.destroy ();

        TelephonyManager tmgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        tmgr.listen(mPhoneStateListener,PhoneStateListener.LISTEN_NONE);

        mMediaNotificationManager.stopNotification ();
    }

    /**
     * 播放列表
     *
     * @param position 开始
     */
    public VoiceBookBean.InfoBean play(List<VoiceBookBean.InfoBean> list, int position) {
        Log.d(TAG, "play: " + list);
        Log.d(TAG, "play: " + position);
        VoiceBookBean.InfoBean music = null;
        mPosition = position;

        // A null or empty list skips the player and only starts the notification, so the returned
        // music is null. A non-empty list starts playback at position.
        if (list == null || list.isEmpty ()) play();
        else
            music = mPlayer.play(this, list, mPosition);

        mMediaNotificationManager.startNotification();

        return music;
    }




    public VoiceBookBean.InfoBean play() {
        VoiceBookBean.InfoBean music = null;


            mMediaNotificationManager.startNotification();


        return music;
    }

    //暂停
    public void pause() {

        mPlayer.pause();

    }
    //重新播放
    public void replay() {

        mPlayer.replay();

    }

    //下一首
    public VoiceBookBean.InfoBean next() {
        VoiceBookBean.InfoBean music = null;
        // When stopped or with no list, this falls back to play() and returns null; otherwise it
        // advances Player and mPosition together.
        if (mPlayer.getState() == Player.STATE_STOP || mPlayer.getList().isEmpty()) {

            play();
        } else {

            music = mPlayer.next(this);
            mPosition++;
        }
        return music;
    }
    //关闭
    public void close(){

        mMediaNotificationManager.stopNotification ();

    }
    //上一首
    public VoiceBookBean.InfoBean  previous() {
        VoiceBookBean.InfoBean music = null;
        if (mPlayer.getState() == Player.STATE_STOP || mPlayer.getList().isEmpty()) {
            play();
        } else {

            music = mPlayer.previous(this);
            mPosition--;
        }
        return music;
    }

    //播放位置
    public int getposition(){

       return mPlayer.getPosition();
    }

    public boolean isplay(){

        return Player.getPlayer ().getState () == 2;
    }
    //自定播放时间
    public static void startTimer(long timeCount, long time){
        // getInstence cancels any earlier timer before making a new one, so a second call restarts
        // the countdown rather than adding one.
        mytimer = MyCountDownTimer.getInstence(timeCount,time);
        mytimer.start();
    }


    public static void closeTime(){
        if (mytimer != null ){
            mytimer.cancel ();
            mytimer = null;
        }

    }


//--------------------电话监听器--------------------



    private PhoneStateListener mPhoneStateListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            if (state == TelephonyManager.CALL_STATE_RINGING) {
                final AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
                final int ringvolume = audioManager.getStreamVolume(AudioManager.STREAM_RING);
                if (ringvolume > 0) {
                    // OR-ing keeps the flag set across states. For example, if playback is on and
                    // the phone rings, the flag becomes true and playback pauses. On answering,
                    // isplay() is false but the flag stays true. At IDLE, playback resumes. With
                    // ring volume 0, nothing pauses until the call is answered.
                    mResumeAfterCall = isplay() || mResumeAfterCall;
                    try {
                        pause();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                mResumeAfterCall = isplay() || mResumeAfterCall;
                try {
                    pause();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (state == TelephonyManager.CALL_STATE_IDLE) {
                // Resumes only when a call interrupted playback, and clears the flag so a later
                // idle event does not resume again.
                if (mResumeAfterCall) {
                    try {
                        replay();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    mResumeAfterCall = false;
                }
            }
        }
    };


   /**
    * Pauses on an outgoing call; for other intents it reads the current call state, pausing on
    * ringing or off-hook and calling replay when idle.
    */
   public class SystemReceiver extends BroadcastReceiver{

       @Override
       public void onReceive(Context context, Intent intent) {
           if(Intent.ACTION_NEW_OUTGOING_CALL.equals(intent.getAction())){
               Log.i("SystemReceiver", "111111111111");
               pause();
           }
           else{
               TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
               switch(tm.getCallState()){
                   case TelephonyManager.CALL_STATE_RINGING:
                       pause();
                       break;
                   case TelephonyManager.CALL_STATE_OFFHOOK:
                       pause();
                       break;
                   case TelephonyManager.CALL_STATE_IDLE:
                       replay();
                       break;
               }
           }
       }
   }
}
