/*
 * Binds a list of DiscoverRes.InfoBean works to rows that all use the item_friend_page_debris
 * layout, filling the author avatar, nickname, send time, title, indented description, type icon
 * and the like, favourite and comment counts. getView reads each item's state flags to choose the
 * follow, like and favourite icons, then wires the taps. The avatar opens FriendsPageActivity with
 * the author's user_id, and the comment area opens DebrisDetialActivity with the work id. Follow,
 * like and favourite are handed to MyApplication methods along with the row's views. The
 * fromActivity string given at construction decides whether those three actions run or only show a
 * toast.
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

import java.util.List;

import selvenix.cn.it.picliu.fanyu.selvenix.MyApplication;
import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.DebrisDetialActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.FriendsPageActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.DiscoverRes;
import selvenix.cn.it.picliu.fanyu.selvenix.inter.FreshDataLister;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.CommonViewHolder;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.Utils;

public class DebrisAdapter extends BaseAdapter {
    /**
     * Backing list, kept by reference from the constructor; getCount, getItem and getView all read
     * it directly.
     */
    private List<DiscoverRes.InfoBean> worklist;
    private Context context;
    private MyApplication application;
    /**
     * Gate for the follow, like and favourite taps. It starts true and is set to false in getView
     * when fromActivity is "myPendingAudit"; while false, those taps only show a toast.
     */
    private boolean btnclick = true;
    private FreshDataLister freshDataLister;
    /**
     * Tag naming the calling screen. It may be null, in which case the gate is left as it is.
     */
    private String fromActivity;

    private RelativeLayout rl_friend_page_buttonlist;

    /**
     * Only the fromActivity value "myPendingAudit" changes behaviour; null or any other value
     * leaves every action enabled.
     */
    public DebrisAdapter(Context context, List<DiscoverRes.InfoBean> list, String fromActivity) {
        this.context = context;
        this.worklist = list;
        this.fromActivity = fromActivity;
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
        // The row id is simply the position, so an id follows the slot, not the work, when the
        // list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every row uses this one layout, so the default single view type is enough for recycling.
        CommonViewHolder viewHolder = CommonViewHolder.getCommonViewHolder(convertView, context, R.layout.item_friend_page_debris);
        //获取控件
        ImageView iv_friend_page_head = viewHolder.getView(R.id.iv_friend_page_music_head, ImageView.class);
        TextView tv_friend_pag_name = viewHolder.getView(R.id.tv_friend_page_music_name, TextView.class);
        TextView tv_friend_pag_send_time = viewHolder.getView(R.id.tv_friend_page_music_send_time, TextView.class);
        ImageView iv_item_type = viewHolder.getView(R.id.iv_item_debris_type, ImageView.class);
        TextView tv_friend_pag_debrid_title = viewHolder.getView(R.id.tv_friend_page_music_desc, TextView.class);
        TextView tv_friend_pag_debrid_desc = viewHolder.getView(R.id.tv_friend_pag_debrid_desc, TextView.class);
        ImageView iv_friend_page_attention = viewHolder.getView(R.id.iv_friend_page_attention, ImageView.class);
        TextView tv_friend_page_ThumbsupNum = viewHolder.getView(R.id.tv_friend_page_debris_ThumbsupNum, TextView.class);
        TextView tv_friend_page_FavoriteCount = viewHolder.getView(R.id.tv_friend_page_debris_FavoriteCount, TextView.class);
        TextView tv_friend_page_CommentCount = viewHolder.getView(R.id.tv_friend_page_debris_CommentCount, TextView.class);
        ImageView iv_friend_page_ThumbsupNum = viewHolder.getView(R.id.iv_friend_page_debris_ThumbsupNum, ImageView.class);
        ImageView iv_friend_page_FavoriteCount = viewHolder.getView(R.id.iv_friend_page_debris_FavoriteCount, ImageView.class);
        ImageView iv_friend_page_CommentCount = viewHolder.getView(R.id.iv_friend_page_debris_CommentCount, ImageView.class);
        LinearLayout ll_friend_page_ThumbsupNum = viewHolder.getView(R.id.ll_friend_page_debris_ThumbsupNum, LinearLayout.class);
        LinearLayout ll_friend_page_FavoriteCount = viewHolder.getView(R.id.ll_friend_page_debris_FavoriteCount, LinearLayout.class);
        LinearLayout ll_friend_page_CommentCount = viewHolder.getView(R.id.ll_friend_page_debris_CommentCount, LinearLayout.class);
        LinearLayout ll_friend_page_link = viewHolder.getView(R.id.ll_friend_page_debris_link, LinearLayout.class);
        // The null check must come first because equals is called on fromActivity. For
        // "myPendingAudit" the toast below says one's own works can't be acted on.
        if (fromActivity != null) {
            if (fromActivity.equals("myPendingAudit")) {
                btnclick = false;
            }
        }
        //获取数据
        final DiscoverRes.InfoBean workInfo = worklist.get(position);
        //设置头像
        Uri imageUrl = Utils.getImageUrl(workInfo.getUserPhoto());
        Utils.setRoundImage(iv_friend_page_head, imageUrl);
        // workInfo is final, so each listener set below captures this position's item. Rebinding a
        // recycled view replaces the listeners, so taps always act on the item currently shown.
        iv_friend_page_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, FriendsPageActivity.class);
                // NEW_TASK lets startActivity work when context is not an Activity, and
                // EXCLUDE_FROM_RECENTS keeps the opened page out of the recents list.
                intent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_NEW_TASK);
                int user_id = workInfo.getUser_Id();
                intent.putExtra("user_id", user_id);
                context.startActivity(intent);
            }
        });

        //设置昵称
        tv_friend_pag_name.setText(workInfo.getNickName());
        //设置发布时间
        Utils.setDateTime(workInfo.getCreateTime(), tv_friend_pag_send_time);
        //设置标题
        tv_friend_pag_debrid_title.setText(workInfo.getWorksName());
        //设置描述
        tv_friend_pag_debrid_desc.setText("　　" + workInfo.getWorksDesc());
        //根据类型标题设置类型图片
        Utils.setImageForTypeName(workInfo.getTypeTitle(), iv_item_type);
        //设置点赞数
        tv_friend_page_ThumbsupNum.setText(workInfo.getThumbsupNum() + "");
        //设置收藏数
        tv_friend_page_FavoriteCount.setText(workInfo.getFavoriteCount() + "");
        //设置评论数
        tv_friend_page_CommentCount.setText(workInfo.getCommentCount() + "");

        // Each flag is compared with 1, and any other value, including 0, shows the inactive icon.
        // Both branches set an image, so a recycled row never keeps the previous item's icon.
        int isfocus = workInfo.getIsFocus();
        if (isfocus == 1) {
            iv_friend_page_attention.setImageResource(R.drawable.followed);
        } else {
            iv_friend_page_attention.setImageResource(R.drawable.attention);
        }
        int issupport = workInfo.getIsSupport();
        if (issupport == 1) {
            iv_friend_page_ThumbsupNum.setImageResource(R.drawable.like);
        } else {
            iv_friend_page_ThumbsupNum.setImageResource(R.drawable.dislike);
        }
        int isfavorite = workInfo.getIsFavorite();
        if (isfavorite == 1) {
            iv_friend_page_FavoriteCount.setImageResource(R.drawable.collect);
        } else {
            iv_friend_page_FavoriteCount.setImageResource(R.drawable.discollect);
        }

        // A new MyApplication is created on each bind and used by the follow, like and favourite
        // listeners of this row.
        application = new MyApplication();
        freshDataLister = new FreshDataLister() {
            @Override
            public void setdata(int isFocus, int info) {
            }
        };

        // The action listeners pass MyApplication the item and the views that show its state: the
        // icon for follow, and the icon plus count text for like and favourite. Follow is keyed by
        // the author's user id, while like and favourite are keyed by the work id.
        iv_friend_page_attention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // btnclick is a field read when the tap happens, not when the row was bound.
                if (btnclick) {
                    application.focususer(workInfo, workInfo.getUser_Id(), iv_friend_page_attention);
                } else {
                    Toast.makeText(context, "自己的作品不可操作", Toast.LENGTH_SHORT).show();
                }
            }
        });

        ll_friend_page_ThumbsupNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (btnclick) {
                    application.likeWork(workInfo, workInfo.getId(), iv_friend_page_ThumbsupNum, tv_friend_page_ThumbsupNum);
                } else {
                    Toast.makeText(context, "自己的作品不可操作", Toast.LENGTH_SHORT).show();
                }
            }

        });

        ll_friend_page_FavoriteCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (btnclick) {
                    application.favoriteWork(workInfo, workInfo.getId(), iv_friend_page_FavoriteCount, tv_friend_page_FavoriteCount);
                } else {
                    Toast.makeText(context, "自己的作品不可操作", Toast.LENGTH_SHORT).show();
                }
            }

        });

        // Opening the detail page is not gated by btnclick, so it also works on the pending-audit
        // screen.
        ll_friend_page_CommentCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, DebrisDetialActivity.class);
                intent.putExtra("workid", workInfo.getId());
                intent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }

        });

        // Returns the holder's root view for this row.
        return viewHolder.convertView;
    }
}
