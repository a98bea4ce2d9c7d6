/*
 * Two lists of different shape arrive together: info entries carry only a name and a photo, while
 * list entries add a title, a colour and a reward total. isnext flags whether further ranking
 * pages follow.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Fans of a book (getfansnum): info is the top four, list the ranking, myrewardmoney my own fan value.
 */
public class FanslistRes implements Serializable {

    private int status;
    private int isnext;
    private int myrewardmoney;
    private List<InfoBean> info;
    /**
     * Its element type differs from info, so the two cannot share one adapter list without
     * mapping.
     */
    private List<ListBean> list;

    public int getStatus() {
        return status;
    }

    public int getIsnext() {
        return isnext;
    }

    public int getMyrewardmoney() {
        return myrewardmoney;
    }

    public List<InfoBean> getInfo() {
        return info;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One of the top fans; both fields "" mark an empty slot.
     */
    public static class InfoBean implements Serializable {

        private String NickName;
        private String UserPhoto;

        public String getNickName() {
            return NickName;
        }

        public String getUserPhoto() {
            return UserPhoto;
        }
    }

    /**
     * One ranked fan; Color is a #rrggbb string.
     */
    public static class ListBean implements Serializable {

        private String UserPhoto;
        private String FansTitle;
        /**
         * Needs parsing, for instance with android.graphics.Color.parseColor, which throws
         * IllegalArgumentException on a malformed string.
         */
        private String Color;
        /**
         * An int total per fan.
         */
        private int TotalRewardMoney;
        private String NickName;

        public String getUserPhoto() {
            return UserPhoto;
        }

        public String getFansTitle() {
            return FansTitle;
        }

        public String getColor() {
            return Color;
        }

        public int getTotalRewardMoney() {
            return TotalRewardMoney;
        }

        public String getNickName() {
            return NickName;
        }
    }
}
