/*
 * Hosts a two-page ViewPager for one musical work: page 0 is the player fragment and page 1 the
 * comment fragment, and both get the same arguments built from the launching Intent. The tocomment
 * extra picks the starting page and adds the reply details to those arguments. The header's share
 * button uses the work id, title, author and review status from the Intent. On back, the state
 * collected by the fragments is returned with result code 2100 and the caller's list index.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.DiscoverRes;
import selvenix.cn.it.picliu.fanyu.selvenix.fragment.MusicCommentFragment;
import selvenix.cn.it.picliu.fanyu.selvenix.fragment.MusicPlayFragment;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.Utils;
import selvenix.cn.it.picliu.fanyu.selvenix.view.AndroidBug54971Workaround;

public class MusicPlayActivity extends BaseActivity {

    private Context mContext = this;
    private MusicPlayFragment musicPlayFragment;
    private MusicCommentFragment musicCommentFragment;
    private ViewPager music_viewpage;
    private LinearLayout music_plau_rg;
    /**
     * Fixed order: index 0 is the player and index 1 the comments; the page indices used below
     * depend on this order.
     */
    private ArrayList<Fragment> fragmentsList;
    /**
     * Position of this work in the caller's list, returned unchanged so the caller can update that
     * row.
     */
    private int currentIndex;
    private ImageView iv_music_play_left;
    private ImageView iv_music_play_right;
    private Boolean tocomment;
    private String replyNickName;
    private int parentId;
    private int workid;
    private String fromActivity;
    private String worksName;
    private String nickNameauthor;
    private DiscoverRes.InfoBean info;
    /**
     * 1 means the work passed review; it defaults to 1 when the extra is absent, so sharing is
     * allowed.
     */
    private int ispassed;

    /**
     * getCount dereferences fragmentsList, so the adapter must not be attached before initfragment
     * has filled the list.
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

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_music_play);
        AndroidBug54971Workaround.assistActivity(findViewById(android.R.id.content));
        // Read before initview because initfragment copies these values into the fragment
        // arguments.
        tocomment = getIntent().getBooleanExtra("tocomment", false);
        replyNickName = getIntent().getStringExtra("replyNickName");
        parentId = getIntent().getIntExtra("parentId", 0);

        initview();
        initHeader();
    }

    private void initHeader() {
        ImageView iv_music_replay_back = (ImageView) findViewById(R.id.iv_music_replay_back);
        iv_music_replay_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        ImageView iv_musci_play_share = (ImageView) findViewById(R.id.iv_musci_play_share);
        iv_musci_play_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing is offered only for reviewed works; any other value shows a toast
                // instead.
                if (ispassed == 1) {
                    Utils.showShare(MusicPlayActivity.this, null, true, worksName, "music", workid, nickNameauthor);
                } else {
                    Toast.makeText(MusicPlayActivity.this, "该作品还未审核通过，不能分享", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    private void initview() {
        Intent intent = getIntent();
        workid = intent.getIntExtra("workid", 0);
        currentIndex = intent.getIntExtra("index", 0);
        worksName = intent.getStringExtra("worksName");
        nickNameauthor = intent.getStringExtra("nickNameauthor");
        fromActivity = intent.getStringExtra("fromActivity");
        ispassed = intent.getIntExtra("ispassed", 1);
        music_plau_rg = (LinearLayout) this.findViewById(R.id.my_music_play_rg);
        iv_music_play_left = (ImageView) this.findViewById(R.id.iv_music_play_left);
        iv_music_play_right = (ImageView) this.findViewById(R.id.iv_music_play_right);
        music_viewpage = (ViewPager) findViewById(R.id.fragment_viewpage_music_play);
        // Must run before setAdapter, because the adapter reads fragmentsList at once.
        initfragment();
        music_viewpage.setAdapter(mPagerAdapter);
        mPagerAdapter.notifyDataSetChanged();
        music_viewpage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Marks the indicator child at the current position as selected and swaps the two
                // arrow images. This requires music_plau_rg to have at least as many children as
                // there are pages.
                for (int i = 0; i < fragmentsList.size(); i++) {
                    music_plau_rg.getChildAt(i).setSelected((i == position));
                    if (position == 0) {
                        iv_music_play_left.setBackgroundResource(R.drawable.red_back);
                        iv_music_play_right.setBackgroundResource(R.drawable.red_white);
                    } else if (position == 1) {
                        iv_music_play_right.setBackgroundResource(R.drawable.red_back);
                        iv_music_play_left.setBackgroundResource(R.drawable.red_white);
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
        TextView tv_mic_title = (TextView) findViewById(R.id.tv_mic_title);
        tv_mic_title.setText(worksName);
        // Called after the adapter is attached, so the requested page exists; true opens the
        // comment page.
        if (tocomment) {
            music_viewpage.setCurrentItem(1);
        } else {
            music_viewpage.setCurrentItem(0);
        }

    }


    private void initfragment() {
        fragmentsList = new ArrayList<>();
        if (fragmentsList.size() == 0) {
            musicPlayFragment = new MusicPlayFragment();
            musicCommentFragment = new MusicCommentFragment();
            // Both fragments receive the same Bundle; comment mode adds the reply nickname, the
            // tocomment flag and the parent comment id.
            if (tocomment) {
                Bundle bundle = new Bundle();
                bundle.putInt("workid", workid);
                bundle.putString("fromActivity", fromActivity);
                bundle.putString("replyNickName", replyNickName);
                bundle.putBoolean("tocomment", tocomment);
                bundle.putInt("parentId", parentId);
                musicPlayFragment.setArguments(bundle);
                musicCommentFragment.setArguments(bundle);
                fragmentsList.add(musicPlayFragment);
                fragmentsList.add(musicCommentFragment);
            } else {
                Bundle bundle = new Bundle();
                bundle.putInt("workid", workid);
                bundle.putString("fromActivity", fromActivity);
                musicPlayFragment.setArguments(bundle);
                musicCommentFragment.setArguments(bundle);
                fragmentsList.add(musicPlayFragment);
                fragmentsList.add(musicCommentFragment);

            }

            // The player fragment's button switches to the comment page at index 1.
            musicPlayFragment.setOnButtonClick(new MusicPlayFragment.OnButtonClick() {
                @Override
                public void onClick(View v) {
                    music_viewpage.setCurrentItem(1);
                }
            });
        }


    }

    // 返回时把关注、点赞、收藏和评论数等状态回传给上个页面
    @Override
    public void onBackPressed() {
        // Results are returned only when at least one fragment has loaded its info; otherwise the
        // activity just finishes and sets no result. Focus state comes from the comment fragment's
        // info when present, else from its isFocus field. A zero comment count is not sent.
        if (musicPlayFragment.info != null || musicCommentFragment.info != null) {
            Intent intent = new Intent();
            if (musicCommentFragment.info != null) {
                intent.putExtra("isFocus", musicCommentFragment.info.getIsFocus());
            } else {
                intent.putExtra("isFocus", musicCommentFragment.isFocus);
            }

            if (musicPlayFragment.info != null) {
                intent.putExtra("favoriteCount", musicPlayFragment.info.getFavoriteCount());
                intent.putExtra("thumbsupNum", musicPlayFragment.info.getThumbsupNum());
                intent.putExtra("isSupport", musicPlayFragment.info.getIsSupport());
                intent.putExtra("isFavorite", musicPlayFragment.info.getIsFavorite());
            }
            intent.putExtra("index", currentIndex);
            if (musicCommentFragment.commtentCount != 0) {
                intent.putExtra("commentCount", musicCommentFragment.commtentCount);
            }
            // The caller must check for result code 2100 to read these extras.
            setResult(2100, intent);
            super.onBackPressed();
        } else {
            finish();
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pauses Glide image requests tied to the base context once the screen is destroyed.
        Glide.with(getBaseContext()).pauseRequests();

    }

}
