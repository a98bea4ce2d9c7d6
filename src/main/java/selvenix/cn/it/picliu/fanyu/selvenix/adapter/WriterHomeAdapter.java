/*
 * Binds each Basebean's image resource and caption into item_writer_home. Taps go to the callback
 * from setRecItemClick with tag 0 and the row's holder. The list itself comes from the
 * RecyclerAdapter base class.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.droidlover.xrecyclerview.RecyclerAdapter;
import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseViewHolder;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.Basebean;

/**
 * Author-home tiles: picture with its caption. A tap goes to the item callback.
 */
public class WriterHomeAdapter extends RecyclerAdapter<Basebean, BaseViewHolder> {

    public WriterHomeAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_writer_home, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final int position) {
        final Basebean bean = data.get(position);
        ImageView iv_writer_home = holder.getView(R.id.iv_writer_home);
        TextView tv_writer_home = holder.getView(R.id.tv_writer_home);
        // getImg must hold a drawable resource id; getText goes straight to setText.
        iv_writer_home.setImageResource(bean.getImg());
        tv_writer_home.setText(bean.getText());
        // Set again on every bind and capturing this bind's position and bean, so a recycled row
        // reports the item it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read when tapped, so a callback set after binding is used; without one nothing
                // happens.
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, bean, 0, holder);
                }
            }
        });
    }
}
