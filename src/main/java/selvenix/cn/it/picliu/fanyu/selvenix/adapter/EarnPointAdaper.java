/*
 * Fills each row of a points-task list with one PointRes.InfoBean. The task name goes in the
 * header, and an optional description is shown in parentheses or hidden. The point unit and the
 * point count with a " 积分" suffix go in separate views. A completion label is chosen from isEnd.
 * There is no click handling.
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
import selvenix.cn.it.picliu.fanyu.selvenix.bean.PointRes;

/*
*
* 赚积分  adapter
 */
public class EarnPointAdaper extends RecyclerAdapter<PointRes.InfoBean,BaseViewHolder> {
    public EarnPointAdaper(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, like the other adapters in this package.
        View view= LayoutInflater.from(context).inflate(R.layout.item_earn_point,null);
        BaseViewHolder baseViewHolder=new BaseViewHolder(view);
        return baseViewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        //绑定数据
          PointRes.InfoBean infoBean=data.get(position);
        TextView tv_earnpoint_desc=holder.getView(R.id.tv_earnpoint_desc);
        TextView tv_earnpoint_head=holder.getView(R.id.tv_earnpoint_head);
        TextView tv_earnpoint_times=holder.getView(R.id.tv_earnpoint_times);
        TextView tv_earnpoint_complet=holder.getView(R.id.tv_earnpoint_complet);
        TextView tv_earnpoint_count=holder.getView(R.id.tv_earnpoint_count);
        //任务描述
        if(infoBean.getTaskDesc()==null||infoBean.getTaskDesc().equals("")){
            // A null or empty description hides its view entirely, so the row takes no space for
            // it.
            tv_earnpoint_desc.setVisibility(View.GONE);
        }else{
            // VISIBLE is set again because a recycled row may have been hidden by an earlier bind.
            // For example, a description of "每日" is shown as "(每日)".
            tv_earnpoint_desc.setVisibility(View.VISIBLE);
            tv_earnpoint_desc.setText("("+infoBean.getTaskDesc()+")");
        }
        // The unit is written as it is; a null unit clears the view.
        tv_earnpoint_times.setText(infoBean.getPointUnit());
        tv_earnpoint_head.setText(infoBean.getTaskName());

        // The point count ends with "/" only when a unit follows it. For example, point 10 with
        // unit "次" shows "10 积分/" next to "次", and with no unit it shows "10 积分".
        if(infoBean.getPointUnit()==null||infoBean.getPointUnit().equals("")){
            tv_earnpoint_count.setText(infoBean.getPoint()+" 积分");
        }else{
            tv_earnpoint_count.setText(infoBean.getPoint()+" 积分/");
        }
         //状态 0 未完成，其余 已完成
           int isEnd=infoBean.getIsEnd();
           // Only 0 means not completed; any other value, including a negative one, shows 已完成.
           if(isEnd==0){
               //未完成
               tv_earnpoint_complet.setText("未完成");
           }else{
               tv_earnpoint_complet.setText("已完成");
           }
    }
}
