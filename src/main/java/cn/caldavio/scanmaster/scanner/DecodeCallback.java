/*
 * Receives decode outcomes; through decodeAsync they arrive on BarcodeDecoder.handler's thread.
 */
package cn.caldavio.scanmaster.scanner;

public interface DecodeCallback {

	public void onSuccess(com.google.zxing.BarcodeFormat format,String text);

	public void onFailure();

	public void onCancelled();
}
