/*
 * Holds one page of records. The outer object carries a status code, a message string, two paging
 * numbers and a list of InfoBean entries. Each entry is a flat record of ids, reply text, a
 * creation time string, user fields and book fields. No value is validated or derived: each setter
 * stores exactly what it is given and each getter returns it unchanged. Whether pagecount, isnext
 * and the list's size agree is left to whoever fills the object. Both classes implement
 * Serializable, so a whole page can be written out through Java serialization as one object graph.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.bean;

import java.io.Serializable;
import java.util.List;

public class MyCommentRes implements Serializable {

    /**
     * Primitive, so it reads 0 when never set, and a caller cannot tell an explicit 0 from a
     * missing value.
     */
    private int status;
    /**
     * Null until setStatus_msg is called; nothing here substitutes a default text.
     */
    private String status_msg;
    private int isnext;
    private int pagecount;
    /**
     * Null until setInfo runs, so callers must check before iterating. The list object itself must
     * also be serializable for the outer object to serialize without error.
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
     * Keeps the caller's list reference rather than a copy, so later additions or removals on that
     * list show through getInfo.
     */
    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    /**
     * Static nested, so entries can be created without an enclosing MyCommentRes. Serializing an
     * entry therefore does not drag a hidden outer instance along, as a non-static inner class
     * would.
     */
    public static class InfoBean implements Serializable{

        private int Id;//评论ID
        /**
         * The id fields are all ints, so any of them left unset reads as 0 rather than null.
         */
        private int CreateUser_Id;
        private int CreateAuthor_Id;
        private int Book_id;
        private int BbsTopic_Id;
        private int ParentId;
        private String ReplyContent;
        /**
         * Kept as a String, so no date parsing or format check happens here, and ordering by it
         * would be text ordering.
         */
        private String CreateTime;
        private int User_Id;
        private String NickName;
        private String UserPhoto;
        private String UserLevel;
        private String WorksTypeTitle;
        private int ChapterCount;
        private String BookName;
        private String BookPhoto;
        private String BookDesc;
        private int my_User_Id;
        private int rowindex;

        /**
         * The only field whose setter parameter differs from the field name in letter case, which
         * is why its setter assigns without this.
         */
        private String ParentReplyContent;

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

        public int getCreateUser_Id() {
            return CreateUser_Id;
        }

        public void setCreateUser_Id(int CreateUser_Id) {
            this.CreateUser_Id = CreateUser_Id;
        }

        public int getCreateAuthor_Id() {
            return CreateAuthor_Id;
        }

        public void setCreateAuthor_Id(int CreateAuthor_Id) {
            this.CreateAuthor_Id = CreateAuthor_Id;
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

        public String getParentReplyContent() {
            return ParentReplyContent;
        }

        /**
         * Java treats parentReplyContent and ParentReplyContent as different names, so this line
         * writes the field. If the parameter were renamed to ParentReplyContent, this line would
         * assign the parameter to itself and the field would stay null.
         */
        public void setParentReplyContent(String parentReplyContent) {
            ParentReplyContent = parentReplyContent;
        }
    }
}
