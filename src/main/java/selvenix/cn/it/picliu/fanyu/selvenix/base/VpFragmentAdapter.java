/*
 * ViewPager adapter over a fixed list of ZBaseFragment pages with optional titles, extending
 * FragmentStatePagerAdapter.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.crm.rhutils.utils.EmptyUtils;

import java.util.List;

public class VpFragmentAdapter extends  FragmentStatePagerAdapter{
    private List<ZBaseFragment> fragments;
    private List<String> titles;

    public VpFragmentAdapter(FragmentManager fm, List<ZBaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    public VpFragmentAdapter(FragmentManager fm, List<ZBaseFragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return EmptyUtils.isNotEmpty(fragments) ? fragments.get(position) : null;
    }

    @Override
    public int getCount() {
        // A null or empty list gives zero pages, so the pager never asks getItem for a position
        // and its null branch is not reached that way.
        return EmptyUtils.isNotEmpty(fragments) ? fragments.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles is null when the two-argument constructor was used, and then every page title is
        // null.
        return EmptyUtils.isNotEmpty(titles) ? titles.get(position) : null;
    }

}
