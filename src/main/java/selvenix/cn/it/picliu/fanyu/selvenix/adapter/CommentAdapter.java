/*
 * Lists comment and like notifications, each row built from one NewsCommentRes.InfoBean. Every row
 * shows the sender's avatar, nickname, level, time and reply text. The book_id of the item picks
 * one of two panels: a book card with cover, name, description, chapter count and works type, or a
 * plain text panel. The havecomment flag from the constructor hides or shows one indicator image
 * in every row. Taps on the row go to the base class item-click listener, and taps on the reply
 * area go to a separate OnGotoRepalyListener.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.droidlover.xrecyclerview.RecyclerAdapter;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseViewHolder;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.NewsCommentRes;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.Utils;

public class CommentAdapter extends RecyclerAdapter<NewsCommentRes.InfoBean, BaseViewHolder> {
    /**
     * Set through a raw-typed setter, so the item type is not checked when it is assigned; it is
     * called only from the reply area's click handler.
     */
    private OnGotoRepalyListener<NewsCommentRes.InfoBean> onGotoRepalyListener;

    public OnGotoRepalyListener getOnGotoRepalyListener() {
        return onGotoRepalyListener;
    }

    public void setOnGotoRepalyListener(OnGotoRepalyListener onGotoRepalyListener) {
        this.onGotoRepalyListener = onGotoRepalyListener;
    }

    /**
     * Fixed when the adapter is created and applied the same way to all rows: true hides the
     * indicator image and false shows it.
     */
    private boolean havecomment;

    public CommentAdapter(Context context,boolean havecomment) {
        super(context);
        this.havecomment=havecomment;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's own context and the parent with attachToRoot false, so the
        // row gets its layout params from the RecyclerView.
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final int position) {
        final NewsCommentRes.InfoBean infoBean = data.get(position);
        // Zero selects the text panel and any other value selects the book card, see the branch
        // below.
        int book_id = infoBean.getBook_id();
        LinearLayout lin_comment_booktheme = holder.getView(R.id.lin_comment_booktheme);
        LinearLayout lin_comment_bbstheme = holder.getView(R.id.lin_comment_bbstheme);
        ImageView iv_comment_list_image= holder.getView(R.id.iv_comment_list_image);
        TextView tv_comment_list_nickname= holder.getView(R.id.tv_comment_list_nickname);
        TextView tv_comment_list_level= holder.getView(R.id.tv_comment_list_level);
        TextView tv_comment_list_time= holder.getView(R.id.tv_comment_list_time);
        TextView tv_comment_list_content= holder.getView(R.id.tv_comment_list_content);
        LinearLayout lin_comment_replay= holder.getView(R.id.lin_comment_replay);
        ImageView iv_comment_list_havecomment= holder.getView(R.id.iv_comment_list_havecomment);

        String userPhoto=infoBean.getUserPhoto();
        Uri imageUrl= Utils.getImageUrl(userPhoto);
        Utils.setRoundImage(iv_comment_list_image,imageUrl);
        tv_comment_list_nickname.setText(infoBean.getNickName());
        tv_comment_list_level.setText(infoBean.getUserLevel());
        // Utils.setDateTime formats the raw create time and writes it into the TextView itself.
        Utils.setDateTime(infoBean.getCreateTime(),tv_comment_list_time);
        String replyContent=infoBean.getReplyContent();
        // A null or empty reply means there is no comment text, so the row shows the fixed text
        // "点赞了我" instead of leaving the field blank.
        if (replyContent!=null&&!replyContent.equals("")){
            tv_comment_list_content.setText(infoBean.getReplyContent());
        }else {
            tv_comment_list_content.setText("点赞了我");
        }
        // Both branches set the visibility explicitly, so a recycled row never keeps the state
        // from an earlier bind.
        if (havecomment){
            iv_comment_list_havecomment.setVisibility(View.GONE);
        }else {
            iv_comment_list_havecomment.setVisibility(View.VISIBLE);
        }
        // Each branch shows one panel and hides the other, so a recycled row cannot show both; the
        // views of a panel are looked up and filled only when that panel is shown.
        if (book_id != 0) {
            lin_comment_booktheme.setVisibility(View.VISIBLE);
            lin_comment_bbstheme.setVisibility(View.GONE);
            TextView tv_comment_bookname= holder.getView(R.id.tv_comment_bookname);
            ImageView iv_com_comment_book_pic= holder.getView(R.id.iv_com_comment_book_pic);
            TextView tv_comment_bookdes= holder.getView(R.id.tv_comment_bookdes);
            TextView tv_comment_chaptercounts= holder.getView(R.id.tv_comment_chaptercounts);
            TextView tv_comment_logo= holder.getView(R.id.tv_comment_logo);
            String bookPhoto=infoBean.getBookPhoto();
            Uri imageUrl1=Utils.getImageUrl(bookPhoto);
            Utils.loadCircleImage(context,imageUrl1,iv_com_comment_book_pic, R.drawable.loading_h, R.drawable.loading_h,2);
            tv_comment_bookname.setText(infoBean.getBookName());
            tv_comment_bookdes.setText(infoBean.getBookDesc());
            // A chapter count of 5, for example, shows as "5个章节".
            tv_comment_chaptercounts.setText(infoBean.getChapterCount()+"个章节");
            tv_comment_logo.setText(infoBean.getWorksTypeTitle());
        } else {
            lin_comment_booktheme.setVisibility(View.GONE);
            lin_comment_bbstheme.setVisibility(View.VISIBLE);
            TextView tv_comment_list_bbscontent= holder.getView(R.id.tv_comment_list_bbscontent);
            // The text panel shows the item's book name as its content.
            tv_comment_list_bbscontent.setText(infoBean.getBookName());
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getRecItemClick()!=null){
                    getRecItemClick().onItemClick(position,infoBean,0,holder);
                }
            }
        });
        // The reply area has its own listener, so a tap there goes to onGotireplay with the
        // position and bean; the row's item-click listener is not called for it.
        lin_comment_replay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getOnGotoRepalyListener()!=null){
                    getOnGotoRepalyListener().onGotireplay(position,infoBean);
                }
            }
        });
    }
    /**
     * Callback for the reply area, typed by the item it hands back along with the adapter
     * position.
     */
    public interface OnGotoRepalyListener<T>{
        void onGotireplay(int postion,T item);
    }

}
