/*
 * Makes upstream emission run on RxJava's io scheduler and delivers items to subscribers on the
 * Android main thread; apply it with compose.
 */
package cn.caldavio.scanmaster.rxtransform;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 针对IO发送  Android UI接收的Transformer
 * @param <T> 数据类型
 */

public class IoTransformer<T> implements Observable.Transformer<T, T> {

    @Override
    public Observable<T> call(Observable<T> tObservable) {
        return tObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
