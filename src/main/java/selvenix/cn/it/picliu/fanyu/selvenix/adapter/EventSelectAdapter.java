/*
 * A single-choice list of EventRes.InfoBean.TimesBean titles, using the same row layout and
 * highlight rules as EraSelectAdapter. The row at selectposition, which starts at 0, gets the
 * text_stroke_ontouch background and blue text; the rest get text_stroke and the mid text colour.
 * A tap forwards the bound bean to the item callback with tag 0. The caller must call
 * setselectposition and rebind the rows for the highlight to move.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.droidlover.xrecyclerview.RecyclerAdapter;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseViewHolder;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.EventRes;

/*
* 时间轴 选择类型 adapter
 */
public class EventSelectAdapter extends RecyclerAdapter<EventRes.InfoBean.TimesBean,BaseViewHolder> {
    /**
     * The default of 0 highlights the first time entry until the selection is changed.
     */
    private  int  selectposition;//默认选中的位置

    public EventSelectAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the same item_are_select layout as EraSelectAdapter.
        View view= LayoutInflater.from(context).inflate(R.layout.item_are_select,null);
        BaseViewHolder viewHolder=new BaseViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        //绑定数据
        final EventRes.InfoBean.TimesBean timesBean=data.get(position);
        TextView tv_are_select=holder.getView(R.id.tv_are_select);
        final RelativeLayout rel_are_select= holder.getView(R.id.rel_are_select);
        tv_are_select.setText(timesBean.getTitle());
        //设置点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(getRecItemClick()!=null){
                    // Passes the bean captured at bind, while EraSelectAdapter reads data again
                    // when tapped.
                    getRecItemClick().onItemClick(position,timesBean,0,holder);
                }
            }
        });
        // Every bind sets both states so a recycled row does not keep the highlight of a different
        // position.
        if(getSelectposition()==position){
            rel_are_select.setBackground(ContextCompat.getDrawable(context,R.drawable.text_stroke_ontouch));
            tv_are_select.setTextColor(ContextCompat.getColor(context,R.color.tv_text_blue));
        }else{
            rel_are_select.setBackground(ContextCompat.getDrawable(context,R.drawable.text_stroke));
            tv_are_select.setTextColor(ContextCompat.getColor(context,R.color.tv_textview_mid));
        }
    }
    /**
     * Stores the position without notifying the adapter, so the caller must refresh afterwards.
     */
    public  void  setselectposition(int position){
        this.selectposition=position;
    }

    public int getSelectposition() {
        return selectposition;
    }
}
