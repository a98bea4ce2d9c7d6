/*
 * Shows four list pages (debris, video, music, cartoon) in a ViewPager under a four-tab header.
 * initview builds the fragment list through initfragment before attaching mPagerAdapter, since the
 * adapter reads fragmentsList for its count and pages. Tapping a tab's TextView moves the pager
 * through MyOnClickListener, and the pager's scroll callback repaints the tab backgrounds and text
 * colors. The title switches to the pending-audit text when the intent extra fromActivity is
 * "myPendingAudit", and onDestroy pauses Glide's image requests.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.fragment.CartoonFragment;
import selvenix.cn.it.picliu.fanyu.selvenix.fragment.DebrisFragment;
import selvenix.cn.it.picliu.fanyu.selvenix.fragment.MusicFragment;
import selvenix.cn.it.picliu.fanyu.selvenix.fragment.VideoFragment;
import selvenix.cn.it.picliu.fanyu.selvenix.view.ErrorDailog;

/**
 * 我的发表
 */

public class MyHaveSendActivity extends BaseActivity {
    private ViewPager have_send_viewpage;
    private LinearLayout my_favorite_rg;
    private TextView debris;
    private TextView video;
    private TextView music;
    private TextView cartoon;
    private LinearLayout ll_debris;
    private LinearLayout ll_video;
    private LinearLayout ll_music;
    private LinearLayout ll_cartoon;
    /**
     * Fixed order: index 0 debris, 1 video, 2 music, 3 cartoon. The same indices are used by the
     * tab click listeners, by the highlight branches in onPageScrolled and by the child order of
     * my_favorite_rg.
     */
    private ArrayList<Fragment> fragmentsList;

    /**
     * Reads fragmentsList on each call rather than copying it, so the list stays null until
     * initfragment runs. The adapter must not be attached to the pager before then.
     */
    private FragmentPagerAdapter mPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
        @Override
        public int getCount() {
            return fragmentsList.size();
        }
        @Override
        public Fragment getItem(int position) {
            return fragmentsList.get(position);
        }
    };
    private ErrorDailog errordialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.avtivity_my_have_send);
        // Wires only the back button, which finishes the activity.
        initHeader();                     //标题头
        initview();                     //fragment
    }

    //标题头
    private void initHeader() {
        LinearLayout back = (LinearLayout) findViewById(R.id.ll_my_have_send_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    //fragment
    private void initview() {
        my_favorite_rg = (LinearLayout) findViewById(R.id.my_favorite_rg);
        debris = (TextView) findViewById(R.id.tv_favorite_select_debris);
        video = (TextView) findViewById(R.id.tv_favorite_select_video);
        music = (TextView) findViewById(R.id.tv_favorite_select_music);
        cartoon = (TextView) findViewById(R.id.tv_favorite_select_cartoon);
        ll_debris = (LinearLayout) findViewById(R.id.lin_favorite_select_debris);
        ll_video = (LinearLayout) findViewById(R.id.lin_favorite_select_video);
        ll_music = (LinearLayout) findViewById(R.id.lin_favorite_select_music);
        ll_cartoon = (LinearLayout) findViewById(R.id.lin_favorite_select_cartoon);
        //给TextView设置点击监听
        debris.setOnClickListener(new MyOnClickListener(0));
        video.setOnClickListener(new MyOnClickListener(1));
        music.setOnClickListener(new MyOnClickListener(2));
        cartoon.setOnClickListener(new MyOnClickListener(3));
        // Must run before setAdapter below, because the adapter's getCount dereferences
        // fragmentsList.
        initfragment();                 //fragment
        have_send_viewpage = (ViewPager) findViewById(R.id.fragment_viewpage_my_have_send);
        have_send_viewpage.setAdapter(mPagerAdapter);
        mPagerAdapter.notifyDataSetChanged();
        // Tab highlighting is driven from onPageScrolled, which fires repeatedly while the pages
        // move and after setCurrentItem. A tab click therefore recolors the tabs through this
        // callback, not in the click handler itself.
        have_send_viewpage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The color branch inside depends only on position, so each pass applies the same
                // colors. Only the setSelected call differs per child.
                for (int i = 0; i < fragmentsList.size(); i++) {
                    // Expects my_favorite_rg to have at least as many children as there are
                    // fragments (four). Otherwise getChildAt returns null here.
                    my_favorite_rg.getChildAt(i).setSelected(i == position);
                    if (position == 0) {
                        // The outer tabs use shaped drawables (left edge for the first, right edge
                        // for the last), while the middle tabs use a solid color. Every other tab
                        // is cleared to fully transparent ARGB #00000000, and its text gets the
                        // unselected color.
                        ll_debris.setBackgroundResource(R.drawable.head_left_background);
                        ll_video.setBackgroundColor(Color.parseColor("#00000000"));
                        ll_music.setBackgroundColor(Color.parseColor("#00000000"));
                        ll_cartoon.setBackgroundColor(Color.parseColor("#00000000"));
                        debris.setTextColor(getResources().getColor(R.color.tv_textview));
                        video.setTextColor(getResources().getColor(R.color.yelloworange));
                        music.setTextColor(getResources().getColor(R.color.yelloworange));
                        cartoon.setTextColor(getResources().getColor(R.color.yelloworange));
                    } else if (position == 1) {
                        ll_video.setBackgroundColor(Color.parseColor("#F93955"));
                        ll_debris.setBackgroundColor(Color.parseColor("#00000000"));
                        ll_music.setBackgroundColor(Color.parseColor("#00000000"));
                        ll_cartoon.setBackgroundColor(Color.parseColor("#00000000"));
                        video.setTextColor(getResources().getColor(R.color.tv_textview));
                        debris.setTextColor(getResources().getColor(R.color.yelloworange));
                        music.setTextColor(getResources().getColor(R.color.yelloworange));
                        cartoon.setTextColor(getResources().getColor(R.color.yelloworange));
                    } else if (position == 2) {
                        ll_music.setBackgroundColor(Color.parseColor("#F93955"));
                        ll_debris.setBackgroundColor(Color.parseColor("#00000000"));
                        ll_video.setBackgroundColor(Color.parseColor("#00000000"));
                        ll_cartoon.setBackgroundColor(Color.parseColor("#00000000"));
                        music.setTextColor(getResources().getColor(R.color.tv_textview));
                        debris.setTextColor(getResources().getColor(R.color.yelloworange));
                        video.setTextColor(getResources().getColor(R.color.yelloworange));
                        cartoon.setTextColor(getResources().getColor(R.color.yelloworange));
                    } else {
                        ll_cartoon.setBackgroundResource(R.drawable.head_right_background);
                        ll_debris.setBackgroundColor(Color.parseColor("#00000000"));
                        ll_video.setBackgroundColor(Color.parseColor("#00000000"));
                        ll_music.setBackgroundColor(Color.parseColor("#00000000"));
                        cartoon.setTextColor(getResources().getColor(R.color.tv_textview));
                        debris.setTextColor(getResources().getColor(R.color.yelloworange));
                        video.setTextColor(getResources().getColor(R.color.yelloworange));
                        music.setTextColor(getResources().getColor(R.color.yelloworange));
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        TextView tv_my_have_send_title = (TextView) findViewById(R.id.tv_my_have_send_title);
        // A missing extra leaves the layout's default title in place; only the exact value
        // "myPendingAudit" changes it.
        String fromActivity = getIntent().getStringExtra("fromActivity");
        if (fromActivity != null && fromActivity.equals("myPendingAudit")){
            tv_my_have_send_title.setText("待审核");
        }
    }

    //TextView点击监听
    public class MyOnClickListener implements View.OnClickListener {

        /**
         * Target pager position for this tab, fixed at construction.
         */
        private int index = 0;

        public MyOnClickListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            have_send_viewpage.setCurrentItem(index);
        }
    }

    //fragment
    private void initfragment() {
        fragmentsList = new ArrayList<>();
        // The list was created on the line above, so this check always passes and all four
        // fragments are added in tab order.
        if (fragmentsList.size() == 0) {
            DebrisFragment debrisFragment = new DebrisFragment();
            VideoFragment videoFragment = new VideoFragment();
            MusicFragment musicFragment = new MusicFragment();
            CartoonFragment cartoonFragment = new CartoonFragment();
            fragmentsList.add(debrisFragment);
            fragmentsList.add(videoFragment);
            fragmentsList.add(musicFragment);
            fragmentsList.add(cartoonFragment);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paused with the application context, so the pause is not tied to this activity's
        // lifecycle.
        Glide.with(getApplicationContext()).pauseRequests();          //暂停Glide的图片请求
    }
}
