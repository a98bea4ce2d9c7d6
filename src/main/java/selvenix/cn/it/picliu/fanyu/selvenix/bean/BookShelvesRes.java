/*
 * Holds one bookshelf response as plain data: a status code and message, two paging values and a
 * list of InfoBean entries, one per shelved book. Each field is written through its setter and
 * read back through its getter. The only setter that changes a value's type is setPercentOfRead.
 * Both the outer class and InfoBean implement Serializable, so a whole response and its entries
 * can go through Java serialization together. Java serialization records field names, so renaming
 * a field changes the serialized form.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 书架相关返回参数
 */

public class BookShelvesRes implements Serializable{

    private int status;
    private String status_msg;
    /**
     * isnext and pagecount are stored exactly as given, and both start at 0. Nothing here checks
     * them against each other or against the size of info.
     */
    private int isnext;
    private int pagecount;
    /**
     * Null until setInfo is called. getInfo returns this same list object, not a copy, so changes
     * a caller makes to it show up in the response.
     */
    private List<InfoBean> info;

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

    public int getIsnext() {
        return isnext;
    }

    public void setIsnext(int isnext) {
        this.isnext = isnext;
    }

    public int getPagecount() {
        return pagecount;
    }

    public void setPagecount(int pagecount) {
        this.pagecount = pagecount;
    }

    public List<InfoBean> getInfo() {
        return info;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    /**
     * One book on the shelf. It is Serializable as well, which Java serialization of the outer
     * class needs for the elements of info. Int fields default to 0 and String fields to null.
     */
    public static class InfoBean implements Serializable{

        private int Id;
        private int Book_id;
        private float PercentOfRead;
        private int Sort;
        private String CreateTime;
        private int ChapterLimit;
        private int UserType;
        private int ThumbsupNum;
        private int CommentCount;
        private int IsSupport;
        private String BookName;
        private String BookPhoto;
        private int IsVoice;

        public int getIsVoice() {
            return IsVoice;
        }

        /**
         * The parameter differs from the field IsVoice only in case, so the bare assignment writes
         * the field without needing this.
         */
        public void setIsVoice(int isVoice) {
            IsVoice = isVoice;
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

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public int getBook_id() {
            return Book_id;
        }

        public void setBook_id(int Book_id) {
            this.Book_id = Book_id;
        }

        public float getPercentOfRead() {
            return PercentOfRead;
        }

        /**
         * Takes an int, which Java widens to float when it is assigned. After
         * setPercentOfRead(42), getPercentOfRead returns 42.0f. A fractional value can't arrive
         * through this method.
         */
        public void setPercentOfRead(int PercentOfRead) {
            this.PercentOfRead = PercentOfRead;
        }

        public int getSort() {
            return Sort;
        }

        public void setSort(int Sort) {
            this.Sort = Sort;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public int getChapterLimit() {
            return ChapterLimit;
        }

        public void setChapterLimit(int ChapterLimit) {
            this.ChapterLimit = ChapterLimit;
        }

        public int getUserType() {
            return UserType;
        }

        public void setUserType(int UserType) {
            this.UserType = UserType;
        }

        public int getThumbsupNum() {
            return ThumbsupNum;
        }

        public void setThumbsupNum(int ThumbsupNum) {
            this.ThumbsupNum = ThumbsupNum;
        }

        public int getCommentCount() {
            return CommentCount;
        }

        public void setCommentCount(int CommentCount) {
            this.CommentCount = CommentCount;
        }

        public int getIsSupport() {
            return IsSupport;
        }

        public void setIsSupport(int IsSupport) {
            this.IsSupport = IsSupport;
        }
    }
}
