/*
 * Mirrors the era picker's data on two levels: a status, then eras, each with a title and a list
 * of events, and each event an id and a title.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Eras with their events (getworkstype as read by EraTagActivity).
 */
public class EventRes implements Serializable {

    private int status;
    private List<InfoBean> info;

    public int getStatus() {
        return status;
    }

    public List<InfoBean> getInfo() {
        return info;
    }

    /**
     * One era and its events.
     */
    public static class InfoBean implements Serializable {

        private String Title;
        /**
         * Null for an era sent without events.
         */
        private List<TimesBean> times;

        public String getTitle() {
            return Title;
        }

        public List<TimesBean> getTimes() {
            return times;
        }

        /**
         * One event of an era.
         */
        public static class TimesBean implements Serializable {

            /**
             * Both levels have a Title, but only events carry an Id.
             */
            private int Id;
            private String Title;

            public int getId() {
                return Id;
            }

            public String getTitle() {
                return Title;
            }
        }
    }
}
