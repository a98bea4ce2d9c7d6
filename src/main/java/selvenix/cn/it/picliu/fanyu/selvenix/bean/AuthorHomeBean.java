/*
 * Mirrors a reply made of a status code and a list of entries, each entry reduced to its title.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Author home list (getdatafortag menuname=zzfl): info items carry the web-page title.
 */
public class AuthorHomeBean implements Serializable {

    private int status;
    private List<InfoBean> info;

    public int getStatus() {
        return status;
    }

    /**
     * Null when the reply set nothing, since Java leaves unset object fields null, so check before
     * iterating.
     */
    public List<InfoBean> getInfo() {
        return info;
    }

    /**
     * One author-home entry.
     */
    public static class InfoBean implements Serializable {

        private String Title;

        public String getTitle() {
            return Title;
        }
    }
}
