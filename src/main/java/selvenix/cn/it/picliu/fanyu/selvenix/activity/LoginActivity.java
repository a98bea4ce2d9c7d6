/*
 * Runs the login screen, which signs the user in with a username and password or through QQ, Weibo
 * or WeChat via ShareSDK, then opens MainActivity. A successful server reply from LoginManager
 * stores "islogin" and "userid" through SPUtils. onResume and checkislogin read that flag to skip
 * this screen. Third-party sign-in runs in this order: onClick picks a platform, authorize either
 * reuses a still-valid token or asks the platform for user info, the PlatformActionListener
 * callbacks post messages to handleMessage, and MSG_AUTH_COMPLETE sends the platform's profile to
 * LoginManager.anotherlogin. A single static progress dialog, opened by showloading and closed by
 * closeloading, is shared by all of these paths.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;
import cn.jiguang.analytics.android.api.LoginEvent;
import cn.jiguang.analytics.android.api.RegisterEvent;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.crm.rhutils.utils.LogUtils;
import com.mob.tools.utils.UIHandler;

import java.util.HashMap;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.LoginRes;
import selvenix.cn.it.picliu.fanyu.selvenix.http.IHttpCallBack;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.LoginManager;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.SPUtils;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.ToastUtils;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.Utils;
import selvenix.cn.it.picliu.fanyu.selvenix.view.CustomProgressDialog;
import selvenix.cn.it.picliu.fanyu.selvenix.view.ToastAdd;

public class LoginActivity extends BaseActivity implements View.OnClickListener, PlatformActionListener, Handler.Callback {

    private EditText et_login_username;
    private EditText et_login_pwd;
    private String input_login_pwd;
    private String input_login_username;
    /**
     * Static, so it outlives this instance and holds the time of the last back press that showed
     * the exit hint. It starts at 0, so the first press always shows the hint.
     */
    private static long exitTime;
    private FrameLayout fl_feedback_upload_login;
    private String login_error;
    /**
     * Cached copy of the "islogin" preference, refreshed on every onResume.
     */
    private boolean islogin;
    /**
     * Link text placed inside the agreement sentence that initText builds.
     */
    private String agreement = "用户协议";

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.d(TAG, "onResume: ");
        getIntent().getIntExtra("iwantlogin", 0);
        islogin = (boolean) SPUtils.get(getApplicationContext(), "islogin", false);
        if (!islogin) {
            initforgetpwd();
            initregister();
            initauthorize();
        } else {
            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
        }
        JAnalyticsInterface.onPageStart(this, this.getClass().getCanonicalName());
        // authorize closes the dialog just before the platform's own UI appears, so the dialog is
        // shown again when the user comes back mid third-party login.
        if (isAnotherLogin) {
            showloading(this, "正在跳转第三方", R.drawable.frame2);
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtils.d(TAG, "onStop: ");
        JAnalyticsInterface.onPageEnd(this, this.getClass().getCanonicalName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtils.d(TAG, "onPause: ");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is static and was built with this activity as its context, so it is dismissed
        // and dropped here.
        closeloading();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void iniData() {
        checkislogin();
        initText();
        initview();
        initgetIntent();
        channel = Utils.getChannel(mContext);
    }

    private void initview() {
        fl_feedback_upload_login = (FrameLayout) findViewById(R.id.fl_feedback_upload_login);
        et_login_username = (EditText) findViewById(R.id.et_login_username);
        et_login_pwd = (EditText) findViewById(R.id.et_login_pwd);
        // setOnClickListener replaces any earlier listener, so this one replaces the listener
        // initlogin set on the same button.
        fl_feedback_upload_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isAnotherLogin = false;
                String userName = et_login_username.getText().toString().trim();
                String psw = et_login_pwd.getText().toString().trim();
                // Both fields are trimmed before checking, so input of only spaces counts as
                // empty. The username is checked first, and each failure also records a failed
                // "手机登录" analytics event.
                if (userName.equals("")) {
                    Toast.makeText(LoginActivity.this, "用户名不能为空", Toast.LENGTH_SHORT).show();
                    LoginEvent loginevent = new LoginEvent("手机登录", false);
                    loginevent.addKeyValue("login_faile", "用户名没填");
                    JAnalyticsInterface.onEvent(LoginActivity.this, loginevent);
                } else if (psw.equals("")) {
                    Toast.makeText(LoginActivity.this, "密码不能为空", Toast.LENGTH_SHORT).show();
                    LoginEvent loginevent = new LoginEvent("手机登录", false);
                    loginevent.addKeyValue("登录失败", "密码没填");
                    JAnalyticsInterface.onEvent(LoginActivity.this, loginevent);
                } else {
                    // The dialog stays up until the callback below closes it on every branch: null
                    // reply, rejected login or network error.
                    showloading(LoginActivity.this, "正在登陆.....", R.drawable.frame2);
                    LoginManager.login(userName, psw, new IHttpCallBack<LoginRes>() {
                        @Override
                        public void onSuccess(LoginRes res) {
                            if (res == null) {
                                ToastUtils.showSingleToast("网络连接失败！错误代码：-1");
                                closeloading();
                            } else {
                                // A status above zero means the server accepted the login. Any
                                // other value shows the server's status_msg as the reason.
                                if (res.getStatus() > 0) {
                                    // These two preferences mark the session. onResume and
                                    // checkislogin read "islogin" to skip this screen next time.
                                    SPUtils.put(getApplicationContext(), "islogin", true);
                                    SPUtils.put(getApplicationContext(),"userid",res.getAccount().getId());
                                    Toast.makeText(LoginActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
                                    Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                                    startActivity(intent);
                                    // The dialog is closed before finish so the static dialog does
                                    // not stay tied to a finished activity.
                                    closeloading();
                                    finish();
                                    LoginEvent loginevent = new LoginEvent("手机登录", true);
                                    loginevent.addKeyValue("登录成功", "登录成功");
                                    JAnalyticsInterface.onEvent(LoginActivity.this, loginevent);
                                } else {
                                    ToastUtils.showSingleToast(res.getStatus_msg());
                                    closeloading();
                                    LoginEvent loginevent = new LoginEvent("手机登录", false);
                                    loginevent.addKeyValue("登录失败", res.getStatus_msg());
                                    JAnalyticsInterface.onEvent(LoginActivity.this, loginevent);
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable ex) {
                            ToastUtils.showSingleToast("网络错误");
                            LoginEvent loginevent = new LoginEvent("手机登录", false);
                            loginevent.addKeyValue("登录失败", ex.toString());
                            JAnalyticsInterface.onEvent(LoginActivity.this, loginevent);
                            closeloading();
                        }
                    });
                }
            }
        });
    }

    private void initgetIntent() {

    }

    /**
     * Builds the agreement line as HTML so only the agreement name is coloured, and the whole line
     * opens the agreement in WebViewAcitivy.
     */
    private void initText() {
        //处理用户协议文本显示
        String str = "使用六迹，就表示同意六迹的<font color='#88b6f2'>" + agreement + "</font>";
        TextView tv_login_argeement = (TextView) findViewById(R.id.tv_login_argeement);
        tv_login_argeement.setText(Html.fromHtml(str));
        tv_login_argeement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, WebViewAcitivy.class);
                intent.putExtra("url", "http://wap.app.example/agreement.html");
                startActivity(intent);
            }
        });
    }

    /**
     * Reads the same "islogin" preference as onResume. When it is false, it wires the login button
     * through initlogin.
     */
    private void checkislogin() {
        boolean islogin = (boolean) SPUtils.get(mContext, "islogin", false);
        if (islogin) {
            Intent intent = new Intent(mContext, MainActivity.class);
            startActivity(intent);
            finish();
        } else {
            initlogin();
        }
    }

    private void initlogin() {
        // The fields are looked up here as well because this runs before initview.
        et_login_username = (EditText) findViewById(R.id.et_login_username);
        et_login_pwd = (EditText) findViewById(R.id.et_login_pwd);
        FrameLayout fl_feedback_upload_login = (FrameLayout) findViewById(R.id.fl_feedback_upload_login);
        fl_feedback_upload_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies the raw text into fields so checkinfo and onLogin can read it without
                // taking parameters.
                input_login_username = et_login_username.getText().toString();
                input_login_pwd = et_login_pwd.getText().toString();
                if (checkinfo()) {
                    onLogin();
                } else {
                    ToastUtils.showSingleToast(login_error);
                }
            }
        });
    }

    /**
     * Sends the credentials checkinfo has passed. It stores the same session preferences as
     * initview's handler but shows no progress dialog and records no analytics.
     */
    private void onLogin() {
        LoginManager.login(input_login_username, input_login_pwd, new IHttpCallBack<LoginRes>() {

            @Override
            public void onSuccess(LoginRes loginRes) {
                if (loginRes == null) {
                    ToastUtils.showSingleToast("网络连接失败！错误代码：-1");
                } else {
                    // Success is again a status above zero. The session is stored before
                    // MainActivity starts, so the next onResume does not show this screen.
                    if (loginRes.getStatus() > 0) {
                        SPUtils.put(getApplicationContext(), "islogin", true);
                        SPUtils.put(getApplicationContext(),"userid",loginRes.getAccount().getId());
                        ToastAdd.createToastConfig(0)
                                .ToastShow(mContext, null, "登录成功", Toast.LENGTH_SHORT);
                        Intent intent = new Intent(mContext, MainActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        ToastUtils.showSingleToast(loginRes.getStatus_msg());

                    }
                    Log.i("fsdfsdfsd", loginRes.getStatus_msg());
                }
            }

            @Override
            public void onError(Throwable ex) {
                ToastUtils.showSingleToast("网络错误");
            }
        });
    }

    /**
     * Returns false and sets login_error for the first empty field only, checking the username
     * before the password. TextUtils.isEmpty counts both null and "" as empty, and the text is not
     * trimmed here.
     */
    private Boolean checkinfo() {
        Boolean valid = true;
        if (TextUtils.isEmpty(input_login_username)) {
            valid = false;
            login_error = "请填写用户名";
        } else if (TextUtils.isEmpty(input_login_pwd)) {
            valid = false;
            login_error = "请填写密码";
        }
        return valid;
    }


    @Override
    public String getActivityTitle() {
        return "登录";
    }

    @Override
    public void inithead() {
        ImageView head_image = (ImageView) findViewById(R.id.head_image);
        head_image.setVisibility(View.GONE);
        TextView tv_QR_Code_content = (TextView) findViewById(R.id.tv_QR_Code_content);
        tv_QR_Code_content.setVisibility(View.GONE);
        ImageView iv_qr_code = (ImageView) findViewById(R.id.iv_QR_Code);
        iv_qr_code.setVisibility(View.GONE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
                System.exit(0);
            }
            // Returning true consumes the back key, so the default back handling never runs for
            // it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Wires the three third-party icons. Weibo and WeChat use this activity's onClick, which maps
     * each view id to a ShareSDK platform.
     */
    private void initauthorize() {
        ImageView QQ = (ImageView) findViewById(R.id.iv_authorize_qq);
        QQ.setOnClickListener((View.OnClickListener) mContext);
        ImageView weibo = (ImageView) findViewById(R.id.iv_authorize_weibo);
        weibo.setOnClickListener(this);
        ImageView weixin = (ImageView) findViewById(R.id.iv_authorize_weixin);
        weixin.setOnClickListener(this);
    }

    private void initregister() {
        tv_login_register = (TextView) findViewById(R.id.tv_login_register);
        // This event, with its success flag false, is sent each time onResume runs while logged
        // out, not only when the user taps register.
        RegisterEvent rEvent = new RegisterEvent("手机注册", false);
        rEvent.addKeyValue("注册", "从登陆跳转到注册的界面过程");
        JAnalyticsInterface.onEvent(this, rEvent);

        tv_login_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
                startActivity(intent);
            }
        });
    }

    private void initforgetpwd() {
        TextView forgetpwd = (TextView) findViewById(R.id.tv_login_forgetpwd);
        // Sent on each logged-out onResume, like the register event.
        RegisterEvent rEvent = new RegisterEvent("忘记密码", false);
        rEvent.addKeyValue("注册", "从登陆跳转到忘记密码的界面过程");
        JAnalyticsInterface.onEvent(this, rEvent);
        forgetpwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoginActivity.this, ForgetPwdActivity.class);
                startActivity(intent);
            }
        });
    }


    private static final String TAG = "LoginActivity";
    private boolean isAnotherLogin;
    private TextView tv_login_register;

    /**
     * Codes for messages that login and the ShareSDK callbacks send to handleMessage. Only
     * MSG_AUTH_CANCEL, MSG_AUTH_ERROR and MSG_AUTH_COMPLETE are sent by this class.
     */
    private static final int MSG_USERID_FOUND = 1;
    private static final int MSG_LOGIN = 2;
    private static final int MSG_AUTH_CANCEL = 3;
    private static final int MSG_AUTH_ERROR = 4;
    private static final int MSG_AUTH_COMPLETE = 5;

    @Override
    public boolean handleMessage(Message msg) {
        LogUtils.d(TAG, "handleMessage() called with: msg = [" + msg + "]");
        switch (msg.what) {
            case MSG_USERID_FOUND: {
                Toast.makeText(this, "用户信息已存在，正在跳转登录操作…", Toast.LENGTH_SHORT).show();
            }
            break;
            case MSG_LOGIN: {
                Toast.makeText(this, "使用当前帐号登录中…", Toast.LENGTH_SHORT).show();
            }
            break;
            case MSG_AUTH_CANCEL: {
                Toast.makeText(this, "授权操作已取消", Toast.LENGTH_SHORT).show();
                // Clearing the flag stops onResume from showing the loading dialog again after a
                // cancelled authorization.
                isAnotherLogin = false;
                closeloading();
            }
            break;
            case MSG_AUTH_ERROR: {
                closeloading();
                String userId = (String) msg.getData().get("userId_another");
                Toast.makeText(this, userId, Toast.LENGTH_SHORT).show();
                isAnotherLogin = false;
            }
            break;
            case MSG_AUTH_COMPLETE: {

                // msg.obj is the Platform that login() attached.
                final Platform platform = (Platform) msg.obj;
                PlatformDb db = platform.getDb();
                int platformtype = 0;
                // Maps the ShareSDK platform name to the server's type code: SinaWeibo is 1, QQ is
                // 2 and Wechat is 3. Any other name leaves it at 0.
                switch (platform.getName()) {
                    case "SinaWeibo":
                        platformtype = 1;
                        break;
                    case "QQ":
                        platformtype = 2;
                        break;
                    case "Wechat":
                        platformtype = 3;
                        break;
                }
                final String login_name = platform.getName();
                String userGender = db.getUserGender();
                // A missing gender defaults to "m". The call below sends 1 for "m" and 2 for any
                // other value, so "f" becomes 2.
                if (userGender == null || userGender.isEmpty()) {
                    userGender = "m";
                }
                // A missing avatar is replaced with a default image URL, so the server always gets
                // an icon.
                String userIcon = db.getUserIcon();
                if (userIcon==null ||userIcon.isEmpty()){
                    userIcon = "http://img.app.example//upload/usersimage/person_news.png";
                }
                LogUtils.d(TAG, "handleMessage() --登陆跳转前----");
                // Sends the platform user id, gender code, icon, nickname, platform type, platform
                // token and the channel read in iniData.
                LoginManager.anotherlogin(db.getUserId(),
                        userGender.equals("m") ? 1 : 2, userIcon, db.getUserName(), platformtype, db.getToken(), channel,
                        new IHttpCallBack<LoginRes>() {

                            @Override
                            public void onSuccess(LoginRes res) {
                                LogUtils.d(TAG, "handleMessage() --登陆跳转中--LoginRes--" + res);
                                // Status above zero is success, as with password login. The
                                // session preferences are written the same way before MainActivity
                                // starts.
                                if (res.getStatus() > 0) {
                                    SPUtils.put(getApplicationContext(), "islogin", true);
                                    SPUtils.put(getApplicationContext(),"userid",res.getAccount().getId());
                                    Toast.makeText(LoginActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
                                    Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                                    startActivity(intent);
                                    closeloading();
                                    finish();

                                    // The analytics method name is the ShareSDK platform name, so
                                    // events are split per platform.
                                    LoginEvent lEvent = new LoginEvent(login_name, true);
                                    lEvent.addKeyValue("登录成功", login_name);
                                    JAnalyticsInterface.onEvent(LoginActivity.this, lEvent);
                                } else {
                                    Toast.makeText(LoginActivity.this, res.getStatus_msg(), Toast.LENGTH_SHORT).show();
                                    closeloading();
                                    isAnotherLogin = false;
                                    LoginEvent lEvent = new LoginEvent(login_name, false);
                                    lEvent.addKeyValue("登录失败", res.getStatus_msg());
                                    JAnalyticsInterface.onEvent(LoginActivity.this, lEvent);
                                }
                            }

                            @Override
                            public void onError(Throwable ex) {
                                Toast.makeText(LoginActivity.this, "登录失败l", Toast.LENGTH_SHORT).show();
                                closeloading();
                                isAnotherLogin = false;
                                LoginEvent lEvent = new LoginEvent(login_name, false);
                                lEvent.addKeyValue("登录失败", ex.toString());
                                JAnalyticsInterface.onEvent(LoginActivity.this, lEvent);
                            }
                        });
            }

            break;
            default:
                break;
        }
        // Returning false tells the message dispatcher that this callback did not fully consume
        // the message.
        return false;
    }

    @Override
    public void onClick(View view) {
        ToastUtils.showSingleToast("正在跳转第三方");
        Platform platform = null;
        switch (view.getId()) {
            case R.id.iv_authorize_qq: {
                platform = ShareSDK.getPlatform(QQ.NAME);
                authorize(platform);
            }
            break;
            case R.id.iv_authorize_weixin: {
                LogUtils.d(TAG, "点微信登陆 ");
                platform = ShareSDK.getPlatform(Wechat.NAME);
                authorize(platform);
            }
            break;
            case R.id.iv_authorize_weibo: {
                platform = ShareSDK.getPlatform(SinaWeibo.NAME);
                authorize(platform);
            }
            break;
        }
    }

    private void authorize(Platform plat) {
        // Set before anything else so onResume re-shows the dialog if the platform's app or page
        // takes over the screen.
        isAnotherLogin = true;
        LogUtils.d(TAG, "authorize() called with: plat = [" + plat + "]");
        showloading(this, "正在跳转第三方", R.drawable.frame2);
        // A still-valid token with a stored user id skips the platform UI and goes straight to the
        // server login through MSG_AUTH_COMPLETE.
        if (plat.isAuthValid()) {
            LogUtils.d(TAG, "authorize()---1111 ");
            String userId = plat.getDb().getUserId();
            if (!TextUtils.isEmpty(userId)) {
                LogUtils.d(TAG, "authorize()---2222");
                login(plat);
                return;
            }
        }
        // Otherwise this activity listens for the result, SSO is turned off, and showUser requests
        // the profile. That request ends in onComplete, onError or onCancel with
        // ACTION_USER_INFOR.
        plat.setPlatformActionListener(this);
        plat.SSOSetting(false);
        plat.showUser(null);
        // The dialog is closed because the platform UI is about to cover this screen. onResume
        // shows it again on return.
        closeloading();
    }

    //登陆跳转接口
    private void login(Platform plat) {

        LogUtils.d(TAG, "login() called with: plat = [" + plat + "]");

        // Wraps the platform in a MSG_AUTH_COMPLETE message. UIHandler delivers it to
        // handleMessage on the UI thread, since ShareSDK callbacks can arrive off it.
        Message msg = new Message();
        msg.what = MSG_AUTH_COMPLETE;
        msg.obj = plat;
        UIHandler.sendMessage(msg, this);
    }

    /**
     * One dialog shared by every instance through the static methods below. It is non-null only
     * while showing.
     */
    private static CustomProgressDialog progressDialog;
    /**
     * Distribution channel read by Utils.getChannel in iniData and sent with third-party logins.
     */
    private String channel;

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> data) {
        LogUtils.d(TAG, "第三方--onComplete: ");
        if (action == Platform.ACTION_USER_INFOR) {
            login(platform);
        }
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        LogUtils.d(TAG, "第三方--onError: ");
        if (action == Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(MSG_AUTH_ERROR, this);
        }
        throwable.printStackTrace();
    }

    @Override
    public void onCancel(Platform platform, int action) {
        LogUtils.d(TAG, "第三方--onCancel: ");
        if (action == Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(MSG_AUTH_CANCEL, this);
        }
    }

    /**
     * 得到自定义的进度
     */
    public static void showloading(Context context, String description, int frameDrawable) {
        LogUtils.d(TAG, "showloading: ");
        try {
            // The dialog is created and given its text only when none exists. A second call while
            // one is open just shows it again and keeps the first description.
            if (progressDialog == null) {
                progressDialog = CustomProgressDialog.createDialog(context, frameDrawable);
                progressDialog.setMessage(description);
                progressDialog.show();
            } else {
                progressDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dismisses the shared dialog and sets it to null so the next showloading builds a fresh one.
     * It does nothing when no dialog exists, so repeated calls are harmless.
     */
    public static void closeloading() {
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
