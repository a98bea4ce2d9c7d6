/*
 * Binds a list of BookMark entries into rows of the item_catalog layout. Each row shows a numbered
 * title followed by the bookmark text with spaces and line breaks stripped. Tapping a row passes
 * its position to a MyItemClickListener. The swipe-revealed delete button tells the
 * onSwipeListener, closes the swipe menu, then asks SettingManager to remove the bookmark under
 * the book id given to the constructor, and shows a toast with the result. Both listeners are
 * called without a null check, so set them through their setters before any row can be tapped.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.book.SharedPreferencesUtil;
import selvenix.cn.it.picliu.fanyu.selvenix.book.bean.BookMark;
import selvenix.cn.it.picliu.fanyu.selvenix.book.manager.SettingManager;
import selvenix.cn.it.picliu.fanyu.selvenix.inter.MyItemClickListener;
import selvenix.cn.it.picliu.fanyu.selvenix.inter.onSwipeListener;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.CommonViewHolder;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.ToastUtils;
import selvenix.cn.it.picliu.fanyu.selvenix.view.SwipeMenuLayout;

public class BookMarkAdapter extends BaseAdapter {
    private Context mContext;

    private List<BookMark> bookMarks;
    /**
     * These view fields are overwritten on every getView call, so they only hold the row being
     * bound and mean nothing outside getView.
     */
    private TextView tv_cartoon_detail_chapter_catalog;
    /*判断是否是夜间模式*/
    private boolean isNight;
    /*分割线*/
    private View view_catalog_line;
    private MyItemClickListener myItemClickListener;
    //侧滑删除初始化
    private onSwipeListener mOnSwipeListener;
    /**
     * Converted to a string when passed to SettingManager.removeBookMark, so it acts as the key
     * for this book's bookmarks.
     */
    private int book_id;
    public onSwipeListener getOnDelListener() {
        return mOnSwipeListener;
    }
    public void setOnDelListener(onSwipeListener mOnDelListener) {
        this.mOnSwipeListener = mOnDelListener;
    }
    public BookMarkAdapter(Context context, List<BookMark> bookMarks, int book_id) {
        this.mContext = context;
        this.bookMarks = bookMarks;
        this.book_id = book_id;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, and getItem returns null for it, but getView and clear
        // use the list directly.
        return bookMarks != null ? bookMarks.size() : 0;
    }

    @Override
    public BookMark getItem(int position) {
        return bookMarks == null ? null : bookMarks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertview, ViewGroup viewGroup) {
        final CommonViewHolder viewHolder = CommonViewHolder.getCommonViewHolder(convertview, mContext,
                R.layout.item_catalog);

        // The night flag is read again from SharedPreferencesUtil on every bind, as the negation
        // of the stored "isNight" value, so a mode change shows on the next redraw without a new
        // adapter.
        final BookMark bookMark = bookMarks.get(position);
        /*夜间模式*/
        isNight=!SharedPreferencesUtil.getInstance().getBoolean("isNight",false);

        tv_cartoon_detail_chapter_catalog = viewHolder.getView(R.id.tv_cartoon_detail_chapter_catalog, TextView.class);
        Button btn_del_readbook = (Button) viewHolder.getView(R.id.btn_del_readbook);
        RelativeLayout rel_catalog_rootlayout = (RelativeLayout) viewHolder.getView(R.id.rel_catalog_rootlayout);
        view_catalog_line= viewHolder.getView(R.id.view_catalog_line);
        view_catalog_line.setBackgroundColor(ContextCompat.getColor(mContext,
                !isNight ? R.color.line_nighttime : R.color.line_gray));
        // Integer addition happens before string concatenation, so position 0 with title "Intro"
        // gives "1. Intro: ", and the bookmark text is appended after it.
        SpannableString spanText = new SpannableString(position + 1 + ". " + bookMark.title + ": ");
        final SwipeMenuLayout  readbook_swipemenu= (SwipeMenuLayout) viewHolder.getView(R.id.readbook_swipemenu);
        tv_cartoon_detail_chapter_catalog.setText(spanText);
        tv_cartoon_detail_chapter_catalog.setTextColor(ContextCompat.getColor(mContext,
                !isNight? R.color.tv_normal : R.color.tv_text_deep));
        // Removes full-width spaces, ordinary spaces and newlines before appending, so a desc of
        // "a b\nc" shows as "abc" on one line.
        if (bookMark.desc != null) {
            //去空格和空行
            tv_cartoon_detail_chapter_catalog.append(bookMark.desc.replaceAll("　", "").
                    replaceAll(" ", "").
                    replaceAll("\n", ""));
        }
        // Each bind replaces the listener, so a recycled view always deletes the position it
        // currently shows.
        btn_del_readbook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("BookMarkAdapter",position+"sssss");
                // Order matters: the swipe listener is told first, the open menu is closed at once
                // so the recycled row does not stay open, and only then is the stored bookmark
                // removed.
                mOnSwipeListener.onDel(position);
                //需要立即关闭当前侧滑菜单的id事件
                readbook_swipemenu.quickClose();
                // removeBookMark reports success as a boolean, which picks the success or failure
                // toast; the position is passed along with the bookmark itself.
                if(SettingManager.getInstance().removeBookMark(book_id + "", bookMark,position)){
                    ToastUtils.showSingleToast("删除成功");
                }else{
                    ToastUtils.showSingleToast("删除失败");
                }

            }
        });
        // Tapping the row root sends only the position to the listener; the listener must look up
        // the bookmark itself.
        rel_catalog_rootlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myItemClickListener.onclick(position);
            }
        });
        return viewHolder.convertView;
    }
    /**
     * Empties the backing list in place; the caller must call notifyDataSetChanged for the
     * ListView to redraw.
     */
    public void clear() {
        bookMarks.clear();
    }
    public void setMyItemClickListener(MyItemClickListener myItemClickListener) {
        this.myItemClickListener = myItemClickListener;
    }

}
