/*
 * Holds one page of topic list results: a status code and message, two int paging values, and a
 * list of entries. Each entry carries the same topic and poster fields as TopicDeTailRes.InfoBean,
 * plus rowindex and IsTop. Setters store arguments unchecked and getters return them as stored, so
 * the list is shared by reference with whoever set it. Both classes implement Serializable. No
 * serialVersionUID is declared, so the default is derived from the class structure, and adding or
 * removing a field makes earlier serialized forms unreadable.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.bean;

import java.io.Serializable;
import java.util.List;

public class TopicRes implements Serializable{

    private int status;
    /**
     * Null until set, unlike the int fields, which start at 0.
     */
    private String status_msg;
    private int isnext;
    /**
     * isnext and pagecount are plain ints. This class neither checks them nor relates them to the
     * size of listinfo.
     */
    private int pagecount;
    /**
     * Null until set. A missing list and an empty list are distinct states that callers must tell
     * apart.
     */
    private List<ListinfoBean> listinfo;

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

    public List<ListinfoBean> getListinfo() {
        return listinfo;
    }

    public void setListinfo(List<ListinfoBean> listinfo) {
        this.listinfo = listinfo;
    }

    /**
     * Separate from TopicDeTailRes.InfoBean although most fields match, so moving data between the
     * two types means copying it field by field.
     */
    public static class ListinfoBean implements Serializable{

        private int rowindex;
        private int Id;
        private String TopicTitle;
        private String TopicContent;
        private int CommentCount;
        private int ThumbsupNum;
        private int ShareCount;
        private String CreateTime;
        private int User_Id;
        private String UserLevel;
        private String UserPhoto;
        private String NickName;
        private int IsFocus;
        private int IsSupport;
        private int IsTop;

        public int getIsTop() {
            return IsTop;
        }

        /**
         * Assigns through the bare field name because the parameter is lowercase isTop. The other
         * setters shadow their field with the same name and so need this.
         */
        public void setIsTop(int isTop) {
            IsTop = isTop;
        }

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

        public String getUserLevel() {
            return UserLevel;
        }

        public void setUserLevel(String UserLevel) {
            this.UserLevel = UserLevel;
        }

        public String getUserPhoto() {
            return UserPhoto;
        }

        public void setUserPhoto(String UserPhoto) {
            this.UserPhoto = UserPhoto;
        }

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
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
