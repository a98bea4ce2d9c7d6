/*
 * Holds a response about one user: a status code and a single UsersinfoBean with account, profile,
 * counter and invitation fields. The outer status and the nested Status are separate fields, so
 * each can be set and read without affecting the other. Getters return every value as stored,
 * including the password, salt, mobile number, registration IP and ID card. Only toString replaces
 * those five with '***'. Both classes implement Serializable, so the response and its user record
 * serialize together.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.bean;

import java.io.Serializable;

/**
 * 作家粉丝、朋友信息
 */

public class FriendsRes implements Serializable{

    /**
     * The outer status. UsersinfoBean has its own Status field, and getStatus on each object
     * returns only that object's own value.
     */
    private int status;
    /**
     * Null until setUsersinfo is called. getUsersinfo then returns that same object, so changes
     * made through it show up in this response.
     */
    private UsersinfoBean usersinfo;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public UsersinfoBean getUsersinfo() {
        return usersinfo;
    }

    public void setUsersinfo(UsersinfoBean usersinfo) {
        this.usersinfo = usersinfo;
    }

    /**
     * Each field has a getter and setter pair that stores the value and returns it with no checks.
     * Int fields start at 0, String fields at null, and PercentOfPass at 0.0f.
     */
    public static class UsersinfoBean implements Serializable{

        private int Id;
        private String RealName;
        private String NickName;
        /**
         * getPassword and getSalt return these strings in full. The masking applies only inside
         * toString, so passing a getter's result to a log prints the real value.
         */
        private String Password;
        private String Salt;
        private String UserPhoto;
        /**
         * Mobile, RegIP and IDCard are Strings that their getters return in full. toString prints
         * '***' for each of them whatever the value is, even when it is null.
         */
        private String Mobile;
        private int Sex;
        private int RunningDays;
        private int GoldNum;
        /**
         * An int here, whereas BookinfoRes.InfoBean keeps its UserLevel as a String. Copying a
         * value between the two needs a conversion.
         */
        private int UserLevel;
        private String CreateTime;
        private int Status;
        private String RegIP;
        private int Point;
        private int ThumbsupNum;
        private String IDCard;
        /**
         * A String kept separate from the int Id. Nothing here links the two or derives one from
         * the other.
         */
        private String UID;
        private int Channel;
        /**
         * A float. toString prints it using Java's float-to-string rules, so 0.5f appears as 0.5
         * and 12f appears as 12.0.
         */
        private float PercentOfPass;
        private int LiuJMoney;
        private int UserType;
        private int ReplenishSign;
        private String UnderWrite;
        /**
         * InvitationCode, InvitationCodeImgUrl and RegInvitationCode are stored and returned
         * separately. The code never compares InvitationCode with RegInvitationCode.
         */
        private String InvitationCode;
        private String InvitationCodeImgUrl;
        private String RegInvitationCode;

        public String getRegInvitationCode() {
            return RegInvitationCode;
        }

        /**
         * The parameter differs from the field only in the case of its first letter, so the bare
         * assignment writes the field. The setters down to setUnderWrite follow the same pattern.
         */
        public void setRegInvitationCode(String regInvitationCode) {
            RegInvitationCode = regInvitationCode;
        }

        public String getInvitationCodeImgUrl() {
            return InvitationCodeImgUrl;
        }

        public void setInvitationCodeImgUrl(String invitationCodeImgUrl) {
            InvitationCodeImgUrl = invitationCodeImgUrl;
        }

        public String getInvitationCode() {
            return InvitationCode;
        }

        public void setInvitationCode(String invitationCode) {
            InvitationCode = invitationCode;
        }

        public String getUnderWrite() {
            return UnderWrite;
        }

        public void setUnderWrite(String underWrite) {
            UnderWrite = underWrite;
        }

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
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

        public String getPassword() {
            return Password;
        }

        public void setPassword(String Password) {
            this.Password = Password;
        }

        public String getSalt() {
            return Salt;
        }

        public void setSalt(String Salt) {
            this.Salt = Salt;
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

        public int getUserLevel() {
            return UserLevel;
        }

        public void setUserLevel(int UserLevel) {
            this.UserLevel = UserLevel;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public int getStatus() {
            return Status;
        }

        public void setStatus(int Status) {
            this.Status = Status;
        }

        public String getRegIP() {
            return RegIP;
        }

        public void setRegIP(String RegIP) {
            this.RegIP = RegIP;
        }

        public int getPoint() {
            return Point;
        }

        public void setPoint(int Point) {
            this.Point = Point;
        }

        public int getThumbsupNum() {
            return ThumbsupNum;
        }

        public void setThumbsupNum(int ThumbsupNum) {
            this.ThumbsupNum = ThumbsupNum;
        }

        public String getIDCard() {
            return IDCard;
        }

        public void setIDCard(String IDCard) {
            this.IDCard = IDCard;
        }

        public String getUID() {
            return UID;
        }

        public void setUID(String UID) {
            this.UID = UID;
        }

        public int getChannel() {
            return Channel;
        }

        public void setChannel(int Channel) {
            this.Channel = Channel;
        }

        public float getPercentOfPass() {
            return PercentOfPass;
        }

        public void setPercentOfPass(float PercentOfPass) {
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
         * Lists every field by hand in declaration order; the password, salt, mobile number,
         * registration IP and ID card number show as '***'. A field added to the class is missing
         * from this output until it is added here. String fields are wrapped in single quotes, so
         * a null string prints as 'null', the same as the text "null".
         */
        @Override
        public String toString() {
            // Example: a bean with Id 7, NickName "reader" and every other field at its default
            // produces text starting UsersinfoBean{Id=7, RealName='null', NickName='reader',
            // Password='***', Salt='***', UserPhoto='null', Mobile='***', Sex=0, with every later
            // int as 0 and PercentOfPass as 0.0.
            return "UsersinfoBean{" +
                    "Id=" + Id +
                    ", RealName='" + RealName + '\'' +
                    ", NickName='" + NickName + '\'' +
                    ", Password='***'" +
                    ", Salt='***'" +
                    ", UserPhoto='" + UserPhoto + '\'' +
                    ", Mobile='***'" +
                    ", Sex=" + Sex +
                    ", RunningDays=" + RunningDays +
                    ", GoldNum=" + GoldNum +
                    ", UserLevel=" + UserLevel +
                    ", CreateTime='" + CreateTime + '\'' +
                    ", Status=" + Status +
                    ", RegIP='***'" +
                    ", Point=" + Point +
                    ", ThumbsupNum=" + ThumbsupNum +
                    ", IDCard='***'" +
                    ", UID='" + UID + '\'' +
                    ", Channel=" + Channel +
                    ", PercentOfPass=" + PercentOfPass +
                    ", LiuJMoney=" + LiuJMoney +
                    ", UserType=" + UserType +
                    ", ReplenishSign=" + ReplenishSign +
                    ", UnderWrite='" + UnderWrite + '\'' +
                    ", InvitationCode='" + InvitationCode + '\'' +
                    ", InvitationCodeImgUrl='" + InvitationCodeImgUrl + '\'' +
                    ", RegInvitationCode='" + RegInvitationCode + '\'' +
                    '}';
        }
    }


}
