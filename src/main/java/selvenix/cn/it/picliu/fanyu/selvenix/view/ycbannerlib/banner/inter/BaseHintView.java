package selvenix.cn.it.picliu.fanyu.selvenix.view.ycbannerlib.banner.inter;

import android.support.annotation.IntRange;

/**
 * Page indicator; position and count are never negative.
 */
public interface BaseHintView{
	/**
	 * 设置个数
	 * @param current
	 * @param total
	 */
	void initView(@IntRange(from = 0) int current, @IntRange(from = 0) int total);

	/**
	 * 设置当前
	 * @param current
	 */
	void setCurrent(@IntRange(from = 0) int current);

}
