/*
 * Shows a lock-screen control for PlayService: window flags let it appear over the keyguard, and
 * each button sends a string command through PlayService.startCommand. onResume refreshes the
 * title and the play label from the bound service. State is shared with the rest of the app
 * through BaseAppHelper, which holds the service, and BaseConfig.INSTANCE, which holds the lock
 * flag. The overridden finish resets that flag. The play label is flipped locally on each tap and
 * read back from the service on the next resume.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.activity.lock;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseAppHelper;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseConfig;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.AudioBean;
import selvenix.cn.it.picliu.fanyu.selvenix.service.PlayService;

/**
 * Lock-screen player PlayService opens when the screen goes off during playback: the chapter
 * title with previous, play/pause and next. Unlocking clears the lock flag and tells the service
 * ("cn.ycbjie.lock") if it runs, so the next screen-off opens it again.
 */
public class LockAudioActivity extends BaseActivity {
    private TextView tv_lock_title;
    private Button btn_lock_play;

    @Override
    public int getLayoutId() {
        return R.layout.activity_lock_audio;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both flags are needed so the window shows above the keyguard and turns the screen on
        // when started while the screen is off.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        tv_lock_title = (TextView) findViewById(R.id.tv_lock_title);
        btn_lock_play = (Button) findViewById(R.id.btn_lock_play);
        findViewById(R.id.btn_lock_prev).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlayService.startCommand(mContext, "TYPE_PRE");
            }
        });
        btn_lock_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlayService.startCommand(mContext, "TYPE_START_PAUSE");
                // Toggled without asking the service, so it assumes the command worked; onResume
                // re-reads isPlaying to bring the label back in line.
                btn_lock_play.setText("暂停".contentEquals(btn_lock_play.getText()) ? "播放" : "暂停");
            }
        });
        findViewById(R.id.btn_lock_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlayService.startCommand(mContext, "TYPE_NEXT");
            }
        });
        findViewById(R.id.btn_lock_unlock).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the overridden finish below, so unlocking also clears the lock
                // flag.
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume because the track can change while this screen is hidden. With no
        // service, the title is blank and the button reads play.
        PlayService service = BaseAppHelper.get().getPlayService();
        AudioBean music = service == null ? null : service.getPlayingMusic();
        tv_lock_title.setText(music == null ? "" : music.getTitle());
        btn_lock_play.setText(service != null && service.isPlaying() ? "暂停" : "播放");
    }

    @Override
    public void finish() {
        // Overriding finish makes every way out clear the flag: the unlock button, the back key
        // (whose default handling calls finish) and any other caller.
        BaseConfig.INSTANCE.setLocked(false);
        // The lock command is sent only while BaseAppHelper holds a bound service.
        if (BaseAppHelper.get().getPlayService() != null) {
            PlayService.startCommand(this, "cn.ycbjie.lock");
        }
        super.finish();
    }
}
