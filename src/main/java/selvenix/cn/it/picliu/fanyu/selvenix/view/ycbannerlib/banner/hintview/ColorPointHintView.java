/*
 * Draws a centred row of round dots for a pager, one per page. The current page's dot takes the
 * focus colour and every other dot the normal colour; initView builds the row and setCurrent only
 * recolours it.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.view.ycbannerlib.banner.hintview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import selvenix.cn.it.picliu.fanyu.selvenix.view.ycbannerlib.banner.inter.BaseHintView;
import selvenix.cn.it.picliu.fanyu.selvenix.view.ycbannerlib.banner.util.SizeUtil;

/**
 * A row of round dots, one per page; the current page's dot has the focus colour.
 */
public class ColorPointHintView extends LinearLayout implements BaseHintView {

    private final int mFocusColor;
    private final int mNormalColor;

    public ColorPointHintView(Context context, int focusColor, int normalColor) {
        super(context);
        mFocusColor = focusColor;
        mNormalColor = normalColor;
        setGravity(Gravity.CENTER);
    }

    @Override
    public void initView(int current, int total) {
        // Clearing first lets initView run again for a new page count; a total of 0 leaves no
        // dots.
        removeAllViews();
        // Dots are 8 dp square with 4 dp on each side, so their centres sit 16 dp apart.
        int size = SizeUtil.dip2px(getContext(), 8);
        int margin = SizeUtil.dip2px(getContext(), 4);
        for (int i = 0; i < total; i++) {
            View dot = new View(getContext());
            // Each dot gets its own drawable, so a later setColor changes that dot alone.
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            dot.setBackground(circle);
            LayoutParams lp = new LayoutParams(size, size);
            lp.setMargins(margin, 0, margin, 0);
            addView(dot, lp);
        }
        setCurrent(current);
    }

    @Override
    public void setCurrent(int current) {
        // Relies on the GradientDrawable backgrounds that initView set. An index outside 0 to
        // count-1 leaves every dot in the normal colour.
        for (int i = 0; i < getChildCount(); i++) {
            ((GradientDrawable) getChildAt(i).getBackground()).setColor(i == current ? mFocusColor : mNormalColor);
        }
    }
}
