/*
 * File stream that opens the owner's path in append mode as requested and reports each write's
 * byte count to the owning LogFile, letting it close the stream once the size cap is passed.
 */
package cn.caldavio.scanmaster.log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

class LogFileOutputStream extends FileOutputStream {

    final LogFile owner;

    LogFileOutputStream(LogFile parent, File f, boolean append) throws FileNotFoundException {
        super(parent.path, append);
        owner = parent;
    }

    @Override
    public void write(int b) throws IOException {
        super.write(b);
        // recordWritten may close this stream when the cap is passed, after the bytes are already
        // written.
        owner.recordWritten(1);
    }

    @Override
    public void write(byte[] buffer) throws IOException {
        // Calls the superclass ranged write directly, so this buffer is counted only once.
        super.write(buffer, 0, buffer.length);
        owner.recordWritten(buffer.length);
    }

    @Override
    public void write(byte[] buffer, int byteOffset, int byteCount)
            throws IOException {
        super.write(buffer, byteOffset, byteCount);
        owner.recordWritten(byteCount);
    }
}
