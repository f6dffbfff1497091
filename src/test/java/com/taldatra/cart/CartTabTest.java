/*
 * Drives the main screen's cart tab against a fresh StubServer per test, with the buyer already
 * logged in by Shop.open. Each test seeds cart rows in the server's store and opens the tab
 * through cartTab. It then acts on rows found through cart and child, and checks both the screen
 * and the store: counts and totals, the checkout intent handed to ConfirmOrderActivity, deletion,
 * and the banned-goods list after an address is picked. Other tabs reuse the same view ids, so
 * every lookup goes through the Fragment4 view rather than the activity.
 */
package com.taldatra.cart;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.taldatra.R;
import com.taldatra.TestServer;
import com.taldatra.bean.CartGoodsListBean;
import com.taldatra.bean.ConfirmOrderParams;
import com.taldatra.stubserver.StubServer;
import com.taldatra.ui.confirmorder.ConfirmOrderActivity;
import com.taldatra.ui.fragment4.Fragment4;
import com.taldatra.ui.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CartTabTest {
    /**
     * One server per test: setUp replaces it and tearDown stops it, so rows written into one
     * test's store are not seen by the next.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Shop.open();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The app's main screen on its cart tab, once the cart has loaded. */
    private ActivityController<MainActivity> cartTab(int groups) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        // The "cometo" extra set to 3 is what this test relies on to open the cart tab; cart()
        // then fails the test if no Fragment4 is attached.
        intent.putExtra("cometo", 3);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        // The list is looked up once, before any answer arrives. The condition then requires its
        // adapter to exist with exactly the expected number of groups, which is one per mall among
        // the seeded lines.
        final ExpandableListView list = cart(controller.get()).findViewById(R.id.expandableListView);
        TestServer.until(() -> list.getExpandableListAdapter() != null
                && list.getExpandableListAdapter().getGroupCount() == groups);
        // the tab loads the default address and the cart more than once on opening: let every
        // answer come in
        TestServer.answered(server);
        return controller;
    }

    /** The cart tab's own views (the other tabs have views of the same ids). */
    private View cart(MainActivity activity) {
        // Scans the attached fragments in order and returns the first Fragment4's root view; with
        // none attached it fails the test with an AssertionError instead of returning null.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof Fragment4) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no cart tab");
    }

    /** The child row of group g, child c, as laid out in the list. */
    private View child(ExpandableListView list, int g, int c) {
        // Turns (group, child) into a packed position, then a flat list position, then takes the
        // laid-out child at that index. getChildAt counts only visible rows, so this matches while
        // the list shows its first row at the top. With group 0 expanded, group 0 child 1 is flat
        // position 2 (header, child 0, child 1).
        return list.getChildAt(list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c)));
    }

    @Test
    public void theCartListsByMallChangesACountAndChecksOut() throws Exception {
        // Sku 1 at 49.0 and sku 37 at 128.0 belong to different malls, so the tab shows two
        // groups, and the total is 2 × 49 + 128 = 226.
        Shop.putInCart(server.store(), 1, 2);
        Shop.putInCart(server.store(), 37, 1);
        ActivityController<MainActivity> controller = cartTab(2);
        MainActivity activity = controller.get();
        ExpandableListView list = cart(activity).findViewById(R.id.expandableListView);
        // The title carries 2 here while three units are in the cart.
        assertEquals("购物车(2)", Shop.text(cart(activity), R.id.tv_title));
        assertEquals("￥226.0", Shop.text(cart(activity), R.id.tv_sum_money));

        // One tap on the plus of group 0's first row raises sku 1 from 2 to 3; after idling, the
        // total becomes 3 × 49 + 128 = 275.
        child(list, 0, 0).findViewById(R.id.rl_shoppingcar_add).performClick();
        Shop.idle();
        assertEquals("3", ((TextView) child(list, 0, 0).findViewById(R.id.tv_good_count)).getText().toString());
        assertEquals("￥275.0", Shop.text(cart(activity), R.id.tv_sum_money));

        // Checkout passes one ConfirmOrderParams per mall, so 2 here, and the groups as JSON under
        // "orderinfo", where the raised quantity 3 must already appear.
        cart(activity).findViewById(R.id.tv_goto_balance).performClick();
        Intent checkout = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), checkout.getComponent().getClassName());
        List<ConfirmOrderParams> params = (List<ConfirmOrderParams>) checkout.getSerializableExtra("params");
        assertEquals(2, params.size());
        List<CartGoodsListBean> orderinfo = new Gson().fromJson(checkout.getStringExtra("orderinfo"),
                new TypeToken<List<CartGoodsListBean>>() {
                }.getType());
        assertEquals(3, orderinfo.get(0).getBuyLists().get(0).getQuantity());

        // leaving the tab keeps the changed count
        controller.pause();
        TestServer.until(() -> server.store().find("cart", "goodsSkuId", 1).get("quantity").getAsInt() == 3);
    }

    @Test
    public void checkingOutTheTickedGoodsKeepsTheUntickedInTheCart() throws Exception {
        // Skus 1 and 2 share a mall, so the tab shows one group with two ticked children, since
        // putInCart sets flgSelected to 1.
        Shop.putInCart(server.store(), 1, 1);
        Shop.putInCart(server.store(), 2, 1);
        MainActivity activity = cartTab(1).get();
        ExpandableListView list = cart(activity).findViewById(R.id.expandableListView);
        // Tapping the tick of child 1 unticks sku 2. Checkout must then carry only sku 1 in both
        // extras, while the cart list still holds both children.
        child(list, 0, 1).findViewById(R.id.iv_check_child).performClick();
        Shop.idle();

        cart(activity).findViewById(R.id.tv_goto_balance).performClick();
        Intent checkout = shadowOf(activity).getNextStartedActivity();
        List<ConfirmOrderParams> params = (List<ConfirmOrderParams>) checkout.getSerializableExtra("params");
        assertEquals(1, params.get(0).getGoods().size());
        List<CartGoodsListBean> orderinfo = new Gson().fromJson(checkout.getStringExtra("orderinfo"),
                new TypeToken<List<CartGoodsListBean>>() {
                }.getType());
        assertEquals(1, orderinfo.get(0).getBuyLists().get(0).getGoodsSkuId());
        assertEquals(2, list.getExpandableListAdapter().getChildrenCount(0));
    }

    @Test
    public void aDeletedGoodsLeavesTheCartAtTheServer() throws Exception {
        Shop.putInCart(server.store(), 1, 1);
        Shop.putInCart(server.store(), 2, 1);
        MainActivity activity = cartTab(1).get();
        ExpandableListView list = cart(activity).findViewById(R.id.expandableListView);
        // Delete on child 1 opens a confirming MaterialDialog, and only its positive button
        // removes sku 2. The success toast marks the point where the server's cart row and the
        // adapter's child count of 1 are checked.
        child(list, 0, 1).findViewById(R.id.btn_delete).performClick();
        MaterialDialog dialog = TestServer.showing(MaterialDialog.class);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        TestServer.until(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(server.store().find("cart", "goodsSkuId", 2));
        assertEquals(1, list.getExpandableListAdapter().getChildrenCount(0));
    }

    @Test
    public void anAddressPickedAfterTheDefaultFailedReachesTheCart() throws Exception {
        final AtomicInteger defaultAsked = new AtomicInteger();
        // Every call to addressDefault fails with an ApiError and is counted, so the tab has to
        // come up without a default address.
        server.route("addressDefault", r -> {
            defaultAsked.incrementAndGet();
            throw new StubServer.ApiError("默认地址加载失败");
        });
        // a store mall that sells within 5 km of its place
        JsonObject goods = server.store().byId("goods", 1).deepCopy();
        goods.addProperty("mallId", 3);
        int goodsId = server.store().insert("goods", goods);
        JsonObject sku = server.store().byId("skus", 1).deepCopy();
        sku.addProperty("goodsId", goodsId);
        int skuId = server.store().insert("skus", sku);
        JsonObject rule = new JsonObject();
        rule.addProperty("mallId", 3);
        rule.addProperty("radiusKm", 5);
        server.store().insert("deliveryRules", rule);
        Shop.putInCart(server.store(), skuId, 1);

        MainActivity activity = cartTab(1).get();
        // At least one default-address request must have been made; the count can be higher
        // because the tab loads more than once on opening.
        assertTrue(defaultAsked.get() >= 1);
        assertEquals(View.VISIBLE, cart(activity).findViewById(R.id.ly_select_address).getVisibility());
        assertEquals(View.VISIBLE, cart(activity).findViewById(R.id.ly_can).getVisibility());

        cart(activity).findViewById(R.id.ly_select_address).performClick();
        // Answers the address picker with a place and its coordinates under request code 0x81; the
        // "address" extra shows in tv_address at once, before any reload.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        Intent picked = new Intent().putExtra("address", "外滩街道").putExtra("latitude", 31.2335)
                .putExtra("longitude", 121.49).putExtra("isLocation", true);
        shadowOf(activity).receiveResult(pick, 0x81, picked);
        assertEquals("外滩街道", Shop.text(cart(activity), R.id.tv_address));
        // the cart reloads through the pull-to-refresh, started 10 ms later
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        // After the reload, the mall-3 goods cannot be delivered at the picked place, so ly_ban
        // shows and the second list holds it as group 0's single child.
        TestServer.until(() -> cart(activity).findViewById(R.id.ly_ban).getVisibility() == View.VISIBLE);
        ExpandableListView banned = cart(activity).findViewById(R.id.expandableListView2);
        assertEquals(1, banned.getExpandableListAdapter().getChildrenCount(0));
    }
}
