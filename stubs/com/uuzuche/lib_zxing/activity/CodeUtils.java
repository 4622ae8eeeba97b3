// Stands in for the unserved scan library's (com.uuzuche.lib_zxing) image decoder: decodes a QR
// code from the image at a Uri with ZXing core.
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.io.InputStream;

import cn.caldavio.scanmaster.util.AppHolder;

public class CodeUtils {

    /** Told of the outcome of a decode. */
    public interface AnalyzeCallback {

        /** A code was decoded: the bitmap it came from (null for a camera frame) and its text. */
        void onAnalyzeSuccess(Bitmap bitmap, String text);

        /** Nothing could be decoded. */
        void onAnalyzeFailed();
    }

    /**
     * Runs on the calling thread and tells the callback the decoded text, or that the image cannot
     * be read or holds no code.
     */
    public static void analyzeBitmap(Uri uri, AnalyzeCallback callback) {
        Bitmap bitmap;
        String text;
        // Takes a Uri and decodes the image at full size, unlike the library's analyzeBitmap,
        // which takes a file path and decodes a scaled-down copy.
        try (InputStream in = AppHolder.getApplication().getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in);
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            text = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels)))).getText();
        } catch (Exception e) {
            callback.onAnalyzeFailed();
            return;
        }
        callback.onAnalyzeSuccess(bitmap, text);
    }
}
