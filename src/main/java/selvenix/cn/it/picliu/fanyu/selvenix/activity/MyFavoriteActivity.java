/*
 * Hosts four fragments in a ViewPager, with four tab TextViews above it. Tapping a tab moves the
 * pager to that tab's index. Scrolling the pager restyles the tab strip: the tab at the current
 * position gets its highlight background and the tv_textview text color, and the other tabs get a
 * transparent background and the yelloworange color. Indices 0 to 3 (debris, video, music,
 * cartoon) must match the fragment order in initfragment and the child order of my_favorite_rg.
 * mPagerAdapter reads fragmentsList, so initview builds that list before it attaches the adapter.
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

public class MyFavoriteActivity extends BaseActivity {
    //我的收藏
    private LinearLayout my_favorite_rg  ;
    private ViewPager favorite_vapage ;
    private TextView debris ;//碎片
    private TextView video ;
    private TextView music ;
    private TextView cartoon ;

    /**
     * These wrappers carry the tab backgrounds, and the TextViews above carry the text colors.
     */
    private LinearLayout ll_debris ;
    private LinearLayout ll_video ;
    private LinearLayout ll_music ;
    private LinearLayout ll_cartoon ;

    /**
     * Fixed order: debris, video, music, cartoon. These are also the pager positions.
     */
    private ArrayList<Fragment> fragmentsList;//存放四个fragment

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myfavorite);
        initHeader();
        initview();
    }

    private void initHeader(){
        LinearLayout back = (LinearLayout)findViewById(R.id.ll_my_favorite_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * Binds the tabs, builds the fragments, attaches the adapter and then registers the scroll
     * listener that keeps the tabs in step with the pager.
     */
    private void initview() {
        my_favorite_rg = (LinearLayout)findViewById(R.id.my_favorite_rg) ;
        debris = (TextView)findViewById(R.id.tv_favorite_select_debris);//碎片
        video = (TextView)findViewById(R.id.tv_favorite_select_video);//视频
        music = (TextView)findViewById(R.id.tv_favorite_select_music);//音乐
        cartoon = (TextView)findViewById(R.id.tv_favorite_select_cartoon);//漫画

        ll_debris = (LinearLayout)findViewById(R.id.lin_favorite_select_debris);
        ll_video = (LinearLayout)findViewById(R.id.lin_favorite_select_video);
        ll_music = (LinearLayout)findViewById(R.id.lin_favorite_select_music);
        ll_cartoon = (LinearLayout)findViewById(R.id.lin_favorite_select_cartoon);



        // Each listener's index is the pager position of the fragment that tab stands for.
        debris.setOnClickListener(new MyOnClickListener(0));
        video.setOnClickListener(new MyOnClickListener(1));
        music.setOnClickListener(new MyOnClickListener(2));
        cartoon.setOnClickListener(new MyOnClickListener(3));

        // Must precede setAdapter, because getCount and getItem read fragmentsList.
        initfragment();

        favorite_vapage = (ViewPager)findViewById(R.id.fragment_viewpage_my_favorite);
        favorite_vapage.setAdapter(mPagerAdapter);
        mPagerAdapter.notifyDataSetChanged();

        // onPageScrolled fires repeatedly while a swipe is in progress, and its position is the
        // leftmost visible page. Example: when swiping from page 2 back to page 1, the position
        // reads 1 as soon as page 1 comes into view, so the tab highlight switches before the
        // swipe settles.
        favorite_vapage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Runs once per fragment (four times), setting the selected state of child i and
                // reapplying the styling for the current position.
                for(int i = 0 ;i<fragmentsList.size();i++){
                    my_favorite_rg.getChildAt(i).setSelected(i==position);
                    // The end tabs, 0 and 3, use drawable resources for their highlight, while
                    // tabs 1 and 2 use a solid color.
                    if(position ==0 ){
                        ll_debris.setBackgroundResource(R.drawable.head_left_background);
                        // In "#AARRGGBB" form, an alpha of 00 makes the unselected tab backgrounds
                        // transparent.
                        ll_video.setBackgroundColor(Color.parseColor("#00000000"));
                        ll_music.setBackgroundColor(Color.parseColor("#00000000"));
                        ll_cartoon.setBackgroundColor(Color.parseColor("#00000000"));

                        debris.setTextColor(getResources().getColor(R.color.tv_textview));
                        video.setTextColor(getResources().getColor(R.color.yelloworange));
                        music.setTextColor(getResources().getColor(R.color.yelloworange));
                        cartoon.setTextColor(getResources().getColor(R.color.yelloworange));
                    }else if(position ==1 ){
                        ll_video.setBackgroundColor(Color.parseColor("#F93955"));
                        ll_debris.setBackgroundColor(Color.parseColor("#00000000"));
                        ll_music.setBackgroundColor(Color.parseColor("#00000000"));
                        ll_cartoon.setBackgroundColor(Color.parseColor("#00000000"));


                        video.setTextColor(getResources().getColor(R.color.tv_textview));
                        debris.setTextColor(getResources().getColor(R.color.yelloworange));
                        music.setTextColor(getResources().getColor(R.color.yelloworange));
                        cartoon.setTextColor(getResources().getColor(R.color.yelloworange));
                    }else if(position ==2 ){
                        ll_music.setBackgroundColor(Color.parseColor("#F93955"));
                        ll_debris.setBackgroundColor(Color.parseColor("#00000000"));
                        ll_video.setBackgroundColor(Color.parseColor("#00000000"));
                        ll_cartoon.setBackgroundColor(Color.parseColor("#00000000"));

                        music.setTextColor(getResources().getColor(R.color.tv_textview));
                        debris.setTextColor(getResources().getColor(R.color.yelloworange));
                        video.setTextColor(getResources().getColor(R.color.yelloworange));
                        cartoon.setTextColor(getResources().getColor(R.color.yelloworange));
                    }else {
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
    }

    /**
     * Built as a field initializer during construction; it only reads fragmentsList once the
     * ViewPager calls it after setAdapter.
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

    /**
     * A fresh list is made on each call, so it always receives exactly four new fragments.
     */
    private void initfragment() {
        fragmentsList = new ArrayList<>();
        if(fragmentsList.size()==0){
            DebrisFragment debrisFragment = new DebrisFragment() ;//碎片
            VideoFragment videoFragment = new VideoFragment();//视频
            MusicFragment musicFragment = new MusicFragment() ;//音乐
            CartoonFragment cartoonFragment = new CartoonFragment() ;//漫画
            fragmentsList.add(debrisFragment);
            fragmentsList.add(videoFragment);
            fragmentsList.add(musicFragment);
            fragmentsList.add(cartoonFragment);
        }
    }

    /**
     * Holds the target page for one tab, fixed when the listener is created.
     */
    public class MyOnClickListener implements View.OnClickListener {
        private int index = 0;//点哪儿切换到哪儿去
        public MyOnClickListener(int i) {
            index = i;
        }
        //              点哪儿切换到哪儿去
        @Override
        public void onClick(View v) {
            // The resulting page change is reported through onPageScrolled, which restyles the
            // tabs.
            favorite_vapage.setCurrentItem(index);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pauses Glide requests on the application context as this screen closes.
        Glide.with(getApplicationContext()).pauseRequests();
    }
}
