/*
 * Binds newest-entry beans to item_selvenix_new_content rows: the bean goes through data binding,
 * while the cover and the round author avatar are loaded by Utils.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseAReclyerviewPagerAdapter;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseReclyerViewHolder;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.BookMallSelvenixBean;
import selvenix.cn.it.picliu.fanyu.selvenix.databinding.ItemSelvenixNewContentBinding;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.Utils;

public class BookMallSelvenixAdapter extends BaseAReclyerviewPagerAdapter<BookMallSelvenixBean.InfoBean.ListNewBean,ItemSelvenixNewContentBinding> {
    public BookMallSelvenixAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_selvenix_new_content;
    }

    @Override
    public void onBindRecyclerViewHolder(BaseReclyerViewHolder holder, final int pos) {
        BookMallSelvenixBean.InfoBean.ListNewBean listNewBean = data.get(pos);
        // A null entry binds nothing, so a recycled row keeps what it last showed.
        if (listNewBean!=null){
            ItemSelvenixNewContentBinding newContentBinding = (ItemSelvenixNewContentBinding) holder.getItemBinder();
            newContentBinding.setSelvenixNewBean(listNewBean);
            newContentBinding.executePendingBindings();
            // The cover loads with placeholder_cover in view until bookPhoto arrives; only
            // position 0 then shows the top title.
            Utils.loadNormalImage(newContentBinding.ivCover,listNewBean.getBookPhoto(),R.drawable.placeholder_cover);
            // The avatar string is converted to a Uri before setRoundImage loads it into ivHead.
            Uri imageUrl = Utils.getImageUrl(listNewBean.getUserPhoto());
            Utils.setRoundImage(newContentBinding.ivHead,imageUrl);
            listNewBean.getUserType();
            //判断是否是第一个item
            newContentBinding.tvTopTitle.setVisibility(pos==0?View.VISIBLE:View.GONE);

        }
    }

}
