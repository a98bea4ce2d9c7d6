/*
 * Builds requests for works, favourites, feedback, banners and work types, and hands each to the
 * HttpUtils instance returned by init(), with the parsed result delivered through the supplied
 * IHttpCallBack typed by the response class. Every request starts from an "action=..." string.
 * Read requests append "&key=value" pairs to that string and go through getbyHandler. Write
 * requests keep only the action in the string, put their fields into a TreeMap and go through
 * postbyHandler. The class holds no state, so its static methods can be called in any order.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.manager;

import java.util.TreeMap;

import selvenix.cn.it.picliu.fanyu.selvenix.bean.BannerRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.BaseRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.CreationRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.DiscoverRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.EraRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.WorksRes;
import selvenix.cn.it.picliu.fanyu.selvenix.http.HttpUtils;
import selvenix.cn.it.picliu.fanyu.selvenix.http.IHttpCallBack;

public class CreatWorksManager {


    /**
     * 获取创作类型列表
     *
     * @param callBack
     */
    public static void getworkstype(IHttpCallBack<EraRes> callBack) {

        StringBuilder builder = new StringBuilder();

        // The action name alone forms the whole query; getworkstype sends no other parameter.
        builder.append("action=getworkstype");

        HttpUtils.init().getbyHandler(builder.toString(), EraRes.class, callBack);

    }

    /**
     * 获取我的收藏列表
     *
     * @param pageindex
     * @param pagesize
     * @param wtype
     * @param callBack
     */
    public static void getMyFavoriteList(int pageindex, int pagesize, String wtype, IHttpCallBack<DiscoverRes> callBack) {

        StringBuilder builder = new StringBuilder();

        builder.append("action=getmyfavoritelist");
        // Values are concatenated unchanged, and a null wtype becomes the literal text null. For
        // example, wtype "1", pageindex 2 and pagesize 10 give
        // action=getmyfavoritelist&wtype=1&pageindex=2&pagesize=10.
        builder.append("&wtype=" + wtype);
        builder.append("&pageindex=" + pageindex);
        builder.append("&pagesize=" + pagesize);

        HttpUtils.init().getbyHandler(builder.toString(), DiscoverRes.class, callBack);

    }


    /**
     * 返回我的作品列表
     *
     * @param pageindex
     * @param pagesize
     * @param wtype
     * @param state
     * @param callBack
     */
    public static void getMyWorksList(int pageindex, int pagesize, String wtype, String state, IHttpCallBack<DiscoverRes> callBack) {

        StringBuilder builder = new StringBuilder();

        builder.append("action=getmyworkslist");
        builder.append("&wtype=" + wtype);
        // The same shape as the favourite list plus a state filter placed between wtype and the
        // paging values; a null state is sent as the text null.
        builder.append("&state=" + state);
        builder.append("&pageindex=" + pageindex);
        builder.append("&pagesize=" + pagesize);

        HttpUtils.init().getbyHandler(builder.toString(), DiscoverRes.class, callBack);

    }


    /**
     * 提交意见反馈
     *
     * @param content
     * @param contact
     * @param callBack
     */
    public static void addSuggest(String content, String contact, IHttpCallBack<BaseRes> callBack) {

        StringBuilder builder = new StringBuilder();
        builder.append("action=addsuggest");

        // The raw TreeMap keeps its keys sorted, so any iteration yields contact before content
        // regardless of insertion order.
        TreeMap treeMap = new TreeMap();
        treeMap.put("content", content);
        treeMap.put("contact", contact);

        // The action travels as the first argument while the form fields travel separately in the
        // map.
        HttpUtils.init().postbyHandler(builder.toString(), treeMap, BaseRes.class, callBack);

    }

    public static void getBanner(int aid, IHttpCallBack<BannerRes> callBack) {

        StringBuilder builder = new StringBuilder();

        builder.append("action=getbanner");
        // The int aid is appended directly, so a value of 3 yields action=getbanner&aid=3.
        builder.append("&aid=" + aid);

        HttpUtils.init().getbyHandler(builder.toString(), BannerRes.class, callBack);

    }

    public static void getAllWorks(int pageindex, int pagesize, int status, IHttpCallBack<CreationRes> callBack) {

        StringBuilder builder = new StringBuilder();

        builder.append("action=getallworks");
        // This request names its paging parameters index and size, not pageindex and pagesize as
        // the list requests above do, so the names must be kept per action.
        builder.append("&index=" + pageindex);
        builder.append("&size=" + pagesize);
        builder.append("&status=" + status);

        HttpUtils.init().getbyHandler(builder.toString(), CreationRes.class, callBack);

    }

    public static void createWork(String title, String content, int typeid, int status, IHttpCallBack<BaseRes> callBack) {
        StringBuilder builder = new StringBuilder();

        builder.append("action=creatework");
        TreeMap treeMap = new TreeMap();
        treeMap.put("title", title);
        treeMap.put("content", content);
        // Int fields are turned into Strings with +"" so the map holds only String values,
        // matching the String fields beside them.
        treeMap.put("typeid", typeid + "");
        treeMap.put("status", status + "");

        HttpUtils.init().postbyHandler(builder.toString(), treeMap, BaseRes.class, callBack);
    }


    public static void getworksbytype(int typeid, int size, IHttpCallBack<WorksRes> callBack) {
        StringBuilder builder = new StringBuilder();

        builder.append("action=getworksbytype");
        // Only typeid and a size are sent; this request carries no page index.
        builder.append("&typeid=" + typeid);
        builder.append("&size=" + size);
        HttpUtils.init().getbyHandler(builder.toString(), WorksRes.class, callBack);
    }


    public static void deleteworks(String ids,IHttpCallBack<BaseRes> callBack)
    {



        StringBuilder builder = new StringBuilder();

        builder.append("action=deleteworks");
        TreeMap treeMap = new TreeMap();
        // The ids string is passed through as one field without being split or checked here, so
        // its format is set by the caller.
        treeMap.put("ids", ids);

        HttpUtils.init().postbyHandler(builder.toString(), treeMap, BaseRes.class, callBack);
    }


    public static void editwork(int id,String title,String content,int typeid,int status,
                                IHttpCallBack<BaseRes> callBack)
    {

        StringBuilder builder = new StringBuilder();

        builder.append("action=editwork");
        TreeMap treeMap = new TreeMap();
        // editwork sends the same four fields as createWork plus the id of the work being changed,
        // also converted to a String.
        treeMap.put("id", id+"");
        treeMap.put("title", title);
        treeMap.put("content", content);
        treeMap.put("typeid", typeid+"");
        treeMap.put("status", status+"");

        HttpUtils.init().postbyHandler(builder.toString(), treeMap, BaseRes.class, callBack);
    }

    public static void reportbadinfo(int workid,IHttpCallBack<BaseRes> callBack)
    {
        StringBuilder builder = new StringBuilder();

        builder.append("action=reportbadinfo");
        TreeMap treeMap = new TreeMap();
        // The only field is workid, converted to a String; the response is read as a plain
        // BaseRes.
        treeMap.put("workid", workid+"");


        HttpUtils.init().postbyHandler(builder.toString(), treeMap, BaseRes.class, callBack);
    }


}
