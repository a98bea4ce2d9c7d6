/*
 * Shows a ranked list of users. Each row has a round avatar, a nickname, a rank number and the
 * value of getTotalLiuJMoney. The rank is the row position offset by four, so the first row is
 * numbered 4.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.droidlover.xrecyclerview.RecyclerAdapter;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseViewHolder;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.GoldRes;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.Utils;

public class GoldMasterAdapter extends RecyclerAdapter<GoldRes.InfoBean, BaseViewHolder> {

    public GoldMasterAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_goldmaster, null);
        BaseViewHolder viewHolder = new BaseViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        GoldRes.InfoBean infoBean = data.get(position);
        ImageView iv_goldmaster_head = holder.getView(R.id.iv_goldmaster_head);
        // The photo value goes straight to setRoundImage, without the Utils.getImageUrl conversion
        // that the other adapters use.
        Utils.setRoundImage(iv_goldmaster_head, infoBean.getUserPhoto());

        TextView tv_goldmaster_name = holder.getView(R.id.tv_goldmaster_name);
        tv_goldmaster_name.setText(infoBean.getNickName());

        TextView tv_goldmaster_ranking = holder.getView(R.id.tv_goldmaster_ranking);
        // Example: row 0 shows "4" and row 1 shows "5".
        tv_goldmaster_ranking.setText((position + 4) + "");
        TextView tv_goldmaster_price = holder.getView(R.id.tv_goldmaster_price);
        // Appending "" converts the amount to text.
        tv_goldmaster_price.setText(infoBean.getTotalLiuJMoney() + "");

    }
}
