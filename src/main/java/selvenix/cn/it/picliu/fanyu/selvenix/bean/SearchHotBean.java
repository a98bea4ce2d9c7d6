/*
 * Models a hot-word reply: a status code and a list of InfoBean entries, each holding one name
 * string. Both the list and each name may be null.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Hot search words (getHotBookList).
 */
public class SearchHotBean implements Serializable {

    private int status;
    private List<InfoBean> info;

    public int getStatus() {
        return status;
    }

    public List<InfoBean> getInfo() {
        return info;
    }

    /**
     * One word.
     */
    public static class InfoBean implements Serializable {

        private String Name;

        public String getName() {
            return Name;
        }
    }
}
