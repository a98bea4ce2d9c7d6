/*
 * Holds one page of a ranking list response: a status code and message, an isnext flag, a page
 * count and the entries. Each InfoBean carries book data and its counters, including HotValue and
 * FavoriteCount, plus the author's nickname, photo and type. Values pass through plain getters and
 * setters with no checks. Both classes are Serializable, so a response or a single entry can be
 * put in a Bundle or an Intent.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：榜单
 */

public class BookListRankingRes implements Serializable {

    private int status;
    /**
     * Unlike status_msg in BaseResZ, this field has no initial value, so getStatus_msg returns
     * null until it is set.
     */
    private String status_msg;
    /**
     * isnext and pagecount are stored as given, and nothing here works out whether more pages
     * follow.
     */
    private int isnext;
    private int pagecount;
    /**
     * info stays null until it is set, so callers should check it before iterating.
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
     * The class is static, so entries can be created and serialized without an outer instance.
     */
    public static class InfoBean implements Serializable {

        /**
         * Capitalised field names are kept as they are, and renaming them changes the serialized
         * form.
         */
        private int Id;
        private String BookName;
        private String BookPhoto;
        private String BookDesc;
        private int IsEnd;
        private int CommentCount;
        private int ReadCount;
        private int ThumbsupNum;
        private int FavoriteCount;
        /**
         * HotValue is an int like the other counters. No sorting by it happens here, so the list
         * keeps whatever order it was given.
         */
        private int HotValue;
        /**
         * CreateTime is a plain String and is never parsed.
         */
        private String CreateTime;
        private String WorksTypeTitle;
        private String NickName;
        private String UserPhoto;
        /**
         * UserType is a raw int code, and its values are not defined in this class.
         */
        private int UserType;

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

        public String getBookDesc() {
            return BookDesc;
        }

        public void setBookDesc(String BookDesc) {
            this.BookDesc = BookDesc;
        }

        public int getIsEnd() {
            return IsEnd;
        }

        public void setIsEnd(int IsEnd) {
            this.IsEnd = IsEnd;
        }

        public int getCommentCount() {
            return CommentCount;
        }

        public void setCommentCount(int CommentCount) {
            this.CommentCount = CommentCount;
        }

        public int getReadCount() {
            return ReadCount;
        }

        public void setReadCount(int ReadCount) {
            this.ReadCount = ReadCount;
        }

        public int getThumbsupNum() {
            return ThumbsupNum;
        }

        public void setThumbsupNum(int ThumbsupNum) {
            this.ThumbsupNum = ThumbsupNum;
        }

        public int getFavoriteCount() {
            return FavoriteCount;
        }

        public void setFavoriteCount(int FavoriteCount) {
            this.FavoriteCount = FavoriteCount;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public int getHotValue() {
            return HotValue;
        }

        public void setHotValue(int HotValue) {
            this.HotValue = HotValue;
        }

        public String getWorksTypeTitle() {
            return WorksTypeTitle;
        }

        public void setWorksTypeTitle(String WorksTypeTitle) {
            this.WorksTypeTitle = WorksTypeTitle;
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
    }
}
