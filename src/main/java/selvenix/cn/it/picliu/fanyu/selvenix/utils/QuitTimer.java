package selvenix.cn.it.picliu.fanyu.selvenix.utils;

import android.os.Handler;

import selvenix.cn.it.picliu.fanyu.selvenix.inter.callback.EventCallback;
import selvenix.cn.it.picliu.fanyu.selvenix.service.PlayService;

/**
 * Sleep timer for audio playback. Ticks once a second on the service's handler, reporting the
 * time left; at zero the player quits.
 */
public class QuitTimer {
    private static final QuitTimer INSTANCE = new QuitTimer();
    private PlayService playService;
    private Handler handler;
    private EventCallback<Long> timerCallback;
    private long timerRemain;

    public static QuitTimer getInstance() {
        return INSTANCE;
    }

    public void init(PlayService playService, Handler handler, EventCallback<Long> timerCallback) {
        this.playService = playService;
        this.handler = handler;
        this.timerCallback = timerCallback;
    }

    /**
     * Starts a new countdown of milli ms; 0 or less only cancels the running one.
     */
    public void start(long milli) {
        stop();
        if (milli > 0 && handler != null) {
            timerRemain = milli + 1000;
            handler.post(tick);
        } else if (timerCallback != null) {
            timerCallback.onEvent(0L);
        }
    }

    public void stop() {
        if (handler != null) {
            handler.removeCallbacks(tick);
        }
        timerRemain = 0;
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            timerRemain -= 1000;
            if (timerRemain > 0) {
                timerCallback.onEvent(timerRemain);
                handler.postDelayed(this, 1000);
            } else {
                timerCallback.onEvent(0L);
                playService.quit();
            }
        }
    };
}
