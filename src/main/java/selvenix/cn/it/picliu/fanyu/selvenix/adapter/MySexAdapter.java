/*
 * Feeds a fixed array of strings to a list or spinner, one item_spinner row per entry, with
 * CommonViewHolder building or reusing each row.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.CommonViewHolder;

public class MySexAdapter extends BaseAdapter{
    private Context context;
    private String[] sexs;
    public MySexAdapter(Context context,String[] sexs){
        this.context =context;
        this.sexs = sexs;
    }
    @Override
    public int getCount() {
        return sexs.length;
    }

    /**
     * Returns the position itself rather than the string, so a caller that wants the text must
     * read it from its own array.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(int position, View convertview, ViewGroup viewGroup){
        // convertview is handed to CommonViewHolder, and that holder's convertView is what gets
        // returned once the text is set.
        CommonViewHolder viewHolder = CommonViewHolder.getCommonViewHolder(convertview,context,R.layout.item_spinner);
        TextView tv_mysex_name = viewHolder.getView(R.id.tv_mysex_name,TextView.class);
        tv_mysex_name.setText(sexs[position]);
        return viewHolder.convertView;
    }

}
