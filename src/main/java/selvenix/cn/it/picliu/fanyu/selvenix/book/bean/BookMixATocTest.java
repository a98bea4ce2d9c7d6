/*
 * Models the chapter-with-text response: a status and message, the free chapter ids at the top
 * level and, under info, a list of chapters, each with an id, a name and its full text. Instances
 * are read-only after parsing. PageWidgetTest takes the first chapter's name and content to write
 * the cached file again after a purchase.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.book.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Chapters with their full text (getchapterlistnew): the first chapter is the one asked for,
 * canreadlist the chapter ids readable without paying.
 */
public class BookMixATocTest implements Serializable {

    private int status;
    private String status_msg;
    private InfoBean info;
    /**
     * Sits beside info, not inside it as in VoiceChapterListBean.
     */
    private List<Integer> canreadlist;

    public int getStatus() {
        return status;
    }

    public String getStatus_msg() {
        return status_msg;
    }

    public InfoBean getInfo() {
        return info;
    }

    public List<Integer> getCanreadlist() {
        return canreadlist;
    }

    public static class InfoBean implements Serializable {

        private List<ChaptersBean> chapters;

        public List<ChaptersBean> getChapters() {
            return chapters;
        }

        /**
         * One chapter with its text.
         */
        public static class ChaptersBean implements Serializable {

            private int chapterid;
            private String chaptername;
            /**
             * The whole chapter text in one string; CacheManager writes it out as the chapter
             * file.
             */
            private String chaptercontent;

            public int getChapterid() {
                return chapterid;
            }

            public String getChaptername() {
                return chaptername;
            }

            public String getChaptercontent() {
                return chaptercontent;
            }
        }
    }
}
