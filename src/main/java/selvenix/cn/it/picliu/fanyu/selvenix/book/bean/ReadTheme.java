/*
 * A plain holder with one public, mutable field.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.book.bean;

/**
 * One entry of the reader's theme grid: its background colour.
 */
public class ReadTheme {

    public int color;
}
