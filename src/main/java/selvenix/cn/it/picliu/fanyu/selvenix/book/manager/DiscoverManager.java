/*
 * Builds the query for the reader's chapter-text request and hands it to HttpUtils, with
 * BookMixATocTest as the response type and the caller's callback for the outcome.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.book.manager;

import com.lzy.okgo.cache.CacheMode;

import java.io.IOException;

import selvenix.cn.it.picliu.fanyu.selvenix.book.bean.BookMixATocTest;
import selvenix.cn.it.picliu.fanyu.selvenix.http.HttpUtils;
import selvenix.cn.it.picliu.fanyu.selvenix.http.IHttpCallBack;

/**
 * Chapter text requests of the reader.
 */
public class DiscoverManager {

    /**
     * Fetches topnum chapters with their text, starting at the chapter with id chapterid.
     */
    public static void getchapterlistnew(Boolean isuse, CacheMode cacheMode, int bookid, int chapterid, int topnum, IHttpCallBack<BookMixATocTest> callBack) throws IOException {
        // The ids are joined without encoding. For example, bookid 7, chapterid 120 and topnum 3
        // give action=getchapterlistnew&bookid=7&chapterid=120&topnum=3.
        HttpUtils.init().get(isuse, cacheMode, "action=getchapterlistnew&bookid=" + bookid + "&chapterid=" + chapterid + "&topnum=" + topnum, BookMixATocTest.class, callBack);
    }
}
