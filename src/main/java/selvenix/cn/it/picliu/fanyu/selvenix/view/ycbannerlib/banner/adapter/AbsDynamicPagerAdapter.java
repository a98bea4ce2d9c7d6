/*
 * Turns a subclass's getView into pager pages: each page's view is also its key, and it is added
 * to the container when the pager asks for the page and removed when the page is destroyed.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.view.ycbannerlib.banner.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * PagerAdapter whose pages are plain views made by getView; a page's view is created when the
 * pager needs it and dropped when it leaves.
 */
public abstract class AbsDynamicPagerAdapter extends PagerAdapter {

    /**
     * Called every time a page comes into the pager's range, since views are never reused. The
     * returned view must have no parent, because addView refuses a view that already has one.
     */
    public abstract View getView(ViewGroup container, int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getView(container, position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem hands back the view itself as the key, so an identity check is the
        // match.
        return view == object;
    }
}
