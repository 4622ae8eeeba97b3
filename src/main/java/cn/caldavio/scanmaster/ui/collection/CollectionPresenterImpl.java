/*
 * Loads and deletes collection items through the repository, using an IO transformer, and reports
 * loaded lists to the view. Load subscriptions are kept in a CompositeSubscription, so run can
 * cancel any that are still pending; clear leaves the composite usable, so load can be called
 * again afterwards.
 */
package cn.caldavio.scanmaster.ui.collection;

import cn.caldavio.scanmaster.data.bean.Collection;
import cn.caldavio.scanmaster.data.repository.impl.CollectionRepository;
import cn.caldavio.scanmaster.rxtransform.IoTransformer;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class CollectionPresenterImpl implements CollectionPresenter {

    /**
     * Package-visible so CollectionLoadSubscriber can reach the view.
     */
    CollectionView view;
    private CollectionRepository repository;
    private CompositeSubscription subscriptions;

    public CollectionPresenterImpl(CollectionView view,
                                   CollectionRepository repository) {
        this.view = view;
        this.repository = repository;
        this.subscriptions = new CompositeSubscription();
    }

    public void start() {
        load();
    }

    @Override
    public void run() {
        this.subscriptions.clear();
    }

    @Override
    public void delete(Collection collection) {
        // The subscription is not tracked, so run does not cancel a delete, and this method does
        // not refresh the list.
        repository.deleteById(collection.getId())
                .compose(new IoTransformer())
                .subscribe();
    }

    @Override
    public void load() {
        Subscription subscription = repository.getAll()
                .compose(new IoTransformer())
                .subscribe(new CollectionLoadSubscriber(this));
        // Tracked so that run can unsubscribe it if the screen goes away before the result
        // arrives.
        subscriptions.add(subscription);
    }

    @Override
    public void showDetail(Collection collection) {
        // Null items are ignored; otherwise only the item's content text goes to the editor.
        if (collection != null) {
            view.openEditor(collection.getContent());
        }
    }
}
