package selvenix.cn.it.picliu.fanyu.selvenix.bean;

import java.io.Serializable;

/**
 * Book replies as parsed by the legacy DiscoverManager.getbookreplylist; only the envelope is read.
 */
public class BookreplayRes implements Serializable {

    private int status;
    private String status_msg;

    public int getStatus() {
        return status;
    }

    public String getStatus_msg() {
        return status_msg;
    }
}
