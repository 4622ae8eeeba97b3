/*
 * A shared, stateless Rx success handler that casts each emitted value to String and stores it as
 * the cached server config through ConstantConfig.
 */
package cn.caldavio.scanmaster.config;

final class ConfigSaver implements rx.functions.Action1 {

    private static final ConfigSaver instance = new ConfigSaver();

    private ConfigSaver(){}

    public static rx.functions.Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object s) {
        ConstantConfig.saveServerConfig((String) s);
    }
}
