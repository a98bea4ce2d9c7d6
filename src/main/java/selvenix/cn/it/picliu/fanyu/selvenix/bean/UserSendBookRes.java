/*
 * Holds a page of book entries: a status code and message, two int paging values, and a list of
 * entries. Each entry has book details, counters, HotValue, creation time, and the user's name,
 * photo, level and type. Setters store arguments unchecked and getters return them as stored, so
 * the list is shared by reference with the caller that set it. Both classes implement
 * Serializable. No serialVersionUID is declared, so adding or removing a field makes earlier
 * serialized forms unreadable.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.bean;

import java.io.Serializable;
import java.util.List;

public class UserSendBookRes implements Serializable {

    private int status;
    /**
     * Null until set; nothing here checks it against status.
     */
    private String status_msg;
    private int isnext;
    /**
     * isnext and pagecount are plain ints that this class neither validates nor relates to the
     * size of info.
     */
    private int pagecount;
    /**
     * Null until setInfo is called. getInfo returns that same list, so edits through it affect
     * every holder.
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
     * Shares Id, book fields, counters, CreateTime, UserType and WorksTypeTitle with
     * UserBookRes.InfoBean, but is a separate type. Moving data between the two means copying it
     * field by field.
     */
    public static class InfoBean implements Serializable {

        private int Id;
        private String BookName;
        private String BookPhoto;
        private String BookDesc;
        /**
         * UserLevel and TopicTitle are Strings stored as given, with no format check.
         */
        private String UserLevel;
        private String TopicTitle;
        private int IsEnd;
        private int CommentCount;
        private int ReadCount;
        private int ThumbsupNum;
        private int FavoriteCount;
        private String CreateTime;
        private String NickName;
        private String UserPhoto;
        private int UserType;
        /**
         * Stored as given; it is not computed from ReadCount, ThumbsupNum or any other counter
         * here.
         */
        private int HotValue;
        private String WorksTypeTitle;

        public String getUserLevel() {
            return UserLevel;
        }

        /**
         * Assigns through the bare field name because the parameter is lowercase. The same holds
         * for setTopicTitle, while the other setters shadow the field and need this.
         */
        public void setUserLevel(String userLevel) {
            UserLevel = userLevel;
        }

        public String getTopicTitle() {
            return TopicTitle;
        }

        public void setTopicTitle(String topicTitle) {
            TopicTitle = topicTitle;
        }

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
    }
}
