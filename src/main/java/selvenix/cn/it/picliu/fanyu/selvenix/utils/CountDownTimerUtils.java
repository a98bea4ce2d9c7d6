/*
 * Shows a countdown on a TextView and makes it clickable again when time runs out.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Counts down on a "get code" button: disabled and showing the seconds left, then enabled again.
 */
public class CountDownTimerUtils extends CountDownTimer {
    private final TextView textView;

    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Set on every tick, so the view becomes unclickable again even if something re-enables it
        // mid-countdown.
        textView.setClickable(false);
        // Integer division drops the remainder: 59400 ms left shows 59.
        textView.setText(millisUntilFinished / 1000 + "秒后重新获取");
    }

    @Override
    public void onFinish() {
        textView.setText("重新获取验证码");
        textView.setClickable(true);
    }
}
