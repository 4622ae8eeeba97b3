/*
 * Builds the Intent that opens BrowserActivity through chained setters that each return this. The
 * URL, an optional agent and the packed BrowserFlags int go into extras, and start sends them.
 * launch is the shortcut that shows the header buttons and progress bar without fullscreen.
 */
package cn.caldavio.scanmaster.ui.browser;

import android.content.Context;
import android.content.Intent;

public class BrowserLauncher {
    private String userAgent;
    private String url;

    /**
     * Starts at 0, so any option not set explicitly is off and hidden in BrowserActivity.
     */
    private BrowserFlags flags = new BrowserFlags(0);

    /**
     * Must be set before start, because both setClass and startActivity use it.
     */
    private Context context;

    private BrowserLauncher() {
    }

    public static BrowserLauncher newInstance() {
        return new BrowserLauncher();
    }

    public static void launch(String url, Context context) {
        BrowserLauncher.newInstance()
                .setContext(context)
                .setUrl(url)
                .setLeftButtonVisible(true)
                .setFullscreen(false)
                .setProgressVisible(true)
                .setRightButtonVisible(true)
                .start();
    }

    public BrowserLauncher setContext(Context context) {
        this.context = context;
        return this;
    }

    public BrowserLauncher setUrl(String url) {
        this.url = url;
        return this;
    }

    public BrowserLauncher setFullscreen(boolean value) {
        this.flags.setFullscreen(value);
        return this;
    }

    public BrowserLauncher setProgressVisible(boolean value) {
        this.flags.setProgressVisible(value);
        return this;
    }

    public boolean start() {
        Intent intent = new Intent();
        intent.setClass(context, BrowserActivity.class);
        // The agent extra is put even when null, so BrowserActivity's empty check decides whether
        // it is applied.
        intent.putExtra(BrowserConstants.INTENT_AGENT, userAgent);
        intent.putExtra(BrowserConstants.INTENT_URL, url);
        intent.putExtra(BrowserConstants.INTENT_CONFIG_VALUE, flags.getFlags());

        // Failures from startActivity, such as no matching activity, are reported as false instead
        // of being thrown.
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public BrowserLauncher setLeftButtonVisible(boolean value) {
        this.flags.setLeftButtonVisible(value);
        return this;
    }

    public BrowserLauncher setRightButtonVisible(boolean value) {
        this.flags.setRightButtonVisible(value);
        return this;
    }


}
