// Stand-in for ShareSDK (MobTech): customiser of the authorisation page; the stand-in never shows that page, so onCreate is never called and there is no title bar.
package cn.sharesdk.framework.authorize;

import android.view.ViewGroup;

public class AuthorizeAdapter {

    public void onCreate() {
    }

    public ViewGroup getTitleLayout() {
        return null;
    }

    public void hideShareSDKLogo() {
    }

    public void disablePopUpAnimation() {
    }
}
