package selvenix.cn.it.picliu.fanyu.selvenix.utils.musicUtils;

import android.content.Context;
import android.media.AudioManager;

import selvenix.cn.it.picliu.fanyu.selvenix.service.PlayService;

/**
 * Audio focus for PlayService: a lasting loss pauses; a transient loss pauses and playback
 * resumes when focus comes back.
 */
public class AudioFocusManager implements AudioManager.OnAudioFocusChangeListener {
    private final PlayService playService;
    private final AudioManager audioManager;
    private boolean pausedByFocusLoss;

    public AudioFocusManager(PlayService playService) {
        this.playService = playService;
        audioManager = (AudioManager) playService.getSystemService(Context.AUDIO_SERVICE);
    }

    public boolean requestAudioFocus() {
        return audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
                == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    public void abandonAudioFocus() {
        audioManager.abandonAudioFocus(this);
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                if (pausedByFocusLoss && playService.isPausing()) {
                    playService.playPause();
                }
                pausedByFocusLoss = false;
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                pausedByFocusLoss = false;
                if (playService.isPlaying()) {
                    playService.pause();
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                if (playService.isPlaying()) {
                    pausedByFocusLoss = true;
                    playService.pause();
                }
                break;
            default:
                break;
        }
    }
}
