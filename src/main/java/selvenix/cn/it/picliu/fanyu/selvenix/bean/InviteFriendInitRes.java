/*
 * Holds one response as a status int, a status message and a nested InfoBean of five strings, all
 * set and read through plain accessors with no checks. Both classes implement Serializable without
 * declaring serialVersionUID, so the runtime derives the version from each class's fields. Adding,
 * removing or renaming a field therefore makes copies serialized earlier fail to load.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.bean;

import java.io.Serializable;

public class InviteFriendInitRes implements Serializable{


    private int status;
    private String status_msg;
    /**
     * Stays null until setInfo runs; toString still works then and prints info=null, because
     * string concatenation turns a null reference into that text.
     */
    private InfoBean info;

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

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    @Override
    public String toString() {
        // Calls InfoBean.toString for the info part, so a fresh object prints as
        // InviteFriendInitRes{status=0, status_msg='null', info=null} and a filled one nests the
        // InfoBean text inside.
        return "InviteFriendInitRes{" +
                "status=" + status +
                ", status_msg='" + status_msg + '\'' +
                ", info=" + info +
                '}';
    }

    public static class InfoBean implements Serializable{

        private String InvitationPic;
        private String InvitationRules;
        private String InvitationCode;
        private String RegInvitationCode;
        private String InvitationCodeImgUrl;

        public String getInvitationPic() {
            return InvitationPic;
        }

        public void setInvitationPic(String InvitationPic) {
            this.InvitationPic = InvitationPic;
        }

        public String getInvitationRules() {
            return InvitationRules;
        }

        public void setInvitationRules(String InvitationRules) {
            this.InvitationRules = InvitationRules;
        }

        public String getInvitationCode() {
            return InvitationCode;
        }

        public void setInvitationCode(String InvitationCode) {
            this.InvitationCode = InvitationCode;
        }

        public String getRegInvitationCode() {
            return RegInvitationCode;
        }

        public void setRegInvitationCode(String RegInvitationCode) {
            this.RegInvitationCode = RegInvitationCode;
        }

        public String getInvitationCodeImgUrl() {
            return InvitationCodeImgUrl;
        }

        public void setInvitationCodeImgUrl(String InvitationCodeImgUrl) {
            this.InvitationCodeImgUrl = InvitationCodeImgUrl;
        }

        @Override
        public String toString() {
            // Wraps each string in single quotes even when it is null, giving for example
            // InvitationPic='null', so this text cannot tell a null field from the four-letter
            // string null.
            return "InfoBean{" +
                    "InvitationPic='" + InvitationPic + '\'' +
                    ", InvitationRules='" + InvitationRules + '\'' +
                    ", InvitationCode='" + InvitationCode + '\'' +
                    ", RegInvitationCode='" + RegInvitationCode + '\'' +
                    ", InvitationCodeImgUrl='" + InvitationCodeImgUrl + '\'' +
                    '}';
        }
    }
}
