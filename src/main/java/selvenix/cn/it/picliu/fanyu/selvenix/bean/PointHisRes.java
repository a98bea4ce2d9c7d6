/*
 * Models a paged points history: status, message, isnext and InfoBean records, each with a remark,
 * a creation time, an integer amount and an integer record type. Amount is a plain int, and
 * nothing here ties its sign to RecordType.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Points history (getuserpointlist); RecordType 1 is earned, other values spent.
 */
public class PointHisRes implements Serializable {

    private int status;
    private String status_msg;
    private int isnext;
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

    public List<InfoBean> getInfo() {
        return info;
    }

    /**
     * One points record.
     */
    public static class InfoBean implements Serializable {

        private String Remark;
        private String CreateTime;
        private int Amount;
        /**
         * Read as a plain int code; no constant or check limits its range here.
         */
        private int RecordType;

        public String getRemark() {
            return Remark;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public int getAmount() {
            return Amount;
        }

        public int getRecordType() {
            return RecordType;
        }
    }
}
