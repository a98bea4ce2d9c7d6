/*
 * Shows reply comments, one row per ReplayRes item, each with a round avatar, nickname, formatted
 * time and reply text taken from the list given to the constructor. Tapping an avatar opens
 * FriendsPageActivity with that commenter's user id. Every row uses the same layout, so the
 * adapter has a single view type.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.FriendsPageActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.ReplayRes;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.CommonViewHolder;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.Utils;

public class MusicCommentAdapter extends BaseAdapter {
    private Context context;
    private List<ReplayRes.InfoBean> replayinfo;

    //构造方法
    public MusicCommentAdapter(Context context,List<ReplayRes.InfoBean> replayinfo){
        this.context = context;
        this.replayinfo = replayinfo;
    }
    @Override
    public int getCount() {
        return replayinfo.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0; nothing in this adapter reads item ids.
        return 0;
    }

    @Override
    public View getView(int position, View convertview, ViewGroup viewGroup) {
        // All rows share one layout, so no type check is needed before the holder is built from
        // convertview.
        CommonViewHolder viewHolder = CommonViewHolder.getCommonViewHolder(convertview, context, R.layout.item_music_play_comment);
        ImageView iv_music_play_comment_pic = viewHolder.getView(R.id.iv_music_play_comment_pic,ImageView.class);
        TextView tv_music_play_comment_name = viewHolder.getView(R.id.tv_music_play_comment_name,TextView.class);
        TextView tv_music_play_comment_time = viewHolder.getView(R.id.tv_music_play_comment_time,TextView.class);
        TextView tv_music_play_comment_content = viewHolder.getView(R.id.tv_music_play_comment_content,TextView.class);
        // Declared final so that the avatar's click handler can read this commenter's user id when
        // tapped.
        final ReplayRes.InfoBean infoBean = replayinfo.get(position);
        //头像地址
        String userPhoto = infoBean.getUserPhoto();
        //加载图片
        Uri imageUrl = Utils.getImageUrl(userPhoto);
        Utils.setRoundImage(iv_music_play_comment_pic,imageUrl);
        iv_music_play_comment_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read at click time from the bean that was bound when this listener was set, so a
                // recycled row opens the profile of whoever it currently shows.
                int user_id = infoBean.getUser_Id();
                Intent intent = new Intent(context, FriendsPageActivity.class);
                intent.putExtra("user_id",user_id);
                context.startActivity(intent);
            }
        });
        String nickName = infoBean.getNickName();
        //加载姓名
        tv_music_play_comment_name.setText(nickName);
        //加载时间
        String createTime = infoBean.getCreateTime();
        //处理时间：
        Utils.setDateTime(createTime,tv_music_play_comment_time);

        //加载评论
        String replyContent = infoBean.getReplyContent();
        tv_music_play_comment_content.setText(replyContent);
        return viewHolder.convertView;
    }
}
