/*
 * Item click callback passing the root View and the clicked position.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.inter;

import android.view.View;

public interface onChapterSelectListner {
    void onItemClick(View viewroot,int position);
}
