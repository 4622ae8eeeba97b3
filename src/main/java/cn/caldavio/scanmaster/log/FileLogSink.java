/*
 * Sink that writes formatted lines to a size-bounded file by taking its stream from a LogFile
 * built from the path and size limit.
 */
package cn.caldavio.scanmaster.log;

import java.io.OutputStream;

public class FileLogSink extends AbstractLogSink {

    private LogFile file;

    public FileLogSink(String path, long maxLength) {
        file = new LogFile(path, maxLength);
    }

    @Override
    protected OutputStream getStream() {
        return file.getStream();
    }

}
