/*
 * Reads a whole file from the app's assets into a string, decoding it as UTF-8.
 */
package com.android.frameproj.library.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class GetJsonDataUtil {

    /**
     * The text of an assets file, read as UTF-8.
     */
    public String getJson(Context context, String fileName) {
        try {
            InputStream in = context.getAssets().open(fileName);
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                // Copies in 8 KB chunks until read returns -1 at the end of the stream.
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                return out.toString("UTF-8");
            } finally {
                in.close();
            }
        } catch (IOException e) {
            // Read failures surface as an unchecked exception naming the asset path, so callers
            // need no try block.
            throw new IllegalStateException("Cannot read assets/" + fileName, e);
        }
    }
}
