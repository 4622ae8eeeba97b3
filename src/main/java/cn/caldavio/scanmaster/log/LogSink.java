package cn.caldavio.scanmaster.log;

/**
 * Calls routed through AppLog reach implementations on the LogDispatcher thread.
 */
public interface LogSink {

    /**
     * 配置该日志需要记录的最低级别
     *
     * @param l 日志的级别
     */
    void setLevel(LogLevel l);

    /**
     * 记录一条日志
     *
     * @param level log的级别
     * @param tag   指定传入tag名称的代码位置
     * @param msg   打印日志内容
     */
    void log(LogLevel level, String tag, String msg);
}
