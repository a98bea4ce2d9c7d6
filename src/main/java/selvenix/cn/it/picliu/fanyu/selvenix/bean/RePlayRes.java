/*
 * Models a paged reply list: status, message, isnext, a total recordcount and InfoBean replies
 * with author data, content, time and an optional parent. recordcount is a separate total, so it
 * can exceed the size of info when only one page is loaded, for example 45 in total with 10 items.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Book replies (getbookreplylist); recordcount is the total.
 */
public class RePlayRes implements Serializable {

    private int status;
    private String status_msg;
    private int isnext;
    private int recordcount;
    private List<InfoBean> info;

    public int getStatus() {
        return status;
    }

    public String getStatus_msg() {
        return status_msg;
    }

    public int getIsnext() {
        return isnext;
    }

    public int getRecordcount() {
        return recordcount;
    }

    public List<InfoBean> getInfo() {
        return info;
    }

    /**
     * One reply; ParentId > 0 answers ParentNickName.
     */
    public static class InfoBean implements Serializable {

        private int Id;
        private int User_Id;
        private String NickName;
        private String UserPhoto;
        /**
         * A String here, unlike the int UserLevel in TopicRePlayRes.ListinfoBean, so the two beans
         * cannot share level-handling code without a conversion.
         */
        private String UserLevel;
        private String ReplyContent;
        private String CreateTime;
        /**
         * An int, so an absent parent reads as 0; nothing here ties ParentNickName's presence to
         * this value.
         */
        private int ParentId;
        private String ParentNickName;

        public int getId() {
            return Id;
        }

        public int getUser_Id() {
            return User_Id;
        }

        public String getNickName() {
            return NickName;
        }

        public String getUserPhoto() {
            return UserPhoto;
        }

        public String getUserLevel() {
            return UserLevel;
        }

        public String getReplyContent() {
            return ReplyContent;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public int getParentId() {
            return ParentId;
        }

        public String getParentNickName() {
            return ParentNickName;
        }
    }
}
