package com.taldatra.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.taldatra.MyApplication;
import com.taldatra.TestServer;
import com.taldatra.api.CommonApi;
import com.taldatra.injector.component.ApplicationComponent;
import com.taldatra.ui.order.MyOrderActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/** What the order tests do as a user: sign in, wait for the screen, find what it shows, tap. */
final class OrderScreens {
    private OrderScreens() {
    }

    /** Signs buyer01 in through the app's own login request, as the login screen does. */
    static void signIn() {
        ApplicationComponent component = ((MyApplication) RuntimeEnvironment.getApplication()).getApplicationComponent();
        String token = component.getCommonApi().login("buyer01", "abc123").flatMap(CommonApi::flatResponse).blockingFirst().getToken();
        component.getUserStorage().setToken(token);
    }

    /** My orders as the mine tab opens it: with the extra "type" of its first tab, or none for all. */
    static ActivityController<MyOrderActivity> myOrders(Integer type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class);
        if (type != null) {
            intent.putExtra("type", type);
        }
        return Robolectric.buildActivity(MyOrderActivity.class, intent).setup();
    }

    /** The screen the activity started last, opened with the intent it was given. */
    static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !screen.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + screen.getSimpleName() + " to start, got " + intent);
        }
        return Robolectric.buildActivity(screen, intent).setup();
    }

    /** A server time ("yyyy-MM-dd HH:mm:ss") that many minutes ago. */
    static String minutesAgo(int minutes) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(System.currentTimeMillis() - minutes * 60000L));
    }

    /** Lets the main thread's clock run (pull header, delayed refreshes) until the condition holds. */
    static void settle(Callable<Boolean> condition) throws Exception {
        TestServer.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return condition.call();
        });
    }

    /** The views shown under root (not hidden, nor in a hidden parent) of that type. */
    static <T extends View> List<T> shown(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        collect(root, type, found);
        return found;
    }

    private static <T extends View> void collect(View view, Class<T> type, List<T> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }

    /** The shown text view with exactly that text, or null. */
    static TextView text(View root, String text) {
        for (TextView view : shown(root, TextView.class)) {
            if (text.contentEquals(view.getText())) {
                return view;
            }
        }
        return null;
    }

    /** The list row (a RecyclerView's item) that holds the view. */
    static View row(View inside) {
        View view = inside;
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The row's own view of that id, not one in the row's nested lists. */
    static View own(View row, int id) {
        if (row.getId() == id) {
            return row;
        }
        if (row instanceof ViewGroup && !(row instanceof RecyclerView)) {
            for (int i = 0; i < ((ViewGroup) row).getChildCount(); i++) {
                View found = own(((ViewGroup) row).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Whether the row's own view of that id shows the text. */
    static boolean showsButton(View row, int id, String text) {
        View view = own(row, id);
        return view.isShown() && text.contentEquals(((TextView) view).getText());
    }

    /** Taps the positive button of the confirm dialog last shown. */
    static void confirm() {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
    }
}
