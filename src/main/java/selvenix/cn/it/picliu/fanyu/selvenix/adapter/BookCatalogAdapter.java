/*
 * Lists a book's chapters, marking which can be read and which one is current: canreadlist holds
 * the ids of readable chapters and sort_save the 1-based position of the highlighted one, both
 * fixed at construction. Row taps go to the base adapter's click listener.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.droidlover.xrecyclerview.RecyclerAdapter;

import java.util.List;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseViewHolder;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.ChapterLIstRes;

public class BookCatalogAdapter extends RecyclerAdapter<ChapterLIstRes.InfoBean,BaseViewHolder> {
    private List<Integer> canreadlist;
    /**
     * Zero or less highlights no row.
     */
    private int sort_save;

    public  BookCatalogAdapter(Context context,int sort_save,List<Integer> canreadlist) {
        super(context);
        this.sort_save=sort_save;
        this.canreadlist=canreadlist;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false keeps the item's layout parameters without adding
        // the view to the parent here.
        View view= LayoutInflater.from(context).inflate(R.layout.item_bookcatalog,parent,false);

        BaseViewHolder viewHolder=new BaseViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        final ChapterLIstRes.InfoBean infoBean=data.get(position);
        TextView tv_bookcatalog= (TextView) holder.getView(R.id.tv_bookcatalog);
        ImageView iv_book_chapter_lock= (ImageView) holder.getView(R.id.iv_book_chapter_lock);
        tv_bookcatalog.setText(infoBean.getChapterName());
        TextPaint tp = tv_bookcatalog.getPaint();
        // Bold is set for every row and turned off in the non-highlighted branch, so a recycled
        // row never keeps bold from an earlier bind.
        tp.setFakeBoldText(true);
        int infoBeanId = infoBean.getId();
        // The int id is boxed to Integer, so contains matches by value; a readable chapter hides
        // the lock.
        if (canreadlist.contains(infoBeanId)){
            iv_book_chapter_lock.setVisibility(View.GONE);
        }else {
            iv_book_chapter_lock.setVisibility(View.VISIBLE);
        }

        // Example: sort_save 3 matches position 2, the third row, which turns blue and stays bold.
        if (sort_save > 0&&sort_save==position+1) {
            tv_bookcatalog.setTextColor(ContextCompat.getColor(context, R.color.tv_text_blue));
        } else {
            // Other rows use the deep color when readable and the data color when locked.
            if (canreadlist.contains(infoBeanId)){
                tv_bookcatalog.setTextColor(ContextCompat.getColor(context,R.color.tv_text_deep));
            }else {
                tv_bookcatalog.setTextColor(ContextCompat.getColor(context,R.color.tv_textview_data));
            }
            tp.setFakeBoldText(false);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, infoBean, 0, holder);
                }
            }
        });



    }

}
