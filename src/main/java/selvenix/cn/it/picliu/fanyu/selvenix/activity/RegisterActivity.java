/*
 * Phone-number registration screen. Tapping the countdown view first asks LoginManager whether the
 * number may register; if so, it starts the countdown and asks SMSSDK to send a code. Tapping the
 * next button collects the code, password and invite code and calls mobilereg, which posts the
 * registration and, on success, saves login state and opens InformationActivity. SMSSDK callbacks
 * are repackaged as Messages and handled in handleMessage, where a successful code submission also
 * leads to mobilereg. The SDK listener registered in initSDK is removed in onDestroy, and the
 * static progress dialog is shared by every instance of this class.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import cn.jiguang.analytics.android.api.RegisterEvent;
import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;
import cn.smssdk.utils.SMSLog;

import com.lzy.okgo.cache.CacheMode;

import java.io.IOException;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.BaseRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.LoginRes;
import selvenix.cn.it.picliu.fanyu.selvenix.http.IHttpCallBack;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.LoginManager;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.CountDownUtils;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.SPUtils;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.ToastUtils;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.Utils;
import selvenix.cn.it.picliu.fanyu.selvenix.view.CustomProgressDialog;

import org.json.JSONObject;

public class RegisterActivity extends BaseActivity implements View.OnClickListener, Handler.Callback {

    private FrameLayout finsh;
    private EditText et_phone;
    private EditText et_code;
    private EditText et_pwd;
    private TextView tv_time;
    // 填写从短信SDK应用后台注册得到的APPKEY
    private static String APPKEY = "YOUR_SMSSDK_APPKEY";

    // 填写从短信SDK应用后台注册得到的APPSECRET
    private static String APPSECRET = "YOUR_SMSSDK_APPSECRET";

    /**
     * Phone number, password, code and invite code are copied from the inputs in onClick and later
     * read by mobilereg, so registration sends whatever they held at the last click.
     */
    private String phone_number;
    private String pwd;
    private String code;
    private boolean iscache = false;
    private CountDownUtils countDownUtils;
    private boolean isCodeTrue = false;
    private Boolean isdestroy = false;
    /**
     * Static so showloading and closeloading work without an instance; at most one dialog exists
     * for the whole class, and it keeps the message it was created with until closeloading clears
     * it.
     */
    private static CustomProgressDialog progressDialog;
    private String channel;
    private String invite_code;

    /**
     * Filled by the generated RegisterActivity$$ViewBinder, unlike the other inputs, which initres
     * looks up by hand.
     */
    @Bind(R.id.et_register_input_invite_code)
    EditText et_register_input_invite_code;


    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void iniData() {
        // initres runs first because it finds the views and registers the SMS listener; the
        // channel read next is later sent with the registration request.
        initres();
        channel = Utils.getChannel(mContext);
    }

    @Override
    public String getActivityTitle() {
        return "注册";
    }

    @Override
    public void inithead() {
        // Hides the avatar and QR-code views of the shared header layout on this screen.
        ImageView head_image = (ImageView) findViewById(R.id.head_image);
        head_image.setVisibility(View.GONE);
        TextView tv_QR_Code_content = (TextView) findViewById(R.id.tv_QR_Code_content);
        tv_QR_Code_content.setVisibility(View.GONE);
        ImageView iv_qr_code = (ImageView) findViewById(R.id.iv_QR_Code);
        iv_qr_code.setVisibility(View.GONE);
    }

    private void initres() {
        et_phone = (EditText) findViewById(R.id.et_register_input_phone);
        et_code = (EditText) findViewById(R.id.et_register_input_code);
        et_pwd = (EditText) findViewById(R.id.et_register_input_pwd);
        tv_time = (TextView) findViewById(R.id.tv_count_down_time);
        // The countdown is shown in tv_time and is started only after the server accepts the phone
        // number.
        countDownUtils = new CountDownUtils(tv_time, 90000, 1000);
        tv_time.setOnClickListener(this);
        finsh = (FrameLayout) findViewById(R.id.fl_register_next);
        finsh.setOnClickListener(this);
        // Registering the SMS listener here ties it to this activity's lifetime; onDestroy
        // unregisters it.
        initSDK();
    }

    private void initSDK() {
        try {
            // 创建handler
            final Handler handler = new Handler(this);
            EventHandler eventHandler = new EventHandler() {
                @Override
                public void afterEvent(int event, int result, Object data) {
                    // Event, result and data are packed into a Message so that handleMessage runs
                    // on the Looper of the thread that created the Handler rather than inside the
                    // SDK callback.
                    Message msg = new Message();
                    msg.arg1 = event;
                    msg.arg2 = result;
                    msg.obj = data;
                    handler.sendMessage(msg);
                }
            };
            //注册监听器
            SMSSDK.registerEventHandler(eventHandler);
        } catch (Exception e) {
            // A failure while registering is only printed; the screen still opens, but SMS results
            // then never reach handleMessage.
            e.printStackTrace();
        }
    }


    @Override
    public boolean handleMessage(Message msg) {
        // 根据短信SDK的回调结果，处理验证码校验、获取验证码等操作
        int event = msg.arg1;
        int result = msg.arg2;
        Object data = msg.obj;

        if (result == SMSSDK.RESULT_COMPLETE) {//回调完成
            if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {//提交验证码成功
                // A verified code goes straight on to registration, and the loading dialog from
                // the SMS step is closed first.
                isCodeTrue = true;
                closeloading();
                mobilereg();

            } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {//获取验证码成功
                Toast.makeText(this, "获取验证码成功", Toast.LENGTH_SHORT).show();
            } else if (event == SMSSDK.EVENT_GET_SUPPORTED_COUNTRIES) {//返回支持发送验证码的国家列表
                closeloading();
            }
        } else {
            // For any result other than complete, data is expected to be a Throwable whose message
            // is JSON, and its detail field is shown when non-empty. If data is not a Throwable or
            // the message is not JSON, the exception is caught and only logged through SMSLog.
            closeloading();
            try {
                ((Throwable) data).printStackTrace();
                Throwable throwable = (Throwable) data;
                JSONObject object = new JSONObject(throwable.getMessage());
                String des = object.optString("detail");
                object.optInt("status");
                if (!TextUtils.isEmpty(des)) {
                    ToastUtils.showSingleToast(des);
                    return false;
                }
            } catch (Exception e) {
                SMSLog.getInstance().w(e);
            }
        }
        // Returning false passes the Message on to the Handler's own handleMessage, which does
        // nothing for a plain Handler.
        return false;
    }

    /**
     * Shows the loading dialog through Utils rather than this class's static showloading, then
     * sends phone, password, code, channel and invite code. A status above zero counts as success.
     */
    private void mobilereg() {
        Utils.showloading(RegisterActivity.this, "正在提交.....", R.drawable.frame2, isdestroy);
        LoginManager.reg(phone_number, pwd, code, channel, invite_code, new IHttpCallBack<LoginRes>() {
            @Override
            public void onSuccess(LoginRes res) {
                if (res.getStatus() > 0) {
                    new RegisterEvent("手机注册", true).addKeyValue("手机注册", "注册成功");
                    // Marks the user as logged in and stores the returned account id under islogin
                    // and userid before moving on.
                    SPUtils.put(getApplicationContext(), "islogin", true);
                    SPUtils.put(getApplicationContext(), "userid", res.getAccount().getId());
                    Intent intent = new Intent(RegisterActivity.this, InformationActivity.class);
                    intent.putExtra("haveregister", false);
                    startActivity(intent);
                    // finish removes this screen from the back stack, so Back does not return to
                    // registration.
                    finish();
                    Utils.closeloading();
                } else {
                    // Status zero or below shows the server's message and keeps the user on this
                    // screen.
                    ToastUtils.showSingleToast(res.getStatus_msg());
                    Utils.closeloading();
                    RegisterEvent rEvent = new RegisterEvent("手机注册", false);
                    rEvent.addKeyValue("手机注册", res.getStatus_msg());
                }
            }

            @Override
            public void onError(Throwable ex) {
                RegisterEvent rEvent = new RegisterEvent("手机注册", false);
                rEvent.addKeyValue("手机注册", ex.toString());
                Utils.closeloading();
            }
        });
    }


    @Override
    public void onClick(View view) {
        // Read on every click, so both branches see the current contents of the phone field.
        phone_number = et_phone.getText().toString().trim();

        switch (view.getId()) {
            case R.id.tv_count_down_time:

                if (!TextUtils.isEmpty(phone_number)) {

                    try {
                        // The server check comes first: the countdown and the SMS request happen
                        // only when the status is above zero, otherwise the server's message is
                        // shown. NO_CACHE makes the check go to the network each time.
                        LoginManager.isMobileReg(iscache, CacheMode.NO_CACHE, phone_number, new IHttpCallBack<BaseRes>() {
                            @Override
                            public void onSuccess(BaseRes res) {
                                if (res.getStatus() > 0) {
                                    countDownUtils.start();
                                    // "86" is passed as the country code together with the entered
                                    // number.
                                    SMSSDK.getVerificationCode("86", phone_number);
                                } else {
                                    ToastUtils.showSingleToast(res.getStatus_msg());
                                }
                            }

                            @Override
                            public void onError(Throwable ex) {

                            }
                        });
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                } else {
                    Toast.makeText(this, "电话号码不能为空", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.fl_register_next:
                invite_code = et_register_input_invite_code.getText().toString().trim();
                pwd = et_pwd.getText().toString().trim();
                code = et_code.getText().toString().trim();
                // Only the code and the password are checked for emptiness before mobilereg is
                // called.
                if (!TextUtils.isEmpty(code) && !TextUtils.isEmpty(pwd)) {
                    RegisterEvent rEvent = new RegisterEvent("手机注册", false);
                    rEvent.addKeyValue("手机注册", "开始验证");
                    mobilereg();
                } else {
                    Toast.makeText(this, "验证码和密码不能为空", Toast.LENGTH_SHORT).show();
                    RegisterEvent rEvent = new RegisterEvent("手机注册", false);
                    rEvent.addKeyValue("手机注册", "验证码或者密码没填，没有验证");
                }

            default:
                break;
        }
    }


    @Override
    protected void onDestroy() {
        // 销毁回调监听接口
        SMSSDK.unregisterAllEventHandler();
        // closeloading runs before super.onDestroy so the shared static dialog is dismissed and
        // dropped while this activity still exists.
        closeloading();
        super.onDestroy();
        // isdestroy is set only here, after teardown; mobilereg passes it to Utils.showloading.
        isdestroy = true;
    }

    /**
     * Creates the dialog only when none exists, so a second call reuses it and keeps the first
     * message. For example, showloading(ctx, "A", r) followed by showloading(ctx, "B", r) still
     * shows A.
     */
    public static void showloading(Context context, String msg, int resid) {
        if (progressDialog == null) {
            progressDialog = CustomProgressDialog.createDialog(context, resid);
            progressDialog.setMessage(msg);
        }
        progressDialog.show();
    }

    /**
     * Does nothing when no dialog exists, which is why onDestroy and handleMessage can call it
     * unconditionally; nulling the field lets the next showloading build a fresh dialog.
     */
    public static void closeloading() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

}
