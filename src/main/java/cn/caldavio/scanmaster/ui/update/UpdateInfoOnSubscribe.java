package cn.caldavio.scanmaster.ui.update;

import org.json.JSONObject;

import cn.caldavio.scanmaster.config.ConstantConfig;
import cn.caldavio.scanmaster.http.HttpClient;

import rx.d_2;
import rx.k;

/** Downloads the update description and emits it as a single JSON object. */
public final class UpdateInfoOnSubscribe implements d_2<JSONObject> {

    UpdateInfoOnSubscribe() {
    }

    @Override
    public void a(k<? super JSONObject> subscriber) {
        // A fetch or parse failure reaches the subscriber only as an error, with no value and no
        // completion.
        try {
            String response = HttpClient.getInstance().fetchBody(ConstantConfig.getUpdateUrl());
            JSONObject json = new JSONObject(response);

            if (subscriber != null) {
                subscriber.a_(json);
            }
            // Completion follows the single emitted object, so a successful run yields exactly one
            // value.
            if (subscriber != null) {
                subscriber.a();
            }
        } catch (Exception e) {
            if (subscriber != null) {
                subscriber.a((Throwable) e);
            }
        }
    }
}
