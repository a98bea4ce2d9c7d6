/*
 * Contract for three setup steps: building views, wiring listeners and loading data.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.base;

/**
 * 描述	  初始化接口
 */

public interface InitBase {
    public void initComp();

    public void initListener();

    public void initData();
}
