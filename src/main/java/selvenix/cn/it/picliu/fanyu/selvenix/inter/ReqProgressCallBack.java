package selvenix.cn.it.picliu.fanyu.selvenix.inter;

/**
 * 下载回调
 */
public interface ReqProgressCallBack<T> {

    /**
     * 响应进度更新
     */
    void onProgress(long total, long current);

    /**
     * 成功
     * @param t
     */
    void onSuccess(T t);

    /**
     * 失败
     */
    void onFailed(String erromsg);
}
