package selvenix.cn.it.picliu.fanyu.selvenix.adapter;

import android.view.View;

import cn.sharesdk.framework.authorize.AuthorizeAdapter;

/**
 * 覆盖
 * 隐藏android power by sharesdk
 *
 * @ClassName: MyAuthPageAdapter.java
 */
public class MyAuthPageAdapter extends AuthorizeAdapter {

    /**
     * Runs as the authorization page is built, so the logo, second title child and popup animation
     * are changed before it is shown.
     */
    @Override
    public void onCreate() {
        // 隐藏android power by sharesdk
        hideShareSDKLogo();
        // 隐藏标题栏的第二个子控件
        getTitleLayout().getChildAt(1).setVisibility(View.GONE);
        // 隐藏弹出动画
        disablePopUpAnimation();
    }

}
