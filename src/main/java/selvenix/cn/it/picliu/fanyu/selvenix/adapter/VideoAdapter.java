/*
 * Binds one row per reply in a video's comment list: the replier's round avatar, nickname,
 * creation time and reply text. Tapping the avatar opens that replier's friend page, passing their
 * id as "user_id". The adapter only reads the list it is given and keeps no state of its own.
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

public class VideoAdapter extends BaseAdapter {
    private Context context;
    private List<ReplayRes.InfoBean> replayinfo;

    public VideoAdapter(Context context, List<ReplayRes.InfoBean> replayinfo) {
        this.context = context;
        this.replayinfo = replayinfo;
    }

    @Override
    public int getCount() {
        return replayinfo.size();
    }

    @Override
    public Object getItem(int position) {
        // No item object or stable id is offered. getItem always returns null and getItemId always
        // returns 0, so callers cannot use either one to identify a row.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertview, ViewGroup viewGroup) {
        // The layout is item_videoplay_comment; the lookups below depend on its view ids.
        CommonViewHolder viewHolder = CommonViewHolder.getCommonViewHolder(convertview, context, R.layout.item_videoplay_comment);
        ImageView iv_replay_usephone = viewHolder.getView(R.id.iv_replay_usephone, ImageView.class);
        TextView iv_replay_nickname = viewHolder.getView(R.id.iv_replay_nickname, TextView.class);
        TextView iv_replay_creattime = viewHolder.getView(R.id.iv_replay_creattime, TextView.class);
        TextView iv_replay_content = viewHolder.getView(R.id.iv_replay_content, TextView.class);
        // Declared final so the click listener below captures this row's bean, not one bound
        // later.
        final ReplayRes.InfoBean infoBean = replayinfo.get(position);
        Uri imageUrl = Utils.getImageUrl(infoBean.getUserPhoto());
        Utils.setRoundImage(iv_replay_usephone, imageUrl);
        iv_replay_usephone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The id is read when the tap happens, from the bean captured at bind time.
                int user_id = infoBean.getUser_Id();
                Intent intent = new Intent(context, FriendsPageActivity.class);
                intent.putExtra("user_id", user_id);
                context.startActivity(intent);
            }
        });
        iv_replay_nickname.setText(infoBean.getNickName());
        // Utils.setDateTime is given the raw creation time and writes the result into the time
        // view.
        Utils.setDateTime(infoBean.getCreateTime(), iv_replay_creattime);
        iv_replay_content.setText(infoBean.getReplyContent());
        return viewHolder.convertView;
    }
}
