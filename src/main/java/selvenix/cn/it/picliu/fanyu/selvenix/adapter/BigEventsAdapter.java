/*
 * Shows EraRes.ListBean items as image-only rows from item_bigevents and forwards row taps to the
 * click listener held by the base RecyclerAdapter.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.droidlover.xrecyclerview.RecyclerAdapter;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseViewHolder;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.EraRes;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.Utils;

public class BigEventsAdapter extends RecyclerAdapter<EraRes.ListBean,BaseViewHolder> {
    public BigEventsAdapter(Context context) {
        super(context);
    }
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A null root means layout attributes on the item layout's root are ignored when inflated.
        View view= LayoutInflater.from(context).inflate(R.layout.item_bigevents,null);

        BaseViewHolder baseViewHolder=new BaseViewHolder(view);

        return baseViewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        final EraRes.ListBean listBean=data.get(position);
        ImageView iv_item_wild_listview_part= (ImageView) holder.getView(R.id.iv_item_wild_listview_part);
        String worksTypePhoto = listBean.getWorksTypePhoto();
        // The type photo string is turned into a Uri and loaded with loading_w as both placeholder
        // and error image.
        Uri imageUrl = Utils.getImageUrl(worksTypePhoto);
        Utils.bindImage(context, imageUrl, iv_item_wild_listview_part, R.drawable.loading_w, R.drawable.loading_w);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener registered the tap is ignored; otherwise it receives the
                // bind-time position, the bean, a fixed 0 and the holder.
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, listBean, 0, holder);
                }
            }
        });

    }
}
