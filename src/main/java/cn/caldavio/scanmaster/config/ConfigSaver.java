package cn.caldavio.scanmaster.config;

/**
 * Stores each fetched body as the cached server config for the next load().
 */
final class ConfigSaver implements rx.c.b_2 {

    private static final ConfigSaver instance = new ConfigSaver();

    private ConfigSaver(){}

    public static rx.c.b_2 getInstance() {
        return instance;
    }

    @Override
    public void a(Object s) {
        ConstantConfig.saveServerConfig((String) s);
    }
}
