/*
 * Robolectric tests that start MainActivity against the stub server, click one tab of the tab bar
 * and check what that tab's fragment loads and where its clicks lead. Each test first seeds the
 * server's store (malls, cart lines, wallets) or the saved location, then opens the tab and polls
 * with TestServer.until until the asynchronous answers are on screen. openTab and tabView are used
 * by every tab test here. addMall and logIn are package-level, and TabsTest calls logIn.
 */
package com.taldatra.start;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.taldatra.MyApplication;
import com.taldatra.R;
import com.taldatra.TestServer;
import com.taldatra.api.CommonApi;
import com.taldatra.stubserver.StubServer;
import com.taldatra.ui.main.MainActivity;
import com.taldatra.ui.productlist.ProductListActivity;
import com.taldatra.ui.sellerdetailoffline.SellerDetailOfflineActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The category, alliance merchants, cart and mine tabs, each opened from the tab bar. */
@RunWith(RobolectricTestRunner.class)
public class OtherTabsTest {
    /**
     * Stub backend started before each test and stopped after it; tests seed their data through
     * its store().
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Starts MainActivity with an empty intent, clicks the tab bar child at that index (1
     * category, 2 alliance, 3 cart, 4 mine) and settles so the fragment switch is done. The tab's
     * content may still be loading, so callers poll for it.
     */
    private static MainActivity openTab(int tab) throws Exception {
        MainActivity activity = StartTest.startMain(new Intent());
        ((LinearLayout) activity.findViewById(R.id.ll_tab)).getChildAt(tab).performClick();
        StartTest.settle();
        return activity;
    }

    /** The view of that tab's fragment (several tabs use the same ids). */
    private static View tabView(MainActivity activity, int tab) {
        // Fragments are taken by position, which matches tab order: StartTest finds Fragment1 at
        // index 0 and TabsTest compares these indexes with the tab bar's children.
        return activity.getSupportFragmentManager().getFragments().get(tab).getView();
    }

    /**
     * getChildAt counts laid-out rows only, so the row must already be attached to the list.
     */
    private static String text(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.tv_category_name)).getText().toString();
    }

    /**
     * Inserts a mall with a fixed phone, address and zero freight; type goes into mallType, and
     * the alliance tests add type 2 shops plus one type 1 shop.
     */
    static void addMall(StubServer server, String name, int type, double longitude, double latitude) {
        JsonObject mall = new JsonObject();
        mall.addProperty("mallName", name);
        mall.addProperty("mallType", type);
        mall.addProperty("mobile", "021-1234");
        mall.addProperty("address", "南京路1号");
        mall.addProperty("longitude", longitude);
        mall.addProperty("latitude", latitude);
        mall.addProperty("freight", 0);
        server.store().insert("malls", mall);
    }

    /**
     * Logs in through the app's own CommonApi as the seeded buyer, blocks the test thread for the
     * first unwrapped answer and saves its token in user storage, so screens opened afterwards
     * start logged in as user 1.
     */
    static void logIn() {
        CommonApi api = ((MyApplication) RuntimeEnvironment.getApplication()).getApplicationComponent().getCommonApi();
        String token = api.login("buyer01", "abc123").flatMap(CommonApi::flatResponse).blockingFirst().getToken();
        ((MyApplication) RuntimeEnvironment.getApplication()).getApplicationComponent().getUserStorage().setToken(token);
    }

    @Test
    public void categoryTabLeadsToAProductList() throws Exception {
        final MainActivity activity = openTab(1);
        final RecyclerView left = activity.findViewById(R.id.recyclerViewLeft);
        final RecyclerView right = activity.findViewById(R.id.recyclerViewRight);
        // Both lists fill from server answers, so the test waits until each has laid out two rows.
        TestServer.until(() -> left.getChildCount() == 2 && right.getChildCount() == 2);
        assertEquals("服装", text(left, 0));
        assertEquals("男装", text(right, 0));

        // Lets pending frames and the click debouncing pass so the click on the second top
        // category is handled.
        StartTest.settle();
        left.getChildAt(1).performClick();
        StartTest.settle();
        // The right list now holds the children of the second top category.
        assertEquals("零食", text(right, 0));
        assertEquals("茶饮", text(right, 1));

        right.getChildAt(1).performClick();
        // The click on the second child starts ProductListActivity; its extras carry that
        // category's id 22 and its name.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(22, intent.getIntExtra("categoryid", -1));
        assertEquals("茶饮", intent.getStringExtra("categoryname"));
    }

    @Test
    public void allianceTabListsOfflineMallsNearestFirstAndOpensOne() throws Exception {
        // Empties the seeded malls so only the three added below exist.
        HomeTabTest.clear(server, "malls");
        // From the saved location (121.47, 31.23) this shop is 0.13 and 0.07 away, the next one
        // only 0.01 and 0.01, so nearest first puts 近的店 before 远的店 although it is added later.
        addMall(server, "远的店", 2, 121.60, 31.30);
        addMall(server, "近的店", 2, 121.48, 31.24);
        addMall(server, "网店", 1, 121.47, 31.23);
        // The location is saved before the tab opens.
        new com.taldatra.util.SPUtil(org.robolectric.RuntimeEnvironment.getApplication()).setLONGITUDE(121.47);
        new com.taldatra.util.SPUtil(org.robolectric.RuntimeEnvironment.getApplication()).setLATITUDE(31.23);

        final MainActivity activity = openTab(2);
        final RecyclerView malls = tabView(activity, 2).findViewById(R.id.recyclerView);
        final RecyclerView labels = tabView(activity, 2).findViewById(R.id.recyclerViewChoice);
        // Polls until both lists have adapters and at least two mall rows are laid out.
        TestServer.until(() -> malls.getAdapter() != null && malls.getChildCount() >= 2 && labels.getAdapter() != null);
        assertEquals("近的店", ((TextView) malls.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("远的店", ((TextView) malls.getChildAt(1).findViewById(R.id.tv_title)).getText().toString());
        // the goods area's four labels and the "more" cell
        assertEquals(5, labels.getAdapter().getItemCount());

        StartTest.settle();
        // Drops anything started while the tab loaded, so the next started activity is the one
        // from this click.
        shadowOf(activity).clearNextStartedActivities();
        malls.getChildAt(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SellerDetailOfflineActivity.class.getName(), intent.getComponent().getClassName());
        // The extra is the store id of 近的店, the row that was clicked.
        assertEquals(2, intent.getIntExtra("mallId", -1));
    }

    @Test
    public void allianceTabAsksForTheNextPageOnceAFullPageIsScrolledThrough() throws Exception {
        HomeTabTest.clear(server, "malls");
        // Eleven shops, each 0.01 further east, so a page of ten holds 店0 to 店9 and 店10 can only
        // come with page 2.
        for (int i = 0; i < 11; i++) {
            addMall(server, "店" + i, 2, 121.47 + i * 0.01, 31.23);
        }
        new com.taldatra.util.SPUtil(org.robolectric.RuntimeEnvironment.getApplication()).setLONGITUDE(121.47);
        new com.taldatra.util.SPUtil(org.robolectric.RuntimeEnvironment.getApplication()).setLATITUDE(31.23);

        final MainActivity activity = openTab(2);
        final RecyclerView malls = tabView(activity, 2).findViewById(R.id.recyclerView);
        // a full page of 10 keeps the load-more footer
        TestServer.until(() -> malls.getAdapter() != null && malls.getAdapter().getItemCount() == 11);
        StartTest.settle();
        NestedScrollView scroll = tabView(activity, 2).findViewById(R.id.nestedSc);
        // Child height minus viewport height is the largest scroll offset, so the bottom of the
        // content lines up with the bottom of the view.
        scroll.scrollTo(0, scroll.getChildAt(0).getMeasuredHeight() - scroll.getMeasuredHeight());
        // Eleven children with a title at index 10 means page 2 brought one mall and, being short,
        // left no footer.
        TestServer.until(() -> malls.getChildCount() == 11 && malls.getChildAt(10).findViewById(R.id.tv_title) != null);
        assertEquals("店10", ((TextView) malls.getChildAt(10).findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void cartTabShowsTheUsersCart() throws Exception {
        // Seeds goods 2, a mall and one selected cart line for user 1 with quantity 3.
        HomeTabTest.addGoods(server, 2);
        addMall(server, "自营店", 1, 121.47, 31.23);
        JsonObject line = new JsonObject();
        line.addProperty("userId", 1);
        line.addProperty("goodsId", 2);
        line.addProperty("goodsSkuId", 4);
        line.addProperty("quantity", 3);
        line.addProperty("flgSelected", 1);
        server.store().insert("cart", line);
        // Login comes after seeding, so the cart tab asks for user 1's cart.
        logIn();

        final MainActivity activity = openTab(3);
        final TextView title = tabView(activity, 3).findViewById(R.id.tv_title);
        // The title counts cart lines, not items: one line of quantity 3 shows 购物车(1).
        TestServer.until(() -> "购物车(1)".contentEquals(title.getText()));
    }

    @Test
    public void mineTabShowsTheUserOrAsksToLogIn() throws Exception {
        // A visitor gets the login prompt at once, without waiting for the server.
        MainActivity visitor = openTab(4);
        assertEquals("登录/注册", ((TextView) tabView(visitor, 4).findViewById(R.id.tv_name)).getText().toString());

        // User 1's wallet gets 12.5, which the tab must show as ￥12.50 with two decimals.
        server.store().find("wallets", "userId", 1).addProperty("money", 12.5);
        logIn();
        // A fresh MainActivity after login; the first one was opened as a visitor.
        final MainActivity user = openTab(4);
        final TextView name = tabView(user, 4).findViewById(R.id.tv_name);
        TestServer.until(() -> "Buyer One".contentEquals(name.getText()));
        assertEquals("￥12.50", ((TextView) tabView(user, 4).findViewById(R.id.tv_balance)).getText().toString());
    }

    @Test
    public void anErrorAnswerIsShownToTheUser() throws Exception {
        // a token the server no longer knows (logged out elsewhere)
        logIn();
        // With the token gone from user 1's record, the stored token is refused, and the mine
        // tab's request must end in the server's message shown as a toast.
        server.store().byId("users", 1).remove("token");
        openTab(4);
        TestServer.until(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
    }
}
