/*
 * Sends recharge, withdrawal, trade-query and reward requests through HttpUtils.init() in the same
 * get and postbyHandler shapes as MyManager. requestUserInfo chains onto MyManager.getuserbaseinfo
 * using the user id stored in the project's SPUtils. When the reply succeeds, it saves the user's
 * LiuJMoney value under "app_user_money" in a second preferences helper and then hands the inner
 * user bean to the caller's callback.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.manager;

import com.lzy.okgo.cache.CacheMode;

import java.io.IOException;
import java.util.TreeMap;

import selvenix.cn.it.picliu.fanyu.selvenix.MyApplication;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.BaseRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.FriendsRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.IncomeConditionRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.RawalipayRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.RechargeRes;
import selvenix.cn.it.picliu.fanyu.selvenix.http.HttpUtils;
import selvenix.cn.it.picliu.fanyu.selvenix.http.IHttpCallBack;
import selvenix.cn.it.picliu.fanyu.selvenix.http.SyPlatform;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.SPUtils;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.ToastUtils;

/**
 * 支付特殊管理类
 */
public class PayManager {
    /**
     * 充值
     * {"paytype":支付类型1支付宝，2微信,"rmb":充值金额}
     * paytype   支付类型1支付宝，2微信
     * rmb
     * 充值的人民币
     *
     * @param rmb
     * @param paytype  1支付宝，2微信
     * @param callback
     */
    public static void rechargepay(double rmb, int paytype, IHttpCallBack<RechargeRes> callback) {
        // rmb is concatenated as a double, so 30 goes out as "30.0", and paytype is sent as "1" or
        // "2" as given.
        TreeMap data = new TreeMap<>();
        data.put("paytype", "" + paytype);
        data.put("rmb", "" + rmb);
        HttpUtils.init().postbyHandler("action=rechargepay", data, RechargeRes.class, callback);
    }


    public static void getwithdrawalipay(Boolean showDialog, CacheMode cacheMode, IHttpCallBack<RawalipayRes> callback) throws IOException {
        // Takes no parameters beyond the action and types the reply as RawalipayRes.
        HttpUtils.init().get(showDialog, cacheMode, "action=getwithdrawalipay", RawalipayRes.class, callback);
    }


    public static void getIncomeWithdrawCondition(IHttpCallBack<IncomeConditionRes> callback) throws IOException {
        // This is the only method in these classes that puts a token field into the body itself.
        // The value is read from SyPlatform.GetToken() at call time. The method declares
        // IOException even though it posts.
        TreeMap data = new TreeMap<>();
        data.put("token", "" + SyPlatform.GetToken());
        HttpUtils.init().postbyHandler("action=getInComeRule", data, IncomeConditionRes.class, callback);
    }


    public static void withdrawmoney(String alipayno, String realname, IHttpCallBack<BaseRes> callback) {
        // Uses a typed map and puts both strings unchanged.
        TreeMap<String, String> data = new TreeMap<>();
        data.put("alipayno", alipayno);
        data.put("realname", realname);
        HttpUtils.init().postbyHandler("action=withdrawmoney", data, BaseRes.class, callback);
    }




    public static void getwithdrawstatus(Boolean showDialog, CacheMode cacheMode,  IHttpCallBack<BaseRes> callback) throws IOException {
        // Takes no parameters beyond the action, and the reply is the plain BaseRes.
        HttpUtils.init().get(showDialog, cacheMode, "action=getwithdrawstatus", BaseRes.class, callback);
    }


    public static void queryalipaytrade(Boolean showDialog, CacheMode cacheMode, String orderno, IHttpCallBack<BaseRes> callback) throws IOException {
        // The order number is appended to the query exactly as passed in.
        HttpUtils.init().get(showDialog, cacheMode, "action=queryalipaytrade&orderno=" + orderno, BaseRes.class, callback);
    }

    /**
     * 打赏
     * {"bookid":书本ID,"money":金额}
     *
     * @param bookid
     * @param money
     * @param callback
     */
    public static void rewardbook(int bookid, double money, IHttpCallBack<BaseRes> callback) {
        // money is concatenated as a double, so a reward of 5 is sent as "5.0".
        TreeMap data = new TreeMap<>();
        data.put("bookid", "" + bookid);
        data.put("money", "" + money);
        HttpUtils.init().postbyHandler("action=rewardbook", data, BaseRes.class, callback);
    }


    /**
     * 请求用户信息
     *
     * @param callBack
     */
    public static void requestUserInfo(final IHttpCallBack<FriendsRes.UsersinfoBean> callBack) {
        // Reads the stored id with a default of 0, so before any id is saved the request asks for
        // user 0. The cast needs the stored value to be an Integer.
        int userid = (Integer) SPUtils.get(MyApplication.getContext(), "userid", 0);
        try {
            // Passes false and CacheMode.NO_CACHE, so the balance is taken from a fresh server
            // reply rather than a cached one.
            MyManager.getuserbaseinfo(false, CacheMode.NO_CACHE, userid, new IHttpCallBack<FriendsRes>() {
                @Override
                public void onSuccess(FriendsRes res) throws Exception {
                    // A null reply shows a toast and does not reach callBack.
                    if (res == null)
                        ToastUtils.showSingleToast("网络连接失败！错误代码：-1");
                    else {
                        // Only a positive status is handled. A zero or negative status neither
                        // shows a toast nor calls callBack.
                        if (res.getStatus() > 0) {
                            FriendsRes.UsersinfoBean user = res.getUsersinfo();
                            int lijCoins = user.getLiuJMoney();
                            // Writes the balance to com.crm.rhutils' SPUtils under app_user_money.
                            // This is a different store from the project SPUtils that supplied the
                            // user id.
                            com.crm.rhutils.utils.SPUtils.getInstance().put("app_user_money", lijCoins);
                            // A null callBack is allowed, and the balance above is stored before
                            // this check.
                            if (callBack != null) {
                                callBack.onSuccess(user);
                            }

                        }
                    }
                }

                @Override
                public void onError(Throwable ex) {
                    // Errors from the inner request are passed on unchanged when a callback was
                    // given.
                    if (callBack != null) {
                        callBack.onError(ex);
                    }
                }
            });
        } catch (IOException e) {
            // An IOException thrown while starting the request is only printed, and callBack is
            // not told.
            e.printStackTrace();
        }
    }

}
