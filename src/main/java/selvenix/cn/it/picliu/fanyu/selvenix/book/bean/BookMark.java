/*
 * Holds one saved bookmark as plain public fields; it is Serializable, so it can be written with
 * Java serialization.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.book.bean;

import java.io.Serializable;

/**
 * A bookmark: chapter index, the page's start and end byte offsets in the chapter file, the
 * chapter title and the page's first line.
 */
public class BookMark implements Serializable {

    public int chapter;
    public int startPos;
    public int endPos;
    public String title;
    public String desc;
}
