/*
 * Lists topics in item_sixtrace_talk rows: round avatar, nickname, topic title, time, comment and
 * like counts, level, and a pinned marker. Row taps go to the inherited item-click callback with
 * the position and the topic record.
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
import selvenix.cn.it.picliu.fanyu.selvenix.bean.TopicRes;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.Utils;

public class SixTraceTalkAdapter extends RecyclerAdapter<TopicRes.ListinfoBean,BaseViewHolder> {
    public SixTraceTalkAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_sixtrace_talk,null);
        BaseViewHolder viewHolder = new BaseViewHolder(view);
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        final TopicRes.ListinfoBean listinfoBean = data.get(position);
        ImageView iv_sixtrace_talk_headpic = holder.getView(R.id.iv_sixtrace_talk_headpic);
        TextView tv_sixtrace_talk_nickname = holder.getView(R.id.tv_sixtrace_talk_nickname);
        TextView tv_sixtrace_talk_content = holder.getView(R.id.tv_sixtrace_talk_content);
        TextView tv_sixtrace_talk_creattime = holder.getView(R.id.tv_sixtrace_talk_creattime);
        TextView tv_sixtrace_talk_repalycount = holder.getView(R.id.tv_sixtrace_talk_repalycount);
        TextView tv_sixtrace_talk_thumbcount = holder.getView(R.id.tv_sixtrace_talk_thumbcount);
        TextView tv_sixtrace_talk_level = holder.getView(R.id.tv_sixtrace_talk_level);
        ImageView iv_istop = holder.getView(R.id.iv_istop);
        String userPhoto = listinfoBean.getUserPhoto();
        Uri imageUrl = Utils.getImageUrl(userPhoto);
        // Concatenating with "" converts the Uri to a String for this setRoundImage call.
        Utils.setRoundImage(iv_sixtrace_talk_headpic,imageUrl+"");
        tv_sixtrace_talk_nickname.setText(listinfoBean.getNickName());
        tv_sixtrace_talk_content.setText(listinfoBean.getTopicTitle());
        Utils.setDateTime(listinfoBean.getCreateTime(),tv_sixtrace_talk_creattime);
        // Both counts become text by concatenation, so a count of 12 shows "12".
        tv_sixtrace_talk_repalycount.setText(listinfoBean.getCommentCount()+"");
        tv_sixtrace_talk_thumbcount.setText(listinfoBean.getThumbsupNum()+"");
        // The level is passed to setText as returned, without concatenation.
        tv_sixtrace_talk_level.setText(listinfoBean.getUserLevel());
        // An isTop of 0 hides the pinned icon and any other value shows it. Both branches set
        // visibility, so a recycled row drops the previous topic's state.
        if(listinfoBean.getIsTop()==0){
            iv_istop.setVisibility(View.GONE);
        }else {
            iv_istop.setVisibility(View.VISIBLE);
        }
        // The position and topic captured at bind time go to the callback with view type 0.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(getRecItemClick()!=null){
                    getRecItemClick().onItemClick(position,listinfoBean,0,holder);
                }
            }
        });
    }
}
