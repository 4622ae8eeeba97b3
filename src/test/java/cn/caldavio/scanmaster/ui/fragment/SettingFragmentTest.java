/*
 * Robolectric tests of the settings tab. Each test opens MainActivity on tab 3, picks
 * SettingFragment out of the platform FragmentManager, and drives preferences by their
 * string-resource keys. They check what is saved in AppSettings, preference titles, dialogs,
 * toasts and the intents that get started. click performs a preference click and idles the looper;
 * inDialog searches the latest dialog's views; waitFor polls for background work. The update tests
 * serve JSON from a loopback HttpServer and write an ext config file that ConstantConfig.load
 * reads before the screen opens; tearDown stops that server.
 */
package cn.caldavio.scanmaster.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.preference.Preference;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import cn.caldavio.scanmaster.R;
import cn.caldavio.scanmaster.config.ConstantConfig;
import cn.caldavio.scanmaster.data.SearchConfig;
import cn.caldavio.scanmaster.file.FileUtils;
import cn.caldavio.scanmaster.prefs.AppSettings;
import cn.caldavio.scanmaster.ui.browser.BrowserActivity;
import cn.caldavio.scanmaster.ui.activity.MainActivity;
import cn.caldavio.scanmaster.util.ThemeUtil;

@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {

    private Activity activity;
    private SettingFragment fragment;
    private HttpServer server;

    @After
    public void tearDown() {
        // Only serveUpdate sets the server, so it is null in every other test. stop(0) closes it
        // without waiting for open exchanges.
        if (server != null) {
            server.stop(0);
        }
    }

    /** The main screen opened on the settings tab, as the theme restart does. */
    private void open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("INTENT_TAB_KEY", 3);
        activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Lets the fragment transactions that place the tabs commit before the fragments are
        // searched.
        shadowOf(Looper.getMainLooper()).idle();
        // If several SettingFragment instances were present, the last one found would be kept.
        for (Fragment f : activity.getFragmentManager().getFragments()) {
            if (f instanceof SettingFragment) {
                fragment = (SettingFragment) f;
            }
        }
        assertNotNull(fragment);
    }

    private Preference pref(int key) {
        // Gives null for a key that is not on the screen; the support-entries test relies on this.
        return fragment.findPreference(fragment.getString(key));
    }

    private Preference click(int key) {
        Preference preference = pref(key);
        preference.performClick(fragment.getPreferenceScreen());
        // Idles so that dialogs, toasts and work posted by the click exist before returning.
        shadowOf(Looper.getMainLooper()).idle();
        return preference;
    }

    /**
     * Depth-first, pre-order search that also tests the root itself. It returns the first view of
     * the requested type, or null if there is none. Where a dialog holds several buttons, this is
     * the first one in tree order.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static <T extends View> T inDialog(Class<T> type) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog must still be showing, so a dialog that was already dismissed cannot
        // satisfy a lookup.
        assertTrue(dialog.isShowing());
        return find(dialog.getWindow().getDecorView(), type);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Checks the condition before each wait. Up to 500 passes of a 10 ms sleep plus a looper
        // idle give roughly 5 s; the final assert fails if the condition is still false.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static String toastText() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_message)).getText().toString();
    }

    @Test
    public void searchEngineAndLaunchTabAreSavedAndShownInTheTitles() {
        open();
        Preference engine = click(R.string.search_engine);
        ListView list = inDialog(ListView.class);
        String chosen = (String) list.getAdapter().getItem(2);
        // A null view with position and id 2 runs the list's item-click listener as if the third
        // row had been tapped.
        list.performItemClick(null, 2, 2);
        assertEquals(chosen, AppSettings.getInstance().getSearchEngine());
        // The title joins the label and the saved value with " : ".
        assertEquals("Search engine : " + chosen, engine.getTitle().toString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        Preference tab = click(R.string.launch_select);
        list = inDialog(ListView.class);
        assertEquals(4, list.getAdapter().getCount());
        list.performItemClick(null, 2, 2);
        assertEquals(2, AppSettings.getInstance().getLaunchSelect());
        // Index 2 is the collection tab, the same value that INTENT_TAB_KEY uses to open that tab.
        assertEquals("Choose the start tab : Collection", tab.getTitle().toString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void cleanCacheEmptiesTheFolderAndDisablesTheEntry() throws Exception {
        // Written before open, so the title computed when the screen opens includes it: 1536 bytes
        // / 1024 = 1.5, shown as "1.5kb".
        try (FileOutputStream out = new FileOutputStream(new File(FileUtils.getCacheDirectory(), "old.png"))) {
            out.write(new byte[1536]);
        }
        open();
        Preference cache = pref(R.string.clean_cache_key);
        assertEquals("Clean cache (1.5kb)", cache.getTitle().toString());
        assertTrue(cache.isEnabled());

        click(R.string.clean_cache_key);
        // Cleaning finishes off the main thread; the entry is disabled once it is done, so that is
        // what the test waits for.
        waitFor(() -> !cache.isEnabled());
        assertEquals(0, FileUtils.getCacheDirectory().list().length);
        assertEquals("Clean cache (0bytes)", cache.getTitle().toString());
    }

    @Test
    public void themePickSavesTheThemeAndRestartsOnTheSettingsTab() {
        open();
        click(R.string.change_theme_key);
        GridView grid = inDialog(GridView.class);
        assertEquals(8, grid.getAdapter().getCount());
        // the current theme (the first by default) carries the check mark, the others none
        assertNotNull(((ImageView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.img_2)).getDrawable());
        assertEquals(null, ((ImageView) grid.getAdapter().getView(5, null, grid).findViewById(R.id.img_2)).getDrawable());
        View reused = grid.getAdapter().getView(0, null, grid);
        // Passing the check-marked view from position 0 back in for position 5 proves that a
        // recycled view loses the mark.
        assertEquals(null, ((ImageView) grid.getAdapter().getView(5, reused, grid).findViewById(R.id.img_2)).getDrawable());

        // Picking position 5 saves theme index 5, which ThemeUtil maps to DEEP_PURPLE.
        grid.performItemClick(null, 5, 5);
        assertEquals(5, AppSettings.getInstance().getTheme());
        assertEquals(ThemeUtil.Theme.DEEP_PURPLE, ThemeUtil.getCurrentTheme());
        // Changing the theme finishes the activity and starts MainActivity again with tab 3, so
        // the user lands back on settings.
        assertTrue(activity.isFinishing());
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        assertEquals(3, restart.getIntExtra("INTENT_TAB_KEY", -1));
    }

    /** Serves the update JSON on loopback and points the ext config file at it. */
    private void serveUpdate(int version) throws Exception {
        // Only appVersion differs between the two update tests: these tests rely on 54 counting as
        // newer than the installed build and 53 not.
        byte[] body = new JSONObject().put("appName", "ScanMaster").put("appVersion", version)
                .put("description", "Faster scanning").put("downloadUrl", "http://127.0.0.1/ScanMaster.apk")
                .toString().getBytes("UTF-8");
        // Port 0 lets the system pick a free port, which is read back at 441 to build the URLs.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/update.json", exchange -> {
            // Sends the exact body length with status 200, writes the bytes, and closes the
            // exchange to finish the response.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();

        // Marks external storage as mounted before the config file is written under the app
        // directory.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        JSONObject config = new JSONObject().put(ConstantConfig.KEY_SERVER_CONFIG_URL, base + "/config.json")
                .put(ConstantConfig.KEY_UPDATE_URL, base + "/update.json");
        try (FileOutputStream out = new FileOutputStream(FileUtils.getAppDirectoryPath() + ".config")) {
            out.write(config.toString().getBytes("UTF-8"));
        }
        // Reloads the config so that the update URL takes effect before the screen opens.
        ConstantConfig.load();
    }

    @Test
    public void newerVersionShowsTheDialogWhoseButtonEnqueuesTheDownload() throws Exception {
        serveUpdate(54);
        open();
        // Remembered so that waitFor notices a new dialog rather than one shown earlier.
        Dialog before = ShadowDialog.getLatestDialog();
        click(R.string.check_update_key);
        waitFor(() -> ShadowDialog.getLatestDialog() != before);

        ArrayList<View> shown = new ArrayList<>();
        // The description from the JSON must appear in exactly one view of the dialog.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(shown, "Faster scanning", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, shown.size());
        Button download = inDialog(Button.class);
        assertEquals("Download", download.getText().toString());
        download.performClick();

        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(manager).getRequestCount());
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(manager).getRequest(0));
        assertEquals("http://127.0.0.1/ScanMaster.apk", request.getUri().toString());
        // The file name is built from the served version: ScanMaster_ plus 54 plus .apk, in a
        // Download folder.
        assertTrue(request.getDestination().getPath().endsWith("/Download/ScanMaster_54.apk"));
        assertEquals("Downloading the update", toastText());
    }

    @Test
    public void olderVersionShowsTheNoUpdateToast() throws Exception {
        serveUpdate(53);
        open();
        click(R.string.check_update_key);
        // The version check runs off the main thread, so the test waits for its toast.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("You have the newest version", toastText());
    }

    @Test
    public void feedbackToastsWithoutAMailAppAndSendsTheLogWithOne() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        open();
        click(R.string.feedback_key);
        // With no activity able to handle a mailto SENDTO intent, the fragment shows a toast and
        // starts nothing.
        assertEquals(activity.getString(R.string.feed_back_no_email_app), toastText());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        // Registers an activity for this exact intent; it must match the intent the fragment
        // resolves, so this URI has to agree with the fragment's.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:support@feedback.example")), new ResolveInfo());
        click(R.string.feedback_key);
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The log file's URI goes in as the first EXTRA_STREAM entry.
        assertEquals(Uri.fromFile(new File(FileUtils.getLogFilePath())),
                mail.<Uri>getParcelableArrayListExtra(Intent.EXTRA_STREAM).get(0));
    }

    @Test
    public void supportEntriesFollowAlipayAndDonateOpensItOnTheCode() {
        open();
        // With the payment package not installed, none of the three support entries is on the
        // screen.
        assertEquals(null, pref(R.string.support_watch_ad_key));
        assertEquals(null, pref(R.string.get_a_red_envelope_key));
        assertEquals(null, pref(R.string.support_donate_alipay_key));

        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        // Installs a package with this name; the second open builds a new activity, so the screen
        // is rebuilt with the package present.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(alipay);
        open();
        assertEquals(null, pref(R.string.support_watch_ad_key));
        assertNotNull(pref(R.string.get_a_red_envelope_key));
        click(R.string.support_donate_alipay_key);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        // The donate entry opens a VIEW intent whose qrcode query parameter is
        // ConstantConfig.getAlipayCode().
        assertEquals(ConstantConfig.getAlipayCode(), started.getData().getQueryParameter("qrcode"));
    }

    @Test
    public void extensionWithALinkOpensItInTheBrowser() {
        open();
        click(R.string.browser_extension_key);
        ListView list = inDialog(ListView.class);
        int linked = 0;
        // Skips extensions mapped to an empty string, to reach the first one that has a link; the
        // test needs at least one.
        while (SearchConfig.browserExtensions.get(list.getAdapter().getItem(linked)).isEmpty()) {
            linked++;
        }
        list.performItemClick(null, linked, linked);
        // Choosing an extension with a link opens a dialog; its first button is the open button.
        Button open = inDialog(Button.class);
        assertEquals(activity.getString(R.string.browser_extension_open_btn), open.getText().toString());
        open.performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), started.getComponent().getClassName());
        // BrowserActivity receives the extension's link in INTENT_URL, and the dialog closes on
        // the click.
        assertEquals(SearchConfig.browserExtensions.get(list.getAdapter().getItem(linked)), started.getStringExtra("INTENT_URL"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
