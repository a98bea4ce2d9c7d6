/*
 * Renders a list of recharge amounts to pick from. Each Basebean's text is shown both as a yuan
 * price and as a coin count. The row at the stored selected position gets the highlighted border
 * and blue text, and every other row gets the plain border and mid-tone text.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.droidlover.xrecyclerview.RecyclerAdapter;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseViewHolder;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.Basebean;

/**
 * A click only forwards the row's position and bean to the registered item callback. The highlight
 * moves only when setselectposition is called and the rows are bound again.
 */
public class PopReChargeAdapter extends RecyclerAdapter<Basebean,BaseViewHolder> {

    /**
     * Index of the highlighted row. It starts at 0, so the first amount is drawn as selected until
     * another index is stored.
     */
    private int selectposition;

    public int getSelectposition() {
        return selectposition;
    }

    public PopReChargeAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_recharge_select,null);
        BaseViewHolder viewHolder = new BaseViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        final Basebean basebean = data.get(position);
        String text = basebean.getText();
        TextView tv_recharge_select_rmb = holder.getView(R.id.tv_recharge_select_rmb);
        TextView tv_recharge_select_coin = holder.getView(R.id.tv_recharge_select_coin);
        LinearLayout ll_selvenix_coin_1 = (LinearLayout) holder.getView(R.id.ll_selvenix_coin_1);


        // The text is used as a whole-yuan string. For example, "50" shows "￥50.00" as the price
        // and "5000六迹币" as the coin line, so coins are the amount times 100 formed by appending
        // "00".
        tv_recharge_select_rmb.setText("￥"+text+".00");
        tv_recharge_select_coin.setText(text+"00六迹币");


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getRecItemClick()!=null){
                    getRecItemClick().onItemClick(position, basebean, 0, holder);
                }
            }
        });
        if (getSelectposition()==position){
            ll_selvenix_coin_1.setBackground(ContextCompat.getDrawable(context,R.drawable.text_stroke_ontouch));
            tv_recharge_select_rmb.setTextColor(ContextCompat.getColor(context,R.color.tv_text_blue));
            tv_recharge_select_coin.setTextColor(ContextCompat.getColor(context,R.color.tv_text_blue));


        }else {
            ll_selvenix_coin_1.setBackground(ContextCompat.getDrawable(context,R.drawable.text_stroke));
            tv_recharge_select_rmb.setTextColor(ContextCompat.getColor(context, R.color.tv_textview_mid));
            tv_recharge_select_coin.setTextColor(ContextCompat.getColor(context,R.color.tv_textview_mid));

        }
    }
    /**
     * Only stores the index. The rows are redrawn with the new highlight once the adapter is
     * notified of a change.
     */
    public void setselectposition(int selectposition) {
        this.selectposition = selectposition;
    }
}
