/*
 * Holds one page of records under a status code, a message and two paging numbers. Each InfoBean
 * has the same fields as the entries in MyCommentRes, except that it lacks CreateUser_Id,
 * CreateAuthor_Id and ParentReplyContent. The two entry types are distinct classes, so one cannot
 * be passed where the other is expected even though most accessors match. Every setter stores the
 * given value and every getter returns it unchanged. Both classes implement Serializable.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.bean;

import java.io.Serializable;
import java.util.List;

public class NewsCommentRes implements Serializable {

    /**
     * Primitive, so it defaults to 0 when never assigned.
     */
    private int status;
    private String status_msg;
    private int isnext;
    private int pagecount;
    /**
     * Null until setInfo is called. An empty list and a missing list are different states for any
     * caller reading getInfo.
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

    /**
     * Stores the reference as given, so the caller and this object share one list instance.
     */
    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    /**
     * Static nested, so entries can be constructed and serialized on their own, without a
     * NewsCommentRes instance.
     */
    public static class InfoBean implements Serializable{

        private int Id;
        private int Book_id;
        private int BbsTopic_Id;
        /**
         * An int, so an unset ParentId reads as 0 rather than null.
         */
        private int ParentId;
        private String ReplyContent;
        /**
         * Kept as text; no parsing, time zone handling or format validation happens in this class.
         */
        private String CreateTime;
        private int User_Id;
        private String NickName;
        private String UserPhoto;
        private String UserLevel;
        private String WorksTypeTitle;
        /**
         * Stored as given; nothing here keeps it in step with any other count.
         */
        private int ChapterCount;
        private String BookName;
        private String BookPhoto;
        private String BookDesc;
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

        public int getParentId() {
            return ParentId;
        }

        public void setParentId(int ParentId) {
            this.ParentId = ParentId;
        }

        public String getReplyContent() {
            return ReplyContent;
        }

        public void setReplyContent(String ReplyContent) {
            this.ReplyContent = ReplyContent;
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

        public String getWorksTypeTitle() {
            return WorksTypeTitle;
        }

        public void setWorksTypeTitle(String WorksTypeTitle) {
            this.WorksTypeTitle = WorksTypeTitle;
        }

        public int getChapterCount() {
            return ChapterCount;
        }

        public void setChapterCount(int ChapterCount) {
            this.ChapterCount = ChapterCount;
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

        public int getMy_User_Id() {
            return my_User_Id;
        }

        public void setMy_User_Id(int my_User_Id) {
            this.my_User_Id = my_User_Id;
        }
    }
}
