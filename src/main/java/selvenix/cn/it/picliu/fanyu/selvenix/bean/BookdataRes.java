package selvenix.cn.it.picliu.fanyu.selvenix.bean;

import java.io.Serializable;

/**
 * Chapter info as parsed by the legacy DiscoverManager.getchapterinfo; only the envelope is read.
 */
public class BookdataRes implements Serializable {

    private int status;
    private String status_msg;

    public int getStatus() {
        return status;
    }

    public String getStatus_msg() {
        return status_msg;
    }
}
