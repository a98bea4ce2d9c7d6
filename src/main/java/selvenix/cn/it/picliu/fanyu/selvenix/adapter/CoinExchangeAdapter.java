/*
 * Builds rows that all show the same point value given to the constructor. The bound item at each
 * position is never read, so every row shows identical text. The value appears twice per row, once
 * with each of two unit suffixes.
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
import selvenix.cn.it.picliu.fanyu.selvenix.bean.Basebean;

public class CoinExchangeAdapter extends RecyclerAdapter<Basebean,BaseViewHolder> {
    /**
     * Fixed when the adapter is created; there is no setter, so showing a different value needs a
     * new adapter.
     */
    private int coinpoint;

    public CoinExchangeAdapter(Context context, int coinpoint) {
        super(context);
        this.coinpoint=coinpoint;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_coin_exchange,null);
        BaseViewHolder baseViewHolder=new BaseViewHolder(view);
        return baseViewHolder;
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final int position) {
        TextView tv_coin_exchange_count= holder.getView(R.id.tv_coin_exchange_count);
        // Both text views use the same number, for example coinpoint 50 gives "50积分" here and "50
        // 六迹币" below, with a space only before the second suffix.
        tv_coin_exchange_count.setText(coinpoint+"积分");
        TextView tv_coin_exchange_point= holder.getView(R.id.tv_coin_exchange_point);
        tv_coin_exchange_point.setText(coinpoint+" 六迹币");

    }
}
