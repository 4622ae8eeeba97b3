/*
 * Actions the browser screen forwards from its buttons and menu; run, inherited from
 * ActionCallback, is called on destroy.
 */
package cn.caldavio.scanmaster.ui.browser;

import cn.caldavio.scanmaster.callback.ActionCallback;

public interface BrowserPresenter extends ActionCallback {
    void copyUrl(String value);

    void saveCollection(String title, String url);

    void close();

    void openInExternalBrowser(String value);

    void showMenu();

    void generateQrCode(String value);

    void refresh();
}
