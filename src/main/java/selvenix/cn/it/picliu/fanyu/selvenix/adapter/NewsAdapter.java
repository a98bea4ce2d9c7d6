/*
 * Builds the fixed five-row message menu of comment, reply, like, fan and administrator rows. Each
 * row takes its icon and title from the parallel arrays and an unread count from data. Row taps
 * pass the position and the count to the item-click listener, if one is set.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.droidlover.xrecyclerview.RecyclerAdapter;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseViewHolder;

public class NewsAdapter extends RecyclerAdapter<Integer,BaseViewHolder> {
    /**
     * Both arrays are indexed by position, so data must hold at most five counts, in this same
     * order; a sixth entry would index past the end of the arrays.
     */
    private String[] headname = {"评论","回复","点赞","粉丝","六迹管理员"};
    private int[] nickheadimage = {R.drawable.comment,R.drawable.reply,R.drawable.like,R.drawable.fan,R.drawable.service_logo};
    public NewsAdapter(Context context) {
        super(context);
    }
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_newsrecycler,null);
        BaseViewHolder baseViewHolder = new BaseViewHolder(view);
        return baseViewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        final Integer integer = data.get(position);
        Log.i("woshsdf",""+integer);
        ImageView iv_news_headimage = (ImageView) holder.getView(R.id.iv_news_itemimage);
        TextView tv_news_headname = (TextView) holder.getView(R.id.tv_news_headname);
        TextView tv_news_fabulous_count = (TextView) holder.getView(R.id.tv_news_fabulous_count);
        tv_news_fabulous_count.setText(""+integer);
        RelativeLayout rl_news_fabulous_count = (RelativeLayout) holder.getView(R.id.rl_news_fabulous_count);
        // Example: data [3, 0, 1, 2, 7] shows badges on rows 0, 2 and 3; row 1 is hidden because
        // its count is zero, and row 4 is hidden because the last row never shows a count.
        if (position == data.size()-1 || integer==0){
            rl_news_fabulous_count.setVisibility(View.GONE);
        }else {
            rl_news_fabulous_count.setVisibility(View.VISIBLE);
        }
        iv_news_headimage.setImageResource(nickheadimage[position]);
        tv_news_headname.setText(headname[position]);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getRecItemClick() != null){
                    getRecItemClick().onItemClick(position,integer,0,holder);
                }
            }
        });
    }
}
