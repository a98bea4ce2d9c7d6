/*
 * Lets the author edit a note of at most 200 characters, prefilled from the "authorDesc" intent
 * extra, with a live character count. Tapping the finish view returns the trimmed text in the
 * "authorsay" extra under result code 700 and closes the screen. The back view closes without
 * setting a result.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseActivity;

public class WriteTalkActivity extends BaseActivity {
    /**
     * Maximum number of characters the edit box keeps.
     */
    private int num = 200;
    private TextView tv_writetalk_length;
    private EditText et_writetalk;
    /**
     * Latest text seen by onTextChanged; afterTextChanged compares its length to num.
     */
    private CharSequence temp;
    private String authorDesc;
    private TextView tv_writer_finsh;
    private String trim;
    private String authorsay;
    /**
     * Result code the caller must check before reading the "authorsay" extra.
     */
    private int WRITER_TALK_RESULTCODE = 700;

    @Override
    public int getLayoutId() {
        return R.layout.activity_writetalk;
    }

    @Override
    public void iniData() {
        initData();
    }

    @Override
    public String getActivityTitle() {
        return "作者有话说";
    }

    @Override
    public void inithead() {

    }

    private void initData() {
        // The intent extra must be read first, because initEdit uses authorDesc to prefill the
        // box.
        getintentdata();
        initEdit();

        initPost();


        // 头部返回键的监听
        LinearLayout lin_comment_head_back = (LinearLayout) findViewById(R.id.lin_comment_head_back);
        lin_comment_head_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initPost() {
        tv_writer_finsh = (TextView) findViewById(R.id.tv_writer_finsh);
        tv_writer_finsh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leading and trailing spaces are stripped, so an empty box returns an empty
                // string.
                authorsay = et_writetalk.getText().toString().trim();
                Intent intent = new Intent(WriteTalkActivity.this, WriteActivity.class);
                intent.putExtra("authorsay", authorsay);
                setResult(WRITER_TALK_RESULTCODE, intent);
                finish();
            }
        });
    }

    private void initEdit() {
        et_writetalk = (EditText) findViewById(R.id.et_writetalk);
        tv_writetalk_length = (TextView) findViewById(R.id.tv_writetalk_length);
        et_writetalk.setFocusable(true);
        et_writetalk.setFocusableInTouchMode(true);

        try {
            // A missing or empty extra leaves the box blank.
            if (authorDesc != null && !authorDesc.equals("")) {
                et_writetalk.setText(authorDesc);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        et_writetalk.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                temp = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                int number = s.length();
                tv_writetalk_length.setText(number + "");
                int selectionStart = et_writetalk.getSelectionStart();
                int selectionEnd = et_writetalk.getSelectionEnd();
                // When the text goes over num, the character just before the cursor is cut. For
                // example, typing a 201st character at the end puts the cursor at 201, so
                // delete(200, 201) removes it and the cursor returns to 200. setText fires this
                // watcher again, which resets the counter to the shortened length.
                if (temp.length() > num) {
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionStart - 1;
                    et_writetalk.setText(s);
                    et_writetalk.setSelection(Math.min(tempSelection, et_writetalk.length()));
                }
            }
        });
    }

    public void getintentdata() {
        authorDesc = getIntent().getStringExtra("authorDesc");
    }
}
