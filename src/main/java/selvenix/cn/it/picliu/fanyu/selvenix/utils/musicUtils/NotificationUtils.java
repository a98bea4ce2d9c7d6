package selvenix.cn.it.picliu.fanyu.selvenix.utils.musicUtils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.MainActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.AudioBean;
import selvenix.cn.it.picliu.fanyu.selvenix.service.PlayService;

/**
 * The playback notification of PlayService. Its buttons send TYPE_PRE / TYPE_START_PAUSE /
 * TYPE_NEXT to the service; while playing the service runs in the foreground.
 */
public class NotificationUtils {
    private static final int NOTIFICATION_ID = 0x111;
    private static final String CHANNEL_ID = "play_service";
    private static PlayService playService;
    private static NotificationManager notificationManager;

    public static void init(PlayService service) {
        playService = service;
        notificationManager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            notificationManager.createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, "播放", NotificationManager.IMPORTANCE_LOW));
        }
    }

    public static void showPlay(AudioBean music) {
        if (playService == null || music == null) {
            return;
        }
        playService.startForeground(NOTIFICATION_ID, build(music, true));
    }

    public static void showPause(AudioBean music) {
        if (playService == null || music == null) {
            return;
        }
        playService.stopForeground(false);
        notificationManager.notify(NOTIFICATION_ID, build(music, false));
    }

    public static void cancelAll() {
        if (notificationManager != null) {
            notificationManager.cancelAll();
        }
    }

    private static Notification build(AudioBean music, boolean isPlaying) {
        Intent open = new Intent(playService, MainActivity.class);
        open.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return new NotificationCompat.Builder(playService, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(music.getTitle())
                .setContentIntent(PendingIntent.getActivity(playService, 0, open,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .setOngoing(isPlaying)
                .addAction(R.drawable.ic_skip_previous_white_24dp, "上一首", action("TYPE_PRE", 1))
                .addAction(isPlaying ? R.drawable.uamp_ic_pause_white_24dp : R.drawable.uamp_ic_play_arrow_white_24dp,
                        isPlaying ? "暂停" : "播放", action("TYPE_START_PAUSE", 2))
                .addAction(R.drawable.ic_skip_next_white_24dp, "下一首", action("TYPE_NEXT", 3))
                .build();
    }

    private static PendingIntent action(String type, int requestCode) {
        Intent intent = new Intent(playService, PlayService.class);
        intent.setAction(type);
        return PendingIntent.getService(playService, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
