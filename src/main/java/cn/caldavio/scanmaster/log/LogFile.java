/*
 * Lazily opened, size-capped log file. getStream creates the file if needed, trims it when longer
 * than twice maxSize, and opens an append stream whose writes report back through recordWritten.
 * Once the running size passes twice maxSize the stream is closed, so the next getStream trims the
 * file to its last maxSize bytes and reopens it. If opening fails, writes go to a NullOutputStream
 * and are lost.
 */
package cn.caldavio.scanmaster.log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class LogFile {
    String path = null;
    private long maxSize = 0;
    // 当前文件大小
    private long size = 0;
    private OutputStream stream;

    public LogFile(String p, long m) {
        path = p;
        maxSize = m;
    }

    // 文件超过两倍上限时只保留最后 maxSize 字节
    private void trim(File f) throws IOException {
        // Example: with maxSize 1000 and a 2500-byte file, 1500 bytes are skipped and the last
        // 1000 kept; a file of 2000 bytes or less is left as is.
        size = f.length();
        if (size > maxSize * 2) {
            FileInputStream fis = new FileInputStream(f);
            fis.skip(size - maxSize);
            byte[] data_cache = new byte[(int) maxSize];
            // size becomes the count actually read, which sets how much is written back.
            size = fis.read(data_cache);
            fis.close();
            // Opening without append truncates the file before the kept tail is written.
            FileOutputStream trimed_fos = new FileOutputStream(f);
            trimed_fos.write(data_cache, 0, (int) size);
            trimed_fos.flush();
            trimed_fos.close();
        }
    }

    public OutputStream getStream() {
        if (stream != null) {
            return stream;
        }
        try {
            File f = new File(path);
            if (!f.exists()) {
                f.createNewFile();
            }
            trim(f);
            stream = new LogFileOutputStream(this, f, true);
            return stream;
        } catch (Exception e) {
        }
        // The fallback is not cached, so every later call retries opening the file.
        return new NullOutputStream(this);
    }

    /**
     * Counts from the file length measured in trim, so the cap covers the whole file, not just
     * this session's writes.
     */
    public void recordWritten(int len) throws IOException {
        size += len;
        if (size > maxSize * 2) {
            close();
        }
    }

    public void close() throws IOException {
        if (stream != null) {
            stream.close();
            stream = null;
        }
    }
}
