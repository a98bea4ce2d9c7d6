package selvenix.cn.it.picliu.fanyu.selvenix.manager;

import com.lzy.okgo.cache.CacheMode;

import java.io.IOException;

import selvenix.cn.it.picliu.fanyu.selvenix.bean.BaseRes;
import selvenix.cn.it.picliu.fanyu.selvenix.http.HttpUtils;
import selvenix.cn.it.picliu.fanyu.selvenix.http.IHttpCallBack;

/**
 * @desc: 我的书架管理
 */
public class BookShelvesManager {

    /**
     * 获取阅读时长(我的书架)
     * @param isuse  谨慎使用本地缓存
     * @param cacheMode 缓存模式
     * @param iHttpCallBack 回调
     * @throws IOException 抛出异常
     */
    public static void getweekreadtime(Boolean isuse, CacheMode cacheMode, IHttpCallBack<BaseRes> iHttpCallBack) throws IOException {
        // Sends no arguments beyond the action, and the reply is parsed into BaseRes rather than a
        // dedicated response class.
        HttpUtils.init().get(isuse,cacheMode,"action=getweekreadtime", BaseRes.class, iHttpCallBack);
    }
}
