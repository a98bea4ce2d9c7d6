/*
 * Lists hot search entries through data binding and numbers them by position. Each bind sets the
 * item on the row binding. It then picks a background for the index label and writes the rank,
 * counting from 1.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.adapter;

import android.content.Context;

import java.util.List;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseAReclyerviewPagerAdapter;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseReclyerViewHolder;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.SearchHotBean;
import selvenix.cn.it.picliu.fanyu.selvenix.databinding.ItemSearchHotBinding;

public class SearchHotAdapter extends BaseAReclyerviewPagerAdapter<SearchHotBean.InfoBean,ItemSearchHotBinding>  {

    public SearchHotAdapter(Context context, List<SearchHotBean.InfoBean> data) {
        super(context, data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_search_hot;
    }

    @Override
    public void onBindRecyclerViewHolder(BaseReclyerViewHolder holder, int pos) {
        SearchHotBean.InfoBean itemsBean = data.get(pos);
        // data binding variable id of the item
        holder.getItemBinder().setVariable(26,itemsBean);
        holder.getItemBinder().executePendingBindings();
        // The cast gives typed access to tvIndex, which the generic binder from the holder does
        // not expose.
        ItemSearchHotBinding searchHotBinding = (ItemSearchHotBinding) holder.getItemBinder();
        // The first three positions each get their own background, and every later one shares
        // search_bg_four; for example, pos 2 uses search_bg_three and pos 7 uses search_bg_four.
        if(pos==0){
            searchHotBinding.tvIndex.setBackgroundResource(R.drawable.search_bg_one);
        }else if(pos==1){
            searchHotBinding.tvIndex.setBackgroundResource(R.drawable.search_bg_two);
        }else if(pos==2){
            searchHotBinding.tvIndex.setBackgroundResource(R.drawable.search_bg_three);
        }else{
            searchHotBinding.tvIndex.setBackgroundResource(R.drawable.search_bg_four);
        }
        // The shown rank is pos plus one, so position 0 displays "1"; prefixing the empty string
        // makes it text for setText.
        searchHotBinding.tvIndex.setText(""+(pos+1));
    }
}
