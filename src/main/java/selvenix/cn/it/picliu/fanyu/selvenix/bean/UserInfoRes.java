/*
 * Holds one user's profile response: a status code, a single profile object, and four outer int
 * values (focusnum, fansnum, IsFocus, IsSign). The profile object carries identity, contact,
 * personal and account fields, and its toString prints them with two fields masked. Setters store
 * values unchecked and getters return them as stored, so the profile object is shared with whoever
 * set it. Both classes implement Serializable, and default serialization writes every field of the
 * profile, Mobile and IDCard included, unmasked.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.bean;

import java.io.Serializable;

public class UserInfoRes implements Serializable{

    private int status;
    /**
     * A single object rather than a list, unlike the other responses here. It is null until
     * setInfo is called, so chaining getInfo() into a getter throws NullPointerException on an
     * unset response.
     */
    private InfoBean info;
    private int focusnum;
    private int fansnum;
    /**
     * IsFocus and IsSign sit on the outer response, not in InfoBean, so copying only the profile
     * object leaves them behind.
     */
    private int IsFocus;
    private int IsSign;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public int getFocusnum() {
        return focusnum;
    }

    public void setFocusnum(int focusnum) {
        this.focusnum = focusnum;
    }

    public int getFansnum() {
        return fansnum;
    }

    public void setFansnum(int fansnum) {
        this.fansnum = fansnum;
    }

    public int getIsFocus() {
        return IsFocus;
    }

    public void setIsFocus(int IsFocus) {
        this.IsFocus = IsFocus;
    }

    public int getIsSign() {
        return IsSign;
    }

    public void setIsSign(int IsSign) {
        this.IsSign = IsSign;
    }

    public static class InfoBean implements Serializable{

        /**
         * Id is a String here while the other beans use an int Id. It must be compared with equals
         * and converted explicitly when matched against those.
         */
        private String Id;
        private String RealName;
        private String NickName;
        private String UserPhoto;
        /**
         * Mobile and IDCard hold the values as set. Only toString masks them; getMobile and
         * getIDCard return them in full.
         */
        private String Mobile;
        /**
         * Sex, Age and the other int fields read 0 when never set, which cannot be told apart from
         * an explicit 0.
         */
        private int Sex;
        private int Age;
        /**
         * Kept as a String. Age is stored separately and is not derived from Birthday here.
         */
        private String Birthday;
        private String Email;
        private int RunningDays;
        private int GoldNum;
        private String UserLevel;
        private int Point;
        private String IDCard;
        private String UnderWrite;
        /**
         * The only double field. Its printed form in toString follows Double formatting.
         */
        private double PercentOfPass;
        private int LiuJMoney;
        private int UserType;
        private int ReplenishSign;

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public String getRealName() {
            return RealName;
        }

        public void setRealName(String RealName) {
            this.RealName = RealName;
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

        public String getMobile() {
            return Mobile;
        }

        public void setMobile(String Mobile) {
            this.Mobile = Mobile;
        }

        public int getSex() {
            return Sex;
        }

        public void setSex(int Sex) {
            this.Sex = Sex;
        }

        public int getAge() {
            return Age;
        }

        public void setAge(int Age) {
            this.Age = Age;
        }

        public String getBirthday() {
            return Birthday;
        }

        public void setBirthday(String Birthday) {
            this.Birthday = Birthday;
        }

        public String getEmail() {
            return Email;
        }

        public void setEmail(String Email) {
            this.Email = Email;
        }

        public int getRunningDays() {
            return RunningDays;
        }

        public void setRunningDays(int RunningDays) {
            this.RunningDays = RunningDays;
        }

        public int getGoldNum() {
            return GoldNum;
        }

        public void setGoldNum(int GoldNum) {
            this.GoldNum = GoldNum;
        }

        public String getUserLevel() {
            return UserLevel;
        }

        public void setUserLevel(String UserLevel) {
            this.UserLevel = UserLevel;
        }

        public int getPoint() {
            return Point;
        }

        public void setPoint(int Point) {
            this.Point = Point;
        }

        public String getIDCard() {
            return IDCard;
        }

        public void setIDCard(String IDCard) {
            this.IDCard = IDCard;
        }

        public String getUnderWrite() {
            return UnderWrite;
        }

        public void setUnderWrite(String UnderWrite) {
            this.UnderWrite = UnderWrite;
        }

        public double getPercentOfPass() {
            return PercentOfPass;
        }

        public void setPercentOfPass(double PercentOfPass) {
            this.PercentOfPass = PercentOfPass;
        }

        public int getLiuJMoney() {
            return LiuJMoney;
        }

        public void setLiuJMoney(int LiuJMoney) {
            this.LiuJMoney = LiuJMoney;
        }

        public int getUserType() {
            return UserType;
        }

        public void setUserType(int UserType) {
            this.UserType = UserType;
        }

        public int getReplenishSign() {
            return ReplenishSign;
        }

        public void setReplenishSign(int ReplenishSign) {
            this.ReplenishSign = ReplenishSign;
        }

        /**
         * Overrides Object.toString, so string concatenation and logging of an InfoBean print this
         * text. PercentOfPass goes through Double's formatting, so 0.5 prints as 0.5 but 0.0001
         * prints as 1.0E-4.
         */
        @Override
        public String toString() {
            // Lists every field in declaration order (the mobile number and ID card number as
            // '***'), so a field added to the class must be added here too or it is left out of
            // the output. A null String prints as null inside the
            // quotes, e.g. Email='null', which looks the same as the literal text "null".
            return "InfoBean{" +
                    "Id='" + Id + '\'' +
                    ", RealName='" + RealName + '\'' +
                    ", NickName='" + NickName + '\'' +
                    ", UserPhoto='" + UserPhoto + '\'' +
                    ", Mobile='***'" +
                    ", Sex=" + Sex +
                    ", Age=" + Age +
                    ", Birthday='" + Birthday + '\'' +
                    ", Email='" + Email + '\'' +
                    ", RunningDays=" + RunningDays +
                    ", GoldNum=" + GoldNum +
                    ", UserLevel='" + UserLevel + '\'' +
                    ", Point=" + Point +
                    ", IDCard='***'" +
                    ", UnderWrite='" + UnderWrite + '\'' +
                    ", PercentOfPass=" + PercentOfPass +
                    ", LiuJMoney=" + LiuJMoney +
                    ", UserType=" + UserType +
                    ", ReplenishSign=" + ReplenishSign +
                    '}';
        }
    }
}
