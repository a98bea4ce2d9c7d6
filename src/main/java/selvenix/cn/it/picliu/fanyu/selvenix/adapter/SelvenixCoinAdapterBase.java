/*
 * Lists ChargeRes.InfoBean coin records, one row each showing the record's creation time, reward
 * amount and description text. Rows are display-only; no click handling is attached.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.droidlover.xrecyclerview.RecyclerAdapter;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseViewHolder;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.ChargeRes;

public class SelvenixCoinAdapterBase extends RecyclerAdapter<ChargeRes.InfoBean, BaseViewHolder> {
    public SelvenixCoinAdapterBase(Context mContext) {
        super(mContext);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the layout_* attributes on the item's root element are
        // ignored.
        View view = LayoutInflater.from(context).inflate(R.layout.item_selvenix_coins_recyclerview, null);
        BaseViewHolder viewHolder = new BaseViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        final ChargeRes.InfoBean infoBean = data.get(position);
        TextView tv_coin_time = holder.getView(R.id.tv_coin_time);
        tv_coin_time.setText(infoBean.getCreateTime());
        TextView tv_coin_count = holder.getView(R.id.tv_coin_count);
        // Appending an empty string converts the amount to a String, so setText shows it as text
        // rather than treating a number as a resource id.
        tv_coin_count.setText(infoBean.getRewardMoney()+"");
        TextView tv_coin_introduce = holder.getView(R.id.tv_coin_introduce);
        String recordDesc = infoBean.getRecordDesc();
        tv_coin_introduce.setText(recordDesc);

    }

}
