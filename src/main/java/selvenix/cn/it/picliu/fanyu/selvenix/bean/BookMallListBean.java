/*
 * Mirrors one page of the book mall: a status, then an info block with the page number, a
 * more-pages flag and the book cards. A false hasNextPage marks the last page, so loading further
 * pages should stop there.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Book-mall page (getbookstorelist by menuid): pageIndex echoes the page, hasNextPage tells if more follow.
 */
public class BookMallListBean implements Serializable {

    private int status;
    /**
     * A single object for the whole page, not a list; it is null when the reply has none.
     */
    private InfoBean info;

    public int getStatus() {
        return status;
    }

    public InfoBean getInfo() {
        return info;
    }

    /**
     * One page of the book mall.
     */
    public static class InfoBean implements Serializable {

        private int pageIndex;
        private boolean hasNextPage;
        private List<ItemsBean> items;

        public int getPageIndex() {
            return pageIndex;
        }

        public boolean isHasNextPage() {
            return hasNextPage;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        /**
         * One book card; IsVoice > 0 marks an audio book.
         */
        public static class ItemsBean implements Serializable {

            private int Id;
            /**
             * An int flag rather than a boolean, so test it with > 0, not == 1.
             */
            private int IsVoice;
            private String Name;
            /**
             * The image address string, passed on unchanged.
             */
            private String Pic;
            /**
             * Read as a plain int; this class gives its values no meaning.
             */
            private int UserType;

            public int getId() {
                return Id;
            }

            public int getIsVoice() {
                return IsVoice;
            }

            public String getName() {
                return Name;
            }

            public String getPic() {
                return Pic;
            }

            public int getUserType() {
                return UserType;
            }
        }
    }
}
