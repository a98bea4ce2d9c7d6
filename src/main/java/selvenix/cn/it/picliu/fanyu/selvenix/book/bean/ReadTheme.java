package selvenix.cn.it.picliu.fanyu.selvenix.book.bean;

/**
 * One entry of the reader's theme grid: the theme number and its background colour.
 */
public class ReadTheme {

    public int theme;
    public int color;
}
