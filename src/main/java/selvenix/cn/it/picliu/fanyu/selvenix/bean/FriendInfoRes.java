/*
 * Mirrors another user's profile reply: follower and following counts, whether the current user
 * follows them, and their name, sex, signature and photo.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.bean;

import java.io.Serializable;

/**
 * Another user's page (getuserinfo as read by FriendsPageActivity).
 */
public class FriendInfoRes implements Serializable {

    private int fansnum;
    private int focusnum;
    private int IsFocus;
    private InfoBean info;

    public int getFansnum() {
        return fansnum;
    }

    public int getFocusnum() {
        return focusnum;
    }

    public int getIsFocus() {
        return IsFocus;
    }

    /**
     * IsFocus is the only field with a setter, so the held reply can be updated in place after a
     * follow change.
     */
    public void setIsFocus(int IsFocus) {
        this.IsFocus = IsFocus;
    }

    public InfoBean getInfo() {
        return info;
    }

    /**
     * The user's profile; Sex 1 is male.
     */
    public static class InfoBean implements Serializable {

        private String NickName;
        /**
         * An int code; values other than 1 are not told apart here.
         */
        private int Sex;
        private String UnderWrite;
        private String UserPhoto;

        public String getNickName() {
            return NickName;
        }

        public int getSex() {
            return Sex;
        }

        public String getUnderWrite() {
            return UnderWrite;
        }

        public String getUserPhoto() {
            return UserPhoto;
        }
    }
}
