/*
 * Converts and compares date-time strings in the "yyyy-MM-dd HH:mm" form read by the shared df. It
 * produces date-only, time-only, shifted-by-one-day and month-day views, and measures how far a
 * given time lies from the current wall-clock time in Beijing (GMT+8) or Madrid. The zone helpers
 * format "now" in that zone, then reparse the text with df in the device's default zone. They
 * compare it with the input parsed the same way, so both sides are read alike and the difference
 * is between wall-clock times. The string helpers return "" when parsing fails, and the difference
 * helpers return their zero starting values.
 */
package com.telvidor.tool;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class DateAndTime {
    /**
     * Every static method parses input with df; the other three formatters only format dates that
     * df has produced.
     */
    static DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    static SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
    static SimpleDateFormat formattertime = new SimpleDateFormat("HH:mm");
    static SimpleDateFormat formatterother = new SimpleDateFormat("MM-dd HH:mm");

    public static String getdate(String datetime) {
        // 日期格式 yyyy-MM-dd
        Date date = null;
        try {
            // Parsing and reformatting keeps only the date part, so "… 14:30" yields its
            // "yyyy-MM-dd" prefix. The same pattern in gettime keeps only "14:30".
            date = df.parse(datetime);
        } catch (ParseException e2) {
            e2.printStackTrace();
            return "";
        }
        return formatter.format(date);
    }

    public static String gettime(String datetime) {
        // 24小时制 时间格式 HH:mm
        Date date = null;
        try {
            date = df.parse(datetime);
        } catch (ParseException e2) {
            e2.printStackTrace();
            return "";
        }
        return formattertime.format(date);
    }

    public static String getadddate(String datetime) {
        // 日期格式 yyyy-MM-dd
        Date date = null;
        try {
            // The text from addoneday is parsed again here. If the input cannot be parsed,
            // addoneday returns "", parsing "" throws, and this method also returns "".
            date = df.parse(addoneday(datetime));
        } catch (ParseException e2) {
            e2.printStackTrace();
            return "";
        }
        return formatter.format(date);
    }

    public static String getaddtime(String datetime) {
        // 24小时制 时间格式 HH:mm
        Date date = null;
        try {
            date = df.parse(addoneday(datetime));
        } catch (ParseException e2) {
            e2.printStackTrace();
            return "";
        }
        return formattertime.format(date);
    }

    public static String getotherdate(String datetime) {
        // 日期格式 MM-dd HH:mm
        Date date = null;
        try {
            date = df.parse(datetime);
        } catch (ParseException e2) {
            e2.printStackTrace();
            return "";
        }
        return formatterother.format(date);
    }

    public static String addoneday(String datetime) {
        // 将一天的毫秒数加到该字符串时间上
        Date date = null;
        try {
            date = df.parse(datetime);
            // Exactly 86,400,000 ms is added to the parsed instant, and the result is formatted
            // back with df.
            date = new Date(date.getTime() + 24 * 60 * 60 * 1000);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        return df.format(date);
    }

    public static String timezone(String datetime) {
        // 按手机时间与北京时间的时间差换算时间
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        TimeZone beijingtime = TimeZone.getTimeZone("GMT+08");
        sdf.setTimeZone(beijingtime);
        String beijingdf = sdf.format(new Date());
        Date newdf = null;
        Date date2 = null;
        try {
            // The Beijing wall-clock text is read as if it were device-local time, and df ignores
            // the trailing seconds. On a GMT+1 device the parsed instant lies about 7 hours after
            // now, so cha is about −7 hours, and an input of 20:00 comes out as 13:00.
            newdf = df.parse(beijingdf);
            date2 = df.parse(datetime);
            long androidtime = date.getTime();
            long newdftime = newdf.getTime();
            long cha = androidtime - newdftime;

            date2 = new Date(date2.getTime() + cha);
            Tool.Log("cha" + cha + "/beijingtime" + newdftime
                    + "/shoujinowtime" + androidtime);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }

        return formatterother.format(date2);
    }

    public static boolean checkmin(String msgtime) {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(System.currentTimeMillis());
        int min = 0;
        boolean isshow = false;
        try {
            // msgtime is read as midnight of that date, and dividing by one day truncates toward
            // zero, so any gap above −24 hours gives 0 or more. A date of today (midnight less
            // than a day ago) or later gives true, yesterday gives false, and unparseable input
            // gives false.
            min = (int) ((df.parse(msgtime).getTime() - date.getTime()) / (24 * 60 * 60 * 1000));
            if (min > -1) {
                isshow = true;
            } else {
                isshow = false;
            }
        } catch (ParseException e2) {
            e2.printStackTrace();
        }
        return isshow;
    }

    public static long getmadridtime1() {
        java.text.SimpleDateFormat formatterMin = new java.text.SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        TimeZone madrid = TimeZone.getTimeZone("Europe/Madrid");
        formatterMin.setTimeZone(madrid);
        String nowdf = formatterMin.format(new Date());
        Date newdanxu = null;
        try {
            // df drops the seconds, so the returned value is Madrid wall-clock time read in the
            // device zone, in whole seconds and always a multiple of 60.
            newdanxu = df.parse(nowdf);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long utctime = newdanxu.getTime();
        return utctime / 1000;
    }

    public static String getmadridtime(String datetime) {
        java.text.SimpleDateFormat formatterMin = new java.text.SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        TimeZone madrid = TimeZone.getTimeZone("Europe/Madrid");
        formatterMin.setTimeZone(madrid);
        String nowdf = formatterMin.format(new Date());
        long day = 0;
        long hour = 0;
        long min = 0;
        try {
            Date newdanxu = df.parse(nowdf);
            Date olddanxu = df.parse(datetime);
            // diff is positive when datetime lies ahead of Madrid's current wall-clock time. For a
            // gap of 26h30m, day is 1 and hour is 2, giving "1天2小时". Past times give negative
            // parts because division truncates toward zero, and a parse failure gives "0天0小时".
            long diff = olddanxu.getTime() - newdanxu.getTime();
            day = diff / (24 * 60 * 60 * 1000);
            hour = (diff - day * (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
            min = (diff - day * (24 * 60 * 60 * 1000) - hour * (60 * 60 * 1000))
                    / (60 * 1000);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return day + "天" + hour + "小时";
    }

    public static long getmadridtimemiao(String datetime) {
        java.text.SimpleDateFormat formatterMin = new java.text.SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        TimeZone madrid = TimeZone.getTimeZone("Europe/Madrid");
        formatterMin.setTimeZone(madrid);
        String nowdf = formatterMin.format(new Date());
        long day = 0;
        long diff = 0;
        try {
            Date newdanxu = df.parse(nowdf);
            Date olddanxu = df.parse(datetime);
            diff = olddanxu.getTime() - newdanxu.getTime();
            day = diff / (24 * 60 * 60 * 1000);
            // Only the remainder after whole days is returned, in milliseconds, and its sign
            // follows diff. A gap of 26h30m returns 9,000,000.
            diff = diff - day * (24 * 60 * 60 * 1000);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return diff;
    }

    public static long getmadridtimeMiao(String datetime) {
        java.text.SimpleDateFormat formatterMin = new java.text.SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        TimeZone madrid = TimeZone.getTimeZone("Europe/Madrid");
        formatterMin.setTimeZone(madrid);
        String nowdf = formatterMin.format(new Date());
        long diff = 0;
        try {
            Date newdanxu = df.parse(nowdf);
            Date olddanxu = df.parse(datetime);
            // Returns the full gap in milliseconds, or 0 if either string fails to parse.
            diff = olddanxu.getTime() - newdanxu.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return diff;
    }

    public static String getmadridtimedays(String datetime) {
        java.text.SimpleDateFormat formatterMin = new java.text.SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        TimeZone madrid = TimeZone.getTimeZone("Europe/Madrid");
        formatterMin.setTimeZone(madrid);
        String nowdf = formatterMin.format(new Date());
        long day = 0;
        try {
            Date newdanxu = df.parse(nowdf);
            Date olddanxu = df.parse(datetime);
            long diff = olddanxu.getTime() - newdanxu.getTime();
            // Whole days, truncated toward zero: a gap of 47 hours gives "1天" and a gap of −47
            // hours gives "-1天".
            day = diff / (24 * 60 * 60 * 1000);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return day + "天";
    }

    // 时长转换
    public static String formatLongToTimeStr(Long l) {
        int hour = 0;
        int minute = 0;
        int second = 0;
        // Sub-second milliseconds are dropped, and hours are not wrapped at 24. 3,725,000 ms gives
        // "01:02:05", and 90,000,000 ms gives "25:00:00".
        second = l.intValue() / 1000;

        if (second >= 60) {
            minute = second / 60; // 取整
            second = second % 60; // 取余
        }
        if (minute >= 60) {
            hour = minute / 60;
            minute = minute % 60;
        }
        return (getTwoLength(hour) + ":" + getTwoLength(minute) + ":" + getTwoLength(second));

    }

    private static String getTwoLength(final int data) {
        // Zero-pads values 0 to 9 to two digits, for example 5 becomes "05". Larger values are
        // returned as they are.
        if (data < 10) {
            return "0" + data;
        } else {
            return "" + data;
        }
    }
}
