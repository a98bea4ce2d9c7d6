/*
 * Renders search-result books through data binding on item_search_content. After binding it also
 * sets two views by hand: the author-type badge and the cover image, which is loaded with Glide.
 * Items come from the base adapter's data list.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.adapter;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseAReclyerviewPagerAdapter;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseReclyerViewHolder;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.SearchResultBean;
import selvenix.cn.it.picliu.fanyu.selvenix.databinding.ItemSearchContentBinding;

public class SearchResultAdapter extends BaseAReclyerviewPagerAdapter<SearchResultBean.InfoBean.ItemsBean,ItemSearchContentBinding> {


    public SearchResultAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_search_content;
    }

    @Override
    public void onBindRecyclerViewHolder(BaseReclyerViewHolder holder, int pos) {
        SearchResultBean.InfoBean.ItemsBean itemsBean = data.get(pos);
        // data binding variable id of the item
        holder.getItemBinder().setVariable(28,itemsBean);
        holder.getItemBinder().executePendingBindings();
        // The cast gives typed access to the badge and cover views of this row's binding.
        ItemSearchContentBinding searchHotBinding = (ItemSearchContentBinding) holder.getItemBinder();
        int userType = itemsBean.getUserType();
        // Same mapping as the other badges: 1 hides it, 2 shows 认证, and any other value shows 签约.
        // Every branch sets visibility, so recycled rows never carry over the old state.
        if(userType==1){
            searchHotBinding.tvRankingUsertype.setVisibility(View.GONE);
        }else if(userType==2){
            searchHotBinding.tvRankingUsertype.setText("认证");
            searchHotBinding.tvRankingUsertype.setVisibility(View.VISIBLE);
        }else {
            searchHotBinding.tvRankingUsertype.setText("签约");
            searchHotBinding.tvRankingUsertype.setVisibility(View.VISIBLE);

        }
        // Glide decodes the cover as a bitmap, center-crops it into ivRankingPic and caches it on
        // disk with DiskCacheStrategy.ALL. It shows placeholder_cover both while loading and when
        // the load fails.
        Glide.with(context).load(itemsBean.getBookPhoto()).asBitmap()
                .placeholder(R.drawable.placeholder_cover)
                .error(R.drawable.placeholder_cover)
                .centerCrop().diskCacheStrategy( DiskCacheStrategy.ALL )
                .into(searchHotBinding.ivRankingPic);
    }
}
