/*
 * Base for sinks that write formatted lines to a byte stream. log drops entries below the
 * configured level, then writes timestamp, level code, tag and message as one UTF-8 line ending in
 * CRLF. Subclasses supply the stream through getStream, which is called twice per line: once to
 * write and once to flush.
 */
package cn.caldavio.scanmaster.log;

import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public abstract class AbstractLogSink implements LogSink {
    private final static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");

    // 缺省打全部 log
    protected LogLevel level = LogLevel.TRACE;

    protected abstract OutputStream getStream();

    public void setLevel(LogLevel value) {
        level = value;
    }

    public void log(LogLevel msg_level, String tag, String msg) {
        // Example: with level WARN (3), an INFO (2) entry returns here while ERROR (4) is written.
        if (msg_level.getPriority() < level.getPriority()) {
            return;
        }
        Calendar c = Calendar.getInstance();
        String time_string = DATE_FORMAT.format(c.getTime());
        StringBuilder line_builder = new StringBuilder();
        line_builder.append(time_string);
        line_builder.append(" ");
        line_builder.append(msg_level.getCode());
        line_builder.append(" ");
        line_builder.append(tag);
        line_builder.append(" ");
        line_builder.append(msg);
        line_builder.append("\r\n");
        // Write failures are swallowed, so a broken stream never throws into the dispatcher
        // thread.
        try {
            getStream().write(line_builder.toString().getBytes("utf-8"));
            getStream().flush();
        } catch (IOException e) {
        }
    }

}
