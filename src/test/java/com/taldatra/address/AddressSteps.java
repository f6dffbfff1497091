package com.taldatra.address;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bigkoo.pickerview.lib.WheelView;
import com.taldatra.MyApplication;
import com.taldatra.injector.component.ApplicationComponent;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/** What a user does on the address screens, for the tests of this package. */
final class AddressSteps {
    private AddressSteps() {
    }

    /** Logs buyer01 in through the app's own login call and keeps the token as the app does. */
    static void logIn() {
        ApplicationComponent app = ((MyApplication) RuntimeEnvironment.getApplication()).getApplicationComponent();
        app.getUserStorage().setToken(app.getCommonApi().login("buyer01", "abc123").blockingFirst().getData().getToken());
    }

    /**
     * Lets the app run until the condition holds: the main looper's clock moves on (the screens
     * post their refreshes with a delay) while requests answer on other threads.
     */
    static void until(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 10 s");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps the view and lets the main looper run: a ButterKnife click listener ignores every click
     * until the looper has run again, and that flag outlives the test.
     */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row at that position of a list, laid out. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The open options picker, or null. */
    static Dialog picker() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && !wheels(dialog.getWindow().getDecorView()).isEmpty()) {
                return dialog;
            }
        }
        return null;
    }

    /** Taps the given row in each column of the open picker, then its confirm button. */
    static void pick(int... rows) {
        View root = picker().getWindow().getDecorView();
        List<WheelView> wheels = wheels(root);
        for (int i = 0; i < rows.length; i++) {
            WheelView wheel = wheels.get(i);
            wheel.performItemClick(wheel.getAdapter().getView(rows[i], null, wheel), rows[i], rows[i]);
        }
        text(root, "确定").performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<WheelView> wheels(View view) {
        List<WheelView> found = new ArrayList<>();
        if (view instanceof WheelView) {
            found.add((WheelView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(wheels(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }

    private static View text(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = text(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
