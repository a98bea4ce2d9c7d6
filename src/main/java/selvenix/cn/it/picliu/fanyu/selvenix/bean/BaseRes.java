/*
 * Carries the status fields every reply shares, plus the sign-in extras. point, runningdays and
 * signInTips stay 0 or null in replies that lack them, because Java defaults unset fields that
 * way.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.bean;

import java.io.Serializable;

/**
 * Common reply envelope: status > 0 is success, status_msg the text to show. HttpUtils also builds
 * one for failed requests. point, runningdays and signInTips come with the sign-in reply.
 */
public class BaseRes implements Serializable {

    private int status;
    private String status_msg;
    private int point;
    private int runningdays;
    private String signInTips;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatus_msg() {
        return status_msg;
    }

    public void setStatus_msg(String status_msg) {
        this.status_msg = status_msg;
    }

    public int getPoint() {
        return point;
    }

    public int getRunningdays() {
        return runningdays;
    }

    public String getSignInTips() {
        return signInTips;
    }
}
