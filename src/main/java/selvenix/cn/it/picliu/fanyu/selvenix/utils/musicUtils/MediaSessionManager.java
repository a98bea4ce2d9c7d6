package selvenix.cn.it.picliu.fanyu.selvenix.utils.musicUtils;

import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import selvenix.cn.it.picliu.fanyu.selvenix.bean.AudioBean;
import selvenix.cn.it.picliu.fanyu.selvenix.service.PlayService;

/**
 * Media session of PlayService: tells the system what plays and passes media buttons
 * (headset, lock screen) back to the service.
 */
public class MediaSessionManager {
    private static final long ACTIONS = PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_PAUSE
            | PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_SKIP_TO_NEXT
            | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS | PlaybackStateCompat.ACTION_STOP
            | PlaybackStateCompat.ACTION_SEEK_TO;
    private final PlayService playService;
    private final MediaSessionCompat mediaSession;

    public MediaSessionManager(final PlayService playService) {
        this.playService = playService;
        mediaSession = new MediaSessionCompat(playService, "PlayService");
        mediaSession.setCallback(new MediaSessionCompat.Callback() {
            @Override
            public void onPlay() {
                if (!playService.isPlaying()) {
                    playService.playPause();
                }
            }

            @Override
            public void onPause() {
                playService.pause();
            }

            @Override
            public void onSkipToNext() {
                playService.next();
            }

            @Override
            public void onSkipToPrevious() {
                playService.prev();
            }

            @Override
            public void onStop() {
                playService.stop();
            }

            @Override
            public void onSeekTo(long pos) {
                playService.seekTo((int) pos);
            }
        });
        mediaSession.setActive(true);
    }

    public void updatePlaybackState() {
        AudioBean music = playService.getPlayingMusic();
        int state = playService.isPlaying() || playService.isPreparing()
                ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED;
        mediaSession.setPlaybackState(new PlaybackStateCompat.Builder()
                .setActions(ACTIONS)
                .setState(state, music == null ? 0 : music.getCurrentPos(), 1)
                .build());
    }

    public void updateMetaData(AudioBean music) {
        if (music == null) {
            mediaSession.setMetadata(null);
            return;
        }
        mediaSession.setMetadata(new MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, music.getTitle())
                .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, music.getDuration())
                .build());
    }

    public void release() {
        mediaSession.setCallback(null);
        mediaSession.setActive(false);
        mediaSession.release();
    }
}
