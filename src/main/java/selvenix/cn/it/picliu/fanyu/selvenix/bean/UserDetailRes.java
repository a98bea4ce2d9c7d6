/*
 * Models a level reply: status plus an InfoBean with a String UserLevel, an int DiffLevel and a
 * photo, all read-only once filled.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.bean;

import java.io.Serializable;

/**
 * User level (getuserlevel); DiffLevel is the points still missing.
 */
public class UserDetailRes implements Serializable {

    private int status;
    private InfoBean info;

    public int getStatus() {
        return status;
    }

    public InfoBean getInfo() {
        return info;
    }

    /**
     * Level fields.
     */
    public static class InfoBean implements Serializable {

        private String UserLevel;
        /**
         * An int, while UserLevel is a String, so any arithmetic between them needs parsing first.
         */
        private int DiffLevel;
        private String UserPhoto;

        public String getUserLevel() {
            return UserLevel;
        }

        public int getDiffLevel() {
            return DiffLevel;
        }

        public String getUserPhoto() {
            return UserPhoto;
        }
    }
}
