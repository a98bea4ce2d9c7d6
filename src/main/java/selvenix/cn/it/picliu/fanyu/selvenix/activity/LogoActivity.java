/*
 * Shows a splash screen that, when a network is available, fetches an XML version descriptor on a
 * worker thread, parses it into an UpdateInfo and passes it to a main-thread Handler. The handler
 * compares the fetched version with the installed version name and with the version last declined,
 * which is kept in the "isnew" preferences. It then either opens an update dialog or moves on.
 * Accepting downloads the APK with a progress dialog and launches the package installer;
 * declining, failing or lacking file permission ends in loadMainUI, which starts a token refresh
 * and opens LuachActivity.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.util.Xml;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.crm.rhutils.permission.PermissionFailCallBack;
import com.crm.rhutils.permission.PermissionSuccessCallBack;
import com.crm.rhutils.permission.RhPermissionHelper;
import com.crm.rhutils.utils.FileUtils;
import com.crm.rhutils.utils.LogUtils;
import com.lzy.okgo.cache.CacheMode;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.RefreshTokenRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.UpdateInfo;
import selvenix.cn.it.picliu.fanyu.selvenix.http.IHttpCallBack;
import selvenix.cn.it.picliu.fanyu.selvenix.http.SyPlatform;
import selvenix.cn.it.picliu.fanyu.selvenix.inter.ReqProgressCallBack;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.LoginManager;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.AppUtils;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.DownloadNetUtil;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.SPUtils;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.ToastUtils;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.Utils;

import org.xmlpull.v1.XmlPullParser;

public class LogoActivity extends BaseActivity {

    /**
     * Built lazily by loadMainUI and then reused, so a second call starts the same Intent object.
     */
    private Intent intent;
    /**
     * Message code posted by checkUpdate's worker thread; it is the only case handleMessage acts
     * on.
     */
    protected static final int SHOW_UPDATE = 0;

    /**
     * Assigned on the worker thread in checkUpdate and read afterwards by the handler, the dialog
     * and the download; null until the XML has been parsed.
     */
    private UpdateInfo info;
    private ProgressDialog progressDialog;
    private String versionName;
    /**
     * True when the fetched version equals the version the user last declined; loaded in iniData,
     * then recomputed in handleMessage.
     */
    private boolean pass_this_updata;
    /**
     * Last declined version from the "isnew" preferences, or "" when none was saved, so on a first
     * run any fetched version counts as new.
     */
    private String new_version;
    /**
     * Set in onDestroy; the handler and showUpdateDialog check it before touching the UI.
     */
    private Boolean isdestroy=false;
    /**
     * Checked before downloading, because the APK is written to the external storage root.
     */
    private String[] sdPermissions = {"android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};

    private static final String TAG = "LogoActivity";

    @Override
    protected void onResume() {
        super.onResume();

        Log.d(TAG, "onResume: ");

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy: ");
        // The flag is set before callbacks are removed, so a message that is already being
        // dispatched still returns early.
        isdestroy = true;

        // Drops a pending SHOW_UPDATE message and the delayed loadMainUI posted when file
        // permission is missing, so neither runs after the activity is gone.
        if (checkhandler!=null)
        checkhandler.removeCallbacksAndMessages(null);
    }

    @Override
    public int getLayoutId() {
        Log.d(TAG, "getLayoutId: " );
        return R.layout.activity_logo;
    }


    @Override
    public void iniData() {
        Log.d(TAG, "iniData: ");
        // If an existing task is only brought to the front, this instance finishes instead of
        // repeating the update check.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)
                != 0) {
            finish();
        } else {
            // Restores the decline state saved by the dialog's negative button on an earlier
            // launch.
            SharedPreferences isnew = getSharedPreferences("isnew", MODE_PRIVATE);
            pass_this_updata = isnew.getBoolean("have_new_version", false);
            new_version = isnew.getString("new_version", "");//上一次版本信息
            // Hides the layout first; havesingo then chooses between the update check and direct
            // navigation.
            initstart();
            havesingo();
        }
    }


    /**
     * sd卡获取权限
     */
    private void sdPermissionTask() {
        LogUtils.d(TAG, "sdPermissionTask: ");
        new RhPermissionHelper(this, 2001, new PermissionSuccessCallBack() {
            @Override
            public void success(int requestCode) {
                LogUtils.d(TAG, "sdPermissionTask:--success ");
                downInstallApk();
            }

        }, new PermissionFailCallBack() {
            @Override
            public void fail() {
                LogUtils.d(TAG, "sdPermissionTask:--success---fail ");
                loadMainUI();
            }
        }, sdPermissions);
    }


    private void havesingo() {
        Log.d(TAG, "检查升级: ");
        // Without a network the update check is skipped entirely and the app goes straight on.
        if (Utils.checkNetwork(this)) {
            checkUpdate();
        } else {//网络判断，
            loadMainUI();
        }
    }


    /**
     * 检查更新
     */
    private void checkUpdate() {
        LogUtils.d(TAG, "checkUpdate: ");
        versionName = AppUtils.getVersionName(mContext);
        new Thread(new Runnable() {
            @Override
            public void run() {
                LogUtils.d(TAG, "checkUpdate--111-- ");
                try {
                    // The timestamp makes the request URL differ on every call, so an HTTP cache
                    // cannot answer with a stored copy.
                    URL url = new URL("https://updates.example/version.xml?t=" + new Date().getTime());
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    // Only connecting is bounded, at 2000 ms; no read timeout is set here.
                    conn.setConnectTimeout(2000);
                    InputStream is = conn.getInputStream();
                    info = parseXMLToBean(is);
                    info.getIsneed();
                    LogUtils.d(TAG, "run:-升级-info-- " + info);
                    Message message = Message.obtain();
                    message.what = SHOW_UPDATE;
                    message.obj = info;
                    // The result goes to the main thread through the handler, because dialogs
                    // cannot be shown from this worker thread.
                    checkhandler.sendMessage(message);
                } catch (Exception e) {
                    LogUtils.d(TAG, "run:-升级-异常-- " + e.getMessage());
                    e.printStackTrace();
                    LogoActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //直接跳到启动activity
                            loadMainUI();
                        }
                    });
                }
            }
        }).start();
        // This runs right after the thread starts, before the check has finished.
        LogUtils.d(TAG, "checkUpdate:---1111 ");
    }

    /**
     * 升级,弹出弹框
     */

    private Handler checkhandler =new Handler(){

        // Decides from three version strings whether to prompt. Example: nothing was declined
        // (new_version ""), the server reports "2.1" and "2.0" is installed: pass_this_updata
        // becomes false and the dialog opens. If "2.1" had been declined before, pass_this_updata
        // becomes true and the app continues without prompting.
        @Override
        public void handleMessage(Message msg) {
            LogUtils.d(TAG, "handleMessage: --info--"+info);
            if (isdestroy) {
                return;
            }
            switch (msg.what) {
                case SHOW_UPDATE:
                    SharedPreferences sp = mContext.getSharedPreferences("isnew", MODE_PRIVATE);//获取本地保存的升级提示信息
                    SharedPreferences.Editor edit = sp.edit();
                    UpdateInfo updateInfo = (UpdateInfo) msg.obj;
                    // The fetched version is trimmed before comparing, so stray whitespace in the
                    // XML text does not count as a change.
                    if (!new_version.trim().equals(info.getVersion().trim())) {
                        pass_this_updata = false;
                        edit.putBoolean("have_new_version", true);
                        edit.commit();
                    } else {
                        pass_this_updata = true;
                    }
                    // When the installed version already matches, the stored flag is cleared and
                    // the app continues, whatever was decided above.
                    if (info.getVersion().trim().equals(versionName.trim())) {
                        LogUtils.d(TAG, "handleMessage: --版本一致--");
                        edit.putBoolean("have_new_version", false);
                        edit.commit();
                        loadMainUI();
                        LogUtils.i("have_new_version","have_new_version=11111111");
                    } else {
                        LogUtils.d(TAG, "handleMessage: --版本不一致--");
                        //升级
                        if (!pass_this_updata) {
                            LogUtils.d(TAG, "handleMessage: --升级--");
                            showUpdateDialog(updateInfo);
                        } else {
                            LogUtils.d(TAG, "handleMessage: --跳过升级--");
                            edit.putBoolean("have_new_version", true);
                            edit.commit();
                            loadMainUI();
                        }
                    }
                    break;
            }
        }
    };



    protected void showUpdateDialog(UpdateInfo updateInfo) {
        LogUtils.d(TAG, "showUpdateDialog: ");
        if (!isdestroy){

            // The overlay check only writes a log line and does not change what happens next.
            if (Build.VERSION.SDK_INT >=23){
                if (Settings.canDrawOverlays(this)) {
                    LogUtils.d(TAG, "showUpdateDialog: ---有悬浮弹窗权限");
                }

            }
            LogUtils.d(TAG, "showUpdateDialog:---1111 ");
            AlertDialog.Builder builder = new AlertDialog.Builder(LogoActivity.this);
            AlertDialog alertDialog = builder.create();
            alertDialog.setCanceledOnTouchOutside(false);
            builder.setTitle("更新提醒,检测到新版本" + info.getVersion());
            builder.setMessage(info.getDescription());
            builder.setPositiveButton("确认更新", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    LogUtils.d(TAG, "showUpdateDialog---确认更新: ");

                    // The permission is only checked here, never requested. When it is missing, a
                    // toast is shown and the app moves on after a one-second delay on the handler.
                    if (AndPermission.hasPermission(LogoActivity.this, sdPermissions)) {
                        downInstallApk();
                    } else {
                        ToastUtils.showToast("无文件权限");
                        checkhandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadMainUI();
                            }
                        }, 1000);
                    }

                }
            });


            // The decline button exists only when isneed is "0". Any other value leaves confirming
            // as the only choice.
            if (info.getIsneed().equals("0")) {


                builder.setNegativeButton("无情拒绝", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        SharedPreferences sp = mContext.getSharedPreferences("isnew", MODE_PRIVATE);//获取本地保存的升级提示信息
                        SharedPreferences.Editor edit = sp.edit();
                        // Stores the declined version, so the next launch's handler sees it as
                        // already passed and skips the dialog for that version.
                        edit.putBoolean("pass_this_updata", true);
                        edit.putString("new_version", info.getVersion() + "");
                        edit.putBoolean("have_new_version", true);
                        edit.commit();
                        dialog.dismiss();
                        loadMainUI();
                    }
                });
            }

        // Together with the missing negative button, this means the back key cannot close a
        // mandatory update prompt.
        builder.setCancelable(false);

        if (!isdestroy){
            builder.show();
        }


        }
    }


    private void downInstallApk() {

        DownloadNetUtil downloadNetUtil = new DownloadNetUtil();
        // The download target is the root of external storage, which is why the storage
        // permissions are checked first.
        File externalStorageDirectory = Environment.getExternalStorageDirectory();
        String targetFilePath = externalStorageDirectory.getAbsolutePath();
        // One dialog serves the whole download; each onProgress call on the UI thread sets it up
        // again and shows it.
        progressDialog = new ProgressDialog(mContext);
        downloadNetUtil.downLoadApk(info.getUrl(), targetFilePath, new ReqProgressCallBack<Object>() {
            @Override
            public void onProgress(final long total, final long current) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            LogUtils.d(TAG, "downInstallApk---current---" + current + "--total--" + total);
                            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                            progressDialog.setTitle("正在下载中");
                            String fitMemorySize = FileUtils.byte2FitMemorySize(total);
                            progressDialog.setMessage("文件大小:" + fitMemorySize);
                            progressDialog.setProgressNumberFormat("%1d Mb /%2d Mb");
                            // Byte counts become whole megabytes through integer division. For
                            // example, current 5,500,000 and total 12,000,000 show as 5 of 11.
                            progressDialog.setProgress((int) (current / 1048576));
                            progressDialog.setMax((int) (total / 1048576));
                            progressDialog.setCanceledOnTouchOutside(false);
                            progressDialog.setCancelable(false);
                            progressDialog.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onSuccess(Object file) {
                // The progress dialog is dismissed before the installer starts, using the file
                // passed back by the downloader.
                progressDialog.dismiss();
                installApk((File) file);
            }

            @Override
            public void onFailed(String result) {

                // On failure the app continues to the next screen instead of staying here.
                hideProgressDialog();
                ToastUtils.showSingleToast("下载失败，请检查内存和网络后重试");
                loadMainUI();
            }

        });

    }

    /**
     * pull解析方式解析xml文件
     *
     * @param is
     * @return
     * @throws Exception
     */
    protected UpdateInfo parseXMLToBean(InputStream is) throws Exception {
        LogUtils.d(TAG, "parseXMLToBean: ");
        //pull解析器
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(is, "utf-8");
        //获取类型
        int type = parser.getEventType();
        UpdateInfo info = new UpdateInfo();
        // Walks every event up to the end of the document but only reads the four known start
        // tags. nextText moves the parser to the matching end tag, so the following next() carries
        // on after that element. A missing tag leaves its field null, and a repeated tag keeps its
        // last value.
        while (type != XmlPullParser.END_DOCUMENT) {//不断循环解析
            switch (type) {
                case XmlPullParser.START_TAG:
                    if ("version".equals(parser.getName())) {
                        info.setVersion(parser.nextText());
                    } else if ("url".equals(parser.getName())) {
                        info.setUrl(parser.nextText());
                    } else if ("description".equals(parser.getName())) {
                        info.setDescription(parser.nextText());
                    } else if ("isneed".equals(parser.getName())) {
                        info.setIsneed(parser.nextText());
                    }
                    break;
                default:
                    break;
            }
            type = parser.next();
        }
        return info;
    }


    /**
     * 安装新的apk
     *
     * @param file
     */
    public void installApk(File file) {
        Intent intent = new Intent("android.intent.action.VIEW");
        // From Android 7.0 on, file Uris cannot be handed to another app, so a FileProvider
        // content Uri with a read grant is used instead.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            //如果SDK版本>=7.0
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(
                    this,
                    "selvenix.cn.it.picliu.fanyu.selvenix.fileprovider",
                    file);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file),
                    "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // The installer starts only if some activity can handle the intent; otherwise nothing
        // happens and this screen stays open.
        if (getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
            startActivityForResult(intent, 0);
            // The app's own process is ended right after the installer is launched.
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }


    private void initstart() {

        // Hides this view as soon as the splash data is initialised.
        LinearLayout lin_databg = (LinearLayout) findViewById(R.id.lin_databg);
        lin_databg.setVisibility(View.GONE);
    }



    @Override
    public void inithead() {
    }

    @Override
    public String getActivityTitle() {
        // The splash screen uses no title.
        return null;
    }

    public void loadMainUI() {
        LogUtils.d(TAG, "loadMainUI: ");
        try {

            // The refresh runs asynchronously. The navigation below does not wait for it, so its
            // callbacks may run after this activity has finished.
            LoginManager.refreshToken(false, CacheMode.NO_CACHE, new IHttpCallBack<RefreshTokenRes>() {
                @Override
                public void onSuccess(RefreshTokenRes refreshTokenRes) {

                    // Status 1 stores the new token under "Token" in the default preferences.
                    // Status 2 shows the server message and logs out, and any other status also
                    // logs out.
                    if (refreshTokenRes.getStatus() == 1) { //修改token
                        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(SyPlatform.getContext());
                        SharedPreferences.Editor edit = sp.edit();
                        edit.putString("Token", refreshTokenRes.getInfo());
                        edit.commit();
                    }else if (refreshTokenRes.getStatus()==2){

                        Toast.makeText(mContext,refreshTokenRes.getStatus_msg(),Toast.LENGTH_SHORT).show();
                        // 抹除token
                        SPUtils.put(getApplicationContext(), "islogin", false);
                        LoginManager.Quit();
                    }else {
                        // 抹除token
                        SPUtils.put(getApplicationContext(), "islogin", false);
                        LoginManager.Quit();
                    }
                }

                // Refresh errors are ignored, since navigation has already gone ahead.
                @Override
                public void onError(Throwable ex) {

                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
        LogUtils.d(TAG, "loadMainUI: ---222");
        // Creates the intent only once, so repeated calls reuse the LuachActivity intent.
        if (intent == null) {
            intent = new Intent(mContext, LuachActivity.class);
        }
        startActivity(intent);
        // Finishing removes the splash screen from the back stack.
        finish();
    }

    @Override
    public void setStatusBarFontColor() {
    }

}
