package com.taldatra.goods;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taldatra.stubserver.StubServer;
import com.taldatra.util.SPUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import in.srain.cube.views.ptr.PtrFrameLayout;

import static org.robolectric.Shadows.shadowOf;

/** Test help for the goods screens: time that moves, a signed-in user, the texts a screen shows. */
final class GoodsTests {
    private GoodsTests() {
    }

    /** The screens opened through open(); until() keeps their pull-to-refresh headers moving at once. */
    private static final List<Activity> opened = new ArrayList<>();

    /**
     * Opens the screen as its opener does (setup()), except that its pull-to-refresh headers move at
     * once: Robolectric's clock stands still while the looper runs, so a header's scroll animation,
     * which reposts itself until its time is up, would never end.
     */
    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).create().start().postCreate(null).resume();
        opened.removeIf(earlier -> earlier.getApplication() != RuntimeEnvironment.getApplication());
        opened.add(controller.get());
        headersAtOnce();
        return controller.visible().get();
    }

    private static void headersAtOnce() {
        for (Activity activity : opened) {
            headersAtOnce(activity.getWindow().getDecorView());
        }
    }

    private static void headersAtOnce(View view) {
        if (view instanceof PtrFrameLayout) {
            ((PtrFrameLayout) view).setDurationToClose(0);
            ((PtrFrameLayout) view).setDurationToCloseHeader(0);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                headersAtOnce(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /**
     * Lets the main looper's clock move on (pull-to-refresh and posted loads wait on it) until the
     * condition holds; requests answer on other threads.
     */
    static void until(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 10 s");
            }
            headersAtOnce();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        headersAtOnce();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Signs the seed user (id 1) in: the server knows the token, the app keeps it. */
    static void signIn(StubServer server) {
        server.store().byId("users", 1).addProperty("token", "goods-test-token");
        new SPUtil(RuntimeEnvironment.getApplication()).setTOKEN("goods-test-token");
    }

    /** Every text shown under the view. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
