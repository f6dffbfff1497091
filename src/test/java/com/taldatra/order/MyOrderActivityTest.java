/*
 * Robolectric tests of the my-orders screen, opened per status through the "type" extra, against a
 * stub server with the user signed in. They cover cancelling and deleting orders, and the status
 * label, buttons and freight text each row shows. They also cover paging ten orders at a time, one
 * item divider per list across reloads, the mall shipping a paid order, leaving mid-request
 * without RxJava errors, and the server's refusal when signed out. Stored status 1 is unpaid and 5
 * is cancelled, as the cancel test asserts.
 */
package com.taldatra.order;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.taldatra.R;
import com.taldatra.TestServer;
import com.taldatra.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;

import static com.taldatra.order.OrderScreens.confirm;
import static com.taldatra.order.OrderScreens.minutesAgo;
import static com.taldatra.order.OrderScreens.myOrders;
import static com.taldatra.order.OrderScreens.own;
import static com.taldatra.order.OrderScreens.row;
import static com.taldatra.order.OrderScreens.settle;
import static com.taldatra.order.OrderScreens.showsButton;
import static com.taldatra.order.OrderScreens.signIn;
import static com.taldatra.order.OrderScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** My orders: the status tabs as the mine tab opens them (extra "type"), their rows and actions. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h5000dp")
public class MyOrderActivityTest {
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

    /**
     * Passing null opens the All tab, and any other value selects a status tab.
     */
    private Activity open(Integer type) {
        return myOrders(type).get();
    }

    /**
     * Reads the status the server holds rather than what a row shows, so an action's effect is
     * visible even after its row has left the list.
     */
    private int status(int orderId) {
        return server.store().byId("orders", orderId).get("status").getAsInt();
    }

    @Test
    public void waitPayTabCancelsAnUnpaidOrder() throws Exception {
        Activity activity = open(1);
        View root = activity.getWindow().getDecorView();
        // Both unpaid orders must be bound before one is cancelled, so the later check on the
        // other one means something.
        settle(() -> text(root, "S202606150006") != null && text(root, "S202606150007") != null);

        View row = row(text(root, "S202606150006"));
        assertTrue(showsButton(row, R.id.btn_left, "取消订单"));
        own(row, R.id.btn_left).performClick();
        // Cancelling asks for confirmation first, and confirm accepts that dialog.
        confirm();

        // Status 5 means cancelled, and the row must also leave the unpaid tab.
        settle(() -> status(6) == 5 && text(root, "S202606150006") == null);
        // The other unpaid order is untouched: it is still status 1 and still listed.
        assertEquals(1, status(7));
        assertNotNull(text(root, "S202606150007"));
    }

    /** Leaving while a cancel waits for its answer: its loading dialog is not hidden on a gone screen. */
    @Test
    public void leavingWhileAnOrderIsCancelledStaysQuiet() throws Exception {
        // The list is synchronized because errors may come from worker threads.
        List<Throwable> errors = Collections.synchronizedList(new ArrayList<>());
        RxJavaPlugins.setErrorHandler(errors::add);
        try {
            ActivityController<?> orders = myOrders(1);
            View root = orders.get().getWindow().getDecorView();
            settle(() -> text(root, "S202606150006") != null);
            // the server answers nothing while the test holds its store
            synchronized (server.store()) {
                // Click, confirm and teardown all run while the store's lock is held, so the
                // cancel request is still waiting when the screen is destroyed.
                own(row(text(root, "S202606150006")), R.id.btn_left).performClick();
                confirm();
                orders.pause().stop().destroy();
            }
            // After the lock is released, answered runs before the check, so the held cancel
            // request has had its chance to fail.
            TestServer.answered(server);
            assertEquals(Collections.emptyList(), errors);
        } finally {
            // Reset in finally so the global handler does not outlast this test.
            RxJavaPlugins.reset();
        }
    }

    private static String freight(View root, String orderNo) {
        // Reads tv_freight from inside the row that shows the given order number, so one row's
        // text is never taken for another's.
        return ((TextView) own(row(text(root, orderNo)), R.id.tv_freight)).getText().toString();
    }

    /** A row says the freight its order pays, or that it has none. */
    @Test
    public void rowsShowTheirOrdersFreight() throws Exception {
        // Orders 5 and 3 get 8.0 of freight. Order 4 keeps none, and the All tab must show it as
        // free.
        server.store().byId("orders", 5).addProperty("express", 8.0);
        server.store().byId("orders", 3).addProperty("express", 8.0);
        Activity activity = open(2);
        View root = activity.getWindow().getDecorView();
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tabLayout);
        settle(() -> text(root, "S202606120005") != null);
        // Freight is shown with two decimals, so 8.0 appears as 8.00.
        assertEquals("（含运费￥8.00）", freight(root, "S202606120005"));
        tabs.getTabAt(4).select();
        settle(() -> text(root, "S202606080003") != null);
        assertEquals("（含运费￥8.00）", freight(root, "S202606080003"));
        // Tab 0 is All, where rows with and without freight sit together and each must keep its
        // own text.
        tabs.getTabAt(0).select();
        settle(() -> text(root, "S202606100004") != null);
        assertEquals("（含运费￥8.00）", freight(root, "S202606120005"));
        assertEquals("（免运费）", freight(root, "S202606100004"));
    }

    @Test
    public void evaluateTabDeletesAnOrderBehindItsSwipe() throws Exception {
        Activity activity = open(4);
        View root = activity.getWindow().getDecorView();
        settle(() -> text(root, "S202606080003") != null);

        // The delete button sits behind the row's swipe, and performClick reaches it without any
        // swiping.
        own(row(text(root, "S202606080003")), R.id.btn_delete).performClick();
        // The order must be gone from the server, where byId returns null, and from the list.
        settle(() -> server.store().byId("orders", 3) == null && text(root, "S202606080003") == null);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    /** One order of each status in the All tab: its label and the actions it offers. */
    @Test
    public void allTabShowsTheActionsEachStatusOffers() throws Exception {
        Activity activity = open(null);
        View root = activity.getWindow().getDecorView();
        settle(() -> text(root, "S202606010001") != null);

        // A null action means that button must be hidden. A text means the button is shown with
        // exactly that text.
        String[][] expected = {
                // order no, label, left action, right action
                {"S202606150006", "待付款", "取消订单", "去付款"},
                {"S202606150007", "待付款", "取消订单", "去付款"},
                {"S202606120005", "待发货", null, null},
                {"S202606100004", "待收货", null, "确认收货"},
                {"S202606080003", "已完成", null, null},
                {"S202606050002", "已取消", null, null},
                {"S202606010001", "已评价", null, null},
        };
        for (String[] order : expected) {
            View row = row(text(root, order[0]));
            assertEquals(order[0], order[1], ((TextView) own(row, R.id.tv_status)).getText().toString());
            // The order number is the assertion message, so a failure names the row it came from.
            assertEquals(order[0], order[2] != null, own(row, R.id.btn_left).isShown());
            assertEquals(order[0], order[3] != null, own(row, R.id.btn_right).isShown());
            if (order[2] != null) {
                assertTrue(showsButton(row, R.id.btn_left, order[2]));
            }
            if (order[3] != null) {
                assertTrue(showsButton(row, R.id.btn_right, order[3]));
            }
        }
        // only the received order's goods can be evaluated, each of them
        assertEquals(2, OrderScreens.shown(row(text(root, "S202606080003")), android.widget.Button.class).stream()
                .filter(b -> "评价".contentEquals(b.getText())).count());
        assertNull(text(row(text(root, "S202606010001")), "评价"));
        // quantities are counts, not money
        assertNotNull(text(row(text(root, "S202606150007")), "× 2"));

    }

    /** Coming back to a tab reloads its list into the same rows; each list keeps one divider. */
    @Test
    public void reloadedListsKeepOneDividerEach() throws Exception {
        // Every order is named before the screen opens, so the first pass waits on text that the
        // first load already shows.
        renameMalls("第一次");
        Activity activity = open(null);
        View root = activity.getWindow().getDecorView();
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tabLayout);
        for (String name : new String[]{"第一次", "第二次"}) {
            renameMalls(name);
            // Two passes over five tabs. The second pass revisits each tab, so every list has
            // reloaded at least once before its decorations are counted again.
            for (int tab = 0; tab < 5; tab++) {
                tabs.getTabAt(tab).select();
                // The current name proves that this tab's list has loaded the latest data.
                settle(() -> text(root, name) != null);
                // Lets outstanding requests be answered before the decorations are counted.
                TestServer.answered(server);
                for (RecyclerView list : OrderScreens.shown(root, RecyclerView.class)) {
                    // the All tab's list of a checkout's mall orders has none
                    assertEquals(list.getId() == R.id.recyclerViewOther ? 0 : 1, list.getItemDecorationCount());
                }
            }
        }
    }

    private void renameMalls(String name) {
        for (JsonElement order : server.store().list("orders")) {
            // Sets merchantName on every stored order in place, so the next load of any tab shows
            // the new name.
            order.getAsJsonObject().addProperty("merchantName", name);
        }
    }

    @Test
    public void listPagesTenOrdersAtATime() throws Exception {
        for (int i = 0; i < 11; i++) {
            // deepCopy leaves order 2 unchanged. Each copy gets its own checkout and order number,
            // with suffixes 10 to 20.
            JsonObject order = server.store().byId("orders", 2).deepCopy();
            order.addProperty("totalOrderNo", "T2026070100" + (10 + i));
            order.addProperty("orderNo", "S2026070100" + (10 + i));
            server.store().insert("orders", order);
        }
        Activity activity = open(null);
        View root = activity.getWindow().getDecorView();
        // 17 checkouts: the newest ten first, the last seven once the list reaches its footer
        RecyclerView list = OrderScreens.shown(root, RecyclerView.class).get(0);
        // The wait is for 17 rows: a first page of ten, then the remaining seven loaded once the
        // list reaches its footer.
        settle(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 17);
        assertNotNull(text(root, "S202607010020"));
        // The load-more footer is gone once the last page is in.
        assertNull(text(root, "正在加载更多…"));
    }

    /** The mall ships a paid order a minute after its payment: it moves from 待发货 to 待收货. */
    @Test
    public void paidOrderIsShippedAMinuteAfterItsPayment() throws Exception {
        Activity activity = open(2);
        View root = activity.getWindow().getDecorView();
        settle(() -> text(root, "S202606120005") != null);
        // the other tabs' first lists too: a late one would show the orders as they were
        TestServer.answered(server);

        // Two minutes ago is past the one minute after which the mall ships, so the next load must
        // see the order shipped.
        server.store().byId("orders", 5).addProperty("payTime", minutesAgo(2));
        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(3).select();
        settle(() -> text(root, "S202606120005") != null);
        // The row now appears in tab 3 with the 待收货 label.
        assertEquals("待收货", ((TextView) own(row(text(root, "S202606120005")), R.id.tv_status)).getText().toString());
        // Shipping also gave the order a tracking number on the server.
        assertEquals("SF1000000005", server.store().byId("orders", 5).get("logisticsNo").getAsString());
    }

    @Test
    public void signedOutListShowsTheServersRefusal() throws Exception {
        ((com.taldatra.MyApplication) RuntimeEnvironment.getApplication()).getApplicationComponent().getUserStorage().setToken("");
        // With an empty token the server refuses the list, and the test waits only for that
        // refusal's toast.
        open(2);
        settle(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
    }
}
