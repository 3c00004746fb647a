// Stand-in for BGAQRCode (not served): the scan box settings and its tip text.
package cn.bingoogolapple.qrcode.core;

public class ScanBoxView {
    private String tipText = "将二维码/条码放入框内，即可自动扫描";

    public String getTipText() {
        return tipText;
    }

    public void setTipText(String tipText) {
        this.tipText = tipText;
    }

    public void setOnlyDecodeScanBoxArea(boolean only) { // nothing is decoded by this stand-in
    }
}
