/*
 * Mirrors one page of recharge history: status, message, a more-pages flag, the coin balance, and
 * records each with a time, a reward amount and a description.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Recharge records (getrechargereclist); totalmoney is the coin balance.
 */
public class ChargeRes implements Serializable {

    private int status;
    private String status_msg;
    private int isnext;
    /**
     * A whole number of coins held as an int.
     */
    private int totalmoney;
    private List<InfoBean> info;

    public int getStatus() {
        return status;
    }

    public String getStatus_msg() {
        return status_msg;
    }

    public int getIsnext() {
        return isnext;
    }

    public int getTotalmoney() {
        return totalmoney;
    }

    public List<InfoBean> getInfo() {
        return info;
    }

    /**
     * One recharge record.
     */
    public static class InfoBean implements Serializable {

        private String CreateTime;
        /**
         * An int amount, while CreateTime beside it stays the reply's string.
         */
        private int RewardMoney;
        private String RecordDesc;

        public String getCreateTime() {
            return CreateTime;
        }

        public int getRewardMoney() {
            return RewardMoney;
        }

        public String getRecordDesc() {
            return RecordDesc;
        }
    }
}
