/*
 * Checks how ConstantConfig layers three sources: an ext config file on app storage, a server
 * config cached in AppSettings, and built-in defaults. It also checks how a body fetched from the
 * server URL gets cached. A custom application prepares storage, a loopback HTTP server and the
 * cache before ScanApplication.onCreate runs, so the app's first load already sees them. The
 * static server is shared between that setup and the tests, and it is stopped after each test. The
 * second test swaps in a subclass whose server answers with status 500.
 */
package cn.caldavio.scanmaster.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import cn.caldavio.scanmaster.ScanApplication;
import cn.caldavio.scanmaster.file.FileUtils;
import cn.caldavio.scanmaster.prefs.AppSettings;
import cn.caldavio.scanmaster.util.AppHolder;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import rx.observers.TestSubscriber;

import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
@Config(application = ConstantConfigTest.ExtConfigApp.class)
public class ConstantConfigTest {

    /**
     * Body the loopback server returns for every request. It sets only the update URL, so once it
     * is cached only that key changes, and the channel still comes from the ext file.
     */
    static final String SERVED = "{\"KEY_UPDATE_URL\":\"fetched\"}";
    /**
     * Static because the application creates it, not the test; stopServer reaches it after each
     * test.
     */
    static HttpServer server;

    /** Before the app starts: storage, an ext config file naming a loopback server, a cached server config. */
    public static class ExtConfigApp extends ScanApplication {
        /**
         * Response status for /config.json. ErrorServerApp raises it to 500 in an instance
         * initializer, which runs before onCreate.
         */
        int status = 200;

        /**
         * Everything before super.onCreate is there so the app's start-up sees it: storage
         * mounted, AppHolder set, the ext file written and the cache filled.
         */
        @Override
        public void onCreate() {
            try {
                // Port 0 lets the system pick a free port, which is read back below to build the
                // URL.
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
                server.createContext("/config.json", exchange -> {
                    byte[] body = SERVED.getBytes(StandardCharsets.UTF_8);
                    exchange.sendResponseHeaders(status, body.length);
                    exchange.getResponseBody().write(body);
                    exchange.close();
                });
                server.start();
                ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
                // Set before the FileUtils call below builds the path of the ext file.
                AppHolder.setApplication(this);
                String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/config.json";
                // The ext file names the channel and the server URL. Its channel 'ext' must beat
                // the cached config's 'server'.
                try (FileOutputStream out = new FileOutputStream(FileUtils.getAppDirectoryPath() + ".config")) {
                    out.write(("{\"KEY_CHANNEL\":\"ext\",\"KEY_SERVER_CONFIG_URL\":\"" + url + "\"}").getBytes(StandardCharsets.UTF_8));
                }
            } catch (Exception e) {
                // onCreate cannot throw checked exceptions, so any setup failure is rethrown
                // unchecked and fails the run.
                throw new RuntimeException(e);
            }
            // The cache sets both keys, so the test can tell which source wins for each key.
            AppSettings.getInstance().setServerConfig("{\"KEY_CHANNEL\":\"server\",\"KEY_UPDATE_URL\":\"server\"}");
            super.onCreate();
        }
    }

    /** Serves the body with an error status. */
    public static class ErrorServerApp extends ExtConfigApp {
        { status = 500; }
    }

    @After
    public void stopServer() {
        // Each test's application creates a new server, so each one is stopped here.
        server.stop(0);
    }

    @Test
    public void extConfigWinsOverCachedServerConfigOverDefaultsAndFetchedBodyIsCached() throws Exception {
        // The channel comes from the ext file even though the cache also sets it. The update URL
        // comes from the cache, and the app ID from the defaults, since neither file sets it.
        assertEquals("ext", ConstantConfig.getChannel());
        assertEquals("server", ConstantConfig.getUpdateUrl());
        assertEquals("YOUR_MI_APP_ID", ConstantConfig.getMiAppId());
        assertTrue(ConstantConfig.getServerConfigUrl().startsWith("http://127.0.0.1:"));

        // the fetch runs on io and is cached from the main thread
        waitForCached(SERVED);

        // the next load merges the cached body
        ConstantConfig.load();
        // After this load the fetched body has replaced the cached one, so only the update URL
        // changes to 'fetched'.
        assertEquals("fetched", ConstantConfig.getUpdateUrl());
        assertEquals("ext", ConstantConfig.getChannel());
        assertEquals("YOUR_MI_APP_ID", ConstantConfig.getMiAppId());
    }

    @Test
    @Config(application = ErrorServerApp.class)
    public void errorStatusOrServerDownKeepsMergedConfigAndCachesNoBody() throws Exception {
        // a failed fetch emits no body, so nothing overwrites the cached server config
        TestSubscriber<String> fetched = new TestSubscriber<>();
        // Called directly with a subscriber: with status 500 it completes without emitting a
        // value.
        ConstantConfig.emitServerConfig(fetched);
        fetched.assertNoValues();
        fetched.assertCompleted();
        assertEquals("server", ConstantConfig.getUpdateUrl());

        // With the server down, the cache set here is what load merges. A second load gives the
        // same value, so nothing overwrote the cache in between.
        server.stop(0);
        AppSettings.getInstance().setServerConfig("{\"KEY_UPDATE_URL\":\"cached\"}");
        ConstantConfig.load();
        assertEquals("cached", ConstantConfig.getUpdateUrl());
        ConstantConfig.load();
        assertEquals("cached", ConstantConfig.getUpdateUrl());

        // an empty cache falls back to the defaults
        AppSettings.getInstance().setServerConfig("");
        // An empty cache leaves the default update URL, but the ext file still sets the channel.
        ConstantConfig.load();
        assertEquals("https://config.example/config/update.json", ConstantConfig.getUpdateUrl());
        assertEquals("ext", ConstantConfig.getChannel());
    }

    /**
     * Polls for up to 10 seconds, idling the main looper each round so work posted there can run,
     * until AppSettings holds the body. The final assert shows the last value on timeout.
     */
    private static void waitForCached(String body) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!body.equals(AppSettings.getInstance().getServerConfig()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(body, AppSettings.getInstance().getServerConfig());
    }
}
