/*
 * Callback for HttpUtils results: onSuccess takes the parsed value and may throw, and the callers
 * catch that; errors arrive through either onError form.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.http;

public interface IHttpCallBack<T>
{
	public void onSuccess(T data) throws Exception;

	// The newer callbacks implement onError(Throwable), the older onError(Exception): each form hands on to the other.
	public default void onError(Throwable error) { onError(error instanceof Exception ? (Exception) error : new Exception(error)); }

	public default void onError(Exception error) { onError((Throwable) error); }

}
