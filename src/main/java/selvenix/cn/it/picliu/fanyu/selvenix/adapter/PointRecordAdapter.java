/*
 * Lists point records. Each row shows the record's remark as its heading, its creation time, and
 * its amount with a sign chosen by record type. The times and description views, which the same
 * layout also carries, are hidden.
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
import selvenix.cn.it.picliu.fanyu.selvenix.bean.PointHisRes;

/**
 * 积分记录
 */
public class PointRecordAdapter extends RecyclerAdapter<PointHisRes.InfoBean,BaseViewHolder> {

    public PointRecordAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_earn_point,null);
        BaseViewHolder viewHolder = new BaseViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        PointHisRes.InfoBean infoBean = data.get(position);
        String remark = infoBean.getRemark();
        TextView tv_earnpoint_head = holder.getView(R.id.tv_earnpoint_head);
        tv_earnpoint_head.setText(remark);

        String createTime = infoBean.getCreateTime();
        TextView tv_earnpoint_count = holder.getView(R.id.tv_earnpoint_count);
        tv_earnpoint_count.setText(createTime);


        // The sign comes from the record type, not from the amount. Type 1 is a gain, so an amount
        // of 20 shows "+20". Any other type value is treated as a use and shows "-20".
        int amount = infoBean.getAmount();

        if (infoBean.getRecordType()==1){
            //获取
            TextView tv_earnpoint_complet = holder.getView(R.id.tv_earnpoint_complet);
            tv_earnpoint_complet.setText("+"+amount);


        }else {
            //使用
            TextView tv_earnpoint_complet = holder.getView(R.id.tv_earnpoint_complet);
            tv_earnpoint_complet.setText("-"+amount);
        }

        // The item_earn_point layout also has times and description fields that this list does not
        // fill, so both are set to GONE on every bind.
        TextView tv_earnpoint_times = holder.getView(R.id.tv_earnpoint_times);
        tv_earnpoint_times.setVisibility(View.GONE);

        TextView tv_earnpoint_desc = holder.getView(R.id.tv_earnpoint_desc);
        tv_earnpoint_desc.setVisibility(View.GONE);


    }
}
