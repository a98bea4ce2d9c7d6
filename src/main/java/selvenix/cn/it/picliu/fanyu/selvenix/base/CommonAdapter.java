/*
 * Supplies the count, item and id parts of a ListView adapter over a list the caller owns, leaving
 * getView to subclasses, which inflate mLyoutId through mInflater.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * List adapter over a List of T whose rows all use one layout; subclasses build the rows.
 */
public abstract class CommonAdapter<T> extends BaseAdapter {
    protected final LayoutInflater mInflater;
    protected final int mLyoutId;
    protected List<T> mDatas;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        mInflater = LayoutInflater.from(context);
        mLyoutId = layoutId;
        mDatas = datas;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view shows no rows instead of failing.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change when items move.
        return position;
    }
}
