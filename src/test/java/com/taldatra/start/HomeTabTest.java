package com.taldatra.start;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.taldatra.R;
import com.taldatra.TestServer;
import com.taldatra.stubserver.StubServer;
import com.taldatra.ui.main.MainActivity;
import com.taldatra.ui.productdetail.ProductDetailActivity;
import com.taldatra.ui.search.SearchActivity;
import com.taldatra.ui.themepavilion.ThemePavilionActivity;
import com.taldatra.ui.videoplay.LiveActivityActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab, filled from the stub server, each entry opening its screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Leaves the collection empty, so a test's own records are all there is. */
    static void clear(StubServer server, String collection) {
        while (server.store().list(collection).size() > 0) {
            server.store().list(collection).remove(0);
        }
    }

    static void addGoods(StubServer server, int count) {
        for (int i = 1; i <= count; i++) {
            JsonObject goods = new JsonObject();
            goods.addProperty("goodsName", "商品" + i);
            goods.addProperty("price", 10.0 + i);
            goods.addProperty("marketPrice", 20.0 + i);
            goods.addProperty("stockNum", 5);
            goods.addProperty("flgCanBuy", 1);
            goods.addProperty("mallId", 1);
            server.store().insert("goods", goods);
        }
    }

    private static MainActivity main() throws Exception {
        return StartTest.startMain(new Intent());
    }

    private static RecyclerView recommend(MainActivity activity) {
        return activity.findViewById(R.id.recyclerViewProductRecommend);
    }

    /** Rows of the recommended list that hold goods (the footer has no name). */
    private static int goodsShown(MainActivity activity) {
        RecyclerView list = recommend(activity);
        int n = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.tv_goods_name) != null) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void homeShowsBannersLabelsAndRecommendedGoodsAndPagesAtTheBottom() throws Exception {
        clear(server, "goods");
        addGoods(server, 12);
        final MainActivity activity = main();
        final RecyclerView themes = activity.findViewById(R.id.recyclerViewThemeLabel);
        final TextView live = activity.findViewById(R.id.tv_live_status);
        TestServer.until(() -> goodsShown(activity) == 10 && themes.getAdapter() != null && live.length() > 0);
        assertEquals(2, ((LinearLayout) activity.findViewById(R.id.ll_point)).getChildCount());
        assertEquals(2, themes.getAdapter().getItemCount());
        assertEquals("商品1", ((TextView) recommend(activity).getChildAt(0).findViewById(R.id.tv_goods_name)).getText().toString());
        assertEquals("直播中", live.getText().toString());

        NestedScrollView scroll = activity.findViewById(R.id.nestedSc);
        StartTest.settle();
        scroll.scrollTo(0, scroll.getChildAt(0).getMeasuredHeight() - scroll.getMeasuredHeight());
        TestServer.until(() -> goodsShown(activity) == 12);
        // the last page was short: no more pages are asked for
        assertEquals(12, recommend(activity).getAdapter().getItemCount());
    }

    @Test
    public void entriesOpenTheirScreens() throws Exception {
        clear(server, "goods");
        addGoods(server, 1);
        final MainActivity activity = main();
        final RecyclerView themes = activity.findViewById(R.id.recyclerViewThemeLabel);
        TestServer.until(() -> goodsShown(activity) == 1 && themes.getChildCount() == 2);
        StartTest.settle();
        shadowOf(activity).clearNextStartedActivities();

        recommend(activity).getChildAt(0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("goodsId", -1));

        activity.findViewById(R.id.ly_search).performClick();
        StartTest.settle();
        assertEquals(SearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theCartButtonAddsTheGoodsThatWasTapped() throws Exception {
        OtherTabsTest.logIn();
        final MainActivity activity = main();
        TestServer.until(() -> goodsShown(activity) == 10);
        StartTest.settle();
        // 条纹T恤, goods 2: its first sku in stock is sku 4
        recommend(activity).getChildAt(1).findViewById(R.id.iv_add_cart).performClick();
        TestServer.until(() -> "加入购物车成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject line = server.store().find("cart", "userId", 1);
        assertEquals(2, line.get("goodsId").getAsInt());
        assertEquals(4, line.get("goodsSkuId").getAsInt());
    }

    @Test
    public void aThemeLabelOpensAPavilionThatListsItsGoods() throws Exception {
        final MainActivity activity = main();
        final RecyclerView themes = activity.findViewById(R.id.recyclerViewThemeLabel);
        TestServer.until(() -> themes.getChildCount() == 2);
        StartTest.settle();
        shadowOf(activity).clearNextStartedActivities();
        themes.getChildAt(0).performClick();
        Intent theme = shadowOf(activity).getNextStartedActivity();
        assertEquals(ThemePavilionActivity.class.getName(), theme.getComponent().getClassName());

        ThemePavilionActivity pavilion = Robolectric.buildActivity(ThemePavilionActivity.class, theme).setup().get();
        final RecyclerView goods = pavilion.findViewById(R.id.recyclerView);
        TestServer.until(() -> goods.getAdapter() != null && goods.getAdapter().getItemCount() == 5);
        assertEquals("T恤馆", ((TextView) pavilion.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void liveEntryOpensOnlyABroadcastOnAir() throws Exception {
        server.store().byId("live", 1).addProperty("liveStatus", 1);
        MainActivity offAir = main();
        TestServer.until(() -> "暂无直播".contentEquals(((TextView) offAir.findViewById(R.id.tv_live_status)).getText()));
        shadowOf(offAir).clearNextStartedActivities();
        offAir.findViewById(R.id.ry_play_video).performClick();
        StartTest.settle();
        assertNull(shadowOf(offAir).getNextStartedActivity());
        assertEquals("暂无直播", ShadowToast.getTextOfLatestToast());

        // as seeded
        server.store().byId("live", 1).addProperty("liveStatus", 0);
        final MainActivity onAir = main();
        TestServer.until(() -> "直播中".contentEquals(((TextView) onAir.findViewById(R.id.tv_live_status)).getText()));
        shadowOf(onAir).clearNextStartedActivities();
        onAir.findViewById(R.id.ry_play_video).performClick();
        StartTest.settle();
        Intent intent = shadowOf(onAir).getNextStartedActivity();
        assertEquals(LiveActivityActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("rtmp://127.0.0.1/live/mall", intent.getStringExtra("videoUrl"));
    }

    @Test
    public void noticeShowsTheNewestOne() throws Exception {
        JsonObject notice = new JsonObject();
        notice.addProperty("title", "公告");
        notice.addProperty("content", "今晚系统升级");
        server.store().insert("notices", notice);
        main();
        TestServer.until(() -> StartTest.dialogTitled("公告") != null);
        assertTrue(StartTest.dialogTitled("公告").getContentView().getText().toString().contains("今晚系统升级"));
    }

    @Test
    public void pickedPlaceBecomesTheLocation() throws Exception {
        MainActivity activity = main();
        activity.findViewById(R.id.ly_address).performClick();
        StartTest.settle();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.taldatra.ui.selectaddress.SelectAddressActivity", pick.getComponent().getClassName());
        Intent result = new Intent().putExtra("address", "人民广场").putExtra("latitude", 31.23)
                .putExtra("longitude", 121.47).putExtra("isLocation", true);
        shadowOf(activity).receiveResult(pick, 0x81, result);
        assertEquals("人民广场", ((TextView) activity.findViewById(R.id.tv_address)).getText().toString());
        com.taldatra.util.SPUtil spUtil = new com.taldatra.util.SPUtil(activity);
        assertEquals(121.47, spUtil.getLONGITUDE(), 1e-9);
        assertEquals("人民广场", spUtil.getLOCATION_ADDRESS());
    }
}
