/*
 * Feeds a ViewPager a fixed list of lazy-loading fragments and optional tab titles, with page
 * count and lookups guarded against a null or empty list.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.adapter;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.crm.rhutils.utils.EmptyUtils;

import java.util.List;

import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseLazyPullMoreFreshPagerFragment;

public class BookMallVpAdapter extends FragmentStatePagerAdapter {
   private List<BaseLazyPullMoreFreshPagerFragment> fragments;
    private List<String> titles;

    public BookMallVpAdapter(FragmentManager fm, List<BaseLazyPullMoreFreshPagerFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    public BookMallVpAdapter(FragmentManager fm, List<BaseLazyPullMoreFreshPagerFragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // With no fragments getCount is 0, so the pager asks for no item and the null branch is
        // not reached.
        return  EmptyUtils.isNotEmpty(fragments)?fragments.get(position):null;
    }

    @Override
    public int getCount() {
        return  EmptyUtils.isNotEmpty(fragments)?fragments.size():0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are looked up by the same position as fragments, so the list needs an entry for
        // each page; without titles this returns null.
        return  EmptyUtils.isNotEmpty(titles)?titles.get(position):null;
    }

    /**
     * Returning null leaves restoreState nothing to restore, so pages are rebuilt through getItem
     * instead of from saved fragment states.
     */
    @Override
    public Parcelable saveState() {

        // 不保存页面状态
        return null;

    }
}
