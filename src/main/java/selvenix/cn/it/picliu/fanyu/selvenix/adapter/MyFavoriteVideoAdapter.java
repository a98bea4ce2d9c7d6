/*
 * Binds a list of DiscoverRes.InfoBean works into rows of item_friend_page_video, filling the
 * avatar, nickname, time, title, cover and three counters. Avatar taps open FriendsPageActivity
 * for the author. Follow, like and favorite taps pass the work and its row views to
 * MyApplication's focususer, likeWork and favoriteWork. When fromActivity is "myPendingAudit", the
 * btnclick field makes those three taps show a toast instead.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.util.List;

import selvenix.cn.it.picliu.fanyu.selvenix.MyApplication;
import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.FriendsPageActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.DiscoverRes;
import selvenix.cn.it.picliu.fanyu.selvenix.inter.FreshDataLister;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.CommonViewHolder;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.Utils;

/**
 * 里面我的喜欢 视频ing
 */
public class MyFavoriteVideoAdapter extends BaseAdapter {
    private Context context ;
    /**
     * Held as the caller's own list; getCount, getItem and getView index into it directly.
     */
    private List<DiscoverRes.InfoBean> worklist ;
    private String fromActivity ;
    /**
     * Set false in getView on the pending-audit screen and read by the listeners when tapped.
     * Because fromActivity is fixed for the adapter, the value is the same for every row.
     */
    private boolean btnclick = true;
    private MyApplication application;
    private RelativeLayout rl_friend_page_buttonlist;
    public MyFavoriteVideoAdapter(Context context, List<DiscoverRes.InfoBean> worklist, String fromActivity) {
        this.context=context;
        this.worklist=worklist;
        this.fromActivity=fromActivity;
    }

    @Override
    public int getCount() {
        return worklist.size();
    }

    @Override
    public Object getItem(int position) {
        return worklist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they follow list order, not the work.
        return position;
    }

    @Override
    public View getView(int position, View convertview, ViewGroup viewGroup) {

        // Reuses a recycled row or inflates item_friend_page_video. This layout carries ids named
        // after the music layout, and all of them are looked up through the holder.
        CommonViewHolder viewHolder= CommonViewHolder.getCommonViewHolder(convertview,context,R.layout.item_friend_page_video);
        ImageView iv_friend_page_head=viewHolder.getView(R.id.iv_friend_page_music_head,ImageView.class);
        TextView tv_friend_pag_name=viewHolder.getView(R.id.tv_friend_page_music_name, TextView.class);
        TextView tv_friend_pag_send_time=viewHolder.getView(R.id.tv_friend_page_music_send_time, TextView.class);
        // Despite its id, this view shows the work's name, set below.
        TextView tv_friend_page_title=viewHolder.getView(R.id.tv_friend_page_music_desc, TextView.class);
        //作品的封面
        ImageView iv_friend_page_video_workphoto=viewHolder.getView(R.id.iv_friend_page_video_workphoto, ImageView.class);

        TextView tv_friend_page_ThumbsupNum=viewHolder.getView(R.id.tv_friend_page_music_ThumbsupNum, TextView.class);
        TextView tv_friend_page_FavoriteCount=viewHolder.getView(R.id.tv_friend_page_music_FavoriteCount, TextView.class);
        // The view with the comment-count id is filled with the read count below.
        TextView tv_friend_page_ReadCount=viewHolder.getView(R.id.tv_friend_page_music_commentcount,TextView.class);
        ImageView iv_friend_page_attention = viewHolder.getView(R.id.iv_friend_page_attention, ImageView.class);
        ImageView  iv_friend_page_ThumbsupNum=viewHolder.getView(R.id.iv_friend_page_music_ThumbsupNum, ImageView.class);
        ImageView  iv_friend_page_FavoriteCount=viewHolder.getView( R.id.iv_friend_page_music_favorite_pic, ImageView.class);
        LinearLayout ll_friend_page_ThumbsupNum = viewHolder.getView( R.id.ll_friend_page_music_ThumbsupNum, LinearLayout.class);
        LinearLayout ll_friend_page_FavoriteCount = viewHolder.getView( R.id.ll_friend_page_music_FavoriteCount, LinearLayout.class);


        // The null check comes first so that a missing tag skips the comparison.
        if(fromActivity!=null&&fromActivity.equals("myPendingAudit")){
            //在待审核作品界面不能点赞、关注和收藏,所以不给他操作
            btnclick=false;
        }

        //在很多方法中有final修饰的东西都可以使用该方法得到
        final DiscoverRes.InfoBean workInfo = worklist.get(position);
        //头像
        Uri imageUrl = Utils.getImageUrl(workInfo.getUserPhoto());
        Utils.setRoundImage(iv_friend_page_head,imageUrl);
        //点击头像事件

        iv_friend_page_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener captures this call's workInfo, so a recycled row opens the author
                // it currently shows.
                int user_id = workInfo.getUser_Id();
                Intent intent = new Intent(context, FriendsPageActivity.class);
                // NEW_TASK allows starting from a context that is not an Activity;
                // EXCLUDE_FROM_RECENTS keeps the friend page out of the recent-apps list.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                intent.putExtra("user_id",user_id);
                context.startActivity(intent);
            }
        });
        //名字
        tv_friend_pag_name.setText(workInfo.getNickName());
        //发送时间

        Utils.setDateTime(workInfo.getCreateTime(), tv_friend_pag_send_time);
        //作品的标题
       tv_friend_page_title.setText(workInfo.getWorksName());
        //作品的封面_
        Uri workphoto = Utils.getImageUrl(workInfo.getWorksPhoto());
        // Glide loads the cover asynchronously as a still bitmap into the row's image view.
        Glide.with(context).load(workphoto).asBitmap().into(iv_friend_page_video_workphoto);
        //展示点赞等个数
       tv_friend_page_ThumbsupNum.setText( ""+workInfo.getThumbsupNum());
        tv_friend_page_FavoriteCount.setText( ""+workInfo.getFavoriteCount());
        // String concatenation is needed because setText(int) would look up a resource id.
        tv_friend_page_ReadCount.setText( ""+workInfo.getReadCount());

        //点赞，收藏等 0为未,1是的
        //展示关注图标，已关注还是未关注
        int isfocus = workInfo.getIsFocus();
        // Only 1 counts as followed; 0 or any other value gets the unfollowed icon, and both
        // branches reset a recycled row.
        if (isfocus == 1){
            iv_friend_page_attention.setImageResource(R.drawable.followed);
        }else {
            iv_friend_page_attention.setImageResource(R.drawable.attention);
        }
        //点赞图标
        int issupport = workInfo.getIsSupport();
        if (issupport == 1){
            iv_friend_page_ThumbsupNum.setImageResource(R.drawable.like);
        }else {
            iv_friend_page_ThumbsupNum.setImageResource(R.drawable.dislike);
        }
        //收藏图标
        int isfavorite = workInfo.getIsFavorite();
        if (isfavorite == 1){
            iv_friend_page_FavoriteCount.setImageResource(R.drawable.collect);
        }else {
            iv_friend_page_FavoriteCount.setImageResource(R.drawable.discollect);
        }

        // Replaced on every getView, so all listeners use the most recently created MyApplication
        // when clicked.
        application = new MyApplication();

        //关注的监听

        iv_friend_page_attention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (btnclick){
                    final FreshDataLister freshDataLister = new FreshDataLister() {
                        @Override
                        public void setdata(int isFocus, int info) {
                        }
                    };
                    // Hands focususer the work, the author's user id and this row's follow icon.
                    application.focususer(workInfo,workInfo.getUser_Id(),iv_friend_page_attention);
                }else {
                    Toast.makeText(context ,"自己的作品不可操作",Toast.LENGTH_SHORT).show();
                }
            }
        });
        //点赞的监听
        ll_friend_page_ThumbsupNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (btnclick){
                    // Uses the work's own id and this row's like icon and count text.
                    application.likeWork(workInfo, workInfo.getId(),iv_friend_page_ThumbsupNum,tv_friend_page_ThumbsupNum);
                }else{
                    Toast.makeText(context ,"自己的作品不可操作",Toast.LENGTH_SHORT).show();
                }

            }
        });
        //收藏的监听
        ll_friend_page_FavoriteCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (btnclick){
                    // The same pattern as liking, applied to the favorite icon and favorite-count
                    // text.
                    application.favoriteWork(workInfo, workInfo.getId(),iv_friend_page_FavoriteCount,tv_friend_page_FavoriteCount);
                }else {
                    Toast.makeText(context ,"自己的作品不可操作",Toast.LENGTH_SHORT).show();
                }

            }
        });

        // The holder's root view is returned and is later handed back as convertview.
        return viewHolder.convertView;
    }



}
