/*
 * Worker thread between callers and sinks: log prefixes the calling thread's id, wraps the entry
 * in a DispatchTask and puts it on an unbounded queue, and run takes tasks one at a time and
 * executes them. Because one thread runs all tasks, sinks receive entries in enqueue order and are
 * not called concurrently by this class.
 */
package cn.caldavio.scanmaster.log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 日志的访问线程.
 *
 */
public class LogDispatcher extends Thread {
    private BlockingQueue<Runnable> queue = new LinkedBlockingQueue<Runnable>();
    private boolean stopped = false;
    /**
     * Filled from the constructor argument, so later changes to the caller's list do not affect
     * dispatch.
     */
    List<LogSink> sinks = new ArrayList<LogSink>();

    public LogDispatcher(List<LogSink> s) {
        if (s == null)
            throw new NullPointerException();
        sinks.addAll(s);
    }

    private String formatMessage(String msg) {
        // 将线程ID也打印出来以方便问题追查
        return String.format("%s %s", String.valueOf(Thread.currentThread().getId()), "" + msg);
    }

    public void log(LogLevel level, String tag, String msg) {
        msg = formatMessage(msg);
        enqueue(new DispatchTask(this, level, tag, msg));
    }

    public void enqueue(Runnable task) {
        try {
            queue.put(task);
        } catch (InterruptedException e) {
            // The queue is unbounded, so offer takes the message; the caller keeps its interrupt.
            queue.offer(task);
            Thread.currentThread().interrupt();
        }
    }

    public void run() {
        while (!stopped) {
            try {
                Runnable task = queue.take();
                task.run();
            } catch (Exception e) {
            }
        }
    }
}
