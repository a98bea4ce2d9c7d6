/*
 * Shows a list of Basebean items, each as an image with a caption, and passes row taps to the
 * click callback registered on the base RecyclerAdapter. The image URL for a row comes from the
 * picture list given at construction, at the same position as the bean. Row i reads both
 * data.get(i) and arrayList_pic.get(i), so the picture list needs at least as many entries as the
 * data.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.droidlover.xrecyclerview.RecyclerAdapter;

import java.util.List;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseViewHolder;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.Basebean;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.Utils;

public class MainTableAdapter extends RecyclerAdapter<Basebean, BaseViewHolder> {
    /**
     * Picture URLs indexed in step with the adapter's data list.
     */
    private List<String> arrayList_pic;
    public MainTableAdapter(Context context, List<String> arrayList_pic) {
        super(context);
        this.arrayList_pic = arrayList_pic;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the layout_* attributes on the item's root element are
        // not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.item_main_table, null);
        BaseViewHolder holder = new BaseViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final int position) {
        final Basebean tableBean = data.get(position);
        ImageView iv_table_inage = holder.getView(R.id.iv_table_inage);
        TextView tv_table_text = holder.getView(R.id.tv_table_text);
        tv_table_text.setText(tableBean.getText());
        // The URL comes from the parallel picture list, and the bean's image value is passed twice
        // alongside it.
        Utils.bindImage(context, arrayList_pic.get(position), iv_table_inage, tableBean.getImg(), tableBean.getImg());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback is optional; with none registered a tap does nothing. Tag 0 is
                // always passed from here.
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, tableBean, 0, holder);
                }
            }
        });

    }
}
