// Stand-in for JieCaoVideoPlayer: the base player view (a VideoView with media controls) and the static calls the screens make.
package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

public class JCVideoPlayer extends FrameLayout {

    /** The player that plays now; starting another one stops it. */
    private static JCVideoPlayer current;

    private final VideoView videoView;

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        videoView.setMediaController(new MediaController(context));
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    protected void startVideo(String url) {
        releaseAllVideos();
        current = this;
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
    }

    /** There is no full-screen mode here, so the back key is never taken by the player. */
    public static boolean backPress() {
        return false;
    }

    public static void releaseAllVideos() {
        if (current != null) {
            current.videoView.stopPlayback();
            current = null;
        }
    }
}
