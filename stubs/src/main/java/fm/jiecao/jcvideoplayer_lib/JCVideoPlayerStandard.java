// Stand-in for JieCaoVideoPlayer: the standard player with a thumbnail, a title and a play button.
package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/** Shows the thumbnail, title and play button until the play button is tapped. */
public class JCVideoPlayerStandard extends JCVideoPlayer {

    public static final int SCREEN_LAYOUT_LIST = 1;

    public ImageView thumbImageView;
    private final TextView titleView;
    private final ImageView playView;
    private String url;

    public JCVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbImageView = new ImageView(context);
        thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumbImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        titleView = new TextView(context);
        titleView.setTextColor(0xFFFFFFFF);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        titleView.setPadding(pad, pad, pad, pad);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        playView = new ImageView(context);
        playView.setImageResource(android.R.drawable.ic_media_play);
        addView(playView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        playView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (url != null) {
                    thumbImageView.setVisibility(GONE);
                    titleView.setVisibility(GONE);
                    playView.setVisibility(GONE);
                    // Once tapped, the video plays with no further controls in this stub, while
                    // the library's standard player also offers a seek bar and a full-screen
                    // button.
                    startVideo(url);
                }
            }
        });
    }

    /** screen (e.g. SCREEN_LAYOUT_LIST) picks a layout of the original player; this one has a single layout. */
    public void setUp(String url, int screen, String title) {
        this.url = url;
        titleView.setText(title);
        thumbImageView.setVisibility(VISIBLE);
        titleView.setVisibility(VISIBLE);
        playView.setVisibility(VISIBLE);
    }
}
