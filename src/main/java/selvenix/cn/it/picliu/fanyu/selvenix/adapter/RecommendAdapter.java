/*
 * Binds recommended books for the home recommend tab through data binding. getLayoutId gives the
 * base adapter item_recommend. Each bind hands the item to the generated ItemRecommendBinding and
 * then loads the book photo into ivCover, with placeholder_cover as its placeholder.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.adapter;

import android.content.Context;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseAReclyerviewPagerAdapter;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseReclyerViewHolder;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.RecommendBean;
import selvenix.cn.it.picliu.fanyu.selvenix.databinding.ItemRecommendBinding;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.Utils;

/**
 * 首页，推荐Tab
 */
public class RecommendAdapter extends BaseAReclyerviewPagerAdapter<RecommendBean.InfoBean,ItemRecommendBinding> {
    public RecommendAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_recommend;
    }


    @Override
    public void onBindRecyclerViewHolder(BaseReclyerViewHolder holder, int pos) {
        RecommendBean.InfoBean infoBean = data.get(pos);

        ItemRecommendBinding itemRecommendBinding = (ItemRecommendBinding) holder.getItemBinder();
        itemRecommendBinding.setRecommendItem(infoBean);
        // The pending bindings are executed immediately, so the row's bound fields are updated
        // during this bind rather than on a later pass, before the cover image is loaded.
        itemRecommendBinding.executePendingBindings();
        Utils.loadNormalImage(itemRecommendBinding.ivCover,infoBean.getBookPhoto(),R.drawable.placeholder_cover);


    }
}
