package selvenix.cn.it.picliu.fanyu.selvenix.utils;

public class StringUtils {
    /**
     * A book name as shown under an author: wrapped in 《》; null gives "".
     */
    public static String replaceWorks(String works) {
        return works == null || works.isEmpty() ? "" : "《" + works + "》";
    }
}
