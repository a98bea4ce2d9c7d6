/*
 * Holds a status code, a status message, paging counters and a list of InfoBean rows. Each row
 * names a work by id, name, photo, description and file type, and carries two separate sets of
 * user fields, one prefixed ThumbSupuser and one prefixed Create, plus a creation time and read
 * flag. Every member is a private field behind an unchecked getter and setter, so the class
 * enforces no rules between fields.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.bean;

import java.util.List;

public class ThumbResRes {

    private int isnext;
    private int recordcount;
    /**
     * Unlike ReplayRes, this class has no pagecount, and it pairs the int status with a status_msg
     * string that is null until set.
     */
    private int status;
    private String status_msg;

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

    /**
     * Declared after the status accessors but holds the same kind of row list as the other
     * response classes; it is null until setInfo runs, and getInfo hands back that same reference.
     */
    private List<InfoBean> info;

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

    public static class InfoBean {
        private String WorksName;
        private String WorksPhoto;
        /**
         * Spelled Works_id with a lowercase d, so its accessors are getWorks_id and setWorks_id,
         * unlike getWorks_Id in WorkRes.WorkInfo; code reading both classes must use each one's
         * own spelling.
         */
        private int Works_id;
        private String FileType;
        private int ThumbSupuserUser_Id;
        private String ThumbSupuserNickName;
        private String ThumbSupuserUserPhoto;
        private int CreateUser_Id;

        private String CreateNickName;
        private String CreateUserPhoto;
        private String CreateTime;
        private String WorksDesc;
        /**
         * Kept as an int rather than a boolean, so any value can be stored; it reads 0 until set.
         */
        private int IsRead;

        public String getWorksPhoto() {
            return WorksPhoto;
        }

        public void setWorksPhoto(String worksPhoto) {
            WorksPhoto = worksPhoto;
        }

        /**
         * Message_Id and Id are separate ints declared among the accessors; setting one never
         * touches the other, and both read 0 until set.
         */
        private int Message_Id;

        public int getMessage_Id() {
            return Message_Id;
        }

        public void setMessage_Id(int message_Id) {
            Message_Id = message_Id;
        }

        private int Id;

        public int getId() {
            return Id;
        }

        public void setId(int id) {
            Id = id;
        }

        public String getFileType() {
            return FileType;
        }

        public void setFileType(String fileType) {
            FileType = fileType;
        }

        public int getWorks_id() {
            return Works_id;
        }

        public void setWorks_id(int works_id) {
            Works_id = works_id;
        }

        public int getThumbSupuserUser_Id() {
            return ThumbSupuserUser_Id;
        }

        public void setThumbSupuserUser_Id(int thumbSupuserUser_Id) {
            ThumbSupuserUser_Id = thumbSupuserUser_Id;
        }

        public String getThumbSupuserNickName() {
            return ThumbSupuserNickName;
        }

        public void setThumbSupuserNickName(String thumbSupuserNickName) {
            ThumbSupuserNickName = thumbSupuserNickName;
        }

        public String getThumbSupuserUserPhoto() {
            return ThumbSupuserUserPhoto;
        }

        public void setThumbSupuserUserPhoto(String thumbSupuserUserPhoto) {
            ThumbSupuserUserPhoto = thumbSupuserUserPhoto;
        }

        public int getCreateUser_Id() {
            return CreateUser_Id;
        }

        public void setCreateUser_Id(int createUser_Id) {
            CreateUser_Id = createUser_Id;
        }

        public String getCreateNickName() {
            return CreateNickName;
        }

        public void setCreateNickName(String createNickName) {
            CreateNickName = createNickName;
        }

        public String getCreateUserPhoto() {
            return CreateUserPhoto;
        }

        public void setCreateUserPhoto(String createUserPhoto) {
            CreateUserPhoto = createUserPhoto;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String createTime) {
            CreateTime = createTime;
        }

        public String getWorksName() {
            return WorksName;
        }

        public void setWorksName(String worksName) {
            WorksName = worksName;
        }

        public String getWorksDesc() {
            return WorksDesc;
        }

        public void setWorksDesc(String worksDesc) {
            WorksDesc = worksDesc;
        }

        public int getIsRead() {
            return IsRead;
        }

        public void setIsRead(int isRead) {
            IsRead = isRead;
        }
    }
}
