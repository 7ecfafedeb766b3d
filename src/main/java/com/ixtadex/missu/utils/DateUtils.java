package com.ixtadex.missu.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DateUtils {

    /**
     * The date the given number of years before today, as yyyy-MM-dd.
     */
    public static String getDateString(int yearsAgo) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, -yearsAgo);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.getTime());
    }
}
