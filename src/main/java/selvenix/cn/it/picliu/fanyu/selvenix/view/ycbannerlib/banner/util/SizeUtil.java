/*
 * Converts density-independent sizes to whole pixels for the current screen.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.view.ycbannerlib.banner.util;

import android.content.Context;

public class SizeUtil {

    /**
     * dp to pixels, rounded.
     */
    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 3 dp at density 1.5 is 4.5,
        // and 4.5 plus 0.5 truncates to 5.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
