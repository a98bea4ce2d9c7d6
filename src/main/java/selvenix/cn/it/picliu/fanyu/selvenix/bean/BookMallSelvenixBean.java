/*
 * Holds a response with a status, a message and an InfoBean carrying two lists: list_author of
 * ListAuthorBean and list_new of ListNewBean. The two element types share id, book name, photo,
 * nickname, user photo, user type and chapter limit; ListNewBean adds a description and
 * ListAuthorBean adds Author_ID. All three levels only store and return values, and unset fields
 * stay null or 0.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No toString override at this level, so printing the outer bean gives Object's class-and-hash
 * form, while InfoBean and both entry types print their fields.
 */
public class BookMallSelvenixBean implements Serializable {

    private int status;
    private String status_msg;
    /**
     * Null until setInfo runs, so getInfo().getList_new() throws NullPointerException on a bean
     * that was never filled.
     */
    private InfoBean info;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatus_msg() {
        return status_msg;
    }

    public void setStatus_msg(String status_msg) {
        this.status_msg = status_msg;
    }

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public static class InfoBean implements Serializable {
        /**
         * Both lists start null, not empty. They are stored and returned by reference, so edits to
         * a returned list change this bean.
         */
        private List<ListAuthorBean> list_author;
        private List<ListNewBean> list_new;

        public List<ListAuthorBean> getList_author() {
            return list_author;
        }

        public void setList_author(List<ListAuthorBean> list_author) {
            this.list_author = list_author;
        }

        public List<ListNewBean> getList_new() {
            return list_new;
        }

        public void setList_new(List<ListNewBean> list_new) {
            this.list_new = list_new;
        }

        @Override
        public String toString() {
            // String concatenation prints an unset list as "null".
            return "InfoBean{" +
                    "list_author=" + list_author +
                    ", list_new=" + list_new +
                    '}';
        }

        /**
         * One entry of list_new.
         */
        public static class ListNewBean implements Serializable {

            private int Id;
            private String BookName;
            private String BookDesc;
            private String BookPhoto;
            private String NickName;
            private String UserPhoto;
            private int UserType;
            /**
             * Stores any int, with no range check here.
             */
            private int ChapterLimit;

            public int getId() {
                return Id;
            }

            public void setId(int Id) {
                this.Id = Id;
            }

            public String getBookName() {
                return BookName;
            }

            public void setBookName(String BookName) {
                this.BookName = BookName;
            }

            public String getBookDesc() {
                return BookDesc;
            }

            public void setBookDesc(String BookDesc) {
                this.BookDesc = BookDesc;
            }

            public String getBookPhoto() {
                return BookPhoto;
            }

            public void setBookPhoto(String BookPhoto) {
                this.BookPhoto = BookPhoto;
            }

            public String getNickName() {
                return NickName;
            }

            public void setNickName(String NickName) {
                this.NickName = NickName;
            }

            public String getUserPhoto() {
                return UserPhoto;
            }

            public void setUserPhoto(String UserPhoto) {
                this.UserPhoto = UserPhoto;
            }

            public int getUserType() {
                return UserType;
            }

            public void setUserType(int UserType) {
                this.UserType = UserType;
            }

            public int getChapterLimit() {
                return ChapterLimit;
            }

            public void setChapterLimit(int ChapterLimit) {
                this.ChapterLimit = ChapterLimit;
            }

            @Override
            public String toString() {
                // Includes BookDesc, a field that ListAuthorBean does not have.
                return "ListNewBean{" +
                        "Id=" + Id +
                        ", BookName='" + BookName + '\'' +
                        ", BookDesc='" + BookDesc + '\'' +
                        ", BookPhoto='" + BookPhoto + '\'' +
                        ", NickName='" + NickName + '\'' +
                        ", UserPhoto='" + UserPhoto + '\'' +
                        ", UserType=" + UserType +
                        ", ChapterLimit=" + ChapterLimit +
                        '}';
            }
        }

        /**
         * One entry of list_author. It keeps Id and Author_ID as two separate ints with separate
         * setters, so setting one leaves the other unchanged.
         */
        public static class ListAuthorBean implements Serializable {

            private int Id;
            private String BookName;
            private String BookPhoto;
            private String NickName;
            private String UserPhoto;
            private int UserType;
            private int ChapterLimit;
            private int Author_ID;

            public int getId() {
                return Id;
            }

            public void setId(int Id) {
                this.Id = Id;
            }

            public String getBookName() {
                return BookName;
            }

            public void setBookName(String BookName) {
                this.BookName = BookName;
            }

            public String getBookPhoto() {
                return BookPhoto;
            }

            public void setBookPhoto(String BookPhoto) {
                this.BookPhoto = BookPhoto;
            }

            public String getNickName() {
                return NickName;
            }

            public void setNickName(String NickName) {
                this.NickName = NickName;
            }

            public String getUserPhoto() {
                return UserPhoto;
            }

            public void setUserPhoto(String UserPhoto) {
                this.UserPhoto = UserPhoto;
            }

            public int getUserType() {
                return UserType;
            }

            public void setUserType(int UserType) {
                this.UserType = UserType;
            }

            public int getChapterLimit() {
                return ChapterLimit;
            }

            public void setChapterLimit(int ChapterLimit) {
                this.ChapterLimit = ChapterLimit;
            }

            public int getAuthor_ID() {
                return Author_ID;
            }

            public void setAuthor_ID(int Author_ID) {
                this.Author_ID = Author_ID;
            }

            @Override
            public String toString() {
                // Strings print in single quotes and null ones as 'null'. Author_ID comes last.
                return "ListAuthorBean{" +
                        "Id=" + Id +
                        ", BookName='" + BookName + '\'' +
                        ", BookPhoto='" + BookPhoto + '\'' +
                        ", NickName='" + NickName + '\'' +
                        ", UserPhoto='" + UserPhoto + '\'' +
                        ", UserType=" + UserType +
                        ", ChapterLimit=" + ChapterLimit +
                        ", Author_ID=" + Author_ID +
                        '}';
            }
        }
    }
}
