package com.taldatra.wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taldatra.MyApplication;
import com.taldatra.api.CommonApi;
import com.taldatra.injector.component.ApplicationComponent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/** Test help for the wallet screens: log in as the seed user, wait for answers, read what shows. */
final class Screen {
    private Screen() {
    }

    /** Logs the seed user in through the login endpoint, as the login screen does. */
    static void logIn() {
        ApplicationComponent component = ((MyApplication) RuntimeEnvironment.getApplication()).getApplicationComponent();
        component.getUserStorage().setToken(component.getCommonApi().login("buyer01", "abc123")
                .flatMap(CommonApi::flatResponse).blockingFirst().getToken());
    }

    /** Builds the screen as its opener starts it. */
    static <A extends Activity> ActivityController<A> open(Class<A> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup();
    }

    /** Lets the main looper's clock run (posted and delayed work, layout) until the condition holds. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 10 s");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** The user pulls the list down: once the last refresh is over, a new one starts. */
    static void pull(View ptrLayout) throws Exception {
        PtrFrameLayout ptr = (PtrFrameLayout) ptrLayout;
        waitFor(() -> !ptr.isRefreshing());
        waitFor(() -> {
            ptr.autoRefresh();
            return ptr.isRefreshing();
        });
    }

    /** Gives late answers (a request takes about a second here) time to arrive and show. */
    static void settle() throws Exception {
        Thread.sleep(1500);
        waitFor(() -> true);
    }

    /** The texts of the shown TextViews under the view, in layout order. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
