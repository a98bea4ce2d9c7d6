/*
 * Binds a "guess you like" list through data binding. The base adapter inflates item_guess_like
 * from getLayoutId and hands over a holder, and this class fills the holder's binding with the
 * current item. The cover image is loaded separately.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.adapter;

import android.content.Context;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseAReclyerviewPagerAdapter;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseReclyerViewHolder;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.GuessLikeBean;
import selvenix.cn.it.picliu.fanyu.selvenix.databinding.ItemGuessLikeBinding;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.Utils;

public class GuessLikeAdapter extends BaseAReclyerviewPagerAdapter<GuessLikeBean.InfoBean, ItemGuessLikeBinding> {

    public GuessLikeAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_guess_like;
    }

    @Override
    public void onBindRecyclerViewHolder(BaseReclyerViewHolder holder, int pos) {
        GuessLikeBean.InfoBean infoBean = data.get(pos);
        ItemGuessLikeBinding itemGuessLikeBinding = (ItemGuessLikeBinding) holder.getItemBinder();
        itemGuessLikeBinding.setGuessLikeItem(infoBean);
        // Applying the binding at once makes the row show the new item immediately, rather than
        // after the next binding pass, which matters when a row is recycled.
        itemGuessLikeBinding.executePendingBindings();
        // The banner placeholder shows until the cover has loaded.
        Utils.loadNormalImage(itemGuessLikeBinding.ivCover, infoBean.getPhoto(), R.drawable.placeholder_banner);
    }

}
