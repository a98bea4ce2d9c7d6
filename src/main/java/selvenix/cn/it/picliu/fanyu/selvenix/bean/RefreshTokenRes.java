/*
 * Models a token-refresh reply whose info field is a bare string rather than an object. Status and
 * message travel beside it, and nothing here checks the three together.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.bean;

import java.io.Serializable;

/**
 * Token refresh (refreshtoken): status 1 carries the new token in info.
 */
public class RefreshTokenRes implements Serializable {

    private int status;
    private String status_msg;
    private String info;

    public int getStatus() {
        return status;
    }

    public String getStatus_msg() {
        return status_msg;
    }

    public String getInfo() {
        return info;
    }
}
