/*
 * Lists the ten keys that ConstantConfig.load merges, in order; a key missing from this list is
 * never copied into the merged config, whatever its sources hold.
 */
package cn.caldavio.scanmaster.config;

import java.util.ArrayList;

final class ConfigKeys extends ArrayList<String> {
    ConfigKeys() {

        add(ConstantConfig.KEY_MI_APPID);
        add(ConstantConfig.KEY_Mi_APP_KEY);
        add(ConstantConfig.KEY_CHANNEL);
        add(ConstantConfig.KEY_ENABLE_MI_CRASH);
        add(ConstantConfig.KEY_SERVER_CONFIG_URL);
        add(ConstantConfig.KEY_SHOW_AD);
        add(ConstantConfig.KEY_AD_DELAY);
        add(ConstantConfig.KEY_UPDATE_URL);
        add(ConstantConfig.KEY_ALIPAY_CODE);
        add(ConstantConfig.KEY_COPY_VALUE);
    }
}
