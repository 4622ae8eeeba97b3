/*
 * Declares an empty package-private class with no fields or methods.
 */
package cn.caldavio.scanmaster.qrcode;

class QRCodeHelper {
}
