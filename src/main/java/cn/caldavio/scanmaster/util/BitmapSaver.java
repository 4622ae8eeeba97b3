/*
 * Compresses a bitmap at quality 100 into a file, and try-with-resources closes the stream on
 * every path.
 */
package cn.caldavio.scanmaster.util;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes a bitmap to a file in the named Bitmap.CompressFormat ("PNG", "JPEG", "WEBP").
 */
public class BitmapSaver {

    public static void saveBitmap(Bitmap bitmap, String format, File target) throws IOException {
        try (FileOutputStream out = new FileOutputStream(target)) {
            // An unknown format name makes valueOf throw IllegalArgumentException, and by then the
            // file has already been created or emptied.
            if (!bitmap.compress(Bitmap.CompressFormat.valueOf(format), 100, out)) {
                throw new IOException("could not write " + target);
            }
        }
    }
}
