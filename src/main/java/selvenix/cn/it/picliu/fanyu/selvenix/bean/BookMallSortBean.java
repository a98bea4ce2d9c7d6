/*
 * Mirrors the book-mall tab list: a status and tabs of id and name, the name being the label and
 * the id going into the page request for that tab.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Book-mall tabs (getbookstoremenu): Id is the tab's menuid.
 */
public class BookMallSortBean implements Serializable {

    private int status;
    private List<InfoBean> info;

    public int getStatus() {
        return status;
    }

    public List<InfoBean> getInfo() {
        return info;
    }

    /**
     * One tab.
     */
    public static class InfoBean implements Serializable {

        /**
         * 0 if the reply omits it, as with any unset int.
         */
        private int Id;
        private String Name;

        public int getId() {
            return Id;
        }

        public String getName() {
            return Name;
        }
    }
}
