/*
 * Listener for playback events: a track change as an AudioBean, start, pause, progress, remaining
 * timer time, and buffering percentage.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.inter.listener;

import selvenix.cn.it.picliu.fanyu.selvenix.bean.AudioBean;

/**
 * 音乐播放监听
 */

public interface OnPlayerEventListener {
    void onChange(AudioBean music);

    void onPlayerStart();

    void onPlayerPause();

    void onUpdateProgress(int progress);

    void onTimer(long remain);

    void onBufferingUpdate(int percent);
}
