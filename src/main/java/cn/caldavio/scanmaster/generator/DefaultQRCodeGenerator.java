/*
 * Builds a QR code bitmap from QRCodeOptions with QrCodeBuilder, then, when a caption is set,
 * copies it onto a taller bitmap with the caption centred in a band underneath. generate applies
 * the options to the builder, builds, and passes the result through drawCaption; generateToFile
 * runs generate and saves the bitmap as PNG to the given file.
 */
package cn.caldavio.scanmaster.generator;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;

import cn.caldavio.scanmaster.qrcode.QRCodeOptions;
import cn.caldavio.scanmaster.qrcode.QrCodeBuilder;
import cn.caldavio.scanmaster.util.BitmapSaver;

import java.io.File;
import java.io.IOException;

/**
 * 生成二维码，有标题时在下方绘制标题
 */
public class DefaultQRCodeGenerator extends QRCodeGenerator {


    /**
     * A null or empty caption returns the source bitmap itself; otherwise the result is size wide
     * and size+150 high, with the code in the top size by size square.
     */
    private Bitmap drawCaption(Bitmap sourceBitmap, QRCodeOptions options) {
        if (TextUtils.isEmpty(options.getCaption())) {
            return sourceBitmap;
        }
        int size = options.getSize();
        Bitmap targetBitmap = Bitmap.createBitmap(size, size + 150, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(targetBitmap);
        canvas.setBitmap(targetBitmap);

        Paint p = new Paint();
        p.setColor(options.getBackgroundColor());
        canvas.drawRect(new Rect(0, 0, size, size + 200), p);
        canvas.drawBitmap(sourceBitmap, new Rect(0, 0, size, size), new Rect(0, 0, size, size), null);

        Rect targetRect = new Rect(0, size, size, size + 150);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(2);
        paint.setTextSize(60f);
        paint.setColor(options.getTextColor());
        Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
        // Centres the text vertically in the band: for example, band 500..650 with font top -63
        // and bottom 16 gives (650+500-16+63)/2 = 598 after integer division.
        int baseline = (targetRect.bottom + targetRect.top - fontMetrics.bottom - fontMetrics.top) / 2;
        paint.setTextAlign(Paint.Align.CENTER);
        // 在标题区域内水平居中绘制标题
        canvas.drawText(options.getCaption(), targetRect.centerX(), baseline, paint);
        return targetBitmap;
    }

    @Override
    public Bitmap generate(QRCodeOptions options) {

        QrCodeBuilder builder = new QrCodeBuilder();
        builder.setText(options.getContent())
                .setWidth(options.getSize());

        // A negative margin leaves the builder's own margin in place.
        if (options.getMargin() >= 0) {
            builder.setMargin(options.getMargin());
        }

        // Zero colour options are skipped so the builder keeps its default colours.
        if (options.getBorderColor() != 0) {
            builder.setForeColor(options.getBorderColor());
        }

        if (options.getForegroundColor() != 0) {
            builder.setBackColor(options.getForegroundColor());
        }

        if (options.getBackgroundImage() != null) {
            builder.setBackground(options.getBackgroundImage());
        }

        if (options.getLogo() != null) {
            builder.setLogo(options.getLogo());
        }

        return drawCaption(builder.build(), options);
    }

    @Override
    public File generateToFile(QRCodeOptions options, File target) throws IOException {
        Bitmap bitmap = generate(options);
        // An IOException from saving propagates to the caller; the returned file is target itself.
        BitmapSaver.saveBitmap(bitmap, "PNG", target);
        return target;
    }
}
