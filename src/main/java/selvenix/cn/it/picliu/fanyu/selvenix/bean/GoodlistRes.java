/*
 * Mirrors one page of the goods list: a status, a more-pages flag, and goods each with an id, a
 * title, an image URL and a price.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Points-mall goods (getgoodslist).
 */
public class GoodlistRes implements Serializable {

    private int status;
    /**
     * An int flag, not a boolean.
     */
    private int isnext;
    private List<InfoBean> info;

    public int getStatus() {
        return status;
    }

    public int getIsnext() {
        return isnext;
    }

    public List<InfoBean> getInfo() {
        return info;
    }

    /**
     * One good; Price is in points.
     */
    public static class InfoBean implements Serializable {

        /**
         * Identifies the good; it is 0 if the reply omits it.
         */
        private int Id;
        private String Title;
        private String ImgUrl;
        private int Price;

        public int getId() {
            return Id;
        }

        public String getTitle() {
            return Title;
        }

        public String getImgUrl() {
            return ImgUrl;
        }

        public int getPrice() {
            return Price;
        }
    }
}
