/*
 * Holds the built-in fallback value for every key in ConfigKeys, which ConstantConfig.load uses
 * when neither the external file nor the cached server config has that key. Every value is stored
 * as a string, including the boolean flags and the ad delay, to match the optString reads in
 * ConstantConfig.
 */
package cn.caldavio.scanmaster.config;

import cn.caldavio.scanmaster.log.AppLog;

import org.json.JSONException;
import org.json.JSONObject;

final class DefaultConfig extends JSONObject {

    DefaultConfig() throws RuntimeException, Error {
            try {
                 put(ConstantConfig.KEY_Mi_APP_KEY, "YOUR_MI_APP_KEY");
                 put(ConstantConfig.KEY_MI_APPID, "YOUR_MI_APP_ID");
                 put(ConstantConfig.KEY_CHANNEL, "mi");
                 put(ConstantConfig.KEY_ENABLE_MI_CRASH,"true");
                 put(ConstantConfig.KEY_SERVER_CONFIG_URL,"https://config.example/config/config.json");
                 put(ConstantConfig.KEY_SHOW_AD,"true");
                 put(ConstantConfig.KEY_AD_DELAY,"500");
                 put(ConstantConfig.KEY_UPDATE_URL,"https://config.example/config/update.json");
                 put(ConstantConfig.KEY_ALIPAY_CODE,"YOUR_ALIPAY_CODE");
                 put(ConstantConfig.KEY_COPY_VALUE,"支付宝红包再升级，红包种类更多，金额更大！人人可领，天天可领！长按复制此消息，打开支付宝领红包！YOUR_REDPACKET_CODE");
            } catch (JSONException e) {
                AppLog.warnException("ConstantConfig",e);
            }

    }
}
