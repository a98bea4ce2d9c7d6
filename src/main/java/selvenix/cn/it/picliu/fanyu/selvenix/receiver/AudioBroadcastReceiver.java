/*
 * Routes playback broadcasts. Noisy audio pauses the running PlayService directly, and every other
 * action is handed to PlayService.startCommand with the context.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseAppHelper;
import selvenix.cn.it.picliu.fanyu.selvenix.service.PlayService;

/**
 * Registered by PlayService for noisy audio, the lock action and screen on/off. Noisy audio
 * pauses playback; the other actions go back to the service through startCommand.
 */
public class AudioBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // A broadcast without an action carries nothing to route.
        if (action == null) {
            return;
        }
        if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(action)) {
            PlayService service = BaseAppHelper.get().getPlayService();
            // getPlayService can return null, so the service is checked first. Pausing only while
            // playing leaves a paused player as it is.
            if (service != null && service.isPlaying()) {
                service.pause();
            }
        } else {
            PlayService.startCommand(context, action);
        }
    }
}
