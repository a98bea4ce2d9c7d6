/*
 * Runs the app's start-up sequence. On create it requests the storage-write permission. If a
 * network is reachable, it fetches a version XML on a background thread, parses it into an
 * UpdateInfo and passes it to a main-thread Handler; with no network it goes straight to
 * loadMainUI. The handler compares the fetched version with the installed version name and with
 * any version the user already declined, kept in the "isnew" preferences, then shows the update
 * dialog or moves on. Accepting downloads an APK, checks its package and signatures against this
 * app and opens the installer; every other path ends in loadMainUI.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.util.Xml;
import android.widget.Toast;

import com.lzy.okgo.cache.CacheMode;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

import selvenix.cn.it.picliu.fanyu.selvenix.MainActivity;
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
import selvenix.cn.it.picliu.fanyu.selvenix.utils.Utils;

import org.xmlpull.v1.XmlPullParser;

/**
 * 启动Acitivity
 */
public class LauncherActivity extends BaseActivity {


    /**
     * Message code that the worker thread in checkUpdate sends to checkhandler.
     */
    protected static final int SHOW_UPDATE = 0;
    /**
     * Version string the user last declined, loaded from the "isnew" preferences; empty when
     * nothing was declined.
     */
    private String new_version;
    /**
     * Written by the worker thread in checkUpdate and later read on the main thread by the handler
     * and the update dialog.
     */
    private UpdateInfo info;
    private AlertDialog alertDialog;
    private ProgressDialog progressDialog;
    private Boolean isnew;
    private String versionName;
    /**
     * True when the fetched version equals the declined one; the handler recomputes it for each
     * check.
     */
    private boolean pass_this_updata;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);
        // The permission request is asynchronous and its result is not awaited, so the network
        // check below starts at once.
        setpermission();
        havesingo();
        // These reads happen after havesingo starts the thread, but the handler runs on the main
        // looper only after onCreate returns, so new_version is already loaded when it is
        // compared.
        SharedPreferences isnew = getSharedPreferences("isnew", MODE_PRIVATE);
        pass_this_updata = isnew.getBoolean("pass_this_updata", false);
        new_version = isnew.getString("new_version", "");
    }

    private void setpermission() {
        // 弹出对话框申请动态权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int REQUEST_CODE_CONTACT = 101;
            String[] permissions = {
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
            };
            //验证是否许可权限
            for (String str : permissions) {
                // On the first missing permission, the whole array is requested in one dialog and
                // the loop stops, so the request is made at most once.
                if (checkSelfPermission(str) != PackageManager.PERMISSION_GRANTED) {
                    //申请权限
                    requestPermissions(permissions, REQUEST_CODE_CONTACT);
                    return;
                }
            }
        }
    }

    private void havesingo() {
        // With no network the version check is skipped and the app continues straight to the main
        // flow.
        if (Utils.checkNetwork(this)) {
            checkUpdate();
        } else {
            loadMainUI();
        }
    }

    private void checkUpdate() {
        // Read on the UI thread before the worker starts; the handler later compares it with the
        // server version.
        versionName = AppUtils.getVersionName(this);
        // The request runs off the main thread because Android rejects network I/O on the UI
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    URL url = new URL("http://www.update-server.example//version.xml");

                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    // The connect timeout is 5 seconds; a timeout or any other error reaches the
                    // catch block below.
                    conn.setConnectTimeout(5000);
                    InputStream is = conn.getInputStream();
                    info = parseXMLToBean(is);
                    info.getIsneed();
                    // Message.obtain takes a pooled message, and obj carries the parsed bean to
                    // checkhandler on the main thread.
                    Message message = Message.obtain();
                    message.what = SHOW_UPDATE;
                    message.obj = info;
                    checkhandler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadMainUI();
                        }
                    });
                }
            }
        }).start();
    }


    /**
     * Walks the pull-parser events and, for each start tag named version, url, description or
     * isneed, stores its text through nextText. Other tags are ignored whatever their nesting, a
     * repeated tag overwrites the earlier value, and a missing tag leaves its field unset. For
     * example, <version>1.4</version> sets version to "1.4".
     */
    protected UpdateInfo parseXMLToBean(InputStream is) throws Exception {

        XmlPullParser parser = Xml.newPullParser();

        parser.setInput(is, "utf-8");

        int type = parser.getEventType();

        UpdateInfo info = new UpdateInfo();
        while (type != XmlPullParser.END_DOCUMENT) {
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
            // nextText leaves the parser on the matching END_TAG, so next() moves on to the
            // following event.
            type = parser.next();
        }
        return info;

    }

    /**
     * Created during construction on the main thread, so the no-argument Handler is bound to the
     * main looper and handleMessage runs on the UI thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler checkhandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SHOW_UPDATE:
                    SharedPreferences soroll_proess_sort = getSharedPreferences("isnew",
                            Context.MODE_PRIVATE);
                    SharedPreferences.Editor edit = soroll_proess_sort.edit();
                    UpdateInfo info = (UpdateInfo) msg.obj;
                    // Example: if the declined version is "1.3", a server value of "1.3" sets the
                    // flag to true, while "1.4" sets it to false so the newer release prompts
                    // again.
                    if (!new_version.trim().equals(info.getVersion().trim()))
                        pass_this_updata = false;
                    else
                        pass_this_updata = true;
                    // Exact string comparison after trimming, so "1.2" and "1.2.0" count as
                    // different versions. When they are equal, have_new_version is cleared and
                    // start-up continues.
                    if (LauncherActivity.this.info.getVersion().trim().equals(versionName.trim())) {
                        edit.putBoolean("have_new_version", false);
                        edit.commit();
                        loadMainUI();
                    } else {
                        if (!pass_this_updata) {
                            showUpdateDialog(info);
                        } else {
                            // The server still offers the version the user declined, so the dialog
                            // is skipped and have_new_version stays true for other screens.
                            edit.putBoolean("have_new_version", true);
                            edit.commit();
                            loadMainUI();
                        }
                    }
                    break;
                default:
                    break;
            }
        }

    };


    /**
     * Builds a non-cancelable dialog titled with the new version and its description, reading the
     * activity's info field. The confirm button downloads the APK to the external-storage root
     * with a progress dialog. The decline button exists only when isneed is "0"; any other value
     * leaves confirming as the only way out.
     */
    protected void showUpdateDialog(UpdateInfo updateInfo) {
        AlertDialog.Builder builder = new AlertDialog.Builder(LauncherActivity.this);
        alertDialog = builder.create();
        builder.setTitle("更新提醒,检测到新版本" + info.getVersion());
        builder.setMessage(info.getDescription());
        builder.setPositiveButton("确认更新", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                DownloadNetUtil downloadNetUtil = new DownloadNetUtil();
                File externalStorageDirectory = Environment.getExternalStorageDirectory();
                String name = externalStorageDirectory.getAbsolutePath();
                // Created before the download starts so the progress callbacks below have a dialog
                // to update.
                progressDialog = new ProgressDialog(LauncherActivity.this);
                downloadNetUtil.downLoadApk(info.getUrl(), name, new ReqProgressCallBack<Object>() {

                    @Override
                    public void onProgress(final long total, final long current) {

                        // Progress callbacks are marshalled to the UI thread before they touch the
                        // dialog.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                                progressDialog.setTitle("正在下载中");
                                // Integer division to whole megabytes, for example 15,728,640
                                // bytes gives "15M"; files under 1 MB show "0M".
                                progressDialog.setMessage("文件大小" + (total / 1024 / 1024) + "M");
                                progressDialog.setProgress((int) current);
                                progressDialog.setMax((int) total);
                                progressDialog.setCanceledOnTouchOutside(false);
                                progressDialog.show();

                            }
                        });
                    }

                    @Override
                    public void onSuccess(Object file) {
                        progressDialog.dismiss();
                        // The download is installed only if its package name and signatures match
                        // the running app; otherwise the user sees the failure toast and start-up
                        // continues.
                        if (isSignedAsThisApp((File) file)) {
                            installApk((File) file);
                        } else {
                            Toast.makeText(LauncherActivity.this, "下载失败，请检查内存和网络后重试", Toast.LENGTH_SHORT).show();
                            loadMainUI();
                        }
                    }

                    @Override
                    public void onFailed(String result) {
                        hideProgressDialog();
                        Toast.makeText(LauncherActivity.this, "下载失败，请检查内存和网络后重试", Toast.LENGTH_SHORT).show();
                        loadMainUI();

                    }
                });

            }
        });
        // Only the value "0" makes the update optional.
        if (info.getIsneed().equals("0")) {


            builder.setNegativeButton("无情拒绝", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    SharedPreferences soroll_proess_sort = getSharedPreferences("isnew",
                            Context.MODE_PRIVATE);
                    SharedPreferences.Editor edit = soroll_proess_sort.edit();
                    // Saves the declined version so the next launch can recognise it and skip the
                    // dialog.
                    edit.putBoolean("pass_this_updata", true);
                    edit.putString("new_version", info.getVersion() + "");
                    edit.putBoolean("have_new_version", true);
                    edit.commit();
                    dialog.dismiss();
                    loadMainUI();
                }
            });
        }
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Reads the archive's signatures, rejects an archive that cannot be parsed or whose package
     * name differs, then requires a non-empty signature array equal element by element to the
     * installed app's. A missing installed package also yields false.
     */
    private boolean isSignedAsThisApp(File file) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archive == null || !getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return archive.signatures != null && archive.signatures.length > 0
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void installApk(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(this, "selvenix.cn.it.picliu.fanyu.selvenix.fileprovider", file);
            //设置intent的data和Type属性。
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        }else{
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Starts the installer only if some activity resolves the intent, then ends this process
        // so the installer can replace the app; if nothing resolves, the method returns without
        // action.
        if (this.getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
            startActivityForResult(intent, 0);
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    /**
     * Refreshes the login token before entering MainActivity. Status 1 stores the new token under
     * "Token" in the default preferences. Any other status marks the user as logged out, and
     * status 2 also shows the server's message. Success and network error both open MainActivity
     * and finish this screen.
     */
    public void loadMainUI() {
        try {
        LoginManager.refreshToken(false, CacheMode.NO_CACHE, new IHttpCallBack<RefreshTokenRes>() {
            @Override
            public void onSuccess(RefreshTokenRes refreshTokenRes) {
                if(refreshTokenRes.getStatus()!=1)
                {
                    Log.d("refreshTokenRes", ""+refreshTokenRes.getStatus());

                   if(refreshTokenRes.getStatus()==2)
                   {
                       Toast.makeText(LauncherActivity.this,refreshTokenRes.getStatus_msg(),Toast.LENGTH_SHORT).show();
                   }
                    SPUtils.put(getApplicationContext(), "islogin", false);
                    LoginManager.Quit();
                }

                else {
                    SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(SyPlatform.getContext());
                    SharedPreferences.Editor edit = sp.edit();
                    edit.putString("Token", refreshTokenRes.getInfo());
                    edit.commit();
                }

                Intent intent = new Intent(LauncherActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void onError(Exception ex) {
                Intent intent = new Intent(LauncherActivity.this, MainActivity.class);
                startActivity(intent);
                finish();

            }
        });
        } catch (IOException e) {
            // When refreshToken throws IOException, only the stack trace is printed and this
            // method starts no navigation.
            e.printStackTrace();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both dialogs are dismissed here so none outlives the destroyed activity's window.
        if(progressDialog!=null)
        progressDialog.dismiss();
        if(alertDialog!=null)
        alertDialog.dismiss();
    }


}
