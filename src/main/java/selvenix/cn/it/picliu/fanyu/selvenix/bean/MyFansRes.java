/*
 * Models a paged follower list: status, message, an isnext flag and InfoBean entries with id,
 * nickname, photo, sex and a follow flag. InfoBean is read-only except for IsFocus, which a caller
 * can change in place after loading.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Users following me (getfocusmelist).
 */
public class MyFansRes implements Serializable {

    private int status;
    private String status_msg;
    private int isnext;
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

    public List<InfoBean> getInfo() {
        return info;
    }

    /**
     * One fan; IsFocus 1 means we follow each other.
     */
    public static class InfoBean implements Serializable {

        private int Id;
        private String NickName;
        private String UserPhoto;
        private int Sex;
        private int IsFocus;

        public int getId() {
            return Id;
        }

        public String getNickName() {
            return NickName;
        }

        public String getUserPhoto() {
            return UserPhoto;
        }

        public int getSex() {
            return Sex;
        }

        public int getIsFocus() {
            return IsFocus;
        }

        /**
         * The only setter in this response, so a list item can be updated in place without
         * reloading; the change lives only in this object.
         */
        public void setIsFocus(int IsFocus) {
            this.IsFocus = IsFocus;
        }
    }
}
