/*
 * Feeds decoded texts straight into DecodeCallback.onAnalyzeSuccess and checks which single
 * activity the handler chain starts. Robolectric's package manager makes other apps appear
 * installed. Preferences turn smart open and auto collection on or off. Installing activities with
 * matching intent filters changes which handler takes the text. A text no handler claims ends in
 * EditActivity.
 */
package cn.caldavio.scanmaster.result.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import cn.caldavio.scanmaster.R;
import cn.caldavio.scanmaster.data.bean.Collection;
import cn.caldavio.scanmaster.data.repository.impl.CachedCollectionRepository;
import cn.caldavio.scanmaster.prefs.PrefsUtil;
import cn.caldavio.scanmaster.ui.activity.EditActivity;
import cn.caldavio.scanmaster.ui.browser.BrowserActivity;

/** Decoded texts through ScanCenter with the handlers ScanApplication registers; other apps are installed in the host. */
@RunWith(RobolectricTestRunner.class)
public class ScanHandlersTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private Activity activity;

    @Before
    public void setUp() {
        // Intents that nothing resolves now fail to start, so an intent is only recorded when some
        // installed activity takes it.
        shadowOf(app).checkActivities(true);
        // A plain activity serves as the context DecodeCallback starts activities from.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void smartOpenAndAutoCollectOffOpenNothingSaveNothingAndEditorGetsText() throws Exception {
        // With both options off, even a URL goes to the editor and is not saved.
        setOption(R.string.smart_open_when_scan_success_key, false);
        setOption(R.string.auto_collection_when_scan_key, false);
        String url = "https://example.com/not-opened";
        assertEditor(url, scan(url));
        // Once auto collection is on again, the next scan is saved; it is polled for up to 100
        // rounds of 50 ms, and the earlier URL stays absent.
        setOption(R.string.auto_collection_when_scan_key, true);
        scan("collected after");
        for (int i = 0; i < 100 && !collected("collected after"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(collected("collected after"));
        assertFalse(collected(url));
    }

    @Test
    public void alipayAndWeChatOpenTheirAppOnlyWhenInstalledElseResultGoesOn() {
        // With no other app installed, the payment link falls through to the in-app browser and
        // the custom-scheme link to the editor.
        String pay = "https://qr.alipay.com/fkx01234abc";
        assertEquals(BrowserActivity.class.getName(), scan(pay).getComponent().getClassName());
        String wx = "weixin://wxpay/bizpayurl?pr=abc";
        assertEditor(wx, scan(wx));

        // An https view filter limited to the link's host, so only that link resolves to the
        // installed package.
        IntentFilter alipay = view("https");
        alipay.addDataAuthority("qr.alipay.com", null);
        install("com.eg.android.AlipayGphone", alipay);
        Intent opened = scan(pay); // and the browser is not opened too: the chain stops there
        // The started intent is an implicit view of the same URI, which the installed filter
        // resolves.
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse(pay), opened.getData());

        // The second package has only a launcher activity, and the handler starts it directly with
        // an extra instead of viewing the URI.
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        install("com.tencent.mm", launcher);
        opened = scan(wx);
        assertEquals("com.tencent.mm", opened.getComponent().getPackageName());
        assertTrue(opened.getBooleanExtra("LauncherUI.From.Scaner.Shortcut", false));
    }

    @Test
    public void qqUriIsOpenedUnlessQqIsTheOnlyAppThatTakesIt() {
        // When the only app that takes the scheme is the first package installed here, the text
        // goes to the editor. Once a second app takes the scheme too, the URI is viewed.
        String uri = "mqqapi://card/show_pslcard?uin=10001";
        install("com.tencent.mobileqq", view("mqqapi"));
        assertEditor(uri, scan(uri));
        install("com.example.reader", view("mqqapi"));
        assertEquals(Uri.parse(uri), scan(uri).getData());
    }

    /** Hands the text on as the scan page does; returns the one activity started. */
    private Intent scan(String text) {
        new DecodeCallback(ScanCenter.getInstance(), activity).onAnalyzeSuccess(null, text);
        // Idling lets handlers that post their start run before the queue is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        // A second started activity would mean two handlers acted; the chain must start exactly
        // one.
        assertNull(shadowOf(app).getNextStartedActivity());
        return started;
    }

    private void setOption(int key, boolean on) {
        PrefsUtil.putValue(app, app.getString(key), on);
    }

    private static void assertEditor(String text, Intent started) {
        assertEquals(EditActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(text, started.getStringExtra("INTENT_STR"));
    }

    /**
     * A view filter with the default and browsable categories for the scheme, the shape that
     * implicit view intents from links resolve against.
     */
    private static IntentFilter view(String scheme) {
        IntentFilter f = new IntentFilter(Intent.ACTION_VIEW);
        f.addCategory(Intent.CATEGORY_DEFAULT);
        f.addCategory(Intent.CATEGORY_BROWSABLE);
        f.addDataScheme(scheme);
        return f;
    }

    /**
     * Registers an activity named pkg.Main and attaches the filter, so intent resolution can reach
     * it. Calling it again for the same package adds one more filter to the same activity.
     */
    private void install(String pkg, IntentFilter filter) {
        ComponentName c = new ComponentName(pkg, pkg + ".Main");
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        pm.addActivityIfNotPresent(c);
        pm.addIntentFilterForActivity(c, filter);
    }

    /**
     * Searches the repository's last emission for an entry with exactly this content.
     */
    private static boolean collected(String text) {
        for (Collection c : CachedCollectionRepository.getInstance().getAll().toBlocking().last()) {
            if (text.equals(c.getContent())) {
                return true;
            }
        }
        return false;
    }
}
