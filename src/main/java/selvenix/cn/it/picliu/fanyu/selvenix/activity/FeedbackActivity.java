/*
 * Collects free-text feedback and posts it to the server. iniData first binds the edit box and its
 * TextWatcher, which shows a live character count and trims input past 2000 characters. It then
 * wires the upload button, whose click reads the trimmed text from that same edit box and hands it
 * to NewsManager.addsuggest. The screen closes itself only when the server answers with a positive
 * status.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.BaseRes;
import selvenix.cn.it.picliu.fanyu.selvenix.http.IHttpCallBack;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.NewsManager;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.ToastUtils;
import selvenix.cn.it.picliu.fanyu.selvenix.view.ToastAdd;

public class FeedbackActivity extends BaseActivity {
    private EditText et_feedback;
    private TextView tv_feedback_length;
    private String content;
    /**
     * Upper bound on characters, checked against temp in afterTextChanged; the counter shows the
     * raw length, not what remains.
     */
    private int num = 2000;
    /**
     * Set by onTextChanged, which Android calls before afterTextChanged for the same edit, so it
     * holds the new text when the limit is checked.
     */
    private CharSequence temp;

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void iniData() {
        // initedit runs first because it assigns et_feedback, which the upload click reads.
        initedit();
        ininview();
    }

    @Override
    public String getActivityTitle() {
        return "意见反馈";

    }

    @Override
    public void inithead() {
        // The header shows a fixed title, and the image and QR-code views in the header are
        // hidden.
        TextView title = (TextView) findViewById(R.id.head_content);
        title.setText("意见反馈");
        ImageView head_image = (ImageView) findViewById(R.id.head_image);
        head_image.setVisibility(View.GONE);
        TextView tv_QR_Code_content = (TextView) findViewById(R.id.tv_QR_Code_content);
        tv_QR_Code_content.setVisibility(View.GONE);
        ImageView iv_qr_code = (ImageView) findViewById(R.id.iv_QR_Code);
        iv_qr_code.setVisibility(View.GONE);
    }

    private void ininview() {
        FrameLayout fl_feedback_upload = (FrameLayout) findViewById(R.id.fl_feedback_upload1);
        fl_feedback_upload.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // The text is read and trimmed at click time, not cached from the watcher.
                content = et_feedback.getText().toString().trim();
                NewsManager.addsuggest(content, new IHttpCallBack<BaseRes>() {
                    @Override
                    public void onSuccess(BaseRes baseRes) {
                        // A null body is reported as a connection failure with code -1. A positive
                        // status counts as accepted and closes the screen; any other status shows
                        // the server's status_msg.
                        if (baseRes == null) {
                            ToastUtils.showSingleToast("网络连接失败！错误代码：-1");
                        } else {
                            if (baseRes.getStatus() > 0) {
                                ToastAdd.createToastConfig(0).ToastShow(mContext, null, "您的意见已提交", 0);
                                FeedbackActivity.this.finish();
                            } else {
                                ToastUtils.showSingleToast(baseRes.getStatus_msg());
                                Log.i("getStatus_msg", baseRes.getStatus_msg());
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable ex) {

                        // Transport failures only show a toast, so the screen and its text stay
                        // for another try.
                        ToastUtils.showSingleToast("网络错误");
                    }
                });

            }
        });
    }
//编辑框

    private void initedit() {
        et_feedback = (EditText) findViewById(R.id.et_feedback);
        tv_feedback_length = (TextView) findViewById(R.id.tv_feedback_length);
        et_feedback.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            //只要编辑框内容有变化就会调用该方法，s为编辑框变化后的内容
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                temp = s;
            }

            //编辑框内容变化之后会调用该方法
            @Override
            public void afterTextChanged(Editable s) {
                //获取编辑框中的字数，并显示在TextView上
                int number = s.length();
                // After a trim this shows 2000, because the re-entered watcher call updates it
                // again.
                tv_feedback_length.setText(number + "");

                int selectionStart;     //光标开始位置
                int selectionEnd;       //光标结束位置

                selectionStart = et_feedback.getSelectionStart();
                selectionEnd = et_feedback.getSelectionEnd();

                //判断temp中保存的内容是否超过规定数量
                if (temp.length() > num) {//超过该数量

                    // Example: typing the 2001st character at the end gives selectionStart =
                    // selectionEnd = 2001, so delete(2000, 2001) drops that character and the
                    // cursor goes back to 2000.
                    s.delete(selectionStart - 1, selectionEnd);//从光标所在的位置删除一个字符
                    selectionStart--;//将光标停留在它原来的位置
                    // setText fires this watcher again; with the length now 2000 the check fails,
                    // so it does not loop.
                    et_feedback.setText(s);//重新给编辑框赋值
                    // Math.min keeps the cursor within the new text length.
                    et_feedback.setSelection(Math.min(selectionStart, et_feedback.length()));//重新给光标赋值
                }
            }
        });
    }
}
