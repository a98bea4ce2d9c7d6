/*
 * Mirrors a cartoon chapter's page reply: a status, the chapter name and the pages as an ordered
 * list of image URL strings.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Cartoon chapter pages (getcartoonchapterinfo): info lists the page image URLs.
 */
public class ChapterinfoRes implements Serializable {

    private int status;
    private String chaptername;
    private List<String> info;

    public int getStatus() {
        return status;
    }

    public String getChaptername() {
        return chaptername;
    }

    public List<String> getInfo() {
        return info;
    }
}
