/*
 * Models the withdrawal-rule reply: status, a status message and an InfoBean with the rule text
 * and the minimum amount, all read-only after filling.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.bean;

import java.io.Serializable;

/**
 * Withdrawal rules (getInComeRule); Minimum parses as a float.
 */
public class IncomeConditionRes implements Serializable {

    private int status;
    private String status_msg;
    private InfoBean info;

    public int getStatus() {
        return status;
    }

    public String getStatus_msg() {
        return status_msg;
    }

    public InfoBean getInfo() {
        return info;
    }

    /**
     * Rule text and minimum amount.
     */
    public static class InfoBean implements Serializable {

        private String InComeRule;
        /**
         * Stored as a String; nothing here converts or validates it.
         */
        private String Minimum;

        public String getInComeRule() {
            return InComeRule;
        }

        public String getMinimum() {
            return Minimum;
        }
    }
}
