// Stand-in for BGAQRCode (not served): a camera scanner view; this stand-in has no camera and its decoder finds no code.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import java.util.Map;

public abstract class QRCodeView extends View {
    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    private final ScanBoxView scanBoxView = new ScanBoxView();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Delegate delegate;
    private boolean showRect;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void setType(BarcodeType type, Map<?, ?> hints) {
    }

    public ScanBoxView getScanBoxView() {
        return scanBoxView;
    }

    /**
     * Unlike the library, which opens the camera, this stub always reports a camera open error.
     */
    public void startCamera() {
        if (delegate != null) delegate.onScanQRCodeOpenCameraError();
    }

    public void stopCamera() {
        showRect = false;
        invalidate();
    }

    public void showScanRect() {
        showRect = true;
        invalidate();
    }

    public void startSpotAndShowRect() {
        showScanRect();
    }

    // Without a camera there is nothing to spot, light or release.
    public void startSpot() {
    }

    public void stopSpot() {
    }

    public void openFlashlight() {
    }

    public void closeFlashlight() {
    }

    public void onDestroy() {
    }

    /**
     * Never reads the picture; the delegate always gets null, where the library decodes the file.
     */
    public void decodeQRCode(String picturePath) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (delegate != null) delegate.onScanQRCodeSuccess(null);
            }
        });
    }

    @Override
    protected void onDraw(Canvas c) {
        c.drawColor(0xFF222222);
        if (!showRect) return;
        float s = Math.min(getWidth(), getHeight()) * 0.6f, l = (getWidth() - s) / 2, t = (getHeight() - s) / 2;
        paint.setColor(0xFFFFFFFF);
        paint.setStyle(Paint.Style.STROKE);
        c.drawRect(l, t, l + s, t + s, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(getResources().getDisplayMetrics().density * 14);
        c.drawText(scanBoxView.getTipText().replace('\n', ' '), getWidth() / 2f, t + s + paint.getTextSize() * 2, paint);
    }
}
