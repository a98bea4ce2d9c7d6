/*
 * Binds the rows of a user's topic posts on their profile page: avatar, nickname, level, creation
 * time, reply and like counts, and the topic title as the body text. A row tap is passed, with its
 * position, bean and the code 0, to the item-click listener registered on the RecyclerAdapter
 * base, if there is one.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.droidlover.xrecyclerview.RecyclerAdapter;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseViewHolder;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.UserSendBookRes;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.Utils;

public class MyFriendsPageTalkAdapter extends  RecyclerAdapter<UserSendBookRes.InfoBean, BaseViewHolder>{
    public MyFriendsPageTalkAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_sixtrace_talk, null);
        BaseViewHolder viewHolder = new BaseViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, final int position) {
        ImageView iv_sixtrace_talk_headpic = (ImageView) viewHolder.getView(R.id.iv_sixtrace_talk_headpic);
        // The bean is final so that the click listener below can hand this same object to the
        // item-click callback.
        final UserSendBookRes.InfoBean infoBean = data.get(position);


         Uri imageUrl = Utils.getImageUrl(infoBean.getUserPhoto());
        Utils.setRoundImage(iv_sixtrace_talk_headpic,imageUrl);
        TextView tv_sixtrace_talk_nickname = (TextView) viewHolder.getView(R.id.tv_sixtrace_talk_nickname);
         tv_sixtrace_talk_nickname.setText(infoBean.getNickName());
        TextView tv_sixtrace_talk_level = (TextView) viewHolder.getView(R.id.tv_sixtrace_talk_level);
          tv_sixtrace_talk_level.setText(infoBean.getUserLevel());
        TextView tv_sixtrace_talk_creattime = (TextView) viewHolder.getView(R.id.tv_sixtrace_talk_creattime);
       String createTime = infoBean.getCreateTime();
        // Formatting of the raw createTime string is left to Utils.setDateTime, which writes the
        // result straight into the view.
        Utils.setDateTime(createTime,tv_sixtrace_talk_creattime);
        TextView tv_sixtrace_talk_repalycount = (TextView) viewHolder.getView(R.id.tv_sixtrace_talk_repalycount);
          // Counts are turned into Strings so that TextView shows the number, instead of treating
          // the int as a resource id.
          tv_sixtrace_talk_repalycount.setText(infoBean.getCommentCount()+"");
        TextView tv_sixtrace_talk_thumbcount = (TextView) viewHolder.getView(R.id.tv_sixtrace_talk_thumbcount);
        tv_sixtrace_talk_thumbcount.setText(infoBean.getThumbsupNum()+"");

        TextView tv_sixtrace_talk_content = (TextView) viewHolder.getView(R.id.tv_sixtrace_talk_content);
        tv_sixtrace_talk_content.setText(infoBean.getTopicTitle());
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getRecItemClick() != null){
                    getRecItemClick().onItemClick(position,infoBean,0,viewHolder);
                }
            }
        });
        // The iv_istop icon from the item layout is hidden on every bind, so no row in this list
        // shows it, including recycled rows.
        ImageView iv_istop = (ImageView) viewHolder.getView(R.id.iv_istop);
        iv_istop.setVisibility(View.GONE);
    }

}
