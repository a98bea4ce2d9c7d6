/*
 * Models a suggestion reply: status plus InfoBean entries, each a name and an int IsVoice flag.
 * Nothing here limits the flag to particular values, and it reads 0 when absent.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Search suggestions (searchBookList).
 */
public class SearchKeyBean implements Serializable {

    private int status;
    private List<InfoBean> info;

    public int getStatus() {
        return status;
    }

    public List<InfoBean> getInfo() {
        return info;
    }

    /**
     * One suggestion.
     */
    public static class InfoBean implements Serializable {

        private String Name;
        private int IsVoice;

        public String getName() {
            return Name;
        }

        public int getIsVoice() {
            return IsVoice;
        }
    }
}
