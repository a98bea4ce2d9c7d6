/*
 * Adapts BookMallListBean item entries to item_book_mail_list rows: the item goes into the row's
 * data binding, and the cover is loaded separately into ivCover.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.adapter;

import android.content.Context;

import java.util.List;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseAReclyerviewPagerAdapter;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseReclyerViewHolder;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.BookMallListBean;
import selvenix.cn.it.picliu.fanyu.selvenix.databinding.ItemBookMailListBinding;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.Utils;

public class BookMallListAdapter extends BaseAReclyerviewPagerAdapter<BookMallListBean.InfoBean.ItemsBean,ItemBookMailListBinding> {
    public BookMallListAdapter(Context context) {
        super(context);
    }

    /**
     * Passes an initial item list to the base adapter.
     */
    public BookMallListAdapter(Context context, List<BookMallListBean.InfoBean.ItemsBean> data) {
        super(context, data);
    }

    @Override
    public int getLayoutId() {
       return R.layout.item_book_mail_list;
    }

    @Override
    public void onBindRecyclerViewHolder(BaseReclyerViewHolder holder, final int pos) {
        final BookMallListBean.InfoBean.ItemsBean item = data.get(pos);
        // 绑定条目数据变量
        holder.getItemBinder().setVariable(5, item);
        // Applies the bound item immediately so the row's text is current before the cover load
        // starts.
        holder.getItemBinder().executePendingBindings();
        ItemBookMailListBinding itemBinder = (ItemBookMailListBinding) holder.getItemBinder();
        // placeholder_cover shows until the picture at item.getPic() loads.
        Utils.loadNormalImage(itemBinder.ivCover,item.getPic(),R.drawable.placeholder_cover);

    }

}
