/*
 * Supplies a BaseAdapter of theme swatches built from ThemeManager.getReaderThemeData. Each
 * getView paints a fresh oval GradientDrawable in the theme's color. The checked index starts at
 * the current theme number and changes only through setThemeCheck, which redraws every cell. The
 * theme number and the list position are used as the same index.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.book.bean.ReadTheme;
import selvenix.cn.it.picliu.fanyu.selvenix.book.manager.ThemeManager;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.ScreenUtils;

/**
 * Round swatches of the reader's themes (ThemeManager's list: day themes, night last) for the
 * settings grid. The checked one has a blue ring.
 */
public class BackColorAdapter extends BaseAdapter {
    private final Context context;
    private final List<ReadTheme> themes;
    /**
     * Compared against the position in getView, so it must follow the order of ThemeManager's
     * list.
     */
    private int checked;

    public BackColorAdapter(Context context, int curTheme) {
        this.context = context;
        this.themes = ThemeManager.getReaderThemeData(curTheme);
        this.checked = curTheme;
    }

    /**
     * Callers pass the tapped position; notifyDataSetChanged redraws the grid so the old ring goes
     * back to thin grey and the new one turns thick blue.
     */
    public void setThemeCheck(int position) {
        checked = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return themes.size();
    }

    @Override
    public Object getItem(int position) {
        return themes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled cells are reused as they are; the background is always replaced below, so no
        // stale ring is left.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_back_color, parent, false);
        }
        View v_back_color = convertView.findViewById(R.id.v_back_color);
        boolean isChecked = position == checked;
        // A new drawable for each cell, because one shared instance would carry the last color set
        // to every cell.
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(themes.get(position).color);
        // Example: the checked cell gets a 2 dp stroke in #88B6F2, every other cell a 1 dp light
        // grey stroke.
        circle.setStroke(ScreenUtils.dpToPxInt(isChecked ? 2 : 1),
                isChecked ? Color.parseColor("#88B6F2") : Color.LTGRAY);
        v_back_color.setBackground(circle);
        return convertView;
    }
}
