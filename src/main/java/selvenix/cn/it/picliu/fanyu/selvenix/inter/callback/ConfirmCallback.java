/*
 * Three-outcome callback for a confirmation prompt, each method taking no arguments.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.inter.callback;

public interface ConfirmCallback {
    /**
     * 默认
     */
    void normal();

    /**
     * 同意，暂时默认和😄默认一样
     */
    void sure();

    /**
     * 取消
     */
    void cancel();
}
