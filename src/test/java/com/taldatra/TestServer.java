package com.taldatra;

import android.app.Dialog;
import android.os.Looper;

import com.taldatra.stubserver.Store;
import com.taldatra.stubserver.StubServer;
import com.taldatra.util.SPUtil;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/** Test help: a fresh stub server for each test, with the app's base URL pointed at it. */
public final class TestServer {
    private TestServer() {
    }

    /** Starts a freshly seeded stub server on a free port; call before the first request. */
    public static StubServer start() throws Exception {
        // ButterKnife ignores taps until a posted runnable re-enables them; a test that ended before
        // it ran would leave them ignored for the next one.
        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        StubServer server = new StubServer(Store.seeded()).start(0);
        new SPUtil(RuntimeEnvironment.getApplication()).setBaseUrl(server.baseUrl());
        return server;
    }

    /** Runs the main looper until the condition holds (requests answer on other threads). */
    public static void until(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 10 s");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until the server has answered every request, those that answers lead
     * to included: none has come for 300 ms.
     */
    public static void answered(StubServer server) throws Exception {
        until(() -> server.quietFor(300));
    }

    /**
     * The newest shown dialog of exactly that class that still shows, or null: loading dialogs and
     * today's red packet come and go beside the one a test waits for.
     */
    public static <D extends Dialog> D showing(Class<D> type) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).getClass() == type && shown.get(i).isShowing()) {
                return type.cast(shown.get(i));
            }
        }
        return null;
    }
}
