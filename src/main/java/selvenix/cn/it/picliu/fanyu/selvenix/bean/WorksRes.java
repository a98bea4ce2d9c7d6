/*
 * Holds an int status and a list of InfoBean rows, each naming a work by Id and WorksName together
 * with an int Bonus and a user's id, nickname and photo. It carries no paging fields, and all
 * values pass through plain getters and setters.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.bean;

import java.util.List;

public class WorksRes {

    private int status;
    /**
     * Null until setInfo; getInfo returns the same reference, not a copy.
     */
    private List<InfoBean> info;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<InfoBean> getInfo() {
        return info;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    public static class InfoBean {
        private int Id;
        private String WorksName;
        /**
         * Bonus is an int with no range check, reading 0 until set.
         */
        private int Bonus;
        private int User_Id;
        private String NickName;
        private String UserPhoto;

        public int getId() {
            return Id;
        }

        public void setId(int id) {
            Id = id;
        }

        public String getWorksName() {
            return WorksName;
        }

        public void setWorksName(String worksName) {
            WorksName = worksName;
        }

        public int getBonus() {
            return Bonus;
        }

        public void setBonus(int bonus) {
            Bonus = bonus;
        }

        public int getUser_Id() {
            return User_Id;
        }

        public void setUser_Id(int user_Id) {
            User_Id = user_Id;
        }

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String nickName) {
            NickName = nickName;
        }

        public String getUserPhoto() {
            return UserPhoto;
        }

        public void setUserPhoto(String userPhoto) {
            UserPhoto = userPhoto;
        }
    }
}
