/*
 * Shows a seconds countdown on a TextView, which is disabled while it runs and enabled at the end.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Countdown on the register screen's code button: disabled with "Ns" while running.
 */
public class CountDownUtils extends CountDownTimer {
    private final TextView textView;

    public CountDownUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Unlike setClickable, setEnabled also blocks clicks and switches the view's enabled state
        // used by state lists.
        textView.setEnabled(false);
        // 12800 ms left shows "12s", because the fraction is truncated.
        textView.setText(millisUntilFinished / 1000 + "s");
    }

    @Override
    public void onFinish() {
        textView.setText("重新发送");
        textView.setEnabled(true);
    }
}
