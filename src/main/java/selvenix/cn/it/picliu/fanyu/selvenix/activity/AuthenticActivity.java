/*
 * Collects a name and an ID-card number, and on a tap of the submit frame sends both through
 * MyManager.regidcard while a loading indicator is shown. BaseActivity calls getLayoutId for the
 * layout, iniData to bind the two fields and attach the click handler, and inithead to hide header
 * views. A positive server status stores user type 2 in SPUtils, returns result code 2000 and
 * finishes the screen. Any other outcome leaves the screen open with a toast.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.activity;

import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.crm.rhutils.utils.SPUtils;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.BaseRes;
import selvenix.cn.it.picliu.fanyu.selvenix.http.IHttpCallBack;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.MyManager;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.ToastUtils;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.Utils;
import selvenix.cn.it.picliu.fanyu.selvenix.view.CustomProgressDialog;
import selvenix.cn.it.picliu.fanyu.selvenix.view.ToastAdd;

/**
 * 1.功能的描述：这是一个实名认证功能的模块,用户可以输入自己的姓名和身份证号进行实名认证
 */
public class AuthenticActivity extends BaseActivity {
    private EditText et_authentic_iDcard;
    private EditText et_authentic_name;
    private int length1;
    private String idcard;
    private CustomProgressDialog progressDialog;
    /**
     * Passed to Utils.showloading each time a submission starts; nothing in this class assigns it
     * after initialization.
     */
    private Boolean isdestroyed = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_anthentic;
    }

    @Override
    public void iniData() {
        et_authentic_iDcard = (EditText) findViewById(R.id.et_authentic_IDcard);
        et_authentic_name = (EditText) findViewById(R.id.et_authentic_name);
        // Must run after both fields are looked up, because the click listener reads them.
        initcheck();
    }

    private void initcheck() {
        FrameLayout fl_feedback_upload = (FrameLayout) findViewById(R.id.fl_feedback_upload);

        fl_feedback_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String idcard = et_authentic_iDcard.getText().toString().trim();
                final String input_name = et_authentic_name.getText().toString().trim();

                // An empty name only shows this toast; the length check below still runs, sees
                // length 0, shows its own toast and stops the submission.
                if (input_name == null || input_name.equals("")) {
                    ToastUtils.showSingleToast("请填写您的姓名");
                }
                // Counts the untrimmed text, so leading or trailing spaces count: " A" gives 2 and
                // is submitted, while "A" gives 1 and is rejected. The ID-card number is not
                // checked here; only its length is logged.
                length1 = et_authentic_name.getText().length();
                Log.i("idcard", idcard.length() + "");
                if (length1 <= 1) {
                    ToastUtils.showSingleToast("请检查您的姓名");
                } else {
                    Utils.showloading(mContext, "提交中。。。",R.drawable.frame2,isdestroyed);

                    MyManager.regidcard(idcard, input_name, new IHttpCallBack<BaseRes>() {


                        @Override
                        public void onSuccess(BaseRes baseRes) {

                            // A null response is treated as a failed connection, and the loading
                            // indicator is closed before the toast.
                            if (baseRes == null) {
                                Utils.closeloading();
                                ToastUtils.showSingleToast("网络连接失败！错误代码：-1");
                            } else {
                                int status = baseRes.getStatus();
                                if (status > 0) {
                                    ToastAdd.createToastConfig(0).ToastShow(mContext, null, "您的身份信息我们知道啦~", 0);
                                    // Type 2 is saved under "param_user_type", and setResult is
                                    // called before finish so that code 2000 reaches an activity
                                    // that started this one for a result.
                                    SPUtils.getInstance().put("param_user_type", 2);
                                    setResult(2000);
                                    finish();
                                } else {
                                    ToastUtils.showSingleToast(baseRes.getStatus_msg());
                                }
                                // Closes the loading indicator on both the success branch and the
                                // server-rejection branch.
                                Utils.closeloading();
                            }
                        }

                        @Override
                        public void onError(Throwable ex) {
                            // A network failure also closes the loading indicator, so it does not
                            // stay on screen.
                            Utils.closeloading();
                            ToastUtils.showSingleToast("您的网络不好噢~");
                        }
                    });
                }
            }
        });
    }

    @Override
    public String getActivityTitle() {
        return "认证";
    }

    @Override
    public void inithead() {
        // The shared header holds an image and two QR-code views that this screen does not use, so
        // all three are hidden.
        ImageView head_image = (ImageView) findViewById(R.id.head_image);
        head_image.setVisibility(View.GONE);
        TextView tv_QR_Code_content = (TextView) findViewById(R.id.tv_QR_Code_content);
        tv_QR_Code_content.setVisibility(View.GONE);
        ImageView iv_qr_code = (ImageView) findViewById(R.id.iv_QR_Code);
        iv_qr_code.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
