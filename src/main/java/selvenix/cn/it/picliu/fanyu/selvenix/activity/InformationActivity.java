/*
 * Screen for editing the signed-in user's profile: it loads the user's info for the "userid"
 * intent extra, fills the birthday, avatar, nickname, signature and sex fields, and on save sends
 * them back to the server. A new avatar goes through three steps: the permission helper, then the
 * photo picker, then compression into absolutePath. On save, a non-null absolutePath means the
 * avatar is uploaded first, and the profile update runs once the upload completes. Otherwise the
 * update runs at once. Shared fields carry the chosen values between these callbacks: imageurl for
 * the avatar, newdata for the birthday and sex for the numeric sex code.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.alibaba.sdk.android.media.upload.UploadListener;
import com.alibaba.sdk.android.media.upload.UploadTask;
import com.alibaba.sdk.android.media.utils.FailReason;
import com.crm.rhutils.permission.PermissionSuccessCallBack;
import com.crm.rhutils.permission.RhPermissionHelper;
import com.example.liangmutian.mypicker.DatePickerDialog;
import com.example.liangmutian.mypicker.DateUtil;
import com.lzy.okgo.cache.CacheMode;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import selvenix.cn.it.picliu.fanyu.selvenix.MyApplication;
import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.adapter.MySexAdapter;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.BaseRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.UserInfoRes;
import selvenix.cn.it.picliu.fanyu.selvenix.constant.Constant;
import selvenix.cn.it.picliu.fanyu.selvenix.http.IHttpCallBack;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.MainManager;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.MyManager;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.ToastUtils;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.Utils;

import me.iwf.photopicker.PhotoPicker;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class InformationActivity extends BaseActivity {
    private ImageView iv_information_headimage;
    private Spinner et_input_mymessage_sex;
    private EditText data, et_information_input_nickname, et_information_input_underwrite;
    private RelativeLayout popupwindow;

    /**
     * Profile returned by the load request; setdata reads every initial field value from it.
     */
    private UserInfoRes.InfoBean infoBean;
    /**
     * Path of the photo picked in the gallery, before compression.
     */
    private String imaUrl;
    /**
     * Avatar URL sent with the update: the loaded URI's string form, replaced by the upload result
     * when a new avatar is uploaded.
     */
    private String imageurl;
    /**
     * Path of the compressed new avatar; non-null means an upload is still pending on save.
     */
    private String absolutePath;

    private String input_nickname, wrongful_msg, newdata, input_underwrite;
    /**
     * 1 or 2, kept in step with the spinner position by the listener in initSexSelect.
     */
    private int sex;
    private List<String> pop;
    /**
     * Spinner labels; position 0 maps to sex code 1 and position 1 to code 2.
     */
    private String[] sexs = {"男", "女"};

    /**
     * Result code handed to the caller when the update succeeds, just before finishing.
     */
    private static final int RESULT_CODE_MYMESSAGE = 2500;
    private Dialog dateDialog;
    private Boolean iscache = false;
    //获取的照片路径集合
    private ArrayList<String> photos;
    private static final String TAG = "InformationActivity";
    private File updatefile;
    private UploadListener uploadListener;
    private String token = "YOUR_UPLOAD_TOKEN";

    private static final int RC_CAMRA_PERM = 126;
    /**
     * Permissions requested together before the photo picker opens, since it may use the camera
     * and reads and writes image files.
     */
    private static final String[] CAMRA_CALL_PERM = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    public int getLayoutId() {
        return R.layout.activity_information;
    }

    @Override
    public void iniData() throws Exception {
        // Views are bound before the listeners below attach to them; the birthday field is bound
        // later, in initTimeSelect.
        initlayout();
        updata();
        initTimeSelect();
        initSexSelect();
        initBack();
        initHeadImageSelect();
        initsave();
    }


    @Override
    public String getActivityTitle() {
        return null;
    }

    @Override
    public void inithead() {

    }

    private void updata() throws Exception {
        // A missing extra falls back to user id 0.
        int userids = getIntent().getIntExtra("userid", 0);
        Log.i("userids", userids + "");
        // Asks for the cached copy first and then the network request, so saved data can appear
        // before the server answers.
        MyManager.getuserinfo(!iscache, CacheMode.FIRST_CACHE_THEN_REQUEST, userids, new IHttpCallBack<UserInfoRes>() {
            @Override
            public void onSuccess(final UserInfoRes identityRes) {
                if (identityRes != null) {
                    // A status of zero or less counts as a server-side failure, and the fields are
                    // left as they are.
                    if (identityRes.getStatus() > 0) {
                        infoBean = identityRes.getInfo();
                        if (infoBean != null) {
                            setdata();
                        }
                    } else {
                        ToastUtils.showSingleToast("网络错误");
                    }
                } else {
                    ToastUtils.showSingleToast("网络连接失败！错误代码：-1");
                }
            }

            @Override
            public void onError(Throwable ex) {
                ToastUtils.showSingleToast("网络错误");
            }
        });
    }

    private void setdata() {
        String birthday = infoBean.getBirthday();
        data.setText(birthday);
        // Seeds newdata so that a save without touching the date picker resends the stored
        // birthday, and the picker opens on it.
        newdata = birthday;
        Uri imageUrl_usephone = Utils.getImageUrl(infoBean.getUserPhoto());
        Utils.setRoundImage(iv_information_headimage, imageUrl_usephone);
        // Kept as a string so that an unchanged avatar is sent back as the same URL.
        imageurl = imageUrl_usephone + "";
        et_information_input_nickname.setText(infoBean.getNickName());
        et_information_input_underwrite.setText(infoBean.getUnderWrite());
        int sex_int = infoBean.getSex();
        // Code 1 selects position 0; any other value, including an unset one, selects position 1,
        // which also triggers the spinner listener that updates sex.
        if (sex_int == 1) {
            et_input_mymessage_sex.setSelection(0);
        } else {
            et_input_mymessage_sex.setSelection(1);
        }
    }

    private void initlayout() {
        et_information_input_nickname = (EditText) findViewById(R.id.et_information_input_nickname);
        et_information_input_underwrite = (EditText) findViewById(R.id.et_information_input_underwrite);
        iv_information_headimage = (ImageView) findViewById(R.id.iv_information_headimage);
        et_input_mymessage_sex = (Spinner) findViewById(R.id.et_input_mymessage_sex);
    }

    private void initsave() {
        FrameLayout fl_feedback_upload_information = (FrameLayout) findViewById(R.id.fl_feedback_upload_information);
        fl_feedback_upload_information.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A compressed avatar is waiting, so it is uploaded first and the profile update
                // is sent from the upload callback.
                if (absolutePath != null) {
                    ArrayList<File> files = new ArrayList<>();
                    File up = new File(absolutePath);
                    files.add(up);
                    upload();
                } else {
                    updataInfo();
                }

            }
        });
    }

    private void upload() {
        File file = new File(absolutePath);
        uploadListener = new UploadListener() {
            @Override
            public void onUploading(UploadTask task) {
            }

            @Override
            public void onUploadFailed(UploadTask task, FailReason failReason) {
                ToastUtils.showSingleToast("头像上传失败");
            }

            @Override
            public void onUploadComplete(UploadTask task) {
                // The uploaded file's public URL replaces the old avatar URL before the update
                // request is built.
                UploadTask.Result res = task.getResult();

                imageurl = res.url;
                updataInfo();
                // Cleared only after success, so a later save does not upload the same file twice;
                // after a failed upload the path stays set and the next save tries the upload
                // again.
                absolutePath = null;
            }

            @Override
            public void onUploadCancelled(UploadTask task) {
            }
        };

        //调用上传方法
        MyApplication.wantuService.upload(file, uploadListener, Constant.ALIBABA_UPLOAD_TOKEN);
    }

    private void updataInfo() {
        // Both texts are trimmed, so a nickname made only of spaces counts as empty.
        input_nickname = et_information_input_nickname.getText().toString().trim();
        input_underwrite = et_information_input_underwrite.getText().toString().trim();
        // The nickname is required; when it is empty no request is sent and only a toast is shown.
        if (input_nickname != null && !input_nickname.equals("")) {
            Log.i("updateuserinfo", "input_nickname=" + input_nickname + "sex=" + sex + "  imageurl=" + imageurl + "  newdata=" + newdata + "  input_underwrite=" + input_underwrite);
            MainManager.updateuserinfo(input_nickname, sex, imageurl, newdata, input_underwrite, new IHttpCallBack<BaseRes>() {
                @Override
                public void onSuccess(BaseRes baseRes) {
                    if (baseRes != null) {
                        // On success the caller receives RESULT_CODE_MYMESSAGE and the screen
                        // closes; otherwise the server's status message is shown.
                        if (baseRes.getStatus() > 0) {
                            Toast.makeText(mContext, "完成", Toast.LENGTH_SHORT).show();
                            setResult(RESULT_CODE_MYMESSAGE);
                            finish();
                        } else {
                            ToastUtils.showSingleToast(baseRes.getStatus_msg());
                        }
                    } else {
                        ToastUtils.showSingleToast("网络连接失败！错误代码：-1");
                    }
                }

                @Override
                public void onError(Throwable ex) {
                    ToastUtils.showSingleToast("网络错误");
                }
            });
        } else {
            wrongful_msg = "请您补充昵称";
            ToastUtils.showSingleToast(wrongful_msg);
        }
    }

    /**
     * 头像选择
     */

    private void initHeadImageSelect() {
        // Tapping the avatar first asks for the camera and storage permissions with request code
        // 2000, and the picker opens only in the success callback.
        iv_information_headimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new RhPermissionHelper(InformationActivity.this, 2000, new PermissionSuccessCallBack() {
                    /**
                     * @param requestCode 权限回调码
                     */
                    @Override
                    public void success(int requestCode) {
                        showDialog();
                    }
                }, CAMRA_CALL_PERM);
            }
        });
    }

    private void showDialog() {
        try {
            // Allows exactly one photo, offers a camera tile, hides GIFs and skips preview; the
            // selection comes back through onActivityResult under PhotoPicker.REQUEST_CODE.
            PhotoPicker.builder()
                    .setPhotoCount(1)
                    .setShowCamera(true)
                    .setShowGif(false)
                    .setPreviewEnabled(false)
                    .start(this, PhotoPicker.REQUEST_CODE);
        } catch (Exception e) {
            // Any failure while launching the picker is only printed, so the user stays on the
            // form.
            e.printStackTrace();
        }
    }
    /**
     * 返回
     */

    private void initBack() {
        LinearLayout lin_information_back = (LinearLayout) findViewById(R.id.lin_information_back);
        lin_information_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without setting a result, so unsaved edits are discarded.
                InformationActivity.this.finish();
            }
        });
    }

    /**
     * 性别选择
     */
    private void initSexSelect() {
        // Default code until the spinner reports a selection or setdata moves it.
        sex = 1;
        et_input_mymessage_sex.setAdapter(new MySexAdapter(mContext, sexs));
        et_input_mymessage_sex.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // The label at the selected position decides the code, so the order of sexs must
                // match the codes used in setdata.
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
    }

    /**
     * 日期选择
     */
    private void initTimeSelect() {
        data = (EditText) this.findViewById(R.id.et_my_message_data_pick);
        data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on the current birthday if there is one; otherwise it opens on
                // a fixed default date.
                if (newdata != null && !newdata.equals("")) {
                    showDateDialog(DateUtil.getDateForString(newdata));
                } else {
                    showDateDialog(DateUtil.getDateForString("1990-01-01"));
                }
            }
        });
    }

    private void showDateDialog(List<Integer> date) {
        DatePickerDialog.Builder builder = new DatePickerDialog.Builder(this);
        builder.setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int[] dates) {
                // Today's date is formatted and split by fixed offsets (year at 0-4, month at 5-7,
                // day at 8-10) to compare it with the picked date.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd ");
                Date curDate = new Date(System.currentTimeMillis());//获取当前时间
                String savetime = formatter.format(curDate).trim();
                int year = Integer.parseInt(savetime.substring(0, 4).trim());
                int mount = Integer.parseInt(savetime.substring(5, 7).trim());
                int day = Integer.parseInt(savetime.substring(8, 10).trim());
                // A picked date later than today is replaced by today's date, compared first by
                // year, then by month within the same year, then by day within the same month.
                if (dates[0] > year) {
                    newdata = savetime;
                } else if (dates[0] == year && dates[1] > mount) {
                    newdata = savetime;
                } else if (dates[0] == year && dates[1] == mount && dates[2] > day) {
                    newdata = savetime;
                } else {
                    // Single-digit month and day are zero-padded, so month 3 and day 7 give
                    // "-03-07", while 12 stays "12", matching the yyyy-MM-dd form of the stored
                    // birthday.
                    newdata = dates[0] + "-" + (dates[1] > 9 ? dates[1] : ("0" + dates[1])) + "-" + (dates[2] > 9 ? dates[2] : ("0" + dates[2]));
                }
                // Shows the chosen date in the field; newdata is what gets saved.
                data.setText(newdata);
            }

            @Override
            public void onCancel() {
            }
        })
                .setSelectYear(date.get(0) - 1)
                .setSelectMonth(date.get(1) - 1)
                .setSelectDay(date.get(2) - 1);

        // Limits the picker to today as its latest selectable year, month and day.
        builder.setMaxYear(DateUtil.getYear());
        builder.setMaxMonth(DateUtil.getDateForString(DateUtil.getToday()).get(1));
        builder.setMaxDay(DateUtil.getDateForString(DateUtil.getToday()).get(2));

        // Kept in a field so the dialog object outlives this method.
        dateDialog = builder.create();
        dateDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful pick for the photo picker's request code with result data starts
        // compression; other results are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == PhotoPicker.REQUEST_CODE) {
                if (data != null) {
                    photos =
                            data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                    startcomimage();
                }
            }
        }
    }

    private void startcomimage() {
        // Only the first path is used, since the picker was limited to one photo.
        imaUrl = photos.get(0);
        File file = new File(imaUrl);
        // Compresses the picked image at the library's third level, keeping the original file
        // name.
        Luban.get(mContext).load(file)
                .putGear(Luban.THIRD_GEAR)
                .setFilename(file.getName())
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // The compressed file becomes the pending avatar and is shown as a round
                        // preview; nothing is uploaded until save.
                        updatefile = file;
                        absolutePath = file.getAbsolutePath();
                        Utils.setRoundImage(iv_information_headimage, absolutePath);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a compression error the message is shown and absolutePath keeps its
                        // previous value, so no new avatar is queued.
                        ToastUtils.showSingleToast(e.toString());
                    }
                }).launch();
    }
}
