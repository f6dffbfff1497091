package com.taldatra;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.taldatra.stubserver.Store;
import com.taldatra.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.config.ConfigurationRegistry;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;
import java.util.function.Predicate;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (not part of the test suite): starts the stub server on the app's default
 * address (127.0.0.1:8765) and runs the app under Robolectric from its launcher, as a device would.
 * The host's part only: it starts each activity the app asks for and lets time and the network
 * answers run. After the start, and after each tap named in -Dtaps (visible texts, comma
 * separated, e.g. -Dtaps=分类,男装; a tap that matches no text taps the view with that id name;
 * KEY=TEXT types TEXT, key by key, into the field whose hint is KEY, or else into the EditText that
 * is or lies in the view with id name KEY), it prints the toasts shown and the texts the screen
 * shows, and writes a PNG of the window into target/screens/ when
 * -Drobolectric.graphicsMode=NATIVE asks for native graphics. -Dcamera=TEXT makes the camera
 * (HostCamera) show TEXT as a QR code to a scanner that opens.
 * <p>
 * mvn -B -o -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false [-Dtaps=...] [-Dcamera=...]
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    private Activity current;
    private ActivityController<? extends Activity> controller;
    /** The activities under the current one, the newest first, and the request code each started the next with. */
    private final Deque<ActivityController<? extends Activity>> below = new ArrayDeque<>();
    private final Deque<Integer> requests = new ArrayDeque<>();
    private int shot;
    /** Toasts shown so far; each new one is printed. */
    private int toasts;

    @Test
    public void run() throws Exception {
        StubServer server = new StubServer(Store.seeded()).start(8765);
        HostCamera.install();
        try {
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
            launcher.setClassName(RuntimeEnvironment.getApplication(), found.get(0).activityInfo.name);
            open(launcher, -1);
            show();
            String taps = System.getProperty("taps", "");
            for (String tap : taps.split(",")) {
                if (tap.contains("=")) {
                    type(tap.substring(0, tap.indexOf('=')).trim(), tap.substring(tap.indexOf('=') + 1));
                    follow();
                } else if (!tap.trim().isEmpty()) {
                    tap(tap.trim());
                    show();
                }
            }
        } finally {
            server.stop();
        }
    }

    /** Starts the activity the intent names, then follows the screens it opens while time passes. */
    @SuppressWarnings("unchecked")
    private void open(Intent intent, int requestCode) throws Exception {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        if (controller != null) {
            below.push(controller.pause().stop());
            requests.push(requestCode);
        }
        controller = Robolectric.buildActivity(type, intent).setup();
        current = controller.get();
        if (System.getProperty("camera") != null) {
            HostCamera.show(current, System.getProperty("camera"));
        }
        follow();
    }

    /**
     * Lets 3 seconds pass (timers and network answers), then opens what the screen started, or
     * goes back to the screen under it once it finishes, with its result if one was asked for.
     */
    private void follow() throws Exception {
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
            if (ShadowToast.shownToastCount() > toasts) {
                toasts = ShadowToast.shownToastCount();
                System.out.println("== toast: " + ShadowToast.getTextOfLatestToast());
            }
            ShadowActivity.IntentForResult next = shadowOf(current).getNextStartedActivityForResult();
            if (next != null && next.intent.getComponent() != null) {
                open(next.intent, next.requestCode);
                return;
            }
            while (current.isFinishing() && !below.isEmpty()) {
                Activity done = current;
                int requestCode = requests.pop();
                controller = below.pop();
                current = controller.get();
                if (!current.isFinishing()) {
                    controller.restart();
                    if (requestCode >= 0) {
                        shadowOf(current).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
                    }
                    controller.resume();
                }
            }
        }
    }

    /** Types into the field whose hint is the key, or else the EditText that is or lies in the view with that id name. */
    private void type(String key, String text) {
        View field = find(topWindow(), v -> v instanceof TextView && key.contentEquals(String.valueOf(((TextView) v).getHint())));
        if (field == null) {
            View named = find(topWindow(), v -> named(v, key));
            field = named == null ? null : find(named, v -> v instanceof EditText);
        }
        if (!(field instanceof EditText)) {
            System.out.println("== no visible field \"" + key + "\" to type in");
            return;
        }
        System.out.println("== type \"" + text + "\" into \"" + key + "\"");
        field.requestFocus();
        if (((EditText) field).length() > 0) {
            ((EditText) field).getText().clear();
        }
        // One key at a time, so a watcher that acts on each key sees each.
        for (int i = 0; i < text.length(); i = text.offsetByCodePoints(i, 1)) {
            ((EditText) field).append(text.substring(i, text.offsetByCodePoints(i, 1)));
        }
    }

    private void tap(String text) throws Exception {
        View view = find(topWindow(), v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
        if (view == null) {
            view = find(topWindow(), v -> named(v, text));
        }
        if (view == null) {
            System.out.println("== no visible \"" + text + "\" to tap");
            return;
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        System.out.println("== tap \"" + text + "\"");
        view.performClick();
        follow();
    }

    /** The popup or dialog on top, or the activity's window. */
    private View topWindow() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) {
            return popup.getContentView();
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            return dialog.getWindow().getDecorView();
        }
        return current.getWindow().getDecorView();
    }

    /** The first shown view, the given one or in it, that matches. */
    private static View find(View view, Predicate<View> match) {
        if (!view.isShown()) {
            return null;
        }
        if (match.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View hit = find(((ViewGroup) view).getChildAt(i), match);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    /** Whether the view's id is the resource of that name. */
    private static boolean named(View view, String name) {
        try {
            return view.getId() != View.NO_ID && name.equals(view.getResources().getResourceEntryName(view.getId()));
        } catch (Resources.NotFoundException notAResource) {
            return false; // an id made at run time
        }
    }

    private void show() {
        System.out.println("== screen: " + current.getClass().getSimpleName());
        StringBuilder texts = new StringBuilder();
        collect(current.getWindow().getDecorView(), texts);
        System.out.println(texts);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            StringBuilder dialogTexts = new StringBuilder();
            collect(dialog.getWindow().getDecorView(), dialogTexts);
            System.out.println("== dialog over it:");
            System.out.println(dialogTexts);
        }
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) {
            StringBuilder popupTexts = new StringBuilder();
            collect(popup.getContentView(), popupTexts);
            System.out.println("== popup over it:");
            System.out.println(popupTexts);
        }
        png(current.getWindow().getDecorView());
    }

    private static void collect(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private void png(View root) {
        if (ConfigurationRegistry.get(GraphicsMode.Mode.class) != GraphicsMode.Mode.NATIVE) {
            return;
        }
        try {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File dir = new File("target/screens");
            dir.mkdirs();
            File file = new File(dir, "screen-" + (++shot) + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("== picture: " + file.getAbsolutePath());
        } catch (Throwable e) {
            System.out.println("== no picture: " + e);
        }
    }
}
