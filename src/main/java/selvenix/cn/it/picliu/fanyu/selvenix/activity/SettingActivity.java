/*
 * Runs the settings screen: most rows open another activity, one toggles automatic payment, two
 * clear caches, and one logs out after a confirmation. Every click lands in the single onClick,
 * which switches on the view id. The view fields it uses come from the @Bind annotations and must
 * already be filled when iniData wires the listeners. The automatic payment flag lives under the
 * preference key SAVE_SELPAY_SWICH and is mirrored in is_auto_pay, while the two cache labels are
 * rebuilt from CacheManager sizes after each clear.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.crm.rhutils.utils.DialogHelper;
import com.crm.rhutils.utils.LogUtils;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.book.SharedPreferencesUtil;
import selvenix.cn.it.picliu.fanyu.selvenix.book.cache.CacheManager;
import selvenix.cn.it.picliu.fanyu.selvenix.constant.Constant;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.LoginManager;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.SPUtils;
import selvenix.cn.it.picliu.fanyu.selvenix.view.ToastAdd;

public class SettingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Tag for the LogUtils call in iniData.
     */
    private static final String TAG = "SettingActivity";
    @Bind(R.id.rl_setting_changepassword)//修改密码
            RelativeLayout rl_setting_changepassword;
    @Bind(R.id.rl_setting_specification)//规范说明
            RelativeLayout rl_setting_specification;
    @Bind(R.id.fl_feedback_upload)
    FrameLayout fl_feedback_upload;//退出登录

    @Bind(R.id.tv_cache_size)
    TextView tv_cache_size;//阅读缓存大小
    @Bind(R.id.rl_setting_adress)//收货地址管理
            RelativeLayout rl_setting_adress;
    @Bind(R.id.rl_setting_faceback)//意见反馈
            RelativeLayout rl_setting_faceback;
    @Bind(R.id.rl_setting_cleancache)//清理缓存
            RelativeLayout rl_setting_cleancache;
    @Bind(R.id.rl_setting_about)//关于
            RelativeLayout rl_setting_about;

    @Bind(R.id.iv_selfpay_switch)
    ImageView iv_selfpay_switch;//自动支付开关

    @Bind(R.id.rl_setting_musiccleancache)
    RelativeLayout rl_setting_musiccleancache;//清理音乐缓存
    @Bind(R.id.tv_cache_musicsize)
    TextView tv_cache_musicsize;
    /**
     * In-memory copy of the stored switch; it decides the next value and icon on each tap.
     */
    private boolean is_auto_pay;//是否自动支付
    private String cacheSize;//缓存文件大小
    private String voiceFileSize;
    /**
     * Format patterns from string resources for the two cache labels; both are null until iniData
     * loads them.
     */
    private String read_cache;
    private String mp3_cache;

    /**
     * setting页面
     *
     * @return
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void iniData() {
        LogUtils.d(TAG, "iniData: ");
        initlayout();
        // The patterns must be loaded before the two setters below, because String.format with a
        // null pattern throws NullPointerException.
        read_cache = getResources().getString(R.string.read_cache);
        mp3_cache = getResources().getString(R.string.mp3_cache);
        setTvCacheSize();
        setVoiceCacheSize();
    }

    //设置音乐缓存大小
    private void setVoiceCacheSize() {
        voiceFileSize = CacheManager.getInstance().getFileSize(Constant.DOWN_DIR_PATH);
        // mp3_cache is the pattern and the download directory's size string its only argument;
        // this runs again after a music cache clear so the label shows the new size.
        tv_cache_musicsize.setText(String.format(mp3_cache, voiceFileSize));
    }

    //设置阅读缓存大小
    private void setTvCacheSize() {
        cacheSize = CacheManager.getInstance().getCacheSize();
        tv_cache_size.setText(String.format(read_cache, cacheSize));
    }

    /**
     * 初始化布局(点击事件)
     */
    private void initlayout() {
        rl_setting_adress.setOnClickListener(this);
        rl_setting_changepassword.setOnClickListener(this);
        rl_setting_specification.setOnClickListener(this);
        fl_feedback_upload.setOnClickListener(this);
        rl_setting_cleancache.setOnClickListener(this);
        rl_setting_faceback.setOnClickListener(this);
        rl_setting_about.setOnClickListener(this);
        iv_selfpay_switch.setOnClickListener(this);
        rl_setting_musiccleancache.setOnClickListener(this);
        //是否自动支付
        boolean save_selpay_swich = SharedPreferencesUtil.getInstance().getBoolean("SAVE_SELPAY_SWICH", false);
        // Seeding the field from the stored value means the first tap flips the persisted state,
        // e.g. stored false becomes true with the open icon.
        is_auto_pay = save_selpay_swich;
        if (save_selpay_swich) {
            iv_selfpay_switch.setImageResource(R.drawable.btn_open);
        } else {
            iv_selfpay_switch.setImageResource(R.drawable.btn_close);
        }

    }


    @Override
    public String getActivityTitle() {
        return "设置";
    }

    @Override
    public void inithead() {
        TextView tv_QR_Code_content = (TextView) findViewById(R.id.tv_QR_Code_content);
        tv_QR_Code_content.setVisibility(View.GONE);
        ImageView iv_qr_code = (ImageView) findViewById(R.id.iv_QR_Code);
        iv_qr_code.setVisibility(View.GONE);
        ImageView head_image = (ImageView) findViewById(R.id.head_image);
        head_image.setVisibility(View.GONE);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_setting_adress://收货地址管理
                Intent intent2 = new Intent(this, AdressActivity.class);
                startActivity(intent2);
                break;
            case R.id.rl_setting_changepassword:
                Intent intent = new Intent(this, ForgetPwdActivity.class);
                // ForgetPwdActivity is opened with "type" set to 1 from this row; "editpwd" makes it
                // end the session after the change.
                intent.putExtra("type", 1);
                intent.putExtra("editpwd", "editpwd");
                startActivity(intent);
                break;
            case R.id.rl_setting_specification:
                String url3 = "http://wap.readerapp.example/norm.html";
                // The norms page opens in WebViewAcitivy, which receives its address under the
                // extra url.
                Intent intent3 = new Intent(this, WebViewAcitivy.class);
                intent3.putExtra("url", url3);
                startActivity(intent3);

                break;
            case R.id.fl_feedback_upload://退出登录
                Dialog exitLoginDialog = DialogHelper.createConfirmDialog(this, "提示", "是否退出登陆？", "是", "否", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Order on confirm: close the dialog, stop the play service, store islogin
                        // as false, run LoginManager.Quit, then close this screen.
                        dialogInterface.dismiss();
                        //停止服务
                        getPlayService().quit();
                        //退出登录
                        SPUtils.put(getApplicationContext(), "islogin", false);
                        LoginManager.Quit();
                        finish();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }, -1);
                exitLoginDialog.show();
                break;
            case R.id.iv_selfpay_switch:
                // Flip, redraw and store together so the icon, the field and the stored value stay
                // equal.
                is_auto_pay = !is_auto_pay;
                iv_selfpay_switch.setImageResource(is_auto_pay ? R.drawable.btn_open : R.drawable.btn_close);
                SharedPreferencesUtil.getInstance().putBoolean("SAVE_SELPAY_SWICH", is_auto_pay);
                break;
            case R.id.rl_setting_cleancache://清理缓存
                // The second clear targets OkGo's cache store, written with its full package name
                // because CacheManager already names the app's own class here. Only a true result
                // from it shows the success toast; a false result shows nothing.
                CacheManager.getInstance().clearCache(false, true);
                boolean clear = com.lzy.okgo.db.CacheManager.getInstance().clear();
                if (clear) {
                    ToastAdd.createToastConfig(0).ToastShow(mContext, null, "清理成功", 0);
                }
                setTvCacheSize();
                break;
            case R.id.rl_setting_musiccleancache://清理音乐缓存
                // Unlike the reading cache, this shows a toast for both outcomes.
                boolean isClearFiles = CacheManager.getInstance().clearFiles(Constant.DOWN_DIR_PATH);
                ToastAdd.createToastConfig(0).ToastShow(mContext, null, isClearFiles ? "清理成功" : "清理失败", 0);
                setVoiceCacheSize();
                break;
            case R.id.rl_setting_faceback:
                Intent intent4 = new Intent(mContext, FeedbackActivity.class);
                startActivity(intent4);
                break;
            case R.id.rl_setting_about:
                Intent intent5 = new Intent(mContext, AboutActivity.class);
                startActivity(intent5);
                break;
        }

    }


    /**
     * 获取缓存大小
     */
    public void getCacheSize() {
        // A null or empty size falls back to 0.00, and the label is written as the value in
        // parentheses rather than through read_cache; e.g. null gives (0.00).
        String cacheSize = CacheManager.getInstance().getCacheSize();
        if (cacheSize == null || cacheSize.isEmpty()) {
            cacheSize = "0.00";
        }

        tv_cache_size.setText("(" + cacheSize + ")");
    }
}
