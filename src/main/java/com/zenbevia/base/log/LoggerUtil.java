/*
 * Appends log lines to text files in an AndroidLog folder under the app's external files
 * directory. saveLog first asks needNewFile, which wants a new file when none is known, the file
 * is gone, or the current file is more than two hours old. setAppendFile then opens the file in
 * append mode, prefixes the line with time, process id and thread id, and writes UTF-8 bytes, or
 * the bytes an installed LogCallback returns. All state is static and shared by every caller.
 */
package com.zenbevia.base.log;

import android.os.Process;

import com.zenbevia.base.BaseApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LoggerUtil {

    /**
     * Resolved once, when the class first loads, so BaseApp's context must already be available at
     * that point.
     */
    private static String LOG_PATH = BaseApp.getContext().getExternalFilesDir("").getAbsolutePath() + File.separator + "AndroidLog/";

    /*声明文件用来存储日志*/
    private static File logFile;
    private static SimpleDateFormat sdf;
    /**
     * 日志记录格式
     **/
    private static final String formatTime = "yyyy-MM-dd HH:mm:ss.SSS";

    /**
     * 当前日志文件名
     *
     * @return 返回文件名
     */
    private static String getFileName() {
        if (sdf == null) {
            sdf = new SimpleDateFormat("yyyyMMddHHmmss",
                    Locale.CHINA);
        }
        // The name carries the creation time down to the second, so two new files in the same
        // second get the same name and share one file.
        return "log-" + sdf.format(new Date()) + ".txt";
    }

    private static long currentFileTime;

    private static boolean needNewFile() {
        if (currentFileTime == 0 || logFile == null || !logFile.exists()) {
            return true;
        } else {
            //若当前时间距离文件记录时间超时2小时，重新创建新的文件
            long time = System.currentTimeMillis();
            // 1000 * 60 * 60 * 2 is 7,200,000 ms, which is two hours; the product still fits in an
            // int.
            return (time - currentFileTime) > 1000 * 60 * 60 * 2;
        }
    }

    private static LogCallback callback;

    public static void setLogCallback(LogCallback callback) {
        LoggerUtil.callback = callback;
    }

    interface LogCallback{
        /**
         * Receives the whole formatted line and returns the bytes to write in place of its UTF-8
         * encoding.
         */
        byte[] callback(String string);
    }

    /*数据写入日志文件*/
    public static void saveLog(String tag, String string) {
        if (needNewFile()) {
            File file = new File(LOG_PATH);
            if (!file.exists()) {
                file.mkdirs();
            }
            logFile = new File(file, getFileName());
            if (!logFile.exists()) {
                try {
                    // currentFileTime is stamped only when the file is freshly created here, and
                    // the two-hour age is measured from that moment.
                    currentFileTime = System.currentTimeMillis();
                    logFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            setAppendFile(tag, string);
        } else {
            setAppendFile(tag, string);
        }
    }

    private static void setAppendFile(String tag, String string) {
        // If the file could not be created, the line is dropped without any report.
        if (logFile == null || !logFile.exists()) {
            return;
        }
        // Opening with append set to true adds to the end of the file. The try-with-resources
        // closes the stream after each line, so every call reopens the file.
        try (FileOutputStream fOut = new FileOutputStream(logFile, true)) {
            String time = new SimpleDateFormat(formatTime, Locale.CHINA).format(new Date());
            // Resulting layout is "time : pid-tid : tag :message", with no space before the
            // message.
            tag = time + " : " + Process.myPid() + "-" + Process.myTid() + " : " + tag + " :";
            String content = tag + string + System.lineSeparator();
            byte[] bytes;
            if (callback !=null){
                bytes = callback.callback(content);
            }else {
                bytes = content.getBytes(StandardCharsets.UTF_8);
            }
            fOut.write(bytes);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }
}
