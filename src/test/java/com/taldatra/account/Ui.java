package com.taldatra.account;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.taldatra.MyApplication;
import com.taldatra.components.storage.UserStorage;
import com.taldatra.stubserver.StubServer;

import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** What a user does on a screen, for the account tests. */
final class Ui {
    private Ui() {
    }

    /** Taps the view, then lets the main thread run (ButterKnife re-enables clicks there). */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static UserStorage userStorage() {
        return ((MyApplication) RuntimeEnvironment.getApplication()).getApplicationComponent().getUserStorage();
    }

    /** Signs the seed user (buyer01) in, as a login would. */
    static void logIn(StubServer server) {
        server.store().byId("users", 1).addProperty("token", "token-buyer01");
        userStorage().setToken("token-buyer01");
    }
}
