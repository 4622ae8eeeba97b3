/*
 * Turns a string into a styled QR bitmap in one static call. ZXing first builds the module matrix,
 * then each layer is painted onto one canvas over the one before it: the back colour fill, an
 * optional stretched background under a translucent back-colour wash, the dark modules, then the
 * logo frame and the logo. A single Paint is reused for every layer, so each step sets the colour
 * it needs before it draws. Encoding failures come out as IllegalArgumentException, and nothing is
 * kept between calls.
 */
package cn.caldavio.scanmaster.qrcode;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.google.zxing.qrcode.encoder.ByteMatrix;
import com.google.zxing.qrcode.encoder.Encoder;

import java.util.HashMap;
import java.util.Map;

import cn.caldavio.scanmaster.log.AppLog;

/**
 * Encodes text as a QR code with ZXing and draws it as a square bitmap of width pixels: the
 * modules, whole pixels each, fill the square inside margin as far as they go and are centred in
 * it, dark ones in foreColor on backColor (swapped when inverted). A background image is
 * stretched under the code and covered by the back colour at threshold opacity, so the code keeps
 * its contrast. A logo sits in the middle, scale times the code's width, on a back-colour frame
 * of padding pixels (round-cornered when roundCorners). smooth filters the scaled images, debug
 * logs the module size. The code is square, so height is not used.
 */
class QrCodeEncoder {

    static final int DEFAULT_WIDTH = 800;
    static final int DEFAULT_HEIGHT = 800;
    static final float DEFAULT_SCALE = 0.2f;
    /**
     * Index into ErrorCorrectionLevel (L, M, Q, H): H, so a logo can cover part of the code.
     */
    static final int DEFAULT_ERROR_LEVEL = 3;
    static final int DEFAULT_MARGIN = 20;
    static final int DEFAULT_PADDING = 6;
    static final float DEFAULT_THRESHOLD = 0.7f;

    /**
     * width sets both bitmap sides. errorLevel must be 0 to 3, since it indexes
     * ErrorCorrectionLevel.values() and any other value throws ArrayIndexOutOfBoundsException.
     */
    static Bitmap encode(String text, int width, int height, float scale, int foreColor, int backColor,
                         Bitmap logo, boolean roundCorners, boolean smooth, boolean inverted, int errorLevel,
                         boolean debug, Bitmap background, int margin, int padding, float threshold)
            throws IllegalArgumentException {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        ByteMatrix matrix;
        try {
            // The UTF-8 hint lets non-ASCII text be encoded as bytes in that charset.
            matrix = Encoder.encode(text, ErrorCorrectionLevel.values()[errorLevel], hints).getMatrix();
        } catch (WriterException e) {
            throw new IllegalArgumentException(e);
        }
        // The swap happens before any drawing, so the fill, the background wash and the logo frame
        // all use the swapped back colour.
        if (inverted) {
            int color = foreColor;
            foreColor = backColor;
            backColor = color;
        }

        Bitmap bitmap = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setFilterBitmap(smooth);
        canvas.drawColor(backColor);
        if (background != null) {
            canvas.drawBitmap(background, null, new RectF(0, 0, width, width), paint);
            paint.setColor(backColor);
            // With the default 0.7 the wash alpha is (int)(0.7 × 255) = 178, which lets about 30%
            // of the image show through.
            paint.setAlpha((int) (threshold * 255));
            canvas.drawRect(0, 0, width, width, paint);
        }

        // Integer division keeps modules to whole pixels: width 800, margin 20 and a 29-module
        // matrix give 760 / 29 = 26 px. If width - 2 × margin is smaller than the matrix width,
        // module is 0 and no modules are drawn.
        int module = (width - 2 * margin) / matrix.getWidth();
        // The rounding remainder is split evenly, (800 - 26 × 29) / 2 = 23 px per side, so the
        // real border can be wider than margin.
        int offset = (width - module * matrix.getWidth()) / 2;
        // setColor replaces the alpha as well, so the wash's translucency does not carry over to
        // the modules.
        paint.setColor(foreColor);
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                // Only cells equal to 1 are painted; every other cell shows whatever lies beneath.
                if (matrix.get(x, y) == 1) {
                    canvas.drawRect(offset + x * module, offset + y * module,
                            offset + (x + 1) * module, offset + (y + 1) * module, paint);
                }
            }
        }

        if (logo != null) {
            // The size comes from the area inside margin, but the logo is centred on the full
            // width, which also centres it on the code: 760 × 0.2 = 152 px at left 324, and with 6
            // px padding the frame spans 318 to 482.
            float logoSize = (width - 2f * margin) * scale;
            float left = (width - logoSize) / 2;
            float radius = roundCorners ? padding : 0;
            paint.setColor(backColor);
            canvas.drawRoundRect(new RectF(left - padding, left - padding, left + logoSize + padding,
                    left + logoSize + padding), radius, radius, paint);
            // The logo is drawn with the same paint, so its alpha comes from backColor.
            canvas.drawBitmap(logo, null, new RectF(left, left, left + logoSize, left + logoSize), paint);
        }
        if (debug) {
            AppLog.debug("QrCodeEncoder", matrix.getWidth() + " modules of " + module + " px");
        }
        return bitmap;
    }
}
