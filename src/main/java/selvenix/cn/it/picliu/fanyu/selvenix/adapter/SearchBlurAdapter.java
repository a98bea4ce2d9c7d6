/*
 * Shows SearchKeyBean suggestion items through data binding. getLayoutId supplies item_search_blur
 * to BaseAReclyerviewPagerAdapter, and each bind hands one item to that row's binding. The binding
 * then renders it.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.adapter;

import android.content.Context;

import com.crm.rhutils.utils.LogUtils;

import java.util.List;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseAReclyerviewPagerAdapter;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseReclyerViewHolder;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.SearchKeyBean;
import selvenix.cn.it.picliu.fanyu.selvenix.databinding.ItemSearchBlurBinding;

public class SearchBlurAdapter extends BaseAReclyerviewPagerAdapter<SearchKeyBean.InfoBean,ItemSearchBlurBinding> {
    private static final String TAG = "SearchBlurAdapter";

    public SearchBlurAdapter(Context context, List<SearchKeyBean.InfoBean> data) {
        super(context, data);
    }

    @Override
    public int getLayoutId() {
        // Layout id the base adapter uses for this adapter's rows.
        return R.layout.item_search_blur;

    }

    @Override
    public void onBindRecyclerViewHolder(BaseReclyerViewHolder holder, int pos) {
        SearchKeyBean.InfoBean item = data.get(pos);
        // Logs every bound item through its toString, once per bind.
        LogUtils.d(TAG, "onBindRecyclerViewHolder:item-- "+item);
        // data binding variable id of the item
        holder.getItemBinder().setVariable(27,item);
        // executePendingBindings applies the new variable at once, so a recycled row does not show
        // the previous item until the next frame.
        holder.getItemBinder().executePendingBindings();

    }
}
