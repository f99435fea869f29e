/*
 * Formats and describes time values for display. Second-based timestamps feed the relative
 * descriptions, getDescriptionTimeFromTimestamp and getChatTime, while formatLongTime and
 * isSameDay take milliseconds. getChatTime converts to milliseconds, then relies on
 * getTodayZeroPointTimestamps and formatLongTime. Every formatter is built per call with
 * Locale.CHINA and the default time zone, except in formatUtcTime, which forces UTC. The rest are
 * UTC string helpers, a media duration formatter and a method that logs time zone details.
 */
package com.zenbevia.base.utils;

import android.os.Build;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

//时间工具类
public class TimeUtil {
    private static final String TAG = "TimeUtil";
    public static final String FORMAT_DATE = "yyyy-MM-dd";
    public static final String FORMAT_DATE_2 = "yyyy/MM/dd";
    public static final String FORMAT_DATE_3 = "yyyy年MM月dd日";
    public static final String FORMAT_TIME = "HH:mm";
    public static final String FORMAT_TIME_SECOND = "HH:mm:ss";
    public static final String FORMAT_DATE_TIME = "yyyy-MM-dd HH:mm";
    public static final String FORMAT_DATE_TIME_2 = "yyyy/MM/dd HH:mm";
    public static final String FORMAT_DATE_TIME_3 = "yyyy年MM月dd日 HH:mm";
    public static final String FORMAT_DATE_TIME_SECOND = "yyyy-MM-dd HH:mm:ss";
    public static final String FORMAT_DATE_TIME_SECOND_2 = "yyyy/MM/dd HH:mm:ss";
    public static final String FORMAT_DATE_TIME_SECOND_3 = "yyyy年MM月dd日 HH:mm:ss";

    private static final String FORMAT_DATE_TIME_MILLISECOND = "yyyy-MM-dd HH:mm:ss.SSS";
    private static final String FORMAT_DATE_TIME_ZONE = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
    public static final String FORMAT_YEAR = "yyyy";
    public static final String FORMAT_MONTH_DAY = "MM月dd日";
    /**
     * hh is the 1 to 12 hour field, unlike the HH used by the other patterns.
     */
    public static final String FORMAT_MONTH_DAY_TIME = "MM月dd日  hh:mm";

    public static final String FORMAT_DEFAULT = FORMAT_DATE_TIME_SECOND;

    /**
     * Durations in seconds for getDescriptionTimeFromTimestamp, using a 365-day year and a 30-day
     * month; all of them fit easily in an int.
     */
    private static final int YEAR = 365 * 24 * 60 * 60;// 年
    private static final int MONTH = 30 * 24 * 60 * 60;// 月
    private static final int DAY = 24 * 60 * 60;// 天
    private static final int HOUR = 60 * 60;// 小时
    private static final int MINUTE = 60;// 分钟

    /**
     * applyLocalizedPattern replaces the pattern set by applyPattern and reads its letters as
     * localized pattern characters for the formatter's default locale.
     */
    public static void testSimpleDateFormat() {
        SimpleDateFormat sdf1 = new SimpleDateFormat(FORMAT_DEFAULT, Locale.CHINA);
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat sdf = new SimpleDateFormat();
        //pattern：将此 SimpleDateFormat 更改为指定的模式
        sdf.applyPattern(FORMAT_DEFAULT);
        //pattern：要使用的本地化模式
        sdf.applyLocalizedPattern(FORMAT_DEFAULT);

        Date now = new Date();
        sdf.format(now);
    }

    /**
     * 根据传入的时间戳返回时差
     *
     * @param timestamp 某一个时间的秒值
     * @return 时差描述
     */
    public static String getDescriptionTimeFromTimestamp(long timestamp) {
        // Both sides are in seconds, and the thresholds are strict. A gap of exactly 3600 takes
        // the minute branch and gives 60 minutes, while a gap of 90000 exceeds DAY (86400) and
        // gives 1 day. A gap of 60 or less, or a negative gap from a future timestamp, gives the
        // just-now text.
        long currentTime = (System.currentTimeMillis()) / 1000;
        long timeGap = currentTime - timestamp;
        System.out.println("timeGap: " + timeGap);
        String timeStr;
        if (timeGap > YEAR) {
            timeStr = timeGap / YEAR + "年前";
        } else if (timeGap > MONTH) {
            timeStr = timeGap / MONTH + "个月前";
        } else if (timeGap > DAY) {
            timeStr = timeGap / DAY + "天前";
        } else if (timeGap > HOUR) {
            timeStr = timeGap / HOUR + "小时前";
        } else if (timeGap > MINUTE) {
            timeStr = timeGap / MINUTE + "分钟前";
        } else {
            timeStr = "刚刚";
        }
        return timeStr;
    }

    /**
     * 根据时间戳返回聊天时间
     *
     * @param timestamp 某一个时间的秒值
     * @return 聊天时间描述
     */
    public static String getChatTime(long timestamp) {
        //转换成毫秒
        long clearTime = timestamp * 1000;
        // 结果集
        String result = "";

        // 今天凌晨的毫秒值
        long todayZero = getTodayZeroPointTimestamps();
        // daysAgo counts local days between the message's day and today. clearTime == todayZero gives
        // (oneDay-1)/oneDay = 0. todayZero-1 gives 1. It is capped at 3, and anything from
        // tomorrow on is -1.
        long oneDay = 24 * 60 * 60 * 1000L;

        // 2 获取 当前天 和 传入的天 之间的天数差值，未来的时间记为 -1
        int daysAgo = clearTime < todayZero + oneDay
                ? (int) Math.min(3, (todayZero + oneDay - 1 - clearTime) / oneDay) : -1;

        // 3 规则处理
        switch (daysAgo) {
            // 当天
            case 0:
                // formatLongTime uses the default zone, the same zone getTodayZeroPointTimestamps
                // uses for local midnight, so the day label and the printed time agree.
                result = "今天 " + TimeUtil.formatLongTime(clearTime, TimeUtil.FORMAT_TIME);
                break;
            // 昨天
            case 1:
                result = "昨天 " + TimeUtil.formatLongTime(clearTime, TimeUtil.FORMAT_TIME);
                break;
            // 前天
            case 2:
                result = "前天 " + TimeUtil.formatLongTime(clearTime, TimeUtil.FORMAT_TIME);
                break;
            // 不处理
            default:
                // Reached for daysAgo 3, which covers three or more days back, and for -1, a time
                // from tomorrow on; both print the full date and time with seconds.
                result = TimeUtil.formatLongTime(clearTime, TimeUtil.FORMAT_DEFAULT);
                break;
        }
        return result;
    }

    /**
     * 判断两个时间戳是不是同一天的
     *
     * @param time1 时间戳1
     * @param time2 时间戳2
     */
    public static boolean isSameDay(long time1, long time2) {
        // Both inputs are in milliseconds. They count as the same day when their yyyy-MM-dd text
        // matches in the default time zone, so the answer depends on that zone.
        String t1 = TimeUtil.formatLongTime(time1, TimeUtil.FORMAT_DATE);
        String t2 = TimeUtil.formatLongTime(time2, TimeUtil.FORMAT_DATE);
        return t1.equals(t2);
    }

    /**
     * 获得今天凌时(0时)的毫秒值
     */
    public static long getTodayZeroPointTimestamps() {
        long currentTimestamps = System.currentTimeMillis();
        // The product is computed in int and stays in range at 86,400,000 before it is widened to
        // long.
        long oneDayTimestamps = 60 * 60 * 24 * 1000;// 一天的毫秒数：60*60*24*1000
        // a -> a % b :表示取模（即取余数）
        long remainder = (currentTimestamps + TimeZone.getDefault().getOffset(currentTimestamps)) % oneDayTimestamps;// 余数时间戳=((当前时间的毫秒数 + 时区偏移的毫秒数) % 一天的毫秒数)
        // Example in UTC+8, with an offset of 28,800,000: a current time 1,000 ms after local
        // midnight gives a remainder of 1,000, so subtracting it lands on local midnight. The
        // offset is read for the current instant, so it includes daylight saving.
        return currentTimestamps - remainder;// 返回 当前时间对应的天凌晨的时间戳 = 当前时间的毫秒数 - 余数时间戳
    }

    /**
     * 格式化当前时间
     *
     * @param format 格式
     */
    public static String formatCurrentTime(String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.CHINA);
        return sdf.format(new Date());
    }

    /**
     * 获取格式化后的当前时间
     */
    public static String formatCurrentTime() {
        return formatCurrentTime(FORMAT_DATE_TIME_SECOND);
    }

    /**
     * 格式化传入的时间日期
     *
     * @param data   传入的日期时间
     * @param format 格式
     */
    public static String formatDateTime(Date data, String format) {
        // A new SimpleDateFormat on each call means no instance is shared across threads;
        // formatting uses the default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.CHINA);
        return sdf.format(data);
    }

    /**
     * 把毫秒时间戳转为日期形式
     *
     * @param timestamp 时间戳
     * @param format    传入的格式
     */
    public static String formatLongTime(long timestamp, String format) {
        Date date = new Date(timestamp);
        return formatDateTime(date, format);
    }

    /**
     * 毫秒转UTC时间
     */
    public static String formatUtcTime(Long millisecond) {
        // Formats in UTC; the 'Z' is a literal. For example, 08:00 in UTC+8 prints 00:00:00.000Z.
        Date nowTime = new Date(millisecond);
        SimpleDateFormat sdf = new SimpleDateFormat(FORMAT_DATE_TIME_ZONE, Locale.CHINA);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf.format(nowTime);
    }


    public static CharSequence getUTCTime1() {
        return formatUtcTime(System.currentTimeMillis());
    }

    public static CharSequence getUTCTime2() {
        // java.time is available from API 26, hence the check. Older devices fall back to the
        // millisecond pattern with a literal Z.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ZonedDateTime zonedDateTime = ZonedDateTime.now(ZoneOffset.UTC);
            // ZonedDateTime text ends with Z for the UTC offset, and zero seconds or fractions at
            // the end of the time may be left out.
            return zonedDateTime.toString();
        } else {
            return formatUtcTime(System.currentTimeMillis());
        }
    }

    public static CharSequence getUTCTime3() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            LocalDateTime localDateTime = LocalDateTime.now(ZoneOffset.UTC);
            // LocalDateTime text carries no offset, so unlike getUTCTime2 it has no trailing Z.
            return localDateTime.toString();
        } else {
            return formatUtcTime(System.currentTimeMillis());
        }
    }

    public static LocalDateTime getLocalDateTimeInUTC() {
        // Returns the current UTC wall-clock time without a zone, or null below API 26, where
        // java.time is unavailable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ZonedDateTime nowUTC = ZonedDateTime.now(ZoneOffset.UTC);
            return nowUTC.toLocalDateTime();
        } else {
            return null;
        }
    }

    /**
     * 把媒体播放时长毫秒数转换成时分秒形式
     */
    public static String formatMediaTime(int time) {
        // time is in milliseconds. For example, 3,725,000 gives hour 1, minute (3,725,000 −
        // 3,600,000) / 60,000 = 2 and second 3725 % 60 = 5, so the result is 01:02:05. 65,000
        // gives 01:05, because zero hours are dropped. Negative input returns 00:00.
        if (time < 0) {
            return "00:00";
        }
        //转换时分秒,转换步骤：先计算当前是小时数，剩下的毫秒数-小时毫秒数后使用同样方法得分钟数，再-分钟数后得到秒数
        int hour = time / 1000 / 60 / 60;
        int minute = (time - (hour * 60 * 60 * 1000)) / 1000 / 60;
        int second = (time / 1000) % 60;
        String strHour = "";//时
        String strMinute = "";//分
        String strSecond = "";//秒

        // Each field is zero-padded to two digits. Hours of 10 or more print in full, so the hour
        // part can grow past two digits.
        if (hour < 10) {
            strHour = "0" + hour;
        } else {
            strHour = hour + "";
        }
        if (minute < 10) {
            strMinute = "0" + minute;
        } else {
            strMinute = minute + "";
        }
        if (second < 10) {
            strSecond = "0" + second;
        } else {
            strSecond = second + "";
        }

        if (hour > 0) {
            return strHour + ":" + strMinute + ":" + strSecond;
        } else {
            return strMinute + ":" + strSecond;
        }
    }

    /**
     * Logs the current UTC time from each helper, then the default zone's offsets, names and
     * daylight saving values.
     */
    public static void logTimeZone() {
        String time = formatUtcTime(System.currentTimeMillis());
        Log.i(TAG, "LocalInfo--TimeZone--UTC-Time: " + time);
        CharSequence time1 = getUTCTime1();
        Log.i(TAG, "LocalInfo--TimeZone--UTC-Time1: " + time1);
        CharSequence time2 = getUTCTime2();
        Log.i(TAG, "LocalInfo--TimeZone--UTC-Time2: " + time2);
        CharSequence time3 = getUTCTime3();
        Log.i(TAG, "LocalInfo--TimeZone--UTC-Time3: " + time3);

        TimeZone timeZone = TimeZone.getDefault();
        // getRawOffset excludes daylight saving, while getDSTSavings is the amount added when
        // daylight saving is in effect.
        int rawOffset = timeZone.getRawOffset();
        int dstSavings = timeZone.getDSTSavings();
        String region = timeZone.getID();
        Log.i(TAG, "LocalInfo--TimeZone--rawOffset: " + rawOffset);
        Log.i(TAG, "LocalInfo--TimeZone--dstSavings: " + dstSavings);
        Log.i(TAG, "LocalInfo--TimeZone--region: " + region);

        String displayName1 = timeZone.getDisplayName(false, TimeZone.SHORT);
        String displayName2 = timeZone.getDisplayName(true, TimeZone.SHORT);
        String displayName3 = timeZone.getDisplayName(false, TimeZone.LONG);
        String displayName4 = timeZone.getDisplayName(true, TimeZone.LONG);
        Log.i(TAG, "LocalInfo--TimeZone--displayName1: " + displayName1);
        Log.i(TAG, "LocalInfo--TimeZone--displayName2: " + displayName2);
        Log.i(TAG, "LocalInfo--TimeZone--displayName3: " + displayName3);
        Log.i(TAG, "LocalInfo--TimeZone--displayName4: " + displayName4);

        int offset = timeZone.getRawOffset();
        int offsetsec = offset / 1000;
        //取得当前时区的UTC标准时间,获取相对于UTC +- 时间，也就是当前时区
        String formatstr = "UTC%d:%d";
        // Worked values: a raw offset of 19,800,000 ms is 19,800 s and gives UTC5:30; -12,600 s
        // gives UTC-3:30; a whole-hour offset gives a zero minute, as in UTC8:0.
        String timezone = String.format(Locale.CHINA, formatstr, offsetsec / 3600, Math.abs(offsetsec % 3600) / 60);
        Log.i(TAG, "LocalInfo--TimeZone--timezone: " + timezone);
        // 当前时间 Calendar：
        Calendar curCalendar = Calendar.getInstance();
        Date curDate = new Date();
        curCalendar.setTime(curDate);
        int curDstOffset = curCalendar.get(Calendar.DST_OFFSET); // 这里就是DSTsavings
        Log.i(TAG, "LocalInfo--TimeZone--Calendar--curDstOffset: " + curDstOffset);
        // 夏令时 Calendar：
        SimpleDateFormat dateFormat = new SimpleDateFormat(FORMAT_DATE_TIME_SECOND, Locale.CHINA);
        Date date = null;
        try {
            // The fixed text is parsed in the default zone, and the DST offset logged below is the
            // one in force at that instant. A parse failure leaves date null and skips that log.
            date = dateFormat.parse("2021-04-01 00:00:00");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar specifyCalendar = Calendar.getInstance();
        if (null != date) {
            specifyCalendar.setTime(date);
            int specifyDstOffset = specifyCalendar.get(Calendar.DST_OFFSET); // 这里就是DSTsavings
            Log.i(TAG, "LocalInfo--TimeZone--Calendar--specifyDstOffset: " + specifyDstOffset);
        }
    }
}
