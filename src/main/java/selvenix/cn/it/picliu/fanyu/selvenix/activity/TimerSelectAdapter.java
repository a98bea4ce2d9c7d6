/*
 * Shows a list of time options, each row holding a text label and a check mark. The check mark is
 * visible only on the row whose position matches a stored selected index. Row clicks go to the
 * adapter's item click listener, if one is set, with the row's bean and holder. The caller sets
 * the selection with setTimePosition.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.droidlover.xrecyclerview.RecyclerAdapter;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseViewHolder;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.TimeSelectBean;

public class TimerSelectAdapter extends RecyclerAdapter<TimeSelectBean,BaseViewHolder> {

    public TimerSelectAdapter(Context mContext) {
        super(mContext);
    }

    /**
     * Starts at 0, so the first row shows as checked until setTimePosition is called.
     */
    private int currenttime;
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View  view= LayoutInflater.from(context).inflate(R.layout.item_time_select,parent,false);
        final BaseViewHolder baseViewHolder=new BaseViewHolder(view);
        return baseViewHolder;
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final int position) {
        final TimeSelectBean timeSelectBean=data.get(position);
        final TextView tv_time_select=(TextView) holder.getView(R.id.tv_time_select);
        final RelativeLayout cbTimeSelectLayout = (RelativeLayout) holder.getView(R.id.cb_time_select);
        final View view_check=holder.getView(R.id.view_check);
        tv_time_select.setText(timeSelectBean.getTimename());
        // The listener captures the position at bind time and always sends 0 as the third
        // argument.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getRecItemClick()!=null){
                    getRecItemClick().onItemClick(position,timeSelectBean,0,holder);
                }
            }
        });

        if (currenttime==position){
            view_check.setVisibility(View.VISIBLE);
        }else{
            view_check.setVisibility(View.GONE);
        }
    }

    /**
     * Only stores the index and does not redraw, so rows change once they are bound again.
     */
    public void setTimePosition(int position){
        currenttime=position;
    }

}
