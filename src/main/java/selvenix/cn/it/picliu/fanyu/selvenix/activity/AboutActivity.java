/*
 * Shows the about screen: it supplies its layout and title, hides three unused header controls and
 * writes the app version into tv_versioncode. The four annotated fields are filled by the matching
 * ViewBinder's bind.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.AppUtils;

public class AboutActivity extends BaseActivity {
    @Bind(R.id.lin_comment_head_scan)
    LinearLayout lin_comment_head_scan;
    @Bind(R.id.tv_head_comment_finsh)
    TextView tv_head_comment_finsh;
    @Bind(R.id.head_image)
    ImageView head_image;
    @Bind(R.id.tv_versioncode)
    TextView tv_versioncode;
    @Override
    public int getLayoutId() {
        return R.layout.about_activity;
    }

    @Override
    public void iniData() throws Exception {
        String versionName = AppUtils.getVersionName(mContext);
        // The version name gets a leading V, so a version name of 2.1 shows as V2.1.
        tv_versioncode.setText("V"+versionName);
    }

    @Override
    public String getActivityTitle() {
        return "关于六迹";
    }

    @Override
    public void inithead() {
        head_image.setVisibility(View.GONE);
        lin_comment_head_scan.setVisibility(View.GONE);
        tv_head_comment_finsh.setVisibility(View.GONE);
    }
}
