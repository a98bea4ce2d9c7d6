package selvenix.cn.it.picliu.fanyu.selvenix.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.droidlover.xrecyclerview.RecyclerAdapter;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseViewHolder;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.MainInfoRes;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.ScreenUtils;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.StringUtils;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.Utils;

/**
 * Recommended authors on the home page, in a horizontal row: round photo, nickname and book
 * name. A tap goes to the item callback.
 */
public class AuthorRecommentAdapter extends RecyclerAdapter<MainInfoRes.InfoBean.ListAuthorBean, BaseViewHolder> {

    public AuthorRecommentAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int pad = ScreenUtils.dpToPxInt(8);
        LinearLayout item = new LinearLayout(context);
        item.setOrientation(LinearLayout.VERTICAL);
        item.setGravity(Gravity.CENTER_HORIZONTAL);
        item.setPadding(pad, pad, pad, pad);
        int size = ScreenUtils.dpToPxInt(60);
        item.addView(new ImageView(context), new LinearLayout.LayoutParams(size, size));
        TextView name = new TextView(context);
        name.setSingleLine(true);
        item.addView(name);
        TextView book = new TextView(context);
        book.setSingleLine(true);
        item.addView(book);
        return new BaseViewHolder(item);
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final int position) {
        final MainInfoRes.InfoBean.ListAuthorBean bean = data.get(position);
        LinearLayout item = (LinearLayout) holder.itemView;
        Utils.setRoundImage((ImageView) item.getChildAt(0), Utils.getImageUrl(bean.getUserPhoto()) + "");
        ((TextView) item.getChildAt(1)).setText(bean.getNickName());
        ((TextView) item.getChildAt(2)).setText(StringUtils.replaceWorks(bean.getBookName()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, bean, 0, holder);
                }
            }
        });
    }
}
