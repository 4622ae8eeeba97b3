/*
 * Runs each Repository operation against the ORMLite Collection DAO inside Observable.create. No
 * query runs until subscription, and each subscription runs it again on the subscribing thread.
 * Each Observable emits one value and completes, or passes a SQLException to onError.
 */
package cn.caldavio.scanmaster.data.repository.impl;

import cn.caldavio.scanmaster.data.bean.Collection;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

import rx.Observable;

public class DatabaseCollectionRepository implements CollectionRepository {

    private Dao<Collection, Long> dao;

    public DatabaseCollectionRepository(Dao<Collection, Long> dao) {
        this.dao = dao;
    }

    @Override
    public Observable<List<Collection>> getAll() {
        // Newest first, at most 1000 entries
        return Observable.create(subscriber -> {
            try {
                subscriber.onNext(dao.queryBuilder().orderBy("time", false).limit(1000L).query());
                subscriber.onCompleted();
            } catch (SQLException e) {
                subscriber.onError(e);
            }
        });
    }

    @Override
    public Observable<Integer> deleteById(long id) {
        return Observable.create(subscriber -> {
            try {
                // Emits the number of rows removed, which is 0 when no row has that id.
                subscriber.onNext(dao.deleteById(id));
                subscriber.onCompleted();
            } catch (SQLException e) {
                subscriber.onError(e);
            }
        });
    }

    @Override
    public Observable<Integer> insert(Collection collection) {
        return Observable.create(subscriber -> {
            try {
                // Emits the count of rows created, which is 1 for a single successful insert.
                subscriber.onNext(dao.create(collection));
                subscriber.onCompleted();
            } catch (SQLException e) {
                subscriber.onError(e);
            }
        });
    }

    @Override
    public Observable<Integer> insertAll(List<Collection> collections) {
        return Observable.create(subscriber -> {
            try {
                // The list overload of create inserts every entry and returns the total number of
                // rows created.
                subscriber.onNext(dao.create(collections));
                subscriber.onCompleted();
            } catch (SQLException e) {
                subscriber.onError(e);
            }
        });
    }

    @Override
    public Observable<Integer> deleteAll() {
        return Observable.create(subscriber -> {
            try {
                // Loads every row and then deletes them, so the count is the number of rows that
                // existed at query time; the whole table is read into memory first.
                subscriber.onNext(dao.delete(dao.queryForAll()));
                subscriber.onCompleted();
            } catch (SQLException e) {
                subscriber.onError(e);
            }
        });
    }
}
