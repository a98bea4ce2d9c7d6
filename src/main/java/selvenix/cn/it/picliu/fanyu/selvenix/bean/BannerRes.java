/*
 * Mirrors a banner reply: a status code, a message, and a list of banners, each holding two ids,
 * an image URL, a link URL and an extra parameter.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Banner list (getadvertbanner, getbanner): ImgUrl, LinkUrl and Param per banner.
 */
public class BannerRes implements Serializable {

    private int status;
    private String status_msg;
    /**
     * Null until set, so guard before iterating.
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
     * One banner. Param is "" when unused; the setters copy in-list adverts into a banner.
     */
    public static class InfoBean implements Serializable {

        private int Id;
        private int AId;
        private String ImgUrl;
        /**
         * ImgUrl and LinkUrl are plain strings with no checks here, so a malformed address passes
         * through unchanged to whatever loads or opens it.
         */
        private String LinkUrl;
        private String Param;

        public void setId(int Id) {
            this.Id = Id;
        }

        public void setAId(int AId) {
            this.AId = AId;
        }

        public String getImgUrl() {
            return ImgUrl;
        }

        public void setImgUrl(String ImgUrl) {
            this.ImgUrl = ImgUrl;
        }

        public String getLinkUrl() {
            return LinkUrl;
        }

        public void setLinkUrl(String LinkUrl) {
            this.LinkUrl = LinkUrl;
        }

        public String getParam() {
            return Param;
        }

        public void setParam(String Param) {
            this.Param = Param;
        }
    }
}
