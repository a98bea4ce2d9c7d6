/*
 * Holds a status code and a list of topic entries. Each entry has a title, content, counters,
 * creation time, and the posting user's id, name, photo, level and two int flags. Both classes are
 * plain mutable holders. Every setter stores its argument with no check or conversion, and every
 * getter returns the stored value. Both implement Serializable, so a response and its entries can
 * be written as one object graph.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.bean;

import java.io.Serializable;
import java.util.List;

public class TopicDeTailRes implements Serializable{

    /**
     * Defaults to 0 until set, and nothing in this class interprets it.
     */
    private int status;
    /**
     * Null until setInfo is called. getInfo returns that same list object, so changes made through
     * it are seen by every holder of the response.
     */
    private List<InfoBean> info;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<InfoBean> getInfo() {
        return info;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    /**
     * Static nested, so an entry holds no reference to an outer response and can be built or
     * serialized on its own.
     */
    public static class InfoBean implements Serializable{

        private int Id;
        private String TopicTitle;
        private String TopicContent;
        private int CommentCount;
        private int ThumbsupNum;
        private int ShareCount;
        /**
         * Kept as the raw String given; no date parsing or format check happens here.
         */
        private String CreateTime;
        private int User_Id;
        private String NickName;
        private String UserPhoto;
        private String UserLevel;
        /**
         * IsFocus and IsSupport are ints, not booleans, and read 0 when never set, which looks the
         * same as an explicit 0.
         */
        private int IsFocus;
        private int IsSupport;

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getTopicTitle() {
            return TopicTitle;
        }

        public void setTopicTitle(String TopicTitle) {
            this.TopicTitle = TopicTitle;
        }

        public String getTopicContent() {
            return TopicContent;
        }

        public void setTopicContent(String TopicContent) {
            this.TopicContent = TopicContent;
        }

        public int getCommentCount() {
            return CommentCount;
        }

        public void setCommentCount(int CommentCount) {
            this.CommentCount = CommentCount;
        }

        public int getThumbsupNum() {
            return ThumbsupNum;
        }

        public void setThumbsupNum(int ThumbsupNum) {
            this.ThumbsupNum = ThumbsupNum;
        }

        public int getShareCount() {
            return ShareCount;
        }

        public void setShareCount(int ShareCount) {
            this.ShareCount = ShareCount;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public int getUser_Id() {
            return User_Id;
        }

        public void setUser_Id(int User_Id) {
            this.User_Id = User_Id;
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

        public String getUserLevel() {
            return UserLevel;
        }

        public void setUserLevel(String UserLevel) {
            this.UserLevel = UserLevel;
        }

        public int getIsFocus() {
            return IsFocus;
        }

        public void setIsFocus(int IsFocus) {
            this.IsFocus = IsFocus;
        }

        public int getIsSupport() {
            return IsSupport;
        }

        public void setIsSupport(int IsSupport) {
            this.IsSupport = IsSupport;
        }
    }
}
