// Stand-in for android.support.v7.app.NotificationCompat (appcompat-v7 before 27): the v7 names over the v4 / media-compat classes of support 28.
package android.support.v7.app;

import android.content.Context;

public class NotificationCompat extends android.support.v4.app.NotificationCompat {

    public static class Builder extends android.support.v4.app.NotificationCompat.Builder {

        public Builder(Context context) {
            super(context);
        }
    }

    public static class MediaStyle extends android.support.v4.media.app.NotificationCompat.MediaStyle {

        @Override
        public MediaStyle setShowActionsInCompactView(int... actions) {
            super.setShowActionsInCompactView(actions);
            return this;
        }
    }
}
