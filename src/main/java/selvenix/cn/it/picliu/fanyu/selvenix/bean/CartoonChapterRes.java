/*
 * Mirrors a cartoon chapter list reply: a status and chapters with id, sort order, name and
 * creation time.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Cartoon chapters (getcartoonchapter).
 */
public class CartoonChapterRes implements Serializable {

    private int status;
    private List<InfoBean> info;

    public int getStatus() {
        return status;
    }

    public List<InfoBean> getInfo() {
        return info;
    }

    /**
     * One cartoon chapter; CreateTime is yyyy-MM-dd HH:mm:ss.
     */
    public static class InfoBean implements Serializable {

        private int Id;
        /**
         * Sort gives the chapter order separately from Id, so ids need not rise with reading
         * order.
         */
        private int Sort;
        private String ChapterName;
        /**
         * Kept as a string; parse it before comparing dates.
         */
        private String CreateTime;

        public int getId() {
            return Id;
        }

        public int getSort() {
            return Sort;
        }

        public String getChapterName() {
            return ChapterName;
        }

        public String getCreateTime() {
            return CreateTime;
        }
    }
}
