/*
 * Fills rows of item_friend_page_music from a list of DiscoverRes.InfoBean works, one row per list
 * element, with getView binding the avatar, cover, nickname, time, title, description and four
 * counters. Tapping the avatar opens FriendsPageActivity for the work's author. The follow icon,
 * like area and favorite area pass the work and that row's views to focususer, likeWork and
 * favoriteWork on MyApplication. When the adapter is built with fromActivity equal to
 * "myPendingAudit", the btnclick flag turns those three taps into a short toast instead.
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

public class MyFavoriteMusicAdapter extends BaseAdapter {
    private Context context ;
    /**
     * The caller's list is stored as given, not copied; getCount, getItem and getView all index
     * straight into it, so each position must be below its size.
     */
    private List<DiscoverRes.InfoBean> worklist ;
    /**
     * Tag for the screen that created the adapter; only the value "myPendingAudit" changes
     * behaviour, and null is allowed.
     */
    private String fromActivity ;
    private LinearLayout rl_friend_page_buttonlist;
    /**
     * Starts true and is set false in getView for the pending-audit screen. The click listeners
     * read this field when tapped, not a copy taken per row, and fromActivity never changes after
     * construction, so the flag has one value for every row.
     */
    private boolean btnclick = true;
    private MyApplication application;

    public MyFavoriteMusicAdapter(Context context, List<DiscoverRes.InfoBean> worklist, String fromActivity) {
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
        // The row id is just the position, so a work gets a different id if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertview, ViewGroup viewGroup) {
        // Reuses convertview when the list recycles a row and otherwise inflates
        // item_friend_page_music. Because views are reused, every text, image and listener below
        // is set again on each call so a row never shows another work's data.
        CommonViewHolder viewHolder= CommonViewHolder.getCommonViewHolder(convertview,context,R.layout.item_friend_page_music);
        ImageView iv_friend_page_head=viewHolder.getView(R.id.iv_friend_page_music_head,ImageView.class);
        ImageView iv_friend_page_back=viewHolder.getView(R.id.iv_friend_page_musicback,ImageView.class);
        TextView tv_friend_page_name=viewHolder.getView(R.id.tv_friend_page_music_name, TextView.class);
        TextView tv_friend_pag_send_time=viewHolder.getView(R.id.tv_friend_page_music_send_time, TextView.class);
        TextView tv_friend_pag_debrid_desc=viewHolder.getView(R.id.tv_friend_page_music_desc, TextView.class);
        TextView tv_friend_pag_debrid_title=viewHolder.getView(R.id.tv_friend_page_music_workname, TextView.class);
        TextView  view1=viewHolder.getView(R.id.tv_friend_page_music_readcount, TextView.class);
        TextView tv_friend_page_ThumbsupNum=viewHolder.getView(R.id.tv_friend_page_music_ThumbsupNum, TextView.class);
        TextView tv_friend_page_FavoriteCount=viewHolder.getView(R.id.tv_friend_page_music_FavoriteCount, TextView.class);
        TextView tv_friend_page_CommentCount=viewHolder.getView(R.id.tv_friend_page_music_commentcount,TextView.class);
        TextView tv_friend_page_readcount=viewHolder.getView(R.id.tv_friend_page_music_readcount,TextView.class);
        ImageView iv_friend_page_attention = viewHolder.getView(R.id.iv_friend_page_attention, ImageView.class);
        ImageView  iv_friend_page_ThumbsupNum=viewHolder.getView(R.id.iv_friend_page_music_ThumbsupNum, ImageView.class);
        ImageView  iv_friend_page_FavoriteCount=viewHolder.getView( R.id.iv_friend_page_music_favorite_pic, ImageView.class);
        LinearLayout ll_friend_page_ThumbsupNum = viewHolder.getView( R.id.ll_friend_page_music_ThumbsupNum, LinearLayout.class);
        LinearLayout ll_friend_page_FavoriteCount = viewHolder.getView( R.id.ll_friend_page_music_FavoriteCount, LinearLayout.class);
        LinearLayout ll_friend_page_CommentCount = viewHolder.getView(R.id.ll_friend_page_music_CommentCount, LinearLayout.class);


        // fromActivity is tested against null first so that a null tag skips the equals call.
        if(fromActivity!=null&&fromActivity.equals("myPendingAudit")){
            //在待审核作品界面不能点赞、关注和收藏,所以不给他操作
          btnclick=false;
        }

        //在很多方法中有final修饰的东西都可以使用该方法得到
        final DiscoverRes.InfoBean workInfo = worklist.get(position);

        //头像
        Uri imageUrl = Utils.getImageUrl(workInfo.getUserPhoto());
        Utils.setRoundImage(iv_friend_page_head,imageUrl);
        //使用glide解析vedio的封面蒙版
        //作品封面
        Uri WorksPhoto = Utils.getImageUrl(workInfo.getWorksPhoto());
        // Glide loads the cover asynchronously into this row's ImageView; asBitmap makes it decode
        // a still image.
        Glide.with(context).load(WorksPhoto).asBitmap().into(iv_friend_page_back);
        //头像点击，进入好友主页
        iv_friend_page_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each getView call installs a new listener capturing that call's workInfo, so the
                // id read here belongs to the row currently shown.
                int user_id = workInfo.getUser_Id();
                Intent intent = new Intent(context, FriendsPageActivity.class);
                // NEW_TASK lets startActivity work from a context that is not an Activity;
                // EXCLUDE_FROM_RECENTS keeps the opened page out of the recent-apps list.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                // The author id is passed as an int extra under the key "user_id".
                intent.putExtra("user_id",user_id);
                context.startActivity(intent);
            }
        });
        //名字
        tv_friend_page_name.setText(workInfo.getNickName());

        //发送时间
        Utils.setDateTime(workInfo.getCreateTime(), tv_friend_pag_send_time);



        //作品的标题
        tv_friend_pag_debrid_title.setText(workInfo.getWorksName());
        //作品的描述
        tv_friend_pag_debrid_desc.setText(workInfo.getWorksDesc());
        //展示点赞等个数
        tv_friend_page_ThumbsupNum.setText( ""+workInfo.getThumbsupNum());
        // Concatenating with a string turns each count into text; an int passed directly to
        // setText would be treated as a string resource id.
        tv_friend_page_FavoriteCount.setText( ""+workInfo.getFavoriteCount());
        tv_friend_page_CommentCount.setText( ""+workInfo.getCommentCount());
        tv_friend_page_readcount.setText( ""+workInfo.getReadCount());
        //点赞，收藏等 0为未,1是的


        //展示关注图标，已关注还是未关注
        int isfocus = workInfo.getIsFocus();
        // The flags are 0 or 1, and any value other than 1 shows the unfollowed icon. Both
        // branches set an image so that a recycled row keeps no earlier state.
        if (isfocus == 1){
            iv_friend_page_attention.setImageResource(R.drawable.followed);
        }else{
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

        // A new MyApplication is created on each getView and stored in the shared field. The
        // listeners read this field when clicked, so every row calls whatever instance was stored
        // last.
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
                    // Passes the work, its author's user id and this row's follow icon to
                    // focususer.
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
                    // Passes the work id from getId, not the author id, together with this row's
                    // like icon and like-count text.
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
                    // Works like the like handler, but with the favorite icon and favorite-count
                    // text.
                    application.favoriteWork(workInfo, workInfo.getId(),iv_friend_page_FavoriteCount,tv_friend_page_FavoriteCount);
                }else {
                    Toast.makeText(context ,"自己的作品不可操作",Toast.LENGTH_SHORT).show();
                }

            }
        });


        //评论的监听
        ll_friend_page_CommentCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });


        // Returns the holder's root view, which the list later passes back as convertview for
        // reuse.
        return viewHolder.convertView;
    }


}
