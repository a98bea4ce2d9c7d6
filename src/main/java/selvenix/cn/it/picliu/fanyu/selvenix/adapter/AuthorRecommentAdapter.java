/*
 * Binds each ListAuthorBean from the base adapter's data list to an item_author_recommend row and
 * forwards taps to the callback set with setRecItemClick. The photo path goes through
 * Utils.getImageUrl before the round-image loader, and the book name through
 * StringUtils.replaceWorks before display. Clicks report tag 0 together with the row's holder.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.droidlover.xrecyclerview.RecyclerAdapter;
import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseViewHolder;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.MainInfoRes;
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
        // Inflated against the parent but not attached to it, so the parent's layout params apply
        // and RecyclerView adds the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_author_recommend, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final int position) {
        final MainInfoRes.InfoBean.ListAuthorBean bean = data.get(position);
        ImageView iv_author_recommend = holder.getView(R.id.iv_author_recommend);
        TextView tv_author_recommend_name = holder.getView(R.id.tv_author_recommend_name);
        TextView tv_author_recommend_book = holder.getView(R.id.tv_author_recommend_book);
        // Appending "" turns whatever getImageUrl returns into a String; a null result becomes the
        // text "null".
        Utils.setRoundImage(iv_author_recommend, Utils.getImageUrl(bean.getUserPhoto()) + "");
        tv_author_recommend_name.setText(bean.getNickName());
        tv_author_recommend_book.setText(StringUtils.replaceWorks(bean.getBookName()));
        // A new listener is set on every bind, replacing the one left from the row's previous
        // item, so the captured position and bean match what the row shows now.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is looked up at tap time, so one set after binding still gets
                // clicks; with none set, taps do nothing.
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, bean, 0, holder);
                }
            }
        });
    }
}
