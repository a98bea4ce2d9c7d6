package selvenix.cn.it.picliu.fanyu.selvenix.base;

import android.support.v4.app.Fragment;

/**
 * Page type of VpFragmentAdapter.
 */
public abstract class ZBaseFragment extends Fragment {
}
