/*
 * Wraps the login, registration, account and message endpoints as static calls that either append
 * parameters to an action query string or build a TreeMap of form fields, then hand them to
 * HttpUtils. Registration, password login and third-party login pass their callback through
 * GetLoginListener. On status 1 it writes the token and profile fields into the default
 * SharedPreferences and sets the JPush alias to the user id, then forwards the response.
 * GetUserInfo reads those same preference keys back, and Quit removes the token, id, photo and
 * nickname keys and clears the alias, so key names must match across all three.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.manager;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.crm.rhutils.utils.LogUtils;
import com.lzy.okgo.cache.CacheMode;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Set;
import java.util.TreeMap;

import selvenix.cn.it.picliu.fanyu.selvenix.bean.BaseRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.CommentRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.IdentityRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.LoginRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.RefreshTokenRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.SysNewsRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.ThumbResRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.UnReadMsg;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.UploadRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.UsersRes;
import selvenix.cn.it.picliu.fanyu.selvenix.http.HttpUtils;
import selvenix.cn.it.picliu.fanyu.selvenix.http.IHttpCallBack;
import selvenix.cn.it.picliu.fanyu.selvenix.http.SyPlatform;

/**
 * SyPlatformData
 * 登录及注册接口
 * 备注：当调用登录和注册接口之后，课可以调用GetUserInfo接口来实时获取登录的用户信息
 */
public class LoginManager {

    /**注册
     * @param mobile:手机号码
     * @param pwd:密码
     * @param validcode:验证码
     * @param callBack:接口回调
     */
    public static void reg(String mobile, String pwd, String validcode, String downchannel,String regInvitationCode, IHttpCallBack<LoginRes> callBack) {
        // TreeMap orders the fields by key, so postbyHandler receives them alphabetically rather
        // than in the order they are put here.
        TreeMap<String, String> data = new TreeMap<>();
        data.put("mobile", mobile);
        data.put("pwd", pwd);
        data.put("validcode", validcode);
        data.put("downchannel",downchannel);
        data.put("regInvitationCode", regInvitationCode);

        // Wrapping the callback means a successful registration stores the session exactly as a
        // login does, before the caller's callback runs.
        HttpUtils.init().postbyHandler("action=reg", data, LoginRes.class, GetLoginListener(callBack));
    }

    //注册输入邀请码
    public static void updateinvitationcode(int userid, String invitationCode, IHttpCallBack<BaseRes> callBack){
        TreeMap<String, String> data = new TreeMap<>();
        data.put("userid", "" + userid);
        data.put("invitationCode", invitationCode);

        // The caller's callback is passed directly, so this request saves nothing to preferences.
        HttpUtils.init().postbyHandler("action=updateinvitationcode", data, BaseRes.class, callBack);
    }

    /**查看手机号是否被注册过
     * @param isuse 是否使用缓存
     * @param cacheMode NO_CACHE 只请求网络,不会读缓存，但这次的请求结果会缓存到缓存管理器中<br>
     IF_NONE_CACHE_REQUEST 没有缓存的时候才去请求网络<br>
     FIRST_CACHE_THEN_REQUST 先显示缓存内容，然后再根据这次请求回来的数据选择性的更新缓存和界面显示<br>
     REQUST_FAILED_READ_CACHE 先请求网络，如果请求网络成功，则不读取缓存，如果请求网络失败，则读取缓存，如果请求成功，没有缓存，则什么都不发生<br>
     DEFAULT 默认模式，按照请求头里面的参数，自动选择上面四种模式的其中一个，还没想好，怎么处理
     */
    public static void isMobileReg(Boolean isuse, CacheMode cacheMode, String mobile, IHttpCallBack<BaseRes> callBack) throws IOException {
        // The cache flag and mode go straight to getbyHandler, and the mobile number is appended
        // to the action string as given.
        HttpUtils.init().getbyHandler(isuse, cacheMode, "action=ismobilereg&mobile=" + mobile, BaseRes.class, callBack);

    }

    /**登录
     * @param account：手机号码/邮箱/用户名
     * @param pwd 密码
     * @param callBack  接口回调
     */
    public static void login(String account, String pwd, IHttpCallBack<LoginRes> callBack) {
        TreeMap<String, String> data = new TreeMap<>();
        data.put("account", account);
        data.put("pwd", pwd);
        // The account may be a phone number, email or user name; the session is saved through
        // GetLoginListener on success.
        HttpUtils.init().postbyHandler("action=login", data, LoginRes.class, GetLoginListener(callBack));
    }


    /**找回密码，设置新密码
     * @param mobile:手机号码
     * @param newpwd:新密码
     * @param validcode:验证码
     * @param callBack:接口回调
     */
    public static void setpwd(String mobile, String newpwd, String validcode, IHttpCallBack<LoginRes> callBack) {
        TreeMap<String, String> data = new TreeMap<>();
        data.put("mobile", mobile);
        data.put("newpwd", newpwd);
        data.put("validcode", validcode);
        // The response is typed as LoginRes but is not wrapped, so nothing from it is stored
        // locally.
        HttpUtils.init().postbyHandler("action=setpwd", data, LoginRes.class, callBack);
    }

    /**
     * 登录成功后保存用户信息并设置别名
     */
    private static IHttpCallBack GetLoginListener(final IHttpCallBack listener) {

        // The raw IHttpCallBack receives an Object, which is cast to LoginRes; any other response
        // type would throw before the caller's callback is reached.
        return new IHttpCallBack() {
            @Override
            public void onSuccess(Object data) {
                LoginRes res = (LoginRes) data;
                LogUtils.d("LoginActivity","anotherlogin:-GetLoginListener---data-- "+data);
                // Only status 1 saves anything; for any other status the response is still
                // forwarded to the caller unchanged.
                if (res.getStatus() == 1) {
                    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(SyPlatform.getContext());
                    SharedPreferences.Editor editor = preferences.edit();
                    // Id is stored as a string and Sex as an int, and GetUserInfo must read them
                    // back with the same types.
                    editor.putString("Token", res.getToken());
                    editor.putString("Id", "" + res.getAccount().getId());
                    editor.putString("UserPhoto", res.getAccount().getUserPhoto());
                    editor.putString("NickName", res.getAccount().getNickName());
                    editor.putInt("Sex",res.getAccount().getSex());
                    editor.putString("UnderWrite",res.getAccount().getUnderWrite());
                    //jpush设置别名
                    JPushInterface.setAlias(SyPlatform.getContext(), "" + res.getAccount().getId(), new TagAliasCallback() {

                        @Override
                        public void gotResult(int i, String s, Set<String> set) {

                        }
                    });
                    // commit writes synchronously. Because it comes after setAlias is called, the
                    // preferences are saved without waiting for the alias result.
                    editor.commit();
                }
                // Exceptions thrown by the caller's onSuccess are caught and printed here, so they
                // do not propagate back into HttpUtils.
                try {
                    listener.onSuccess(data);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex) {
                // Failures are forwarded as-is; no stored session data is changed on error.
                listener.onError(ex);
            }

        };
    }

    /**刷新Token
     * @param isuse 是否使用缓存
     * @param cacheMode NO_CACHE 只请求网络,不会读缓存，但这次的请求结果会缓存到缓存管理器中<br>
     IF_NONE_CACHE_REQUEST 没有缓存的时候才去请求网络<br>
     FIRST_CACHE_THEN_REQUST 先显示缓存内容，然后再根据这次请求回来的数据选择性的更新缓存和界面显示<br>
     REQUST_FAILED_READ_CACHE 先请求网络，如果请求网络成功，则不读取缓存，如果请求网络失败，则读取缓存，如果请求成功，没有缓存，则什么都不发生<br>
     DEFAULT 默认模式，按照请求头里面的参数，自动选择上面四种模式的其中一个，还没想好，怎么处理
     */
    public static void refreshToken(Boolean isuse, CacheMode cacheMode, IHttpCallBack<RefreshTokenRes> callBack) throws IOException {
        // The refreshed token in the response is not written to preferences here; the caller has
        // to store it.
        HttpUtils.init().getbyHandler(isuse, cacheMode, "action=refreshtoken", RefreshTokenRes.class, callBack);
    }

    /**获取当前用户信息--- 后台用户信息
     * @return:返回当前用户信息
     */
    public static UsersRes.UsersInfo GetUserInfo() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(SyPlatform.getContext());
        // A missing or empty Token means no one is logged in, and the method returns null, so
        // callers must check for null.
        if ("".equals(preferences.getString("Token", ""))) {
            return null;

        } else {
            UsersRes.UsersInfo info = new UsersRes.UsersInfo();
            info.setUserPhoto(preferences.getString("UserPhoto", ""));
            // If the token exists but Id is absent, the default "0" yields id 0. Sex defaults to 1
            // when unset.
            info.setId(Integer.parseInt(preferences.getString("Id", "0")));
            info.setNickName(preferences.getString("NickName", ""));
            info.setUnderWrite(preferences.getString("UnderWrite",""));
            info.setSex(preferences.getInt("Sex",1));
            return info;
        }
    }

    /**
     * 退出
     */
    public static void Quit() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(SyPlatform.getContext());
        SharedPreferences.Editor editor = preferences.edit();
        // Sex and UnderWrite stay in preferences, but with Token removed GetUserInfo returns null
        // before reading them.
        editor.remove("Token");//当前登录用户token
        editor.remove("Id");//用户Id
        editor.remove("UserPhoto");//用户图像
        editor.remove("NickName");//用户昵称
        editor.commit();
        //jpush设置别名
        JPushInterface.setAlias(SyPlatform.getContext(), "", new TagAliasCallback() {

            @Override
            public void gotResult(int i, String s, Set<String> set) {
                LogUtils.d("JPushInterface", s);
            }
        });
    }

    /**
     * 第三方登录
     * @param uid: 用户唯一标识
     * @param gender:性别
     * @param imageurl:头像
     * @param nickname:昵称
     * @param channel:0：QQ 1：Weixin 2：sina
     * @param accesstoken:登录授权令牌
     * @param callBack:接口回调
     */
    public static void anotherlogin( String uid,    //第三方用户唯一标示
                                     int gender,        //性别
                                     String imageurl,   //第三方头像
                                     String nickname,   //第三方昵称
                                     int channel ,      //第三方合作类型
                                     String accesstoken,//第三方令牌
                                     String downchannel,//渠道号
                                     IHttpCallBack<LoginRes> callBack) {
        TreeMap<String, String> data = new TreeMap<>();
        data.put("uid", uid);
        data.put("gender", "" + gender);
        data.put("imageurl", imageurl);
        data.put("nickname", nickname);
        data.put("channel", "" + channel);
        data.put("accesstoken", accesstoken);
        // openid is sent with the same value as uid, so the server receives the identifier under
        // both keys.
        data.put("openid", uid);
        data.put("downchannel",downchannel);
        // Only uid and channel are logged; the access token is not included in the log line.
        LogUtils.d("LoginActivity","anotherlogin:--uid-- "+uid+" --channel-- "+channel);
        // Third-party login shares GetLoginListener, so its session is stored under the same keys
        // as a password login.
        HttpUtils.init().postbyHandler("action=anotherlogin", data, LoginRes.class, GetLoginListener(callBack));
    }

    /**删除推送消息
     * @param msgid:推送消息Id
     * @param callBack:接口回调
     */
    public static void delpushmsg(String msgid, IHttpCallBack<BaseRes> callBack) {
        TreeMap<String, String> data = new TreeMap<>();
        data.put("msgid", msgid);
        HttpUtils.init().postbyHandler("action=delpushmsg", data, BaseRes.class, callBack);
    }

    // 旧版消息与资料界面的调用（type: "" 全部未读，"comment" 评论，"thumbsupuser" 点赞）
    public static void getnoreadsysmsgcount(String type, IHttpCallBack<UnReadMsg> callBack) {
        // The type is appended unencoded; per the note above, an empty type asks for all unread
        // counts.
        HttpUtils.init().get("action=getnoreadsysmsgcount&type=" + type, UnReadMsg.class, callBack);
    }

    public static void getsyspushmsglist(int pageindex, int pagesize, IHttpCallBack<SysNewsRes> callBack) {
        // Paging is passed as pageindex and pagesize query parameters; this call takes no cache
        // flag or mode.
        HttpUtils.init().get("action=getsyspushmsglist&pageindex=" + pageindex + "&pagesize=" + pagesize, SysNewsRes.class, callBack);
    }

    public static void getthumbsupuserpushmsg(int pageindex, int pagesize, IHttpCallBack<ThumbResRes> callBack) {
        // This uses the same paging pattern as the system message list, with a different action
        // and response type.
        HttpUtils.init().get("action=getthumbsupuserpushmsg&pageindex=" + pageindex + "&pagesize=" + pagesize, ThumbResRes.class, callBack);
    }

    public static void getworkreplypushmsg(int pageindex, int pagesize, IHttpCallBack<CommentRes> callBack) {
        // This also uses the paging pattern, with results parsed as CommentRes.
        HttpUtils.init().get("action=getworkreplypushmsg&pageindex=" + pageindex + "&pagesize=" + pagesize, CommentRes.class, callBack);
    }

    public static void getuserinfo(int userid, IHttpCallBack<IdentityRes> callBack) {
        // The user id is appended to the query, and the profile is parsed as IdentityRes.
        HttpUtils.init().get("action=getuserinfo&userid=" + userid, IdentityRes.class, callBack);
    }

    public static void uploadPic(ArrayList<File> files, IHttpCallBack<UploadRes> callBack) {
        // Upload goes through a static HttpUtils method rather than through the instance from
        // init(), and sends the whole list of files under the uploadpic action.
        HttpUtils.UpLoadImgUrlRetHandler("action=uploadpic", files, UploadRes.class, callBack);
    }
}
