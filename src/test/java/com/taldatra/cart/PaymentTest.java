/*
 * Drives PaymentActivity over an order made in setUp, and checks wallet payment, a barred balance
 * row, payment through the PaidPayTask shadow, layout, and the web-pay page's result code. Results
 * are read back from the StubServer's store: the payment status, the two orders' statuses joined
 * by statuses(), and the wallet money. The order totals 2 × 49 + 10 + 128 + 8 = 244.
 */
package com.taldatra.cart;

import android.content.Intent;
import android.widget.LinearLayout;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.taldatra.R;
import com.taldatra.TestServer;
import com.taldatra.bean.OrderSubmitBean;
import com.taldatra.stubserver.StubServer;
import com.taldatra.ui.h5.H5PayActivity;
import com.taldatra.ui.payment.PaymentActivity;
import com.taldatra.ui.paysuccess.PaySuccessActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PaymentTest {
    private StubServer server;
    /**
     * The submitted checkout from setUp, shared by open and statuses; each test gets a new one.
     */
    private OrderSubmitBean checkout;

    /** Alipay as a user who pays: the service's notice reaches the server, the app hears 9000. */
    @Implements(PayTask.class)
    public static class PaidPayTask {
        static StubServer paidAt;

        @Implementation
        protected Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
            // Takes the trade number between the leading "out_trade_no=" and the first '&'; for
            // "out_trade_no=P1&total_amount=1" that is "P1". The order info must start with that
            // key and contain an '&', or substring throws or cuts in the wrong place.
            String outTradeNo = orderInfo.substring("out_trade_no=".length(), orderInfo.indexOf('&'));
            // Synchronizes on the store object while setting status 1, so this write does not
            // interleave with other code holding that same lock.
            synchronized (paidAt.store()) {
                paidAt.store().find("payments", "outTradeNo", outTradeNo).addProperty("status", 1);
            }
            Map<String, String> result = new HashMap<>();
            // resultStatus 9000 is Alipay's code for a successful payment.
            result.put("resultStatus", "9000");
            result.put("result", "");
            return result;
        }
    }

    @Before
    public void setUp() throws Exception {
        server = Shop.open();
        PaidPayTask.paidAt = server;
        // 2 × 49.00 (+10.00 freight under 99) and 1 × 128.00 (+8.00 freight)
        checkout = Shop.submitted("[{\"merchantId\":1,\"goods\":[{\"goodsId\":1,\"goodsSkuId\":1,\"counts\":2}]},"
                + "{\"merchantId\":2,\"goods\":[{\"goodsId\":13,\"goodsSkuId\":37,\"counts\":1}]}]");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** As the confirm-order screen opens it. */
    private PaymentActivity open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentActivity.class);
        intent.putExtra("orderSubmitBean", checkout);
        intent.putExtra("mallname", checkout);
        intent.putExtra("isChildOrder", 0);
        final PaymentActivity activity = Robolectric.buildActivity(PaymentActivity.class, intent).setup().get();
        final LinearLayout container = activity.findViewById(R.id.ll_payment_container);
        // Five children are three method rows with a divider between each pair; Shop.row reads the
        // rows at indices 0, 2 and 4.
        TestServer.until(() -> container.getChildCount() == 5);
        return activity;
    }

    /** The statuses of the checkout's two orders. */
    private String statuses() {
        StringBuilder statuses = new StringBuilder();
        // Appends each order's status in store order. In these tests status 1 is set on submission
        // and 2 once paid, so "22" means both orders are paid.
        for (JsonObject order : server.store().where("orders", "totalOrderNo", checkout.getTotalOrderNo())) {
            statuses.append(order.get("status").getAsInt());
        }
        return statuses.toString();
    }

    @Test
    public void payingFromTheBalanceLeadsToThePayResult() throws Exception {
        PaymentActivity activity = open();
        LinearLayout container = activity.findViewById(R.id.ll_payment_container);
        assertEquals("余额", Shop.text(Shop.row(container, 0), R.id.tv_name));
        assertEquals("￥1000.00", Shop.text(Shop.row(container, 0), R.id.tv_desc));
        assertEquals("支付宝", Shop.text(Shop.row(container, 1), R.id.tv_name));

        // No row is clicked first, so the balance pays. The screen finishes into
        // PaySuccessActivity with price 244, leaving 1000 − 244 = 756 in the wallet.
        activity.findViewById(R.id.rl_pay).performClick();
        TestServer.until(activity::isFinishing);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaySuccessActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(244.0, next.getDoubleExtra("price", 0), 0.001);
        JsonObject payment = server.store().find("payments", "outTradeNo", next.getStringExtra("outTradeNo"));
        assertEquals(1, payment.get("status").getAsInt());
        assertEquals("22", statuses());
        assertEquals(756.0, server.store().byId("wallets", 1).get("money").getAsDouble(), 0.001);
    }

    @Test
    public void everyMethodAndThePayButtonLieInsideTheWindow() throws Exception {
        PaymentActivity activity = open();
        LinearLayout container = activity.findViewById(R.id.ll_payment_container);
        // Rows 0 to 2 are the three payment methods.
        for (int i = 0; i < 3; i++) {
            assertTrue(Shop.inWindow(Shop.row(container, i)));
        }
        assertTrue(Shop.inWindow(activity.findViewById(R.id.rl_pay)));
    }

    @Test
    public void theBalanceRowIsBarredWhenTheBalanceFallsShort() throws Exception {
        // 100.0 is below the 244.0 owed, so the balance row shows ly_ban and clicking it does not
        // choose it.
        server.store().byId("wallets", 1).addProperty("money", 100.0);
        PaymentActivity activity = open();
        LinearLayout container = activity.findViewById(R.id.ll_payment_container);
        assertEquals(android.view.View.VISIBLE, Shop.row(container, 0).findViewById(R.id.ly_ban).getVisibility());

        Shop.row(container, 0).performClick();
        activity.findViewById(R.id.rl_pay).performClick();
        // the Alipay row stays chosen: its stand-in answers as a user who backed out
        TestServer.until(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // No next screen opens; both orders stay at status 1, the payment row is status 2, and the
        // wallet keeps its 100.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("11", statuses());
        assertEquals(2, server.store().list("payments").get(0).getAsJsonObject().get("status").getAsInt());
        assertEquals(100.0, server.store().byId("wallets", 1).get("money").getAsDouble(), 0.001);
    }

    @Test
    @Config(shadows = PaidPayTask.class)
    public void anAlipayPaymentIsConfirmedWithTheServer() throws Exception {
        PaymentActivity activity = open();
        LinearLayout container = activity.findViewById(R.id.ll_payment_container);
        // Row 1 is Alipay. With PaidPayTask the payment is marked paid, both orders reach status
        // 2, and the wallet keeps its 1000.
        Shop.row(container, 1).performClick();
        activity.findViewById(R.id.rl_pay).performClick();
        TestServer.until(activity::isFinishing);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaySuccessActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("22", statuses());
        assertEquals(1000.0, server.store().byId("wallets", 1).get("money").getAsDouble(), 0.001);
    }

    @Test
    public void leavingTheWebPayPageAnswersAsThePaymentScreenExpects() {
        // as PaymentActivity.payH5Now opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), H5PayActivity.class);
        // about:blank gives the page nothing to fetch; the title extra must show in tv_title, and
        // going back must set result code 119.
        intent.putExtra("payUrl", "about:blank");
        intent.putExtra("title", "支付");
        H5PayActivity page = Robolectric.buildActivity(H5PayActivity.class, intent).setup().get();
        assertEquals("支付", Shop.text(page.getWindow().getDecorView(), R.id.tv_title));
        page.findViewById(R.id.rl_back).performClick();
        assertEquals(119, shadowOf(page).getResultCode());
    }
}
