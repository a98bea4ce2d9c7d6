/*
 * Shows one part of a works type: its title and its HTML description, both read from the launching
 * intent, under a header that reads PART followed by the one-based part number.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.activity;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseActivity;

public class EventDetailActivity extends BaseActivity {
    private String worksTypeDesc;
    private String worksTypeTitle;
    private int position;

    @Override
    public int getLayoutId() {
        return R.layout.activity_eventdetail;
    }

    @Override
    public void iniData() {
        iniegetintent();
        initlayout();
    }

    /**
     * Must run before initlayout, which reads the fields set here; a missing position extra
     * defaults to 0.
     */
    private void iniegetintent() {
        Intent intent = getIntent();
        worksTypeDesc = intent.getStringExtra("worksTypeDesc");
        worksTypeTitle = intent.getStringExtra("worksTypeTitle");
        position = intent.getIntExtra("position", 0);

    }

    private void initlayout() {
        TextView tv_event_detail_part_content = findViewById(R.id.tv_event_detail_part_content);
        TextView tv_event_detail_part_title = findViewById(R.id.tv_event_detail_part_title);
        tv_event_detail_part_title.setText(worksTypeTitle);

        // Html.fromHtml renders the description's markup; a missing description gives an empty
        // text instead of passing null.
        if (worksTypeDesc != null)
            tv_event_detail_part_content.setText(Html.fromHtml(worksTypeDesc));
        else tv_event_detail_part_content.setText("");

    }

    @Override
    public String getActivityTitle() {
        return null;
    }

    @Override
    public void inithead() {
        ImageView head_image = findViewById(R.id.head_image);
        head_image.setVisibility(View.GONE);
        TextView tv_QR_Code_content = findViewById(R.id.tv_QR_Code_content);
        tv_QR_Code_content.setVisibility(View.GONE);
        ImageView iv_qr_code = findViewById(R.id.iv_QR_Code);
        iv_qr_code.setVisibility(View.GONE);
        TextView head_content = findViewById(R.id.head_content);
        // position is zero-based, so position 0 shows "PART1".
        head_content.setText("PART" + (position + 1));
    }
}
