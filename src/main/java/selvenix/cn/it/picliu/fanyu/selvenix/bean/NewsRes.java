/*
 * Models a notice-list reply: a status code, four independent int counters and a list of InfoBean
 * notices with title, content and creation time. Nothing ties the counters to the list size, and a
 * counter that is absent reads as 0.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.bean;

import java.io.Serializable;
import java.util.List;

/**
 * System notices (getsyspushmsglist) with the message-centre badge counters.
 */
public class NewsRes implements Serializable {

    private int status;
    private int commentcount;
    private int replycount;
    private int thumbsupcount;
    private int focusmecount;
    private List<InfoBean> info;

    public int getStatus() {
        return status;
    }

    public int getCommentcount() {
        return commentcount;
    }

    public int getReplycount() {
        return replycount;
    }

    public int getThumbsupcount() {
        return thumbsupcount;
    }

    public int getFocusmecount() {
        return focusmecount;
    }

    public List<InfoBean> getInfo() {
        return info;
    }

    /**
     * One notice; Title may hold HTML.
     */
    public static class InfoBean implements Serializable {

        private String Title;
        private String Content;
        /**
         * A raw string; nothing here parses it or sorts by it.
         */
        private String CreateTime;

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
