package cn.caldavio.scanmaster.ui.collection;

import cn.caldavio.scanmaster.data.bean.Collection;
import cn.caldavio.scanmaster.data.repository.impl.CollectionRepository;
import cn.caldavio.scanmaster.rxtransform.IoTransformer;

import rx.l;

/**
 * Loads and deletes collections through the repository. Load subscriptions are gathered in one
 * container, which run() acts on.
 */
public class CollectionPresenterImpl implements CollectionPresenter {

    CollectionView view;
    private CollectionRepository repository;
    private rx.h.c_2 subscriptions;

    public CollectionPresenterImpl(CollectionView view,
                                   CollectionRepository repository) {
        this.view = view;
        this.repository = repository;
        this.subscriptions = new rx.h.c_2();
    }

    public void start() {
        load();
    }

    @Override
    public void run() {
        this.subscriptions.a();
    }

    @Override
    public void delete(Collection collection) {
        // The delete result never reaches the view, so the list changes only on the next load.
        repository.deleteById(collection.getId())
                .a(new IoTransformer())
                .e();
    }

    @Override
    public void load() {
        l subscription = repository.getAll()
                .a(new IoTransformer())
                .b(new CollectionLoadSubscriber(this));
        // Each load adds another entry, one per resume.
        subscriptions.a(subscription);
    }

    @Override
    public void showDetail(Collection collection) {
        // A null collection is ignored.
        if (collection != null) {
            view.showMessage(collection.getContent());
        }
    }
}
