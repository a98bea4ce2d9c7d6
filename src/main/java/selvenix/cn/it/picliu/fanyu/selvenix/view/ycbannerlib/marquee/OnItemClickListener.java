/*
 * Callback that receives the clicked item's position and its TextView.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.view.ycbannerlib.marquee;

import android.widget.TextView;

public interface OnItemClickListener {
    void onItemClick(int position, TextView textView);
}
