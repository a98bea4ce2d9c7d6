/*
 * Fills each book row of a detail list through a data-binding layout, then loads the row's cover
 * image over a placeholder.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.adapter;

import android.content.Context;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseAReclyerviewPagerAdapter;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseReclyerViewHolder;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.SpecailDetailBean;
import selvenix.cn.it.picliu.fanyu.selvenix.databinding.ItemSpecailDetailBinding;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.Utils;

public class SpecailDetailAdapter extends BaseAReclyerviewPagerAdapter<SpecailDetailBean.InfoBean.BookListBean,ItemSpecailDetailBinding> {
    public SpecailDetailAdapter(Context context){
        super(context);
    }
    @Override
    public int getLayoutId() {
        return R.layout.item_specail_detail;
    }

    @Override
    public void onBindRecyclerViewHolder(BaseReclyerViewHolder holder, int pos) {
        // The row's book comes from the base adapter's data list, indexed by the bind position.
        SpecailDetailBean.InfoBean.BookListBean infoBean= data.get(pos);
        ItemSpecailDetailBinding itemRecommendBinding= (ItemSpecailDetailBinding)holder.getItemBinder();
        itemRecommendBinding.setSpecailDetailItem(infoBean);
        // Bindings are applied now rather than on the next frame. A recycled row would otherwise
        // briefly show the previous book's values.
        itemRecommendBinding.executePendingBindings();
        // The cover is loaded after binding, and the placeholder shows until the image arrives.
        Utils.loadNormalImage(itemRecommendBinding.ivCover,infoBean.getBookPhoto(),R.drawable.placeholder_cover);
    }
}
