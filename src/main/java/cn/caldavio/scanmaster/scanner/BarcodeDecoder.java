package cn.caldavio.scanmaster.scanner;

import android.content.Context;
import android.os.Handler;

import com.google.a.n;

import java.util.concurrent.Executor;

public class BarcodeDecoder {

	private static final String TAG = BarcodeDecoder.class.getSimpleName();

	/**
	 * Created once by the first decodeAsync call and bound to that thread's looper. Every later
	 * result is delivered there.
	 */
	static Handler handler = null;

	public static void decode(Context context, byte[] data, int dataWidth,
							  int dataHeight, int left, int top, int width, int height,
							  DecodeCallback callback) {
		// Built outside the try, so a crop rectangle that does not fit throws to the caller
		// instead of reaching onFailure.
		YuvLuminanceSource source = new YuvLuminanceSource(data, dataWidth, dataHeight, left, top, width,
				height);
		com.google.a.c_2 bb = new com.google.a.c_2(
				new com.google.a.b.j(source));
		com.google.a.i reader = new com.google.a.i();
		try {
			n r = reader.a(bb); //the result is here
			if (callback != null) {
				callback.onSuccess(r.d(),r.a());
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
		if (handler == null) {
			handler = new DecodeHandler();
		}
		executor.execute(new DecodeTask(callback, context, data, dataWidth,
				dataHeight, left, top, width, height));
	}
}
