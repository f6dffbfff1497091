/*
 * Renders text as a CODE_128 barcode bitmap with ZXing. The writer encodes the text into a bit
 * matrix, each set bit becomes a black pixel and each clear bit a white one, and the pixel array
 * is copied into a new ARGB bitmap. Encoding errors are logged and give null, so callers must
 * check the result.
 */
package com.taldatra.util;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

public class BarcodeCreater {

    private static final String TAG = "BarcodeCreater";

    /** A CODE_128 barcode of contents, black on white, at least width x height pixels; null if it cannot be encoded. */
    public static Bitmap creatBarcode(String contents, int width, int height) {
        BitMatrix matrix;
        try {
            matrix = new MultiFormatWriter().encode(contents, BarcodeFormat.CODE_128, width, height);
        } catch (WriterException e) {
            Log.e(TAG, "creatBarcode: " + contents, e);
            return null;
        }
        // The bitmap is sized from the matrix, not from the width and height that were asked for.
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Row-major layout: with w = 200, module (5, 2) lands at index 2 * 200 + 5 = 405.
                pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // A stride of w matches the row-major layout of the array.
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }
}
