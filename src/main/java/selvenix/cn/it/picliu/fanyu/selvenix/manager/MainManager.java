package selvenix.cn.it.picliu.fanyu.selvenix.manager;

import com.lzy.okgo.cache.CacheMode;

import java.io.IOException;
import java.util.TreeMap;

import selvenix.cn.it.picliu.fanyu.selvenix.bean.AttendRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.AuthorBookRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.BaseRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.BookListRankingRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.CoverRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.EraRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.FanslistRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.GoldRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.IsSingoRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.MainInfoRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.PromoDetailRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.PromotionRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.SignBookRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.SignRuleRean;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.TopicDeTailRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.TopicRePlayRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.TopicRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.UserBookRes;
import selvenix.cn.it.picliu.fanyu.selvenix.http.HttpUtils;
import selvenix.cn.it.picliu.fanyu.selvenix.http.IHttpCallBack;

/**
 * These are static request wrappers. GET calls put their parameters in the query string and take
 * the cache options. POST calls send a TreeMap of fields, where "" + value turns null into the
 * text "null".
 */
public class MainManager {
    /**
     * @param isuse:是否使用缓存
     * @param cacheMode        NO_CACHE 只请求网络,不会读缓存，但这次的请求结果会缓存到缓存管理器中<br>
     *                         IF_NONE_CACHE_REQUEST 没有缓存的时候才去请求网络<br>
     *                         FIRST_CACHE_THEN_REQUST 先显示缓存内容，然后再根据这次请求回来的数据选择性的更新缓存和界面显示<br>
     *                         REQUST_FAILED_READ_CACHE 先请求网络，如果请求网络成功，则不读取缓存，如果请求网络失败，则读取缓存，如果请求成功，没有缓存，则什么都不发生<br>
     *                         DEFAULT 默认模式，按照请求头里面的参数，自动选择上面四种模式的其中一个，还没想好，怎么处理
     */
    public static void getindexbooklist(Boolean isuse, CacheMode cacheMode, IHttpCallBack<MainInfoRes> callBack) throws IOException {
        // There are no parameters besides the action, so this request always has the same query.
        HttpUtils.init().get(isuse, cacheMode, "action=getindexbooklist", MainInfoRes.class, callBack);
    }

    /**
     * 获取论坛帖子列表
     *
     * @param isuse:是否使用缓存
     * @param cacheMode        NO_CACHE 只请求网络,不会读缓存，但这次的请求结果会缓存到缓存管理器中<br>
     *                         IF_NONE_CACHE_REQUEST 没有缓存的时候才去请求网络<br>
     *                         FIRST_CACHE_THEN_REQUST 先显示缓存内容，然后再根据这次请求回来的数据选择性的更新缓存和界面显示<br>
     *                         REQUST_FAILED_READ_CACHE 先请求网络，如果请求网络成功，则不读取缓存，如果请求网络失败，则读取缓存，如果请求成功，没有缓存，则什么都不发生<br>
     *                         DEFAULT 默认模式，按照请求头里面的参数，自动选择上面四种模式的其中一个，还没想好，怎么处理
     * @param pageindex
     * @param pagesize
     */
    public static void getbbstopiclist(Boolean isuse, CacheMode cacheMode, int pageindex, int pagesize, IHttpCallBack<TopicRes> callBack) throws IOException {
        // pageindex and pagesize go into the query as given. No range check is done here, so zero
        // or negative values reach the server.
        HttpUtils.init().get(isuse, cacheMode, "action=getbbstopiclist&pageindex=" + pageindex + "&pagesize=" + pagesize, TopicRes.class, callBack);
    }

    /**
     * 获取帖子详情
     *
     * @param isuse:是否使用缓存
     * @param cacheMode        NO_CACHE 只请求网络,不会读缓存，但这次的请求结果会缓存到缓存管理器中<br>
     *                         IF_NONE_CACHE_REQUEST 没有缓存的时候才去请求网络<br>
     *                         FIRST_CACHE_THEN_REQUST 先显示缓存内容，然后再根据这次请求回来的数据选择性的更新缓存和界面显示<br>
     *                         REQUST_FAILED_READ_CACHE 先请求网络，如果请求网络成功，则不读取缓存，如果请求网络失败，则读取缓存，如果请求成功，没有缓存，则什么都不发生<br>
     *                         DEFAULT 默认模式，按照请求头里面的参数，自动选择上面四种模式的其中一个，还没想好，怎么处理
     * @param topicid
     * @param  callBack  接口回调
     */
    public static void getbbstopicinfo(Boolean isuse, CacheMode cacheMode, int topicid, IHttpCallBack<TopicDeTailRes> callBack) throws IOException {
        // topicid selects the topic. The same id is passed to getbbspostlist and addbbspost.
        HttpUtils.init().get(isuse, cacheMode, "action=getbbstopicinfo&topicid=" + topicid, TopicDeTailRes.class, callBack);
    }

    /**
     * 获取帖子回复列表
     *
     * @param isuse:是否使用缓存
     * @param cacheMode        NO_CACHE 只请求网络,不会读缓存，但这次的请求结果会缓存到缓存管理器中<br>
     *                         IF_NONE_CACHE_REQUEST 没有缓存的时候才去请求网络<br>
     *                         FIRST_CACHE_THEN_REQUST 先显示缓存内容，然后再根据这次请求回来的数据选择性的更新缓存和界面显示<br>
     *                         REQUST_FAILED_READ_CACHE 先请求网络，如果请求网络成功，则不读取缓存，如果请求网络失败，则读取缓存，如果请求成功，没有缓存，则什么都不发生<br>
     *                         DEFAULT 默认模式，按照请求头里面的参数，自动选择上面四种模式的其中一个，还没想好，怎么处理
     * @param pageindex
     * @param pagesize
     * @param topicid
     * @param  callBack  接口回调
     */
    public static void getbbspostlist(Boolean isuse, CacheMode cacheMode, int pageindex,int pagesize,int topicid,IHttpCallBack<TopicRePlayRes> callBack) throws IOException {
        // For example, pageindex=2, pagesize=10 and topicid=7 give
        // "action=getbbspostlist&pageindex=2&pagesize=10&topicid=7".
        HttpUtils.init().get(isuse, cacheMode, "action=getbbspostlist&pageindex=" + pageindex +"&pagesize="+pagesize+ "&topicid=" + topicid, TopicRePlayRes.class, callBack);
    }

    /**
     * 添加帖子回复
     * topicid:主题Id
     * content:帖子内容
     * pid:待编辑
     */
    public static void addbbspost(int topicid, String content, int pid, IHttpCallBack<BaseRes> callBack) {
        // pid is always sent. The map is iterated as content, pid, topicid, whatever the put
        // order.
        TreeMap<String, String> data = new TreeMap<>();
        data.put("topicid", "" + topicid);
        data.put("content", "" + content);
        data.put("pid", "" + pid);
        HttpUtils.init().postbyHandler("action=addbbspost", data, BaseRes.class, callBack);
    }

    /**
     * Only title and content are sent, and null for either goes out as "null".
     */
    public static void addbbstopic(String title, String content, IHttpCallBack<BaseRes> callBack) {
        TreeMap<String, String> data = new TreeMap<>();
        data.put("title", "" + title);
        data.put("content", "" + content);
        HttpUtils.init().postbyHandler("action=addbbstopic", data, BaseRes.class, callBack);
    }

    /**
     * 判断用户是否签到
     *
     * @param isuse:是否使用缓存
     * @param cacheMode        NO_CACHE 只请求网络,不会读缓存，但这次的请求结果会缓存到缓存管理器中<br>
     *                         IF_NONE_CACHE_REQUEST 没有缓存的时候才去请求网络<br>
     *                         FIRST_CACHE_THEN_REQUST 先显示缓存内容，然后再根据这次请求回来的数据选择性的更新缓存和界面显示<br>
     *                         REQUST_FAILED_READ_CACHE 先请求网络，如果请求网络成功，则不读取缓存，如果请求网络失败，则读取缓存，如果请求成功，没有缓存，则什么都不发生<br>
     *                         DEFAULT 默认模式，按照请求头里面的参数，自动选择上面四种模式的其中一个，还没想好，怎么处理
     * @param callBack
     * @throws IOException
     */
    public static void getsignlog(Boolean isuse, CacheMode cacheMode, IHttpCallBack<IsSingoRes> callBack) throws IOException {
        // Only the cache options are passed, and the query names no user.
        HttpUtils.init().get(isuse, cacheMode, "action=getsignlog", IsSingoRes.class, callBack);
    }

    /**
     * 用户签到
     *
     * @param signdate：//签到日期

     */
    public static void sign(String signdate, IHttpCallBack<BaseRes> callBack) {
        TreeMap<String, String> data = new TreeMap<>();

        // signdate is sent as the caller's text, with no date parsing or validation.
        data.put("signdate", "" + signdate);

        HttpUtils.init().postbyHandler("action=sign", data, BaseRes.class, callBack);
    }

    /**
     * 创建小说(提交第一步)
     *
     * @param title:书名
     * @param desc:简短描述
     * @param photo:图片
     * @param typeid:书籍类型
     * @param isend:是否完结 0：否 1：是
     * @param callBack:接口回调
     */
    public static void createnovel(String title, String desc, String photo, int typeid, int isend, int proid, IHttpCallBack<BaseRes> callBack) {
        // proid is sent along with the documented fields. Unlike editnovel, no bookid is sent.
        TreeMap<String, String> data = new TreeMap<>();
        data.put("title", "" + title);
        data.put("desc", "" + desc);
        data.put("photo", "" + photo);
        data.put("typeid", "" + typeid);
        data.put("isend", "" + isend);
        data.put("proid", "" + proid);
        HttpUtils.init().postbyHandler("action=createnovel", data, BaseRes.class, callBack);
    }

    /**
     * 首页开始阅读
     *
     * @param isuse:是否使用缓存
     * @param cacheMode        NO_CACHE 只请求网络,不会读缓存，但这次的请求结果会缓存到缓存管理器中<br>
     *                         IF_NONE_CACHE_REQUEST 没有缓存的时候才去请求网络<br>
     *                         FIRST_CACHE_THEN_REQUST 先显示缓存内容，然后再根据这次请求回来的数据选择性的更新缓存和界面显示<br>
     *                         REQUST_FAILED_READ_CACHE 先请求网络，如果请求网络成功，则不读取缓存，如果请求网络失败，则读取缓存，如果请求成功，没有缓存，则什么都不发生<br>
     *                         DEFAULT 默认模式，按照请求头里面的参数，自动选择上面四种模式的其中一个，还没想好，怎么处理
     * @param topnum:获取条数
     */
    public static void getbookcoverlist(Boolean isuse, CacheMode cacheMode, int topnum, IHttpCallBack<CoverRes> callBack) throws IOException {
        // topnum is the number of items to fetch, appended as given.
        HttpUtils.init().get(isuse, cacheMode, "action=getbookcoverlist&topnum=" + topnum, CoverRes.class, callBack);
    }

    /**  首页才够榜
     * @param isuse:是否使用缓存
     * @param cacheMode        NO_CACHE 只请求网络,不会读缓存，但这次的请求结果会缓存到缓存管理器中<br>
     *                         IF_NONE_CACHE_REQUEST 没有缓存的时候才去请求网络<br>
     *                         FIRST_CACHE_THEN_REQUST 先显示缓存内容，然后再根据这次请求回来的数据选择性的更新缓存和界面显示<br>
     *                         REQUST_FAILED_READ_CACHE 先请求网络，如果请求网络成功，则不读取缓存，如果请求网络失败，则读取缓存，如果请求成功，没有缓存，则什么都不发生<br>
     *                         DEFAULT 默认模式，按照请求头里面的参数，自动选择上面四种模式的其中一个，还没想好，怎么处理
     * @param topnum:获取条数
     * @param callBack
     */
    public static void getgoldhotlist(Boolean isuse, CacheMode cacheMode,int topnum, IHttpCallBack<GoldRes> callBack) throws IOException {
        // The same topnum rule applies as in getbookcoverlist.
        HttpUtils.init().get(isuse, cacheMode, "action=getgoldhotlist&topnum="+topnum, GoldRes.class, callBack);
    }

    /**
     * 获取活动列表
     *
     * @param isuse:是否使用缓存
     * @param cacheMode        NO_CACHE 只请求网络,不会读缓存，但这次的请求结果会缓存到缓存管理器中<br>
     *                         IF_NONE_CACHE_REQUEST 没有缓存的时候才去请求网络<br>
     *                         FIRST_CACHE_THEN_REQUST 先显示缓存内容，然后再根据这次请求回来的数据选择性的更新缓存和界面显示<br>
     *                         REQUST_FAILED_READ_CACHE 先请求网络，如果请求网络成功，则不读取缓存，如果请求网络失败，则读取缓存，如果请求成功，没有缓存，则什么都不发生<br>
     *                         DEFAULT 默认模式，按照请求头里面的参数，自动选择上面四种模式的其中一个，还没想好，怎么处理
     * @param pageindex
     * @param pagesize
     * @param callBack
     * @throws IOException
     */
    public static void getpromotionlist(Boolean isuse, CacheMode cacheMode,int pageindex,int pagesize,IHttpCallBack<PromotionRes> callBack)throws IOException {
        // Paging works as in getbbstopiclist, with pageindex first and then pagesize.
        HttpUtils.init().get(isuse, cacheMode, "action=getpromotionlist&pageindex="+pageindex+"&pagesize="+pagesize, PromotionRes.class, callBack);
    }

    /**
     * 获取活动详情
     * @param isuse:是否使用缓存
     * @param cacheMode        NO_CACHE 只请求网络,不会读缓存，但这次的请求结果会缓存到缓存管理器中<br>
     *                         IF_NONE_CACHE_REQUEST 没有缓存的时候才去请求网络<br>
     *                         FIRST_CACHE_THEN_REQUST 先显示缓存内容，然后再根据这次请求回来的数据选择性的更新缓存和界面显示<br>
     *                         REQUST_FAILED_READ_CACHE 先请求网络，如果请求网络成功，则不读取缓存，如果请求网络失败，则读取缓存，如果请求成功，没有缓存，则什么都不发生<br>
     *                         DEFAULT 默认模式，按照请求头里面的参数，自动选择上面四种模式的其中一个，还没想好，怎么处理
     * @param promid  活动Id
     * @param callBack  接口回调
     */
    public static void getpromotioninfo(Boolean isuse,CacheMode cacheMode,int promid,IHttpCallBack<PromoDetailRes> callBack)throws IOException{
        // promid is also the key for getpromotionbooklist; pass the same id there to list that
        // promotion's books.
        HttpUtils.init().get(isuse,cacheMode,"action=getpromotioninfo&promid="+promid, PromoDetailRes.class,callBack);
    }

    /**
     * 获取活动详情参与书籍
     * @param isuse:是否使用缓存
     * @param cacheMode        NO_CACHE 只请求网络,不会读缓存，但这次的请求结果会缓存到缓存管理器中<br>
     *                         IF_NONE_CACHE_REQUEST 没有缓存的时候才去请求网络<br>
     *                         FIRST_CACHE_THEN_REQUST 先显示缓存内容，然后再根据这次请求回来的数据选择性的更新缓存和界面显示<br>
     *                         REQUST_FAILED_READ_CACHE 先请求网络，如果请求网络成功，则不读取缓存，如果请求网络失败，则读取缓存，如果请求成功，没有缓存，则什么都不发生<br>
     *                         DEFAULT 默认模式，按照请求头里面的参数，自动选择上面四种模式的其中一个，还没想好，怎么处理
     * @param pageindex
     * @param pagesize
     * @param promid  活动Id
     * @param callBack  接口回调
     */
    public static void getpromotionbooklist(Boolean isuse,CacheMode cacheMode,int pageindex,int pagesize,int promid,IHttpCallBack<AttendRes> callBack)throws IOException{
        // The query order follows the signature: pageindex, pagesize, promid.
        HttpUtils.init().get(isuse,cacheMode,"action=getpromotionbooklist&pageindex="+pageindex+"&pagesize="+pagesize+"&promid="+promid,AttendRes.class,callBack);

    }

    /**
     * 排行榜
     * @param isuse:是否使用缓存
     * @param cacheMode        NO_CACHE 只请求网络,不会读缓存，但这次的请求结果会缓存到缓存管理器中<br>
     *                         IF_NONE_CACHE_REQUEST 没有缓存的时候才去请求网络<br>
     *                         FIRST_CACHE_THEN_REQUST 先显示缓存内容，然后再根据这次请求回来的数据选择性的更新缓存和界面显示<br>
     *                         REQUST_FAILED_READ_CACHE 先请求网络，如果请求网络成功，则不读取缓存，如果请求网络失败，则读取缓存，如果请求成功，没有缓存，则什么都不发生<br>
     *                         DEFAULT 默认模式，按照请求头里面的参数，自动选择上面四种模式的其中一个，还没想好，怎么处理
     * @param pageindex
     * @param pagesize
     * @param typeid   全部是0
     * @param isend    1：完结 0：连载
     * @param issign    是否签约
     * @param callBack    接口回调
     */
    public static void getbooklist(Boolean isuse, CacheMode cacheMode,int pageindex,int pagesize,int typeid,int isend,int issign,IHttpCallBack<BookListRankingRes> callBack)throws IOException
    {
        // For example, page 1 of 20, all types (typeid 0), finished (isend 1) and issign 0 give
        // "action=getbooklist&pageindex=1&pagesize=20&typeid=0&isend=1&issign=0".
        HttpUtils.init().get(isuse,cacheMode,"action=getbooklist&pageindex="+pageindex+"&pagesize="+pagesize+"&typeid="+typeid+"&isend="+isend+"&issign="+issign,BookListRankingRes.class,callBack);
    }

    /**
     * 首页 更多新书推荐
     * @param isuse:是否使用缓存
     * @param cacheMode        NO_CACHE 只请求网络,不会读缓存，但这次的请求结果会缓存到缓存管理器中<br>
     *                         IF_NONE_CACHE_REQUEST 没有缓存的时候才去请求网络<br>
     *                         FIRST_CACHE_THEN_REQUST 先显示缓存内容，然后再根据这次请求回来的数据选择性的更新缓存和界面显示<br>
     *                         REQUST_FAILED_READ_CACHE 先请求网络，如果请求网络成功，则不读取缓存，如果请求网络失败，则读取缓存，如果请求成功，没有缓存，则什么都不发生<br>
     *                         DEFAULT 默认模式，按照请求头里面的参数，自动选择上面四种模式的其中一个，还没想好，怎么处理
     * @param topnum    获取条数
     * @param callBack  接口回调
     */
    public static void getnewsignbooklist(Boolean isuse,CacheMode cacheMode,int topnum,IHttpCallBack<SignBookRes> callBack)throws IOException{
        // topnum is the item count, appended as given.
        HttpUtils.init().get(isuse,cacheMode,"action=getnewsignbooklist&topnum="+topnum,SignBookRes.class,callBack);
    }

    /**
     * 顶帖子
     * @param topicid    帖子Id
     * @param atype   1：顶帖子 -1：踩帖子
     */
    public static void thumbsuptopic(int topicid,int atype,IHttpCallBack<BaseRes> callBack){
        TreeMap<String,String> data = new TreeMap<>();
        data.put("topicid",""+topicid);
        data.put("atype",""+atype);
        // atype is 1 or -1 per the doc above and goes out as the text "1" or "-1". Other values
        // are not rejected here.
        HttpUtils.init().postbyHandler("action=thumbsuptopic",data,BaseRes.class,callBack);
    }

    /**
     * 点赞
     * @param bookid   书籍Id
     * @param atype     1：点赞 -1： 取消点赞
     */
    public static void thumbsupbook(int bookid,int atype,IHttpCallBack<BaseRes> callBack){
        TreeMap<String,String> data = new TreeMap<>();
        data.put("bookid",""+bookid);
        data.put("atype",""+atype);
        // The same atype convention as thumbsuptopic applies, here to a book.
        HttpUtils.init().postbyHandler("action=thumbsupbook",data,BaseRes.class,callBack);

    }

    /**
     * 获取粉丝列表
     * @param isuse:是否使用缓存
     * @param cacheMode        NO_CACHE 只请求网络,不会读缓存，但这次的请求结果会缓存到缓存管理器中<br>
     *                         IF_NONE_CACHE_REQUEST 没有缓存的时候才去请求网络<br>
     *                         FIRST_CACHE_THEN_REQUST 先显示缓存内容，然后再根据这次请求回来的数据选择性的更新缓存和界面显示<br>
     *                         REQUST_FAILED_READ_CACHE 先请求网络，如果请求网络成功，则不读取缓存，如果请求网络失败，则读取缓存，如果请求成功，没有缓存，则什么都不发生<br>
     *                         DEFAULT 默认模式，按照请求头里面的参数，自动选择上面四种模式的其中一个，还没想好，怎么处理
     * @param bookid
     * @param pageindex
     * @param pagesize
     * @throws IOException
     */
    public static void getfansnum(Boolean isuse,CacheMode cacheMode,int bookid,int pageindex,int pagesize,IHttpCallBack<FanslistRes> callBack)throws IOException{
        // The response is a paged FanslistRes: bookid selects the book, and pageindex and pagesize
        // select the page.
        HttpUtils.init().get(isuse,cacheMode,"action=getfansnum&bookid="+bookid+"&pageindex="+pageindex+"&pagesize="+pagesize,FanslistRes.class,callBack);
    }

    /**
     * 获取作者租借列表
     * @param isuse:是否使用缓存
     * @param cacheMode        NO_CACHE 只请求网络,不会读缓存，但这次的请求结果会缓存到缓存管理器中<br>
     *                         IF_NONE_CACHE_REQUEST 没有缓存的时候才去请求网络<br>
     *                         FIRST_CACHE_THEN_REQUST 先显示缓存内容，然后再根据这次请求回来的数据选择性的更新缓存和界面显示<br>
     *                         REQUST_FAILED_READ_CACHE 先请求网络，如果请求网络成功，则不读取缓存，如果请求网络失败，则读取缓存，如果请求成功，没有缓存，则什么都不发生<br>
     *                         DEFAULT 默认模式，按照请求头里面的参数，自动选择上面四种模式的其中一个，还没想好，怎么处理
     * @param typeid   0  签约 1：全部租借
     * @param callBack  callBack:接口回调
     * 说明: talk为聊币作，flower为鲜花数量  view为日阅读量
     */
    public static void getauthorbooklist(Boolean isuse,CacheMode cacheMode,int typeid,IHttpCallBack<AuthorBookRes> callBack)throws IOException{
        // typeid 0 and 1 select the two lists described above. The response fields talk, flower
        // and view are explained there too.
        HttpUtils.init().get(isuse,cacheMode,"action=getauthorbooklist&typeid="+typeid,AuthorBookRes.class,callBack);
    }

    /**
     * 作者 用户书籍列表
     * @param isuse:是否使用缓存
     * @param cacheMode        NO_CACHE 只请求网络,不会读缓存，但这次的请求结果会缓存到缓存管理器中<br>
     *                         IF_NONE_CACHE_REQUEST 没有缓存的时候才去请求网络<br>
     *                         FIRST_CACHE_THEN_REQUST 先显示缓存内容，然后再根据这次请求回来的数据选择性的更新缓存和界面显示<br>
     *                         REQUST_FAILED_READ_CACHE 先请求网络，如果请求网络成功，则不读取缓存，如果请求网络失败，则读取缓存，如果请求成功，没有缓存，则什么都不发生<br>
     *                         DEFAULT 默认模式，按照请求头里面的参数，自动选择上面四种模式的其中一个，还没想好，怎么处理
     * @param typeid
     * @param pageindex
     * @param pagesize
     * @throws IOException
     */
    public static void getuserreleasebooklist(Boolean isuse,CacheMode cacheMode,int typeid,int pageindex,int pagesize,IHttpCallBack<UserBookRes> callBack)throws IOException
    {
        // The query order is typeid, pageindex, pagesize, matching the signature.
        HttpUtils.init().get(isuse,cacheMode,"action=getuserreleasebooklist&typeid="+typeid+"&pageindex="+pageindex+"&pagesize="+pagesize,UserBookRes.class,callBack);
    }

    /**
     * 修改用户个人资料
     * @param nickname:昵称
     * @param sex:0：男 1：女
     * @param imageurl:头像
     * @param birthday:生日
     * @param underwrite:签名
     * @param callBack:接口回调
     */
    public static void updateuserinfo(String nickname,int sex,String imageurl,String birthday,String underwrite,IHttpCallBack<BaseRes> callBack){
        TreeMap<String, String> data = new TreeMap<>();
        data.put("nickname", "" + nickname);
        data.put("sex", "" + sex);
        data.put("imageurl", "" + imageurl);
        data.put("birthday", "" + birthday);
        data.put("underwrite", "" + underwrite);
        // The profile values stored at login (NickName, Sex, UserPhoto, UnderWrite) are not
        // written here, so GetUserInfo does not reflect this change through this call alone. Sex
        // here uses 0 for male and 1 for female, while GetUserInfo defaults a missing Sex to 1.
        HttpUtils.init().postbyHandler("action=updateuserinfo", data, BaseRes.class, callBack);
    }

    /**
     * 获取朝代信息
     * @param isuse:是否使用缓存
     * @param cacheMode        NO_CACHE 只请求网络,不会读缓存，但这次的请求结果会缓存到缓存管理器中<br>
     *
     * @param id:排序Id
     */
    public static void get6worldinfo(Boolean isuse,CacheMode cacheMode,int id,IHttpCallBack<EraRes> callBack)throws IOException{
        // id goes into the query as given.
        HttpUtils.init().get(isuse,cacheMode,"action=get6worldinfo&id="+id,EraRes.class,callBack);
    }

    /**
     * Unlike the other GET wrappers, this one declares no IOException. That compiles only because
     * get declares no checked IOException, so the throws clauses on the other wrappers are not
     * required by get and only oblige their callers to catch it.
     */
    public static void signrule(Boolean isuse,CacheMode cacheMode,IHttpCallBack<SignRuleRean> callBack){
        HttpUtils.init().get(isuse,cacheMode,"action=signrule",SignRuleRean.class,callBack);
    }




}
