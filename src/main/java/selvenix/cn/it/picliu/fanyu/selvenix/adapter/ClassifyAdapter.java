package selvenix.cn.it.picliu.fanyu.selvenix.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.droidlover.xrecyclerview.RecyclerAdapter;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseViewHolder;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.Basebean;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.ScreenUtils;

/**
 * The classify grid: one picture tile per Basebean. A tap goes to the item callback.
 */
public class ClassifyAdapter extends RecyclerAdapter<Basebean, BaseViewHolder> {

    public ClassifyAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView image = new ImageView(context);
        int pad = ScreenUtils.dpToPxInt(5);
        image.setPadding(pad, pad, pad, pad);
        image.setAdjustViewBounds(true);
        image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new BaseViewHolder(image);
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final int position) {
        final Basebean bean = data.get(position);
        ((ImageView) holder.itemView).setImageResource(bean.getImg());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, bean, 0, holder);
                }
            }
        });
    }
}
