/*
 * Shows a three-image welcome pager followed by a button that leads to login. initData loads the
 * image ids before setting up the banner, because both the adapter and the page listener read
 * imageIds. The last page reveals the button. Pressing it stores false under
 * "app_first_enter_guide", opens LoginActivity and finishes this screen.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.activity;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.crm.rhutils.router.Router;
import com.crm.rhutils.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.base.ZBindingActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.databinding.ActivityGuide2Binding;
import selvenix.cn.it.picliu.fanyu.selvenix.view.ycbannerlib.banner.adapter.AbsDynamicPagerAdapter;
import selvenix.cn.it.picliu.fanyu.selvenix.view.ycbannerlib.banner.hintview.ColorPointHintView;
import selvenix.cn.it.picliu.fanyu.selvenix.view.ycbannerlib.banner.inter.OnPageListener;
import selvenix.cn.it.picliu.fanyu.selvenix.view.ycbannerlib.banner.util.SizeUtil;

/**
 * 欢迎界面二
 */

public class Guide2Activity extends ZBindingActivity {

    private static final String TAG = "Guide2Activity";
    private ActivityGuide2Binding guide2Binding;

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide2;
    }

    @Override
    public void initComp() {
        guide2Binding = (ActivityGuide2Binding) binder;
    }

    /**
     * 获取图片资源
     */

    private void initGetImage() {
        // Reads exactly three entries. Any entry that getResourceId cannot resolve falls back to
        // R.drawable.g1, and recycle releases the TypedArray afterwards.
        imageIds = new ArrayList<>();
        TypedArray images = getResources().obtainTypedArray(R.array.guide_image);
        for (int a = 0; a < 3; a++) {
            int image = images.getResourceId(a, R.drawable.g1);
            imageIds.add(image);
        }
        images.recycle();
    }

    @Override
    public void initListener() {
        guide2Binding.btnGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is saved before navigation, so the value is stored even if this screen
                // is finished.
                SPUtils.getInstance().put("app_first_enter_guide", false);
                Router.newIntent().from(Guide2Activity.this).to(LoginActivity.class).launch();
                // Finishing removes the guide from the back stack, so Back from login does not
                // return here.
                finish();
            }
        });
    }

    /**
     * Stays null until initGetImage runs; getCount guards against that.
     */
    private List<Integer> imageIds;

    @Override
    public void initData() {
        initGetImage();
        initBanner();
    }

    private void initBanner() {
        guide2Binding.yBanner.setPlayDelay(0);
        guide2Binding.yBanner.setHintGravity(Gravity.CENTER_HORIZONTAL);
        guide2Binding.yBanner.setHintView(new ColorPointHintView(this, Color.parseColor("#3B99DF"), Color.parseColor("#CCCCCC")));
        // Padding is given in dp and converted to px: 10 on the left and right, 30 at the bottom.
        guide2Binding.yBanner.setHintPadding(SizeUtil.dip2px(this, 10), 0, SizeUtil.dip2px(this, 10), SizeUtil.dip2px(this, 30));
        guide2Binding.yBanner.setOnPageListener(new OnPageListener() {

            @Override
            public void onPageChange(int position) {
                // With three images only position 2 shows the button, and every other page hides
                // it.
                if (position == imageIds.size() - 1) {
                    guide2Binding.btnGo.setVisibility(View.VISIBLE);
                } else {
                    guide2Binding.btnGo.setVisibility(View.GONE);
                }
            }
        });
        guide2Binding.yBanner.setAdapter(new ImageNormalAdapter());
    }

    private class ImageNormalAdapter extends AbsDynamicPagerAdapter {
        @Override
        public View getView(ViewGroup container, int position) {
            ImageView view = new ImageView(container.getContext());
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            // position indexes imageIds directly, so it must stay below getCount.
            view.setImageResource(imageIds.get(position));
            return view;
        }

        @Override
        public int getCount() {
            return imageIds == null ? 0 : imageIds.size();
        }
    }
}
