/*
 * Shows a list of replies for RePlayRes.InfoBean entries in a RecyclerView. Each row has the
 * author's round avatar, nickname, level, formatted time, content and, for replies to another
 * reply, a label naming the parent author. Tapping the avatar opens UserInfoActivity for that
 * user. Tapping anywhere else on the row goes to the item-click listener held by the
 * RecyclerAdapter base, if one is set.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.droidlover.xrecyclerview.RecyclerAdapter;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.UserInfoActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseViewHolder;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.RePlayRes;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.Utils;

public class BookReplayAdapter extends RecyclerAdapter<RePlayRes.InfoBean, BaseViewHolder> {

    public BookReplayAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the row take layout params from the
        // RecyclerView without being added to it, because the RecyclerView adds the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_book_replay, parent, false);
        BaseViewHolder baseViewHolder = new BaseViewHolder(view);
        return baseViewHolder;
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final int position) {
        // data is the list held by the RecyclerAdapter base class.
        final RePlayRes.InfoBean infoBean = data.get(position);
        ImageView iv_book_replay_header = holder.getView(R.id.iv_book_replay_header);
        TextView tv_bookdetail_replay_headpic = holder.getView(R.id.tv_bookdetail_replay_headpic);
        TextView tv_bookdetail_replay_lvl = holder.getView(R.id.tv_bookdetail_replay_lvl);
        TextView tv_bookdetail_replay_updatatime = holder.getView(R.id.tv_bookdetail_replay_updatatime);
        TextView tv_bookdetail_replay_content = holder.getView(R.id.tv_bookdetail_replay_content);
        final TextView tv_bookdetail_replay_parent = holder.getView(R.id.tv_bookdetail_replay_parent);


        int parentId = infoBean.getParentId();

        // A parentId of 0 marks a top-level reply, so the parent label is hidden. Otherwise it
        // reads "回复" plus the parent's nickname. Both branches set visibility because holders are
        // recycled.
        if (parentId == 0) {
            tv_bookdetail_replay_parent.setVisibility(View.GONE);
        } else {
            tv_bookdetail_replay_parent.setVisibility(View.VISIBLE);
            tv_bookdetail_replay_parent.setText("回复" + infoBean.getParentNickName());
        }
        tv_bookdetail_replay_content.setText(infoBean.getReplyContent());
        final String createTime = infoBean.getCreateTime();

        // The raw createTime string and the target view go to Utils.setDateTime, which fills in
        // the time text.
        Utils.setDateTime(createTime, tv_bookdetail_replay_updatatime);
        tv_bookdetail_replay_headpic.setText(infoBean.getNickName());
        tv_bookdetail_replay_lvl.setText(infoBean.getUserLevel());
        String userPhoto = infoBean.getUserPhoto();
        // The stored photo path is turned into a Uri by Utils.getImageUrl and then drawn as a
        // round image.
        Uri imageUrl = Utils.getImageUrl(userPhoto);
        Utils.setRoundImage(iv_book_replay_header, imageUrl);
        iv_book_replay_header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The user id goes out as an int extra under "userid", which UserInfoActivity
                // reads to pick the profile.
                int user_id = infoBean.getUser_Id();
                Intent intent = new Intent(context, UserInfoActivity.class);
                Log.i("userid", user_id + "");
                intent.putExtra("userid", user_id);
                context.startActivity(intent);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is looked up at click time, so one registered after binding still
                // receives clicks; the extra argument is always 0.
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, infoBean, 0, holder);
                }
            }
        });
    }
}
