/*
 * Holds a single read-only int count that is 0 when absent.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.bean;

import java.io.Serializable;

/**
 * Unread message count (getnoreadsysmsgcount).
 */
public class UnReadMsg implements Serializable {

    private int recordcount;

    public int getRecordcount() {
        return recordcount;
    }
}
