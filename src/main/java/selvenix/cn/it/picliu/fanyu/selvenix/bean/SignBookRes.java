/*
 * Models a list of books: status plus InfoBean entries with id, book name, cover photo and the
 * nickname shown with it. All fields are read-only after filling and default to 0 or null when
 * absent, so an Id of 0 can mean a missing value.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Newly signed books.
 */
public class SignBookRes implements Serializable {

    private int status;
    private List<InfoBean> info;

    public int getStatus() {
        return status;
    }

    public List<InfoBean> getInfo() {
        return info;
    }

    /**
     * One book.
     */
    public static class InfoBean implements Serializable {

        private int Id;
        private String BookName;
        private String BookPhoto;
        private String NickName;

        public int getId() {
            return Id;
        }

        public String getBookName() {
            return BookName;
        }

        public String getBookPhoto() {
            return BookPhoto;
        }

        public String getNickName() {
            return NickName;
        }
    }
}
