/*
 * Builds requests for the discover feed, works, books, chapters, comments, users and likes,
 * favourites and follows, and hands each to the HttpUtils instance returned by init(). Results
 * arrive through the supplied IHttpCallBack, parsed into the class passed with the request. Reads
 * append "&key=value" pairs to an "action=..." string. getdiscover and gethotdiscover send through
 * getbyHandler, while every other read uses get. Writes keep only the action in the string and
 * send their fields in a TreeMap through postbyHandler. No state is shared between the static
 * methods.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.manager;

import java.util.TreeMap;

import selvenix.cn.it.picliu.fanyu.selvenix.bean.BaseRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.BookChapterRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.BookInfo;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.BookdataRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.BookreplayRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.CartoonChapterRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.ChapterinfoRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.DiscoverRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.FriendInfoRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.HotDiscoverDataRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.ReplayRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.TopRes;
import selvenix.cn.it.picliu.fanyu.selvenix.http.HttpUtils;
import selvenix.cn.it.picliu.fanyu.selvenix.http.IHttpCallBack;

public class DiscoverManager {

    public static void getdiscover(int index, int size, String type, int authorid, IHttpCallBack<HotDiscoverDataRes> callBack) {

        StringBuilder sbStb = new StringBuilder();
        sbStb.append("action=getdiscover");
        // For example, index 1, size 10, type "2" and authorid 0 give
        // action=getdiscover&index=1&size=10&type=2&authorid=0. authorid is always appended, even
        // when it is zero.
        sbStb.append("&index=" + index);
        sbStb.append("&size=" + size);
        sbStb.append("&type=" + type);

        sbStb.append("&authorid=" + authorid);


        HttpUtils.init().getbyHandler(sbStb.toString(), HotDiscoverDataRes.class, callBack);

    }


    public static void thumbsup(int workid, int atype, IHttpCallBack<BaseRes> callBack) {
        StringBuilder builder = new StringBuilder();

        builder.append("action=thumbsup");
        TreeMap treeMap = new TreeMap();
        // Both ints are converted to Strings; addfavorite sends the same workid and atype pair,
        // and focususer swaps workid for touserid.
        treeMap.put("workid", workid + "");
        treeMap.put("atype", atype + "");


        HttpUtils.init().postbyHandler(builder.toString(), treeMap, BaseRes.class, callBack);
    }


    public static void addfavorite(int workid, int atype, IHttpCallBack<BaseRes> callBack) {
        StringBuilder builder = new StringBuilder();

        builder.append("action=addfavorite");
        TreeMap treeMap = new TreeMap();
        treeMap.put("workid", workid + "");
        treeMap.put("atype", atype + "");


        HttpUtils.init().postbyHandler(builder.toString(), treeMap, BaseRes.class, callBack);
    }


    public static void focususer(int touserid, int atype, IHttpCallBack<BaseRes> callBack) {
        StringBuilder builder = new StringBuilder();

        builder.append("action=focususer");
        TreeMap treeMap = new TreeMap();
        treeMap.put("touserid", touserid + "");
        treeMap.put("atype", atype + "");


        HttpUtils.init().postbyHandler(builder.toString(), treeMap, BaseRes.class, callBack);
    }


    public static void getworkinfo(int id, IHttpCallBack<DiscoverRes> callBack) {
        StringBuilder builder = new StringBuilder();
        builder.append("action=getworkinfo");
        builder.append("&id=" + id);

        // This read goes through get rather than getbyHandler; getdiscoverinfo has the same shape
        // and differs only in its action name.
        HttpUtils.init().get(builder.toString(), DiscoverRes.class, callBack);
    }

    public static void getdiscoverinfo(int id, IHttpCallBack<DiscoverRes> callBack) {
        StringBuilder builder = new StringBuilder();
        builder.append("action=getdiscoverinfo");
        builder.append("&id=" + id);

        HttpUtils.init().get(builder.toString(), DiscoverRes.class, callBack);
    }


    public static void getbookinfo(int bookid, IHttpCallBack<BookInfo> callBack) {
        StringBuilder builder = new StringBuilder();
        builder.append("action=getbookinfo");
        builder.append("&bookid=" + bookid);

        // The response is parsed straight into BookInfo rather than into a class ending in Res.
        HttpUtils.init().get(builder.toString(), BookInfo.class, callBack);
    }


    public static void getworkreplybyid(int id, int index, IHttpCallBack<ReplayRes> callBack) {
        StringBuilder builder = new StringBuilder();
        builder.append("action=getworkreplybyid");
        builder.append("&id=" + id);
        // Only a page index is sent; the page size is not part of this request.
        builder.append("&index=" + index);
        HttpUtils.init().get(builder.toString(), ReplayRes.class, callBack);
    }


    public static void gethotdiscover(int top, String type, IHttpCallBack<HotDiscoverDataRes> callBack) {
        StringBuilder builder = new StringBuilder();
        builder.append("action=gethotdiscover");
        // For example, top 5 and type "1" give action=gethotdiscover&top=5&type=1, with type
        // concatenated unchanged.
        builder.append("&top=" + top);

        builder.append("&type=" + type);

        HttpUtils.init().getbyHandler(builder.toString(), HotDiscoverDataRes.class, callBack);
    }


    public static void commentdiscover(int id, int pid, String content, IHttpCallBack<BaseRes> callBack) {
        StringBuilder builder = new StringBuilder();

        builder.append("action=commentdiscover");
        TreeMap treeMap = new TreeMap();
        treeMap.put("id", id + "");
        treeMap.put("pid", pid + "");
        // content + "" turns a null content into the text null rather than leaving a null value in
        // the map.
        treeMap.put("content", content + "");

        HttpUtils.init().postbyHandler(builder.toString(), treeMap, BaseRes.class, callBack);
    }

    public static void getcartoonchapter(int workid, IHttpCallBack<CartoonChapterRes> callBack) {
        StringBuilder builder = new StringBuilder();
        builder.append("action=getcartoonchapter");
        // The work id is the only parameter; chapter details are fetched one at a time through
        // getcartoonchapterinfo.
        builder.append("&workid=" + workid);

        HttpUtils.init().get(builder.toString(), CartoonChapterRes.class, callBack);
    }

    public static void getchapterlist(int bookid, int pageindex, int pagesize, IHttpCallBack<BookChapterRes> callBack) {
        StringBuilder builder = new StringBuilder();
        builder.append("action=getchapterlist");
        builder.append("&bookid=" + bookid);
        // Book chapters are paged with pageindex and pagesize, unlike getdiscover, which uses
        // index and size.
        builder.append("&pageindex=" + pageindex);
        builder.append("&pagesize=" + pagesize);

        HttpUtils.init().get(builder.toString(), BookChapterRes.class, callBack);
    }


    public static void getcartoonchapterinfo(int id, IHttpCallBack<ChapterinfoRes> callBack) {
        StringBuilder builder = new StringBuilder();
        builder.append("action=getcartoonchapterinfo");
        builder.append("&id=" + id);

        HttpUtils.init().get(builder.toString(), ChapterinfoRes.class, callBack);
    }

    public static void getuserinfo(int userid, IHttpCallBack<FriendInfoRes> callBack) {
        StringBuilder builder = new StringBuilder();
        builder.append("action=getuserinfo");
        // The userid is appended as-is and the reply is parsed into FriendInfoRes.
        builder.append("&userid=" + userid);

        HttpUtils.init().get(builder.toString(), FriendInfoRes.class, callBack);
    }

    public static void getbookreplylist(int bookid, int pageindex, int pagesize, IHttpCallBack<BookreplayRes> callBack) {
        StringBuilder builder = new StringBuilder();
        builder.append("action=getbookreplylist");
        builder.append("&bookid=" + bookid);
        builder.append("&pageindex=" + pageindex);
        // Book replies use the same pageindex and pagesize paging as getchapterlist.
        builder.append("&pagesize=" + pagesize);

        HttpUtils.init().get(builder.toString(), BookreplayRes.class, callBack);
    }


    public static void getchapterinfo(int chapterid, IHttpCallBack<BookdataRes> callBack) {
        StringBuilder builder = new StringBuilder();
        builder.append("action=getchapterinfo");
        // This request is keyed by chapterid, while getcartoonchapterinfo uses id.
        builder.append("&chapterid=" + chapterid);

        HttpUtils.init().get(builder.toString(), BookdataRes.class, callBack);
    }


    public static void commentbook(int bookid, int pid, String content, IHttpCallBack<BaseRes> callBack) {
        StringBuilder builder = new StringBuilder();

        builder.append("action=commentbook");
        TreeMap treeMap = new TreeMap();
        treeMap.put("bookid", bookid + "");
        treeMap.put("pid", pid + "");
        // The fields mirror commentdiscover, with bookid in place of id, and a null content is
        // likewise sent as the text null.
        treeMap.put("content", content + "");

        HttpUtils.init().postbyHandler(builder.toString(), treeMap, BaseRes.class, callBack);
    }


    public static void gethotlist(int top, IHttpCallBack<TopRes> callBack) {
        StringBuilder builder = new StringBuilder();
        builder.append("action=gethotlist");
        // top is the only parameter; for top 10 the query is action=gethotlist&top=10.
        builder.append("&top=" + top);

        HttpUtils.init().get(builder.toString(), TopRes.class, callBack);
    }

}
