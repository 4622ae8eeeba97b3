/*
 * Robolectric tests for the in-app browser. A plain host activity starts it through
 * BrowserLauncher; the recorded intent is then used to build BrowserActivity, and the tests drive
 * its header buttons, menu dialog and WebView clients. They cover the loaded URL and visible
 * header, the fullscreen flag, the menu actions, SSL prompts shared per host, the error page, back
 * navigation, file chooser replies and downloads.
 */
package cn.caldavio.scanmaster.ui.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import cn.caldavio.scanmaster.R;
import cn.caldavio.scanmaster.data.bean.Collection;
import cn.caldavio.scanmaster.data.database.DaoManager;
import cn.caldavio.scanmaster.ui.activity.EditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest {

    private static final String URL = "https://example.com/page";

    private final Application app = RuntimeEnvironment.getApplication();

    // The launchers start the browser from the host's activity, as the app's callers do.
    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();

    private BrowserActivity open() {
        // The launchers only record the intent on the host; building BrowserActivity from it is
        // what runs the screen, so every launch needs exactly one open after it.
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
    }

    private BrowserActivity launch() {
        // The short launch form takes only a URL and leaves the header, buttons and progress
        // shown.
        BrowserLauncher.launch(URL, host);
        return open();
    }

    private WebView webView(BrowserActivity activity) {
        return (WebView) activity.findViewById(R.id.webview);
    }

    private int visibility(BrowserActivity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    private void clickMenu(BrowserActivity activity, int itemId) {
        // The right header button opens the menu as a dialog, and the helper requires each item
        // click to close it.
        activity.findViewById(R.id.rightButton).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu.isShowing());
        menu.findViewById(itemId).performClick();
        assertTrue(!menu.isShowing());
    }

    private String latestToastText() {
        Toast toast = ShadowToast.getLatestToast();
        return ((TextView) toast.getView().findViewById(R.id.toast_message)).getText().toString();
    }

    @Test
    public void launchLoadsUrlAndShowsHeaderButtonsAndProgress() {
        BrowserActivity activity = launch();

        // The WebView shadow records the last URL passed to loadUrl.
        assertEquals(URL, shadowOf(webView(activity)).getLastLoadedUrl());
        assertEquals(View.VISIBLE, visibility(activity, R.id.appbar));
        assertEquals(View.VISIBLE, visibility(activity, R.id.header));
        assertEquals(View.VISIBLE, visibility(activity, R.id.leftButton));
        assertEquals(View.VISIBLE, visibility(activity, R.id.rightButton));
        assertEquals(View.VISIBLE, visibility(activity, R.id.progress));

        // The left button closes the browser.
        activity.findViewById(R.id.leftButton).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void flagsHideHeaderButtonsAndProgress() {
        // The builder with fullscreen set still loads the URL but hides the app bar, header, both
        // buttons and progress.
        BrowserLauncher.newInstance().setContext(host).setUrl(URL).setFullscreen(true).start();
        BrowserActivity activity = open();

        assertEquals(URL, shadowOf(webView(activity)).getLastLoadedUrl());
        assertEquals(View.GONE, visibility(activity, R.id.appbar));
        assertEquals(View.GONE, visibility(activity, R.id.header));
        assertEquals(View.GONE, visibility(activity, R.id.leftButton));
        assertEquals(View.GONE, visibility(activity, R.id.rightButton));
        assertEquals(View.GONE, visibility(activity, R.id.progress));
    }

    @Test
    public void copyPutsUrlOnClipboardAndToasts() {
        BrowserActivity activity = launch();

        clickMenu(activity, R.id.menu_item_copy);

        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy puts the current URL into the first clip item.
        assertEquals(URL, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(app.getString(R.string.copy_success), latestToastText());
    }

    @Test
    public void collectSavesTitleAndUrl() throws Exception {
        BrowserActivity activity = launch();

        clickMenu(activity, R.id.menu_item_collection);

        // Collecting finishes asynchronously; the loop idles the main looper until a toast appears
        // or 10 seconds pass, and the assertion then reports either outcome.
        long deadline = System.currentTimeMillis() + 10000;
        while (ShadowToast.shownToastCount() == 0 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(app.getString(R.string.collection_success), latestToastText());
        // Rows are found by their content column, which holds the URL; exactly one must exist,
        // titled with the WebView's title.
        List<Collection> saved = DaoManager.getInstance().getDao(Collection.class)
                .queryForEq("content", URL);
        assertEquals(1, saved.size());
        assertEquals(webView(activity).getTitle(), saved.get(0).getTitle());
    }

    @Test
    public void qrCodeOpensEditorWithUrl() {
        BrowserActivity activity = launch();

        clickMenu(activity, R.id.menu_item_generate_qr_code);

        // Making a code hands the URL to the editor in the same INTENT_STR extra the editor reads.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(URL, started.getStringExtra("INTENT_STR"));
    }

    /**
     * Counts proceed and cancel calls so the tests can see which answer each waiting handler
     * received.
     */
    private static class Handler extends SslErrorHandler {
        int proceeded;
        int cancelled;

        @Override
        public void proceed() {
            proceeded++;
        }

        @Override
        public void cancel() {
            cancelled++;
        }
    }

    private static SslError error(String url) {
        // Errors built here differ only in URL; the error type and certificate are the same for
        // all.
        return new SslError(SslError.SSL_UNTRUSTED, new SslCertificate("a", "b", "c", "d"), url);
    }

    /**
     * Depth-first search for a Button whose text equals the label, returning null when none
     * matches.
     */
    private static Button button(View view, String text) {
        if (view instanceof Button && text.equals(((Button) view).getText().toString())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = button(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void sslErrorAsksOncePerHostAndProceedAnswersWaitingHandlers() {
        BrowserActivity activity = launch();
        WebView webView = webView(activity);
        WebViewClient client = shadowOf(webView).getWebViewClient();
        Handler first = new Handler();
        Handler second = new Handler();
        Handler later = new Handler();

        // The first error for bad.example opens a prompt and leaves its handler waiting.
        client.onReceivedSslError(webView, first, error("https://bad.example/a"));
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        // A second error on the same host while the prompt is open joins the waiting handlers
        // instead of opening another dialog.
        client.onReceivedSslError(webView, second, error("https://bad.example/b"));
        assertSame(prompt, ShadowDialog.getLatestDialog());
        assertEquals(0, first.proceeded + second.proceeded);

        // Continue closes the prompt and proceeds every waiting handler exactly once.
        button(prompt.getWindow().getDecorView(), app.getString(R.string.continue_load)).performClick();

        assertTrue(!prompt.isShowing());
        assertEquals(1, first.proceeded);
        assertEquals(1, second.proceeded);
        // Once a host is accepted, later errors on it proceed at once with no dialog.
        client.onReceivedSslError(webView, later, error("https://bad.example/c"));
        assertEquals(1, later.proceeded);
        assertSame(prompt, ShadowDialog.getLatestDialog());
        assertEquals(0, first.cancelled + second.cancelled + later.cancelled);

        Handler other = new Handler();
        // Another host gets its own prompt, and cancel there cancels only that host's handler.
        client.onReceivedSslError(webView, other, error("https://other.example/"));
        Dialog asked = ShadowDialog.getLatestDialog();
        assertNotSame(prompt, asked);
        button(asked.getWindow().getDecorView(), app.getString(R.string.cancel)).performClick();
        assertEquals(1, other.cancelled);
        assertEquals(0, other.proceeded);
    }

    @Test
    public void loadErrorShowsErrorPage() throws Exception {
        BrowserActivity activity = launch();
        WebView webView = webView(activity);

        // A host lookup failure loads the bundled error page and sets the title to the load-failed
        // string.
        shadowOf(webView).getWebViewClient().onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP,
                "host lookup", URL);

        assertEquals("file:///android_asset/error.html", shadowOf(webView).getLastLoadedUrl());
        assertEquals(app.getString(R.string.browser_load_failed),
                ((TextView) activity.findViewById(R.id.title)).getText().toString());
        // Opening the asset throws IOException if error.html is not in the assets, so the page the
        // browser loads must exist.
        app.getAssets().open("error.html").close();
    }

    @Test
    public void backGoesBackInHistoryFirstThenCloses() {
        BrowserActivity activity = launch();
        // Two history entries let the WebView go back, so the first back press calls goBack
        // instead of finishing.
        shadowOf(webView(activity)).pushEntryToHistory(URL);
        shadowOf(webView(activity)).pushEntryToHistory("https://example.com/next");

        activity.onBackPressed();
        assertEquals(1, shadowOf(webView(activity)).getGoBackInvocations());
        assertTrue(!activity.isFinishing());
        // After one goBack there is no earlier entry, so the next back press finishes the browser.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fileChooserIsAnsweredThroughRequestCodeOne() {
        BrowserActivity activity = launch();
        WebView webView = webView(activity);
        // The chooser params' createIntent returns a GET_CONTENT intent for any type.
        WebChromeClient.FileChooserParams params = new WebChromeClient.FileChooserParams() {
            public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT).setType("*/*"); }
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[0]; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
        };
        List<Uri[]> answers = new ArrayList<>();
        ValueCallback<Uri[]> callback = answers::add;
        Uri picked = Uri.parse("content://files/a.png");

        // The chooser opens twice, answered once with OK and once with cancel; each time it must
        // start an activity for result with request code 1.
        for (int result : new int[]{Activity.RESULT_OK, Activity.RESULT_CANCELED}) {
            assertTrue(shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, callback, params));
            ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(1, asked.requestCode);
            shadowOf(activity).receiveResult(asked.intent, result, new Intent().setData(picked));
        }
        // OK delivers a one-element array with the picked URI, while cancel delivers null even
        // though a URI was attached.
        assertEquals(2, answers.size());
        assertEquals(picked, answers.get(0)[0]);
        assertEquals(1, answers.get(0).length);
        assertEquals(null, answers.get(1));
    }

    @Test
    public void openInAnotherBrowserAndDownloadsGoOutAsViewIntents() {
        BrowserActivity activity = launch();

        // Open in another browser sends ACTION_VIEW for the current URL and keeps this screen
        // open.
        clickMenu(activity, R.id.menu_item_open_by_browser);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(URL, opened.getDataString());
        assertTrue(!activity.isFinishing());

        // A download also leaves as an ACTION_VIEW for the file URL, but this time the browser
        // finishes.
        shadowOf(webView(activity)).getDownloadListener()
                .onDownloadStart("https://example.com/a.apk", "agent", "", "application/octet-stream", 10);
        Intent download = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("https://example.com/a.apk", download.getDataString());
        assertTrue(activity.isFinishing());
    }
}
