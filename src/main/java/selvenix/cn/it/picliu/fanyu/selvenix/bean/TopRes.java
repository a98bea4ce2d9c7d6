/*
 * Models a hot-work list with no status or paging fields, only info. Each InfoBean holds an id,
 * the author's nickname and photo, an int like count and the work name, all read-only once filled.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Hot works (gethotlist).
 */
public class TopRes implements Serializable {

    private List<InfoBean> info;

    public List<InfoBean> getInfo() {
        return info;
    }

    /**
     * One work.
     */
    public static class InfoBean implements Serializable {

        private int Id;
        private String NickName;
        private String UserPhoto;
        /**
         * An int that reads 0 when absent, so it cannot tell a missing count from a count of none.
         */
        private int ThumbsupNum;
        private String WorksName;

        public int getId() {
            return Id;
        }

        public String getNickName() {
            return NickName;
        }

        public String getUserPhoto() {
            return UserPhoto;
        }

        public int getThumbsupNum() {
            return ThumbsupNum;
        }

        public String getWorksName() {
            return WorksName;
        }
    }
}
