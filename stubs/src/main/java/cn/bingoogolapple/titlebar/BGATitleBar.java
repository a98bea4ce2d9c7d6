// Stand-in for BGATitleBar (bingoogolapple): a title bar container whose children come from the layout.
package cn.bingoogolapple.titlebar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class BGATitleBar extends RelativeLayout {

    /**
     * Inflates no title or side views, unlike the library's bar.
     */
    public BGATitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
