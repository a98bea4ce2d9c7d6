/*
 * A single-choice list of EventRes.InfoBean titles. The row whose position equals selectposition
 * gets the text_stroke_ontouch background and blue text; every other row gets text_stroke and the
 * mid text colour. selectposition starts at 0, so the first row is highlighted until
 * setselectposition is called. A tap only forwards to the item callback with tag 0. The caller
 * must set the new selection and refresh the list for the highlight to move.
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

public class EraSelectAdapter extends RecyclerAdapter<EventRes.InfoBean,BaseViewHolder>  {
        /**
         * An int field starts at 0, so position 0 is selected by default.
         */
        private  int  selectposition;//默认选中的位置

    public int getSelectposition() {
        return selectposition;
    }

    /**
     * Overwritten on every bind, so it holds the last bound item, not the selected one.
     */
    private EventRes.InfoBean infoBean;
    public EraSelectAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Shares the item_are_select layout with EventSelectAdapter.
        View view= LayoutInflater.from(context).inflate(R.layout.item_are_select,null);
        BaseViewHolder viewHolder=new BaseViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        //绑定数据
        this.infoBean=data.get(position);
        RelativeLayout rel_are_select=holder.getView(R.id.rel_are_select);
        TextView tv_are_select=holder.getView(R.id.tv_are_select);
        tv_are_select.setText(infoBean.getTitle());
        //设置点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(getRecItemClick()!=null){
                    // The item is read from data again at tap time, using the position captured at
                    // bind.
                    getRecItemClick().onItemClick(position,data.get(position),0,holder);
                }
            }
        });

        // Both branches set the background and the text colour, because a recycled row keeps the
        // styling of its previous item.
        if(getSelectposition()==position){
            rel_are_select.setBackground(ContextCompat.getDrawable(context,R.drawable.text_stroke_ontouch));
            tv_are_select.setTextColor(ContextCompat.getColor(context,R.color.tv_text_blue));
        }else{
            rel_are_select.setBackground(ContextCompat.getDrawable(context,R.drawable.text_stroke));
            tv_are_select.setTextColor(ContextCompat.getColor(context,R.color.tv_textview_mid));
        }
    }
    /**
     * Only stores the value and triggers no refresh; rows change only when they are rebound.
     */
    public  void  setselectposition(int position){
        this.selectposition=position;
    }

}
