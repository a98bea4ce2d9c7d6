/*
 * Models a sign-in reply: status and message, a token string and an AccountBean with id, nickname,
 * sex, signature and photo. Token and account are plain nullable fields, and nothing here ties
 * them to status, so a reader must check each for null itself.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.bean;

import java.io.Serializable;

/**
 * Sign-in answer (reg, login, setpwd, anotherlogin): token and account on status 1.
 */
public class LoginRes implements Serializable {

    private int status;
    private String status_msg;
    /**
     * Not transient, so it is written out with the object on Java serialization.
     */
    private String token;
    private AccountBean account;

    public int getStatus() {
        return status;
    }

    public String getStatus_msg() {
        return status_msg;
    }

    public String getToken() {
        return token;
    }

    public AccountBean getAccount() {
        return account;
    }

    /**
     * The signed-in account.
     */
    public static class AccountBean implements Serializable {

        private int Id;
        private String NickName;
        private int Sex;
        private String UnderWrite;
        private String UserPhoto;

        public int getId() {
            return Id;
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

        public String getUserPhoto() {
            return UserPhoto;
        }
    }
}
