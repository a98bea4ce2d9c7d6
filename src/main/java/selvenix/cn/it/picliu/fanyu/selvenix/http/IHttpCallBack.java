package selvenix.cn.it.picliu.fanyu.selvenix.http;

public interface IHttpCallBack<T>
{
	public void onSuccess(T data) throws Exception;

	public void onError(Throwable error);

}
