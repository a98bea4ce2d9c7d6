/*
 * Lists the fourth to sixth entries of a ranking as rows, each with a zero-padded rank, round
 * avatar, nickname, quoted title and thumbs-up count.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.TopRes;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.CommonViewHolder;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.Utils;

public class RakingAdapter extends BaseAdapter {
    private List<TopRes.InfoBean> topResInfo;
    private Context context;

    public RakingAdapter(Context context, List<TopRes.InfoBean> topResInfo) {
        this.context = context;
        this.topResInfo = topResInfo;
    }

    @Override
    public int getCount() {
        // The row count is fixed at three, so the list must hold at least six entries or getView
        // throws for the missing index.
        return 3;
    }

    @Override
    public Object getItem(int position) {
        // Returns null, so callers must read topResInfo directly.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertview, ViewGroup viewGroup) {
        CommonViewHolder viewHolder = CommonViewHolder.getCommonViewHolder(convertview, context, R.layout.item_ranking);
        ImageView iv_ranking_list_pic = viewHolder.getView(R.id.iv_ranking_list_pic, ImageView.class);
        TextView tv_ranking_list_num = viewHolder.getView(R.id.tv_ranking_list_num, TextView.class);
        TextView tv_item_ranking_nickname = viewHolder.getView(R.id.tv_item_ranking_nickname, TextView.class);
        TextView tv_item_ranking_title = viewHolder.getView(R.id.tv_item_ranking_title, TextView.class);
        TextView tv_item_ranking_top = viewHolder.getView(R.id.tv_item_ranking_top, TextView.class);
        // rows show ranks 4 to 6, skipping the first three entries
        TopRes.InfoBean infoBean = topResInfo.get(position + 3);
        // Position 0 shows 04 and position 2 shows 06; the leading zero is a literal, so it fits
        // only single-digit ranks.
        tv_ranking_list_num.setText("0" + (position + 4));
        String userPhoto = infoBean.getUserPhoto();
        Uri imageUrl = Utils.getImageUrl(userPhoto);
        Utils.setRoundImage(iv_ranking_list_pic, imageUrl);
        tv_item_ranking_nickname.setText(infoBean.getNickName());
        // The title is wrapped in Chinese book-title marks.
        tv_item_ranking_title.setText("《" + infoBean.getWorksName() + "》");
        tv_item_ranking_top.setText(infoBean.getThumbsupNum() + "");
        return viewHolder.convertView;
    }
}
