/*
 * Item click callback giving the clicked View and its list position.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.inter.listener;

import android.view.View;

public interface OnListItemClickListener {
    void onItemClick(View view, int position);
}
