/*
 * Carries out browser actions only by calling back into a BrowserView, and closes the menu after
 * each menu action. The view and presenter hold each other: the constructor stores the view, and
 * attachView hands this presenter to it.
 */
package cn.caldavio.scanmaster.ui.browser;

import cn.caldavio.scanmaster.R;
import cn.caldavio.scanmaster.data.bean.Collection;
import cn.caldavio.scanmaster.data.repository.impl.CachedCollectionRepository;
import cn.caldavio.scanmaster.rxtransform.IoTransformer;

public class BrowserPresenterImpl implements BrowserPresenter {

    private BrowserView view;

    public BrowserPresenterImpl(BrowserView view) {
        this.view = view;
    }

    @Override
    public void copyUrl(String value) {
        view.copyToClipboard(value);
        view.showMessage(R.string.copy_success);
        view.dismissMenu();
    }

    @Override
    public void saveCollection(String title, String url) {
        // The insert runs through IoTransformer; the success toast comes later in
        // onCollectionSaved, while the menu closes right away.
        CachedCollectionRepository.getInstance()
                .insert(Collection.create(title, url))
                .compose(new IoTransformer<Integer>())
                .subscribe(this::onCollectionSaved);
        view.dismissMenu();
    }

    private void onCollectionSaved(Integer result) {
        view.showMessage(R.string.collection_success);
    }

    @Override
    public void run() {

    }

    /**
     * The header's close button ends the screen directly and does not touch the menu.
     */
    @Override
    public void close() {
        view.close();
    }

    @Override
    public void openInExternalBrowser(String value) {
        view.openUrl(value);
        view.dismissMenu();
    }

    @Override
    public void showMenu() {
        view.showMenu();
    }

    @Override
    public void generateQrCode(String value) {
        view.openEditor(value);
        view.dismissMenu();
    }

    @Override
    public void refresh() {
        view.reload();
        view.dismissMenu();
    }

    /**
     * Must be called once after construction so the view can route clicks here; BrowserActivity
     * calls it in onCreate.
     */
    public void attachView() {
        view.accept(this);
    }
}
