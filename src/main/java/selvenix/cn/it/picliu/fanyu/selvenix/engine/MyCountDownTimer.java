/*
 * Counts down a sleep timer and, when it runs out, pauses Player if it is playing and clears its
 * timer. Instances are created through getInstence, which cancels the previous one so only the
 * newest countdown can fire.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.engine;

import android.os.CountDownTimer;

public class MyCountDownTimer   extends CountDownTimer {

    private static MyCountDownTimer myCountDownTimer;

    public MyCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    /**
     * timeCount is the total length and timer the tick interval, both in milliseconds as
     * CountDownTimer expects.
     */
    public static MyCountDownTimer getInstence(long timeCount,long timer){


        if (myCountDownTimer != null ){
            myCountDownTimer.cancel ();
        }
        myCountDownTimer = new MyCountDownTimer (timeCount,timer);
        return myCountDownTimer;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        long remainCount = millisUntilFinished/1000;
    }

    @Override
    public void onFinish() {

        //时间到后暂停正在播放的内容
        Player  mPlayer = Player.getPlayer();
       switch (mPlayer.getState()){
        //播放
        case Player.STATE_PLAY:
        mPlayer.pause();
        mPlayer.clearTime();
            break;

      }

      }
}
