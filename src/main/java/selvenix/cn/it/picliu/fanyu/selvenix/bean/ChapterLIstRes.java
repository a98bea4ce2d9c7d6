/*
 * Mirrors one page of a book's chapter list: status and message, an isnext flag for more pages,
 * the ids readable without paying, and the chapters themselves.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Chapter list of a book (getchapterlist); canreadlist holds the chapter ids readable without paying.
 */
public class ChapterLIstRes implements Serializable {

    private int status;
    private String status_msg;
    /**
     * An int flag from the reply, not a boolean.
     */
    private int isnext;
    /**
     * Boxed Integer ids, so contains() with an int chapter id autoboxes and matches by value
     * against InfoBean.Id.
     */
    private List<Integer> canreadlist;
    private List<InfoBean> info;

    public int getStatus() {
        return status;
    }

    public String getStatus_msg() {
        return status_msg;
    }

    public int getIsnext() {
        return isnext;
    }

    public List<Integer> getCanreadlist() {
        return canreadlist;
    }

    public List<InfoBean> getInfo() {
        return info;
    }

    /**
     * One chapter; Price is in coins, 0 for free chapters.
     */
    public static class InfoBean implements Serializable {

        private int Id;
        private String ChapterName;
        private int Sort;
        /**
         * A float, so fractional coin amounts survive parsing.
         */
        private float Price;
        /**
         * Kept as the reply's string.
         */
        private String UpdateTime;
        private int ChapterContentSize;

        public int getId() {
            return Id;
        }

        public String getChapterName() {
            return ChapterName;
        }

        public int getSort() {
            return Sort;
        }

        public float getPrice() {
            return Price;
        }

        public String getUpdateTime() {
            return UpdateTime;
        }

        public int getChapterContentSize() {
            return ChapterContentSize;
        }
    }
}
