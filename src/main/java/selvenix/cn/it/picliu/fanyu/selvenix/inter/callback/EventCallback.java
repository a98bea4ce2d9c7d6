/*
 * Generic single-event callback carrying one value of type T.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.inter.callback;

public interface EventCallback<T> {

    void onEvent(T t);
}
