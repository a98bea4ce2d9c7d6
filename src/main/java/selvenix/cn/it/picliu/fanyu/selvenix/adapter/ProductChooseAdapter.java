/*
 * Shows a product's images one per row at full screen width. Each URL string is turned into a Uri
 * by Utils.getImageUrl, then loaded into the row's image view through Utils.scalepic using the
 * current display width. The loading_w drawable is passed for both drawable arguments.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import cn.droidlover.xrecyclerview.RecyclerAdapter;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseViewHolder;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.Utils;

/**
 * 商品图片放大
 */
public class ProductChooseAdapter extends RecyclerAdapter<String,BaseViewHolder> {
    public ProductChooseAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_product_choose,null);
        BaseViewHolder baseViewHolder = new BaseViewHolder(view);
        return baseViewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        String imgUrl = data.get(position);
        ImageView iv_integalmall_productdetail_image = holder.getView(R.id.iv_integalmall_productdetail_image);
        Uri imageUrl = Utils.getImageUrl(imgUrl);
        // The width is read from the default display on every bind, so each row is scaled to the
        // screen width at the moment it is bound.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int screenwidth = wm.getDefaultDisplay().getWidth();
        Utils.scalepic(context,imageUrl,iv_integalmall_productdetail_image,screenwidth, R.drawable.loading_w, R.drawable.loading_w);
    }
}
