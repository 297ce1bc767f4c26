/*
 * Stateless string helpers: emptiness checks, readable size and duration text, a URI fallback,
 * stripping of characters not allowed in file names, and date formatting.
 */
package com.peltero.library.util;

import android.net.Uri;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class StringUtil {
    /**
     * Whitespace counts as content, so " " is not empty.
     */
    public static boolean isNotEmpty(String s) {
        return s != null && !"".equals(s);
    }

    public static boolean isEmpty(String s) {
        return s == null || "".equals(s);
    }

    public static boolean isListEmpty(List list) {
        return list == null || list.size() == 0;
    }

    /**
     * Uses powers of 1024 and at most two decimals with trailing zeros dropped. For example, 1536
     * gives 1.5KB and 1048576 gives 1MB. Sizes below 1024 still print in KB, such as 512 giving
     * 0.5KB.
     */
    public static String convertByte(long size) {

        DecimalFormat df = new DecimalFormat("##0.##");
        float f;
        if (size < 1024 * 1024) {
            f = (float) size / 1024;
            return df.format(f) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            f = (float) size / (1024 * 1024);
            return df.format(f) + "MB";
        } else {
            f = (float) size / (1024 * 1024 * 1024);
            return df.format(f) + "GB";
        }
    }

    /**
     * Treats size as bytes moved at 10 MiB per second. For example, 1258291200 gives rate 120
     * seconds, which is not under 60, so it prints 2.0 in the minute unit.
     */
    public static String convertTime(long size) {
        double base = 10 * 1024 * 1024d;
        double rate = size / base;
        if (rate < 60) {
            return formatDot(rate) + "秒";
        } else if (rate < 60 * 60) {
            return formatDot(rate / 60) + "分钟";
        } else {
            return formatDot(rate / (60 * 60)) + "小时";
        }
    }

    /**
     * Rounds half-up to one decimal and always prints that digit, so 2.0 gives "2.0" and 1.26
     * gives "1.3".
     */
    public static String formatDot(double d) {
        BigDecimal bd = new BigDecimal(d);
        bd = bd.setScale(1, BigDecimal.ROUND_HALF_UP);
        return bd.toString();
    }

    /**
     * Returns iconUri unchanged if set. Otherwise it parses the string, and returns null when both
     * are null.
     */
    public static Uri parseUri(Uri iconUri, String iconString) {
        if (iconUri == null && iconString != null) {
            iconUri = Uri.parse(iconString);
        }
        return iconUri;
    }

    /**
     * Removes non-breaking spaces and the characters ? / : * | > < \ and ". A null src throws
     * NullPointerException.
     */
    public static String removeSpecial(String src) {
        String des = src;
        des = des.replace(String.valueOf((char) 160), "");
        des = des.replace("?", "");
        des = des.replace("/", "");
        des = des.replace(":", "");
        des = des.replace("*", "");
        des = des.replace("|", "");
        des = des.replace(">", "");
        des = des.replace("<", "");
        des = des.replace("\\", "");
        des = des.replace("\"", "");
        return des;
    }

    public static String getTimer(String format, Date date) {
        // A new formatter each call avoids sharing SimpleDateFormat, which is not thread-safe. It
        // uses the default locale and time zone.
        SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.getDefault());
        return formatter.format(date);
    }
    public static String yyyyMMddHHmmssTimer(long currentTime) {
        return getTimer("yyyy-MM-dd HH:mm:ss", new Date(currentTime));
    }

    /**
     * Prints only minutes and seconds, so durations wrap every hour; zero or negative input gives
     * "".
     */
    public static String getTime(long currentTime) {

        if (currentTime <= 0) {
            return "";
        }
        return getTimer("mm:ss", new Date(currentTime));
    }

    /**
     * Current local time as a compact digit string, such as one ordering lexically by time.
     */
    public static String getToday() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        return formatter.format(Calendar.getInstance().getTime());
    }
}
