/*
 * Holds one page of records in the same outer shape as MyCommentRes: a status code, a message, two
 * paging numbers and a list of InfoBean entries. Each entry carries ids, a creation time string,
 * user fields, a chapter count and topic title and content. It has no reply text or book name
 * fields. Setters store and getters return values unchanged. Both classes are Serializable, so a
 * page serializes as a whole.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.bean;

import java.io.Serializable;
import java.util.List;

public class MyThumbsRes implements Serializable {

    /**
     * Primitive, so an absent value reads as 0, the same as an explicit 0.
     */
    private int status;
    private String status_msg;
    private int isnext;
    private int pagecount;
    /**
     * Null until set. setInfo keeps the passed reference rather than a copy, so later changes to
     * that list are visible through getInfo.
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
     * Static nested, so instances need no enclosing MyThumbsRes. This also keeps serialization of
     * an entry from pulling in an outer object.
     */
    public static class InfoBean  implements Serializable {

        /**
         * Id, Book_id, BbsTopic_Id, User_Id, ChapterCount, my_User_Id and rowindex are ints, so
         * any that were never set read as 0.
         */
        private int Id;
        private int Book_id;
        private int BbsTopic_Id;
        private String CreateTime;
        private int User_Id;
        private String NickName;
        private String UserPhoto;
        private String UserLevel;
        private int ChapterCount;
        /**
         * Plain Strings, null when not set. No trimming, escaping or length limit is applied
         * before they are handed back.
         */
        private String TopicTitle;
        private String TopicContent;
        private int my_User_Id;
        private int rowindex;

        public int getRowindex() {
            return rowindex;
        }

        public void setRowindex(int rowindex) {
            this.rowindex = rowindex;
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

        public int getBbsTopic_Id() {
            return BbsTopic_Id;
        }

        public void setBbsTopic_Id(int BbsTopic_Id) {
            this.BbsTopic_Id = BbsTopic_Id;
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

        public int getChapterCount() {
            return ChapterCount;
        }

        public void setChapterCount(int ChapterCount) {
            this.ChapterCount = ChapterCount;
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

        public int getMy_User_Id() {
            return my_User_Id;
        }

        public void setMy_User_Id(int my_User_Id) {
            this.my_User_Id = my_User_Id;
        }
    }
}
