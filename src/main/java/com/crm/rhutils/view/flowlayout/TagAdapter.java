/*
 * Gives a TagFlowLayout the number of tags, each tag's item and a view for each item.
 * notifyDataChanged() reaches the one registered layout, which rebuilds all of its tag views.
 */
package com.crm.rhutils.view.flowlayout;

import android.view.View;

import java.util.List;

/**
 * Supplies the tag views of a TagFlowLayout from a list the caller keeps; call
 * notifyDataChanged() after changing the list.
 */
public abstract class TagAdapter<T> {

    /**
     * The caller's list is stored as given, so changes to it show up on the next rebuild.
     */
    private final List<T> mTagDatas;
    private OnDataChangedListener mOnDataChangedListener;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    interface OnDataChangedListener {
        void onChanged();
    }

    /**
     * Package-private, so only code in this package, such as TagFlowLayout, registers here. A new
     * listener replaces the old one.
     */
    void setOnDataChangedListener(OnDataChangedListener listener) {
        mOnDataChangedListener = listener;
    }

    public int getCount() {
        // A null list counts as zero tags. getItem, though, needs a non-null list.
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    public void notifyDataChanged() {
        // Without an attached layout, the notification does nothing.
        if (mOnDataChangedListener != null) {
            mOnDataChangedListener.onChanged();
        }
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
