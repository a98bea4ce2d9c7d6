/*
 * Models a saved payout-account reply: status, an account number string and a real name, both
 * nullable and read-only.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.bean;

import java.io.Serializable;

/**
 * Saved withdrawal account (getwithdrawalipay).
 */
public class RawalipayRes implements Serializable {

    private int status;
    private String alipayno;
    private String realname;

    public int getStatus() {
        return status;
    }

    public String getAlipayno() {
        return alipayno;
    }

    public String getRealname() {
        return realname;
    }
}
