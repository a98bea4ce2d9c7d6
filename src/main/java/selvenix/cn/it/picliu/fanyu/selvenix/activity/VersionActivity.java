/*
 * Shows the installed version name and checks a remote XML descriptor for a different version.
 * checkUpdate downloads and parses the XML on a worker thread through parseXMLToBean. When the
 * trimmed version strings differ, it posts the parsed UpdateInfo to checkhandler, which shows the
 * update dialog on the main thread. Confirming downloads the package into external storage with
 * DownloadNetUtil and shows progress in a ProgressDialog, then installApk starts the system
 * installer and ends the process. The info field is written by the worker thread and read later by
 * the dialog and download callbacks.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.util.Xml;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.UpdateInfo;
import selvenix.cn.it.picliu.fanyu.selvenix.inter.ReqProgressCallBack;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.AppUtils;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.DownloadNetUtil;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.Utils;

import org.xmlpull.v1.XmlPullParser;

public class VersionActivity extends BaseActivity {
    /**
     * The only message code checkhandler acts on; other codes are ignored.
     */
    protected static final int SHOW_UPDATE = 0;

    /**
     * Assigned on the worker thread in checkUpdate. showUpdateDialog and the download listener
     * read this field, which holds the same object that was posted in the message.
     */
    private UpdateInfo info;
    private AlertDialog.Builder builder;
    private AlertDialog alertDialog;
    private ProgressDialog progressDialog;
    private String versionName;

    /**
     * Created along with the activity on the main thread, so messages sent from the worker thread
     * are handled on the main thread, where dialogs can be shown.
     */
    private Handler checkhandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SHOW_UPDATE:
                    UpdateInfo obj= (UpdateInfo)msg.obj;
                    showUpdateDialog(obj);
                    break;
            }
        };
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_version);
        initHeader();
        havesingo();
    }

    /**
     * When offline, only a toast is shown and the version label stays unfilled, because
     * checkUpdate is what sets it.
     */
    private void havesingo() {
        if(Utils.checkNetwork(this)){
            checkUpdate();
        }else{
            Toast.makeText(this, "当前网络不可以用，请检查网络后重试", Toast.LENGTH_SHORT).show();
        }
    }

    private void checkUpdate() {
    /*访问服务器 拿到更新所需要的数据*/
        versionName = AppUtils.getVersionName(this);
        TextView tv_version= (TextView) findViewById(R.id.tv_version);
        tv_version.setText("版本号 version:  "+versionName);
        // Network I/O runs off the main thread. Any exception, such as a 5 s connect timeout, a
        // parse error or a missing version tag, is only printed, and the user sees nothing.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    URL url=new URL("https://updates.example/version.xml");
                    HttpURLConnection conn= (HttpURLConnection) url.openConnection();
                    conn.setConnectTimeout(5000);
                    InputStream is=conn.getInputStream();
                    info= parseXMLToBean(is);
                    info.getVersion();
                    // Versions are compared as trimmed strings, so any difference counts as an
                    // update. For example, remote "1.2.0" against installed "1.3.0" still shows
                    // the dialog.
                    if(info.getVersion().trim().equals(versionName.trim())){
                        // The toast must be shown on the UI thread, so it goes through
                        // runOnUiThread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(VersionActivity.this, "当前是最新版本", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }else{
                            Message message=Message.obtain();
                            message.what=SHOW_UPDATE;
                            message.obj=info;
                            checkhandler.sendMessage(message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
    /**
     * Walks the pull-parser events. For each start tag named version, url, description or isneed,
     * it stores that tag's text; other tags are ignored. A repeated tag overwrites the earlier
     * value, and an absent tag leaves its setter uncalled.
     */
    protected  UpdateInfo parseXMLToBean(InputStream is) throws Exception {
        //Pull解析器
        XmlPullParser parser=Xml.newPullParser();
        parser.setInput(is,"utf-8");
        int type =parser.getEventType();
        UpdateInfo info=new UpdateInfo();
        while (type!=XmlPullParser.END_DOCUMENT) {
            switch (type) {
                case XmlPullParser.START_TAG:
                    if("version".equals(parser.getName())){
                        info.setVersion(parser.nextText());
                    }else if("url".equals(parser.getName())){
                        info.setUrl(parser.nextText());
                    }else if("description".equals(parser.getName())){
                        info.setDescription(parser.nextText());
                    }else if("isneed".equals(parser.getName())){
                        info.setIsneed(parser.nextText());
                    }
                    break;
                default:
                    break;
            }
            // nextText has already moved to the matching end tag, so next continues with whatever
            // follows it.
            type=parser.next();
        }
        return info;
    }
    /**
     * Builds a dialog that cannot be cancelled, titled with the new version and showing the
     * description as its message.
     */
    protected void showUpdateDialog(UpdateInfo updateInfo) {
        builder = new AlertDialog.Builder(this);
        alertDialog = builder.create();
        builder.setTitle("更新提醒," + "检测到新版本"+info.getVersion());
        builder.setMessage(info.getDescription());
        builder.setPositiveButton("确认更新", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                DownloadNetUtil downloadNetUtil = new DownloadNetUtil();
                File root = Environment.getExternalStorageDirectory();
                String targetFilePath = root.getAbsolutePath();
                progressDialog = new ProgressDialog(VersionActivity.this);
                downloadNetUtil.downLoadApk(info.getUrl(), targetFilePath, new ReqProgressCallBack<Object>() {
                    @Override
                    public void onProgress( final long total,final long current) {
                        // Progress updates touch the dialog, so they are sent through
                        // runOnUiThread; the first one also shows it.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                                progressDialog.setTitle("正在下载中");
                                // Size in whole megabytes by integer division: 5,500,000 bytes
                                // gives 5,371 KB and then 5M.
                                progressDialog.setMessage("文件大小"+(total/1024/1024)+"M");
                                progressDialog.setProgress((int) current);
                                progressDialog.setMax((int) total);
                                progressDialog.setCanceledOnTouchOutside(false);
                                progressDialog.show();
                            }
                        });

                    }

                    @Override
                    public void onSuccess(Object file) {
                        // The result object is cast to File and handed straight to the installer.
                        progressDialog.dismiss();
                        installApk((File) file);
                    }

                    @Override
                    public void onFailed(String result) {
                        hideProgressDialog();
                        Toast.makeText(VersionActivity.this, result, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
        // Only an isneed of "0" adds the "later" button. Any other value leaves confirm as the
        // only way out, since the dialog cannot be cancelled.
        if(info.getIsneed().equals("0")){
            builder.setNegativeButton("下次吧", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }
        builder.setCancelable(false);
        builder.show();
    }
    public void installApk(File file){
        Intent install = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri apkUri = FileProvider.getUriForFile(VersionActivity.this, "selvenix.cn.it.picliu.fanyu.selvenix.fileprovider", file);//在AndroidManifest中的android:authorities值
            install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            install.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            install.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Right after the installer is started, this process is killed, so nothing after this call
        // runs and no result ever comes back.
        startActivityForResult(install, 0);
        //关闭应用
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    private void initHeader() {
        LinearLayout main_header_user= (LinearLayout) findViewById(R.id.main_header_user);
        main_header_user.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        TextView tv_main_header_title= (TextView) findViewById(R.id.tv_main_header_title);
        tv_main_header_title.setText("关于六迹");
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the dialog kept in alertDialog, which is non-null only after showUpdateDialog
        // has run.
        if(alertDialog != null){
            alertDialog.dismiss();
        }
    }

}
