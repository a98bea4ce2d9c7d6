/*
 * Fills the footer list of the product detail screen. Each Basebean becomes one
 * item_product_detail_foot row whose single text view shows the bean's text. No click listener is
 * attached, so the rows are display only.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.droidlover.xrecyclerview.RecyclerAdapter;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseViewHolder;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.Basebean;

/**
 * 商品详情界面的尾部 adpater
 */
public class ProductDetailFootAdapter extends RecyclerAdapter<Basebean,BaseViewHolder>{
    public ProductDetailFootAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_product_detail_foot,null);
        BaseViewHolder baseViewHolder = new BaseViewHolder(view);
        return baseViewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Rows map one to one with data positions, with no filtering or reordering.
        Basebean productBean = data.get(position);
        TextView tv_product_detail = holder.getView(R.id.tv_product_detail);
        tv_product_detail.setText(productBean.getText());
    }
}
