/*
 * Static facade over one LogDispatcher: init builds it from the given sinks and starts its thread,
 * and each level method enqueues the message on it. Until init has run, every logging call is
 * dropped because worker is null. init takes effect once; later calls, even with other sinks, are
 * ignored. warnException renders an exception's message and full stack trace into a single WARN
 * entry.
 */
package cn.caldavio.scanmaster.log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * 打印日志的工具类.
 *
 */
public final class AppLog {

    /**
     * Set once under the class lock in init; the logging methods read it without locking.
     */
    private static LogDispatcher worker = null;

    private AppLog() {
    }

    public static void debug(String t, String m) {
        if (worker != null)
            worker.log(LogLevel.DEBUG, t, m);
    }

    public static void warnException(String t, Throwable online_ex) {
        // A null exception logs nothing.
        if (online_ex != null) {
            String msg = online_ex.getMessage();
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            online_ex.printStackTrace(pw);
            String traceinfo = sw.toString();
            warn(t, msg + "\n stack is:\n" + traceinfo);
        }
    }

    public static void init(LogSink... s) {
        synchronized (AppLog.class) {
            if (worker == null) {
                List<LogSink> sinks = new ArrayList<LogSink>();
                // Passing no sinks still starts a dispatcher whose tasks then reach nobody.
                for (LogSink sink : s) {
                    sinks.add(sink);
                }
                worker = new LogDispatcher(sinks);
                worker.start();
            }
        }
    }

    public static void info(String t, String m) {
        if (worker != null)
            worker.log(LogLevel.INFO, t, m);
    }

    public static void warn(String t, String m) {
        if (worker != null)
            worker.log(LogLevel.WARN, t, m);
    }

    public static void error(String t, String m) {
        if (worker != null)
            worker.log(LogLevel.ERROR, t, m);
    }

    public static void remote(String t, String m) {
        if (worker != null)
            worker.log(LogLevel.REMOTE, t, m);
    }
}
