/*
 * Collects QR code settings with chained setters, each returning this, and turns them into a
 * QRCodeOptions on build; build may be called repeatedly, each call giving a separate object.
 */
package cn.caldavio.scanmaster.qrcode;

import android.graphics.Bitmap;

public final class QRCodeOptionsBuilder {

    /**
     * Fields are package-private so the QRCodeOptions constructor reads them directly; logo,
     * content and background image start as null.
     */
    Bitmap logo;
    String content;
    /**
     * An empty default caption means no caption band is drawn.
     */
    String caption = "";
    Bitmap backgroundImage;
    /**
     * Colours are ARGB ints: opaque white text and foreground, opaque grey background, opaque
     * black border.
     */
    int textColor = 0xFFFFFFFF;
    int backgroundColor = 0xFF888888;
    int foregroundColor = 0xFFFFFFFF;
    int borderColor = 0xFF000000;
    int size = 500;
    int margin = 20;


    /**
     * Reached through QRCodeOptions.builder() or toBuilder().
     */
    QRCodeOptionsBuilder() {
    }


    public QRCodeOptions build() {
        return new QRCodeOptions(this);
    }

    public QRCodeOptionsBuilder setLogo(Bitmap logo) {
        this.logo = logo;
        return this;
    }

    public QRCodeOptionsBuilder setContent(String content) {
        this.content = content;
        return this;
    }

    public QRCodeOptionsBuilder setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public QRCodeOptionsBuilder setBackgroundImage(Bitmap backgroundImage) {
        this.backgroundImage = backgroundImage;
        return this;
    }

    public QRCodeOptionsBuilder setCaption(String caption) {
        this.caption = caption;
        return this;
    }

    public QRCodeOptionsBuilder setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    public QRCodeOptionsBuilder setForegroundColor(int foregroundColor) {
        this.foregroundColor = foregroundColor;
        return this;
    }

    public QRCodeOptionsBuilder setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        return this;
    }


    public QRCodeOptionsBuilder setSize(int size) {
        this.size = size;
        return this;
    }

    public QRCodeOptionsBuilder setMargin(int margin) {
        this.margin = margin;
        return this;
    }


}
