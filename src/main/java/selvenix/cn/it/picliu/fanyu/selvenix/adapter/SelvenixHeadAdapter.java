/*
 * Shows BookMallSelvenixBean author entries using data binding. getLayoutId supplies the item
 * layout to the base pager adapter. For each position, onBindRecyclerViewHolder puts the author
 * bean into the holder's ItemSelvenixHeadBinding and loads the bean's book photo as a rounded
 * image into ivHead.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.adapter;

import android.content.Context;
import android.net.Uri;

import java.util.List;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseAReclyerviewPagerAdapter;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseReclyerViewHolder;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.BookMallSelvenixBean;
import selvenix.cn.it.picliu.fanyu.selvenix.databinding.ItemSelvenixHeadBinding;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.Utils;

public class SelvenixHeadAdapter extends BaseAReclyerviewPagerAdapter<BookMallSelvenixBean.InfoBean.ListAuthorBean, ItemSelvenixHeadBinding> {

    /**
     * Builds the adapter with an initial list of authors; the context-only constructor leaves the
     * data to the base class.
     */
    public SelvenixHeadAdapter(Context context, List<BookMallSelvenixBean.InfoBean.ListAuthorBean> data) {
        super(context, data);
    }

    public SelvenixHeadAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_selvenix_head;
    }

    @Override
    public void onBindRecyclerViewHolder(BaseReclyerViewHolder holder, int pos) {
        final BookMallSelvenixBean.InfoBean.ListAuthorBean authorNewBean = data.get(pos);
        // The cast holds only because this adapter's layout is item_selvenix_head, whose generated
        // binding class is ItemSelvenixHeadBinding.
        ItemSelvenixHeadBinding itemJrbdBinding = (ItemSelvenixHeadBinding) holder.getItemBinder();
        itemJrbdBinding.setSelvenixHeadAuthorItem(authorNewBean);
        // Applies the bound values at once rather than on the next frame, so a recycled row never
        // briefly shows the previous author's fields.
        itemJrbdBinding.executePendingBindings();
        Uri imageUrl = Utils.getImageUrl(authorNewBean.getBookPhoto());
        // The photo is set outside the binding: its URL is resolved through Utils and loaded as a
        // rounded image.
        Utils.setRoundImage(itemJrbdBinding.ivHead,imageUrl);

    }
}
