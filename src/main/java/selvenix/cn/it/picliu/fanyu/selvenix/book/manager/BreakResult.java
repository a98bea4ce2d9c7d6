/*
 * A plain holder; BreakText fills showChars with a new array copied from the leading characters of
 * the text.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.book.manager;

/**
 * The characters of one line cut by TextBreakUtil.
 */
public class BreakResult {

    public char[] showChars;
}
