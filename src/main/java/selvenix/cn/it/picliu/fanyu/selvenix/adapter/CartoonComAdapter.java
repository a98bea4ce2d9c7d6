/*
 * Lists replies to a comic, one item_cartoon_com row per reply with a round avatar, nickname,
 * friendly time and reply text. Tapping the avatar opens FriendsPageActivity with the replier's id
 * under the "user_id" extra, the same key CommentListAdapter uses.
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

/**
 * Describe:漫画评论页―数据适配器(CartoonComAdapter(漫画评论数据适配器))
 */
public class CartoonComAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference; changes by the caller appear once the ListView rebinds rows.
     */
    private List<ReplayRes.InfoBean> replayResInfo;
    public CartoonComAdapter(Context context,List<ReplayRes.InfoBean>replayResInfo) {
        this.context=context;
        this.replayResInfo=replayResInfo;
    }

    @Override
    public int getCount() {
        return replayResInfo.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertview, ViewGroup viewGroup) {
        // Rows may be recycled, so each text, image and listener is set again for every position.
        CommonViewHolder viewHolder = CommonViewHolder.getCommonViewHolder(convertview, context, R.layout.item_cartoon_com);
        ImageView iv_cartoon_detail_comment_head = viewHolder.getView(R.id.iv_cartoon_detail_comment_head, ImageView.class);
        TextView iv_cartoon_detail_comment_nickname = viewHolder.getView(R.id.iv_cartoon_detail_comment_nickname, TextView.class);
        TextView iv_cartoon_detail_comment_creattime = viewHolder.getView(R.id.iv_cartoon_detail_comment_creattime, TextView.class);
        TextView iv_cartoon_detail_comment_content = viewHolder.getView(R.id.iv_cartoon_detail_comment_content, TextView.class);
        // Final so the avatar listener can capture it; each bind installs a new listener that
        // captures the bean for the current position.
        final ReplayRes.InfoBean infoBean = replayResInfo.get(position);
        String userPhoto = infoBean.getUserPhoto();
        Uri imageUrl = Utils.getImageUrl(userPhoto);
        Utils.setRoundImage(iv_cartoon_detail_comment_head, imageUrl);
        iv_cartoon_detail_comment_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The id is read when the avatar is tapped, from the bean captured at bind time.
                int user_id = infoBean.getUser_Id();
                Intent intent = new Intent(context,FriendsPageActivity.class);
                intent.putExtra("user_id",user_id);
                context.startActivity(intent);
            }
        });
        String nickName = infoBean.getNickName();
        iv_cartoon_detail_comment_nickname.setText(nickName);
        String createTime = infoBean.getCreateTime();
        // Utils.setDateTime formats the raw time string and writes it into the view itself.
        Utils.setDateTime(createTime, iv_cartoon_detail_comment_creattime);
        String replyContent = infoBean.getReplyContent();
        iv_cartoon_detail_comment_content.setText(replyContent);
        return viewHolder.convertView;
    }
}
