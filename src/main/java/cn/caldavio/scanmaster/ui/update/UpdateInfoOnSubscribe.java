/*
 * The fetch and the parse run on the subscribing thread each time call runs, so every subscription
 * makes a new request and emits at most one item.
 */
package cn.caldavio.scanmaster.ui.update;

import org.json.JSONObject;

import cn.caldavio.scanmaster.config.ConstantConfig;
import cn.caldavio.scanmaster.http.HttpClient;

import rx.Observable;
import rx.Subscriber;

/** Downloads the update description and emits it as a single JSON object. */
public final class UpdateInfoOnSubscribe implements Observable.OnSubscribe<JSONObject> {

    UpdateInfoOnSubscribe() {
    }

    @Override
    public void call(Subscriber<? super JSONObject> subscriber) {
        // Network failures and invalid JSON reach onError, skipping onNext and onCompleted; an
        // exception thrown by the subscriber's own onNext is caught here too.
        try {
            String response = HttpClient.getInstance().fetchBody(ConstantConfig.getUpdateUrl());
            JSONObject json = new JSONObject(response);

            if (subscriber != null) {
                subscriber.onNext(json);
            }
            if (subscriber != null) {
                subscriber.onCompleted();
            }
        } catch (Exception e) {
            if (subscriber != null) {
                subscriber.onError(e);
            }
        }
    }
}
