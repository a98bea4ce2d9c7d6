/*
 * Holds one page of reply entries: four int counters describing the page and its status, plus a
 * list of InfoBean rows, each carrying a reply's text, creation time, nickname, photo and ids. All
 * state is private and reached only through plain getters and setters, none of which validate or
 * convert values, so whatever is set is exactly what is read back.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.bean;

import java.util.List;

public class ReplayRes {

    /**
     * Until set, each int counter reads 0 and info reads null, so callers cannot tell an unset
     * count from a real zero.
     */
    private int isnext;
    private int recordcount;
    private int pagecount;
    private int status;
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

    public int getRecordcount() {
        return recordcount;
    }

    public void setRecordcount(int recordcount) {
        this.recordcount = recordcount;
    }

    public int getPagecount() {
        return pagecount;
    }

    public void setPagecount(int pagecount) {
        this.pagecount = pagecount;
    }

    /**
     * Returns the stored list reference itself, so changes made through it are seen by this
     * object; it is null until setInfo runs.
     */
    public List<InfoBean> getInfo() {
        return info;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    public static class InfoBean {

        /**
         * Capitalized field names are reached through camel-case accessors, e.g. setId(5) writes
         * Id and getId() then returns 5.
         */
        private int Id;
        private int rowindex;
        private String NickName;
        private String UserPhoto;
        private String CreateTime;
        private String ReplyContent;
        private int User_Id;

        public int getId() {
            return Id;
        }

        public void setId(int id) {
            Id = id;
        }

        public int getRowindex() {
            return rowindex;
        }

        public void setRowindex(int rowindex) {
            this.rowindex = rowindex;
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

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public String getReplyContent() {
            return ReplyContent;
        }

        public void setReplyContent(String ReplyContent) {
            this.ReplyContent = ReplyContent;
        }

        public int getUser_Id() {
            return User_Id;
        }

        public void setUser_Id(int User_Id) {
            this.User_Id = User_Id;
        }
    }
}
