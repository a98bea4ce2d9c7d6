/*
 * Lists chapters from ChapterLIstRes.InfoBean entries in item_catalog rows, with swiping disabled.
 * Each row shows a lock icon unless its chapter id is the pay chapter or is in the list of
 * readable chapter ids. Row text is blue and fake bold for the current position, and otherwise its
 * color depends on that readable list and the night flag. setPaychapter adds a chapter id to the
 * readable list and redraws, while setCurrentChapter only stores the index and needs a refresh
 * from the caller.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.ChapterLIstRes;
import selvenix.cn.it.picliu.fanyu.selvenix.book.SharedPreferencesUtil;
import selvenix.cn.it.picliu.fanyu.selvenix.inter.MyItemClickListener;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.CommonViewHolder;
import selvenix.cn.it.picliu.fanyu.selvenix.view.SwipeMenuLayout;

public class CatalogBookAdapterTest extends BaseAdapter {
    private Context context;
    private List<ChapterLIstRes.InfoBean> info;

    private Boolean isNight;
    private MyItemClickListener myItemClickListener;
    //标记最新 chapter位置
    private int currentChapter = -1;

    //读取存档章节位置
    private int sort_save;
    /**
     * Chapter ids, not positions, that may be read; the list must be non-null before getView runs,
     * since contains is called on it directly.
     */
    private List<Integer> canreadlist;

    /*从哪一章开始可以读*/
    private int paychapter;

    public List<Integer> getCanreadlist() {
        return canreadlist;
    }

    /**
     * The readable list is stored as the same reference the caller passed, so later additions in
     * setPaychapter also appear in the caller's list.
     */
    public CatalogBookAdapterTest(Context context, List<ChapterLIstRes.InfoBean> info, List<Integer> canreadlist) {
        this.context = context;
        this.info = info;
        //章买过的
        setcanreadlist(canreadlist);
    }

    @Override
    public int getCount() {
        return info.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 重写adapter方法中的getView()
     * 将对ListView每个布局文件中 组件 的操作，从Activity中移出，交给adapter，实际上是将对应位置的数据填充到对应的组件当中
     * 这样，不仅实现了对ListView的构建，还实现了对对应位置事件的监听操作
     */
    @Override
    public View getView(final int position, View convertview, ViewGroup viewGroup) {
        /*夜间模式*/
        isNight = !SharedPreferencesUtil.getInstance().getBoolean("isNight", false);
        CommonViewHolder commonViewHolder = CommonViewHolder.getCommonViewHolder(convertview, context,
                R.layout.item_catalog);
        //find id
        TextView tv_cartoon_detail_chapter_catalog =
                commonViewHolder.getView(R.id.tv_cartoon_detail_chapter_catalog, TextView.class);
        // The lock icon lives in the shared item_catalog layout and is shown or hidden on every
        // bind because rows are recycled.
        ImageView iv_book_chapter_lock = commonViewHolder.getView(R.id.iv_book_chapter_lock, ImageView.class);

        final ChapterLIstRes.InfoBean chaptersBean = info.get(position);
        /*禁止滑动*/
        final SwipeMenuLayout readbook_swipemenu = (SwipeMenuLayout) commonViewHolder.getView(R.id.readbook_swipemenu);
        readbook_swipemenu.setSwipeEnable(false);
        RelativeLayout rel_catalog_rootlayout = (RelativeLayout) commonViewHolder.getView(R.id.rel_catalog_rootlayout);
        View view_catalog_line = commonViewHolder.getView(R.id.view_catalog_line);
        view_catalog_line.setBackgroundColor(ContextCompat.getColor(context,
                !isNight ? R.color.line_nighttime : R.color.line_gray));
        Log.i("currentChapter", currentChapter + "");
        TextPaint paint = tv_cartoon_detail_chapter_catalog.getPaint();
        int chapterid = chaptersBean.getId();
        // Unlocked when the id equals paychapter or appears in canreadlist. For example, with
        // canreadlist [3, 7] and paychapter 9, ids 3, 7 and 9 show no lock and id 8 does.
        if (chapterid == paychapter || canreadlist.contains(chapterid)) {
            iv_book_chapter_lock.setVisibility(View.GONE);
        } else {
            iv_book_chapter_lock.setVisibility(View.VISIBLE);
        }
        //粗体颜色
        if (currentChapter == position) {
            // currentChapter is a list position while locking uses chapter ids, so a position can
            // be highlighted even if its chapter is locked.
            tv_cartoon_detail_chapter_catalog.setTextColor(ContextCompat.getColor(context, R.color.tv_text_blue));
            paint.setFakeBoldText(true);
        } else {
            // Fake bold is cleared on non-current rows because the TextPaint stays with the
            // recycled view.
            paint.setFakeBoldText(false);
            List<Integer> canreadlist = getCanreadlist();
            // This local name hides the field but refers to the same list, so color and lock use
            // the same readable ids.
            if (canreadlist.contains(chapterid)) {
                tv_cartoon_detail_chapter_catalog.setTextColor(ContextCompat.getColor(context,
                        !isNight ? R.color.tv_textview_data : R.color.tv_text_deep));
            } else {
                tv_cartoon_detail_chapter_catalog.setTextColor(ContextCompat.getColor(context,
                        !isNight ? R.color.tv_text_deep : R.color.tv_textview_data));
            }
        }


        rel_catalog_rootlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is called without a null check, so setMyItemClickListener must run
                // before any row can be tapped.
                myItemClickListener.onclick(position);
            }
        });
        tv_cartoon_detail_chapter_catalog.setText(chaptersBean.getChapterName());


        return commonViewHolder.convertView;
    }

    public void setCurrentChapter(int number) {
        currentChapter = number;
    }

    public void setMyItemClickListener(MyItemClickListener myItemClickListener) {
        this.myItemClickListener = myItemClickListener;
    }


    /**
     * Records the pay chapter, appends its id to the shared readable list and redraws. Calling it
     * twice with the same id adds the id twice, which leaves contains checks unchanged.
     */
    public void setPaychapter(int paychapter) {
        Log.i("setPaychapter", paychapter + "");
        this.paychapter = paychapter;
        canreadlist.add(paychapter);
        setcanreadlist(canreadlist);
        notifyDataSetChanged();
    }

    /**
     * Replaces the reference without redrawing; call notifyDataSetChanged afterwards if the list
     * changed after construction.
     */
    public void setcanreadlist(List<Integer> canreadlist) {
        this.canreadlist = canreadlist;
    }

}
