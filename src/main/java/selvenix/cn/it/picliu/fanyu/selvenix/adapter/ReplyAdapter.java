/*
 * Binds each reply record into an item_reply row: nickname, round avatar, the reply text, a line
 * naming the book and the comment it answered, the user level and a formatted time. The row has
 * two click targets. Tapping the reply area (lin_comment_replay) calls the listener set through
 * setOnGotoRepalyListener. Tapping anywhere else on the row calls the item-click callback
 * inherited from RecyclerAdapter. Both receive the bound position and record, and each is skipped
 * when unset.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.droidlover.xrecyclerview.RecyclerAdapter;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseViewHolder;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.MyCommentRes;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.Utils;

public class ReplyAdapter extends RecyclerAdapter<MyCommentRes.InfoBean,BaseViewHolder>{
    public OnGotoRepalyListener getOnGotoRepalyListener() {
        return onGotoRepalyListener;
    }
    /**
     * Callback for taps on the reply area; this adapter always passes a MyCommentRes.InfoBean as
     * the item.
     */
    public interface OnGotoRepalyListener<T>{
        void onGotireplay(int position,T item);
    }
    public void setOnGotoRepalyListener(OnGotoRepalyListener onGotoRepalyListener) {
        this.onGotoRepalyListener = onGotoRepalyListener;
    }

    /**
     * Stays null until setOnGotoRepalyListener is called; the click handler checks for null, so
     * rows can be bound before any listener exists.
     */
    private OnGotoRepalyListener<MyCommentRes.InfoBean> onGotoRepalyListener;

    public ReplyAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_reply,null);
        BaseViewHolder baseViewHolder = new BaseViewHolder(view);
        return baseViewHolder;
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final int position) {
        final MyCommentRes.InfoBean infoBean = data.get(position);
        TextView tv_reply_list_nickname = holder.getView(R.id.tv_reply_list_nickname);
        TextView tv_reply_from = holder.getView(R.id.tv_reply_from);
        ImageView iv_comment_list_img = holder.getView(R.id.iv_comment_list_img);
        TextView tv_replay_list_content = holder.getView(R.id.tv_replay_list_content);
        TextView tv_comment_list_time = holder.getView(R.id.tv_comment_list_time_replay);
        TextView tv_comment_list_level = holder.getView(R.id.tv_comment_list_level);
        LinearLayout lin_comment_replay = holder.getView(R.id.lin_comment_replay);
        tv_reply_list_nickname.setText(infoBean.getNickName());
        String userPhoto = infoBean.getUserPhoto();
        // Utils.getImageUrl turns the stored photo value into a Uri before it is loaded into the
        // round avatar.
        Uri imageUrl = Utils.getImageUrl(userPhoto);
        Utils.setRoundImage(iv_comment_list_img,imageUrl);
        String replyContent = infoBean.getReplyContent();
        // The reply is prefixed with "回复我：", so content "hi" shows as "回复我：hi".
        tv_replay_list_content.setText("回复我："+replyContent);
        String parentReplyContent = infoBean.getParentReplyContent();
        String bookName = infoBean.getBookName();
//设置textview中的html片段和文本片段，代码实现
        final String str="我在<font color='#88b6f2'>"+bookName+"</font>作品下发表了评论:"+parentReplyContent;
        tv_reply_from.setTextSize(12);
        tv_reply_from.setText(Html.fromHtml(str));
        tv_comment_list_level.setText(infoBean.getUserLevel());
        Utils.setDateTime(infoBean.getCreateTime(), tv_comment_list_time);
        // The listener is read through the getter when the tap happens, not when the row is bound,
        // so a listener set after binding still receives taps.
        lin_comment_replay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(getOnGotoRepalyListener()!=null){
                    getOnGotoRepalyListener().onGotireplay(position,infoBean);
                }
            }
        });
        // Row taps report view type 0 together with the holder, the same arguments the other
        // RecyclerAdapter subclasses here pass.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getRecItemClick() != null){
                    getRecItemClick().onItemClick(position,infoBean,0,holder);
                }
            }
        });
    }


}
