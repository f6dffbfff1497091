/*
 * Drives TopUpActivity against a stub server that Shop.open starts before each test and tearDown
 * stops after it, so each test sees the server's starting data. Each test fills the amount field
 * and clicks the submit view. It then waits, through TestServer.until, for the toast that the
 * asynchronous request leads to, and afterwards inspects the server's payments and wallets. A
 * second test only checks that the payment method rows and the button lie inside the window.
 */
package com.taldatra.cart;

import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.gson.JsonObject;
import com.taldatra.R;
import com.taldatra.TestServer;
import com.taldatra.stubserver.StubServer;
import com.taldatra.ui.topup.TopUpActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TopUpTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Shop.open();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aTopUpThroughThePayStandInEndsUnpaid() throws Exception {
        // as the mine tab's balance entry opens it
        TopUpActivity activity = Robolectric.buildActivity(TopUpActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TopUpActivity.class)).setup().get();
        ((EditText) activity.findViewById(R.id.et_money)).setText("50");
        // The click starts a network request, so the result toast is awaited rather than read at
        // once.
        activity.findViewById(R.id.btn_add_shipping_address).performClick();
        TestServer.until(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));

        // The server holds one payment record for this top-up.
        JsonObject payment = server.store().list("payments").get(0).getAsJsonObject();
        assertEquals("topUp", payment.get("kind").getAsString());
        assertEquals(0, payment.get("payType").getAsInt());
        assertEquals(50.0, payment.get("amount").getAsDouble(), 0.001);
        // The record is left in status 2, and wallet 1 keeps its 1000.0, so the balance is not
        // credited. No next screen is opened either.
        assertEquals(2, payment.get("status").getAsInt());
        assertEquals(1000.0, server.store().byId("wallets", 1).get("money").getAsDouble(), 0.001);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void everyMethodAndThePayButtonLieInsideTheWindow() throws Exception {
        TopUpActivity activity = Robolectric.buildActivity(TopUpActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TopUpActivity.class)).setup().get();
        LinearLayout container = activity.findViewById(R.id.ll_payment_container);
        // Waits for all three children of the container to be added. Only the first two are then
        // checked as rows.
        TestServer.until(() -> container.getChildCount() == 3);
        for (int i = 0; i < 2; i++) {
            assertTrue(Shop.inWindow(Shop.row(container, i)));
        }
        assertTrue(Shop.inWindow(activity.findViewById(R.id.btn_add_shipping_address)));
    }

    @Test
    public void aWrongAmountIsRefusedByTheServer() throws Exception {
        TopUpActivity activity = Robolectric.buildActivity(TopUpActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TopUpActivity.class)).setup().get();
        ((EditText) activity.findViewById(R.id.et_money)).setText("0.001");
        activity.findViewById(R.id.btn_add_shipping_address).performClick();
        TestServer.until(() -> "请输入正确的充值金额".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal leaves no payment record behind.
        assertEquals(0, server.store().list("payments").size());
    }
}
