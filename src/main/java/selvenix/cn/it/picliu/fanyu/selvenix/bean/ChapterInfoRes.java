/*
 * Mirrors a single-chapter reply: status, message, and an info block holding the title, the
 * author's note and the body text, all as strings.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.bean;

import java.io.Serializable;

/**
 * One novel chapter for editing (getchapterinfo).
 */
public class ChapterInfoRes implements Serializable {

    private int status;
    private String status_msg;
    private InfoBean info;

    public int getStatus() {
        return status;
    }

    public String getStatus_msg() {
        return status_msg;
    }

    public InfoBean getInfo() {
        return info;
    }

    /**
     * Chapter title, author's note and text.
     */
    public static class InfoBean implements Serializable {

        private String ChapterName;
        private String AuthorDesc;
        /**
         * The whole body arrives in one string, so its memory use grows with chapter length.
         */
        private String ChapterContent;

        public String getChapterName() {
            return ChapterName;
        }

        public String getAuthorDesc() {
            return AuthorDesc;
        }

        public String getChapterContent() {
            return ChapterContent;
        }
    }
}
