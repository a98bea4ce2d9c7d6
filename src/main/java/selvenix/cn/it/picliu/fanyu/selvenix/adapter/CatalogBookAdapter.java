/*
 * Lists chapters of a BookMixAToc in item_catalog rows, with swiping disabled, and sends row taps
 * to a MyItemClickListener by position. The chapter set through setCurrentChapter is drawn in
 * blue. Otherwise the text color depends on the "islogin" value from SPUtils, and, when not logged
 * in, on whether the position falls within the free chapterlimit, with each color pair swapped by
 * the night flag. setCurrentChapter and setMyItemClickListener only store values, so the caller
 * must refresh the list and set the listener before rows are tapped.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.book.SharedPreferencesUtil;
import selvenix.cn.it.picliu.fanyu.selvenix.book.bean.BookMixAToc;
import selvenix.cn.it.picliu.fanyu.selvenix.inter.MyItemClickListener;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.CommonViewHolder;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.SPUtils;
import selvenix.cn.it.picliu.fanyu.selvenix.view.SwipeMenuLayout;

public class CatalogBookAdapter extends BaseAdapter {
    private Context context;
    private List<BookMixAToc.ListinfoBean.ChaptersBean> info;
    //未登录时可读的章节数
    private int chapterlimit;

    private Boolean isNight;
    private MyItemClickListener myItemClickListener;
    //标记最新 chapter位置
    private int currentChapter = -1;

    //读取存档章节位置
    private int sort_save;

    /**
     * chapterlimit is the number of chapters readable without logging in, counted from position 0.
     */
    public CatalogBookAdapter(Context context, List<BookMixAToc.ListinfoBean.ChaptersBean> info, int chapterlimit, boolean isNight) {
        this.context = context;
        this.info = info;
        this.chapterlimit = chapterlimit;
    }

    @Override
    public int getCount() {
        // info must be non-null because its size is read without a check.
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
        // Only the two color ids used in the not-logged-in branch; the logged-in branch names its
        // colors inline.
        int textViewCanReadColor=R.color.tv_textview_data;
        int textViewCantReadColor=R.color.tv_text_deep;

        /*夜间模式*/
        isNight=!SharedPreferencesUtil.getInstance().getBoolean("isNight",false);
        CommonViewHolder commonViewHolder = CommonViewHolder.getCommonViewHolder(convertview, context,
                R.layout.item_catalog);
        //find id
        TextView tv_cartoon_detail_chapter_catalog =
                commonViewHolder.getView(R.id.tv_cartoon_detail_chapter_catalog, TextView.class);

        final BookMixAToc.ListinfoBean.ChaptersBean chaptersBean = info.get(position);
        /*禁止滑动*/
        final SwipeMenuLayout readbook_swipemenu=(SwipeMenuLayout)commonViewHolder.getView(R.id.readbook_swipemenu);
        // item_catalog carries a SwipeMenuLayout with a delete button, as BookMarkAdapter uses it,
        // so swiping is turned off here to keep chapter rows from revealing it.
        readbook_swipemenu.setSwipeEnable(false);
        RelativeLayout rel_catalog_rootlayout=(RelativeLayout)commonViewHolder.getView(R.id.rel_catalog_rootlayout);
        View view_catalog_line=commonViewHolder.getView(R.id.view_catalog_line);
        view_catalog_line.setBackgroundColor(ContextCompat.getColor(context,
                !isNight?R.color.line_nighttime:R.color.line_gray));
        Log.i("currentChapter", currentChapter + "");
        // currentChapter is compared with the list position, and its blue color takes priority
        // over login and limit state; the default -1 matches no row.
        if (currentChapter == position) {
            tv_cartoon_detail_chapter_catalog.setTextColor(ContextCompat.getColor(context,R.color.tv_text_blue));
        } else {
            // SPUtils returns an Object, cast to Boolean, with false when "islogin" was never
            // stored.
            if ((Boolean)SPUtils.get(context,"islogin",false)) {
                tv_cartoon_detail_chapter_catalog.setTextColor(ContextCompat.getColor(context,
                        !isNight?R.color.tv_textview_data:R.color.tv_text_deep));
            }else{
                // With chapterlimit 5, positions 0 to 4 take the readable color pair and positions
                // 5 and above take the other pair.
                if(position>(chapterlimit-1)){
                    tv_cartoon_detail_chapter_catalog.setTextColor(ContextCompat.getColor(context,
                            isNight==true?R.color.tv_textview_data:textViewCantReadColor));
                }else{
                    tv_cartoon_detail_chapter_catalog.setTextColor(ContextCompat.getColor(context,
                            isNight==true?R.color.tv_text_deep:textViewCanReadColor));
                }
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
        tv_cartoon_detail_chapter_catalog.setText(chaptersBean.getTitle());


        return commonViewHolder.convertView;
    }

    /**
     * Only stores the index; the caller must call notifyDataSetChanged for the highlight to move.
     */
    public void setCurrentChapter(int number) {
        currentChapter = number;
    }
    public void setMyItemClickListener(MyItemClickListener myItemClickListener){
        this.myItemClickListener=myItemClickListener;
    }
}
