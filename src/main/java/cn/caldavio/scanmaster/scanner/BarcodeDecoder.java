/*
 * Decodes a barcode from a cropped area of a camera preview frame. decode works on the calling
 * thread. decodeAsync hands a DecodeTask to an executor, and that task calls decode with a
 * DecodeResultRelay. The relay posts the outcome to the static handler, so the caller's
 * DecodeCallback runs on the handler's thread.
 */
package cn.caldavio.scanmaster.scanner;

import android.content.Context;
import android.os.Handler;

import com.google.zxing.Result;

import java.util.concurrent.Executor;

public class BarcodeDecoder {

	private static final String TAG = BarcodeDecoder.class.getSimpleName();

	static Handler handler = null;

	public static void decode(Context context, byte[] data, int dataWidth,
							  int dataHeight, int left, int top, int width, int height,
							  DecodeCallback callback) {
		YuvLuminanceSource source = new YuvLuminanceSource(data, dataWidth, dataHeight, left, top, width,
				height);
		com.google.zxing.BinaryBitmap bitmap = new com.google.zxing.BinaryBitmap(
				new com.google.zxing.common.HybridBinarizer(source));
		com.google.zxing.MultiFormatReader reader = new com.google.zxing.MultiFormatReader();
		// Any exception from reader.decode, such as ZXing's NotFoundException when no barcode is
		// found, ends in onFailure.
		try {
			Result result = reader.decode(bitmap); //the result is here
			if (callback != null) {
				callback.onSuccess(result.getBarcodeFormat(),result.getText());
			}
		} catch (Exception e) {
			if (callback != null) {
				callback.onFailure();
			}
		}
	}

	public static void decodeAsync(Executor executor, Context context,
								   byte[] data, int dataWidth, int dataHeight, int left, int top,
								   int width, int height, DecodeCallback callback) {
		// The handler is created once, on the thread of the first decodeAsync call, and that
		// thread's looper then delivers every later async result.
		if (handler == null) {
			handler = new DecodeHandler();
		}
		executor.execute(new DecodeTask(callback, context, data, dataWidth,
				dataHeight, left, top, width, height));
	}
}
