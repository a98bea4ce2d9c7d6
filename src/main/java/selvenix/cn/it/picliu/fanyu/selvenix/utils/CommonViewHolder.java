/*
 * Recycles ListView rows. getCommonViewHolder reuses the holder stored in a recycled row's tag or
 * inflates a new row, and getView finds child views once and then serves them from a SparseArray
 * keyed by id.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.utils;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * View holder for ListView rows: inflates the row once, keeps itself in the row's tag and caches
 * the views looked up in it.
 */
public class CommonViewHolder {
    /**
     * The row view; getView of the adapter returns it.
     */
    public final View convertView;
    private final SparseArray<View> views = new SparseArray<>();

    private CommonViewHolder(View convertView) {
        this.convertView = convertView;
        // The tag is how a recycled convertView leads back to this holder.
        convertView.setTag(this);
    }

    public static CommonViewHolder getCommonViewHolder(View convertView, Context context, int layoutId) {
        // A row whose tag holds something else is not reused, so a new row is inflated.
        if (convertView == null || !(convertView.getTag() instanceof CommonViewHolder)) {
            return new CommonViewHolder(LayoutInflater.from(context).inflate(layoutId, null));
        }
        return (CommonViewHolder) convertView.getTag();
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        View view = views.get(id);
        // A lookup that finds nothing stores null, so the search is retried on the next call.
        if (view == null) {
            view = convertView.findViewById(id);
            views.put(id, view);
        }
        // The cast is unchecked, so a wrong T fails with a ClassCastException at the caller.
        return (T) view;
    }

    public <T extends View> T getView(int id, Class<T> clazz) {
        // Class.cast checks the type here and throws a ClassCastException on a mismatch.
        return clazz.cast(getView(id));
    }

    public TextView getTv(int id) {
        return getView(id);
    }

    public ImageView getIv(int id) {
        return getView(id);
    }
}
