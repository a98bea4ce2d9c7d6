/*
 * Holds one line's characters and the two flags that the page layout sets.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.book.bean;

/**
 * One laid-out line of a page. isaddcontent marks a line of the writer block, isauthorname a line
 * of the author's name in it.
 */
public class ShowLine {

    public char[] CharsData;
    public boolean isaddcontent;
    public boolean isauthorname;

    public String getLineData() {
        // A null line reads as an empty string, so toString never returns null.
        return CharsData == null ? "" : new String(CharsData);
    }

    @Override
    public String toString() {
        return getLineData();
    }
}
