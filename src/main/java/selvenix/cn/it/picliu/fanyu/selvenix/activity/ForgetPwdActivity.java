/*
 * Resets a password using a phone number, an SMS verification code from SMSSDK and a new password.
 * Tapping the countdown text checks the number with LoginManager.isMobileReg and, when the server
 * allows it, asks SMSSDK to send a code. SDK results reach handleMessage through an EventHandler
 * that forwards them to a Handler on the thread that ran initSDK. Tapping the finish button sends
 * phone, code and password to LoginManager.setpwd, which opens the login screen on success.
 * onClick fills phone_number and code for setpwd to read later, and every step shares one progress
 * dialog that isfinsh blocks after onDestroy.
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

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;
import cn.smssdk.utils.SMSLog;

import com.lzy.okgo.cache.CacheMode;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.BaseRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.LoginRes;
import selvenix.cn.it.picliu.fanyu.selvenix.http.IHttpCallBack;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.LoginManager;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.CountDownTimerUtils;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.SPUtils;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.ToastUtils;
import selvenix.cn.it.picliu.fanyu.selvenix.view.CustomProgressDialog;

import org.json.JSONObject;

/*
* 忘记密码页
* */
public class ForgetPwdActivity extends BaseActivity implements View.OnClickListener, Handler.Callback {
    private TextView count_time;
    private EditText input_phone;
    private EditText input_code;
    private EditText input_pwd;
    private CountDownTimerUtils countDownTimerUtils;
    private CustomProgressDialog progressDialog;
    /**
     * Starts false, so the first isMobileReg call passes true. After any non-null reply it stays
     * true, and later calls pass false.
     */
    private boolean iscache = false;
    /**
     * Holds the "editpwd" intent extra. When it equals "editpwd", a successful reset also logs the
     * user out.
     */
    private String editpwd = "";
    private boolean isCodeTrue = false;
    /**
     * Taken from the phone field on every click, so setpwd uses whatever the field held at the
     * last tap.
     */
    private String phone_number;
    /**
     * Set only by the finish-button click. setpwd reads it, including when it is reached from an
     * SMS submit event.
     */
    private String code;
    /**
     * Set in onDestroy so that late network or SDK callbacks cannot open a dialog on a finished
     * screen.
     */
    private Boolean isfinsh=false;
    /**
     * Kept so onDestroy can unregister the same handler that initSDK registered.
     */
    private EventHandler eh;
    @Override
    public int getLayoutId() {
        return R.layout.activity_forget;
    }

    @Override
    public void iniData() {
        // initgetIntent sets the title, inithead hides the extra header views, and initupdata then
        // binds the inputs and registers the SMS handler.
        initgetIntent();
        inithead();
        initupdata();
    }

    /*
*   通过intent 获取点击来源页面，判断是修改密码还是设置新密码
* */
    private void initgetIntent() {
        TextView title = (TextView) findViewById(R.id.head_content);
        Intent intent = getIntent();
        editpwd = intent.getStringExtra("editpwd");
        // Either editpwd equal to "editpwd" or type 1 switches the title to change-password, and
        // type defaults to 0 when absent. Only editpwd changes what setpwd does on success.
        int type = intent.getIntExtra("type", 0);
        if (editpwd != null && editpwd.equals("editpwd")) {
            title.setText("修改密码");
        }
        if (type == 1) {
            title.setText("修改密码");
        }
    }

    @Override
    public String getActivityTitle() {
        return "忘记密码";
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
/*
*
* 初始化控件
* */
    private void initupdata() {
        input_phone = (EditText) findViewById(R.id.et_forgetpwd_input_phone);
        count_time = (TextView) findViewById(R.id.tv_forgetpwd_count_down_time);
        input_code = (EditText) findViewById(R.id.et_forgetpwd_input_code);
        input_pwd = (EditText) findViewById(R.id.et_forgetpwd_input_pwd);
        FrameLayout iv_forgetpwd_finsh_buton = (FrameLayout) findViewById(R.id.iv_forgetpwd_finsh_buton);
        count_time.setOnClickListener(this);
        iv_forgetpwd_finsh_buton.setOnClickListener(this);
        initSDK();
    }
/*
*
*初始化第三方短信SDK,用来获取验证码，手机号有效性验证
* */
    private void initSDK() {
        try {

            // new Handler(this) binds to the current thread's Looper and routes messages to
            // handleMessage, so SDK callbacks from any thread are handled there.
            final Handler handler = new Handler(this);

            eh = new EventHandler() {
                @Override
                public void afterEvent(int event, int result, Object data) {
                    // Event, result and payload go into arg1, arg2 and obj, and handleMessage
                    // reads them back from the same slots.
                    Message msg = new Message();
                    msg.arg1 = event;
                    msg.arg2 = result;
                    msg.obj = data;
                    handler.sendMessage(msg);
                }
            };
            // Registration errors are only printed, and in that case the screen receives no SDK
            // events.
            SMSSDK.registerEventHandler(eh);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        int event = msg.arg1;

        int result = msg.arg2;
        Object data = msg.obj;
        // On success the dialog closes and the event picks the branch. A submitted code sets
        // isCodeTrue and resets the password; a sent code starts the countdown on count_time.
        if (result == SMSSDK.RESULT_COMPLETE) {
          closeloading();
            //回调完成
            if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                //提交验证码成功
                Toast.makeText(this,"提交验证码成功",Toast.LENGTH_SHORT).show();
                isCodeTrue=true;
                setpwd();
            } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                //获取验证码成功
                Toast.makeText(this,"获取验证码成功",Toast.LENGTH_SHORT).show();
                // A new timer is built on each successful code request, with 90000 and 1000 as its
                // arguments.
                countDownTimerUtils = new CountDownTimerUtils(count_time, 90000, 1000);
                countDownTimerUtils.start();
                closeloading();
            }
        } else {
            // On failure the payload is treated as a Throwable whose message is JSON, and its
            // "detail" text is shown if non-empty. Any cast or parse error is logged through
            // SMSLog, and the dialog is still closed.
            try {
                ((Throwable) data).printStackTrace();
                Throwable throwable = (Throwable) data;

                JSONObject object = new JSONObject(throwable.getMessage());
                String des = object.optString("detail");
                object.optInt("status");

                if (!TextUtils.isEmpty(des)) {
                    Toast.makeText(this,des,Toast.LENGTH_SHORT).show();
                    closeloading();
                    return false;
                }
                closeloading();
            } catch (Exception e) {
                SMSLog.getInstance().w(e);
                closeloading();
            }
        }
        // Returns false on every path.
        return false;
    }

    /*
*
*密码重置
* */
    private void setpwd() {
       // The password is read again here, so it reflects the field at call time.
       String pwd = input_pwd.getText().toString().trim();
        showloading(this,"设置中.....", R.drawable.frame2);
        // phone_number and code come from fields set in onClick.
        LoginManager.setpwd(phone_number, pwd, code, new IHttpCallBack<LoginRes>() {
            @Override
            public void onSuccess(LoginRes res) {
                closeloading();
                if (res == null) {
                    ToastUtils.showSingleToast("网络连接失败！错误代码：-1");
                } else {
                    if (res.getStatus() > 0) {
                        //用于判断从密码修改过来为重新登录
                        if (editpwd != null && editpwd.equals("editpwd")) {
                            Toast.makeText(ForgetPwdActivity.this, "密码重置成功，请重新登录", Toast.LENGTH_SHORT).show();
                            SPUtils.put(getApplicationContext(),"islogin", false);
                            LoginManager.Quit();
                            Intent intent = new Intent(ForgetPwdActivity.this, LoginActivity.class);
                            intent.putExtra("logout", "logout");
                            startActivity(intent);
                            finish();
                        } else {
                            Toast.makeText(ForgetPwdActivity.this, "密码重置成功", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(ForgetPwdActivity.this, LoginActivity.class);
                            startActivity(intent);
                            finish();
                        }
                        closeloading();
                    } else {
                        // A non-positive status shows the server message and keeps the screen for
                        // another try.
                        ToastUtils.showSingleToast(res.getStatus_msg());
                    }

                }
            }

            @Override
            public void onError(Throwable ex) {
                // Network errors only close the dialog and show no message.
                closeloading();
            }
        });
    }

    /*
*获取手机号码验证成功后会发送验证码
* iscache为数据缓存控制
* */
    public void sendCode(final String phone_number) throws Exception {
        showloading(this,"正在验证手机号码...",R.drawable.frame2);
        // The first argument is true only until a non-null reply arrives (see iscache).
        LoginManager.isMobileReg(!iscache, CacheMode.FIRST_CACHE_THEN_REQUEST, phone_number, new IHttpCallBack<BaseRes>() {
            @Override
            public void onSuccess(BaseRes res) {
                if (res == null) {
                    ToastUtils.showSingleToast("网络连接失败！错误代码：-1");
                    closeloading();
                } else {
                    iscache = true;
                    // The status decides the next step. A positive value stops with a toast saying
                    // the number is not registered, and -1 shows the server message. Any other
                    // value requests an SMS code with country code 86, and the dialog then stays
                    // open until handleMessage closes it.
                    if (res.getStatus() > 0) {
                        Toast.makeText(ForgetPwdActivity.this, "此手机号码未注册", Toast.LENGTH_SHORT).show();
                        closeloading();

                    } else {
                        if (res.getStatus()==-1) {
                            Toast.makeText(ForgetPwdActivity.this,res.getStatus_msg(),Toast.LENGTH_SHORT).show();
                            closeloading();
                        }else {
                            SMSSDK.getVerificationCode("86", phone_number);
                        }
                    }

                }
            }

            @Override
            public void onError(Throwable ex) {
                ToastUtils.showSingleToast("网络错误");
                closeloading();
            }
        });

    }

    @Override
    public void onClick(View view) {
        // Read on every click, so both buttons use the current phone field.
        phone_number = input_phone.getText().toString().trim();

        switch (view.getId()) {
            case R.id.tv_forgetpwd_count_down_time:
                if (!TextUtils.isEmpty(phone_number)) {
                    try {
                        sendCode(phone_number);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    Toast.makeText(ForgetPwdActivity.this, "电话号码不能为空", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iv_forgetpwd_finsh_buton:
                String pwd = input_pwd.getText().toString().trim();
                code = input_code.getText().toString().trim();
                // Only emptiness is checked, and then setpwd sends the code and password to the
                // server.
                if (TextUtils.isEmpty(code) || TextUtils.isEmpty(pwd)) {
                    Toast.makeText(ForgetPwdActivity.this, "验证码和密码不能为空", Toast.LENGTH_SHORT).show();
                } else {
                setpwd();
                }
                break;

        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Set before the dialog closes, so pending callbacks cannot reopen one.
        isfinsh=true;
        // Unregistering stops SDK events from reaching this destroyed screen.
        SMSSDK.unregisterEventHandler(eh);
        closeloading();
    }
    /*
*加载菊花
* */
    public void showloading(Context context, String message, int frameId) {
        // A new dialog gets the message, while an existing one is shown again with its old
        // message.
        if (progressDialog==null){
            if (!isfinsh){
                progressDialog = CustomProgressDialog.createDialog(context, frameId);
                progressDialog.setMessage(message);
                progressDialog.show();
            }

        }else {
            if (!isfinsh){
                progressDialog.show();
            }

        }

    }

    /*
*
* 关闭菊花
* */
    public void closeloading() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            // Nulling lets the next showloading build a fresh dialog with its own message. Calling
            // this when the dialog is already null does nothing.
            progressDialog = null;
        }
    }
}
