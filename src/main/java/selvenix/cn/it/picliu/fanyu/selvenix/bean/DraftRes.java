/*
 * Mirrors the draft list as a two-level tree: a status, then books, each with a name and its draft
 * chapters. Each chapter carries its id, name, size count and creation time.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Draft chapters grouped by book (getmydraftbooklist).
 */
public class DraftRes implements Serializable {

    private int status;
    private List<InfoBean> info;

    public int getStatus() {
        return status;
    }

    public List<InfoBean> getInfo() {
        return info;
    }

    /**
     * One book with its draft chapters.
     */
    public static class InfoBean implements Serializable {

        private String BookName;
        /**
         * A book may arrive with an empty or null chapter list, so guard before looping.
         */
        private List<ChapterListBean> chapterList;

        public String getBookName() {
            return BookName;
        }

        public List<ChapterListBean> getChapterList() {
            return chapterList;
        }

        /**
         * One draft chapter; Id is a numeric string.
         */
        public static class ChapterListBean implements Serializable {

            /**
             * A string, so Integer.parseInt is needed wherever a number is wanted, and it throws
             * NumberFormatException on non-numeric text.
             */
            private String Id;
            private String ChapterName;
            private int SizeCount;
            private String CreateTime;

            public String getId() {
                return Id;
            }

            public String getChapterName() {
                return ChapterName;
            }

            public int getSizeCount() {
                return SizeCount;
            }

            public String getCreateTime() {
                return CreateTime;
            }
        }
    }
}
