/*
 * Carries one decodeAsync request to an executor thread: the constructor stores the frame, its
 * size and the crop rectangle. run decodes them with a DecodeResultRelay, so the result comes back
 * through BarcodeDecoder.handler to callback.
 */
package cn.caldavio.scanmaster.scanner;

import android.content.Context;

final class DecodeTask implements Runnable {
	final Context context;
	final DecodeCallback callback;
	final byte[] data;
	final int dataWidth;
	final int dataHeight;
	final int left;
	final int top;
	final int width;
	final int height;

	DecodeTask(DecodeCallback callback, Context context, byte[] data,
			int dataWidth, int dataHeight, int left, int top, int width,
			int height) {
		this.callback = callback;
		this.context = context;
		this.data = data;
		this.dataWidth = dataWidth;
		this.dataHeight = dataHeight;
		this.left = left;
		this.top = top;
		this.width = width;
		this.height = height;
	}

	@Override
	public void run() {
		BarcodeDecoder.decode(context, data, dataWidth, dataHeight, left, top,
				width, height, new DecodeResultRelay(this));
	}
}
