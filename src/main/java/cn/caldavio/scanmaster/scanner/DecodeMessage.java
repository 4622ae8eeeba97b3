package cn.caldavio.scanmaster.scanner;

/**
 * result and text are null for failure and cancellation messages.
 */
class DecodeMessage {

	com.google.zxing.BarcodeFormat result;
	String text;
	DecodeCallback callback;

	public DecodeMessage(final com.google.zxing.BarcodeFormat result,final String text,
			final DecodeCallback callback) {
		this.result = result;
		this.text = text;
		this.callback = callback;
	}
}
