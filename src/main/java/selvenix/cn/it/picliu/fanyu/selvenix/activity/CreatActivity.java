/*
 * Form screen in four steps. onCreate finds the views and wires the era picker, the cover picker
 * and the submit button. iniData fills the form from the Intent in edit mode, and onActivityResult
 * stores the picked era id and cover string. submit validates the form and sends either editnovel
 * or createnovel with the same callback. The state these steps share is bookid, proid, typeid and
 * photo.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.BaseRes;
import selvenix.cn.it.picliu.fanyu.selvenix.http.IHttpCallBack;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.CreatManager;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.MainManager;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.ToastUtils;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.Utils;

/**
 * Creates a book (createnovel) or, when started with a "bookid", edits it (editnovel): title,
 * introduction, era/type (picked in EraTagActivity), cover (picked in PicSeclectActivity) and
 * whether it is finished. "proid" (a writing contest) is sent with a new book.
 */
public class CreatActivity extends BaseActivity {
    /**
     * Request codes for the two pickers; onActivityResult tells the answers apart by result code,
     * not by these.
     */
    private static final int REQUEST_ERA = 1;
    private static final int REQUEST_COVER = 2;
    /** Result codes EraTagActivity and PicSeclectActivity answer with. */
    private static final int ERA_RESULT_CODE = 1600;
    private static final int PIC_RESULT_CODE = 1500;

    private EditText et_creat_title;
    private EditText et_creat_desc;
    private TextView tv_creat_era;
    private ImageView iv_creat_cover;
    private CheckBox cb_creat_end;
    private int bookid;
    private int proid;
    /**
     * Era/type id; 0 means none is chosen, and submit refuses it.
     */
    private int typeid;
    /**
     * Cover string as returned by the picker or passed in; it stays empty until one is chosen and
     * is sent as is.
     */
    private String photo = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_creat;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // iniData and submit read these fields, so they must be set before either runs.
        et_creat_title = (EditText) findViewById(R.id.et_creat_title);
        et_creat_desc = (EditText) findViewById(R.id.et_creat_desc);
        tv_creat_era = (TextView) findViewById(R.id.tv_creat_era);
        iv_creat_cover = (ImageView) findViewById(R.id.iv_creat_cover);
        cb_creat_end = (CheckBox) findViewById(R.id.cb_creat_end);
        Button btn_creat_submit = (Button) findViewById(R.id.btn_creat_submit);

        tv_creat_era.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(mContext, EraTagActivity.class), REQUEST_ERA);
            }
        });
        iv_creat_cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(mContext, PicSeclectActivity.class), REQUEST_COVER);
            }
        });
        btn_creat_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    @Override
    public void iniData() {
        Intent intent = getIntent();
        proid = intent.getIntExtra("proid", 0);
        bookid = intent.getIntExtra("bookid", 0);
        // A bookid above 0 switches to edit mode and the form fields come from the extras; a
        // missing isEnd or worksType_id reads as 0.
        if (bookid > 0) {
            et_creat_title.setText(intent.getStringExtra("bookName"));
            et_creat_desc.setText(intent.getStringExtra("bookDesc"));
            cb_creat_end.setChecked(intent.getIntExtra("isEnd", 0) == 1);
            typeid = intent.getIntExtra("worksType_id", 0);
            // Keeps the layout's default era text when no type title is passed.
            if (!TextUtils.isEmpty(intent.getStringExtra("typeTitle"))) {
                tv_creat_era.setText(intent.getStringExtra("typeTitle"));
            }
            String bookPhoto = intent.getStringExtra("bookPhoto");
            // A null photo keeps the empty default and skips loading a cover.
            if (bookPhoto != null) {
                photo = bookPhoto;
                showCover();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker closed without a choice returns no data, and everything stays as it was.
        if (data == null) {
            return;
        }
        // The two answers are told apart by result code, 1600 for the era and 1500 for the cover;
        // any other code is ignored.
        if (resultCode == ERA_RESULT_CODE) {
            typeid = data.getIntExtra("id", 0);
            tv_creat_era.setText(data.getStringExtra("bigevent"));
        } else if (resultCode == PIC_RESULT_CODE) {
            photo = data.getStringExtra("photostr");
            showCover();
        }
    }

    private void showCover() {
        Glide.with(this).load(Utils.getImageUrl(photo)).into(iv_creat_cover);
    }

    private void submit() {
        String title = et_creat_title.getText().toString().trim();
        String desc = et_creat_desc.getText().toString().trim();
        // Only the title and the era are required; an empty description is sent as an empty
        // string.
        if (title.isEmpty()) {
            ToastUtils.showSingleToast("请输入书名");
            return;
        }
        if (typeid == 0) {
            ToastUtils.showSingleToast("请选择时代");
            return;
        }
        int isend = cb_creat_end.isChecked() ? 1 : 0;
        IHttpCallBack<BaseRes> callBack = new IHttpCallBack<BaseRes>() {
            @Override
            public void onSuccess(BaseRes res) {
                if (res == null) {
                    ToastUtils.showSingleToast("网络连接失败，错误代码-1");
                } else if (res.getStatus() > 0) {
                    ToastUtils.showSingleToast("提交成功");
                    finish();
                } else {
                    ToastUtils.showSingleToast(res.getStatus_msg());
                }
            }

            @Override
            public void onError(Throwable ex) {
                ToastUtils.showSingleToast("网络错误");
            }
        };
        // Edit mode sends bookid and no proid; a new book sends proid, which is 0 when none was
        // passed.
        if (bookid > 0) {
            CreatManager.editnovel(bookid, title, desc, photo, typeid, isend, callBack);
        } else {
            MainManager.createnovel(title, desc, photo, typeid, isend, proid, callBack);
        }
    }
}
