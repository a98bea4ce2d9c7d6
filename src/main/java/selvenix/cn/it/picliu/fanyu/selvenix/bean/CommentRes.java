/*
 * Carries a paged list of comment or reply entries together with a status code, a status message,
 * a next-page flag and a record count. It only stores values: getters return fields as last set
 * and setters assign without validation, leaving ints at 0 and references at null until set. Each
 * InfoBean entry links a creating user and a replying user to a work and to a parent entry by
 * integer id, with no check that those ids match anything.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.bean;

import java.util.List;

public class CommentRes {

    private int status;
    private String status_msg;
    /**
     * This is an int, so any value can be stored, and the class does not tie it to recordcount or
     * to the size of info.
     */
    private int isnext;
    private int recordcount;
    /**
     * The list is held by reference as given. An empty list and null are both accepted and stay
     * distinct.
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

    public int getRecordcount() {
        return recordcount;
    }

    public void setRecordcount(int recordcount) {
        this.recordcount = recordcount;
    }

    public List<InfoBean> getInfo() {
        return info;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    /**
     * This is a static nested type, so entries carry no hidden reference to a CommentRes and can
     * exist apart from one.
     */
    public static class InfoBean {

        private int Id;
        private int CreateUser_Id;
        private int ReplyUser_Id;
        private String ReplyContent;
        /**
         * This is an integer id only; nothing here resolves it to another entry, so any threading
         * is left to callers that compare ParentId with Id.
         */
        private int ParentId;
        private String CreateTime;
        private int Message_Id;
        private String WorksName;
        private String FileType;
        private int Works_id;
        private int IsRead;
        private int User_Id;
        private String CreateNickName;
        private String CreateUserPhoto;
        private String ReplyNickName;
        private String ReplyUserPhoto;
        private String WorksDesc;
        private String WorksPhoto;

        public int getMessage_Id() {
            return Message_Id;
        }

        public void setMessage_Id(int Message_Id) {
            this.Message_Id = Message_Id;
        }

        public int getId() {
            return Id;
        }

        /**
         * this. is required because the parameter shadows the capitalised field of the same name.
         */
        public void setId(int Id) {
            this.Id = Id;
        }

        public String getFileType() {
            return FileType;
        }

        public void setFileType(String FileType) {
            this.FileType = FileType;
        }

        public int getWorks_id() {
            return Works_id;
        }

        public void setWorks_id(int Works_id) {
            this.Works_id = Works_id;
        }

        public int getReplyUser_Id() {
            return ReplyUser_Id;
        }

        public void setReplyUser_Id(int ReplyUser_Id) {
            this.ReplyUser_Id = ReplyUser_Id;
        }

        public String getReplyNickName() {
            return ReplyNickName;
        }

        public void setReplyNickName(String ReplyNickName) {
            this.ReplyNickName = ReplyNickName;
        }

        public String getReplyUserPhoto() {
            return ReplyUserPhoto;
        }

        public void setReplyUserPhoto(String ReplyUserPhoto) {
            this.ReplyUserPhoto = ReplyUserPhoto;
        }

        public String getReplyContent() {
            return ReplyContent;
        }

        public void setReplyContent(String ReplyContent) {
            this.ReplyContent = ReplyContent;
        }

        public int getCreateUser_Id() {
            return CreateUser_Id;
        }

        public void setCreateUser_Id(int CreateUser_Id) {
            this.CreateUser_Id = CreateUser_Id;
        }

        public String getCreateNickName() {
            return CreateNickName;
        }

        public void setCreateNickName(String CreateNickName) {
            this.CreateNickName = CreateNickName;
        }

        public String getCreateUserPhoto() {
            return CreateUserPhoto;
        }

        public void setCreateUserPhoto(String CreateUserPhoto) {
            this.CreateUserPhoto = CreateUserPhoto;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public String getWorksName() {
            return WorksName;
        }

        public void setWorksName(String WorksName) {
            this.WorksName = WorksName;
        }

        public String getWorksDesc() {
            return WorksDesc;
        }

        public void setWorksDesc(String WorksDesc) {
            this.WorksDesc = WorksDesc;
        }

        public String getWorksPhoto() {
            return WorksPhoto;
        }

        public void setWorksPhoto(String WorksPhoto) {
            this.WorksPhoto = WorksPhoto;
        }

        public int getIsRead() {
            return IsRead;
        }

        public void setIsRead(int IsRead) {
            this.IsRead = IsRead;
        }

        public int getUser_Id() {
            return User_Id;
        }

        public void setUser_Id(int User_Id) {
            this.User_Id = User_Id;
        }

        public int getParentId() {
            return ParentId;
        }

        public void setParentId(int ParentId) {
            this.ParentId = ParentId;
        }
    }
}
