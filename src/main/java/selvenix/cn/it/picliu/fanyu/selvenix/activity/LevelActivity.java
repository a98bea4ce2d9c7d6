/*
 * Shows the user's growth level: it binds the points text, avatar and arc gauge, then requests the
 * level details and fills those views from the response. A successful response supplies a level
 * label, the points still needed for the next level and a photo path. initlevel turns the label
 * into a percentage for the gauge. inithead hides the header's image and QR code views.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.activity;

import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lzy.okgo.cache.CacheMode;

import java.io.IOException;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.UserDetailRes;
import selvenix.cn.it.picliu.fanyu.selvenix.http.IHttpCallBack;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.MyManager;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.ToastUtils;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.Utils;
import selvenix.cn.it.picliu.fanyu.selvenix.view.ColorArcProgressBar;

public class LevelActivity extends BaseActivity {
    private ColorArcProgressBar colorArcProgressBar;
    private String userLevel;
    private TextView tv_level_count;
    private Boolean iscache = false;
    /**
     * Percentage drawn on the arc gauge; it stays at 75 until initlevel matches a known label.
     */
    private int level = 75;
    private ImageView iv_level_user;

    @Override
    public int getLayoutId() {
        return R.layout.activity_level;
    }

    @Override
    public void iniData() {
        // The views must be bound before the request is sent, because the callback writes into
        // them.
        initlayout();
        initGetData();
    }

    private void initlayout() {
        //积分
        tv_level_count = findViewById(R.id.tv_level_count);
        //头像
        iv_level_user = findViewById(R.id.iv_level_user);
        //等级
        colorArcProgressBar = (ColorArcProgressBar) findViewById(R.id.ColorArcProgressBar);
    }
    private void initGetData() {
        try {
            // The first argument is true while iscache is false, that is, until a non-null
            // response has arrived; after that, repeat calls pass false.
            MyManager.getuserlevel(!iscache, CacheMode.FIRST_CACHE_THEN_REQUEST, new IHttpCallBack<UserDetailRes>() {
                @Override
                public void onSuccess(UserDetailRes userDetailRes) {
                    if (userDetailRes == null) {
                        ToastUtils.showSingleToast("网络连接失败，错误代码-1");
                    } else {
                        iscache = true;
                        // Only a positive status counts as success; zero or a negative status
                        // shows the generic network error toast and leaves the views unchanged.
                        if (userDetailRes.getStatus() > 0) {
                            UserDetailRes.InfoBean info = userDetailRes.getInfo();
                            //等级值
                            userLevel = info.getUserLevel();
                            // initlevel reads the userLevel field, so the field has to be assigned
                            // on the line before.
                            initlevel();
                            //差多少升级
                            tv_level_count.setText("还差" + info.getDiffLevel() + "积分升级");
                            //用户头像
                            Uri imageUrl = Utils.getImageUrl(info.getUserPhoto());
                            Utils.setRoundImage(iv_level_user, imageUrl);
                        } else {
                            ToastUtils.showSingleToast("网络错误");
                        }
                    }
                }

                @Override
                public void onError(Throwable ex) {
                    ToastUtils.showSingleToast("网络错误");
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps the labels V1 to V6 to 15, 30, 50, 75, 85 and 100. For example, "V3" sets level to 50,
     * and the gauge then receives "V3" through setlevel and 50 through setCurrentValues. Any other
     * label leaves level at its previous value, which is 75 before the first match.
     */
    private void initlevel() {
        if (userLevel.equals("V2")) {//30
            level=30;
            Log.i("levelsadasd",""+level);
        } else if (userLevel.equals("V3")) {//50
            level=50;
        } else if (userLevel.equals("V4")) {//75
            level=75;
        } else if (userLevel.equals("V5")) {//85
            level=85;
        } else if (userLevel.equals("V6")) {//100
            level=100;
        } else if (userLevel.equals("V1"))
        {
            level=15;
        }
        colorArcProgressBar.setlevel(userLevel);
        colorArcProgressBar.setCurrentValues(level);
    }
    @Override
    public String getActivityTitle() {
        return "成长等级";
    }

    /**
     * Hides the header image and both QR code views, because this screen uses none of them.
     */
    @Override
    public void inithead() {
        ImageView head_image = (ImageView) findViewById(R.id.head_image);
        head_image.setVisibility(View.GONE);
        TextView tv_QR_Code_content = (TextView) findViewById(R.id.tv_QR_Code_content);
        tv_QR_Code_content.setVisibility(View.GONE);
        ImageView iv_qr_code = (ImageView) findViewById(R.id.iv_QR_Code);
        iv_qr_code.setVisibility(View.GONE);
    }
}
