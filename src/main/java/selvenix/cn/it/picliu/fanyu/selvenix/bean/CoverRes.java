/*
 * Mirrors a cover-choice reply: a status, a message and a list of covers reduced to their image
 * URLs.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Cover choices (getbookcoverlist).
 */
public class CoverRes implements Serializable {

    private int status;
    private String status_msg;
    /**
     * Null when unset; an empty list means there are no covers to offer.
     */
    private List<InfoBean> info;

    public int getStatus() {
        return status;
    }

    public String getStatus_msg() {
        return status_msg;
    }

    public List<InfoBean> getInfo() {
        return info;
    }

    /**
     * One cover image.
     */
    public static class InfoBean implements Serializable {

        private String ImgUrl;

        public String getImgUrl() {
            return ImgUrl;
        }
    }
}
