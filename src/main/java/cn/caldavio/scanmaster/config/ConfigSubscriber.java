/*
 * A shared, stateless Rx OnSubscribe that hands each subscriber to
 * ConstantConfig.emitServerConfig, so the blocking HTTP fetch runs on whichever thread the
 * subscription uses.
 */
package cn.caldavio.scanmaster.config;

import rx.Subscriber;

final class ConfigSubscriber implements rx.Observable.OnSubscribe {

    private static final ConfigSubscriber instance = new ConfigSubscriber();

    private ConfigSubscriber(){}

    public static rx.Observable.OnSubscribe getInstance() {
        return instance;
    }

    @Override
    public void call(Object subscriber) {
        ConstantConfig.emitServerConfig((Subscriber) subscriber);
    }
}
