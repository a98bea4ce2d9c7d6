/*
 * Mirrors a ranking reply: a status and users, each with a nickname, a coin total and a photo URL.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Coin ranking of users.
 */
public class GoldRes implements Serializable {

    private int status;
    /**
     * Entries keep the reply's order; nothing here sorts them by TotalLiuJMoney.
     */
    private List<InfoBean> info;

    public int getStatus() {
        return status;
    }

    public List<InfoBean> getInfo() {
        return info;
    }

    /**
     * One ranked user.
     */
    public static class InfoBean implements Serializable {

        private String NickName;
        private int TotalLiuJMoney;
        private String UserPhoto;

        public String getNickName() {
            return NickName;
        }

        public int getTotalLiuJMoney() {
            return TotalLiuJMoney;
        }

        public String getUserPhoto() {
            return UserPhoto;
        }
    }
}
