/*
 * Drives the order detail screen against a freshly seeded stub server, with buyer01 signed in
 * before each test. Each test opens My orders on one status tab, waits for the order's row, taps
 * that row's detail button and builds the detail screen from the intent the list started. It then
 * taps the detail's bottom buttons, confirms the dialog, and checks both the status the screen
 * shows and the status the server stored.
 */
package com.taldatra.order;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.taldatra.R;
import com.taldatra.TestServer;
import com.taldatra.bean.OrderSubmitBean;
import com.taldatra.stubserver.StubServer;
import com.taldatra.ui.orderdetail.OrderDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.taldatra.order.OrderScreens.confirm;
import static com.taldatra.order.OrderScreens.follow;
import static com.taldatra.order.OrderScreens.myOrders;
import static com.taldatra.order.OrderScreens.own;
import static com.taldatra.order.OrderScreens.row;
import static com.taldatra.order.OrderScreens.settle;
import static com.taldatra.order.OrderScreens.signIn;
import static com.taldatra.order.OrderScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Order detail as the status tabs open it: with the extra "orderId" alone. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h5000dp")
public class OrderDetailActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // The server must start first: start() points the app's base URL at it, and signIn() sends
        // a real login request there.
        server = TestServer.start();
        signIn();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens the detail from the tab's row of that order, as the user taps 订单详情. */
    private Activity detail(int tab, String orderNo) throws Exception {
        Activity orders = myOrders(tab).get();
        View root = orders.getWindow().getDecorView();
        // The list loads on other threads, and text() only matches shown views, so this waits
        // until the order's row has appeared.
        settle(() -> text(root, orderNo) != null);
        // own() is given the row, not the screen, so the tap goes to that order's detail button
        // and not to another row's.
        own(row(text(root, orderNo)), R.id.btn_detail).performClick();
        // follow() fails unless the last started activity is the detail screen, then builds it
        // with that same intent.
        Activity detail = follow(orders, OrderDetailActivity.class).get();
        // Waits for the loaded order number, so the asserts read fetched data rather than the
        // layout's initial text.
        settle(() -> orderNo.contentEquals(((TextView) detail.findViewById(R.id.tv_order_no)).getText()));
        return detail;
    }

    /** The screen's own button (the goods rows hold views of the same ids). */
    private View button(Activity activity, int id) {
        // own() does not descend into nested RecyclerViews, so a goods row's view with the same id
        // is never returned.
        return own(activity.getWindow().getDecorView(), id);
    }

    private String shown(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void unpaidOrderIsPaidAndCancelledByItsLoadedNumber() throws Exception {
        Activity detail = detail(1, "S202606150006");
        assertEquals("待付款", shown(detail, R.id.tv_status));

        button(detail, R.id.btn_right).performClick();
        Intent pay = shadowOf(detail).getNextStartedActivity();
        assertEquals("com.taldatra.ui.payment.PaymentActivity", pay.getComponent().getClassName());
        OrderSubmitBean bean = (OrderSubmitBean) pay.getSerializableExtra("orderSubmitBean");
        assertEquals("S202606150006", bean.getTotalOrderNo());
        // A delta of 0 demands exactly 79.0.
        assertEquals(79.0, bean.getPayPrice(), 0);

        button(detail, R.id.btn_left).performClick();
        // The cancel request is only sent once the dialog's positive button is tapped.
        confirm();
        settle(() -> "已取消".equals(shown(detail, R.id.tv_status)));
        // Only order 6 goes to status 5; order 7, from the same checkout, must keep status 1.
        assertEquals(5, server.store().byId("orders", 6).get("status").getAsInt());
        // the other mall's part of the same checkout stays to pay
        assertEquals(1, server.store().byId("orders", 7).get("status").getAsInt());
        assertFalse(detail.findViewById(R.id.ly_controller).isShown());
        // reloaded into the same goods list, which keeps one divider
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.recyclerView)).getItemDecorationCount());
    }

    @Test
    public void receiptIsConfirmedFromTheDetail() throws Exception {
        Activity detail = detail(3, "S202606100004");
        assertEquals("待收货", shown(detail, R.id.tv_status));
        assertTrue(button(detail, R.id.btn_right).isShown());
        assertEquals("确认收货", ((TextView) button(detail, R.id.btn_right)).getText().toString());

        button(detail, R.id.btn_right).performClick();
        confirm();
        settle(() -> "已完成".equals(shown(detail, R.id.tv_status)));
        // The screen's 已完成 goes with stored status 4 for order 4.
        assertEquals(4, server.store().byId("orders", 4).get("status").getAsInt());
    }
}
