/*
 * One queued log entry that captures the level, tag and already formatted message, and, when the
 * dispatcher thread runs it, hands them to each sink in the dispatcher's list in order.
 */
package cn.caldavio.scanmaster.log;

class DispatchTask implements Runnable {

    final LogDispatcher dispatcher;
    final LogLevel level;
    final String tag;
    final String message;

    DispatchTask(LogDispatcher dispatcher, LogLevel level, String tag, String message) {
        this.dispatcher = dispatcher;
        this.level = level;
        this.tag = tag;
        this.message = message;
    }

    @Override
    public void run() {
        for (LogSink s : dispatcher.sinks) {
            s.log(level, tag, message);
        }
    }

}
