/*
 * Shows a topic detail page in a Tencent X5 WebView, built from HttpConstant.SURL, the topic id
 * passed in the launching intent and the login token, and exposes this activity to the page's
 * script under the name "six". Links inside the page stay in the WebView only for the app's own
 * host or bundled asset pages; any other link goes to an ACTION_VIEW intent. The page's script
 * calls back to open book, user and creation screens, set share data, show or close a retry
 * dialog, log analytics and save images. An image save downloads on an AsyncTask, stores the
 * result in the shared bitmap field, then posts to the handler, which writes it to the gallery.
 * onDestroy clears cookies, detaches the clients and turns JavaScript off.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jiguang.analytics.android.api.CountEvent;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.alibaba.sdk.android.media.core.MediaContext;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.constant.HttpConstant;
import selvenix.cn.it.picliu.fanyu.selvenix.http.SyPlatform;
import selvenix.cn.it.picliu.fanyu.selvenix.inter.DialogLister;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.ToastUtils;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.Utils;
import selvenix.cn.it.picliu.fanyu.selvenix.view.ErrorDailog;

public class SixTraceDetailActivity extends BaseActivity {
    /**
     * Written by Task on its background thread and read by the handler on the main thread;
     * overlapping saveimage calls share this one field, so the handler saves whichever download
     * finished last.
     */
    Bitmap bitmap;
    private String url, desc;
    private TextView head_content;//顶部标题
    private ImageView iv_qr_code, iv_webview_loading;//顶部二维码图片,网页加载动画
    private WebView my_webview;//主要的网页
    private ErrorDailog errordialog;//中厅错误尝试弹窗
    private String title, imgurl;//分享的标题和图片地址
    /**
     * Makes sure showerrorDialog calls show() only once until closeerrorloading sets this back to
     * true; repeated showRef calls in between only repeat the toast.
     */
    private Boolean dialogisclose = true;//弹框的显示是否关闭,默认关闭
    private Boolean isdestroy = false;//当前页面是否销魂,默认未销毁
    private int topicid;//话题的ID
    /**
     * Nothing in this class assigns it, so it stays true and the token-appending branch in initurl
     * is skipped for this screen.
     */
    private boolean istalk = true;//区分活动或话题

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public void iniData() {
        initurl();
    }

    @Override
    public String getActivityTitle() {
        return null;
    }

    @Override
    public void inithead() {
        TextView tv_head_comment_finsh = (TextView) findViewById(R.id.tv_head_comment_finsh);
        tv_head_comment_finsh.setVisibility(View.GONE);
        ImageView head_image = (ImageView) findViewById(R.id.head_image);//返回键
        head_image.setVisibility(View.GONE);
        TextView tv_QR_Code_content = (TextView) findViewById(R.id.tv_QR_Code_content);
        tv_QR_Code_content.setVisibility(View.GONE);
        // Kept as a field because setShare later reuses this hidden header image as the share
        // button.
        iv_qr_code = (ImageView) findViewById(R.id.iv_QR_Code);
        iv_qr_code.setVisibility(View.GONE);
        iv_webview_loading = (ImageView) findViewById(R.id.iv_webview_loading);
    }

    /**
     * 初始网页地址
     */
    private void initurl() {
        head_content = (TextView) findViewById(R.id.head_content);
        my_webview = (WebView) findViewById(R.id.my_webview);
        // Defaults to 0 when the extra is missing; for example, topicid 42 gives SURL +
        // "talkinfo.html?id=42&token=" followed by the current token.
        topicid = getIntent().getIntExtra("topicid",0);
        url = HttpConstant.SURL + "talkinfo.html?id="+topicid+"&token="+SyPlatform.GetToken();
        if (url != null) {
            Log.i("urldsdsd",url);
            if (url.contains("wap.pictales.example") && !istalk) {
                if (url.contains("?")) {
                    url = url + "&token=" + SyPlatform.GetToken();
                } else {
                    url = url + "?token=" + SyPlatform.GetToken();
                }
            }
            //防止传null
            if (TextUtils.isEmpty(url)) {
                url = "file:///android_asset/full/index.html?id=123";
            }
            WebSettings settings = my_webview.getSettings();
            // Appends a marker to the default user agent so the page can tell it is running inside
            // the app.
            settings.setUserAgentString(settings.getUserAgentString()+"pictales.example");
            settings.setJavaScriptEnabled(true);
            // Every @JavascriptInterface method below becomes callable from page script as
            // six.methodName(...); these calls arrive off the main thread, which is why the
            // view-changing ones go through runOnUiThread.
            my_webview.addJavascriptInterface(this, "six");
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);//设置缓存模式(默认加载网络)
            settings.setDomStorageEnabled(true);
            Map<String, String> extraHeaders = new HashMap<>();
            extraHeaders.put("Referer", "http://www.pictales.example");
            my_webview.loadUrl(url, extraHeaders);
            // API 16 and above call the setter directly; older versions look it up by reflection,
            // and any failure is only logged, leaving the setting unchanged.
            if (Build.VERSION.SDK_INT >= 16) {
                settings.setAllowUniversalAccessFromFileURLs(true);
            } else {
                try {
                    Class<?> clazz = settings.getClass();
                    Method method = clazz.getMethod("setAllowUniversalAccessFromFileURLs", boolean.class);
                    if (method != null) {
                        method.invoke(settings, true);
                    }
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }

            }

            my_webview.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onReceivedTitle(WebView webView, String s) {
                    super.onReceivedTitle(webView, s);
                    Log.d("onReceivedTitletitle", s);
                }
            });
            my_webview.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                    // Own pages are reloaded here and the loading image is shown until
                    // onPageFinished hides it.
                    if (isOwnPage(url)) {
                        webView.loadUrl(url);
                        iv_webview_loading.setVisibility(View.VISIBLE);
                    } else {
                        try {
                            // A link that no installed app can open throws
                            // ActivityNotFoundException, which is caught so the page stays open.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        } catch (RuntimeException e) {
                            e.printStackTrace();
                        }
                    }
                    // Returning true in both branches means the WebView never follows a link by
                    // itself; it either loads the page explicitly above or hands it off.
                    return true;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    // The page's title becomes the header text each time a load completes,
                    // including reloads started from shouldOverrideUrlLoading.
                    view.setVisibility(View.VISIBLE);
                    String title = view.getTitle();
                    Log.i("onPageFinished", title);
                    iv_webview_loading.setVisibility(View.GONE);
                    head_content.setText(title);
                    if (!url.contains("file:///")) {//判断当前页面是不是静态加载页面,如果不是会返回true,反之返回false
                    }
                }

            });
            my_webview.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Consuming the long press keeps the WebView from showing its default
                    // selection or context handling.
                    return true;//当返回值为true时，系统将不会处理该长按事件。返回值为false时，系统会继续处理该长按事件。
                }
            });
        }else {
            ToastUtils.showSingleToast("dsdsda");
        }
    }

    /**
     * 判断地址是否为本应用的网页(与HttpConstant.SURL同域名,或本地assets页面)
     */
    private boolean isOwnPage(String target) {
        if (target == null) {
            return false;
        }
        if (target.startsWith("file:///android_asset/")) {
            return !target.contains("..");
        }
        Uri uri = Uri.parse(target);
        String scheme = uri.getScheme();
        if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
            return false;
        }
        String host = uri.getHost();
        String baseHost = Uri.parse(HttpConstant.SURL).getHost();
        return host != null && baseHost != null && host.equalsIgnoreCase(baseHost);
    }

    /**
     * JavaScript调用此方法打开绘本详情
     */
    @JavascriptInterface
    public void redirect(String id) {
        Intent intent = new Intent(mContext, BookDetailActivity.class);
        // The id must be a decimal integer string; Integer.valueOf throws NumberFormatException
        // otherwise.
        intent.putExtra("book_id", Integer.valueOf(id));
        startActivity(intent);
    }

    @JavascriptInterface
    public void otherUser(int user_id) {
        Intent intent = new Intent(mContext, UserInfoActivity.class);
        intent.putExtra("userid",user_id);
        startActivity(intent);
    }

    /**
     * JavaScript调用创造绘本
     */
    @JavascriptInterface
    public void createbook(String proid) {
        Intent intent=new Intent(mContext, CreatActivity.class);
        intent.putExtra("proid",Integer.valueOf(proid));
        Log.i("proid",""+proid);
        startActivity(intent);
    }

    @JavascriptInterface
    public void saveimage(String imagepath) {
        // Only starts the download; the save happens later, once the handler receives Task's
        // message.
        new Task().execute(imagepath);
    }

    /**
     * javascript调用分享方法
     *
     */
    @JavascriptInterface
    public void shareActi() {
        // Uses the values from the most recent setShare call, which are null if the page has not
        // called it yet.
        Utils.showShare(mContext, null, true, title, "talkinfo",topicid, desc, "话题详情", "" + imgurl, 2);
    }

    /**
     * JavaScript调用设置分享界面
     * title, desc, imgurl, objtype, link
     */
    @JavascriptInterface
    public void setShare(String title, String desc, String imgurl, String type, String link) {
        // Stored so that shareActi, called later from script, shares the same values as the header
        // button.
        this.title = title;
        this.desc = desc;
        this.imgurl = imgurl;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // A null or empty title leaves the share button hidden; otherwise the button
                // appears and its click shares the same captured values as shareActi.
                if (title != null && !title.equals("")) {
                    iv_qr_code.setVisibility(View.VISIBLE);
                    iv_qr_code.setImageResource(R.drawable.share_sc);
                    iv_qr_code.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Utils.showShare(mContext, null, true, title, "talkinfo",topicid, desc, "话题详情", "" + imgurl, 2);
                        }
                    });
                }
            }
        });
    }

    @JavascriptInterface
    public void gotocreat(){

    }

    @JavascriptInterface
    public void gotocreateactivity(){
        Intent intent=new Intent(mContext, MainActivity.class);
        // Opens MainActivity with tab index 2 under the "mian_select_item" key.
        intent.putExtra("mian_select_item",2);
        startActivity(intent);
    }
    /**
     * JavaScript调用此方法
     */
    @JavascriptInterface
    public void gotobookinfo(String book_id) {
        Intent intent = new Intent(mContext, BookDetailActivity.class);
        intent.putExtra("book_id", Integer.valueOf(book_id));
        startActivity(intent);
    }

    /**
     * JavaScript调用隐藏加载动画
     */
    @JavascriptInterface
    public void hidepd() {
        hideProgressDialog();
    }

    /**
     * JavaScript调用此方法关闭页面
     */
    @JavascriptInterface
    public void back() {
        finish();
    }

    /**
     * javascript调用此方法手动刷新页面
     */
    @JavascriptInterface
    public void showRef() {
        // Posted to the main thread because creating and showing the dialog touches views.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showerrorDialog();
            }
        });
    }

    /**
     * JavaScript调用关闭错误尝试弹窗
     */
    @JavascriptInterface
    public void hidedialog() {
        closeerrorloading();
    }

    @Override
    protected void onDestroy() {
        // Clears session cookies and detaches the WebView clients and script access so the page
        // can no longer call back into this destroyed activity.
        super.onDestroy();
        closeerrorloading();
        isdestroy = true;
        // createInstance has to be called before CookieSyncManager.getInstance below can be used.
        CookieSyncManager.createInstance(mContext);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();
        my_webview.setWebChromeClient(null);
        my_webview.setWebViewClient(null);
        my_webview.getSettings().setJavaScriptEnabled(false);
        my_webview.clearCache(true);
    }

    //关闭中厅错误尝试弹窗
    private void closeerrorloading() {
        // Setting errordialog to null and dialogisclose to true lets the next showerrorDialog
        // build and show a fresh dialog.
        try {
            if (errordialog != null) {
                errordialog.dismiss();
                errordialog = null;
                dialogisclose = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void onCreat(String actionname) {
        // 创建统计事件,附带"创作"和"活动名字"
        CountEvent cEvent = new CountEvent("活动详情");
        cEvent.addKeyValue("创作", "创作")
                .addKeyValue("活动名字", actionname);
        JAnalyticsInterface.onEvent(MediaContext.context, cEvent);
    }

    //创建中厅错误尝试弹窗
    private void showerrorDialog() {
        try {
            // Retrying asks the page to run its own getinfo() function rather than reloading the
            // URL; send() does nothing.
            DialogLister dialogLister = new DialogLister() {
                @Override
                public void save() {
                    if (my_webview != null) {
                        my_webview.loadUrl("javascript:getinfo()");
                    }
                }

                @Override
                public void send() {

                }
            };
            // The dialog is built once and reused until closeerrorloading discards it.
            if (errordialog == null) {
                errordialog = ErrorDailog.createDialog(mContext, dialogLister);
                errordialog.setOnRetryClickListner();
            }
            if (dialogisclose) {
                errordialog.show();
                dialogisclose = false;
            }
            // The toast appears on every call, even when the dialog is already showing.
            ToastUtils.showToast("网络错误，请检查网络");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //保存图片到系统图库
    public static boolean saveImageToGallery(Context context, Bitmap bmp) {
        // Returns true only when JPEG compression succeeded; a null bitmap from a failed download
        // returns false with no toast.
        boolean saveImage = false;
        // 图片下载失败时不保存
        if (bmp == null) {
            return saveImage;
        }
        // 首先保存图片
        String storePath = Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator + "dearxy";
        File appDir = new File(storePath);
        if (!appDir.exists()) {
            // mkdir creates only this one directory level, and its result is not checked, so a
            // failure shows up as an IOException below.
            appDir.mkdir();
        }
        // Names the file after the current time in milliseconds, so saves made at different
        // moments do not overwrite each other.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            //通过io流的方式来压缩保存图片
            boolean isSuccess = bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();

            //把文件插入到系统图库
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    file.getAbsolutePath(), fileName, null);

            //保存图片后发送广播通知更新数据库
            Uri uri = Uri.fromFile(file);
            // Asks the media scanner to index the new file so it appears in gallery apps.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));;
            // The success toast depends only on compress; the gallery insert and the broadcast run
            // either way.
            if (isSuccess) {
                ToastUtils.showSingleToast("保存成功");
                saveImage= true;
            } else {
                ToastUtils.showSingleToast("图片处理失败");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return saveImage;
    }

    /**
     * 从网络地址获取图片
     */
    public Bitmap GetImageInputStream(String imageurl) {
        // Runs on Task's background thread; it sets a six-second connect timeout and no read
        // timeout, and any failure returns null.
        URL url;
        HttpURLConnection connection = null;
        Bitmap bitmap = null;
        try {
            url = new URL(imageurl);
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(6000); //超时设置
            connection.setDoInput(true);
            connection.setUseCaches(false); //设置不使用缓存
            InputStream inputStream = connection.getInputStream();
            bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    class Task extends AsyncTask<String, Integer, Void> {

        @Override
        protected Void doInBackground(String... params) {
            //doInBackground(Params)内部执行后台任务,不可在此方法内修改UI
            bitmap = GetImageInputStream(params[0]);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            //doInBackground执行完毕,可以在这里更新UI
            super.onPostExecute(result);
            // onPostExecute runs on the main thread, so this message reaches the handler after
            // bitmap has been assigned.
            Message message = new Message();
            message.what = 291;
            handler.sendMessage(message);
        }

    }

    /**
     * Created with the no-argument constructor while the activity is constructed, so it is tied to
     * the main thread's looper, and saveImageToGallery runs there once the message code matches
     * Task's.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 291) {
                saveImageToGallery(mContext, bitmap);
            }
        }

    };

}
