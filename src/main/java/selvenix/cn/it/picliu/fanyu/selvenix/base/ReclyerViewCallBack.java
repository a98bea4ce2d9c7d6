/*
 * Receives row clicks from BaseReclyerviewPagerAdapter, along with the position the row was last
 * bound at.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.base;

import android.view.View;

/**
 * 描述	      Reclyerview 点击回调
 */

public interface ReclyerViewCallBack {
    void onItemClick(View view,int position);
}
