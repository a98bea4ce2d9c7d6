/*
 * Models a paged topic list: a status code, an isnext flag and a list of InfoBean entries, each
 * holding an id, title, description and photo. Nothing here writes the fields, so they stay 0 or
 * null unless filled reflectively.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Guess-you-like topics; an item is handed to SpecialActivity in the intent.
 */
public class GuessLikeBean implements Serializable {

    private int status;
    private int isnext;
    /**
     * May be null, as nothing assigns it or defaults it to an empty list.
     */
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
     * One topic.
     */
    public static class InfoBean implements Serializable {

        private int Id;
        private String Title;
        private String Desc;
        private String Photo;

        public int getId() {
            return Id;
        }

        public String getTitle() {
            return Title;
        }

        public String getDesc() {
            return Desc;
        }

        public String getPhoto() {
            return Photo;
        }
    }
}
