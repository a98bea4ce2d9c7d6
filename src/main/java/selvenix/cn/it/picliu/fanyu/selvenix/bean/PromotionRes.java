/*
 * Models a paged contest list: status, isnext and InfoBean contests, each with id, photo, title,
 * an int time value, a participant count and a userlist of photos. UsersCount and userlist are
 * separate fields, so the count need not equal the list size, for example a count of 120 beside
 * five photos.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Writing contests (getpromotionlist).
 */
public class PromotionRes implements Serializable {

    private int status;
    private int isnext;
    private List<InfoBean> info;

    public int getStatus() {
        return status;
    }

    public int getIsnext() {
        return isnext;
    }

    public List<InfoBean> getInfo() {
        return info;
    }

    /**
     * One contest; Surplusktime is the time left.
     */
    public static class InfoBean implements Serializable {

        private int Id;
        private String Photo;
        private String Title;
        /**
         * An int with no unit fixed here; converting it for display is left to the caller.
         */
        private int Surplusktime;
        private int UsersCount;
        private List<UserlistBean> userlist;

        public int getId() {
            return Id;
        }

        public String getPhoto() {
            return Photo;
        }

        public String getTitle() {
            return Title;
        }

        public int getSurplusktime() {
            return Surplusktime;
        }

        public int getUsersCount() {
            return UsersCount;
        }

        public List<UserlistBean> getUserlist() {
            return userlist;
        }

        /**
         * One participant.
         */
        public static class UserlistBean implements Serializable {

            private String UserPhoto;

            public String getUserPhoto() {
                return UserPhoto;
            }
        }
    }
}
