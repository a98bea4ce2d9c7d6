/*
 * Binds TimeSelectBean items through data binding: the base class inflates the layout named by
 * getLayoutId into an ItemClockingBinding. Each bind passes the bean to that binding as a variable
 * and then applies it.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.adapter;

import android.content.Context;

import java.util.List;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseAReclyerviewPagerAdapter;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseReclyerViewHolder;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.TimeSelectBean;
import selvenix.cn.it.picliu.fanyu.selvenix.databinding.ItemClockingBinding;

public class ClockingAdapter extends BaseAReclyerviewPagerAdapter<TimeSelectBean, ItemClockingBinding> {


    public ClockingAdapter(Context context, List<TimeSelectBean> data) {
        super(context, data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_clocking;
    }

    @Override
    public void onBindRecyclerViewHolder(BaseReclyerViewHolder holder, int pos) {
        TimeSelectBean item = data.get(pos);
        // 10 is the generated binding variable id for the time bean
        holder.getItemBinder().setVariable(10,item);
        // Applies the new variable at once rather than on the next frame, so a recycled row does
        // not briefly show the previous bean.
        holder.getItemBinder().executePendingBindings();
    }
}
