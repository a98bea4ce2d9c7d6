/*
 * Models a paged message list: an isnext flag and InfoBean entries with id, title, content and
 * creation time. It has no status field, so a reader cannot tell a failed reply from an empty one
 * using this object alone.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.bean;

import java.io.Serializable;
import java.util.List;

/**
 * System messages (legacy getsyspushmsglist).
 */
public class SysNewsRes implements Serializable {

    private int isnext;
    private List<InfoBean> info;

    public int getIsnext() {
        return isnext;
    }

    public List<InfoBean> getInfo() {
        return info;
    }

    /**
     * One message.
     */
    public static class InfoBean implements Serializable {

        private int Id;
        private String Title;
        private String Content;
        private String CreateTime;

        public int getId() {
            return Id;
        }

        public String getTitle() {
            return Title;
        }

        public String getContent() {
            return Content;
        }

        public String getCreateTime() {
            return CreateTime;
        }
    }
}
