/*
 * Combines an in-memory store with the database store. Reads come from the cache first and then
 * from the database. Every write goes to the database and is copied into the cache only after the
 * database emits its result, so a database error leaves the cache unchanged because the doOnNext
 * hook never runs. getInstance wires the in-memory and ORMLite-backed stores once for the whole
 * process.
 */
package cn.caldavio.scanmaster.data.repository.impl;

import cn.caldavio.scanmaster.data.bean.Collection;
import cn.caldavio.scanmaster.data.database.DaoManager;

import java.util.List;

import rx.Observable;

public class CachedCollectionRepository implements CollectionRepository {

    private CollectionRepository cache;
    private CollectionRepository database;

    public CachedCollectionRepository(CollectionRepository cache, CollectionRepository database) {
        this.cache = cache;
        this.database = database;
    }

    private static CachedCollectionRepository instance;

    public static CachedCollectionRepository getInstance() {
        if (instance == null) {
            synchronized (CachedCollectionRepository.class) {
                if (instance == null) {
                    instance = new CachedCollectionRepository(new CacheCollectionRepository(), new DatabaseCollectionRepository(DaoManager.getInstance().getDao(Collection.class)));
                }
            }
        }
        return instance;
    }

    @Override
    public Observable<List<Collection>> getAll() {
        // Cached collections combined with non-empty database results, which also refresh the cache
        return Observable.concat(
                cache.getAll(),
                database.getAll()
                        .filter(collections -> isNotEmpty(collections))
                        .doOnNext(collections -> refreshCache(collections)));
    }

    @Override
    public Observable<Integer> deleteById(long id) {
        return database.deleteById(id)
                .doOnNext(integer -> evictById(id, integer));
    }

    @Override
    public Observable<Integer> insert(Collection collection) {
        return database.insert(collection)
                .doOnNext(integer -> cacheInsert(collection, integer));
    }

    @Override
    public Observable<Integer> insertAll(List<Collection> collections) {
        return database.insertAll(collections)
                .doOnNext(integer -> cacheInsertAll(collections, integer));
    }

    @Override
    public Observable<Integer> deleteAll() {
        return database.deleteAll()
                .doOnNext(integer -> clearCache(integer));
    }

    /**
     * Clears and then refills, so entries that are no longer in the database leave the cache; with
     * the in-memory store from getInstance, both calls finish synchronously in that order.
     */
    final void refreshCache(List<Collection> collections) {
        cache.deleteAll().subscribe();
        cache.insertAll(collections).subscribe();
    }

    /**
     * Returns false for a null list as well as for an empty one.
     */
    static Boolean isNotEmpty(List<Collection> collections) {
        return !(collections == null || collections.isEmpty());
    }

    private void evictById(long id, Integer integer) {
        cache.deleteById(id).subscribe();
    }

    private void cacheInsert(Collection collection, Integer integer) {
        cache.insert(collection).subscribe();
    }

    private void cacheInsertAll(List<Collection> collections, Integer integer) {
        cache.insertAll(collections).subscribe();
    }

    private void clearCache(Integer integer) {
        cache.deleteAll().subscribe();
    }
}
