/*
 * Builds display text for TextViews: it shortens strings with a trailing ellipsis and colours
 * digits or one substring with ForegroundColorSpan. Each method catches exceptions inside its try
 * block, prints them and returns what it has built so far. Bad input therefore gives plain or
 * partly coloured text.
 */
package cn.zennevan.www.app.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

/**
 * 封装一些常用的TextView处理方法
 */
public class ProjectTextSpanUtils {

    //字符串取长度

    public static String subStrAddEnd(String text, int length) {
        // Cuts to length chars and appends "...": "abcdef" with 3 gives "abc...". A null input or
        // negative length is caught, and text is returned as given.
        try {
            if (text.length() > length) {
                text = text.substring(0, length);
                text += "...";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return text;
    }

    //字符串里面所有的数字高亮显示

    public static SpannableString spanNumberStr(String text, int color) {
        //高亮显示字段

        SpannableString styledText = new SpannableString(text);
        try {
            for (int i = 0; i < text.length(); i++) {
                if (text.charAt(i) >= '0' && text.charAt(i) <= '9') {
                    // Each digit gets its own one-character span, end exclusive; for "a1b22" the
                    // spans cover indexes 1, 3 and 4.
                    styledText.setSpan(new ForegroundColorSpan(color), i, i + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return styledText;
    }


    //字符串里面某个字符串高亮显示

    public static SpannableStringBuilder spanStrStr(String originalStrHaveAll, String strShouldSpan, int color) {
        SpannableStringBuilder spanStrStr = new SpannableStringBuilder(originalStrHaveAll);
        try {
            ForegroundColorSpan gr = new ForegroundColorSpan(color);
            // Only the first match is coloured. For "ab12ab" with "ab" the span covers 0 to 2.
            // With no match, start is -1, setSpan throws, and the text comes back uncoloured.
            int start = originalStrHaveAll.indexOf(strShouldSpan);
            spanStrStr.setSpan(gr, start, start + strShouldSpan.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return spanStrStr;
    }


}
