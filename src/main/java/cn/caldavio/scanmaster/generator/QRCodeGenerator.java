/*
 * Declares the QR code generator contract: produce a bitmap from QRCodeOptions, or write one to a
 * target file, which may throw IOException.
 */
package cn.caldavio.scanmaster.generator;

import android.graphics.Bitmap;

import cn.caldavio.scanmaster.qrcode.QRCodeOptions;

import java.io.File;
import java.io.IOException;

/**
 * 二维码生成器
 */
public abstract class QRCodeGenerator {

    public abstract Bitmap generate(QRCodeOptions options);

    public abstract File generateToFile(QRCodeOptions options, File target) throws IOException;

}
