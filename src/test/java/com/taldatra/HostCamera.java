package com.taldatra;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;

import java.lang.reflect.Field;

import me.dm7.barcodescanner.core.BarcodeScannerView;
import me.dm7.barcodescanner.core.CameraWrapper;

import static org.robolectric.Shadows.shadowOf;

/**
 * Stand-in for the phone's camera, the host's part (not the app's): a back camera registered with
 * Robolectric, and, for the scanner on screen, a surface handed to its preview and one preview
 * frame (NV21) that shows a text as a QR code, which the scanner decodes itself.
 */
public final class HostCamera {
    private HostCamera() {
    }

    /** Registers a back camera, as a phone has; call before the scanner opens. */
    public static void install() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        info.orientation = 90;
        ShadowCamera.addCameraInfo(0, info);
    }

    /** Shows the text as a QR code to the camera of the scanner on the activity's screen, if one is there. */
    public static void show(Activity activity, String text) throws Exception {
        BarcodeScannerView scanner = find(activity.getWindow().getDecorView(), BarcodeScannerView.class);
        if (scanner == null) {
            return;
        }
        // the scanner opens the camera on its own thread, then sets up the preview on the main one
        Field wrapper = BarcodeScannerView.class.getDeclaredField("mCameraWrapper");
        wrapper.setAccessible(true);
        TestServer.until(() -> wrapper.get(scanner) != null && find(scanner, SurfaceView.class) != null);
        Camera camera = ((CameraWrapper) wrapper.get(scanner)).mCamera;
        SurfaceView preview = find(scanner, SurfaceView.class);
        // a holder with a surface, as the window gives the preview once it shows
        final Surface surface = new Surface(new SurfaceTexture(0));
        SurfaceHolder holder = new ShadowSurfaceView.FakeSurfaceHolder() {
            @Override
            public Surface getSurface() {
                return surface;
            }
        };
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
            callback.surfaceChanged(holder, PixelFormat.OPAQUE, preview.getWidth(), preview.getHeight());
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        shadowOf(camera).invokePreviewCallback(frame(text, size.width, size.height));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A white NV21 frame with the QR code in its middle, a third of its height across. */
    private static byte[] frame(String text, int width, int height) throws Exception {
        byte[] frame = new byte[width * height * 3 / 2];
        java.util.Arrays.fill(frame, 0, width * height, (byte) 255);
        java.util.Arrays.fill(frame, width * height, frame.length, (byte) 128);
        int side = height / 3;
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        int left = (width - side) / 2;
        int top = (height - side) / 2;
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                if (code.get(x, y)) {
                    frame[(top + y) * width + left + x] = 0;
                }
            }
        }
        return frame;
    }

    private static <V extends View> V find(View view, Class<V> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
