/*
 * Receives the result of the repository query started by CollectionPresenterImpl.load and passes
 * it to the presenter's view. A null list and an error both become an empty list, so the view gets
 * a list on either path and can show its empty state. Completion does nothing.
 */
package cn.caldavio.scanmaster.ui.collection;

import cn.caldavio.scanmaster.data.bean.Collection;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

class CollectionLoadSubscriber extends Subscriber {
    final CollectionPresenterImpl presenter;

    CollectionLoadSubscriber(CollectionPresenterImpl presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable throwable) {
        presenter.view.showCollections(new ArrayList<>());
    }

    public void onLoaded(List<Collection> result) {
        List<Collection> collections;
        if (result == null) {
            collections = new ArrayList<>();
        } else {
            collections = result;
        }
        presenter.view.showCollections(collections);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onNext(Object o) {
        // The raw Subscriber type delivers Object, so the cast to List<Collection> is unchecked.
        onLoaded((List<Collection>) o);
    }
}
