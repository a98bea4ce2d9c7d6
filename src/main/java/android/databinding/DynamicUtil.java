/*
 * Reads a colour resource for the binding classes; on API 23 and newer it goes through the view's
 * context, and older versions use the deprecated Resources call.
 */
package android.databinding;

import android.os.Build;
import android.view.View;

/**
 * Helpers the binding classes call for values looked up at bind time.
 */
public class DynamicUtil {

    /**
     * The colour of a resource, read through the view's context so the theme applies on API 23+.
     */
    @SuppressWarnings("deprecation")
    public static int getColorFromResource(View root, int resourceId) {
        if (Build.VERSION.SDK_INT >= 23) {
            return root.getContext().getColor(resourceId);
        }
        return root.getResources().getColor(resourceId);
    }
}
