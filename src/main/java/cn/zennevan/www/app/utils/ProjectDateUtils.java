package cn.zennevan.www.app.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts used by the screens: type 0 "2021年08月" (month label), type 1 "2021-08-10 14:30"
 * (picked times), and "2021-08" (the month sent to the server).
 */
public class ProjectDateUtils {
    private static final String TYPE_0 = "yyyy年MM月";
    private static final String TYPE_1 = "yyyy-MM-dd HH:mm";
    private static final String YM = "yyyy-MM";

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public static String getDateType0Str(long millis) {
        return format(TYPE_0, new Date(millis));
    }

    public static String getDateType1Str(long millis) {
        return format(TYPE_1, new Date(millis));
    }

    /**
     * Seconds since the epoch for a type-1 text; a text of digits is taken as seconds already.
     * 0 when it cannot be read.
     */
    public static long getDateType1Time(String text) {
        if (text == null || text.trim().isEmpty()) {
            return 0;
        }
        String value = text.trim();
        if (value.matches("\\d+")) {
            return Long.parseLong(value);
        }
        try {
            return new SimpleDateFormat(TYPE_1, Locale.CHINA).parse(value).getTime() / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static String getNewDateByYM(Date date) {
        return format(YM, date == null ? new Date() : date);
    }

    /** Decodes \\uXXXX escapes (as Gson writes them for =, <, > ...) into the characters. */
    public static String unicodeToUtf8(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(text.length());
        int i = 0;
        while (i < text.length()) {
            char c = text.charAt(i);
            if (c == '\\' && i + 1 < text.length() && text.charAt(i + 1) == 'u' && isHex(text, i + 2)) {
                sb.append((char) Integer.parseInt(text.substring(i + 2, i + 6), 16));
                i += 6;
            } else {
                sb.append(c);
                i++;
            }
        }
        return sb.toString();
    }

    private static boolean isHex(String text, int start) {
        if (start + 4 > text.length()) {
            return false;
        }
        for (int k = start; k < start + 4; k++) {
            if (Character.digit(text.charAt(k), 16) < 0) {
                return false;
            }
        }
        return true;
    }
}
