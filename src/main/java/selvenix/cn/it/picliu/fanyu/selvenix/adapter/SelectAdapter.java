/*
 * Shows each string of the given list as one text row in a selection dialog.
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

public class SelectAdapter extends BaseAdapter {
    private Context context;
    private List<String> era;

    public SelectAdapter(Context context, List<String> era) {
        this.context = context;
        this.era = era;
    }

    @Override
    public int getCount() {
        return era.size();
    }

    /**
     * Returns the position rather than the string, so a click handler must look the text up in the
     * list; getItemId returns 0 for every row.
     */
    @Override
    public Object getItem(int poistion) {
        return poistion;
    }

    @Override
    public long getItemId(int poistion) {
        return 0;
    }

    @Override
    public View getView(int poistion, View convertview, ViewGroup viewGroup) {
        CommonViewHolder viewHolder = CommonViewHolder.getCommonViewHolder(convertview, context, R.layout.item_select_dialog);
        TextView select_txt = viewHolder.getView(R.id.tv_select_txt, TextView.class);
        select_txt.setText(era.get(poistion));
        return viewHolder.convertView;
    }
}
