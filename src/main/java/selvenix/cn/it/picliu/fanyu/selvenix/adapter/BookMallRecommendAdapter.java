/*
 * Binds recommended book entries to item_book_mall_recommend rows, then loads the cover and
 * adjusts the title, padding and divider by the row's place in the list.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.adapter;

import android.content.Context;
import android.view.View;

import com.crm.rhutils.utils.LogUtils;
import com.crm.rhutils.utils.SizeUtils;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseAReclyerviewPagerAdapter;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseReclyerViewHolder;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.BookMallRecommBean;
import selvenix.cn.it.picliu.fanyu.selvenix.databinding.ItemBookMallRecommendBinding;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.Utils;

public class BookMallRecommendAdapter extends BaseAReclyerviewPagerAdapter<BookMallRecommBean.InfoBean.ListXbljBean,ItemBookMallRecommendBinding> {
    public BookMallRecommendAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_book_mall_recommend;
    }

    @Override
    public void onBindRecyclerViewHolder(BaseReclyerViewHolder holder, final int pos) {
        BookMallRecommBean.InfoBean.ListXbljBean listXbljBean = data.get(pos);
        // A null entry binds nothing, so the recycled row keeps its previous content.
        if (listXbljBean!=null){
            ItemBookMallRecommendBinding mallRecommendBinding = (ItemBookMallRecommendBinding) holder.getItemBinder();
            mallRecommendBinding.setBookRecommendXbljItem(listXbljBean);
            mallRecommendBinding.executePendingBindings();
            // The cover is loaded outside the binding, with placeholder_cover shown until
            // bookPhoto arrives.
            Utils.loadNormalImage(mallRecommendBinding.ivCover,listXbljBean.getBookPhoto(),R.drawable.placeholder_cover);
            //判断是否是第一个item
            if (pos == 0) {
                mallRecommendBinding.tvTopTitle.setVisibility(View.VISIBLE);
                mallRecommendBinding.rlRoot.setPadding(SizeUtils.dp2px(20),SizeUtils.dp2px(15),SizeUtils.dp2px(0),SizeUtils.dp2px(0));
            } else {
                mallRecommendBinding.tvTopTitle.setVisibility(View.GONE);
                mallRecommendBinding.rlRoot.setPadding(SizeUtils.dp2px(15),SizeUtils.dp2px(15),SizeUtils.dp2px(0),SizeUtils.dp2px(0));

            }
            LogUtils.d("BookMallRecommendAdapter","onBindRecyclerViewHolder:--pos"+pos);
             // The divider hides only on the last row: with 5 items, pos 4 hides it and pos 0 to 3
             // show it.
             mallRecommendBinding.line.setVisibility(pos==data.size()-1?View.GONE:View.VISIBLE);
        }
    }

}
