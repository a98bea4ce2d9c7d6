/*
 * Shows the user's own invitation code, lets a user who has not yet bound a code enter and submit
 * one, and shares a picture of the code. On start, iniData requests the invite info and fills the
 * code, rules and image URL fields from it. It then shows or hides the input area depending on
 * whether a code is already bound. When the server has no share image, it paints one, writes it to
 * external storage, uploads it and reports the resulting URL back. Clicks go through onClick,
 * which leaves, shows the rules popup, submits the typed code or opens sharing, and a layout
 * listener on the root hides the bottom bar while the soft keyboard takes up the screen.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.sdk.android.media.upload.UploadListener;
import com.alibaba.sdk.android.media.upload.UploadTask;
import com.alibaba.sdk.android.media.utils.FailReason;
import com.bumptech.glide.Glide;
import com.lzy.okgo.cache.CacheMode;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import selvenix.cn.it.picliu.fanyu.selvenix.MyApplication;
import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.BaseRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.InviteFriendInitRes;
import selvenix.cn.it.picliu.fanyu.selvenix.constant.Constant;
import selvenix.cn.it.picliu.fanyu.selvenix.http.IHttpCallBack;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.LoginManager;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.MyManager;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.LogUtils;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.SPUtils;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.ScreenUtils;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.ToastUtils;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.Utils;
import selvenix.cn.it.picliu.fanyu.selvenix.view.BasePopupWindow;

public class InviteFriendActivity extends BaseActivity implements View.OnClickListener, View.OnLayoutChangeListener {

    /**
     * Base picture for the share image, decoded from a resource on the first drawBitmap call and
     * reused afterwards.
     */
    private Bitmap photo;
    @Bind(R.id.edit_input_invitcode)
    EditText edit_input_invitcode;
    @Bind(R.id.iv_update_send_invit)
    ImageView iv_update_send_invit;
    @Bind(R.id.iv_invitation)
    ImageView iv_invitation;
    @Bind(R.id.tv_myinvita_code)
    TextView tv_myinvita_code;
    /**
     * 返回
     */
    @Bind(R.id.iv_invite_back)
    ImageView iv_invite_back;
    /**
     * 说明
     */
    @Bind(R.id.iv_invite_info)
    ImageView iv_invite_info;

    /**
     * 主页布局
     */
    @Bind(R.id.rel_invita_rootlayout)
    RelativeLayout rel_invita_rootlayout;
    @Bind(R.id.lin_input_bg)
    LinearLayout lin_input_bg;
    @Bind(R.id.iv_icon_over)
    ImageView iv_icon_over;
    @Bind(R.id.lin_friend_bottem)
    LinearLayout lin_friend_bottem;
    @Bind(R.id.rel_invitation)
    RelativeLayout rel_invitation;
    /*弹出框*/
    private BasePopupWindow basePopupWindow;
    /*主页布局*/
    private RelativeLayout popupwindow;
    /**
     * A third of the display height, set in initlayout. A change in the root's bottom edge larger
     * than this is taken as the keyboard opening or closing.
     */
    private int keyHeight;
    private Bitmap bg_invitation;//邀请码背景图片
    private String invitationCode;//邀请码
    private String regInvitationCode;//已绑定的邀请码
    /**
     * Read from shared preferences in initdata, 0 when none is stored, and sent together with the
     * typed code on submit.
     */
    private int userid;
    private InputMethodManager mInputMethodManager;
    private Canvas mCanvas;
    private Bitmap mBitmap;
    private Paint mTextPaint = new Paint();
    private Paint mTextPaint_top = new Paint();//邀请码上方的“使用我的邀请码”描述
    private Paint mPicturePaint = new Paint();
    @Bind(R.id.iv_bg)
    ImageView ivBg;
    private Boolean isdestroyed = false;//加载全局显示  如果页面消失的时候 实现这个字段 防止出错
    /**
     * Rules text from the server; while empty, the popup falls back to the string resource.
     */
    private String inviteRules = "";
    /**
     * Starts empty and is set either from the server response or by onUploadComplete. Its value
     * decides whether a share uses a URL or the local file.
     */
    private String invitationCodeImgUrl = "";//分享图片Url
    private String inviteBgPic = "";// 背景图片

    @Override
    public int getLayoutId() {
        return R.layout.invite_friend_activity;
    }

    @Override
    public void inithead() {

    }

    @Override
    public void setStatusBarFontColor() {

    }

    /**
     * Starts the invite-info request first, then wires the click, text and layout listeners; both
     * steps use the view fields, so these must already be bound.
     */
    @Override
    public void iniData() throws Exception {
        initdata();
        initlayout();
    }

    /**
     * 加载请求数据邀请码
     */
    private void initdata() throws IOException {
        // The loading indicator is closed by the request callbacks below.
        Utils.showloading(mContext, "加载中....", R.drawable.frame2, isdestroyed);
        userid = (int) SPUtils.get(mContext, "userid", 0);
        // NO_CACHE asks for a fresh response on every call. Fields such as invitationCode stay
        // null or empty until this callback succeeds.
        MyManager.getInviteInfo(false, CacheMode.NO_CACHE, new IHttpCallBack<InviteFriendInitRes>() {
            @Override
            public void onSuccess(InviteFriendInitRes inviteFriendInitRes) throws Exception {
                // A null response is reported as error -1, a status above 0 counts as success, and
                // anything else is shown as a network error.
                if (inviteFriendInitRes == null) {
                    ToastUtils.showSingleToast("网络连接失败！错误代码：-1");
                } else if (inviteFriendInitRes.getStatus() > 0) {
                    //获取邀请码成功 然后用来显示到页面
                    InviteFriendInitRes.InfoBean infoBean = inviteFriendInitRes.getInfo();
                    if (infoBean == null) {
                        return;
                    }
                    invitationCode = infoBean.getInvitationCode();
                    regInvitationCode = infoBean.getRegInvitationCode();
                    inviteRules = infoBean.getInvitationRules();
                    invitationCodeImgUrl = infoBean.getInvitationCodeImgUrl();
                    inviteBgPic = infoBean.getInvitationPic();
                    // The background loads only when the server supplies one, and the loading
                    // drawable shows both while it loads and on failure.
                    if (!TextUtils.isEmpty(inviteBgPic)) {
                        Glide.with(InviteFriendActivity.this).
                                load(inviteBgPic).placeholder(R.drawable.loading_w).error(R.drawable.loading_w).into(ivBg);
                    }
                    //设置 邀请码绑定为 是否是首次注册
                    setInputStyle();
                    //没有分享图片时 生成并上传
                    if (TextUtils.isEmpty(invitationCodeImgUrl)) {
                        // drawBitmap paints invitationCode into the picture, so it has to run
                        // after that field is set above.
                        drawBitmap();
                    }
                    tv_myinvita_code.setText(invitationCode);
                } else {
                    ToastUtils.showSingleToast("网络错误");
                }
                Utils.closeloading();
            }

            @Override
            public void onError(Throwable ex) {
                ToastUtils.showSingleToast("网络错误");
                Utils.closeloading();
            }
        });


    }

    /**
     * 根据注册的注册的邀请码 返回来判断是不是已经绑定  输入的样式
     */
    private void setInputStyle() {
        // An empty bound code means no code is registered yet, so the input area shows; otherwise
        // the input hides and iv_icon_over shows in its place.
        if (regInvitationCode.equals("")) {
            lin_input_bg.setVisibility(View.VISIBLE);
            iv_icon_over.setVisibility(View.GONE);
        } else {
            lin_input_bg.setVisibility(View.GONE);
            iv_icon_over.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Registers this activity as the click listener for five views so onClick can dispatch by ID,
     * and watches the input field to switch the submit button image.
     */
    private void initlayout() {
        Context context = mContext;
        mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        iv_update_send_invit.setOnClickListener(this);
        edit_input_invitcode.setOnClickListener(this);
        iv_invite_back.setOnClickListener(this);
        iv_invite_info.setOnClickListener(this);
        rel_invitation.setOnClickListener(this);
        edit_input_invitcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String input_invitacode = edit_input_invitcode.getText().toString().trim();
                // Six trimmed characters is the same threshold onClick checks before sending, so
                // the active image marks when a tap will submit; for example, " ab1234 " trims to
                // 6 characters and turns the button active.
                if (input_invitacode.length() >= 6) {
                    iv_update_send_invit.setImageResource(R.drawable.btn_obtain);
                } else {
                    iv_update_send_invit.setImageResource(R.drawable.btn_obtain_default);
                }
            }
        });
        //当前可视区域高度
        int h = getWindowManager().getDefaultDisplay().getHeight();
        // Example: a 1920-pixel-high display gives a keyHeight of 640.
        keyHeight = h / 3;
        popupwindow = (RelativeLayout) this.findViewById(R.id.rel_invita_rootlayout);
        // Looked up by the same ID as rel_invita_rootlayout; this registration is what drives
        // onLayoutChange.
        popupwindow.addOnLayoutChangeListener(this);
    }

    @Override
    public String getActivityTitle() {
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_invite_back://返回
                this.finish();
                break;
            case R.id.iv_invite_info://说明
                showpop();
                break;
            case R.id.iv_update_send_invit://发送邀请码绑定
                String input_invitacode = edit_input_invitcode.getText().toString().trim();
                // Input shorter than six characters is ignored silently, with no request and no
                // message.
                if (input_invitacode.length() >= 6) {
                    LoginManager.updateinvitationcode(userid, input_invitacode, new IHttpCallBack<BaseRes>() {
                        @Override
                        public void onSuccess(BaseRes baseRes) throws Exception {
                            if (baseRes == null) {
                                ToastUtils.showSingleToast("网络连接失败！错误代码：-1");
                            } else if (baseRes.getStatus() > 0) {
                                ToastUtils.showSingleToast(baseRes.getStatus_msg());
                                finish();
                            } else {
                                ToastUtils.showSingleToast(baseRes.getStatus_msg());
                            }
                        }

                        @Override
                        public void onError(Throwable ex) {
                            ToastUtils.showSingleToast("网络错误");
                        }
                    });
                }
                break;
            case R.id.rel_invitation://邀请图片处可以调出分享
                String picturePath = Environment.getExternalStorageDirectory().getPath() + "/share_pic.png";
                // Prefers the uploaded image URL and, until an upload finishes, falls back to the
                // file path that drawBitmap writes.
                String tempShareUrl = TextUtils.isEmpty(invitationCodeImgUrl) ? picturePath : invitationCodeImgUrl;
                Utils.showUrlShare(mContext, "", tempShareUrl, "", InviteFriendActivity.class.getSimpleName(), null);
                break;
        }
    }

    private void showpop() {
        // The popup window is created once and reused, but its content view is inflated again on
        // each call.
        if (basePopupWindow == null) {
            basePopupWindow = new BasePopupWindow(mContext);
        }
        View popup = this.getLayoutInflater().inflate(R.layout.popupwindow_selvenix_explain, null);
        basePopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        basePopupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        basePopupWindow.setAnimationStyle(1);
        basePopupWindow.setBackgroundDrawable(new BitmapDrawable());
        basePopupWindow.setFocusable(true);
        basePopupWindow.setOutsideTouchable(true);
        basePopupWindow.setContentView(popup);
        basePopupWindow.showAtLocation(popupwindow, Gravity.CENTER, 0, 0);
        TextView explain_head = (TextView) popup.findViewById(R.id.explain_head);
        explain_head.setText("邀请码说明");
        TextView explain = (TextView) popup.findViewById(R.id.explain);
        // Server rules take priority, and an empty or null value falls back to the bundled invita
        // string.
        explain.setText(TextUtils.isEmpty(inviteRules) ? getResources().getText(R.string.invita) : inviteRules);
        ImageView iv_liujipop_cancle = (ImageView) popup.findViewById(R.id.iv_liujipop_cancle);
        iv_liujipop_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                basePopupWindow.dismiss();
            }
        });
    }

    // 缩放Bitmap
    public Bitmap setImgSize(Bitmap bm, int newWidth, int newHeight) {
        // 获得图片的宽高
        int width = bm.getWidth();
        int height = bm.getHeight();
        // 计算缩放比例
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        // Each axis scales on its own, so proportions change when the targets differ in shape; for
        // example, 200x100 to 100x100 gives scaleWidth 0.5 and scaleHeight 1.0.
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片
        Bitmap newbm = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
        return newbm;
    }

    /**
     * 实现图片绘制分享
     */
    private void drawBitmap() {
        // bitmap中draw转换  首先加载图片  然后复合一层文字
        if (photo == null) {
            // Decoded bitmaps are kept in fields, so later calls skip decoding.
            photo = BitmapFactory.decodeResource(getResources(), R.mipmap.bg_img_nvitation);
        }
        int width = photo.getWidth();
        int hight = photo.getHeight();
        // The output bitmap has the base picture's size, and src equals dst, so the base is copied
        // without scaling.
        Bitmap icon = Bitmap.createBitmap(width, hight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(icon);
        Paint photoPaint = new Paint();
        photoPaint.setDither(true);
        photoPaint.setFilterBitmap(true);
        photoPaint.setAntiAlias(true);
        Rect src = new Rect(0, 0, photo.getWidth(), photo.getHeight());
        Rect dst = new Rect(0, 0, width, hight);
        canvas.drawBitmap(photo, src, dst, photoPaint);
        if (bg_invitation == null) {
            bg_invitation = BitmapFactory.decodeResource(getResources(), R.mipmap.bg_invitation_code);
        }
        Paint photoPaint_in = new Paint();
        photoPaint_in.setDither(true);
        photoPaint_in.setFilterBitmap(true);
        // Integer division runs before the multiply. For a base 1100 wide and 2000 high, the code
        // frame's top-left lands at x = 1100/11*2 = 200 and y = 2000/100*45 = 900.
        canvas.drawBitmap(bg_invitation, width / 11 * 2, hight / 100 * 45, photoPaint_in);
        // 画画字
        mTextPaint.setColor(Color.BLACK);
        mTextPaint.setTextSize(ScreenUtils.dpToPxInt(13f));
        mTextPaint.setDither(true);
        mTextPaint.setFilterBitmap(true);
        mTextPaint.setAntiAlias(true);
        // The code text goes at 43% across and 52% down, with its baseline just below the caption
        // drawn at 48%.
        canvas.drawText(invitationCode, width / 100 * 43, hight / 100 * 52, mTextPaint);
        mTextPaint_top.setColor(Color.parseColor("#808080"));
        mTextPaint_top.setTextSize(ScreenUtils.dpToPxInt(7f));
        mTextPaint_top.setDither(true);
        mTextPaint_top.setFilterBitmap(true);
        mTextPaint_top.setAntiAlias(true);
        canvas.drawText("使用我的邀请码", width / 100 * 45, hight / 100 * 48, mTextPaint_top);
        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore();
        // 存储新合成的图片
        File file = new File(Environment.getExternalStorageDirectory().getPath() + "/share_pic.png");
        Log.i("CXC", Environment.getExternalStorageDirectory().getPath());
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            icon.compress(Bitmap.CompressFormat.PNG, 50, fos);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        try {
            if (fos != null) {
                fos.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The upload starts only if the file exists at this point.
        if (file.exists()) {
            upload(file.getAbsolutePath());
        }
    }

    /**
     * Sends the file to the upload service with the token from Constant. On completion, the
     * returned URL replaces invitationCodeImgUrl, so later shares use it, and is then posted to
     * the server. Upload failures are only logged.
     */
    private void upload(final String path) {
        File file = new File(path);
        UploadListener uploadListener = new UploadListener() {
            @Override
            public void onUploading(UploadTask uploadTask) {

            }

            @Override
            public void onUploadFailed(UploadTask uploadTask, FailReason failReason) {
                LogUtils.d("测试", "头像上传失败: ---");
            }

            @Override
            public void onUploadComplete(UploadTask uploadTask) {
                UploadTask.Result res = uploadTask.getResult();
                invitationCodeImgUrl = res.url;
                LogUtils.d("测试", "onUploadComplete: --invitationCodeImgUrl--" + invitationCodeImgUrl);
                try {
                    // The server's answer is only logged; if this report fails, the local URL
                    // stays set anyway.
                    MyManager.uploadPicUrl(invitationCodeImgUrl, new IHttpCallBack<String>() {
                        @Override
                        public void onSuccess(String s) throws Exception {
                            LogUtils.d("测试", "onSuccess: --s--" + s);
                        }

                        @Override
                        public void onError(Throwable ex) {
                            LogUtils.d("测试", "onError");
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onUploadCancelled(UploadTask uploadTask) {

            }
        };
        //调用upload方法开始上传
        MyApplication.wantuService.upload(file, uploadListener, Constant.ALIBABA_UPLOAD_TOKEN);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isdestroyed = true;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Zero bottoms are skipped so the first layout pass does not count. With a keyHeight of
        // 640, a bottom moving from 1920 to 1100 shrinks by 820 and hides the bar, the reverse
        // move shows it again, and a 300-pixel change does nothing.
        if (oldBottom != 0 && bottom != 0 && oldBottom - bottom > keyHeight) {
            /*虚拟键盘弹出*/
            lin_friend_bottem.setVisibility(View.GONE);

        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)) {
            /*虚拟键盘隐藏*/
            lin_friend_bottem.setVisibility(View.VISIBLE);
        }

    }
}
