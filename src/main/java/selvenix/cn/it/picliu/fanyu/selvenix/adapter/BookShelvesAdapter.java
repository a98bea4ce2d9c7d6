/*
 * Shows the bookshelf grid from BookShelvesRes.InfoBean entries. The last entry in the data is
 * never drawn as a book: it becomes an "add" tile that shows only the add icon. Every other entry
 * shows its cover, name, reading-progress bar and a listen badge when the book has voice. Clicks
 * go to the base class's item-click listener. Long clicks go to the same listener except on the
 * add tile. delshelf removes one entry and redraws the whole list.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.droidlover.xrecyclerview.RecyclerAdapter;

import com.liulishuo.magicprogresswidget.MagicProgressBar;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseViewHolder;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.BookShelvesRes;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.Utils;

public class BookShelvesAdapter extends RecyclerAdapter<BookShelvesRes.InfoBean, BaseViewHolder> {
    public BookShelvesAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the row is built without layout params from the
        // RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_bookshelves, null);
        BaseViewHolder viewHolder = new BaseViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final int position) {
        final BookShelvesRes.InfoBean infoBean = data.get(position);
        ImageView bookview_item = holder.getView(R.id.iv_bookshelves_book);
        MagicProgressBar progress_book = holder.getView(R.id.progress_book);
        TextView tv_bookshelves_bookname = holder.getView(R.id.tv_bookshelves_bookname);
        ImageView iv_bookshelves_add = holder.getView(R.id.iv_bookshelves_add);
        ImageView iv_listen = holder.getView(R.id.iv_listen);
        // The last position is the add tile: with 3 entries, positions 0 and 1 are books and
        // position 2 shows only iv_bookshelves_add. Each branch resets every view's visibility
        // because holders are recycled.
        if (position + 1 == data.size()) {
            iv_bookshelves_add.setVisibility(View.VISIBLE);
            bookview_item.setVisibility(View.GONE);
            progress_book.setVisibility(View.GONE);
            tv_bookshelves_bookname.setVisibility(View.GONE);
        } else {
            iv_bookshelves_add.setVisibility(View.GONE);
            bookview_item.setVisibility(View.VISIBLE);
            progress_book.setVisibility(View.VISIBLE);
            tv_bookshelves_bookname.setVisibility(View.VISIBLE);
            String bgPhotoTwo = infoBean.getBookPhoto();
            Uri imageUrl = Utils.getImageUrl(bgPhotoTwo);
            // The Uri is turned back into a string for Utils.loadCircleImage, with loading_h used
            // for both placeholder drawables.
            Utils.loadCircleImage(context, "" + imageUrl, bookview_item, R.drawable.loading_h, R.drawable.loading_h, 2);
            tv_bookshelves_bookname.setText(infoBean.getBookName());
            // The reading percentage from the bean drives the MagicProgressBar directly.
            progress_book.setPercent(infoBean.getPercentOfRead());
            // Any isVoice value above 0 shows the listen badge.
            iv_listen.setVisibility(infoBean.getIsVoice() > 0 ? View.VISIBLE : View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, infoBean, 0, holder);
                }
            }
        });
        // On the add tile, returning false leaves the long press unconsumed. On any other row,
        // true is returned even when no listener is set, so the press never also counts as a
        // click.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (getRecItemClick() != null) {
                    if ((position + 1) == data.size()) {
                        return false;
                    }
                    getRecItemClick().onItemLongClick(position, infoBean, 0, holder);
                }
                return true;
            }
        });
    }
    /**
     * Removes in place and redraws everything, which also rebinds the positions captured by each
     * row's click listeners.
     */
    public void delshelf(int position){
        data.remove(position);
        notifyDataSetChanged();
    }
}
