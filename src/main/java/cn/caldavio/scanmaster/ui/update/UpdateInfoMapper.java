package cn.caldavio.scanmaster.ui.update;

import cn.caldavio.scanmaster.data.bean.UpdateInfo;

import org.json.JSONObject;

import rx.functions.Func1;

final class UpdateInfoMapper implements Func1<JSONObject, UpdateInfo> {

    /**
     * The mapper holds no state, so one shared instance serves every call.
     */
    public static final UpdateInfoMapper INSTANCE = new UpdateInfoMapper();

    // Missing fields fall back to empty strings and version 0.
    public final UpdateInfo toUpdateInfo(JSONObject json) {
        // Null arises only when json itself is null, since optString gives an empty string for an
        // absent key.
        String appName = json != null ? json.optString("appName") : null;
        if (appName == null) {
            appName = "";
        }
        int appVersion = json != null ? json.optInt("appVersion") : 0;
        String description = json != null ? json.optString("description") : null;
        if (description == null) {
            description = "";
        }
        String downloadUrl = json != null ? json.optString("downloadUrl") : null;
        if (downloadUrl == null) {
            downloadUrl = "";
        }
        return new UpdateInfo(appName, appVersion, description, downloadUrl);
    }

    /**
     * Through Func1 the argument is cast, so any input other than a JSONObject or null throws
     * ClassCastException.
     */
    @Override
    public UpdateInfo call(JSONObject json) {
        return toUpdateInfo(json);
    }
}
