/*
 * Callback contract with separate paths for success, thrown errors and text failure messages.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.http;

public interface ZHttpCallback<T> {
    void onSuccess(T t) throws Exception;

    void onError(Throwable throwable);

    void onFail(String message);
}
