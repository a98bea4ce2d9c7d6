/*
 * Lists replies under a topic in item_sixtracedetail_foot rows: poster name, round avatar, level,
 * floor number, plain reply text and time. A "reply to" line appears only when the reply answers
 * another post. Tapping the avatar opens UserInfoActivity for that poster, and tapping elsewhere
 * on the row calls the inherited item-click callback.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.droidlover.xrecyclerview.RecyclerAdapter;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.UserInfoActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseViewHolder;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.TopicRePlayRes;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.Utils;

public class SixTraceDetailFootAdapter extends RecyclerAdapter<TopicRePlayRes.ListinfoBean, BaseViewHolder> {
    public SixTraceDetailFootAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the row gets RecyclerView layout
        // params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_sixtracedetail_foot,parent,false);
        BaseViewHolder baseViewHolder = new BaseViewHolder(view);
        return baseViewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        final TopicRePlayRes.ListinfoBean listinfoBean = data.get(position);
        TextView tv_sixtracedetail_foot_name = holder.getView(R.id.tv_sixtracedetail_foot_name);
        ImageView iv_sixtracedetail_foot_headpic = holder.getView(R.id.iv_sixtracedetail_foot_headpic);
        TextView tv_sixtracedetail_foot_lvl = holder.getView(R.id.tv_sixtracedetail_foot_lvl);
        TextView tv_sixtracedetail_foot_floot = holder.getView(R.id.tv_sixtracedetail_foot_floot);
        TextView tv_sixtracedetail_foot_replaycontent = holder.getView(R.id.tv_sixtracedetail_foot_replaycontent);
        TextView tv_sixtracedetail_foot_creattime = holder.getView(R.id.tv_sixtracedetail_foot_creattime);
        TextView tv_sixtracedetail_foot_replayother = holder.getView(R.id.tv_sixtracedetail_foot_replayother);
        tv_sixtracedetail_foot_name.setText(listinfoBean.getNickName());
        Uri imageUrl = Utils.getImageUrl(listinfoBean.getUserPhoto());
        // Concatenating with "" turns the Uri into a String for this setRoundImage call.
        Utils.setRoundImage(iv_sixtracedetail_foot_headpic,imageUrl+"");
        // Concatenating with "" hands setText a String whatever type the level has.
        tv_sixtracedetail_foot_lvl.setText(listinfoBean.getUserLevel()+"");
        // The floor label appends 楼 to the row index, so rowindex 3 shows "3楼".
        tv_sixtracedetail_foot_floot.setText(listinfoBean.getRowindex()+"楼");
        String postContent = listinfoBean.getPostContent();
        // fromHtml parses the post's markup and toString keeps only its plain text, so tags and
        // styling are dropped and entities are decoded.
        tv_sixtracedetail_foot_replaycontent.setText(Html.fromHtml(postContent).toString());
        Utils.setDateTime(listinfoBean.getCreateTime(),tv_sixtracedetail_foot_creattime);
        // A positive parent id marks a reply to another post and shows "回复" plus that poster's
        // nickname. Zero or a negative id hides the line, which also clears it on a recycled row
        // that showed it before.
        if(listinfoBean.getParentId()>0){
            tv_sixtracedetail_foot_replayother.setVisibility(View.VISIBLE);
            tv_sixtracedetail_foot_replayother.setText("回复"+listinfoBean.getParentNickName());
        }else {
            tv_sixtracedetail_foot_replayother.setVisibility(View.GONE);
        }
        // The poster's id travels to the profile screen under the "userid" extra.
        iv_sixtracedetail_foot_headpic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, UserInfoActivity.class);
                intent.putExtra("userid",listinfoBean.getUser_Id());
                context.startActivity(intent);
            }
        });
        // The position and record captured at bind time go to the inherited callback with view
        // type 0.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getRecItemClick()!=null){
                    getRecItemClick().onItemClick(position,listinfoBean,0,holder);
                }
            }
        });
    }

}
