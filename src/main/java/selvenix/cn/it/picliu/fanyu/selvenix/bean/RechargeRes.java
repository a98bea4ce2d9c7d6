/*
 * Adds three values to whatever BaseRes provides: a String orderno, a String alidata and a
 * WxPayParam object. Each is null until its setter runs, and each getter returns the stored
 * reference unchanged.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.bean;

public class RechargeRes extends BaseRes {
    private String orderno;
    private String alidata;
    private WxPayParam wxPayParam;

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public String getAlidata() {
        return alidata;
    }

    public void setAlidata(String alidata) {
        this.alidata = alidata;
    }

    public WxPayParam getWxPayParam() {
        return wxPayParam;
    }

    public void setWxPayParam(WxPayParam wxPayParam) {
        this.wxPayParam = wxPayParam;
    }
}
