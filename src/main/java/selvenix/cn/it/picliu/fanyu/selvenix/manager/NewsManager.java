/*
 * Wraps message, social and feedback actions as static methods on the shared HttpUtils.init()
 * object. Five paged lists are read through get with pageindex and pagesize appended to the
 * action. Five writes put their fields into a TreeMap and post them through postbyHandler. No
 * state is kept between calls, and each result reaches the caller only through its callback.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.manager;

import com.lzy.okgo.cache.CacheMode;

import java.io.IOException;
import java.util.TreeMap;

import selvenix.cn.it.picliu.fanyu.selvenix.bean.BaseRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.MyCommentRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.MyFansRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.NewsCommentRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.NewsRes;
import selvenix.cn.it.picliu.fanyu.selvenix.http.HttpUtils;
import selvenix.cn.it.picliu.fanyu.selvenix.http.IHttpCallBack;

public class NewsManager {


    /**
     * 获取丽吉评论列表
     */
    public static void getcommentmyworks(Boolean showDialog, CacheMode cacheMode, int pageIndex, int pageSize, IHttpCallBack<NewsCommentRes> callBack)
            throws IOException {
        // Shares NewsCommentRes with getthumbsupmyworkslist, so both replies use one result class.
        HttpUtils.init().get(showDialog, cacheMode, "action=getcommentmyworks" +
                "&pageindex=" + pageIndex + "&pagesize=" + pageSize, NewsCommentRes.class, callBack);
    }

    /**
     * 点赞列表
     */
    public static void getthumbsupmyworkslist(Boolean showDialog, CacheMode cacheMode, int pageIndex, int pageSize, IHttpCallBack<NewsCommentRes> callBack)
            throws IOException {
        // Same paging and result type as getcommentmyworks, with only the action changed.
        HttpUtils.init().get(showDialog, cacheMode, "action=getthumbsupmyworkslist" +
                "&pageindex=" + pageIndex + "&pagesize=" + pageSize, NewsCommentRes.class, callBack);
    }

    /**
     * 评论列表回复
     */
    public static void getreplymycomment(Boolean showDialog, CacheMode cacheMode, int pageIndex, int pageSize, IHttpCallBack<MyCommentRes> callBack)
            throws IOException {
        // Paged query whose reply is typed as MyCommentRes.
        HttpUtils.init().get(showDialog, cacheMode, "action=getreplymycomment" +
                "&pageindex=" + pageIndex + "&pagesize=" + pageSize, MyCommentRes.class, callBack);
    }

    /**
     * 关注列表
     */
    public static void getfocusmelist(Boolean showDialog, CacheMode cacheMode, int pageIndex, int pageSize, IHttpCallBack<MyFansRes> callBack)
            throws IOException {
        // Paged query whose reply is typed as MyFansRes.
        HttpUtils.init().get(showDialog, cacheMode, "action=getfocusmelist" +
                "&pageindex=" + pageIndex + "&pagesize=" + pageSize, MyFansRes.class, callBack);
    }


    /**
     * 关注用户
     * {"touserid":被关注用户ID,	"atype":0取消关注，1关注}
     */
    public static void focususer(int touserid, int atype, IHttpCallBack<BaseRes> callBack) {
        // Both values are sent as text. By the doc above, focususer(9, 1, cb) posts touserid "9"
        // with atype "1" to follow, and atype 0 unfollows.
        TreeMap data = new TreeMap<>();
        data.put("touserid", "" + touserid);
        data.put("atype", "" + atype);
        HttpUtils.init().postbyHandler("action=focususer", data, BaseRes.class, callBack);
    }
    /**
     * 上传意见反馈
     * {"content":反馈内容}
     *
     * @param content
     * @param callBack
     */
    public static void addsuggest(String content, IHttpCallBack<BaseRes> callBack) {
        TreeMap data = new TreeMap<>();
        // The feedback text is the only field, converted with "" + content.
        data.put("content", "" + content);
        HttpUtils.init().postbyHandler("action=addsuggest", data, BaseRes.class, callBack);
    }


    public static void reportbadinfo(int bookid, int topicid, int badtype, IHttpCallBack<BaseRes> callBack) {
        // All three ids are always put into the map, so a caller reporting only a book still has
        // to supply a topicid value.
        TreeMap data = new TreeMap<>();
        data.put("bookid", "" + bookid);
        data.put("topicid", "" + topicid);
        data.put("badtype", "" + badtype);
        HttpUtils.init().postbyHandler("action=reportbadinfo", data, BaseRes.class, callBack);
    }


    /**
     * 分享
     * {"id":1,"typeid":1}
     * id
     * 分享的小说或套图ID
     * <p>
     * typeid
     * 分享的类型：1小说，2套图
     */
    public static void shareandgetpoint(int id, int typeid, IHttpCallBack<BaseRes> callBack) {
        // By the doc above, typeid 1 marks a novel and 2 a picture set. For example,
        // shareandgetpoint(12, 2, cb) posts id "12" and typeid "2".
        TreeMap data = new TreeMap<>();
        data.put("id", "" + id);
        data.put("typeid", "" + typeid);
        HttpUtils.init().postbyHandler("action=shareandgetpoint", data, BaseRes.class, callBack);
    }

    public static void sharelottery(IHttpCallBack<BaseRes> callBack) {
        // Posts an empty map, so the action name alone carries the request.
        TreeMap<String, String> data = new TreeMap<>();
        HttpUtils.init().postbyHandler("action=sharelottery", data, BaseRes.class, callBack);
    }

    public static void getsyspushmsglist(Boolean showDialog, CacheMode cacheMode, int pageIndex, int pageSize, IHttpCallBack<NewsRes> callBack)
            throws IOException {
        // Paged system message list, parsed with NewsRes.
        HttpUtils.init().get(showDialog, cacheMode, "action=getsyspushmsglist" +
                "&pageindex=" + pageIndex + "&pagesize=" + pageSize, NewsRes.class, callBack);

    }
}
