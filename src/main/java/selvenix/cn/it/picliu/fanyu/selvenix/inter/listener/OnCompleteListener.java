package selvenix.cn.it.picliu.fanyu.selvenix.inter.listener;

/**
 * 简单的UI立即刷新的处理
 */

public interface OnCompleteListener {
}
