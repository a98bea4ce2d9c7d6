/*
 * Rewrites the share text for Sina Weibo only; other platforms keep the params they came with.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.manager;

import android.content.Context;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;

/**
 * Per-platform text for the one-key share. Weibo shows no separate title, so its text carries
 * the work name (and the activity as a #topic#) in front of the Weibo text. type and context
 * are not needed for that.
 */
public class ShareContentCustomize implements ShareContentCustomizeCallback {
    private final String weiboContent;
    private final String worksName;
    private final String activityName;

    public ShareContentCustomize(String weiboContent, String worksName, String type, String activityName, Context context) {
        this.weiboContent = weiboContent;
        this.worksName = worksName;
        this.activityName = activityName;
    }

    @Override
    public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
        if (SinaWeibo.NAME.equals(platform.getName())) {
            // Builds "#activity#《works》content" and skips empty parts. For example, activityName
            // A, worksName B and weiboContent C give "#A#《B》C", and a null activityName gives
            // "《B》C".
            StringBuilder text = new StringBuilder();
            if (!TextUtils.isEmpty(activityName)) {
                text.append('#').append(activityName).append('#');
            }
            if (!TextUtils.isEmpty(worksName)) {
                text.append('《').append(worksName).append('》');
            }
            if (weiboContent != null) {
                text.append(weiboContent);
            }
            // Replaces any text already set in the params for this platform.
            paramsToShare.setText(text.toString());
        }
    }
}
