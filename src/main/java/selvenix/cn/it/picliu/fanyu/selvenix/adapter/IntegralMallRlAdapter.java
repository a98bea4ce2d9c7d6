/*
 * Lists points-mall goods. Each row shows the item's title, an image loaded from its image URL,
 * and its price followed by the points unit. onBindViewHolder looks the row views up into fields
 * and fills them. It then installs a click listener that forwards the tap, the position and the
 * item to the callback inherited from RecyclerAdapter.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.droidlover.xrecyclerview.RecyclerAdapter;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseViewHolder;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.GoodlistRes;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.Utils;

public class IntegralMallRlAdapter extends RecyclerAdapter<GoodlistRes.InfoBean, BaseViewHolder> {

    /**
     * These fields hold the views of the most recently bound row, and each bind reassigns them
     * before filling them.
     */
    private ImageView iv_headimage_integalmall;
    private TextView tv_name_integalmall;
    private TextView tv_count_integralmall;
    private LinearLayout ll_integration_main;

    public IntegralMallRlAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_integral_mall_recyclerview, null);
        BaseViewHolder viewHolder = new BaseViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        final GoodlistRes.InfoBean infoBean = data.get(position);
        iv_headimage_integalmall = holder.getView(R.id.iv_headimage_integalmall);
        tv_name_integalmall = holder.getView(R.id.tv_name_integalmall);
        tv_count_integralmall = holder.getView(R.id.tv_count_integralmall);
        ll_integration_main = holder.getView(R.id.ll_integration_main);

        //名称
        String title = infoBean.getTitle();
        tv_name_integalmall.setText(title);
        //图片
        String imgUrl = infoBean.getImgUrl();
        // Utils.getImageUrl converts the string URL into the Uri that bindImage takes.
        Uri imageUrl = Utils.getImageUrl(imgUrl);
        // bindImage receives the loading drawable for both of its drawable arguments.
        Utils.bindImage(context, imageUrl, iv_headimage_integalmall, R.drawable.loading_h_w, R.drawable.loading_h_w);
        //价格
        int price = infoBean.getPrice();
        // Example: a price of 300 shows as "300积分".
        tv_count_integralmall.setText(price + "积分");

        // Each bind installs a fresh listener, so a recycled row always reports its current item
        // and position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no callback is registered, the tap is ignored. The third argument is always
                // 0.
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, infoBean, 0, holder);
                }
            }
        });


    }
}
