/*
 * Loads pictures into ImageViews from web addresses or file paths. load tags the view with a cache
 * key and shows either a cached bitmap at once or the placeholder. It then runs decode, and
 * toCircle for circles, on a three-thread pool. The result is cached and posted to the main
 * thread, where it is set only if the view still carries the same key. The pool, handler and cache
 * are shared by every caller.
 */
package com.android.frameproj.library.util.imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LruCache;
import android.widget.ImageView;

import com.taldatra.R;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads pictures from http(s) addresses or local file paths into ImageViews: decoding runs on a
 * small pool, the bitmap is set on the main thread, and decoded bitmaps are kept in a memory
 * cache. A view that was given another picture meanwhile (a recycled row) is left alone.
 */
public class ImageLoaderUtil {

    private static final ImageLoaderUtil INSTANCE = new ImageLoaderUtil();
    private static final int MAX_SIDE = 1024;

    /**
     * Posts to the main looper, since views may only be changed there.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService mExecutor = Executors.newFixedThreadPool(3);
    /**
     * Sized in bytes to an eighth of the heap limit, e.g. 32 MB of a 256 MB heap; sizeOf makes
     * each entry count its bitmap's byte size.
     */
    private final LruCache<String, Bitmap> mCache =
            new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    return value.getByteCount();
                }
            };

    public static ImageLoaderUtil getInstance() {
        return INSTANCE;
    }

    public void loadImage(String url, ImageView imageView) {
        load(url, 0, false, imageView);
    }

    public void loadImage(String url, int placeholderResId, ImageView imageView) {
        load(url, placeholderResId, false, imageView);
    }

    public void loadImage(int resId, int placeholderResId, ImageView imageView) {
        // Clearing the tag makes any pending load for this view drop its result instead of
        // replacing this resource.
        imageView.setTag(R.id.image_loader_key, null);
        imageView.setImageResource(resId);
    }

    public void loadCircleImage(String url, int placeholderResId, ImageView imageView) {
        load(url, placeholderResId, true, imageView);
    }

    private void load(final String url, int placeholderResId, final boolean circle, final ImageView imageView) {
        // The prefix keeps a circle and a square version of the same address under separate keys.
        final String key = (circle ? "circle:" : "") + url;
        // The tag is set before anything else, so a load still running for the row's earlier
        // picture finds a different key and is dropped.
        imageView.setTag(R.id.image_loader_key, key);
        Bitmap cached = TextUtils.isEmpty(url) ? null : mCache.get(key);
        if (cached != null) {
            imageView.setImageBitmap(cached);
            return;
        }
        if (placeholderResId != 0) {
            imageView.setImageResource(placeholderResId);
        } else {
            imageView.setImageDrawable(null);
        }
        // An empty or null address ends with the placeholder, or no picture, and starts no job.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap decoded = decode(url);
                if (decoded == null) {
                    // A failed read or decode leaves the placeholder and caches nothing.
                    return;
                }
                final Bitmap bitmap = circle ? toCircle(decoded) : decoded;
                mCache.put(key, bitmap);
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // If the row was rebound meanwhile, the bitmap stays cached but is not
                        // shown here.
                        if (key.equals(imageView.getTag(R.id.image_loader_key))) {
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    /**
     * Reads the picture and decodes it scaled down by powers of two until no side is above
     * MAX_SIDE; null when it cannot be read or decoded.
     */
    private static Bitmap decode(String url) {
        byte[] data;
        try {
            InputStream in;
            if (url.startsWith("http://") || url.startsWith("https://")) {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);
                in = connection.getInputStream();
            } else {
                in = new FileInputStream(url);
            }
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                data = out.toByteArray();
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass only reads the size, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        int sample = 1;
        // For example, 3000 by 2000 gives 3000, then 1500, then 750 as the longer side over the
        // sample, so the sample size is 4 and the bitmap is 750 by 500.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    /**
     * The largest centred circle of the bitmap, transparent outside it.
     */
    private static Bitmap toCircle(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        // For example, a 300 by 200 source gives size 200 and a shift of 50 to the left, so the
        // circle is cut from the middle square.
        matrix.setTranslate(-(source.getWidth() - size) / 2f, -(source.getHeight() - size) / 2f);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return result;
    }
}
