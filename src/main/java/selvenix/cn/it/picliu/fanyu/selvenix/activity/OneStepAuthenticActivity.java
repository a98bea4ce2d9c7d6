/*
 * Shows an authentication explanation screen whose upload area opens AuthenticActivity for a
 * result. iniData wires the click, and inithead hides the header image and both QR-code views.
 * onActivityResult closes this screen when that activity returns result code 2000 for request
 * 1500.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.activity;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseActivity;

public class OneStepAuthenticActivity extends BaseActivity {


    @Override
    public int getLayoutId() {
        return R.layout.activity_onestep_authenticactivity;
    }

    @Override
    public void iniData() {

        initintent();

    }

    private void initintent() {
        FrameLayout fl_feedback_upload = (FrameLayout) findViewById(R.id.fl_feedback_upload);
        fl_feedback_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OneStepAuthenticActivity.this,AuthenticActivity.class);
                // Request code 1500 is the value onActivityResult checks for.
                startActivityForResult(intent,1500);
            }
        });
    }

    @Override
    public String getActivityTitle() {
        return "认证说明";
    }

    @Override
    public void inithead() {
        ImageView  head_image= (ImageView) findViewById(R.id.head_image);
        head_image.setVisibility(View.GONE);
        TextView  tv_QR_Code_content= (TextView) findViewById(R.id.tv_QR_Code_content);
        tv_QR_Code_content.setVisibility(View.GONE);
        ImageView   iv_qr_code= (ImageView) findViewById(R.id.iv_QR_Code);
        iv_qr_code.setVisibility(View.GONE);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match; any other request or result code leaves this screen open.
        if(requestCode==1500&&resultCode==2000){
            finish();
        }
    }
}
