/*
 * Static helpers for an Android app. They look up views and installed apps, load images through
 * Glide, turn timestamps into relative-time text, route banner clicks to a web view or to an
 * activity inside the package, open OnekeyShare panels, post comments, show one progress dialog
 * and poll an order's payment status. Glide loads may add a Referer header and may wrap the bitmap
 * in a circular or rounded-corner drawable. Several features keep state in static fields shared by
 * every caller: the current share panel and its URL key, the last click time, the cached screen
 * size and status bar height, the progress dialog, a comment result flag, and the order-poll
 * counter and result. The helpers that check isOnMainThread do nothing when called from another
 * thread. The network-backed helpers report through callbacks and toasts, so the value they return
 * is whatever their static flag holds at the moment they return.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jiguang.analytics.android.api.CountEvent;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.OnekeyShareTheme;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.crm.rhutils.view.tdialog.TDialog;
import com.crm.rhutils.view.tdialog.base.BindViewHolder;
import com.crm.rhutils.view.tdialog.listener.OnViewClickListener;
import com.lzy.okgo.cache.CacheMode;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.ExecutionException;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.WebViewAcitivy;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.BannerRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.BaseRes;
import selvenix.cn.it.picliu.fanyu.selvenix.constant.HttpConstant;
import selvenix.cn.it.picliu.fanyu.selvenix.http.IHttpCallBack;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.BookManager;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.MainManager;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.NewsManager;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.PayManager;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.ShareContentCustomize;
import selvenix.cn.it.picliu.fanyu.selvenix.view.CustomProgressDialog;
import selvenix.cn.it.picliu.fanyu.selvenix.view.ToastAdd;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static members and static state, so every caller shares the same dialog, share panel,
 * click timer and caches.
 */
public  class Utils {

    /**
     * 判断手机中是否存在想要跳转的应用的包名
     *
     * @param context 上下文
     * @param packageName 需要检测的包名
     * @return true: 存在该应用  false: 未找到该应用
     */
    public static boolean checkApkExist(Context context,String packageName) {
        // A null or empty package name returns false at once, without asking the package manager.
        if (packageName == null || "".equals(packageName)) {
            return false;
        }
        boolean b = true;
        try {//PackageManager.GET_UNINSTALLED_PACKAGES代表已删除，但还有安装目录的。
            // The returned ApplicationInfo is discarded; the result depends only on whether
            // NameNotFoundException is thrown.
            context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
        } catch (PackageManager.NameNotFoundException e) {
            b = false;
        }
        return b;
    }
    /**
     * 在activity查找控件
     *
     * @param activity
     * @param id
     * @param <T>
     * @return
     */
    public static <T> T findViewById(Activity activity, int id) {
        View v = activity.findViewById(id);
        // The cast is unchecked, so a wrong T fails with ClassCastException where the caller
        // assigns the result, not here. A missing view gives null.
        return v == null ? null : (T) v;
    }

    /**
     * 在视图中查找控件
     *
     * @param v
     * @param id
     * @param <T>
     * @return
     */
    public static <T> T findViewById(View v, int id) {
        View v1 = v.findViewById(id);
        // Same as the Activity overload, but the search covers only v and its descendants.
        return v1 == null ? null : (T) v1;
    }

    /**
     * 根据资源id，获取文本框的文本
     *
     * @param activity
     * @param id
     * @return
     */
    public static String getEditViewTextById(Activity activity, int id) {
        EditText et = findViewById(activity, id);
        // A missing view gives an empty string instead of null, so callers can use the result
        // directly. An id that names a view of another type throws ClassCastException at the
        // assignment.
        return et != null ? et.getText().toString() : "";
    }

    /**
     * 保存Bitmap到文件中
     *
     * @param bitmap
     * @param filename
     */
    public static void saveBitmapFile(Bitmap bitmap, String filename) {
        File file = new File(filename);
        try {
            // An existing file at that path is overwritten. The bitmap is always written as JPEG
            // at quality 100, whatever extension the file name has.
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            // A failed write is only printed; the caller gets no signal that the file is missing
            // or partial.
            e.printStackTrace();
        }
    }

    /**
     * 利用glide 创建圆形图片(默认样式)
     *
     * @param view      加载图片的控件
     * @param path      图片链接地址
     */
    public static <T> void setRoundImage(final ImageView view, T path) {
        try {
            // Off the main thread nothing is loaded. Any exception raised while building the
            // request is swallowed by the empty catch.
            if (isOnMainThread()) {
                Glide.with(view.getContext())
                        .load(path)
                        .asBitmap()
                        .placeholder(R.drawable.default_avatar)
                        .error(R.drawable.default_avatar)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(new BitmapImageViewTarget(view) {
                            // Glide hands over the decoded, center-cropped bitmap here. It is
                            // wrapped in a circular RoundedBitmapDrawable instead of being set
                            // directly, so the view shows a round image.
                            @Override
                            protected void setResource(Bitmap resource) {
                                RoundedBitmapDrawable circularBitmapDrawable =
                                        RoundedBitmapDrawableFactory.create(view.getContext().getResources(),resource);
                                circularBitmapDrawable.setCircular(true);
                                view.setImageDrawable(circularBitmapDrawable);
                            }
                        });
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * 利用glide 创建圆形图片(可定制样式)
     *
     * @param view      加载图片的控件
     * @param path      图片链接地址
     * @param placeHolderRes    占位图，加载错误的图
     */
    public static <T> void setRoundImage(final ImageView view, T path, int placeHolderRes) {
        // Same pipeline as the default overload, but the caller's resource serves as both the
        // placeholder and the error image.
        try {
            if (isOnMainThread()) {
                Glide.with(view.getContext())
                        .load(path)
                        .asBitmap()
                        .placeholder(placeHolderRes)
                        .error(placeHolderRes)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(new BitmapImageViewTarget(view) {
                            @Override
                            protected void setResource(Bitmap resource) {
                                RoundedBitmapDrawable circularBitmapDrawable =
                                        RoundedBitmapDrawableFactory.create(view.getContext().getResources(),resource);
                                circularBitmapDrawable.setCircular(true);
                                view.setImageDrawable(circularBitmapDrawable);
                            }
                        });
            }
        } catch (Exception ignored) {
        }
    }


    /**
     * 从图片库中加载url，并且返回对应的图片地址
     *
     * @param imageView
     * @param url
     * @param width
     * @param height
     * @return
     */
    public static String getImgPathFromCache(ImageView imageView, String url,int width,int height){
        // downloadOnly fetches the original file into Glide's disk cache at the requested size
        // hint and returns a future rather than a bitmap.
        FutureTarget<File> future = Glide.with(imageView.getContext())
                .load(url)
                .downloadOnly(width, height);
        try {
            // get() blocks the calling thread until the download finishes or fails, so this method
            // belongs on a background thread.
            File cacheFile = future.get();
            // The path points at Glide's own cache file, which Glide may later evict.
            return cacheFile.getAbsolutePath();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        // Interruption or a failed download gives null, so callers must check for it.
        return null;
    }

    /**
     * 处理轮播图点击，打开网页或跳转到应用内页面
     *
     * @param context
     * @param bannerTitle 轮播图标题
     * @param data        轮播图数据
     */
    public static void doClickBanner(Context context, String bannerTitle, BannerRes.InfoBean data) {
        // Every click is counted as an analytics event, with the banner title as both key and
        // value, even when no page ends up opening.
        CountEvent cEvent = new CountEvent("轮播图");
        cEvent.addKeyValue(bannerTitle, bannerTitle);
        JAnalyticsInterface.onEvent(context, cEvent);
        String linkUrl = data.getLinkUrl();
        String param = data.getParam();
        Intent tent = null;
        try {
            // Only links containing "http:" or "https:" open the web view. Any other link must
            // contain "activity" or the click is dropped.
            if (linkUrl != null && !linkUrl.equals("") && (linkUrl.contains("http:") || linkUrl.contains("https:"))) {
                tent = new Intent(context, WebViewAcitivy.class);
            } else {
                // An empty or null link, or one naming neither a web page nor an activity, ends
                // the click here without any feedback.
                if (linkUrl == null || linkUrl.equals("") || !linkUrl.contains("activity")) {
                    return;
                }
                // linkUrl为包名之后的Activity类路径
                Class send = Class.forName(context.getPackageName() + linkUrl);
                tent = new Intent();
                tent.setClass(context, send);
                tent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // This second call replaces the flags set just before, so the intent carries
                // NEW_TASK together with CLEAR_TOP.
                tent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
        } catch (ClassNotFoundException e) {
            Log.d("ccccc", e.toString());
            return;
        }
        Log.i("paramgdfgdf", param + "linkUrl=" + linkUrl);
        // For activity links with a non-empty param, the param must be a JSON object whose keys
        // become extras. Each value that parses as a nonzero int goes in as an int; any other
        // value, including "0", goes in as a string. For example, {"id":"12","n":"0","t":"x"}
        // yields id=12 (int), n="0" and t="x". Malformed JSON ends the click without opening
        // anything.
        if (!param.equals("") && !linkUrl.equals("") && linkUrl.contains("activity")) {
            JSONObject jsonO = null;
            try {
                jsonO = new JSONObject(param);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            Iterator<String> it = jsonO.keys();
            while (it.hasNext()) {
                String key = it.next();
                try {
                    // getString also turns JSON numbers into text, so {"id":12} becomes the int
                    // extra 12 as well.
                    int i1 = Integer.parseInt(jsonO.getString(key));
                    if (i1 != 0) {
                        tent.putExtra(key, i1);
                    } else {
                        tent.putExtra(key, jsonO.getString(key));
                    }
                    // Each key also sets the fixed extra "jpush"="newsfragment", so the target can
                    // tell it was opened this way.
                    tent.putExtra("jpush", "newsfragment");
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (NumberFormatException e) {
                    tent.putExtra(key, jsonO.optString(key));
                    tent.putExtra("jpush", "newsfragment");
                }
            }
            // Activity links that carry a param are started here; the blocks below start only web
            // links and activity links without a param.
            context.startActivity(tent);
        } else if (!param.equals("")) {
            try {
                // A param in this branch is read as "promid,typeid". For example, "7,3" gives
                // promid "7" and typeid "3". If there is no comma, the index error is caught and
                // logged after promid has already been set.
                String[] split = param.split(",");
                tent.putExtra("promid", split[0]);
                tent.putExtra("typeid", split[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String imgUrl = data.getImgUrl();
        // The image path goes through getImageUrl, so an empty image falls back to the default
        // avatar path under the image host.
        Uri imageUrl = getImageUrl(imgUrl);
        if (linkUrl != null && !linkUrl.equals("") && (linkUrl.contains("http:") || linkUrl.contains("https:"))) {
            tent.putExtra("url", linkUrl);
            tent.putExtra("imgurl", imageUrl + "");
            // NEW_TASK is added so the web view can start from a non-activity context.
            tent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(tent);
        } else if (param.equals("") && linkUrl.contains("activity")) {
            context.startActivity(tent);
        }
    }


    /**
     * Only the first replacement of each tag takes effect: "<br>" becomes "\r\n" and "<br />"
     * becomes "\n". "&amp;" is replaced after "&lt;" and "&gt;", so "&amp;lt;" ends as "&lt;", not
     * "<".
     */
    public static String toTxt(String Input){
        // For example, "a&nbsp;b<p>c" becomes "a b\r\n\r\nc". Tags other than <br>, <br /> and
        // <p>, such as </p>, are left in the text.
        return Input.replace("&nbsp;", " ")
                .replace("<br>", "\r\n")
                .replace("<br>", "\n")
                .replace("<br />", "\n")
                .replace("<br />", "\r\n")
                .replace("&lt;", "<")
                .replace("&gt;", ">")
                .replace("&amp;", "&")
                .replace("<p>", "\r\n\r\n");
    }

   /**
    * Any value that contains "http" anywhere is parsed as it is. Anything else is appended to the
    * fixed image host prefix. A null or empty value becomes the default avatar path first, so the
    * result always names some image.
    */
   public static Uri getImageUrl(String phone) {
        if (phone == null || phone.equals("")) {
            phone = "/upload/usersimage/person_news.png";
        }
        Uri uri = null;
        if (phone.contains("http")) {
            uri = Uri.parse(phone);
        } else {
            uri = Uri.parse("http://img.app.example/" + phone);
        }
        return uri;
    }
    /**
     * Same resolution as getImageUrl, except that empty input gives the bare host prefix instead
     * of a default image.
     */
    public static Uri checkImageUrl(String phone) {
        if (phone == null || phone.equals("")) {
            phone ="";
        }
        Uri uri = null;
        if (phone.contains("http")) {
            uri = Uri.parse(phone);
        } else {
            uri = Uri.parse("http://img.app.example/" + phone);
        }
        return uri;
    }

    public static void setMargins (View v, int l, int t, int r, int b) {
        // Only layout params that support margins are changed; views with other params are left as
        // they are, with no error. The values are in pixels.
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            // Editing the params object in place does not lay the view out again by itself, so a
            // layout pass is requested explicitly.
            v.requestLayout();
        }
    }
    //计算字符长度
    public static int getLength(String s){
        int valueLength = 0;
        // The range U+4E00 to U+9FA5 covers the common CJK ideographs. For example, "ab中" measures
        // 1 + 1 + 2 = 4. CJK punctuation and each half of a surrogate pair fall outside the range
        // and count as 1.
        String chinese = "[\u4e00-\u9fa5]";
        //获取字段值的长度，如果含中文字符，则每个中文字符长度为2，否则为1
        for(int i = 0;i < s.length();i++){
            //获取一个字符
            String temp = s.substring(i,i+1);
            //判断是否为中文字符
            if(temp.matches(chinese)){
                //中文字符长度为2
                valueLength +=2;
            }else{
                //其他字符长度为1
                valueLength +=1;
            }
        }
        return valueLength;
    }
    /**
     * 计算字符串中中文的个数
     * @param s
     * @return
     */
            public static int getChineseLength(String s){
                int valueLength = 0;
                // Counts only the characters in the same ideograph range that getLength doubles.
                // For example, "ab中文" gives 2.
                String chinese = "[\u4e00-\u9fa5]";
                for(int i = 0;i < s.length();i++){
                    //获取一个字符
                    String temp = s.substring(i,i+1);
                    //判断是否为中文字符
                    if(temp.matches(chinese)){
                     valueLength +=1;
                    }
                }
                return valueLength;
            }

    public static void setDateTime(String datetime, TextView tvtime) {
        // datetime must match this pattern and is read in the device's default time zone. Null or
        // empty input is replaced by the current time, which normally shows "刚刚".
        SimpleDateFormat dateFormat =new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d2 = null;
             if(datetime ==null||datetime.equals("")){
                 datetime = dateFormat.format(new Date());
             }
             try {
                 d2 = dateFormat.parse(datetime);
             } catch (ParseException e) {
                 e.printStackTrace();
             }
             long l=System.currentTimeMillis() - d2.getTime();
        // ct is whole seconds elapsed. The ranges below do not overlap, so at most one setText
        // runs. For example, 90 s gives "1分钟前", 7200 s gives "2小时前" and 259200 s gives "3天前".
        int ct = (int) ((System.currentTimeMillis() - d2.getTime()) / 1000);
        if (ct == 0) {
            tvtime.setText("刚刚");
        }
        if (ct > 0 && ct < 60) {
            tvtime.setText(ct + "秒前");
        }

        if (ct >= 60 && ct < 3600) {
            tvtime.setText(Math.max(ct / 60, 1) + "分钟前");
        }
        if (ct >= 3600 && ct < 86400) {
            tvtime.setText(ct / 3600 + "小时前");
        }
        if (ct >= 86400 && ct < 2592000) {
            int i = ct / 86400;
            tvtime.setText(ct / 86400 + "天前");
        }
        // A month is counted as 30 days. A time in the future, or ct of 360 days or more, matches
        // no range and leaves the view's text unchanged.
        if (ct >= 2592000 && ct < 31104000) {
            tvtime.setText(ct / 2592000 + "月前");
        }

    }

    /**
     * Same buckets as setDateTime, but testhead is put before every value except "刚刚". For
     * example, testhead "更新于" with 300 s gives "更新于5分钟前".
     */
    public static void setupdataDateTime(String datetime, TextView tvtime,String  testhead) {
        SimpleDateFormat dateFormat =new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d2 = null;
        if(datetime ==null||datetime.equals("")){
            datetime = dateFormat.format(new Date());
        }
        try {
            d2 = dateFormat.parse(datetime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long l=System.currentTimeMillis() - d2.getTime();
        int ct = (int) ((System.currentTimeMillis() - d2.getTime()) / 1000);
        if (ct == 0) {
            tvtime.setText("刚刚");
        }
        if (ct > 0 && ct < 60) {
            tvtime.setText( testhead+ct + "秒前");
        }

        if (ct >= 60 && ct < 3600) {
            tvtime.setText(testhead +Math.max(ct / 60, 1) + "分钟前");
        }
        if (ct >= 3600 && ct < 86400) {
            tvtime.setText(testhead+ct / 3600 + "小时前");
        }
        if (ct >= 86400 && ct < 2592000) {
            int i = ct / 86400;
            tvtime.setText( testhead+ct / 86400 + "天前");
        }
        if (ct >= 2592000 && ct < 31104000) {
            tvtime.setText( testhead+ct / 2592000 + "月前");
        }

    }

    public static void loadBanImage(ImageView imageView, String url, int placeholderRes) {
        // getImageUrl makes an empty url fall back to the default avatar path.
        Uri imageUrl = getImageUrl(url);
        LogUtils.d("loadNormalImage --icUrl--" + url + "--imageUrl--" + imageUrl);
        // Each image request sends the app's Referer header.
        GlideUrl imgUrlHead= new GlideUrl(imageUrl+"", new LazyHeaders.Builder()
            .addHeader("Referer", "http://www.app.example/")
            .build());
        // No centerCrop is applied, so the ImageView's own scale type decides how the bitmap fits.
        Glide.with(imageView.getContext())
                .load(imgUrlHead)
                .asBitmap()
                .placeholder(placeholderRes)
                .error(placeholderRes)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * 检测网络是否可用
     * @param ctx 上下文
     * @return true - 表示网络可用; false - 表示网络不可用
     */
    public static boolean checkNetwork(Context ctx){
        boolean rs = false;//默认
        // Only mobile and Wi-Fi active networks count as available. No active network, or any
        // other type such as Ethernet, returns false.
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if(networkInfo == null){
            rs = false;
        } else {
            int type = networkInfo.getType();
            switch(type){
                case ConnectivityManager.TYPE_MOBILE: //mobile网络
                case ConnectivityManager.TYPE_WIFI: //wifi网络
                    rs = true;
                    break;
            }
        }
        return rs;
    }

    protected static String getFileName(String url) {
        // Returns the text after the last "/". For example, "a/b/c.png" gives "c.png". With no
        // slash, lastIndexOf gives -1 and the whole string is returned; a trailing slash gives "".
        return url.substring(url.lastIndexOf("/")+1);
    }

    /**
     *
     * @param context
     * @param model
     * @param imageView
     * @param loading
     * @param error
     * @param radius  圆角半径
     * @param <T>
     */
    public  static <T> void loadCircleImage(final Context context,T model, final ImageView imageView, int loading, int error, final int radius){
        // The model is turned into a string and wrapped by buildGlideUrl with the Referer header.
        // An empty string gives a null model, which Glide loads as a failure and so shows the
        // error image.
        try{
            if(Utils.isOnMainThread()){
                Glide.with(context)
                        .load(buildGlideUrl("" + model))
                        .asBitmap()
                        .placeholder(loading)
                        .error(error)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(new BitmapImageViewTarget(imageView) {
                            // radius is in dp and is converted to pixels before the corners are
                            // rounded.
                            @Override
                            protected void setResource(Bitmap resource) {
                                RoundedBitmapDrawable circularBitmapDrawable =
                                        RoundedBitmapDrawableFactory.create(context.getResources(),resource);
                                //圆角矩形
                                circularBitmapDrawable.setCornerRadius(ScreenUtils.dpToPx(radius));
                                imageView.setImageDrawable(circularBitmapDrawable);
                            }
                        });
            }
        }catch (Exception ignored){
        }
    }
    /**
     * checkImageUrl is used here, so an empty icUrl requests the bare host prefix instead of the
     * default avatar.
     */
    public static void loadNormalImage(ImageView targetView,String icUrl, int placeholderRes) {
        Uri imageUrl = checkImageUrl(icUrl);
        LogUtils.d("loadNormalImage --icUrl--" + icUrl + "--imageUrl--" + imageUrl);
        GlideUrl imgUrlHead= new GlideUrl(imageUrl+"", new LazyHeaders.Builder()
                .addHeader("Referer", "http://www.app.example/")
                .build());
        Glide.with(targetView.getContext())
                .load(imgUrlHead)
                .asBitmap()
                .placeholder(placeholderRes)
                .error(placeholderRes)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(targetView);
    }

    // 旧版界面的调用形式
    public static <T> void loadCircleImage(Context context, T model, ImageView imageView) {
        // Fills in loading_h for both placeholder and error, with a 2 dp corner radius.
        loadCircleImage(context, model, imageView, R.drawable.loading_h, R.drawable.loading_h, 2);
    }

    /**
     * Unlike loadCircleImage, the model goes to Glide unchanged, with no string conversion and no
     * Referer, so resource ids, files or Uris load as Glide itself handles them.
     */
    public static <T>  void loadCircleImagelocal(final Context context, T model, final ImageView imageView, int loading, int error, final int radius){
        try{
            if(Utils.isOnMainThread()){
                Glide.with(context)
                        .load(model)
                        .asBitmap()
                        .placeholder(loading)
                        .error(error)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(new BitmapImageViewTarget(imageView) {
                            @Override
                            protected void setResource(Bitmap resource) {
                                RoundedBitmapDrawable circularBitmapDrawable =
                                        RoundedBitmapDrawableFactory.create(context.getResources(),resource);
                                //圆角矩形
                                circularBitmapDrawable.setCornerRadius(ScreenUtils.dpToPx(radius));
                                imageView.setImageDrawable(circularBitmapDrawable);
                            }
                        });
            }
        }catch (Exception ignored){
        }
    }
    /**
     * 加载图像
     *
     * @param context 上下文
     * @param model   图片地址
     * @param imageView
     * @param loading
     * @param error
     * @param <T>
     */
    public  static <T> void bindImage(Context context,T model, ImageView imageView, int loading, int error){
        // Loads through buildGlideUrl with the Referer header. The bitmap is wrapped in a
        // RoundedBitmapDrawable with neither a circle nor a corner radius set, so it shows with
        // square corners. No centerCrop is applied.
        try{
            if(Utils.isOnMainThread()){
                Glide.with(context)
                        .load(buildGlideUrl("" + model))
                        .asBitmap()
                        .placeholder(loading)
                        .error(error)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(new BitmapImageViewTarget(imageView) {
                            @Override
                            protected void setResource(Bitmap resource) {
                                RoundedBitmapDrawable circularBitmapDrawable =
                                        RoundedBitmapDrawableFactory.create(context.getResources(),resource);
                                imageView.setImageDrawable(circularBitmapDrawable);
                            }
                        });
            }
        }catch (Exception ignored){
        }
    }

    // 旧版界面的调用形式
    public static <T> void bindImage(Context context, T model, ImageView imageView) {
        // Fills in loading_w for both the placeholder and the error image.
        bindImage(context, model, imageView, R.drawable.loading_w, R.drawable.loading_w);
    }

    // 旧版作品的类型角标：有类型名的作品才显示
    public static void setImageForTypeName(String typename, ImageView imageView) {
        // GONE rather than INVISIBLE, so a work without a type name also gives up the badge's
        // layout space.
        imageView.setVisibility(TextUtils.isEmpty(typename) ? View.GONE : View.VISIBLE);
    }

    /**
     *
     * @param context 上下文
     * @param model   图片地址
     * @param imageView
     * @param   screenwidth
     * @param loading 加载中显示的图片
     * @param error   加载失败显示的图片
     * @param <T>
     */
public  static <T> void scalepic(final Context context, T model, final ImageView imageView, final int screenwidth, int loading, int error ){
        // Loads the bitmap at its original size, then sizes the view to screenwidth and keeps the
        // image's aspect ratio.
        try{
            if(Utils.isOnMainThread()){
                Glide.with(context)
                        .load(model)
                        .asBitmap()
                        .placeholder(loading)
                        .error(error)
                        .into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                int imageWidth = resource.getWidth();
                               int imageHeight = resource.getHeight();
                                // Integer arithmetic truncates. For example, screenwidth 1080 with
                                // a 600x400 image gives height 1080 * 400 / 600 = 720.
                                int height = screenwidth * imageHeight / imageWidth;
                                ViewGroup.LayoutParams para;
                                para = imageView.getLayoutParams();
                                para.height = height;
                                para.width = screenwidth;

                                imageView.setImageBitmap(resource);
                            }
                        });
            }
        }catch (Exception ignored){
        }
}

    /**
     * Shared cache that starts at 0x0. getScreenSize returns this same Point instance, so changing
     * the returned object changes the cache.
     */
    private static final Point screenSize = new Point();

    public static  Point getScreenSize(final Activity context) {
        if(null == context) {
            // A null activity returns the cached size, which is 0x0 if no earlier call has filled
            // it.
            return screenSize;
        }
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if(null != wm) {
            android.util.DisplayMetrics mDisplayMetrics = new android.util.DisplayMetrics();
            Display diplay = wm.getDefaultDisplay();
            if(null != diplay) {
                diplay.getMetrics(mDisplayMetrics);
                final int W = mDisplayMetrics.widthPixels;
                final int H = mDisplayMetrics.heightPixels;
                // Zero metrics are ignored. The cache is replaced whenever either new dimension is
                // larger than the stored one. For example, stored 1080x1920 followed by a
                // landscape reading of 1920x1080 replaces it, because 1920 > 1080.
                if(W*H > 0) {
                    if(W > screenSize.x || H > screenSize.y) {
                        screenSize.set(W, H);
                    }
                }
            }
        }
        return screenSize;
    }
    /**
     * Cached after the first positive reading and reused from then on.
     */
    private static int statusBarHeight = 0;
    public static int getStatusBarHeight(final Context context) {
        // The context must be an Activity, or the cast throws. The visible frame's top is 0 before
        // the window is laid out or when the window covers the status bar, so that case falls
        // through to the resource lookup.
        if(statusBarHeight <= 0) {
            Rect frame = new Rect();
            ((android.app.Activity )context)
                    .getWindow()
                    .getDecorView()
                    .getWindowVisibleDisplayFrame(frame);
            statusBarHeight = frame.top;
        }
        // 通过系统dimen资源读取状态栏高度
        if(statusBarHeight <= 0) {
            try {
                // Reflection reads the resource id of the platform's internal status_bar_height
                // dimension, then resolves it to pixels. Any failure is printed and leaves 0, so
                // the next call tries again.
                Class<?> c = Class.forName("com.android.internal.R$dimen");
                Object obj = c.newInstance();
                Field field = c.getField("status_bar_height");
                int x = Integer.parseInt(field.get(obj).toString());
                statusBarHeight = context.getResources().getDimensionPixelSize(x);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        return statusBarHeight;
    }

    public static  void showShareZ( Activity act,FragmentManager fm) {
        // Shows the full-width view_share layout as a bottom dialog that can be dismissed by
        // tapping outside.
        new TDialog.Builder(fm)
                .setLayoutRes(R.layout.view_share)
                .setScreenWidthAspect(act, 1.0f)
                .setGravity(Gravity.BOTTOM)
                .setCancelableOutside(true)
                .setCancelable(true)
                .addOnClickListener(R.id.tv_weibo,R.id.tv_weixin,R.id.tv_weixin_moments,R.id.tv_qq)
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                        //分享
                        switch (view.getId()){
                            case R.id.tv_weibo:
                                tDialog.dismiss();
                                break;
                            case R.id.tv_weixin:
                                tDialog.dismiss();
                                break;
                            case R.id.tv_weixin_moments:
                                tDialog.dismiss();
                                break;
                            case R.id.tv_qq:
                                tDialog.dismiss();
                                break;
                            default:
                                break;
                        }
                    }
                })
                .create()
                .show();
    }

/**
 * The share panel from the most recent call of any share method; each call replaces it.
 */
private static OnekeyShare oks;
/**
 * The query key chosen by typeid. A typeid outside 1 to 4 keeps the key from the previous call, or
 * null on the first call.
 */
private static String urlid;
    public static void showShare(final Context context, String platformToShare,
                                 boolean showContentEdit, final String worksName, final String type, final  int workid, String nicknameauthed, String activityname,String bookphoto, final int typeid) {

        oks = new OnekeyShare();
        // Only this overload attaches a result callback. On a completed share it logs an analytics
        // event with type and title, then asks the server to award points for workid and typeid.
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

                CountEvent cEvent = new CountEvent("分享");
                cEvent.addKeyValue("分享类型", type).addKeyValue("作品名字", worksName);
                JAnalyticsInterface.onEvent(context, cEvent);
                    Log.i("sharepoint","workid="+workid+"  typeid="+typeid);
                NewsManager.shareandgetpoint(workid, typeid, new IHttpCallBack<BaseRes>() {
                    @Override
                    public void onSuccess(BaseRes baseRes) {
                        if (baseRes != null) {
                            // A positive status means points were granted; otherwise the server's
                            // own message is shown.
                            if (baseRes.getStatus() > 0) {
                                ToastAdd.createToastConfig(0).ToastShow(context, null, "分享成功获得积分", 0);
                                } else {
                                ToastAdd.createToastConfig(0).ToastShow(context, null, baseRes.getStatus_msg(), 0);
                                }
                            }
                        }
                    @Override
                    public void onError(Throwable ex) {
                        ToastUtils.showSingleToast("网络错误");
                    }
                });
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                ToastUtils.showSingleToast("分享失败");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                ToastUtils.showSingleToast("分享已取消");
            }
        });
        oks.setSilent(!showContentEdit);
        oks.setTheme(OnekeyShareTheme.CLASSIC);
        oks.setDialogMode(false);
        // 禁用单点登录功能
        oks.disableSSOWhenAuthorize();
        // typeid 1 and 2 use "id=", 3 uses "promid=" and 4 uses "goodsid=".
        switch (typeid) {
            case 1:
                urlid="id=";
                break;
            case 2:
                urlid="id=";
                break;
            case 3:
                urlid="promid=";
                break;
            case 4:
                urlid="goodsid=";
                break;
        }

        StringBuffer stringBuffer = new StringBuffer(HttpConstant.SURL); // 拼接http分享url
        // The link is SURL + type + ".html?" + key + workid. For example, type "book", typeid 3
        // and workid 15 give SURL + "book.html?promid=15".
        stringBuffer.append(type+ ".html?" + urlid  + workid);


        // 分享图文
        oks.setTitle(worksName);
           Log.i("worksName",stringBuffer.toString());
        /** 设置url */
        oks.setUrl(stringBuffer.toString());
        /** 设置titleurl */
        oks.setTitleUrl(stringBuffer.toString());

        // A work with no cover shares the app logo instead.
        if(bookphoto==null||bookphoto.equals("")){
            bookphoto= "http://app.example/images/logo02.png";
        }
        oks.setImageUrl(bookphoto);

        String  weibosharecontent = nicknameauthed;
        oks.setText(nicknameauthed);



        // This replaces the value set earlier from showContentEdit, so the share is always made
        // without the content-edit step.
        oks.setSilent(true);


        // Per-platform content is handed to ShareContentCustomize with the text, title, type,
        // activity name and context.
        oks.setShareContentCustomizeCallback(new ShareContentCustomize(weibosharecontent,worksName,type,activityname,context));

        String[] AVATARS = {
                bookphoto};
        oks.setImageArray(AVATARS);

        oks.show(context);

    }

    // 旧版作品的分享：作品页 type.html?id=workid
    public static void showShare(Context context, String platformToShare, boolean showContentEdit, String worksName, String type, int workid, String nicknameauthed) {
        // The old work share: typeid 1 gives the key "id=". Null activity name and cover make the
        // default logo the image.
        showShare(context, platformToShare, showContentEdit, worksName, type, workid, nicknameauthed, null, null, 1);
    }

    /**
     * Shares any link with a plain panel. No result callback is set, so no analytics event or
     * reward request follows. A null link leaves the URL fields unset.
     */
    public static void showUrlShare(final Context context, String worksName,String bookphoto, String des, String activityname,String link){

        oks = new OnekeyShare();
        oks.setSilent(false);
        oks.setTheme(OnekeyShareTheme.CLASSIC);
        oks.setDialogMode(false);
        // 禁用单点登录功能
        oks.disableSSOWhenAuthorize();
        // 分享图文
        oks.setTitle(worksName); /** 设置title */
        if(link!=null){
        oks.setUrl(link); /** 设置url */
        oks.setTitleUrl(link); /** 设置titleurl */}
        Log.i("bookphoto",String.valueOf(bookphoto));

    if(bookphoto==null||bookphoto.equals("")){
        bookphoto= "http://app.example/images/logo02.png";
    }
        if(bookphoto.startsWith("http://")){
        oks.setImageUrl(bookphoto);
        }else{
            oks.setImagePath(bookphoto);//本地文件地址
        }
        String  weibosharecontent =des;
        oks.setText(des);
        oks.setSilent(true);

        oks.setShareContentCustomizeCallback(new ShareContentCustomize(weibosharecontent,worksName,"",activityname,context));
        String[] AVATARS = {
                bookphoto};
        oks.setImageArray(AVATARS);
        oks.show(context);
    }
    /**
     * @param context
     * @param worksName
     * @param bookphoto
     * @param nicknameauthed
     * @param activityname
     * @param type   分享类型，"game"时分享成功可获得抽奖机会
     * @param link  链接
     */
    public static void showSpechailShare(final Context context, String worksName,String bookphoto, String nicknameauthed, String activityname,String type,String link){

        oks = new OnekeyShare();
       // The result callback is attached only for type "game"; other types share with no
       // completion handling.
       if(type.equals("game")) {
          oks.setCallback(new PlatformActionListener() {
              @Override
              public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                  // A completed "game" share asks the server for a lottery chance. A positive
                  // status is reported as one extra draw; a null response shows the -1 error
                  // toast.
                  NewsManager.sharelottery(new IHttpCallBack<BaseRes>() {
                      @Override
                      public void onSuccess(BaseRes baseRes) {
                          if (baseRes == null) {
                              ToastUtils.showSingleToast("网络连接失败，错误代码-1");
                          } else {
                              if (baseRes.getStatus() > 0) {
                                  ToastAdd.createToastConfig(0).ToastShow(context, null, "获取一次抽奖机会", 0);
                              }
                          }
                      }
                      @Override
                      public void onError(Throwable ex) {
                          ToastUtils.showSingleToast("网络错误");
                      }
                  });
              }
              @Override
              public void onError(Platform platform, int i, Throwable throwable) {
                  ToastUtils.showSingleToast("分享失败");
              }

              @Override
              public void onCancel(Platform platform, int i) {
                  ToastUtils.showSingleToast("分享已取消");
              }
          });
      }
        oks.setSilent(false);
        oks.setTheme(OnekeyShareTheme.CLASSIC);
        oks.setDialogMode(false);
        oks.disableSSOWhenAuthorize();
        oks.setTitle(worksName); /** 设置title */
        oks.setUrl(link); /** 设置url */
        oks.setTitleUrl(link); /** 设置titleurl */
                 if(bookphoto==null||bookphoto.equals("")){
            bookphoto= "http://app.example/images/logo02.png";
        }
        oks.setImageUrl(bookphoto);
        String  weibosharecontent = nicknameauthed;
        oks.setText(nicknameauthed);
        oks.setSilent(true);
        oks.setShareContentCustomizeCallback(new ShareContentCustomize(weibosharecontent,worksName,"",activityname,context));
        String[] AVATARS = {
                bookphoto};
        oks.setImageArray(AVATARS);
        oks.show(context);
    }


    /**
     * One timestamp for the whole app, so a tap on one button within 3 s of a tap on another also
     * counts as fast.
     */
    private static  long lastClickTime;
    /**
     * 防快速点击
     *
     * @return
     */
    public static boolean isFastDoubleClick() {
        // The time is stored on every call, fast or not, so steady taps every 2 s keep returning
        // true. The first call ever sees a huge gap and returns false; a clock set backwards gives
        // a negative gap and also returns false.
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        lastClickTime = time;
        return 0 < timeD && timeD < 3000;
    }

    /**
     * 判断是否运行在主线程
     *
     * @return
     */
    public static boolean isOnMainThread() {
        // Compares loopers by identity: only the main thread's looper is the main looper.
        return Looper.getMainLooper() == Looper.myLooper();
    }

    private static <T> GlideUrl buildGlideUrl(T model) {
        // Callers pass strings. A null or empty model gives null instead of a URL; any other value
        // gets the fixed Referer header.
        return TextUtils.isEmpty((CharSequence) model) ?
                null : new GlideUrl((String) model, new LazyHeaders.Builder()
                .addHeader("Referer", "http://www.app.example/")
                .build());
    }

    /**
     * Shared by sendComment and addbbspost and written only inside their callbacks.
     */
    private static  boolean issuccess;


    /**
     * 发表评论回复
     * @param mContext
     * @param input_content  评论内容
     * @param book_id_replay Bookid
     * @param et_bookdetail_write_comment
     * @param parentID  上级回复id
     * @param parentnickName 上级回复名字
     * @return
     */
    public static Boolean sendComment(final Context mContext, String input_content, int book_id_replay,final  EditText et_bookdetail_write_comment, final int parentID, String parentnickName) {

        // Posts the comment under parentID. The outcome arrives through the callback, not through
        // the return value.
        BookManager.commentbook(book_id_replay, parentID, input_content, new IHttpCallBack<BaseRes>() {
            @Override
            public void onSuccess(BaseRes baseRes) {
                issuccess = true;
                // Success clears the input box and shows a toast; a non-positive status shows the
                // server's message and resets the flag.
                if (baseRes.getStatus() > 0) {
                    et_bookdetail_write_comment.setText("");

                    ToastAdd.createToastConfig(0).ToastShow(mContext, null, "评论成功", 0);

                } else {
                    issuccess = false;
                    ToastUtils.showSingleToast(baseRes.getStatus_msg());
                }

            }

            @Override
            public void onError(Throwable ex) {
                issuccess = false;
                ToastUtils.showSingleToast("网络错误");
            }
        });

        // Returns the flag as it stands now: the callback's result only if the callback has
        // already run, otherwise the value left by an earlier call.
        return issuccess;
    }

    /**
     * 发表评论回复
     * @param mContext
     * @param input_content  评论内容
     * @param bbsTopic_id_replay 话题id
     * @param et_bookdetail_write_comment
     * @param parentID  上级回复id
     * @param parentnickName 上级回复名字
     * @return
     */
    public static boolean addbbspost(final Context mContext, String input_content, int bbsTopic_id_replay,final  EditText et_bookdetail_write_comment, final int parentID, String parentnickName) {
        // A reply to a parent (parentID > 0) is prefixed with the parent's nickname. For example,
        // nickname "A" and content "ok" give "回复 A:ok".
        MainManager.addbbspost(bbsTopic_id_replay, parentID > 0 ? "回复 " + parentnickName + ":" + input_content : input_content, parentID, new IHttpCallBack<BaseRes>() {
            @Override
            public void onSuccess(BaseRes baseRes) {
                // The flag is set before the status check and stays true even when the status is
                // non-positive; in that case the whole response object is shown as text.
                issuccess = true;
                if (baseRes.getStatus() > 0) {
                    ToastAdd.createToastConfig(0).ToastShow(mContext, null, "评论成功", 0);
                    et_bookdetail_write_comment.setText("");


                } else {
                    ToastAdd.createToastConfig(0).ToastShow(mContext, null, baseRes.toString(), 0);
                }

            }

            @Override
            public void onError(Throwable ex) {
                issuccess = false;
                ToastUtils.showSingleToast("网络错误");
            }
        });
        // Same as sendComment: the flag reflects this request only if its callback has already
        // run.
        return issuccess;
    }


    /**
     * The single loading dialog for the whole app, created on demand and cleared by closeloading.
     */
    private static CustomProgressDialog progressDialog;

    public static void closeloading() {
        try {
            if(progressDialog!=null){
                progressDialog.dismiss();
                progressDialog.recycle();
                // Clearing the field makes the next showloading build a fresh dialog instead of
                // reusing the recycled one.
                progressDialog=null;
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }
    public static void showloading(Context context, String s, int frame2, Boolean isdestroy) {
        try {
            // isdestroy true skips the dialog, so a finishing screen does not open one.
            if(!isdestroy) {
                if (null == progressDialog) {
                    // The message and animation frame apply only when the dialog is created; while
                    // a dialog already exists, later calls just show it again with its first
                    // message and context.
                    progressDialog = CustomProgressDialog.createDialog(context, frame2);
                    progressDialog.setMessage(s);
                }
                progressDialog.show();
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }


    // 旧版界面的调用形式
    public static void showloading(Context context, String s, int frame2) {
        // Treats the screen as still alive.
        showloading(context, s, frame2, false);
    }

    /**
     * Attempt counter shared by all order queries. Nothing in this class resets it, so later
     * orders start from the count that earlier ones left.
     */
    private  static int count = 0;

    /**
     * 循环查询订单信息，若查询即成功，终止线程，如果查询失败，2秒后继续查询
     *
     * @param orderno 订单号
     */
    private static Boolean ispaySuccess=false;
    /**
     * Asks the server for the order's status. A response with status 1, or any response once the
     * counter has reached 3, ends the polling; other responses wait 2 s and query again. The
     * result is reported by toast, and the returned value is the static flag as it stands when
     * this call returns.
     */
    public static Boolean queryOrderStatus(final Context context, final String orderno) {
        try {

            PayManager.queryalipaytrade(false, CacheMode.NO_CACHE, orderno, new IHttpCallBack<BaseRes>() {
                @Override
                public void onSuccess(BaseRes baseRes) {
                    if (baseRes == null) {
                        ToastUtils.showSingleToast("网络连接失败！错误代码：-1");
                    } else {
                        // The post-increment compares the old value. From count 0, the fourth
                        // response ends the polling whatever its status, and a positive status
                        // there still counts as paid.
                        if (count++ >= 3   || baseRes.getStatus() == 1 ) {

                            if (baseRes.getStatus() > 0) {
                                ToastUtils.showSingleToast("支付成功");
                                ispaySuccess=true;
                            } else {
                                ToastUtils.showSingleToast("订单状态查询失败，请查看平台币金额变化，如未到账，请与我们联系");
                                ispaySuccess=false;
                            }

                        } else {
                            try {
                                // The sleep blocks whichever thread delivers the callback for two
                                // seconds before the recursive query.
                                Thread.sleep(2000);
                                queryOrderStatus(context, orderno);
                            } catch (InterruptedException e) {

                            }
                        }

                    }
                }

                @Override
                public void onError(Throwable ex) {
                    // Failed requests retry only while the counter is below 3; after that, errors
                    // end silently.
                    if (count++ < 3) {
                        try {
                            Thread.sleep(2000);
                            queryOrderStatus(context, orderno);
                        } catch (InterruptedException e) {

                        }
                    }
                }
            });
        } catch (IOException e) {
            // Failures that queryalipaytrade declares as IOException are only printed.
            e.printStackTrace();
        }

return  ispaySuccess;
    }


        //数字串转中文数字
    public static String toChinese(String string) {
        // Expects a string of digits only, at most 12 long. s2 is indexed by the number of digits
        // after the current one minus one: index 0 is the tens place and index 7 is the
        // hundred-millions place.
        String[] s1 = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
        String[] s2 = {"十", "百", "千", "万", "十", "百", "千", "亿", "十", "百", "千"};
        String result = "";
        int n = string.length();
        for (int i = 0; i < n; i++) {
            /**
             * String的charAt()方法返回指定索引处的 char 值
             * string.charAt(i)-48：数字ASCII码的范围是48~57，因此string.charAt(i)-48的范围是从0~9
             */
            int num = string.charAt(i) - 48;
            // A nonzero digit that is not the last gets a place word. A zero is written only when
            // n is 1 or when the next digit is nonzero. For example, "105" gives "一百" + "零" + "五"
            // = "一百零五", "20" gives "二十", "1000" gives "一千" and "0" gives "零".
            if (i != n - 1 && num != 0) {
                result += s1[num] + s2[n - 2 - i];
            } else if (num != 0 || n == 1) {
                result += s1[num];
            } else if (i != n - 1 && string.charAt(i + 1) != '0') {
                result += s1[num];
            }
            // Each step and the final result are also printed to standard output.
            System.out.println("  " + result);
        }
        System.out.println("----------------");
        System.out.println(result);
        return result;

    }

    public static String getChannel(Context context) {
        String msg="";
        try {
            PackageManager pm = context.getPackageManager();
            // Reads the channel string from the app's own manifest meta-data.
            ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            // Bundle.getString returns null when the key is absent, so the result can be null. An
            // empty string is returned only when the package lookup fails.
            msg = appInfo.metaData.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
        }
        return msg;
    }

}
