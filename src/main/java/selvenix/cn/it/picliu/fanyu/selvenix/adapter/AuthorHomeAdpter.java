/*
 * Binds AuthorHomeBean.InfoBean items to item_author_home rows through data binding, with the base
 * adapter supplying the list and the holder's binding.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.adapter;

import android.content.Context;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseAReclyerviewPagerAdapter;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseReclyerViewHolder;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.AuthorHomeBean;
import selvenix.cn.it.picliu.fanyu.selvenix.databinding.ItemAuthorHomeBinding;

public class AuthorHomeAdpter extends BaseAReclyerviewPagerAdapter<AuthorHomeBean.InfoBean, ItemAuthorHomeBinding> {

    public AuthorHomeAdpter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_author_home;
    }

    @Override
    public void onBindRecyclerViewHolder(BaseReclyerViewHolder holder, int pos) {
        AuthorHomeBean.InfoBean infoBean = data.get(pos);
        ItemAuthorHomeBinding authorHomeItemBinding = (ItemAuthorHomeBinding) holder.getItemBinder();
        authorHomeItemBinding.setAuhtorItem(infoBean);
        // executePendingBindings applies the new item at once rather than on the next frame, so
        // the row shows the right values before it is measured.
        authorHomeItemBinding.executePendingBindings();


    }



}
