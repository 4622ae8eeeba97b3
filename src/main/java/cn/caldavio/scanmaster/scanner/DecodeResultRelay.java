/*
 * Runs on the executor thread inside BarcodeDecoder.decode. It wraps each outcome in a
 * DecodeMessage and sends it to BarcodeDecoder.handler, using what code 0 for success, 1 for
 * failure and 2 for cancellation, which are the codes DecodeHandler dispatches on.
 */
package cn.caldavio.scanmaster.scanner;

import android.os.Message;

class DecodeResultRelay implements DecodeCallback {
	final DecodeTask task;

	DecodeResultRelay(DecodeTask task) {
		this.task = task;
	}

	@Override
	public void onSuccess(com.google.zxing.BarcodeFormat format, String text ) {
		Message m = BarcodeDecoder.handler.obtainMessage(0,
				new DecodeMessage(format,text, task.callback));
		BarcodeDecoder.handler.sendMessage(m);
	}

	@Override
	public void onFailure() {
		Message m = BarcodeDecoder.handler.obtainMessage(1,
				new DecodeMessage(null,null, task.callback));
		BarcodeDecoder.handler.sendMessage(m);
	}

	@Override
	public void onCancelled() {
		Message m = BarcodeDecoder.handler.obtainMessage(2,
				new DecodeMessage(null,null, task.callback));
		BarcodeDecoder.handler.sendMessage(m);
	}

}
