/*
 * Resolves the app's configuration into one merged JSON object and serves getters over it. load()
 * reads an optional external config file and the server config cached in AppSettings. For each key
 * in keys, it takes the value from the first of three sources that has it: the external file, then
 * the cached server config, then the built-in defaults. After the merge it subscribes to a fetch
 * of the server config URL through IoTransformer, and a non-empty body is saved to AppSettings, so
 * a fresh server config only takes effect at the next load(). The fetch starts after the merge
 * because emitServerConfig reads the URL from mergedConfig.
 */
package cn.caldavio.scanmaster.config;

import android.text.TextUtils;

import cn.caldavio.scanmaster.file.FileUtils;
import cn.caldavio.scanmaster.http.HttpClient;
import cn.caldavio.scanmaster.log.AppLog;
import cn.caldavio.scanmaster.prefs.AppSettings;
import cn.caldavio.scanmaster.rxtransform.IoTransformer;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class ConstantConfig {

    public static final String KEY_MI_APPID = "KEY_MI_APPID";

    public static final String KEY_Mi_APP_KEY = "KEY_Mi_APP_KEY";

    public static final String KEY_CHANNEL = "KEY_CHANNEL";

    public static final String KEY_ENABLE_MI_CRASH = "KEY_ENABLE_MI_CRASH";

    public static final String KEY_SERVER_CONFIG_URL = "KEY_SERVER_CONFIG_URL";

    public static final String KEY_SHOW_AD = "KEY_SHOW_AD";

    public static final String KEY_AD_DELAY = "KEY_AD_DELAY";

    public static final String KEY_UPDATE_URL = "KEY_UPDATE_URL";

    public static final String KEY_ALIPAY_CODE = "KEY_ALIPAY_CODE";

    public static final String KEY_COPY_VALUE = "KEY_COPY_VALUE";


    /**
     * Public and mutable; any key added here without a default value is reported remotely by
     * load() when no source has it.
     */
    public static List<String> keys = new ConfigKeys();
    private static JSONObject extConfig = null;
    private static JSONObject serverConfig = null;
    public static JSONObject defaultConfig = new DefaultConfig();
    /**
     * Starts empty, so each getter returns optString's empty string until load() has run; a
     * repeated load() overwrites keys in place.
     */
    private static JSONObject mergedConfig = new JSONObject();



    public static void load(){
        loadExtConfig();
        loadServerConfig();

        // ext config wins over the cached server config, which wins over the built-in defaults
        for (String key : keys) {
            // optString turns non-string values into text, so a JSON true in the external file
            // becomes "true", which parseBoolean accepts.
            if(extConfig.has(key)){
                try {
                    mergedConfig.put(key, extConfig.optString(key));
                } catch (JSONException e) {
                    // ignore
                }
                continue;
            }

            if(serverConfig.has(key)){
                try {
                    mergedConfig.put(key, serverConfig.optString(key));
                } catch (JSONException e) {
                    // ignore
                }
                continue;
            }

            if(defaultConfig.has(key)){
                try {
                    mergedConfig.put(key, defaultConfig.optString(key));
                } catch (JSONException e) {
                    // ignore
                }
                continue;
            }

            // Reached only for a key absent from all three sources; the key stays unset and its
            // getter returns an empty string.
            AppLog.remote("ConstantConfig","no key for ConstantConfig: " + key);
        }
        // Only mergedConfig is read after the merge; the defaults stay for a later load().
        serverConfig = null;
        extConfig = null;

        // fetch the server config and cache it
        rx.Observable.create(ConfigSubscriber.getInstance())
                .compose(new IoTransformer())
                .subscribe(ConfigSaver.getInstance(),ErrorLogger.getInstance());

        AppLog.info("ConstantConfig",mergedConfig.toString());
    }

    /**
     * Like the other getters, this reads only the merged result and never touches the file or the
     * network.
     */
    public static String getAlipayCode(){
        return mergedConfig.optString(KEY_ALIPAY_CODE);
    }
    public static final String getCopyValue(){
        return mergedConfig.optString(KEY_COPY_VALUE);
    }



    /**
     * A show-ad value of "TRUE" or "True" counts as true; anything else, including an empty
     * string, counts as false.
     */
    public static boolean isShowAd(){
        return parseBoolean(mergedConfig.optString(KEY_SHOW_AD));
    }

    public static String getServerConfigUrl() {
        return mergedConfig.optString(KEY_SERVER_CONFIG_URL);
    }

    static void logError(Throwable throwable) {
        AppLog.warnException("ConstantConfig",throwable);
    }

    /**
     * The body is stored without checking that it is JSON; loadServerConfig clears an invalid
     * value at the next load().
     */
    static void saveServerConfig(String content){
        AppSettings.getInstance().setServerConfig(content);
    }

    public static String getMiAppId() {
        return mergedConfig.optString(KEY_MI_APPID);
    }



    public static String getMiAppKey() {
        return mergedConfig.optString(KEY_Mi_APP_KEY);
    }



    public static String getUpdateUrl() {
        return mergedConfig.optString(KEY_UPDATE_URL);
    }


    public static String getChannel() {
        return mergedConfig.optString(KEY_CHANNEL);
    }

    private static void loadExtConfig() {
        // load() resets extConfig to null at its end, so the file is read again on every load().
        if(extConfig == null){
            try {
                String content = FileUtils.readConfigFile();
                extConfig = new JSONObject(content);
            } catch (Exception e) {
                // This catch covers both a failed read and malformed JSON; extConfig stays null
                // and is replaced by an empty object below.
                AppLog.info("ConstantConfig","read ext config failed, use release config");
            }
        }

        if(extConfig == null){
            extConfig = new JSONObject();
        }
    }


    private static void loadServerConfig(){
        try {
            // A cached value that does not parse, such as a truncated body, is cleared so later
            // loads do not fail on it again.
            serverConfig = new JSONObject(AppSettings.getInstance().getServerConfig());
        } catch (JSONException e) {
            AppSettings.getInstance().setServerConfig("");
            serverConfig = new JSONObject();
        }
    }

    /**
     * Emits the fetched body, then completes. On failure that body is "" and is not emitted, so
     * the cached server config stays.
     */
    static void emitServerConfig(Subscriber subscriber) {
        // getServerConfigUrl reads mergedConfig, so this fetches the resolved URL only after
        // load() has merged.
        String body = HttpClient.getInstance().fetchBody(getServerConfigUrl());
        if (!TextUtils.isEmpty(body)) {
            subscriber.onNext(body);
        }
        subscriber.onCompleted();
    }


    public static boolean parseBoolean(String s){
        // The comparison ignores case, so "TRUE" gives true, while null, empty or "1" give false.
        return TextUtils.isEmpty(s) ? false : "true".equals(s.toLowerCase());
    }
}
