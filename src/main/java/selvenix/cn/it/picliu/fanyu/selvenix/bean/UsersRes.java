/*
 * Holds one page of a followed-users response as it is deserialized: a status code and message,
 * two paging fields and a list of users, each a nested UsersInfo. The outer fields have getters
 * only, so they are only ever filled from parsed data. UsersInfo also has setters, so a row can be
 * changed after parsing.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Users I follow (getmyfocususerlist).
 */
public class UsersRes implements Serializable {

    private int status;
    private String status_msg;
    private int isnext;
    private int pagecount;
    private List<UsersInfo> info;

    public int getStatus() {
        return status;
    }

    public String getStatus_msg() {
        return status_msg;
    }

    public int getIsnext() {
        return isnext;
    }

    public int getPagecount() {
        return pagecount;
    }

    public List<UsersInfo> getInfo() {
        return info;
    }

    /**
     * One user; IsFocus 1 means followed.
     */
    public static class UsersInfo implements Serializable {

        /**
         * Field names keep the response keys' capitals. With name-based deserialization, as the
         * Gson annotation elsewhere in this package uses, renaming one leaves it unset.
         */
        private int Id;
        private String NickName;
        private String UserPhoto;
        private int Sex;
        private String UnderWrite;
        private int IsFocus;

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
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

        public int getSex() {
            return Sex;
        }

        public void setSex(int Sex) {
            this.Sex = Sex;
        }

        public void setUnderWrite(String UnderWrite) {
            this.UnderWrite = UnderWrite;
        }

        public int getIsFocus() {
            return IsFocus;
        }
    }
}
