/*
 * Callback that receives the position of a clicked banner item.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.view.ycbannerlib.banner.inter;

public interface OnBannerClickListener {

	void onItemClick(int position);

}
