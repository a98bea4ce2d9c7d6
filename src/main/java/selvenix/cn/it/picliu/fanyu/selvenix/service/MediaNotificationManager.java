/*
 * Shows the foreground media notification for PlayerService and turns its buttons back into
 * service calls. The notification's buttons send app-scoped broadcasts that this same object
 * receives once startNotification has registered it. startNotification registers the receiver,
 * posts the notification and puts the service in the foreground, guarded by mStarted.
 * stopNotification undoes those steps. A "music_change" broadcast rebuilds the notification from
 * Player's current item and state, or removes it when playback has stopped.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.v7.app.NotificationCompat;
import android.util.Log;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.VoiceBookActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.VoiceBookBean;
import selvenix.cn.it.picliu.fanyu.selvenix.engine.Player;
import selvenix.cn.it.picliu.fanyu.selvenix.helper.ResourceHelper;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.BitmapUtil;

/**
 * Keeps track of the playback notification and updates it. Maintaining a visible
 * notification (usually) guarantees that the music service won't be killed during playback.
 * 通知管理类
 */

public class MediaNotificationManager extends BroadcastReceiver {

    private static final String TAG = "MediaNotification";

    /**
     * One ID is used for startForeground, notify and cancel, so every rebuild replaces the same
     * notification rather than adding a new one.
     */
    private static final int NOTIFICATION_ID = 412;
    private static final int REQUEST_CODE = 100;

    /**
     * These action strings are both the Intents behind the notification buttons and the filter
     * entries that route them back to onReceive.
     */
    public static final String ACTION_PLAY = "playerservice.play";
    public static final String ACTION_PAUSE = "playerservice.pause";
    public static final String ACTION_PREV = "playerservice.prev";
    public static final String ACTION_NEXT = "playerservice.next";
    public static final String ACTION_STOP = "playerservice.stop";

    private   int mNotificationColor;

    private final PlayerService mService;

    private  PendingIntent mPauseIntent;
    private  PendingIntent mPlayIntent;
    private  PendingIntent mPreviousIntent;
    private  PendingIntent mNextIntent;
    private  PendingIntent mStopIntent;

    private  NotificationManager mNotificationManager;
    //通知栏打开状态
    private boolean mStarted = false;

    /**
     * All five PendingIntents share REQUEST_CODE but differ in action, so the system keeps them
     * apart. setPackage limits each broadcast to this app. FLAG_CANCEL_CURRENT replaces any
     * earlier PendingIntent with the same Intent. cancelAll clears notifications left from an
     * earlier run.
     */
    public MediaNotificationManager(PlayerService service) {

        mService = service;

        mNotificationColor  = ResourceHelper.getThemeColor(mService, android.R.attr.colorPrimary,
                Color.DKGRAY);
        //通知管理类
        mNotificationManager =
                (NotificationManager) mService.getSystemService(Context.NOTIFICATION_SERVICE);
        //服务名
        String pkg = mService.getPackageName();
        //暂停跳转action设置
        mPauseIntent = PendingIntent.getBroadcast(mService, REQUEST_CODE,

                new Intent(ACTION_PAUSE).setPackage(pkg),

                PendingIntent.FLAG_CANCEL_CURRENT);

        //播放功能跳转action设置
        mPlayIntent = PendingIntent.getBroadcast(mService, REQUEST_CODE,
                new Intent(ACTION_PLAY).setPackage(pkg),
                PendingIntent.FLAG_CANCEL_CURRENT);

        //上一首功能跳转action设置
        mPreviousIntent = PendingIntent.getBroadcast(mService, REQUEST_CODE,
                new Intent(ACTION_PREV).setPackage(pkg),
                PendingIntent.FLAG_CANCEL_CURRENT);

        //下一首功能跳转action设置
        mNextIntent = PendingIntent.getBroadcast(mService, REQUEST_CODE,
                new Intent(ACTION_NEXT).setPackage(pkg),
                PendingIntent.FLAG_CANCEL_CURRENT);

        //停止功能跳转action设置

        mStopIntent = PendingIntent.getBroadcast(mService, REQUEST_CODE,

                new Intent(ACTION_STOP).setPackage(pkg),

                PendingIntent.FLAG_CANCEL_CURRENT);

        //取消所有通知
        mNotificationManager.cancelAll();



    }

    /**
     * 通知栏刷新方法
     **/
    public void startNotification() {
        Log.d(TAG, "startNotification: " );
        // mStarted prevents registering the receiver twice and calling startForeground again while
        // already shown.
        if (!mStarted) {

            //创建通知
            Notification notification = createNotification();
            if (notification != null) {

                //通知栏过滤
                IntentFilter filter = new IntentFilter();

                filter.addAction(ACTION_NEXT);
                filter.addAction(ACTION_PAUSE);
                filter.addAction(ACTION_PLAY);
                filter.addAction(ACTION_PREV);
                filter.addAction(ACTION_STOP);

                // "music_change" is not a notification button; other code sends it to ask for a
                // rebuild.
                filter.addAction("music_change");

                //注册广播
                mService.registerReceiver(this, filter);

                //任务开始，并显示通知栏
                mService.startForeground(NOTIFICATION_ID, notification);
                // Set only after a non-null notification is shown, so a failed build leaves the
                // manager unstarted and a later call can retry.
                mStarted = true;

            }
        }
    }

    /**
     * Receives the bitmap fetched in createNotification; when the fetch throws, the exception is
     * logged and the previous value stays.
     */
    private Bitmap image;
    /**
     * 创建通知
     **/
    private Notification createNotification() {
        // The order in which actions are added sets their indices: 0 previous, 1 play/pause, 2
        // next, 3 stop.
        android.support.v7.app.NotificationCompat.Builder notificationBuilder = new android.support.v7.app.NotificationCompat.Builder(mService);
        notificationBuilder.addAction(R.drawable.ic_skip_previous_white_24dp,
                mService.getString(R.string.label_previous), mPreviousIntent);

        addPlayPauseAction(notificationBuilder);

        notificationBuilder.addAction(R.drawable.ic_skip_next_white_24dp,
                mService.getString(R.string.label_next), mNextIntent);

        notificationBuilder.addAction(R.drawable.ic_menu, mService.getString(R.string.stop_casting), mStopIntent);

        //获取当前播放的音乐
        VoiceBookBean.InfoBean music = Player.getPlayer().getMusic();

        try {
           image =BitmapUtil.getImage("http://img.example/crop/cover.jpg");

        }catch (Exception e){

            e.printStackTrace();

        }

        // With the indices above, the collapsed view shows play/pause, next and stop, and leaves
        // out previous.
        android.support.v7.app.NotificationCompat.MediaStyle mediaStyle = new android.support.v7.app.NotificationCompat.MediaStyle()
                .setShowActionsInCompactView(1 /* #1: pause button */,2,3);


        // The title is the chapter name of Player's current item, read fresh on each build.
        notificationBuilder.setStyle(mediaStyle)
                .setColor(mNotificationColor)
                .setSmallIcon(R.drawable.classify1)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setUsesChronometer(true)
                //通知栏点击时间
                .setContentIntent(createContentIntent())
                //通知栏标题
                .setContentTitle(music.getChapterName())
                .setContentText("作者："+"")

                .setLargeIcon(BitmapFactory.decodeResource(mService.getResources(),R.drawable.classify2));
        //set notification playback state
        setNotificationPlaybackState(notificationBuilder);

        //通知栏刷新
        mNotificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());

        // The build above is also posted right away under NOTIFICATION_ID; this second build is
        // what the caller passes to startForeground or notify.
        return notificationBuilder.build();
    }

    /**
     * 暂停播放功能意图设置
     **/
    private void addPlayPauseAction(android.support.v7.app.NotificationCompat.Builder builder) {
        // The button reflects the state at build time: while playing it offers pause with
        // mPauseIntent, in any other state play with mPlayIntent. A state change therefore needs a
        // rebuild to update the icon.
        String label;
        int icon;
        PendingIntent intent;
        //判断是否为播放状态
        if (Player.getPlayer().getState() == Player.STATE_PLAY) {

            label = mService.getString(R.string.label_pause);
            icon = R.drawable.uamp_ic_pause_white_24dp;
            intent = mPauseIntent;
        } else {

            label = mService.getString(R.string.label_play);
            icon = R.drawable.uamp_ic_play_arrow_white_24dp;
            intent = mPlayIntent;

        }
        //设置
        builder.addAction(new android.support.v4.app.NotificationCompat.Action(icon, label, intent));
    }

    //设置通知栏点击跳转页面
    private PendingIntent createContentIntent() {
        // SINGLE_TOP reuses VoiceBookActivity when it is already on top instead of stacking a new
        // copy.
        Intent openUI = new Intent(mService, VoiceBookActivity.class);
        openUI.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return PendingIntent.getActivity(mService, REQUEST_CODE, openUI,
                PendingIntent.FLAG_CANCEL_CURRENT);
    }

    /***
     * 设置服务状态
     ****/
    private void setNotificationPlaybackState(android.support.v7.app.NotificationCompat.Builder builder) {
            // Only an already started manager marks the notification ongoing while playing. When
            // mStarted is false, as on the first build from startNotification, this calls
            // stopForeground before startNotification goes on to call startForeground.
            Player player = Player.getPlayer();

            if (player != null && mStarted) {

            builder.setOngoing(player.getState() == Player.STATE_PLAY);

        } else {
            //停止任务
            mService.stopForeground(true);

        }
    }

    /**
     * 关闭所有通知栏
     **/
    public void stopNotification() {
        // Clearing mStarted first lets startNotification run again later. The
        // IllegalArgumentException catch covers unregisterReceiver on a receiver that is not
        // registered.
        if (mStarted) {
            mStarted = false;
            try {
                mNotificationManager.cancel(NOTIFICATION_ID);
                mService.unregisterReceiver(this);
            } catch (IllegalArgumentException ex) {
                // ignore if the receiver is not registered.
            }

            mService.stopForeground(true);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        if (mService == null) {

            stopNotification();
        } else
            switch (action) {
                case ACTION_PAUSE:

                    mService.pause();

                    break;
                case ACTION_PLAY:

                    // From STOP, play goes through the service's play(); from any other state it
                    // resumes with replay.
                    if (Player.getPlayer().getState() == Player.STATE_STOP) {
                        mService.play();
                    } else {
                        mService.replay();
                    }

                    break;
                case ACTION_NEXT:

                    mService.next();
                    break;

                case ACTION_PREV:

                    mService.previous();

                    break;
                case ACTION_STOP:

                    // Stop pauses playback and then takes down the notification and receiver,
                    // leaving the player paused rather than destroyed.
                    mService.pause();
                    stopNotification();
                    break;

                case "music_change":
                    // A stopped player removes the notification; otherwise a freshly built one
                    // replaces it under the same ID, updating title and play/pause button.
                    if (Player.getPlayer().getState() == Player.STATE_STOP) {
                        stopNotification();
                    } else {
                        final Notification notification = createNotification();
                        if (notification != null) {
                            mNotificationManager.notify(NOTIFICATION_ID, notification);
                        }
                    }
                    break;

                default:
                    break;


            }
    }
}
