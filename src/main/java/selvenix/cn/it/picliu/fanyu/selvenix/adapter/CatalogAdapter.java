/*
 * Lists chapter names from CartoonChapterRes.InfoBean entries in item_catalog rows. The saved
 * chapter, given as a 1-based number, is drawn in a fixed orange and fake bold. Every other row is
 * reset to the text colors the row had before any change.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.CartoonChapterRes;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.CommonViewHolder;

public class CatalogAdapter  extends BaseAdapter {
    private List<CartoonChapterRes.InfoBean> info;
    private Context context;
    /**
     * A 1-based chapter number; 0 or less means no row is highlighted.
     */
    private int sort_save;
    private ColorStateList defaultColors;

    public CatalogAdapter(Context context, List<CartoonChapterRes.InfoBean> info,int sort_save) {
        this.info = info;
        this.context = context;
        this.sort_save=sort_save;
    }

    @Override
    public int getCount() {
        // info must be non-null because its size is read without a check.
        return info.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the bean; callers needing the chapter must index
        // their own list.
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
    public View getView(int position, View convertview, ViewGroup viewGroup) {

        CommonViewHolder commonViewHolder = CommonViewHolder.getCommonViewHolder(convertview, context,
                R.layout.item_catalog);
        //find id
        TextView tv_cartoon_detail_chapter_catalog =
                commonViewHolder.getView(R.id.tv_cartoon_detail_chapter_catalog, TextView.class);

        CartoonChapterRes.InfoBean infoBean = info.get(position);
        // Captured once from the first bound TextView before any color is set, then reused to
        // restore recycled rows that were highlighted earlier.
        if (defaultColors == null) {
            defaultColors = tv_cartoon_detail_chapter_catalog.getTextColors();
        }
        // With sort_save 3, only position 2 matches (3 == 2 + 1) and is highlighted. Fake bold is
        // turned off in the other branch because the paint stays with the recycled view.
        if(sort_save>0&&sort_save==(position+1)){
            tv_cartoon_detail_chapter_catalog.setTextColor(Color.parseColor("#c8643b"));
            tv_cartoon_detail_chapter_catalog.getPaint().setFakeBoldText(true);
        } else {
            tv_cartoon_detail_chapter_catalog.setTextColor(defaultColors);
            tv_cartoon_detail_chapter_catalog.getPaint().setFakeBoldText(false);
        }
        tv_cartoon_detail_chapter_catalog.setText(infoBean.getChapterName());

        return commonViewHolder.convertView;
    }
}
