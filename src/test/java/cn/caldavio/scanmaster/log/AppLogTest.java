/*
 * Checks the logging path. At app start, lines reach the log file through the worker thread.
 * LogDispatcher still writes a line logged by an interrupted caller and keeps the interrupt flag
 * set. FileLogSink filters by level and cuts a grown file down to its tail. The first test resets
 * static state by reflection and lets Robolectric create the application lazily, so start-up is
 * watched from its beginning.
 */
package cn.caldavio.scanmaster.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import cn.caldavio.scanmaster.file.FileUtils;
import cn.caldavio.scanmaster.util.AppHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class AppLogTest {

    private static String read(File f) throws Exception {
        // A missing file reads as empty, so polling can begin before the file exists.
        return f.exists() ? new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8) : "";
    }

    @Test
    @LazyApplication(LazyLoad.ON)
    public void appStartWritesItsLinesToTheLogFile() throws Exception {
        // a fresh process with storage mounted: neither the logger nor AppHolder is set yet
        Field worker = AppLog.class.getDeclaredField("worker");
        worker.setAccessible(true);
        worker.set(null, null);
        AppHolder.setApplication(null);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);

        // With LazyApplication on, this call is what creates the application and runs its
        // start-up.
        RuntimeEnvironment.getApplication();

        File log = new File(FileUtils.getLogFilePath());
        // Matches one whole line: a timestamp with milliseconds, level I, tag ConstantConfig, a
        // thread id, then a message that starts with a brace and ends with CRLF.
        Pattern started = Pattern.compile("(?m)^\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\\.\\d{3} I ConstantConfig \\d+ \\{.*\r\n");
        long end = System.currentTimeMillis() + 5000;
        // Lines are written on another thread, so the file is polled for up to 5 seconds.
        while (!started.matcher(read(log)).find() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertTrue(read(log), started.matcher(read(log)).find());
    }

    @Test
    public void aLineLoggedWhileInterruptedIsWrittenAndTheInterruptKept() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A sink that writes to memory, so the test can read the line back.
        LogDispatcher dispatcher = new LogDispatcher(Collections.singletonList(new AbstractLogSink() {
            @Override
            protected OutputStream getStream() {
                return out;
            }
        }));
        // Daemon, so the dispatcher thread does not keep the JVM alive after the tests.
        dispatcher.setDaemon(true);
        dispatcher.start();

        // The caller is interrupted before logging. The line must still be written and the flag
        // must still be set after the call.
        Thread.currentThread().interrupt();
        dispatcher.log(LogLevel.INFO, "t", "cancelled");
        // Thread.interrupted also clears the flag, so it does not leak into later tests.
        assertTrue(Thread.interrupted());
        long end = System.currentTimeMillis() + 5000;
        while (!out.toString("UTF-8").contains("cancelled") && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        // The thread id in the line is the caller's, not the dispatcher's.
        assertTrue(out.toString("UTF-8").endsWith(" I t " + Thread.currentThread().getId() + " cancelled\r\n"));
    }

    @Test
    public void fileGrownPastTwiceTheLimitKeepsItsTail() throws Exception {
        File f = File.createTempFile("app", ".log");
        // Limit of 100 bytes; the file is only cut once it grows past twice that.
        FileLogSink sink = new FileLogSink(f.getPath(), 100);
        sink.setLevel(LogLevel.INFO);
        sink.log(LogLevel.DEBUG, "t", "dropped below the level");
        for (int i = 1; i <= 5; i++) {
            sink.log(LogLevel.INFO, "t", "line " + i + " -----------------------");
        }
        // 4 lines of 60 bytes pass 200: the file is cut to its last 100 bytes, then line 5 follows
        String text = read(f);
        assertEquals(160, text.length());
        assertTrue(text.endsWith("line 5 -----------------------\r\n"));
        // The second entry lies wholly before the kept tail, and the DEBUG line was never written
        // at all.
        assertFalse(text.contains("line 2") || text.contains("dropped"));
    }
}
