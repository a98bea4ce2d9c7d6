/*
 * Holds a page of book entries: a status code, two int paging values, and a list of entries. Each
 * entry has a book name, photo, description, counters, type id and title, creation time, and
 * author name, photo and user type. Unlike TopicRes and UserSendBookRes, it has no status_msg
 * field. Setters store arguments unchecked and getters return them as stored. Both classes
 * implement Serializable, and whether the list itself serializes depends on the List
 * implementation passed to setInfo.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.bean;

import java.io.Serializable;
import java.util.List;

public class UserBookRes implements Serializable{

    /**
     * Reads 0 until setStatus is called; no value is checked here.
     */
    private int status;
    private int isnext;
    private int pagecount;
    /**
     * Null until set, and shared by reference, so a caller that keeps the list it passed in can
     * still change this response's contents.
     */
    private List<InfoBean> info;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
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
     * Compared with UserSendBookRes.InfoBean, this class has WorksType_ID, AuthorName and
     * AuthorPhoto. It lacks UserLevel, TopicTitle, NickName, UserPhoto and HotValue, and the two
     * are unrelated types.
     */
    public static class InfoBean implements Serializable{

        private int Id;
        private String BookName;
        private String BookPhoto;
        private String BookDesc;
        /**
         * An int, not a boolean, reading 0 when unset.
         */
        private int IsEnd;
        private int CommentCount;
        private int ReadCount;
        private int ThumbsupNum;
        /**
         * WorksType_ID and WorksTypeTitle are stored independently, and nothing here keeps them
         * consistent with each other.
         */
        private int WorksType_ID;
        private int FavoriteCount;
        /**
         * Stored as a String exactly as given, with no parsing.
         */
        private String CreateTime;
        private String AuthorName;
        private String AuthorPhoto;
        private int UserType;
        private String WorksTypeTitle;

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

        public int getWorksType_ID() {
            return WorksType_ID;
        }

        public void setWorksType_ID(int WorksType_ID) {
            this.WorksType_ID = WorksType_ID;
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

        public String getAuthorName() {
            return AuthorName;
        }

        public void setAuthorName(String AuthorName) {
            this.AuthorName = AuthorName;
        }

        public String getAuthorPhoto() {
            return AuthorPhoto;
        }

        public void setAuthorPhoto(String AuthorPhoto) {
            this.AuthorPhoto = AuthorPhoto;
        }

        public int getUserType() {
            return UserType;
        }

        public void setUserType(int UserType) {
            this.UserType = UserType;
        }

        public String getWorksTypeTitle() {
            return WorksTypeTitle;
        }

        public void setWorksTypeTitle(String WorksTypeTitle) {
            this.WorksTypeTitle = WorksTypeTitle;
        }
    }
}
