package cn.caldavio.scanmaster.config;

import rx.k;

/**
 * Stateless singleton that starts the server-config fetch by delegating to
 * ConstantConfig.emitServerConfig.
 */
final class ConfigSubscriber implements rx.d_2 {

    private static final ConfigSubscriber instance = new ConfigSubscriber();

    private ConfigSubscriber(){}

    public static rx.d_2 getInstance() {
        return instance;
    }

    @Override
    public void a(Object subscriber) {
        ConstantConfig.emitServerConfig((k) subscriber);
    }
}
