/*
 * Fills each row of an earnings list with one RewardRes.InfoBean: the create time, the reward
 * amount and the record description. The rows have no click handling.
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
import selvenix.cn.it.picliu.fanyu.selvenix.bean.RewardRes;

/*
* 收益 二级 Recycler
 */
public class EarningRecyclerAdapter extends RecyclerAdapter<RewardRes.InfoBean,BaseViewHolder> {
    public EarningRecyclerAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
         // Inflated without a parent, as in the sibling adapters.
         View view= LayoutInflater.from(context).inflate(R.layout.item_earning_recyclerview,null);
         BaseViewHolder baseViewHolder=new BaseViewHolder(view);
        return baseViewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
          //绑定数据
        RewardRes.InfoBean infoBean=data.get(position);
        TextView tv_reward_time=holder.getView(R.id.tv_reward_time);
        // The create time is shown as the server sent it, unlike DraftsAdapter, which formats its
        // time through Utils.setDateTime.
        tv_reward_time.setText(infoBean.getCreateTime());

        TextView tv_reward_count=holder.getView(R.id.tv_reward_count);

        // The "" concatenation turns the amount into text. An int passed straight to setText would
        // be looked up as a string resource id.
        tv_reward_count.setText(""+infoBean.getRewardMoney());
        TextView tv_reward_name=holder.getView(R.id.tv_reward_name);
        // The record description labels what the reward was for; a null value clears the view.
        tv_reward_name.setText(infoBean.getRecordDesc());


    }
}
