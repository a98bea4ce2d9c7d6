/*
 * Fills each row of an exchange list with one ExchangerRes.InfoBean. It loads the item image from
 * imgUrl and shows the title, the price in points and the quantity. There is no click handling.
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
import selvenix.cn.it.picliu.fanyu.selvenix.bean.ExchangerRes;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.Utils;

/*
* 兑换管理 adapter
 */
public class ExchangeAdapter extends RecyclerAdapter<ExchangerRes.InfoBean,BaseViewHolder> {
    public ExchangeAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, matching the other adapters here.
        View view= LayoutInflater.from(context).inflate(R.layout.item_exchange,null);
        BaseViewHolder viewHolder=new BaseViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        //绑定数据
        ExchangerRes.InfoBean infoBean=data.get(position);
        String imgUrl=infoBean.getImgUrl();
        Uri imageUrl= Utils.getImageUrl(imgUrl);
        ImageView iv_exchange_image=holder.getView(R.id.iv_exchange_image);
        // The Uri from getImageUrl is turned into a String by concatenation for bindImage.
        // loading_h_w is passed for both drawable arguments.
        Utils.bindImage(context, imageUrl+"",iv_exchange_image,R.drawable.loading_h_w,R.drawable.loading_h_w);
        //商品名
        TextView tv_exchange_name=holder.getView(R.id.tv_exchange_name);
        TextView tv_exchange_price=holder.getView(R.id.tv_exchange_price);
        TextView tv_exchange_count=holder.getView(R.id.tv_exchange_count);
        // The price gets a "积分" suffix, so a price of 200 reads "200积分".
        tv_exchange_price.setText(infoBean.getPrice()+"积分");
        tv_exchange_name.setText(infoBean.getTitle());
        // The quantity gets a "×" prefix, so a count of 3 reads "×3".
        tv_exchange_count.setText("×"+infoBean.getCount());
    }
}
