// Stand-in for MyPicker (liangmutian): date helpers for the date dialog.
package com.example.liangmutian.mypicker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DateUtil {

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /** Today as yyyy-MM-dd. */
    public static String getToday() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    /** Year, month (1-12) and day of a date written yyyy-MM-dd; anything after the day is ignored. */
    public static List<Integer> getDateForString(String date) {
        List<Integer> parts = new ArrayList<>();
        for (String part : date.trim().split("\\D+")) {
            if (!part.isEmpty() && parts.size() < 3) {
                parts.add(Integer.parseInt(part));
            }
        }
        return parts;
    }
}
