package com.taldatra.start;

import com.google.gson.JsonObject;
import com.taldatra.MyApplication;
import com.taldatra.TestServer;
import com.taldatra.api.CommonApi;
import com.taldatra.bean.CartGoodsListBean;
import com.taldatra.bean.MallListBean;
import com.taldatra.bean.UserHomeBean;
import com.taldatra.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The rules of the tabs' endpoints, asked through the app's own CommonApi. */
@RunWith(RobolectricTestRunner.class)
public class StartServerTest {
    private StubServer server;
    private CommonApi api;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        api = ((MyApplication) RuntimeEnvironment.getApplication()).getApplicationComponent().getCommonApi();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Goods as the goods area keeps them. */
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

    static void logIn() {
        CommonApi api = ((MyApplication) RuntimeEnvironment.getApplication()).getApplicationComponent().getCommonApi();
        String token = api.login("buyer01", "abc123").flatMap(CommonApi::flatResponse).blockingFirst().getToken();
        ((MyApplication) RuntimeEnvironment.getApplication()).getApplicationComponent().getUserStorage().setToken(token);
    }

    @Test
    public void userHomeCountsTheUsersOrdersByStatus() {
        // the orders area's seed orders aside, these are the user's orders
        clear(server, "orders");
        int[][] orders = {{1, 1}, {1, 1}, {1, 2}, {1, 3}, {1, 4}, {1, 5}, {2, 1}};
        for (int[] o : orders) {
            JsonObject order = new JsonObject();
            order.addProperty("userId", o[0]);
            order.addProperty("status", o[1]);
            order.addProperty("orderPrice", 10);
            server.store().insert("orders", order);
        }
        logIn();
        UserHomeBean home = api.userHome().flatMap(CommonApi::flatResponse).blockingFirst();
        assertEquals(2, home.getPayCounts());
        assertEquals(1, home.getSendCounts());
        assertEquals(1, home.getReceiveCounts());
        // delivered, received and done orders were paid; waiting and cancelled ones were not
        assertEquals(30.0, home.getSumTotal(), 1e-9);
        assertEquals("Buyer One", home.getNickName());
        // the cart area's seed gives the user a pay password
        assertEquals(1, home.getFlgSetPay());
    }

    @Test
    public void noNoticeAnswersNoData() {
        server.store().list("notices").remove(0);
        assertNull(api.getNotice().blockingFirst().getData());
    }
}
