package selvenix.cn.it.picliu.fanyu.selvenix.manager;

import com.lzy.okgo.cache.CacheMode;

import java.io.IOException;
import java.util.TreeMap;

import selvenix.cn.it.picliu.fanyu.selvenix.bean.BaseRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.ChapterLIstRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.EventRes;
import selvenix.cn.it.picliu.fanyu.selvenix.http.HttpUtils;
import selvenix.cn.it.picliu.fanyu.selvenix.http.IHttpCallBack;

/**

创作相关的接口

 */
public class CreatManager {
	/**获取书籍类型
	 * @param isuse 是否使用缓存
	 * @param cacheMode NO_CACHE 只请求网络,不会读缓存，但这次的请求结果会缓存到缓存管理器中<br>
	IF_NONE_CACHE_REQUEST 没有缓存的时候才去请求网络<br>
	FIRST_CACHE_THEN_REQUST 先显示缓存内容，然后再根据这次请求回来的数据选择性的更新缓存和界面显示<br>
	REQUST_FAILED_READ_CACHE 先请求网络，如果请求网络成功，则不读取缓存，如果请求网络失败，则读取缓存，如果请求成功，没有缓存，则什么都不发生<br>
	DEFAULT 默认模式，按照请求头里面的参数，自动选择上面四种模式的其中一个，还没想好，怎么处理
	 */
	public static void getworkstype(Boolean isuse, CacheMode cacheMode,IHttpCallBack<EventRes> callBack) throws IOException {

		// The action name is the whole query; nothing from the caller is appended.
		HttpUtils.init().get(isuse,cacheMode,"action=getworkstype",EventRes.class,callBack);
	}

	/**获取章节列表
	 * @param isuse 是否使用缓存
	 * @param cacheMode NO_CACHE 只请求网络,不会读缓存，但这次的请求结果会缓存到缓存管理器中<br>
	 IF_NONE_CACHE_REQUEST 没有缓存的时候才去请求网络<br>
	 FIRST_CACHE_THEN_REQUST 先显示缓存内容，然后再根据这次请求回来的数据选择性的更新缓存和界面显示<br>
	 REQUST_FAILED_READ_CACHE 先请求网络，如果请求网络成功，则不读取缓存，如果请求网络失败，则读取缓存，如果请求成功，没有缓存，则什么都不发生<br>
	 DEFAULT 默认模式，按照请求头里面的参数，自动选择上面四种模式的其中一个，还没想好，怎么处理
	 */
	public static void getchapterlist(Boolean isuse, CacheMode cacheMode,int bookid, int pageindex, int pagesize, IHttpCallBack<ChapterLIstRes> callBack) throws IOException
	{
		// The ints need no URL encoding. For example, bookid=12, pageindex=1 and pagesize=20 give
		// "action=getchapterlist&bookid=12&pageindex=1&pagesize=20".
		HttpUtils.init().get(isuse,cacheMode,"action=getchapterlist&bookid="+bookid+"&pageindex="+pageindex+"&pagesize="+pagesize,ChapterLIstRes.class,callBack);
	}


	/**编辑小说章节
	 * @param chapterid:章节编号
	 * @param title:章节标题
	 * @param content:章节内容
	 * @param authorsay:作者的话
	 * @param status:0：存草稿 1：公布
	 * @param callBack:接口回调
	 */
	public static void editnovelchapter(int chapterid, String title, String content, String authorsay, int status, IHttpCallBack<BaseRes> callBack)
	{
		// TreeMap iterates by key, so postbyHandler sees authorsay, chapterid, content, status,
		// title in that order, whatever the put order.
		TreeMap<String,String> data=new TreeMap<>();
		data.put("chapterid",""+chapterid);
		// Concatenating with "" turns a null title into the text "null". The same holds for
		// content and authorsay below.
		data.put("title",""+title);
		data.put("content",""+content);
		data.put("authorsay",""+authorsay);
		data.put("status",""+status);
		HttpUtils.init().postbyHandler("action=editnovelchapter",data,BaseRes.class,callBack);
	}


	/**编辑小说
	 * @param bookid:书籍编号
	 * @param title:书名
	 * @param desc:简短描述
	 * @param photo:图片
	 * @param typeid:书籍类型
	 * @param isend:是否完结 0：否 1：是
	 * @param callBack:接口回调
	 */
	public static void editnovel(int bookid, String title, String desc, String photo, int typeid, int isend, IHttpCallBack<BaseRes> callBack)
	{
		TreeMap<String,String> data=new TreeMap<>();
		data.put("bookid",""+bookid);
		data.put("title",""+title);
		data.put("desc",""+desc);
		data.put("photo",""+photo);
		data.put("isend",""+isend);
		// Putting typeid after isend changes nothing, since the map sorts its keys.
		data.put("typeid",""+typeid);
		HttpUtils.init().postbyHandler("action=editnovel",data,BaseRes.class,callBack);
	}


	/**创建小说章节
	 * @param bookid:书籍编号
	 * @param title:标题
	 * @param content:内容
	 * @param authorsay:作者的话
	 * @param status:0：存为草稿 1：公布
	 * @param callBack:接口回调
	 */
	public static void createnovelchapter(int bookid, String title, String content,String authorsay,int status, IHttpCallBack<BaseRes> callBack) {
		TreeMap<String, String> data = new TreeMap<>();
		// The fields are the same as in editnovelchapter, except that bookid takes the place of
		// chapterid.
		data.put("bookid", "" + bookid);
		data.put("title", "" + title);
		data.put("content", "" + content);
		data.put("authorsay", "" + authorsay);
		data.put("status", "" + status);

		HttpUtils.init().postbyHandler("action=createnovelchapter", data, BaseRes.class, callBack);

	}


}
