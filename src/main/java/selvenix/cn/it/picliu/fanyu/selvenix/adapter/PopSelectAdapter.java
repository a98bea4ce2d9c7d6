/*
 * Backs a popup list with a list of strings, showing each string in its own item_pop_seclect row.
 * Row views are obtained through CommonViewHolder, which is given the recycled convertview.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.CommonViewHolder;

/**
 * 智能搜索弹窗
 */
public class PopSelectAdapter extends BaseAdapter{

    private Context mContext;
    private List<String> pop_selec_str;
    public PopSelectAdapter(Context context, List<String> pop_selec_str) {
    this.mContext = context;
    this.pop_selec_str = pop_selec_str;

    }

    @Override
    public int getCount() {
        return pop_selec_str.size();
    }

    /**
     * getItem returns null and getItemId returns 0 for every position, so callers read the chosen
     * string from the list they passed in rather than from the adapter.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertview, ViewGroup viewGroup) {
        String sec_str = pop_selec_str.get(position);
        // The holder's convertView is what gets handed back to the list as this row.
        CommonViewHolder viewHolder =  CommonViewHolder.getCommonViewHolder(convertview,mContext,R.layout.item_pop_seclect);
        TextView tv_pop_select_str = viewHolder.getView(R.id.tv_pop_select_str);
        tv_pop_select_str.setText(sec_str);
        return viewHolder.convertView;
    }
}
