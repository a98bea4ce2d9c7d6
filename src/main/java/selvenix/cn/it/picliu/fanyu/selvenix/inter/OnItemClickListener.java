/*
 * Item click callback passing both the clicked View and its position.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.inter;

import android.view.View;

public interface OnItemClickListener {
    public void onItemClick(View view, int position);
}
