package com.raldavex.app.helper;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

/**
 * 二维码生成 (zxing core)
 */
public final class QRCodeUtil {

    private QRCodeUtil() {
    }

    /**
     * A QR code of content, width x height pixels, with no white border: the quiet zone is left
     * out and the modules are stretched to the edges. Returns null for empty content, a
     * non-positive size or text that cannot be encoded.
     */
    public static Bitmap createQRCodeBitmapNowhite(String content, int width, int height) {
        if (TextUtils.isEmpty(content) || width <= 0 || height <= 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.M);
        hints.put(EncodeHintType.MARGIN, 0);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
        } catch (WriterException | IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
        // The writer pads the code when the size is not a multiple of the module count; only the
        // part holding modules is kept.
        int[] rect = matrix.getEnclosingRectangle();
        if (rect == null) {
            return null;
        }
        int left = rect[0];
        int top = rect[1];
        int codeWidth = rect[2];
        int codeHeight = rect[3];
        int[] pixels = new int[codeWidth * codeHeight];
        for (int y = 0; y < codeHeight; y++) {
            for (int x = 0; x < codeWidth; x++) {
                pixels[y * codeWidth + x] = matrix.get(left + x, top + y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap code = Bitmap.createBitmap(pixels, codeWidth, codeHeight, Bitmap.Config.ARGB_8888);
        if (codeWidth == width && codeHeight == height) {
            return code;
        }
        Bitmap scaled = Bitmap.createScaledBitmap(code, width, height, false);
        if (scaled != code) {
            code.recycle();
        }
        return scaled;
    }
}
