/*
 * Wraps a blocking Callable in an Observable, applies IoTransformer and subscribes with the given
 * callbacks, so the caller returns at once.
 */
package cn.caldavio.scanmaster.util;

import java.util.concurrent.Callable;

import cn.caldavio.scanmaster.rxtransform.IoTransformer;
import rx.Observable;
import rx.functions.Action1;

/**
 * Runs a callable on the io scheduler and delivers its result or error on the main thread.
 */
public class RxHelper {

    public static <T> void subscribeAsync(Callable<T> callable, Action1<? super T> onNext, Action1<Throwable> onError) {
        Observable.fromCallable(callable).compose(new IoTransformer<T>()).subscribe(onNext, onError);
    }
}
