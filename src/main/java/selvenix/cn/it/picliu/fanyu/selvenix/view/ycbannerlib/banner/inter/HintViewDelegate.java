package selvenix.cn.it.picliu.fanyu.selvenix.view.ycbannerlib.banner.inter;

import android.support.annotation.IntRange;

/**
 * Lets a caller route calls into a BaseHintView; arguments mirror its methods.
 */
public interface HintViewDelegate {

	/**
	 * {@link BaseHintView#initView(int, int)}
	 * @param current
	 * @param total
	 * @param hintview
	 */
	void initView(@IntRange(from = 0) int current, @IntRange(from = 0) int total, BaseHintView hintview);

	/**
	 * {@link BaseHintView#setCurrent(int)}
	 * @param current
	 * @param hintview
	 */
	void setCurrentPosition(@IntRange(from = 0) int current, BaseHintView hintview);

}
