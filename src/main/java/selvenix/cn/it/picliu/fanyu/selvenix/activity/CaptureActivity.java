/*
 * Screen with one text field and a confirm button; the input is not checked, so an empty field
 * returns an empty string.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseActivity;

/**
 * Stand-in for the code scanner (a camera device) of WriteActivity's scan: there is no camera decoder,
 * so the code text is typed in.
 * Confirming returns RESULT_OK with the text under "codedContent".
 */
public class CaptureActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_capture;
    }

    @Override
    public void iniData() {
        // final so the click listener can read the field when tapped.
        final EditText et_capture_content = (EditText) findViewById(R.id.et_capture_content);
        findViewById(R.id.btn_capture_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result carries whatever was typed, trimmed of nothing.
                setResult(RESULT_OK, new Intent().putExtra("codedContent", et_capture_content.getText().toString()));
                finish();
            }
        });
    }
}
