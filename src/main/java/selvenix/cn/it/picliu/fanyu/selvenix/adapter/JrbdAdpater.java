/*
 * Binds a book-mall recommendation list through data binding. The base adapter inflates item_jrbd
 * from getLayoutId. Each bind sets the item on the row's binding, applies it at once, and then
 * loads the cover with the cover placeholder.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.adapter;

import android.content.Context;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseAReclyerviewPagerAdapter;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseReclyerViewHolder;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.BookMallRecommBean;
import selvenix.cn.it.picliu.fanyu.selvenix.databinding.ItemJrbdBinding;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.Utils;

public class JrbdAdpater extends BaseAReclyerviewPagerAdapter<BookMallRecommBean.InfoBean.ListJrbdBean, ItemJrbdBinding> {
    public JrbdAdpater(Context context) {
        super(context);
    }

    @Override

    public int getLayoutId() {
        return R.layout.item_jrbd;
    }


    @Override
    public void onBindRecyclerViewHolder(BaseReclyerViewHolder holder, int pos) {
        BookMallRecommBean.InfoBean.ListJrbdBean jrbdBean = data.get(pos);
        // The cast relies on the base adapter having created the holder's binding from item_jrbd.
        ItemJrbdBinding itemJrbdBinding = (ItemJrbdBinding) holder.getItemBinder();
        itemJrbdBinding.setJrbdBeanRv(jrbdBean);
        itemJrbdBinding.executePendingBindings();
        // The cover is loaded outside the binding, after executePendingBindings, using the shared
        // cover placeholder.
        Utils.loadNormalImage(itemJrbdBinding.ivCover, jrbdBean.getBookPhoto(), R.drawable.placeholder_cover);
    }
}
