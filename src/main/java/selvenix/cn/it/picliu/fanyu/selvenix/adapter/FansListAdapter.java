/*
 * Binds a ranked fan list. Each row shows the fan's round avatar, a background tinted from the
 * item's color string, the fan title, the total reward amount and the nickname. onCreateViewHolder
 * inflates one row layout, and onBindViewHolder fills it from the inherited data list at the same
 * position. The rank comes from the row position, not from the item. The first three rows show a
 * medal image and hide the number text, and later rows show the one-based number instead.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.adapter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.droidlover.xrecyclerview.RecyclerAdapter;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseViewHolder;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.FanslistRes;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.Utils;

public class FansListAdapter extends RecyclerAdapter<FanslistRes.ListBean, BaseViewHolder> {

    /**
     * These fields hold the rank views of whichever row was bound last. Every bind reassigns them
     * before use, so no value carries over from one row to the next.
     */
    private TextView tv_fanslist_ranking;
    private ImageView iv_fanslist_ranking;

    public FansListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the layout's root layout parameters are not applied to the row view.
        View view = LayoutInflater.from(context).inflate(R.layout.item_fanslist, null);
        BaseViewHolder baseViewHolder = new BaseViewHolder(view);
        return baseViewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        FanslistRes.ListBean listBean = data.get(position);
        //头像
        ImageView iv_fanslist_head = holder.getView(R.id.iv_fanslist_head);
        Uri imageUrl = Utils.getImageUrl(listBean.getUserPhoto());
        Utils.setRoundImage(iv_fanslist_head, imageUrl);
        //排名图片和数字
        iv_fanslist_ranking = holder.getView(R.id.iv_fanslist_ranking);
        tv_fanslist_ranking = holder.getView(R.id.tv_fanslist_ranking);
        //背景色
        RelativeLayout rel_fanslist_bg_scanle = holder.getView(R.id.rel_fanslist_bg_scanle);
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so the
        // item's color must be in a form such as "#RRGGBB".
        rel_fanslist_bg_scanle.setBackgroundColor(Color.parseColor(listBean.getColor()));
        //粉丝等级称号
        TextView tv_fanslist_nickname = holder.getView(R.id.tv_fanslist_nickname);
        // Appending "" converts the title value to text before it is set.
        tv_fanslist_nickname.setText(listBean.getFansTitle() + "");
        //总打赏
        TextView tv_fanslist_count = holder.getView(R.id.tv_fanslist_count);
        tv_fanslist_count.setText(listBean.getTotalRewardMoney() + "");
        //昵称
        TextView tv_fanslist_name = holder.getView(R.id.tv_fanslist_name);
        tv_fanslist_name.setText(listBean.getNickName());

        // Every branch sets both rank views because holders are recycled. A row that showed a
        // medal at position 1 may be reused at position 7, where the image must be hidden and the
        // number shown.
        if (position == 0) {
            iv_fanslist_ranking.setVisibility(View.VISIBLE);
            tv_fanslist_ranking.setVisibility(View.GONE);
            iv_fanslist_ranking.setImageResource(R.drawable.t1);
        } else if (position == 1) {
            iv_fanslist_ranking.setVisibility(View.VISIBLE);
            tv_fanslist_ranking.setVisibility(View.GONE);
            iv_fanslist_ranking.setImageResource(R.drawable.t2);
        } else if (position == 2) {
            iv_fanslist_ranking.setVisibility(View.VISIBLE);
            tv_fanslist_ranking.setVisibility(View.GONE);
            iv_fanslist_ranking.setImageResource(R.drawable.t3);
        } else {
            iv_fanslist_ranking.setVisibility(View.GONE);
            tv_fanslist_ranking.setVisibility(View.VISIBLE);
            // Position is zero-based, so position 3 displays "4".
            tv_fanslist_ranking.setText((position + 1) + "");
        }


    }
}
