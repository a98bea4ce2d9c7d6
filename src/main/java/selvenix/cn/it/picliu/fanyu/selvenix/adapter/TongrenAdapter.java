/*
 * Shows a list of fan-work books. Each row inflates the new-wind item layout, loads the cover
 * through the circle-image helper, and sets the book name and the nickname. Row taps are forwarded
 * to the base adapter's item-click listener with the position and item.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.droidlover.xrecyclerview.RecyclerAdapter;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseViewHolder;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.MainInfoRes;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.Utils;

public class TongrenAdapter extends RecyclerAdapter<MainInfoRes.InfoBean.ListTongrenBean, BaseViewHolder> {

    public TongrenAdapter(Context context) {
        super(context);
    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root ignores the XML root's layout params, so RecyclerView
        // supplies default ones.
        View view = LayoutInflater.from(context).inflate(R.layout.item_newsixwind, null);

        BaseViewHolder holder = new BaseViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final int position) {
        final MainInfoRes.InfoBean.ListTongrenBean sixNewBean = data.get(position);
        ImageView iv_six_newwind = (ImageView) holder.getView(R.id.iv_six_newwind);
        TextView tv_news_wind_bookname = (TextView) holder.getView(R.id.tv_news_wind_bookname);
        TextView tv_news_wind_nickname = (TextView) holder.getView(R.id.tv_news_wind_nickname);
        Uri imageUrl = Utils.getImageUrl(sixNewBean.getBookPhoto());
        // The Uri is turned into a string by concatenation. A null Uri becomes "null".
        Utils.loadCircleImage(context, imageUrl + "", iv_six_newwind, R.drawable.loading_h, R.drawable.loading_h,2);
        tv_news_wind_bookname.setText(sixNewBean.getBookName());
        tv_news_wind_nickname.setText(sixNewBean.getNickName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing happens on tap unless a listener is registered. The position passed on
                // is the one captured at bind time.
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, sixNewBean, 0, holder);
                }
            }
        });

    }
}
