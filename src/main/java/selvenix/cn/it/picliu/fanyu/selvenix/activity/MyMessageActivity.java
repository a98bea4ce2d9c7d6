/*
 * Profile screen used both to complete a new registration and to view or edit an existing profile,
 * chosen by the "haveregister" extra. For an existing user, initHeader fetches the profile and
 * setdata copies it into the views. The avatar flows from PhotoPicker (request 233) through
 * onActivityResult to startcomimage, where Luban compresses it and records absolutePath. The
 * birthday comes from the date dialog into newdata, and sex comes from the spinner into sex. The
 * save button calls updatapic, which uploads a compressed avatar first if there is one, then
 * updatainfo sends all fields. On success updatainfo returns result code 2500 and finishes.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.example.liangmutian.mypicker.DatePickerDialog;
import com.example.liangmutian.mypicker.DateUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.adapter.MySexAdapter;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.BaseRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.IdentityRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.UploadRes;
import selvenix.cn.it.picliu.fanyu.selvenix.http.IHttpCallBack;
import selvenix.cn.it.picliu.fanyu.selvenix.inter.DialogLister;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.LoginManager;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.MainManager;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.Utils;
import selvenix.cn.it.picliu.fanyu.selvenix.view.ErrorDailog;

import me.iwf.photopicker.PhotoPicker;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 注册或我的资料
 */

public class MyMessageActivity extends BaseActivity implements View.OnClickListener {
    private TextView data;
    private ImageView change_head;
    private EditText input_nickname;
    private Spinner input_sex;
    private EditText input_underwriter;
    /**
     * Spinner positions index this array: position 0 maps to sex 1 and position 1 maps to sex 2 in
     * the item listener.
     */
    private String[] sexs = {"男", "女"};
    private Dialog dateDialog;
    /**
     * Birthday in yyyy-MM-dd form. It is set by setdata or the date dialog, and updatainfo refuses
     * to save while it is empty.
     */
    private String newdata;
    private ArrayList<String> photos;
    private String imaUrl;
    /**
     * 0 until the spinner reports a selection, then 1 or 2; this value is sent to updateuserinfo
     * as is.
     */
    private int sex;
    private File updatefile;
    /**
     * Path of the compressed avatar. A non-null value makes the next save upload it before
     * updating the profile.
     */
    private String absolutePath;
    /**
     * Required for saving. It is filled either from the fetched profile in setdata or from the
     * upload response in updatapic.
     */
    private String imageurl;                             //头像地址
    private String underwrite;                           //签名
    private String nickname;
    private static final int RESULT_CODE_MYMESSAGE = 2500;                //从MyMessage返回的结果码
    private boolean haveregister;
    private String userids;
    /**
     * Stays 0 when the "userid" extra is missing or not numeric.
     */
    private int userid;
    private IdentityRes.InfoBean info;
    private Uri imageUrl_usephone;
    private ErrorDailog errordialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mymessage);
        Intent intent = getIntent();
        haveregister = intent.getBooleanExtra("haveregister", false);          //是否已经注册过了
        String userids = intent.getStringExtra("userid");
        try {
            // Integer.parseInt also throws NumberFormatException for a null string, so a missing
            // extra lands in the catch as well.
            userid = Integer.parseInt(userids);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // initHeader may start the profile request whose callback fills views found by initdata. The
        // response has to arrive after initdata has run.
        initHeader();
        initdata();
    }

    //上传头像后保存资料
    private void updatapic() {
        // Without a newly compressed avatar the upload is skipped, and the save relies on the
        // imageurl already held.
        if (absolutePath != null) {
            ArrayList<File> files = new ArrayList<>();
            files.add(new File(absolutePath));
            LoginManager.uploadPic(files, new IHttpCallBack<UploadRes>() {
                @Override
                public void onSuccess(UploadRes uploadRes) {
                    if (uploadRes.getStatus() > 0) {
                        ArrayList<String> paths = uploadRes.getPaths();
                        // Only one file is uploaded, so the first returned path is the new avatar
                        // address. The profile update is sent only after this succeeds.
                        imageurl = paths.get(0);
                        updatainfo();
                    } else {
                        Toast.makeText(MyMessageActivity.this, uploadRes.getStatus_msg(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onError(Exception ex) {
                    Toast.makeText(MyMessageActivity.this, "111111", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            updatainfo();
        }
    }

    //保存资料
    private void updatainfo() {
        underwrite = input_underwriter.getText().toString().trim();
        nickname = input_nickname.getText().toString().trim();
        // Nickname, birthday and avatar address must all be non-empty, while the signature may be
        // empty. For example, a new user who never picks a birthday gets the "please complete"
        // toast, and no request is sent.
        if (!TextUtils.isEmpty(nickname) && !TextUtils.isEmpty(newdata) && !TextUtils.isEmpty(imageurl)) {
            Utils.showloading(this, "正在加载中.....", R.drawable.frame2);
            MainManager.updateuserinfo(nickname, sex, imageurl, newdata, underwrite, new IHttpCallBack<BaseRes>() {
                @Override
                public void onSuccess(BaseRes loginRes) {
                    int status = loginRes.getStatus();
                    if (status > 0) {
                        Toast.makeText(MyMessageActivity.this, "完成", Toast.LENGTH_SHORT).show();
                        // The starting activity receives 2500 as the result code; no data intent
                        // is attached.
                        setResult(RESULT_CODE_MYMESSAGE);
                        finish();
                    } else {
                        Toast.makeText(MyMessageActivity.this, loginRes.getStatus_msg().toString(), Toast.LENGTH_SHORT).show();
                    }
                    // The loading indicator is closed on both the success and the failure status.
                    Utils.closeloading();
                }

                @Override
                public void onError(Exception ex) {
                    Toast.makeText(MyMessageActivity.this, "网络异常，检查网络后重试", Toast.LENGTH_SHORT).show();
                    Utils.closeloading();
                }
            });
        } else {
            Toast.makeText(this, "请完善您的资料", Toast.LENGTH_SHORT).show();
        }
    }

    //标题头，已注册时加载资料
    private void initHeader() {
        LinearLayout back = (LinearLayout) findViewById(R.id.ll_my_message_head_back);
        back.setOnClickListener(this);
        TextView tv_mymessage_title = (TextView) findViewById(R.id.tv_mymessage_title);
        // A new registration makes no request, so every field starts empty and the user must
        // supply all required values.
        if (!haveregister) {
            tv_mymessage_title.setText("完善资料");
        } else {
            tv_mymessage_title.setText("个人资料");
            // Closed in setdata on success, else before the error dialog shows.
            Utils.showloading(this, "正在加载中.....", R.drawable.frame);
            // Drops any error dialog from an earlier failed attempt before the retry request
            // starts.
            closeerrorloading();
            LoginManager.getuserinfo(userid, new IHttpCallBack<IdentityRes>() {
                @Override
                public void onSuccess(IdentityRes identityRes) {
                    // Status above 0 counts as success here, as in the other response handlers in
                    // this class.
                    if (identityRes.getStatus() > 0) {
                        info = identityRes.getInfo();
                        setdata();
                    } else {
                        Utils.closeloading();
                        showerrorDialog();
                    }
                }

                @Override
                public void onError(Exception ex) {
                    Utils.closeloading();
                    showerrorDialog();
                }
            });
        }
    }

    //初始化数据
    private void initdata() {
        data = (TextView) findViewById(R.id.et_my_message_data_pick);
        data.setOnClickListener(this);
        change_head = (ImageView) findViewById(R.id.iv_my_message_change_head);
        change_head.setOnClickListener(this);
        input_nickname = (EditText) findViewById(R.id.et_input_mymessage_nickname);
        input_sex = (Spinner) findViewById(R.id.et_input_mymessage_sex);
        input_underwriter = (EditText) findViewById(R.id.et_input_mymessage_underwriter);
        // Reset before the listener is attached, so a fresh initdata call (for example from a
        // retry) starts again at 0.
        sex = 0;                                      //如果用户没有选中
        input_sex.setAdapter(new MySexAdapter(this, sexs));
        input_sex.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // position indexes sexs directly. This relies on MySexAdapter showing the entries
                // in the same order.
                String sexx = sexs[position];
                if (sexx.equals("男")) {
                    sex = 1;
                } else if (sexx.equals("女")) {
                    sex = 2;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        ImageView save = (ImageView) findViewById(R.id.iv_mymessage_save);
        save.setOnClickListener(this);
    }

    //赋值
    private void setdata() {
        //拿到出生日期赋值
        String birthday = info.getBirthday();
        data.setText(birthday);
        newdata = birthday;                     //如果用户在之前就保存出生日期，且不修改，则直接保存该日期
        //得到头像
        imageUrl_usephone = Utils.getImageUrl(info.getUserPhoto());
        //设置头像
        Utils.setRoundImage(change_head, imageUrl_usephone);
        // The string form of the Uri is stored so that saving without picking a new avatar
        // resubmits the existing address.
        imageurl = imageUrl_usephone + "";
        //拿到昵称
        input_nickname.setText(info.getNickName());
        //拿到签名
        input_underwriter.setText(info.getUnderWrite());
        //拿到性别
        int sex_int = info.getSex();
        // Any value other than 1, including 0, selects the second spinner entry.
        if (sex_int == 1) {
            input_sex.setSelection(0);
        } else {
            input_sex.setSelection(1);
        }
        // Closes the loading indicator opened in initHeader once all fields are filled.
        Utils.closeloading();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_my_message_head_back:                          //返回
                finish();
                break;
            case R.id.iv_my_message_change_head:                          //更改头像
                showDialog();
                break;
            case R.id.et_my_message_data_pick:
                // Opens the picker at the current birthday when one is known, otherwise at a fixed
                // default date.
                if (!TextUtils.isEmpty(newdata)) {
                    showDateDialog(DateUtil.getDateForString(newdata));
                } else {
                    showDateDialog(DateUtil.getDateForString("1990-01-01"));
                }
                break;
            case R.id.iv_mymessage_save:                       //保存
                updatapic();
                break;
            default:
                break;
        }
    }

    //选择头像图片
    private void showDialog() {
        // Request code 233 must match the check in onActivityResult, and only a single photo can
        // be chosen.
        PhotoPicker.builder()
                .setPhotoCount(1)
                .setShowCamera(true)
                .setShowGif(false)
                .setPreviewEnabled(false)
                .start(this, 233);
    }

    //选择日期
    private void showDateDialog(List<Integer> date) {
        DatePickerDialog.Builder builder = new DatePickerDialog.Builder(this);
        builder.setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int[] dates) {
                // The pattern ends in a space that trim() removes, so savetime is exactly
                // yyyy-MM-dd. The substrings 0–4, 5–7 and 8–10 then give the year, month and day.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd ");
                Date curDate = new Date(System.currentTimeMillis());//获取当前时间
                String savetime = formatter.format(curDate).trim();   //获取当前系统时间
                //今天的年月日
                int year = Integer.parseInt(savetime.substring(0, 4).trim());
                int month = Integer.parseInt(savetime.substring(5, 7).trim());
                int day = Integer.parseInt(savetime.substring(8, 10).trim());
                // The comparison works year, then month, then day, and any chosen date later than
                // today is replaced by today's date. For example, the current year with a month
                // one past today's month takes the second branch and saves today.
                if (dates[0] > year) {                                  //如果用户选择的时间比今天超过了，则默认是今天
                    newdata = savetime;
                } else if (dates[0] == year && dates[1] > month) {  //年相等，月超过，默认今天
                    newdata = savetime;
                } else if (dates[0] == year && dates[1] == month && dates[2] > day) {//日，超过，默认为今天
                    newdata = savetime;
                } else {
                    // Pads month and day to two digits, for example month 3 and day 7 give
                    // "-03-07", so newdata keeps the yyyy-MM-dd form expected by
                    // DateUtil.getDateForString.
                    newdata = dates[0] + "-" + (dates[1] > 9 ? dates[1] : "0" + dates[1]) + "-" + (dates[2] > 9 ? dates[2] : "0" + dates[2]);
                }
                data.setText(newdata);
            }

            @Override
            public void onCancel() {

            }
        }).setSelectYear(date.get(0) - 1).setSelectMonth(date.get(1) - 1).setSelectDay(date.get(2) - 1);

        // Today's year, month and day are given as the picker's upper bounds, alongside the
        // clamping done in onDateSelected.
        builder.setMaxYear(DateUtil.getYear());
        builder.setMaxMonth(DateUtil.getDateForString(DateUtil.getToday()).get(1));
        builder.setMaxDay(DateUtil.getDateForString(DateUtil.getToday()).get(2));
        dateDialog = builder.create();

        dateDialog.show();
    }

    //回调方法
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker, another request code or a missing intent leaves the avatar
        // unchanged.
        if (resultCode == RESULT_OK && requestCode == 233 && data != null) {                     //图片
            // The picker was limited to one photo, so startcomimage only reads the first entry.
            photos = data.getStringArrayListExtra("SELECTED_PHOTOS");    //获取选择照片的路径
            startcomimage();                                                            //开始压缩图片
        }
    }

    //开始压缩图片
    private void startcomimage() {
        imaUrl = photos.get(0);
        File file = new File(imaUrl);
        // Compression runs asynchronously, and its result arrives in onSuccess below. Saving
        // before that finishes still sees the previous absolutePath.
        Luban.get(this).load(file)                     //传人要压缩的图片
                .putGear(3)                                 //设定压缩档次
                .setFilename(file.getName())               //设定文件名称
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        updatefile = file;
                        // Setting this path is what makes the next save upload the new image. A
                        // compression error leaves the previous value untouched.
                        absolutePath = file.getAbsolutePath();
                        Utils.setRoundImage(change_head, absolutePath);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(MyMessageActivity.this, e.toString(), Toast.LENGTH_SHORT).show();
                    }
                }).launch();    //启动压缩
    }

    //关闭错误提示框
    private void closeerrorloading() {
        // Safe to call when no dialog exists. Nulling the field makes showerrorDialog build a
        // fresh dialog next time.
        if (errordialog != null) {
            errordialog.dismiss();
            errordialog = null;
        }
    }

    //展现错误提示框
    private void showerrorDialog() {
        DialogLister dialogLister = new DialogLister() {
            @Override
            public void save() {
                // Retry repeats onCreate's order, initdata then initHeader, so the views are bound
                // again before the new fetch can call setdata.
                initdata();
                initHeader();
            }

            @Override
            public void send() {

            }
        };
        // The existing dialog is reused while it is still held. closeerrorloading clears it, so a
        // later failure creates a new one.
        if (errordialog == null) {
            errordialog = ErrorDailog.createDialog(this, dialogLister);
            errordialog.setOnRetryClickListner();
        }
        errordialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the loading indicator and the error dialog so that neither stays open for a
        // finished activity.
        Utils.closeloading();
        closeerrorloading();
    }
}
