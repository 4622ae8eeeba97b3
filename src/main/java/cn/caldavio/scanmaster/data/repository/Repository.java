/*
 * Declares the asynchronous storage contract: reads emit a list, and writes and deletes emit an
 * Integer count.
 */
package cn.caldavio.scanmaster.data.repository;

import java.util.List;

import rx.Observable;

public interface Repository<T> {
    Observable<List<T>> getAll();

    Observable<Integer> deleteById(long id);

    Observable<Integer> insert(T t);

    Observable<Integer> insertAll(List<T> t);

    Observable<Integer> deleteAll();
}
