/*
 * Shared keys and flag bits that configure the in-app browser through its launch intent.
 */
package cn.caldavio.scanmaster.ui.browser;

public interface BrowserConstants {

    // Bits of the browser configuration value
    int FLAG_FULLSCREEN = 1;
    /**
     * The flags combine with bitwise OR: for example 2 | 8 = 10 shows the progress bar and the
     * right button.
     */
    int FLAG_SHOW_PROGRESS_BAR = 2;
    int FLAG_SHOW_LEFT_BUTTON = 4;
    int FLAG_SHOW_RIGHT_BUTTON = 8;

    /**
     * Intent extra keys written by BrowserLauncher.start and read by BrowserActivity.readIntent.
     */
    String INTENT_URL = "INTENT_URL";
    String INTENT_CONFIG_VALUE = "INTENT_CONFIG_VALUE";
    String INTENT_AGENT = "INTENT_AGENT";
}
