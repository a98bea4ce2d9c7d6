/*
 * Edits a draft work whose title, body, labels and ids arrive as Intent extras, which getdata puts
 * into the form. The header's icon opens a HintDialog that offers save or send, and the back area
 * asks whether to save to the drafts box. Both routes call CreatWorksManager.editwork with the
 * same id, timeid and current text; they differ only in the fifth argument (1 for save, 2 for
 * send) and in which status counts as success. A Utils loading dialog covers each request and is
 * closed after both success and error, and the screen finishes only on a successful reply.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.BaseRes;
import selvenix.cn.it.picliu.fanyu.selvenix.http.IHttpCallBack;
import selvenix.cn.it.picliu.fanyu.selvenix.inter.DialogLister;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.CreatWorksManager;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.Utils;
import selvenix.cn.it.picliu.fanyu.selvenix.view.HintDialog;

public class EditeActivity extends BaseActivity {
    private EditText et_input_edite_title;
    private EditText et_input_edite_content;
    /**
     * From the "timeid" extra, 0 if absent; sent unchanged with every editwork call.
     */
    private int timeid;
    /**
     * Draft id from the "id" extra, 0 if absent; tells editwork which work to update.
     */
    private int id;
    private TextView tv_edite_era;
    private TextView tv_edite_time;
    private Object data;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        initHeader();
        // Must run in onCreate, because the save and send handlers from initHeader read the EditText
        // fields found here.
        getdata();
    }

    /**
     * The click handlers set here read the EditText fields that getdata finds; they can only fire
     * after onCreate returns, so those fields are set by then.
     */
    private void initHeader() {
        LinearLayout main_header_user = (LinearLayout) findViewById(R.id.main_header_user);
        main_header_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog alert_edite = new AlertDialog.Builder(EditeActivity.this).create();
                alert_edite.setTitle("提示");
                alert_edite.setMessage("是否保存到草稿箱");
                // "No" closes the screen without saving. "Yes" saves through toupdata, which
                // closes only after a successful save and otherwise stays open with a toast.
                alert_edite.setButton(AlertDialog.BUTTON_NEGATIVE, "不", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
                alert_edite.setButton(AlertDialog.BUTTON_POSITIVE, "是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        toupdata();
                    }
                });
                alert_edite.show();
            }
        });
        TextView tv_main_header_title = (TextView) findViewById(R.id.tv_main_header_title);
        tv_main_header_title.setText("草稿箱编辑");
        // The header's news icon is reused as the submit button, with the put drawable.
        ImageView save = (ImageView) findViewById(R.id.main_header_news);
        save.setImageResource(R.drawable.put);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showdialog();
            }
        });
    }

    private void showdialog() {
        DialogLister dialogLister = new DialogLister() {
            @Override
            public void save() {
                toupdata();
            }

            @Override
            public void send() {
                final String title = et_input_edite_title.getText().toString();
                final String content = et_input_edite_content.getText().toString();
                // TextUtils.isEmpty is true for null or zero length, so text made only of spaces
                // still passes and is sent.
                if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(content)) {
                    Utils.showloading(EditeActivity.this, "正在发送中.....", R.drawable.frame2);
                    CreatWorksManager.editwork(id, title, content, timeid, 2, new IHttpCallBack<BaseRes>() {
                        @Override
                        public void onSuccess(BaseRes res) {
                            // Sending needs a status of exactly 1, while saving in toupdata
                            // accepts any positive status.
                            if (res.getStatus() == 1) {
                                Toast.makeText(EditeActivity.this, "发布成功", Toast.LENGTH_SHORT).show();
                                EditeActivity.this.finish();
                            } else {
                                Toast.makeText(EditeActivity.this, res.getStatus_msg(), Toast.LENGTH_SHORT).show();
                            }
                            // finish() only schedules the close, so the loading dialog is still
                            // dismissed here after a successful send.
                            Utils.closeloading();
                        }

                        @Override
                        public void onError(Exception ex) {
                            Toast.makeText(EditeActivity.this, "网络错误，请稍后重试", Toast.LENGTH_SHORT).show();
                            Utils.closeloading();
                        }
                    });
                } else {
                    Toast.makeText(EditeActivity.this, "请填写合法的内容", Toast.LENGTH_SHORT).show();
                }
            }
        };
        HintDialog.Builder builder = new HintDialog.Builder(this, dialogLister);
        builder.create().show();
    }

    private void toupdata() {
        final String title = et_input_edite_title.getText().toString();
        final String content = et_input_edite_content.getText().toString();
        // Uses the same empty check as send; the request is never made unless both title and body
        // have at least one character.
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(content)) {
            Utils.showloading(EditeActivity.this, "正在保存中.....", R.drawable.frame2);
            CreatWorksManager.editwork(id, title, content, timeid, 1, new IHttpCallBack<BaseRes>() {
                @Override
                public void onSuccess(BaseRes res) {
                    // Any positive status counts as saved, so a status of 2 succeeds here but
                    // would be shown as an error when sending.
                    if (res.getStatus() > 0) {
                        Toast.makeText(EditeActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                        EditeActivity.this.finish();
                    } else {
                        Toast.makeText(EditeActivity.this, res.getStatus_msg(), Toast.LENGTH_SHORT).show();
                    }
                    Utils.closeloading();
                }

                @Override
                public void onError(Exception ex) {
                    Toast.makeText(EditeActivity.this, "网络错误，请稍后再试", Toast.LENGTH_SHORT).show();
                    Utils.closeloading();
                }
            });
        } else {
            Toast.makeText(this, "请填写合法的内容", Toast.LENGTH_SHORT).show();
        }
    }

    public void getdata() {
        Intent intent = getIntent();
        String typeTitle = intent.getStringExtra("typeTitle");
        String worksName = intent.getStringExtra("worksName");
        String worksDesc = intent.getStringExtra("worksDesc");
        String worksTypeTitle = intent.getStringExtra("worksTypeTitle");
        // Missing extras default to 0 for both ids, and the form still opens.
        timeid = intent.getIntExtra("timeid", 0);
        id = intent.getIntExtra("id", 0);
        tv_edite_era = (TextView) findViewById(R.id.tv_edite_era);
        // The two labels are shown for display only; editwork never sends typeTitle or
        // worksTypeTitle back.
        tv_edite_era.setText(typeTitle);
        tv_edite_time = (TextView) findViewById(R.id.tv_edite_time);
        tv_edite_time.setText(worksTypeTitle);
        //找到标题控件并设置相应的内容
        et_input_edite_title = (EditText) findViewById(R.id.et_input_edite_title);
        et_input_edite_title.setText(worksName);
        //找到正文控件并设置相应的内容
        et_input_edite_content = (EditText) findViewById(R.id.et_input_edite_content);
        et_input_edite_content.setText(worksDesc);
    }
}
