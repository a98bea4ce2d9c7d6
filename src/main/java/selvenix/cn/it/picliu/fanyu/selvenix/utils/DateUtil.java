/*
 * Parses yyyy-MM-dd date strings and maps unparseable input to null.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
    /**
     * Parses a "yyyy-MM-dd" date; returns null when the text does not parse.
     */
    public static Date parseDate(String date) {
        if (date == null) {
            return null;
        }
        try {
            // A new formatter is made per call, since SimpleDateFormat is not thread-safe. It is
            // lenient, so month 13 rolls into the next year, and text after a valid date is
            // ignored.
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date.trim());
        } catch (ParseException e) {
            return null;
        }
    }
}
