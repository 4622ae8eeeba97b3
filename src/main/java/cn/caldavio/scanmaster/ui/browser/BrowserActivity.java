/*
 * Shows a full-screen WebView page whose header and progress bar are shaped by launch intent
 * extras: a URL, an int of BrowserFlags bits and an optional user agent. The activity is the
 * passive view of a BrowserPresenter. Clicks on the header buttons and on the popup menu go to the
 * presenter, and the presenter calls back into this class's BrowserView methods.
 * BrowserWebViewClient writes the package-visible url, title and titleView fields and uses
 * sslErrorController. File chooser results arrive in onActivityResult and go to whichever pending
 * ValueCallback field is set.
 */
package cn.caldavio.scanmaster.ui.browser;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.caldavio.scanmaster.R;
import cn.caldavio.scanmaster.ui.ActivityNavigator;
import cn.caldavio.scanmaster.ui.browser.webview.SslErrorController;
import cn.caldavio.scanmaster.util.CommonUtils;
import cn.caldavio.scanmaster.util.ThemeUtil;

import java.util.ArrayList;
import java.util.List;

public class BrowserActivity
        extends AppCompatActivity
        implements View.OnClickListener, DownloadListener, BrowserView {

    /**
     * Starts as the intent URL and is replaced by BrowserWebViewClient each time it sees a
     * navigation.
     */
    String url;
    /**
     * Holds the last finished page's title, or an empty string when the page had none.
     */
    String title;
    private BrowserFlags flags;
    private String userAgent;
    private RelativeLayout headerLayout;
    private ImageView leftButton;
    TextView titleView;
    private ImageView rightButton;
    private WebView webView;
    ProgressBar progressBar;

    /**
     * Holds the open popup menu, or null when no menu is showing; dismissMenu resets it.
     */
    private Dialog menuDialog;
    /**
     * Set through accept during onCreate; onClick and onDestroy call it without a null check.
     */
    private BrowserPresenter presenter;
    SslErrorController sslErrorController = new SslErrorController();
    /**
     * One-Uri file chooser callback; it is cleared after a result is delivered so that it answers
     * only once.
     */
    ValueCallback<Uri> filePathCallback;

    /**
     * Multi-Uri file chooser callback; onActivityResult gives it priority over filePathCallback.
     */
    ValueCallback<Uri[]> filePathCallbacks;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Runs before super.onCreate and setContentView, so the theme is in place before the
        // layout is inflated.
        ThemeUtil.applyThemeTo(this, false);

        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );

        setContentView(R.layout.activity_browser);
        // attachView calls back into accept, so presenter is set before any click can reach
        // onClick.
        final BrowserPresenterImpl browserPresenter = new BrowserPresenterImpl(this);
        browserPresenter.attachView();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The order matters: readIntent hides views that bindViews looked up, and configureWebView
        // reads the userAgent that readIntent stored.
        bindViews();
        readIntent(getIntent());
        configureWebView();

        // If the intent had no URL extra, an empty string is loaded.
        webView.loadUrl(url);
    }

    /**
     * Looks up the header and WebView widgets and sends both header buttons' clicks to onClick.
     */
    private void bindViews() {
        headerLayout = (RelativeLayout) findViewById(R.id.header);
        leftButton = (ImageView) findViewById(R.id.leftButton);
        titleView = (TextView) findViewById(R.id.title);
        rightButton = (ImageView) findViewById(R.id.rightButton);
        webView = (WebView) findViewById(R.id.webview);
        progressBar = (ProgressBar) findViewById(R.id.progress);

        leftButton.setClickable(true);
        rightButton.setClickable(true);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);

        CommonUtils.tintIcons(leftButton, rightButton);
    }

    private void configureWebView() {
        WebSettings webSettings = webView.getSettings();
        // GBK is only the fallback charset for pages that don't declare one.
        webSettings.setDefaultTextEncodingName("GBK");
        webSettings.setSaveFormData(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        // setDisplayZoomControls exists only from API 11, so pinch zoom stays on while the
        // on-screen zoom buttons are hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webSettings.setDisplayZoomControls(false);
        }

        // A missing or null agent extra leaves the WebView's default user agent in place.
        if (!TextUtils.isEmpty(userAgent)) {
            webSettings.setUserAgentString(userAgent);
        }

        webView.setVerticalScrollBarEnabled(true);
        webView.setHorizontalScrollBarEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setWebViewClient(new BrowserWebViewClient(this));
        webView.setDownloadListener(this);
        webView.setWebChromeClient(new BrowserChromeClient(this));
    }

    /**
     * A config of 0 means no bits are set, which hides both buttons and the progress bar but keeps
     * the header. For example, a config with only the progress bit set shows the progress bar,
     * hides both buttons and keeps the header.
     */
    private void readIntent(Intent intent) {
        if (intent != null) {
            url = intent.getStringExtra(BrowserConstants.INTENT_URL);
            if (url == null) {
                url = "";
            }

            int config = intent.getIntExtra(BrowserConstants.INTENT_CONFIG_VALUE, 0);
            flags = new BrowserFlags(config);

            // Fullscreen hides the custom header and the appbar container, plus the framework
            // action bar when there is one.
            if (flags.isFullscreen()) {
                headerLayout.setVisibility(View.GONE);

                if (getActionBar() != null) {
                    getActionBar().hide();
                }

                findViewById(R.id.appbar).setVisibility(View.GONE);
            }

            if (!flags.isLeftButtonVisible()) {
                leftButton.setVisibility(View.GONE);
            }

            if (!flags.isProgressVisible()) {
                progressBar.setVisibility(View.GONE);
            }

            if (!flags.isRightButtonVisible()) {
                rightButton.setVisibility(View.GONE);
            }

            // BrowserLauncher always puts this extra, possibly as null, so hasExtra can be true
            // while the value is null.
            if (intent.hasExtra(BrowserConstants.INTENT_AGENT)) {
                userAgent = intent.getStringExtra(BrowserConstants.INTENT_AGENT);
            }
        }
    }

    /**
     * Downloads are not handled in the WebView: the URL is handed to CommonUtils.openUrl and this
     * screen closes.
     */
    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        CommonUtils.openUrl(this, url);
        finish();
    }

    @Override
    public void accept(BrowserPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void copyToClipboard(String text) {
        CommonUtils.copyToClipboard(this, text);
    }

    @Override
    public void showMessage(int resId) {
        CommonUtils.showToast(this, resId);
    }

    @Override
    public void openUrl(String url) {
        CommonUtils.openUrl(this, url);
    }

    /**
     * Adds 0.5 before truncating, which rounds to the nearest pixel. For example, density 2.75 and
     * 38dp give 104.5 + 0.5, which is 105.
     */
    public int dpToPx(int dp) {
        return (int) (getResources().getDisplayMetrics().density * dp + 0.5f);
    }

    @Override
    public void openEditor(String url) {
        ActivityNavigator.openEditor(this, url);
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void dismissMenu() {
        // Does nothing when no menu is open, and nulling the field makes repeated calls no-ops.
        if (menuDialog != null) {
            menuDialog.dismiss();
            menuDialog = null;
        }
    }

    /**
     * Builds a new dialog on each call, pinned to the top-right corner just below the header and
     * as wide as its widest visible item.
     */
    @Override
    public void showMenu() {
        menuDialog = new Dialog(this, R.style.MenuDialog);
        @SuppressLint ("InflateParams")
        View dialogView = getLayoutInflater().inflate(R.layout.browser_more, null);
        List<TextView> menuItems = new ArrayList<>();
        menuItems.add((TextView) dialogView.findViewById(R.id.menu_item_refresh));
        menuItems.add((TextView) dialogView.findViewById(R.id.menu_item_copy));
        menuItems.add((TextView) dialogView.findViewById(R.id.menu_item_open_by_browser));
        menuItems.add((TextView) dialogView.findViewById(R.id.menu_item_generate_qr_code));
        menuItems.add((TextView) dialogView.findViewById(R.id.menu_item_collection));

        // The attributes object is changed in place: x 0 keeps it flush right, y drops it by the
        // header height, and dimAmount only lightly dims the page behind it.
        WindowManager.LayoutParams params = menuDialog.getWindow().getAttributes();
        params.gravity = Gravity.TOP | Gravity.RIGHT;
        params.x = 0;
        params.y = getResources().getDimensionPixelSize(R.dimen.browser_header_height);
        params.dimAmount = 0.1f;

        menuDialog.setContentView(dialogView);

        // Every item routes clicks to onClick, but only items that are visible in the inflated
        // layout count toward the width.
        List<String> visibleItemTexts = new ArrayList<>();
        for (TextView item : menuItems) {
            item.setOnClickListener(this);
            if (item.getVisibility() == View.VISIBLE) {
                visibleItemTexts.add(item.getText().toString());
            }
        }

        // A view inflated with a null parent has no layout params, so they are created before the
        // width is set.
        ViewGroup.LayoutParams lp = dialogView.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
        }

        lp.width = calculateMenuWidth(visibleItemTexts);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogView.setLayoutParams(lp);

        menuDialog.setCanceledOnTouchOutside(true);
        menuDialog.setCancelable(true);
        menuDialog.show();
    }

    @Override
    public void reload() {
        if (webView != null) {
            webView.reload();
        }
    }

    // Width of the widest visible menu entry plus horizontal padding
    private int calculateMenuWidth(List<String> list) {
        Rect bounds = new Rect();
        TextPaint textPaint = new TextPaint();
        // Measures at 16dp. For example, if the widest text measures 120px and 38dp is 105px, the
        // result is 225px; an empty list gives just the padding.
        textPaint.setTextSize(dpToPx(16));
        int maxWidth = 0;
        for (String itemText : list) {
            textPaint.getTextBounds(itemText, 0, itemText.length(), bounds);
            maxWidth = Math.max(bounds.width(), maxWidth);
        }
        int padding = dpToPx(38);
        return maxWidth + padding;
    }

    /**
     * ClipData items are gathered first, but a non-empty data string replaces them with a single
     * Uri. RESULT_OK with no data yields an empty array, and any other result code yields null.
     * The callback is cleared after delivery so a later result is not sent to it twice.
     */
    @TargetApi (Build.VERSION_CODES.LOLLIPOP)
    private void handleFileChooserResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode != 1 || filePathCallbacks == null) {
            return;
        }

        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (intent == null) {
                results = null;
            } else {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }

                if (!TextUtils.isEmpty(dataString)) {
                    results = new Uri[]{Uri.parse(dataString)};
                } else if (results == null) {
                    results = new Uri[0];
                }
            }
        }

        filePathCallbacks.onReceiveValue(results);
        filePathCallbacks = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Only request code 1 is handled, and only while one of the chooser callbacks is waiting.
        if (requestCode != 1
                || (filePathCallback == null && filePathCallbacks == null)) {
            return;
        }

        // Computed before the branch, but used only by the one-Uri path; it is null when the user
        // cancelled or no intent came back.
        Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
        if (filePathCallbacks != null) {
            handleFileChooserResult(requestCode, resultCode, intent);
        } else if (filePathCallback != null) {
            filePathCallback.onReceiveValue(result);
            filePathCallback = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView history and leaves the activity only when there is no page
        // to go back to.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * One listener serves the header buttons and the menu items. Menu actions read the WebView's
     * current URL and title at click time, not the url field.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.leftButton) {
            presenter.close();
        } else if (id == R.id.rightButton) {
            presenter.showMenu();
        } else if (id == R.id.menu_item_copy) {
            presenter.copyUrl(webView.getUrl());
        } else if (id == R.id.menu_item_refresh) {
            presenter.refresh();
        } else if (id == R.id.menu_item_open_by_browser) {
            presenter.openInExternalBrowser(webView.getUrl());
        } else if (id == R.id.menu_item_generate_qr_code) {
            presenter.generateQrCode(webView.getUrl());
        } else if (id == R.id.menu_item_collection) {
            presenter.saveCollection(webView.getTitle(), webView.getUrl());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.destroy();
        }
        // Called after the WebView is destroyed; in BrowserPresenterImpl, run does nothing.
        presenter.run();
    }
}
