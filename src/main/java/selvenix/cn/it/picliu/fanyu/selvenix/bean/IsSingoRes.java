/*
 * Holds a status int, two int counters and two lists of sign records, each record carrying a user
 * id int, a date string and a type int. Unlike the response classes with a status_msg field, this
 * one has no message field, and neither it nor its nested classes implement Serializable.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.bean;

import java.util.List;

public class IsSingoRes {



    private int status;
    private int runningdays;
    private int surplussign;
    /**
     * Both list getters return the same reference that was set, so adding or removing entries
     * through them changes this object; each list stays null until its setter runs.
     */
    private List<InfolastBean> infolast;
    private List<InfothisBean> infothis;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getRunningdays() {
        return runningdays;
    }

    public void setRunningdays(int runningdays) {
        this.runningdays = runningdays;
    }

    public int getSurplussign() {
        return surplussign;
    }

    public void setSurplussign(int surplussign) {
        this.surplussign = surplussign;
    }

    public List<InfolastBean> getInfolast() {
        return infolast;
    }

    public void setInfolast(List<InfolastBean> infolast) {
        this.infolast = infolast;
    }

    public List<InfothisBean> getInfothis() {
        return infothis;
    }

    public void setInfothis(List<InfothisBean> infothis) {
        this.infothis = infothis;
    }

    /**
     * Declares the same three fields as InfothisBean but is a separate type, so a
     * List<InfolastBean> cannot be passed to setInfothis or the reverse; code handling both lists
     * needs two paths or a field-by-field copy.
     */
    public static class InfolastBean {

        private int User_Id;
        /**
         * SignDate is kept as a plain string with no parsing, so comparing two dates with String
         * methods compares characters, not time.
         */
        private String SignDate;
        private int SignType;

        public int getUser_Id() {
            return User_Id;
        }

        public void setUser_Id(int User_Id) {
            this.User_Id = User_Id;
        }

        public String getSignDate() {
            return SignDate;
        }

        public void setSignDate(String SignDate) {
            this.SignDate = SignDate;
        }

        public int getSignType() {
            return SignType;
        }

        public void setSignType(int SignType) {
            this.SignType = SignType;
        }
    }

    public static class InfothisBean {

        private int User_Id;
        private String SignDate;
        private int SignType;

        public int getUser_Id() {
            return User_Id;
        }

        public void setUser_Id(int User_Id) {
            this.User_Id = User_Id;
        }

        public String getSignDate() {
            return SignDate;
        }

        public void setSignDate(String SignDate) {
            this.SignDate = SignDate;
        }

        public int getSignType() {
            return SignType;
        }

        public void setSignType(int SignType) {
            this.SignType = SignType;
        }
    }
}
