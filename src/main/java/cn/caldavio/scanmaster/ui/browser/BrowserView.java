/*
 * The UI operations the presenter may call on the browser screen; accept, from ValueConsumer,
 * receives the presenter.
 */
package cn.caldavio.scanmaster.ui.browser;

import cn.caldavio.scanmaster.callback.ValueConsumer;

public interface BrowserView extends ValueConsumer<BrowserPresenter> {
    void copyToClipboard(String text);

    void showMessage(int resId);

    void openUrl(String url);

    void openEditor(String url);

    void close();

    void dismissMenu();

    void showMenu();

    void reload();
}
