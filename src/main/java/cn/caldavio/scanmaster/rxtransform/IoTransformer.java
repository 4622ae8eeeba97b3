package cn.caldavio.scanmaster.rxtransform;

import rx.c_2;
import rx.f_2;
import rx.schedulers.Schedulers;

/**
 * 针对IO发送  Android UI接收的Transformer
 * @param <T> 数据类型
 */

public class IoTransformer<T> implements f_2<T, T> {

    /**
     * Subscribes on Schedulers.io(), so upstream work such as generate runs off the calling
     * thread.
     */
    @Override
    public c_2<T> a(c_2<T> tObservable) {
        return tObservable.b(Schedulers.io()).a(rx.a.b.a_2.a());
    }
}
