/*
 * Robolectric tests of the logistics screen reached from a row's right-hand button in the
 * my-orders list opened on type 4. One test checks that a received order's tracking steps are
 * listed newest first. The other checks the error state when the order is gone, then a retry that
 * loads once the order is back. The very tall screen qualifier lets lists lay out all their rows
 * at once, so lookups by text find rows without scrolling.
 */
package com.taldatra.order;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.taldatra.R;
import com.taldatra.TestServer;
import com.taldatra.stubserver.StubServer;
import com.taldatra.ui.logistics.LogisticsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.taldatra.order.OrderScreens.follow;
import static com.taldatra.order.OrderScreens.myOrders;
import static com.taldatra.order.OrderScreens.own;
import static com.taldatra.order.OrderScreens.row;
import static com.taldatra.order.OrderScreens.settle;
import static com.taldatra.order.OrderScreens.shown;
import static com.taldatra.order.OrderScreens.signIn;
import static com.taldatra.order.OrderScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Logistics as the 待评价 tab opens it (查看物流, extra "orderId"). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h5000dp")
public class LogisticsActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        signIn();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void receivedOrderShowsItsTrackingStepsNewestFirst() throws Exception {
        // Type 4 is the tab under which this order's row appears, with 查看物流 as its right-hand
        // button.
        Activity orders = myOrders(4).get();
        View root = orders.getWindow().getDecorView();
        settle(() -> text(root, "S202606080003") != null);
        View button = own(row(text(root, "S202606080003")), R.id.btn_right);
        assertEquals("查看物流", ((TextView) button).getText().toString());
        button.performClick();

        Activity logistics = follow(orders, LogisticsActivity.class).get();
        View screen = logistics.getWindow().getDecorView();
        settle(() -> text(screen, "SF1000000003") != null);
        assertNotNull(text(screen, "张三"));
        assertNotNull(text(screen, "北京市朝阳区幸福路1号"));
        List<TextView> texts = shown(screen, TextView.class);
        // Indices follow the order in which the shown TextViews are collected, so a smaller index
        // is drawn higher. The sign-off step above the shipping step means newest first.
        int signed = texts.indexOf(text(screen, "已签收，感谢使用"));
        int shipped = texts.indexOf(text(screen, "卖家已发货，快递单号 SF1000000003"));
        assertEquals(true, signed >= 0 && shipped > signed);
    }

    @Test
    public void failedLoadShowsTheErrorStateAndRetries() throws Exception {
        Activity orders = myOrders(4).get();
        View root = orders.getWindow().getDecorView();
        settle(() -> text(root, "S202606080003") != null);
        // Called before the store is changed, so the removal below bears only on the logistics
        // load.
        TestServer.answered(server);
        own(row(text(root, "S202606080003")), R.id.btn_right).performClick();

        // the order goes away (deleted elsewhere) before its tracking loads, then comes back
        JsonObject order = server.store().byId("orders", 3);
        // The order object is kept so the same record can be added back later.
        server.store().remove("orders", order);
        Activity logistics = follow(orders, LogisticsActivity.class).get();
        View screen = logistics.getWindow().getDecorView();
        settle(() -> text(screen, "重新加载") != null);
        // The server's refusal reaches the user as a toast while the screen offers its reload
        // button.
        assertEquals("订单不存在", ShadowToast.getTextOfLatestToast());

        // Adding the kept object back restores order 3 with its tracking number, so the reload
        // click must now succeed.
        server.store().list("orders").add(order);
        text(screen, "重新加载").performClick();
        settle(() -> text(screen, "SF1000000003") != null);
    }
}
