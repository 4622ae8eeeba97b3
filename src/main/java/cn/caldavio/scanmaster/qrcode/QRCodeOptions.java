/*
 * Holds mutable QR code settings for a generator. Instances come from QRCodeOptionsBuilder, whose
 * fields the constructor copies, and toBuilder goes the other way, copying all ten fields back
 * into a new builder so a changed copy can be built without touching this one. The two bitmaps are
 * shared by reference in both directions.
 */
package cn.caldavio.scanmaster.qrcode;

import android.graphics.Bitmap;

/**
 * 构造二维码所需的Option类
 */
public class QRCodeOptions {

    /**
     * 二维码内容
     */
    private String content;
    /**
     * 二维码标题
     */
    private String caption;
    /**
     * 二维码标题字体颜色
     */
    private int textColor;
    /**
     * 背景颜色
     */
    private int backgroundColor;
    /**
     * 前景颜色
     */
    private int foregroundColor;
    /**
     * 边框颜色
     */
    private int borderColor;
    /**
     * Logo
     */
    private Bitmap logo;
    /**
     * 背景图片
     */
    private Bitmap backgroundImage;
    /**
     * 二维码大小
     */
    private int size;
    /**
     * 二维码边距
     */
    private int margin;

    /**
     * Package-private, so outside the package instances come only through builder() and build();
     * later builder changes don't reach this object.
     */
    QRCodeOptions(QRCodeOptionsBuilder builder) {
        setContent(builder.content);
        setCaption(builder.caption);
        setTextColor(builder.textColor);
        setBackgroundColor(builder.backgroundColor);
        setForegroundColor(builder.foregroundColor);
        setBorderColor(builder.borderColor);
        setLogo(builder.logo);
        setBackgroundImage(builder.backgroundImage);
        setSize(builder.size);
        setMargin(builder.margin);
    }

    public static QRCodeOptionsBuilder builder() {
        return new QRCodeOptionsBuilder();
    }

    public void setLogo(Bitmap logo) {
        this.logo = logo;
    }


    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setBackgroundImage(Bitmap backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    /**
     * A null or empty caption means the generator adds no caption band.
     */
    public String getCaption() {
        return caption;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setForegroundColor(int foregroundColor) {
        this.foregroundColor = foregroundColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setSize(int size) {
        this.size = size;
    }

    /**
     * A zero foreground or border colour means the generator keeps QrCodeBuilder's default.
     */
    public int getForegroundColor() {
        return foregroundColor;
    }

    public void setMargin(int margin) {
        this.margin = margin;
    }

    public int getBorderColor() {
        return borderColor;
    }

    public Bitmap getLogo() {
        return logo;
    }

    public Bitmap getBackgroundImage() {
        return backgroundImage;
    }

    /**
     * Sets both the code's width and the output width; a caption adds 150 pixels of height, so 500
     * gives a 500 by 650 bitmap.
     */
    public int getSize() {
        return size;
    }

    /**
     * A negative margin leaves QrCodeBuilder's margin unset.
     */
    public int getMargin() {
        return margin;
    }

    /**
     * Starts from builder(), so any field not copied here would revert to the builder default.
     */
    public QRCodeOptionsBuilder toBuilder() {
        return builder().setLogo(logo).setBackgroundImage(backgroundImage).setMargin(margin).setForegroundColor(foregroundColor).setBorderColor(borderColor).setSize(size).setContent(content).setCaption(caption).setBackgroundColor(backgroundColor).setTextColor(textColor);
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }
}
