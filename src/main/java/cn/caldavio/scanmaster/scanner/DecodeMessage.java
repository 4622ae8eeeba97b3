package cn.caldavio.scanmaster.scanner;

/**
 * format and text are null for failure and cancellation messages.
 */
class DecodeMessage {

	com.google.zxing.BarcodeFormat format;
	String text;
	DecodeCallback callback;

	public DecodeMessage(final com.google.zxing.BarcodeFormat format,final String text,
			final DecodeCallback callback) {
		this.format = format;
		this.text = text;
		this.callback = callback;
	}
}
