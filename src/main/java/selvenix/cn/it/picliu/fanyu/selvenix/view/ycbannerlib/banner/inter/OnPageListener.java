/*
 * Callback that receives the current item index after a page change.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.view.ycbannerlib.banner.inter;

public interface OnPageListener {
	void onPageChange(int currentItem);

}
