/*
 * Exercises the seller detail screens, online and offline, and the theme pavilion against a stub
 * server that each test starts and stops. The online tests sign in first so that follow and chat
 * requests carry a token the server knows. They check the header counts, the follow toggle through
 * the server's follows records, the sort tabs, and which screen each tap starts. The offline test
 * stores a position first so the distance label can be checked. Every wait goes through
 * GoodsTests.until, because the loads answer on other threads.
 */
package com.taldatra.goods;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.taldatra.R;
import com.taldatra.TestServer;
import com.taldatra.stubserver.StubServer;
import com.taldatra.ui.chat.ChatActivity;
import com.taldatra.ui.map.MapActivity;
import com.taldatra.ui.productdetail.ProductDetailActivity;
import com.taldatra.ui.sellerdetailoffline.SellerDetailOfflineActivity;
import com.taldatra.ui.sellerdetailonline.SellerDetailOnlineActivity;
import com.taldatra.ui.sellerevaluate.SellerEvaluateActivity;
import com.taldatra.ui.themepavilion.ThemePavilionActivity;
import com.taldatra.util.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MallPagesTest {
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
     * Casts to TextView, so only ids of text views, Button included, may be passed; any other view
     * throws ClassCastException.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void onlineMallShowsItsGoodsAndIsFollowedAndUnfollowed() throws Exception {
        // Signs in before the screen is built, so the follow request carries the token the server
        // was given.
        GoodsTests.signIn(server);
        final SellerDetailOnlineActivity activity = GoodsTests.open(SellerDetailOnlineActivity.class, new Intent().putExtra("mallId", 1));
        final RecyclerView goods = activity.findViewById(R.id.recyclerView);
        // Waits until both the header title and the goods list have been filled, so the checks
        // below never read a half-loaded screen.
        GoodsTests.until(() -> "优选服饰旗舰店".equals(text(activity, R.id.tv_seller_title))
                && GoodsTests.texts(goods).contains("纯棉T恤"));
        assertEquals("12", text(activity, R.id.tv_product_count));
        assertEquals("0", text(activity, R.id.tv_fans_count));

        // A first click follows: the fan count goes to 1, the button reads 已关注, and the server
        // holds one follows record with focusType 1.
        activity.findViewById(R.id.btn_follow).performClick();
        GoodsTests.until(() -> "1".equals(text(activity, R.id.tv_fans_count)));
        assertEquals("已关注", text(activity, R.id.btn_follow));
        assertEquals(1, server.store().where("follows", "focusType", 1).size());

        // A second click on the same button unfollows, which returns the count, the button text
        // and the server's records to where they started.
        activity.findViewById(R.id.btn_follow).performClick();
        GoodsTests.until(() -> "0".equals(text(activity, R.id.tv_fans_count)));
        assertEquals("关注", text(activity, R.id.btn_follow));
        assertEquals(0, server.store().where("follows", "focusType", 1).size());

        goods.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void onlineMallSortsByPriceAndLeadsToCommentsAndChat() throws Exception {
        GoodsTests.signIn(server);
        final SellerDetailOnlineActivity activity = GoodsTests.open(SellerDetailOnlineActivity.class, new Intent().putExtra("mallId", 2));
        final RecyclerView goods = activity.findViewById(R.id.recyclerView);
        // indexOf 0 means the item is in the first row, not just somewhere in the list.
        GoodsTests.until(() -> GoodsTests.texts(goods).indexOf("明前龙井") == 0);
        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(2).select();
        GoodsTests.until(() -> GoodsTests.texts(goods).indexOf("手工牛轧糖") == 0);

        ((TabLayout) activity.findViewById(R.id.tab_layout_bottom)).getTabAt(1).select();
        Intent comments = shadowOf(activity).getNextStartedActivity();
        assertEquals(SellerEvaluateActivity.class.getName(), comments.getComponent().getClassName());
        assertEquals(2, comments.getIntExtra("mallId", -1));

        // this mall has a chat address, so customer service opens the chat
        activity.findViewById(R.id.tv_bottom_custom_service).performClick();
        // The chat only starts once a request has answered; peek waits without taking the intent
        // off the queue.
        GoodsTests.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("13900000002", chat.getStringExtra("phone"));
    }

    @Test
    public void offlineMallShowsItselfAndItsMap() throws Exception {
        // A position is stored before the screen opens, so the distance to mall 15 can be checked;
        // it matches the seller list's 6.16km for the same mall.
        SPUtil spUtil = new SPUtil(RuntimeEnvironment.getApplication());
        spUtil.setLONGITUDE(116.40);
        spUtil.setLATITUDE(39.91);
        final SellerDetailOfflineActivity activity = GoodsTests.open(SellerDetailOfflineActivity.class, new Intent().putExtra("mallId", 15));
        GoodsTests.until(() -> "鲜果坊".equals(text(activity, R.id.tv_name)));
        assertEquals("电话：01055500015", text(activity, R.id.tv_phone_num));
        assertEquals("地址：果园路1号", text(activity, R.id.tv_address));
        assertEquals("6.16km", text(activity, R.id.tv_distance));

        activity.findViewById(R.id.tv_address).performClick();
        Intent map = shadowOf(activity).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals(15, map.getIntExtra("mallId", -1));
        // Only the longitude is checked here; the seller list test also checks the latitude.
        assertEquals(116.45, map.getDoubleExtra("longitude", -1), 1e-9);
    }

    @Test
    public void themePavilionShowsItsTheme() throws Exception {
        Intent intent = new Intent().putExtra("themeType", 2).putExtra("themeId", 1);
        final ThemePavilionActivity activity = GoodsTests.open(ThemePavilionActivity.class, intent);
        final RecyclerView goods = activity.findViewById(R.id.recyclerView);
        // The title and the goods arrive separately, so the wait covers both of them.
        GoodsTests.until(() -> "夏日上新".equals(text(activity, R.id.tv_title)) && GoodsTests.texts(goods).contains("明前龙井"));
        // The pavilion lists goods from mall 1 as well as the tea from mall 2.
        assertTrue(GoodsTests.texts(goods).contains("纯棉T恤"));
    }
}
