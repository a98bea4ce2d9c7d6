package selvenix.cn.it.picliu.fanyu.selvenix.manager;

import com.lzy.okgo.cache.CacheMode;

import java.io.IOException;
import java.util.TreeMap;

import selvenix.cn.it.picliu.fanyu.selvenix.bean.BaseRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.BookMallListBean;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.BookMallSortBean;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.BookShelvesRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.BookinfoRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.ChapterInfoRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.RePlayRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.VoiceBookBean;
import selvenix.cn.it.picliu.fanyu.selvenix.http.HttpUtils;
import selvenix.cn.it.picliu.fanyu.selvenix.http.IHttpCallBack;

/**
 * @desc: 书籍相关的数据请求
 */
public class BookManager {

    /**
     * 书城分类
     * @param iHttpCallBack
     */
    public static void getBookMallSort(IHttpCallBack<BookMallSortBean> iHttpCallBack){
        // This action takes no parameters, so an empty map is posted with it.
        HttpUtils.init().postbyHandler("action=getbookstoremenu", new TreeMap<String, String>(), BookMallSortBean.class, iHttpCallBack);
    }

    /**
     * 书城商品列表
     * @param bookSortId
     * @param pageindex
     * @param pagesize
     * @param iHttpCallBack
     */
    public static void getBookMallList(String bookSortId,int pageindex,int pagesize,IHttpCallBack<BookMallListBean> iHttpCallBack){
        TreeMap<String,String> data=new TreeMap<>();
        // Values are posted as strings; a null bookSortId becomes the text "null".
        data.put("menuid",""+bookSortId);
        data.put("pageindex",""+pageindex);
        data.put("pagesize",""+pagesize);
        HttpUtils.init().postbyHandler("action=getbookstorelist", data,BookMallListBean.class, iHttpCallBack);
    }

    /**
     * 书籍详情
     * @param isuse  谨慎使用本地缓存
     * @param cacheMode 缓存模式
     * @param bookid  73
     * @param topnum   评论订阅数量（可任意填写）
     * @param iHttpCallBack 回调
     * @throws IOException 抛出异常
     */
    public static void getbookinfo(Boolean isuse, CacheMode cacheMode, int bookid,int topnum, IHttpCallBack<BookinfoRes> iHttpCallBack) throws IOException {
        // All arguments are ints, so appending them to the query needs no escaping.
        HttpUtils.init().get(isuse,cacheMode,"action=getbookinfo&bookid="+bookid+"&topnum="+topnum, BookinfoRes.class, iHttpCallBack);
    }


    /**
     * 书籍评论
     * @param isuse  谨慎使用本地缓存
     * @param cacheMode 缓存模式
     * @param bookid  73
     * @param pageindex  0
     * @param pagesize  10
     * @param iHttpCallBack 回调
     * @throws IOException 抛出异常
     */
    public static void getbookreplylist(Boolean isuse, CacheMode cacheMode, int bookid, int pageindex, int pagesize, IHttpCallBack<RePlayRes> iHttpCallBack) throws IOException {
        HttpUtils.init().get(isuse,cacheMode,"action=getbookreplylist&bookid="+bookid+"&pageindex="+pageindex+"&pagesize="+pagesize, RePlayRes.class, iHttpCallBack);
    }


    /**
     * 加入书架
     * @param bookid  73
     * @param iHttpCallBack 回调
     */
    public static void addshelf(int bookid,double percent, IHttpCallBack<BaseRes> iHttpCallBack)  {
        TreeMap<String,String> data=new TreeMap<>();
        data.put("bookid",""+bookid);
        // Double.toString is used here, so 0.22 becomes "0.22" but 0.0005 becomes "5.0E-4".
        data.put("percent",""+percent);
        HttpUtils.init().postbyHandler("action=addshelf", data, BaseRes.class, iHttpCallBack);
    }

    /**
     * 书架列表
     * @param isuse  谨慎使用本地缓存
     * @param cacheMode 缓存模式
     * @param pageindex  0
     * @param pagesize   10
     * @param iHttpCallBack 回调
     * @throws IOException 抛出异常
     */
    public static void getshelflist(Boolean isuse, CacheMode cacheMode, int pageindex, int pagesize, IHttpCallBack<BookShelvesRes> iHttpCallBack) throws IOException {
        HttpUtils.init().get(isuse,cacheMode,"action=getshelflist&pageindex="+pageindex+"&pagesize="+pagesize, BookShelvesRes.class, iHttpCallBack);
    }


    /**
     *  更新阅读记录
     * @param bookid 73
     * @param percent 阅读百分比，如0.22
     * @param iHttpCallBack 回调
     */
    public static void upshelf(int bookid,float percent, IHttpCallBack<BaseRes> iHttpCallBack)  {
        TreeMap<String,String> data=new TreeMap<>();
        data.put("bookid",""+bookid);
        // Float.toString behaves the same: 0.22f gives "0.22", while values below 0.001 switch to
        // E notation.
        data.put("percent",""+percent);
        HttpUtils.init().postbyHandler("action=upshelf", data, BaseRes.class, iHttpCallBack);
    }


    /**
     * 删除书籍
     * @param bookid
     * @param iHttpCallBack 回调
     */
    public static void delshelf(int bookid, IHttpCallBack<BaseRes> iHttpCallBack)  {
        TreeMap<String,String> data=new TreeMap<>();
        data.put("bookid",""+bookid);
        HttpUtils.init().postbyHandler("action=delshelf", data, BaseRes.class, iHttpCallBack);
    }


    /**
     * 提交书评
     * @param bookid 73
     * @param pid 0
     * @param content 这本书好好看，这么好好看,website://www.baidu.com(加网址)
     * @param iHttpCallBack 回调
     */
    public static void commentbook(int bookid,int pid,String content, IHttpCallBack<BaseRes> iHttpCallBack)  {
        TreeMap<String,String> data=new TreeMap<>();
        data.put("bookid",""+bookid);
        data.put("pid",""+pid);
        // A null content is posted as the text "null"; no empty or length check is made here.
        data.put("content",""+content);
        HttpUtils.init().postbyHandler("action=commentbook", data, BaseRes.class, iHttpCallBack);
    }


    /**
     * 章节购买
     * @param chapterid
     * @param iHttpCallBack 回调
     */
    public static void buychapter(int chapterid, IHttpCallBack<BaseRes> iHttpCallBack)  {
        TreeMap<String,String> data=new TreeMap<>();
        data.put("chapterid",""+chapterid);
        // Chapter ids are ints here, while BuyChapterManager receives them as strings and parses
        // them.
        HttpUtils.init().postbyHandler("action=buychapter", data, BaseRes.class, iHttpCallBack);
    }


    /**
     * 章节详情
     * @param isuse  谨慎使用本地缓存
     * @param cacheMode 缓存模式
     * @param chapterid
     * @param iHttpCallBack 回调
     * @throws IOException 抛出异常
     */
    public static void getchapterinfo(Boolean isuse, CacheMode cacheMode, int chapterid, IHttpCallBack<ChapterInfoRes> iHttpCallBack) throws IOException {
        HttpUtils.init().get(isuse,cacheMode,"action=getchapterinfo&chapterid="+chapterid, ChapterInfoRes.class, iHttpCallBack);
    }


    /**
     * 阅读时长记录
     * @param bookid 73
     * @param starttime 2018-03-29 15:27:00
     * @param endtime 2018-03-29 15:27:00
     * @param iHttpCallBack 回调
     */
    public static void upreadtime(int bookid,String starttime,String endtime, IHttpCallBack<BaseRes> iHttpCallBack)  {
        TreeMap<String,String> data=new TreeMap<>();
        data.put("bookid",""+bookid);
        // Times are passed through unchanged, so the caller must format them; a null becomes
        // "null".
        data.put("starttime",""+starttime);
        data.put("endtime",""+endtime);
        HttpUtils.init().postbyHandler("action=upreadtime", data, BaseRes.class, iHttpCallBack);
    }

    /**
     * 获取听书列表
     * @param isuse  谨慎使用本地缓存
     * @param cacheMode 缓存模式
     * @param bookid 73
     * @param iHttpCallBack 回调
     */
    public static void getvoicechapterlist(Boolean isuse, CacheMode cacheMode, int bookid, IHttpCallBack<VoiceBookBean> iHttpCallBack)  {
        // Unlike the other GET methods, this one declares no IOException.
        HttpUtils.init().get(isuse,cacheMode,"action=getvoicechapterlist&bookid="+bookid, VoiceBookBean.class, iHttpCallBack);
    }
}
