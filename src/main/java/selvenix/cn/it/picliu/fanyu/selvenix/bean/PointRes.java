/*
 * Models a point-task list: status plus InfoBean tasks with name, description, point value, unit
 * text and a completion flag. Point and PointUnit are separate fields, so a display joins them
 * itself, for example 10 followed by the unit string.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Point tasks (getpointtask); IsEnd 0 means not done.
 */
public class PointRes implements Serializable {

    private int status;
    private List<InfoBean> info;

    public int getStatus() {
        return status;
    }

    public List<InfoBean> getInfo() {
        return info;
    }

    /**
     * One task.
     */
    public static class InfoBean implements Serializable {

        private String TaskName;
        private String TaskDesc;
        private int Point;
        private String PointUnit;
        /**
         * An int flag rather than a boolean, so values other than those a caller tests for pass
         * through unchecked.
         */
        private int IsEnd;

        public String getTaskName() {
            return TaskName;
        }

        public String getTaskDesc() {
            return TaskDesc;
        }

        public int getPoint() {
            return Point;
        }

        public String getPointUnit() {
            return PointUnit;
        }

        public int getIsEnd() {
            return IsEnd;
        }
    }
}
