/*
 * Resolves a colour attribute against a context's theme.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.helper;

import android.content.Context;
import android.content.res.TypedArray;

public class ResourceHelper {
    /**
     * Reads a colour attribute of the context's theme, or defaultColor when the theme lacks it.
     */
    public static int getThemeColor(Context context, int attribute, int defaultColor) {
        TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{attribute});
        try {
            return a.getColor(0, defaultColor);
        } finally {
            // Recycled in finally, so the TypedArray is returned even when getColor throws.
            a.recycle();
        }
    }
}
