/*
 * Delivers decode outcomes posted by DecodeResultRelay to the request's DecodeCallback on this
 * handler's looper thread, picking the method by msg.what.
 */
package cn.caldavio.scanmaster.scanner;

import android.os.Handler;
import android.os.Message;

final class DecodeHandler extends Handler {
	@Override
	public void handleMessage(Message msg) {

		DecodeMessage message = (DecodeMessage) msg.obj;
		// 0: success, 2: cancelled, anything else: failure
		if (msg.what == 0) {
			message.callback.onSuccess(message.format,message.text);
		} else if(msg.what == 2){
			message.callback.onCancelled();
		} else {
			message.callback.onFailure();
		}
	}
}
