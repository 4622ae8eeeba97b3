/*
 * Keeps Collection entries in memory, keyed by id, behind the same Observable contract as the
 * database store; CachedCollectionRepository uses it as its fast layer.
 */
package cn.caldavio.scanmaster.data.repository.impl;

import cn.caldavio.scanmaster.data.bean.Collection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;
import rx.Subscriber;

public class CacheCollectionRepository implements CollectionRepository {

    private Map<Long, Collection> cache = new ConcurrentHashMap<>();

    @Override
    public Observable<List<Collection>> getAll() {
        // The list is copied when getAll is called, not on subscription, so an Observable that is
        // already built misses later changes; the order follows the hash map, not time.
        return Observable.just(new ArrayList<>(cache.values()));
    }

    @Override
    public Observable<Integer> deleteById(long id) {
        return Observable.create((Subscriber<? super Integer> subscriber) -> {
            subscriber.onNext(cache.remove(id) == null ? 0 : 1);
            subscriber.onCompleted();
        });
    }

    @Override
    public Observable<Integer> insert(Collection collection) {
        // Emits 1 when an entry with the same id was replaced, else 0
        return Observable.create((Subscriber<? super Integer> subscriber) -> {
            subscriber.onNext(cache.put(collection.getId(), collection) == null ? 0 : 1);
            subscriber.onCompleted();
        });
    }

    @Override
    public Observable<Integer> insertAll(List<Collection> collections) {
        return Observable.from(collections)
                .reduce(new HashMap<Long, Collection>(), (set, item) -> {
                    set.put(item.getId(), item);
                    return set;
                })
                .doOnNext(map -> cache.putAll(map))
                .count();
    }

    @Override
    public Observable<Integer> deleteAll() {
        // The size is read at call time but the clear runs on subscription, so the emitted number
        // can differ from what was actually removed.
        return Observable.just(cache.size())
                .doOnNext(value -> cache.clear());
    }
}
