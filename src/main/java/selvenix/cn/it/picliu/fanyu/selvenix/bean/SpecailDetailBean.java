/*
 * Models a topic's book list wrapped in an InfoBean: status, then info, then bookList of
 * BookListBean entries with id, name, description, cover and author. The extra info level means a
 * null info and a null bookList are separate cases to guard.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Books of a topic.
 */
public class SpecailDetailBean implements Serializable {

    private int status;
    private InfoBean info;

    public int getStatus() {
        return status;
    }

    public InfoBean getInfo() {
        return info;
    }

    /**
     * The topic's books.
     */
    public static class InfoBean implements Serializable {

        private List<BookListBean> bookList;

        public List<BookListBean> getBookList() {
            return bookList;
        }

        /**
         * One book.
         */
        public static class BookListBean implements Serializable {

            private int Id;
            private String BookName;
            private String BookDesc;
            private String BookPhoto;
            /**
             * Its getter keeps the underscore, so code written against the other book beans cannot
             * reuse the same accessor name.
             */
            private String Author_Name;

            public int getId() {
                return Id;
            }

            public String getBookName() {
                return BookName;
            }

            public String getBookDesc() {
                return BookDesc;
            }

            public String getBookPhoto() {
                return BookPhoto;
            }

            public String getAuthor_Name() {
                return Author_Name;
            }
        }
    }
}
