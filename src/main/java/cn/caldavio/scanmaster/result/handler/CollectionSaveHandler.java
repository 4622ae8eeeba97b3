/*
 * When auto-collection is on, saves each non-empty scan text as a collection entry. It always
 * returns false, so the scan still reaches the handlers after it. The insert runs through
 * IoTransformer, and nothing is done with its outcome.
 */
package cn.caldavio.scanmaster.result.handler;

import android.content.Context;
import android.text.TextUtils;

import cn.caldavio.scanmaster.data.bean.Collection;
import cn.caldavio.scanmaster.data.repository.impl.CachedCollectionRepository;
import cn.caldavio.scanmaster.prefs.AppSettings;
import cn.caldavio.scanmaster.rxtransform.IoTransformer;

public class CollectionSaveHandler implements ScanHandler {
    @Override
    public boolean handle(Context context, ScanResult result) {
        // A null result or empty text is never saved, even with the setting on.
        if (AppSettings.getInstance().isAutoCollectionWhenScan() && (result != null && !TextUtils.isEmpty(result.getText()))) {
            Collection collection = Collection.create(result.getText());
            // Saved in the background; the outcome is ignored and other handlers still run
            CachedCollectionRepository.getInstance()
                    .insert(collection)
                    .compose(new IoTransformer<>())
                    .subscribe(id -> handleSavedId(id), th -> handleSaveError(th));
        }
        return false;
    }

    private static void handleSavedId(Integer id) {

    }

    private static void handleSaveError(Throwable th) {

    }
}
