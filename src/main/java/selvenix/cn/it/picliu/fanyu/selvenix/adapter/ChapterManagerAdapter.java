/*
 * Shows a list of chapter entries, each row filled from one ChapterLIstRes.InfoBean with its
 * chapter name, content size and update time. Rows are inflated from one layout and wrapped in
 * BaseViewHolder, whose getView looks child views up by id. Each bind turns off swiping on the
 * row's SwipeMenuLayout. A tap on the inner item layout goes to the item-click listener held by
 * the RecyclerAdapter base class, passing the position, the bean, a fixed 0 and the holder.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.droidlover.xrecyclerview.RecyclerAdapter;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseViewHolder;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.ChapterLIstRes;
import selvenix.cn.it.picliu.fanyu.selvenix.view.SwipeMenuLayout;

public class ChapterManagerAdapter extends RecyclerAdapter<ChapterLIstRes.InfoBean, BaseViewHolder> {
    /**
     * Holds the top and delete callbacks set through setOnDelListener; it stays null until a
     * caller sets it.
     */
    private  onSwipeListener mOnSwipeListener;

    public onSwipeListener getOnDelListener() {
        return mOnSwipeListener;
    }

    public void setOnDelListener(onSwipeListener mOnDelListener) {
        this.mOnSwipeListener = mOnDelListener;
    }

    public ChapterManagerAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_drafts_chapter,null);
        BaseViewHolder viewHolder=new BaseViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final int position) {
        final ChapterLIstRes.InfoBean infoBean=data.get(position);
        TextView tv_draft_title= holder.getView(R.id.tv_draft_title);
        tv_draft_title.setText(infoBean.getChapterName());
        TextView tv_draft_count= holder.getView(R.id.tv_draft_count);
        // Appending an empty string makes the size a String; if the size is an int, this keeps it
        // out of the int overload of setText, which expects a string resource id.
        tv_draft_count.setText(infoBean.getChapterContentSize()+"");
        TextView tv_draft_time= holder.getView(R.id.tv_draft_time);
        tv_draft_time.setText(infoBean.getUpdateTime());
        SwipeMenuLayout swipemenulayout_manager= holder.getView(R.id.swipemenulayout_manager);
        // Switched off on every bind, so the swipe menu inside the row layout cannot be dragged
        // open from this list.
        swipemenulayout_manager.setSwipeEnable(false);
        LinearLayout item_layout= holder.getView(R.id.item_layout);
        // The listener captures the position and bean as they were at bind time; a later bind of
        // the same holder replaces this listener with one for the new item.
        item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getRecItemClick()!=null){
                    getRecItemClick().onItemClick(position,infoBean,0,holder);
                }
            }
        });

    }

    /**
     * Row actions that report only the adapter position, one callback for moving to top and one
     * for deleting.
     */
    public interface onSwipeListener{
        void onTop(int position);
        void onDel(int position);
    }
}
