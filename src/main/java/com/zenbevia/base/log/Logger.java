/*
 * Static logging front end. Each level method passes its level, tag and optional description to
 * log, which writes only when LOG_ENABLE is set and BaseApp reports a debug build. Messages longer
 * than 3000 characters are cut into 3000-character pieces, each with the description prepended.
 * Every piece goes both to logcat and to LoggerUtil's log file.
 */
package com.zenbevia.base.log;

import android.util.Log;

import com.zenbevia.base.BaseApp;

public class Logger {

    /**
     * Public and mutable, so callers can switch all output off at run time; turning it on still
     * needs a debug build.
     */
    public static boolean LOG_ENABLE = true;

    public static void v(String tag, String msg) {
        log(Log.VERBOSE, tag, null, msg);
    }

    public static void d(String tag, String msg) {
        log(Log.DEBUG, tag, null, msg);
    }


    public static void i(String tag, String msg) {
        log(Log.INFO, tag, null, msg);
    }

    public static void i(String tag, String desc, String msg) {
        log(Log.INFO, tag, desc, msg);
    }

    public static void w(String tag, String msg) {
        log(Log.WARN, tag, null, msg);
    }

    public static void e(String tag, String msg) {
        log(Log.ERROR, tag, null, msg);
    }

    private static void log(int level, String tag, String desc, String msg) {
        // A null message is logged as the text null, so the length checks below never see null.
        if (msg == null) {
            msg = "null";
        }
        if (LOG_ENABLE && BaseApp.isDebug()) {
            if (msg.length() > 3000) {//记录大数据
                //把1行的内容长度设置3000 打印调用描述
                int maxLength = 3000;
                // A 7000-character message prints characters 0 to 2999 and 3000 to 5999 here, then
                // the last 1000 after the loop. The description is added after slicing, so a piece
                // with a description is longer than 3000.
                for (; msg.length() > maxLength; ) {//剩余字符大于3000打印1行后
                    String sub = msg.substring(0, maxLength);
                    if (desc != null) {
                        sub = desc + sub;
                    }
                    realLog(level, tag, sub);
                    msg = msg.substring(maxLength);
                }
                //打印剩余的字符
                if (desc != null) {
                    msg = desc + msg;
                }
                realLog(level, tag, msg);
            } else {
                if (desc != null) {
                    msg = desc + msg;
                }
                realLog(level, tag, msg);
            }

        }
    }

    /**
     * Each line is written twice: once to logcat, and once appended to the file by LoggerUtil on
     * the caller's thread.
     */
    private static void realLog(int level, String tag, String msg) {
        Log.println(level, tag, msg);
        LoggerUtil.saveLog(tag, msg);
    }

}
