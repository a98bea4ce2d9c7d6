/*
 * Opens a bottom sheet of four share targets and passes the chosen one to ShareSDK. One shared
 * instance keeps the context, title, content and URL from the latest show call, and onClick reads
 * them to build the platform's ShareParams. Every platform reports through one
 * PlatformActionListener, which turns each outcome into a numeric code. It posts that code to
 * shareHandler, and the handler shows the matching toast on the thread that created the instance.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.crm.rhutils.utils.FileUtils;
import com.crm.rhutils.utils.LogUtils;
import com.crm.rhutils.utils.ToastUtils;

import java.io.IOException;
import java.util.HashMap;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.constant.Constant;

/**
 * 底部分享弹窗（微博、微信、朋友圈、QQ）
 **/
public class SharePopView implements View.OnClickListener {
    private View popView;
    private String mImagePath;
    private Context mContext;
    private Dialog dialog;
    private static SharePopView pop;
    private String mTitle;
    private String mContent;
    private String mUrl;
    String appName;

    // 单例模式
    private SharePopView() {
    }

    /**
     * Synchronized so that two threads calling at the same moment still share one instance. That
     * instance keeps the context from the last show call until the next one.
     */
    public static synchronized SharePopView getInstance() {
        if (pop == null) {
            pop = new SharePopView();
        }
        return pop;
    }

    /**
     * Each call overwrites the stored share data. A click in an older sheet therefore shares
     * whatever was passed most recently.
     */
    public void show(Context context, String title, String content, String url) {
        this.mContext = context;
        this.mTitle = title;
        this.mContent = content;
        this.mUrl = url;
        appName = mContext.getString(R.string.app_name);

        popView = LayoutInflater.from(mContext).inflate(R.layout.view_share, null);
        popView.findViewById(R.id.tv_weibo).setOnClickListener(this);
        popView.findViewById(R.id.tv_weixin).setOnClickListener(this);
        popView.findViewById(R.id.tv_weixin_moments).setOnClickListener(this);
        popView.findViewById(R.id.tv_qq).setOnClickListener(this);

        // Only the dialog created most recently is tracked. It is cancelled if it is still
        // showing, so repeated calls do not stack sheets.
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
        dialog = new Dialog(mContext, R.style.share_socialize_popup_dialog);
        dialog.setContentView(popView);
        dialog.setCanceledOnTouchOutside(true);

        Window win = dialog.getWindow();
        win.setGravity(Gravity.BOTTOM);  // 将布局置于底部
        // With the decor padding cleared, the MATCH_PARENT width set below reaches both screen
        // edges.
        win.getDecorView().setPadding(0, 0, 0, 0);// 去除内间距
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);
        dialog.show();
    }


    @Override
    public void onClick(View v) {
        if (dialog != null) {
            dialog.dismiss();
        }
        LogUtils.d("分享弹窗", "onClick==mTitle==" + mTitle + "==mContent==" + mContent);
        // The launcher icon is decoded on every click. Only the two WeChat branches use it, as
        // in-memory image data; Weibo and QQ take a file path instead.
        Bitmap logoBp = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_launcher);
        switch (v.getId()) {
            case R.id.tv_weibo:
                Platform.ShareParams spWB = new Platform.ShareParams();
                // Weibo gets the content and the URL joined with no separator; for example, "abc"
                // and "x/y" become "abcx/y". No title is set.
                spWB.setText(mContent + mUrl);
                spWB.setImagePath(getLogoBitmapInSD());
                Platform sinaWeibo = ShareSDK.getPlatform(SinaWeibo.NAME);
                sinaWeibo.setPlatformActionListener(paListener); // 设置分享事件回调
                // 执行图文分享
                sinaWeibo.share(spWB);
                break;
            case R.id.tv_weixin:
                Platform.ShareParams spWX = new Platform.ShareParams();
                spWX.setShareType(Platform.SHARE_WEBPAGE);
                spWX.setTitle(mTitle);
                spWX.setText(mContent);
                spWX.setImageData(logoBp);
                spWX.setTitleUrl(mUrl);
                spWX.setUrl(mUrl);  // 网页mUrl
                Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                wechat.setPlatformActionListener(paListener);
                wechat.share(spWX);  // 触发分享
                break;
            case R.id.tv_weixin_moments:
                Platform.ShareParams spWXfriend = new Platform.ShareParams();
                spWXfriend.setShareType(Platform.SHARE_WEBPAGE);
                // Moments uses the content string as both title and text, so mTitle does not reach
                // this platform.
                spWXfriend.setTitle(mContent);
                spWXfriend.setText(mContent);
                spWXfriend.setImageData(logoBp);
                spWXfriend.setTitleUrl(mUrl);
                spWXfriend.setUrl(mUrl);
                Platform sp = ShareSDK.getPlatform(WechatMoments.NAME);
                sp.setPlatformActionListener(paListener);
                sp.share(spWXfriend);
                break;
            case R.id.tv_qq:
                LogUtils.d("分享弹窗", "选择qq");
                Platform.ShareParams spQQ = new Platform.ShareParams();
                spQQ.setTitle(mTitle);
                spQQ.setText(mContent);
                spQQ.setTitleUrl(mUrl);
                // QQ shows the app name, read in show, as the source site.
                spQQ.setSite(appName);
                spQQ.setImagePath(getLogoBitmapInSD());
                Platform qq = ShareSDK.getPlatform(QQ.NAME);
                qq.setPlatformActionListener(paListener);
                qq.share(spQQ);
                break;
        }

    }

    /*
        把logo保存到SD卡并返回其路径
     */
    public String getLogoBitmapInSD() {
        // The logo file is rewritten on every call, before its path is returned.
        saveLogoInSD();
        // The directory and file name must match those in saveLogoInSD. The path is returned even
        // when saving failed, because the IOException is caught there.
        String logoPath = Constant.SHARE_DIR_NAME + "/logo_in_sd.png";
        return logoPath;

    }

    public void saveLogoInSD() {
        // This uses R.drawable.ic_logo, a different image from the launcher icon sent to WeChat.
        Bitmap logoBp = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_logo);
        try {
            FileUtils.saveToSD(logoBp, Constant.SHARE_DIR_NAME, "logo_in_sd.png");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * A single listener serves all four platforms and tells them apart by name. It is created when
     * the singleton is constructed.
     */
    private PlatformActionListener paListener = new PlatformActionListener() {

        // 分享完成后执行

        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> stringObjectHashMap) {
            // Weibo and QQ check for their client at completion time: 9 and 6 report a missing
            // client, 1 and 3 report success. WeChat reports 2 and Moments 7 without any check.
            if (platform.getName().equals(SinaWeibo.NAME)) {
                if (!platform.isClientValid()) {
                    shareHandler.sendEmptyMessage(9);
                } else {
                    shareHandler.sendEmptyMessage(1);
                }
            } else if (platform.getName().equals(Wechat.NAME)) {
                shareHandler.sendEmptyMessage(2); // 微信好友
            } else if (platform.getName().equals(QQ.NAME)) {
                // do check the client exist
                if (!platform.isClientValid()) {
                    shareHandler.sendEmptyMessage(6);
                } else {
                    shareHandler.sendEmptyMessage(3);
                }

            } else if (platform.getName().equals(WechatMoments.NAME)) {
                shareHandler.sendEmptyMessage(7); // 微信朋友圈
            }
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            // The error text is placed in obj, but case 4 in the handler shows fixed text and does
            // not read it.
            Message msg = new Message();
            msg.what = 4;
            msg.obj = throwable.getMessage();
            shareHandler.sendMessage(msg);
        }

        // 取消分享会执行的动作
        @Override
        public void onCancel(Platform platform, int i) {
            shareHandler.sendEmptyMessage(5);
        }
    };

    /**
     * The no-argument Handler binds to the Looper of the thread that first calls getInstance.
     * Toasts therefore appear there even if ShareSDK calls back on another thread.
     */
    private Handler shareHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Codes not listed here are ignored.
            switch (msg.what) {
                case 1:
                    ToastUtils.showShort("微博分享成功");
                    break;
                case 2:
                    ToastUtils.showShort("微信分享成功");
                    break;
                case 7:
                    ToastUtils.showShort("微信朋友圈分享成功");
                    break;
                case 3:
                    ToastUtils.showShort("QQ分享成功");
                    break;
                case 6:
                    ToastUtils.showShort("亲，请安装QQ客户端进行分享");
                    break;
                case 9:
                    ToastUtils.showShort("亲，请安装新浪微博客户端进行分享");
                    break;
                case 5:
                    ToastUtils.showShort("取消分享");
                    break;
                case 4:
                    ToastUtils.showShort("分享失败");
                    break;
            }
        }
    };
}
