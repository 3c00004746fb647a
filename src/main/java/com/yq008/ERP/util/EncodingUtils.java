/*
 * Encodes the content with zxing into a bit matrix and paints it pixel by pixel into an ARGB
 * bitmap. An optional logo is then drawn over the centre; the high error-correction level is what
 * lets the code still scan with that area hidden.
 */
package com.yq008.ERP.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

/**
 * QR code images (zxing core encoder), optionally with a logo drawn in the middle.
 */
public class EncodingUtils {

    /** A width×height QR code of content; the logo, if any, covers the centre fifth. Null on failure. */
    public static Bitmap createQRCode(String content, int width, int height, Bitmap logo) {
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // Level H lets roughly 30% of the code be unreadable, which is the area the logo
            // covers.
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            // A quiet zone of one module instead of zxing's wider default.
            hints.put(EncodeHintType.MARGIN, 1);
            // The writer fits the code into width×height. Empty content or bad sizes raise
            // IllegalArgumentException, which is caught below.
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // A set bit is a dark module, stored row by row at index y·width + x.
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            if (logo != null && logo.getWidth() > 0 && logo.getHeight() > 0) {
                // Scales the logo to a fifth of the QR width while keeping its aspect ratio: a 500
                // px code with a 200 px logo gives scale 0.5, so it is drawn 100 px wide. Scaling
                // around the bitmap centre and drawing the logo centred keeps it centred after
                // scaling.
                float scale = width / 5f / logo.getWidth();
                Canvas canvas = new Canvas(bitmap);
                canvas.scale(scale, scale, width / 2f, height / 2f);
                canvas.drawBitmap(logo, (width - logo.getWidth()) / 2f, (height - logo.getHeight()) / 2f, null);
            }
            return bitmap;
        } catch (WriterException | IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }
}
