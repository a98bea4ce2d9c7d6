/*
 * Shows a fixed 3-column grid of nine category images built from local drawables, with no network
 * request. Each tap opens a screen chosen by the tile's position: position 0 opens
 * SameBodyActivity with typeid 75, positions 1 and 2 open RankingActivity with different issign
 * and isend extras, and every later position opens ClassifyDetailActivity with typeid set to
 * position − 2. Pull-to-refresh and load-more are turned off because the list never changes.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.adapter.ClassifyAdapter;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseViewHolder;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.Basebean;
import selvenix.cn.it.picliu.fanyu.selvenix.view.MYXRecyclerContentLayout;

public class ClassifyActivity extends BaseActivity {

    /**
     * One Basebean per drawable, with only its image set.
     */
    private List<Basebean> list;
    /**
     * The array order fixes each tile's grid position, which the click handler maps to a screen,
     * so reordering entries changes where a tile leads.
     */
    private int[] pic = {
            R.drawable.classify1, R.drawable.classify2, R.drawable.classify3, R.drawable.classify4, R.drawable.classify5,
            R.drawable.classify7, R.drawable.classify8, R.drawable.classify6, R.drawable.classify9};
    private ClassifyAdapter classifyAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment;
    }

    @Override
    public void iniData() {

        // initlayout must run first because initdata fills classifyAdapter, which initlayout
        // creates.
        initlayout();
        initdata();
    }

    private void initdata() {

        list = new ArrayList<>();
        // Walks all nine drawables in array order, so list positions match pic indexes.
        for (int i = 0; i < pic.length; i++) {
            Basebean basebean = new Basebean();
            basebean.setImg(pic[i]);
            list.add(basebean);
        }

        //填充数据
        classifyAdapter.addData(list);
    }

    private void initlayout() {
        MYXRecyclerContentLayout myrecycer_layout_classify = (MYXRecyclerContentLayout) findViewById(R.id.myrecycer_layout_comment);

        XRecyclerView recyclerView = myrecycer_layout_classify.getRecyclerView();

        // Three columns, so the nine tiles form three rows.
        recyclerView.gridLayoutManager(mContext, 3);

        classifyAdapter = new ClassifyAdapter(mContext);

        recyclerView.setAdapter(classifyAdapter);

        classifyAdapter.setRecItemClick(new RecyclerItemCallback<Basebean, BaseViewHolder>() {

            @Override
            public void onItemClick(int position, Basebean model, int tag, BaseViewHolder holder) {
                super.onItemClick(position, model, tag, holder);

                // Positions 0 to 2 open special lists; the rest fall through to the generic
                // category screen.
                if (position == 0) {
                    Intent intent = new Intent(mContext, SameBodyActivity.class);
                    intent.putExtra("typeid", 75);
                    startActivity(intent);
                } else if (position == 1) {
                    Intent intent = new Intent(mContext, RankingActivity.class);
                    intent.putExtra("issign", 3);
                    intent.putExtra("fromactivity", "签约");
                    startActivity(intent);
                } else if (position == 2) {
                    Intent intent = new Intent(mContext, RankingActivity.class);
                    intent.putExtra("isend", 1);
                    intent.putExtra("issign", 0);
                    intent.putExtra("fromactivity", "完结");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(ClassifyActivity.this, ClassifyDetailActivity.class);
                    // Example: position 3 sends typeid 1 and position 8 sends typeid 6.
                    intent.putExtra("typeid", position - 2);
                    startActivity(intent);
                }

            }
        });

        SmartRefreshLayout smart_refresh_comment = (SmartRefreshLayout) findViewById(R.id.smart_refresh_comment);
        // Both gestures are off because the grid comes from a fixed array and has nothing to
        // reload.
        smart_refresh_comment.setEnableRefresh(false);
        smart_refresh_comment.setEnableLoadMore(false);

    }

    @Override
    public String getActivityTitle() {

        return "小说分类";
    }

    @Override
    public void inithead() {
        ImageView head_image = (ImageView) findViewById(R.id.head_image);

        head_image.setVisibility(View.GONE);
        LinearLayout lin_comment_head_scan = (LinearLayout) findViewById(R.id.lin_comment_head_scan);
        lin_comment_head_scan.setVisibility(View.GONE);
    }

}
