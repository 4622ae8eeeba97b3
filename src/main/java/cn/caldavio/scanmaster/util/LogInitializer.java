/*
 * Sets up AppLog with a logcat sink and a file sink capped at MAX_LOG_FILE_LENGTH; if making the
 * file sink throws, only the logcat sink is used.
 */
package cn.caldavio.scanmaster.util;

import cn.caldavio.scanmaster.file.FileUtils;
import cn.caldavio.scanmaster.log.AppLog;
import cn.caldavio.scanmaster.log.FileLogSink;
import cn.caldavio.scanmaster.log.LogcatSink;

/**
 * Starts the app log on logcat and on the log file.
 */
public class LogInitializer {

    /**
     * One mebibyte: 1024 * 1024 = 1,048,576.
     */
    private static final long MAX_LOG_FILE_LENGTH = 1024 * 1024;

    public static void initLogger() {
        try {
            AppLog.init(new LogcatSink(), new FileLogSink(FileUtils.getLogFilePath(), MAX_LOG_FILE_LENGTH));
        } catch (Exception e) {
            // no external storage: logcat only
            AppLog.init(new LogcatSink());
        }
    }
}
