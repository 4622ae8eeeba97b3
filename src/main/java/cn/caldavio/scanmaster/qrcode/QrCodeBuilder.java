/*
 * Fluent collector of QR rendering options that passes them all to QrCodeEncoder.encode at once
 * when build() is called. Each setter stores one value and returns the same builder, so calls can
 * be chained and a later call overwrites an earlier one. Width, height, scale, error level,
 * margin, padding and threshold start from QrCodeEncoder's defaults.
 */
package cn.caldavio.scanmaster.qrcode;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Collects options for QrCodeEncoder.encode. Only text, colors, logo, background, size and margin
 * have setters; every other option keeps the constructor's default.
 */
public class QrCodeBuilder {
    /**
     * No default is set; build() passes whatever is stored, which is null if setText was never
     * called.
     */
    private String text;

    /**
     * Stays null unless setLogo is called; build() passes it on unchanged.
     */
    private Bitmap logo;

    private int backColor = Color.WHITE;

    private int foreColor = Color.BLACK;

    private Bitmap background;

    private int width = QrCodeEncoder.DEFAULT_WIDTH;

    private int height = QrCodeEncoder.DEFAULT_HEIGHT;

    private float scale = QrCodeEncoder.DEFAULT_SCALE;

    /**
     * The field default is false, but the constructor sets it to true, as it does for smooth.
     */
    private boolean roundCorners;

    private boolean smooth;

    private boolean debug;

    private boolean inverted;

    private int margin;

    private int padding;

    private int errorLevel;

    private float threshold;

    public QrCodeBuilder() {
        this.foreColor = Color.BLACK;
        this.roundCorners = true;
        this.smooth = true;
        this.inverted = false;
        this.errorLevel = QrCodeEncoder.DEFAULT_ERROR_LEVEL;
        this.debug = false;
        this.margin = QrCodeEncoder.DEFAULT_MARGIN;
        this.padding = QrCodeEncoder.DEFAULT_PADDING;
        this.threshold = QrCodeEncoder.DEFAULT_THRESHOLD;
    }


    /**
     * Each call encodes again from the current fields, so one builder can produce several bitmaps
     * with changes made in between; exceptions from encode reach the caller.
     */
    public Bitmap build() throws IllegalArgumentException {
        return QrCodeEncoder.encode(text, width, height, scale, foreColor, backColor, logo,
                roundCorners, smooth, inverted, errorLevel, debug, background, margin, padding, threshold);
    }

    public QrCodeBuilder setForeColor(int foreColor) {
        this.foreColor = foreColor;
        return this;
    }

    public QrCodeBuilder setLogo(Bitmap logo) {
        this.logo = logo;
        return this;
    }

    public QrCodeBuilder setText(String text) {
        this.text = text;
        return this;
    }

    public QrCodeBuilder setBackColor(int backColor) {
        this.backColor = backColor;
        return this;
    }

    public QrCodeBuilder setBackground(Bitmap background) {
        this.background = background;
        return this;
    }

    public QrCodeBuilder setHeight(int height) {
        this.height = height;
        return this;
    }

    public QrCodeBuilder setWidth(int width) {
        this.width = width;
        return this;
    }

    public QrCodeBuilder setMargin(int margin) {
        this.margin = margin;
        return this;
    }
}
