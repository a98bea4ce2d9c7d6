/*
 * Mirrors one page of exchange history: a status, a more-pages flag, and goods each with an image,
 * a title, a price and a count.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Goods exchange history (buygoodshistory).
 */
public class ExchangerRes implements Serializable {

    private int status;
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
     * One exchanged good.
     */
    public static class InfoBean implements Serializable {

        private String ImgUrl;
        private String Title;
        /**
         * Price and Count are ints read as given; nothing here computes a total from them.
         */
        private int Price;
        private int Count;

        public String getImgUrl() {
            return ImgUrl;
        }

        public String getTitle() {
            return Title;
        }

        public int getPrice() {
            return Price;
        }

        public int getCount() {
            return Count;
        }
    }
}
