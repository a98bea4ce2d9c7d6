package selvenix.cn.it.picliu.fanyu.selvenix.activity.lock;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseAppHelper;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseConfig;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.AudioBean;
import selvenix.cn.it.picliu.fanyu.selvenix.service.PlayService;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.ScreenUtils;

/**
 * Lock-screen player PlayService opens when the screen goes off during playback: the chapter
 * title with previous, play/pause and next. Unlocking clears the lock flag and tells the service
 * ("cn.ycbjie.lock") if it runs, so the next screen-off opens it again.
 */
public class LockAudioActivity extends BaseActivity {
    private TextView tvTitle;
    private Button btnPlay;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        int pad = ScreenUtils.dpToPxInt(24);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(pad, pad, pad, pad);
        tvTitle = new TextView(this);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setTextSize(18);
        root.addView(tvTitle);
        LinearLayout buttons = new LinearLayout(this);
        buttons.setGravity(Gravity.CENTER);
        Button btnPrev = new Button(this);
        btnPrev.setText("上一章");
        btnPlay = new Button(this);
        Button btnNext = new Button(this);
        btnNext.setText("下一章");
        buttons.addView(btnPrev);
        buttons.addView(btnPlay);
        buttons.addView(btnNext);
        root.addView(buttons);
        Button btnUnlock = new Button(this);
        btnUnlock.setText("解锁");
        root.addView(btnUnlock);
        setContentView(root);

        btnPrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlayService.startCommand(mContext, "TYPE_PRE");
            }
        });
        btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlayService.startCommand(mContext, "TYPE_START_PAUSE");
                btnPlay.setText("暂停".contentEquals(btnPlay.getText()) ? "播放" : "暂停");
            }
        });
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlayService.startCommand(mContext, "TYPE_NEXT");
            }
        });
        btnUnlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        PlayService service = BaseAppHelper.get().getPlayService();
        AudioBean music = service == null ? null : service.getPlayingMusic();
        tvTitle.setText(music == null ? "" : music.getTitle());
        btnPlay.setText(service != null && service.isPlaying() ? "暂停" : "播放");
    }

    @Override
    public void finish() {
        BaseConfig.INSTANCE.setLocked(false);
        if (BaseAppHelper.get().getPlayService() != null) {
            PlayService.startCommand(this, "cn.ycbjie.lock");
        }
        super.finish();
    }
}
