/*
 * Models a profile reply: a status code and one InfoBean with photo, nickname, sex, signature text
 * and birthday. All fields are private with getters only, so the object is read-only once filled
 * and keeps Java defaults for anything absent.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.bean;

import java.io.Serializable;

/**
 * Own profile (getuserinfo as read by MyMessageActivity).
 */
public class IdentityRes implements Serializable {

    private int status;
    private InfoBean info;

    public int getStatus() {
        return status;
    }

    public InfoBean getInfo() {
        return info;
    }

    /**
     * Profile fields; Birthday is yyyy-MM-dd.
     */
    public static class InfoBean implements Serializable {

        private String UserPhoto;
        private String NickName;
        private int Sex;
        private String UnderWrite;
        /**
         * Kept as a raw string; nothing here parses it or checks its format.
         */
        private String Birthday;

        public String getUserPhoto() {
            return UserPhoto;
        }

        public String getNickName() {
            return NickName;
        }

        public int getSex() {
            return Sex;
        }

        public String getUnderWrite() {
            return UnderWrite;
        }

        public String getBirthday() {
            return Birthday;
        }
    }
}
