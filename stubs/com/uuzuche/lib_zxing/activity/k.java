// Stands in for the unserved scan library's (com.uuzuche.lib_zxing) decode-result callback.
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;

public interface k {

    /** Nothing could be decoded. */
    void a();

    /** A code was decoded: the bitmap it came from (null for a camera frame) and its text. */
    void a(Bitmap bitmap, String text);
}
