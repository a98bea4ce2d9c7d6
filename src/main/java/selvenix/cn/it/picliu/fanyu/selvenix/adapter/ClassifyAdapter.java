/*
 * Binds each Basebean's image resource to the tile in item_classify and passes taps to the
 * callback from setRecItemClick, with tag 0 and the row's holder. The data list comes from the
 * RecyclerAdapter base class.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.droidlover.xrecyclerview.RecyclerAdapter;
import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseViewHolder;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.Basebean;

/**
 * The classify grid: one picture tile per Basebean. A tap goes to the item callback.
 */
public class ClassifyAdapter extends RecyclerAdapter<Basebean, BaseViewHolder> {

    public ClassifyAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_classify, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final int position) {
        // getImg is used as a drawable resource id, so every bean must carry a valid one.
        final Basebean bean = data.get(position);
        ImageView iv_classify = holder.getView(R.id.iv_classify);
        iv_classify.setImageResource(bean.getImg());
        // Replaced on every bind, so the captured position and bean match what the recycled row
        // now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback set, taps are ignored.
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, bean, 0, holder);
                }
            }
        });
    }
}
