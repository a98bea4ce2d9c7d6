/*
 * Wraps one server action per static method, handing each call to the shared HttpUtils.init()
 * object together with a result class and the caller's callback. Reads go through get with an
 * action query string, a Boolean flag and an OkGo CacheMode, and these methods declare
 * IOException, so callers must catch it. Writes put their fields into a TreeMap and go through
 * postbyHandler. The class keeps no state of its own, so calls can be made in any order, and
 * because every method returns void, results reach the caller only through the callback.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.manager;

import android.graphics.Bitmap;

import com.lzy.okgo.cache.CacheMode;

import java.io.IOException;
import java.util.TreeMap;

import selvenix.cn.it.picliu.fanyu.selvenix.bean.BannerRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.BaseRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.ChargeRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.DraftRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.ExchangerRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.FriendsRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.GoodlistRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.InviteFriendInitRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.ManagementRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.PointHisRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.PointRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.ProdetailRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.RewardRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.UserAddressRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.UserDetailRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.UserInfoRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.UserSendBookRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.UsersRes;
import selvenix.cn.it.picliu.fanyu.selvenix.http.HttpUtils;
import selvenix.cn.it.picliu.fanyu.selvenix.http.IHttpCallBack;

public class MyManager {
    /**
     * The paging values are concatenated as given, so pageIndex 2 and pageSize 20 produce
     * action=buygoodshistory&pageindex=2&pagesize=20. The class argument must match the callback's
     * type parameter, here ExchangerRes, so change the two together.
     */
    public static void buygoodshistory(Boolean showDialog, CacheMode cacheMode, int pageIndex, int pageSize, IHttpCallBack<ExchangerRes> callBack) throws IOException {
        HttpUtils.init().get(showDialog, cacheMode, "action=buygoodshistory" +
                "&pageindex=" + pageIndex + "&pagesize=" + pageSize, ExchangerRes.class, callBack);
    }

    /**
     * 获取作品列表
     *
     * @param showDialog
     * @param cacheMode
     * @param callBack
     */
    public static void getmydraftbooklist(Boolean showDialog, CacheMode cacheMode, IHttpCallBack<DraftRes> callBack) throws IOException {
        // Takes no paging or id, so the action name alone forms the query.
        HttpUtils.init().get(showDialog, cacheMode, "action=getmydraftbooklist", DraftRes.class, callBack);
    }


    /**
     * 获取我的发布
     *
     * @param showDialog
     * @param cacheMode
     * @param pageIndex
     * @param pageSize
     * @param callBack
     * @throws IOException
     */
    public static void getmyreleasebooklist(Boolean showDialog, CacheMode cacheMode, int pageIndex, int pageSize, IHttpCallBack<ManagementRes> callBack)
            throws IOException {
        // Same paged query shape as buygoodshistory. Only the action name and the ManagementRes
        // result type differ.
        HttpUtils.init().get(showDialog, cacheMode, "action=getmyreleasebooklist" +
                "&pageindex=" + pageIndex + "&pagesize=" + pageSize, ManagementRes.class, callBack);

    }

    public static void getpointtask(Boolean showDialog, CacheMode cacheMode, IHttpCallBack<PointRes> callBack)
            throws IOException {
        // Takes no parameters beyond the action.
        HttpUtils.init().get(showDialog, cacheMode, "action=getpointtask", PointRes.class, callBack);
    }

    /**
     * The map holds String values, so the id is turned into text with "" + bookid; for example 42
     * is sent as "42". Post methods like this one do not declare IOException, unlike the get
     * wrappers.
     */
    public static void delnovel(int bookid, IHttpCallBack<BaseRes> callBack) {
        TreeMap data = new TreeMap<>();
        data.put("bookid", "" + bookid);
        HttpUtils.init().postbyHandler("action=delnovel", data, BaseRes.class, callBack);
    }

    public static void getgoodsinfo(Boolean showDialog, CacheMode cacheMode, int goodid, IHttpCallBack<ProdetailRes> callBack) throws IOException {
        // goodid is the only extra query parameter, so goodid 7 gives
        // action=getgoodsinfo&goodid=7.
        HttpUtils.init().get(showDialog, cacheMode, "action=getgoodsinfo&goodid=" + goodid, ProdetailRes.class, callBack);
    }

    public static void delnovelchapter(int chapterid, IHttpCallBack<BaseRes> callBack) {
        TreeMap data = new TreeMap<>();
        data.put("chapterid", "" + chapterid);
        // Mirrors delnovel with a chapterid key in place of bookid.
        HttpUtils.init().postbyHandler("action=delnovelchapter", data, BaseRes.class, callBack);
    }

    /**
     * 编辑收货地址
     */
    public static void addaddress(String province, String city, String area, String address, String realname, String tel,
                                  IHttpCallBack<BaseRes> callBack) {
        // Sends the same six keys as upaddress, and only the action name differs, so keep the two
        // key sets in step. A TreeMap iterates in key order, so the map yields address, area,
        // city, province, realname, tel whatever order the puts use.
        TreeMap data = new TreeMap<>();
        data.put("province", "" + province);
        data.put("city", "" + city);
        data.put("area", "" + area);
        data.put("address", "" + address);
        data.put("realname", "" + realname);
        data.put("tel", "" + tel);
        HttpUtils.init().postbyHandler("action=addaddress", data, BaseRes.class, callBack);
    }

    public static void getuserpointlist(Boolean showDialog, CacheMode cacheMode, int pageIndex, int pageSize, IHttpCallBack<PointHisRes> callBack)
            throws IOException {
        // Paged like the other list reads, with the reply typed as PointHisRes.
        HttpUtils.init().get(showDialog, cacheMode, "action=getuserpointlist" +
                "&pageindex=" + pageIndex + "&pagesize=" + pageSize, PointHisRes.class, callBack);

    }

    public static void regidcard(String idcard, String name, IHttpCallBack<BaseRes> callBack) {
        // Uses a typed TreeMap<String, String> and puts the arguments directly, without the "" +
        // conversion used in most other posts.
        TreeMap<String, String> data = new TreeMap<>();
        data.put("idcard", idcard);
        data.put("name", name);
        HttpUtils.init().postbyHandler("action=regidcard", data, BaseRes.class, callBack);
    }

    /**
     * 商品列表
     *
     * @param showDialog
     * @param cacheMode
     * @param pageIndex
     * @param pageSize
     * @param callBack
     * @throws IOException
     */
    public static void getgoodslist(Boolean showDialog, CacheMode cacheMode, int pageIndex, int pageSize, IHttpCallBack<GoodlistRes> callBack)
            throws IOException {
        // Paged goods list. The page values follow the action in the query in the same order as in
        // buygoodshistory.
        HttpUtils.init().get(showDialog, cacheMode, "action=getgoodslist" +
                "&pageindex=" + pageIndex + "&pagesize=" + pageSize, GoodlistRes.class, callBack);

    }


    public static void getuserbaseinfo(Boolean isuse, CacheMode cacheMode, int userid, IHttpCallBack<FriendsRes> callBack) throws IOException {
        // PayManager.requestUserInfo calls this with false, CacheMode.NO_CACHE and the user id
        // read from SPUtils, and then reads the usersinfo part of the FriendsRes reply.
        HttpUtils.init().get(isuse, cacheMode, "action=getuserbaseinfo&userid="+userid, FriendsRes.class, callBack);
    }

    /**
     * 获取图片
     *
     * @param url
     * @param mIHttpCallBack
     */
    public static void getBitmap(String url, IHttpCallBack<Bitmap> mIHttpCallBack) {
        // Passes the caller's full URL to HttpUtils' bitmap method. Unlike every other method
        // here, it adds no action parameter.
        HttpUtils.init().getBitmap(url, mIHttpCallBack);
    }

    public static void getInviteInfo(Boolean showDialog, CacheMode cacheMode, IHttpCallBack<InviteFriendInitRes> callBack) throws IOException {
        HttpUtils.init().get(showDialog, cacheMode, "action=GetInvitationInfo&", InviteFriendInitRes.class, callBack);
    }
    /**
     * 获取个人信息
     * {"userid":用户ID}
     *@param isuse       是否打开数据加载动画
     * @param cacheMode   内存缓存类型
     * @param userid
     * @param mIHttpCallBack    回调
     */
    public static void getuserinfo(Boolean isuse, CacheMode cacheMode, int userid, IHttpCallBack<UserInfoRes>
            mIHttpCallBack) throws IOException {
        // The userid is the only parameter, so userid 15 gives action=getuserinfo&userid=15.
        HttpUtils.init().get(isuse, cacheMode, "action=getuserinfo&userid=" + userid, UserInfoRes.class, mIHttpCallBack);
    }


    /**
     * 获取用户套图列表
     *
     * @param showDialog
     * @param cacheMode
     * @param userId
     * @param type
     * @param pageIndex
     * @param pageSize
     * @param callBack
     * @throws IOException
     */
    public static void getnovelandtopiclistbyuserid(Boolean showDialog, CacheMode cacheMode,
                                                    int userId, String type,
                                                    int pageIndex, int pageSize,
                                                    IHttpCallBack<UserSendBookRes> callBack) throws IOException {
        // Builds a five-part query in fixed order, with type taken as a String. For example,
        // userId 3, type "1", page 1 and size 10 give
        // action=getnovelandtopiclistbyuserid&userid=3&type=1&pageindex=1&pagesize=10.
        HttpUtils.init().get(showDialog, cacheMode, "action=getnovelandtopiclistbyuserid"
                + "&userid=" + userId + "&type=" + type + "&pageindex=" + pageIndex + "&pagesize=" + pageSize, UserSendBookRes.class, callBack);
    }


    public static void getadvertbanner(Boolean showDialog, CacheMode cacheMode, int aid, IHttpCallBack<BannerRes> callBack) throws IOException {
        // aid is the only parameter, appended as aid=<value>.
        HttpUtils.init().get(showDialog, cacheMode, "action=getadvertbanner&aid=" + aid, BannerRes.class, callBack);
    }


    /**
     * 上传二维码链接地址
     */
    public static void uploadPicUrl(String imageUrl, IHttpCallBack<String> callBack) throws IOException {
        // The callback is typed for String and String.class is passed to match, instead of a Res
        // bean. The method declares IOException even though it posts.
        TreeMap data = new TreeMap<>();
        data.put("imgurl", "" + imageUrl);
        HttpUtils.init().postbyHandler("action=updateinvitcodeimgurl", data, String.class, callBack);
    }


    public static void getrewarddetail(Boolean showDialog, CacheMode cacheMode, int type, int pageIndex, int pageSize, IHttpCallBack<RewardRes> callBack)
            throws IOException {
        // type comes before the paging values, so type 1, page 1 and size 20 give
        // &type=1&pageindex=1&pagesize=20.
        HttpUtils.init().get(showDialog, cacheMode, "action=getrewarddetail" +
                "&type=" + type + "&pageindex=" + pageIndex + "&pagesize=" + pageSize, RewardRes.class, callBack);
    }

    /**
     * 购买商品
     */
    public static void buygoods(int goodid, int num, int specid, IHttpCallBack<BaseRes> callBack) {
        // All three ints are sent as text. goodid 5, num 2 and specid 0 become "5", "2" and "0".
        TreeMap data = new TreeMap<>();
        data.put("goodid", "" + goodid);
        data.put("num", "" + num);
        data.put("specid", "" + specid);
        HttpUtils.init().postbyHandler("action=buygoods", data, BaseRes.class, callBack);
    }

    public static void upaddress(String province, String city, String area, String address, String realname, String tel,
                                 IHttpCallBack<BaseRes> callback) {
        // Same fields and conversion as addaddress, posted to the upaddress action.
        TreeMap data = new TreeMap<>();
        data.put("province", "" + province);
        data.put("city", "" + city);
        data.put("area", "" + area);
        data.put("address", "" + address);
        data.put("realname", "" + realname);
        data.put("tel", "" + tel);
        HttpUtils.init().postbyHandler("action=upaddress", data, BaseRes.class, callback);
    }

    public static void getuseraddress(Boolean showDialog, CacheMode cacheMode, IHttpCallBack<UserAddressRes> callback) throws IOException {
        // Takes no parameters beyond the action and types the reply as UserAddressRes.
        HttpUtils.init().get(showDialog, cacheMode, "action=getuseraddress", UserAddressRes.class, callback);
    }

    /**
     * 兑换
     */
    public static void liujmoneytopoint(double liujmoney, IHttpCallBack<BaseRes> callback) {
        // The double is converted by string concatenation, so 10 is sent as "10.0" and 0.5 as
        // "0.5". Values of ten million or more switch to exponent form, so 1.0E7 is sent for
        // 10000000.
        TreeMap data = new TreeMap<>();
        data.put("liujmoney", "" + liujmoney);
        HttpUtils.init().postbyHandler("action=liujmoneytopoint", data, BaseRes.class, callback);
    }

    /**
     * 获取充值记录
     */
    public static void getrechargereclist(Boolean showDialog, CacheMode cacheMode, int pageIndex, int pageSize, IHttpCallBack<ChargeRes> callBack)
            throws IOException {
        // Paged recharge records, using the same query layout as the other paged lists.
        HttpUtils.init().get(showDialog, cacheMode, "action=getrechargereclist" +
                "&pageindex=" + pageIndex + "&pagesize=" + pageSize, ChargeRes.class, callBack);
    }

    /**
     * 获取我关注的人
     *
     * @param showDialog
     * @param cacheMode
     * @param pageindex
     * @param pagesize
     * @param callBack
     * @throws IOException
     */
    public static void getmyfocususerlist(Boolean showDialog, CacheMode cacheMode, int pageindex, int pagesize,
                                          IHttpCallBack<UsersRes> callBack) throws IOException {
        // Lowercase parameter names, but the query is built the same way as the other paged lists.
        HttpUtils.init().get(showDialog, cacheMode, "action=getmyfocususerlist" +
                "&pageindex=" + pageindex + "&pagesize=" + pagesize, UsersRes.class, callBack);
    }

    /**
     * 获取个人等级信息
     *
     * @param showDialog
     * @param cacheMode
     * @param callBack
     * @throws IOException
     */
    public static void getuserlevel(Boolean showDialog, CacheMode cacheMode, IHttpCallBack<UserDetailRes> callBack) throws IOException {
        // Takes no parameters beyond the action and types the reply as UserDetailRes.
        HttpUtils.init().get(showDialog, cacheMode, "action=getuserlevel", UserDetailRes.class, callBack);
    }
}
