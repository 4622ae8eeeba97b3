/*
 * Stream that discards every byte; LogFile returns it when the log file cannot be opened, so
 * writes and flushes still succeed.
 */
package cn.caldavio.scanmaster.log;

import java.io.IOException;
import java.io.OutputStream;

class NullOutputStream extends OutputStream {

    final LogFile owner;

    NullOutputStream(LogFile parent) {
        owner = parent;
    }

    @Override
    public void write(int oneByte) throws IOException {
    }
}
