// Stand-in for BGAQRCode (not served): the code kinds to look for.
package cn.bingoogolapple.qrcode.core;

public enum BarcodeType {
    /**
     * Only ALL exists here; the library offers more code kinds.
     */
    ALL
}
