/*
 * Sink that sends entries to Android's Log at the matching priority instead of writing to a
 * stream, so it replaces log entirely and supplies no stream.
 */
package cn.caldavio.scanmaster.log;

import android.util.Log;

import java.io.OutputStream;

public class LogcatSink extends AbstractLogSink {

    @Override
    protected OutputStream getStream() {
        return null;
    }

    @Override
    public void log(LogLevel msg_level, String tag, String msg) {
        // Repeats the base threshold check because the base log is bypassed here.
        if (msg_level.getPriority() < level.getPriority()) {
            return;
        }
        StringBuilder line_builder = new StringBuilder();
        line_builder.append(msg);
        msg = line_builder.toString();
        switch (msg_level) {
            case TRACE:
                Log.v(tag, msg);
                break;
            case DEBUG:
                Log.d(tag, msg);
                break;
            case INFO:
                Log.i(tag, msg);
                break;
            case WARN:
                Log.w(tag, msg);
                break;
            case ERROR:
                Log.e(tag, msg);
                break;
            // REMOTE has no Logcat counterpart and goes out at info priority.
            default:
                Log.i(tag, msg);
        }
    }
}
