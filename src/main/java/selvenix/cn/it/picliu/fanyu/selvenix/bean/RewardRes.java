/*
 * Models a paged earnings reply: status, message, isnext, a float totalmoney and InfoBean records
 * with time, float amount and description.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Author earnings (getrewarddetail); totalmoney is the withdrawable income.
 */
public class RewardRes implements Serializable {

    private int status;
    private String status_msg;
    private int isnext;
    /**
     * A float, so decimal amounts such as 0.1 are held only approximately, and sums of many
     * records can drift.
     */
    private float totalmoney;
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

    public float getTotalmoney() {
        return totalmoney;
    }

    public List<InfoBean> getInfo() {
        return info;
    }

    /**
     * One earning record.
     */
    public static class InfoBean implements Serializable {

        private String CreateTime;
        /**
         * Has the same float precision as totalmoney; nothing here sums these records into the
         * total.
         */
        private float RewardMoney;
        private String RecordDesc;

        public String getCreateTime() {
            return CreateTime;
        }

        public float getRewardMoney() {
            return RewardMoney;
        }

        public String getRecordDesc() {
            return RecordDesc;
        }
    }
}
