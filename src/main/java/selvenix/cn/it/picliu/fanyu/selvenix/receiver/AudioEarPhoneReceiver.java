/*
 * Pauses the PlayService when audio becomes noisy and ignores every other broadcast.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseAppHelper;
import selvenix.cn.it.picliu.fanyu.selvenix.service.PlayService;

/**
 * Pauses playback when the headphones are unplugged.
 */
public class AudioEarPhoneReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
            PlayService service = BaseAppHelper.get().getPlayService();
            // The service from BaseAppHelper may be null, and the isPlaying check leaves an
            // already paused player untouched.
            if (service != null && service.isPlaying()) {
                service.pause();
            }
        }
    }
}
