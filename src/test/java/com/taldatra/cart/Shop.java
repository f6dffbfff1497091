package com.taldatra.cart;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.taldatra.MyApplication;
import com.taldatra.TestServer;
import com.taldatra.api.CommonApi;
import com.taldatra.bean.AddressDefaultEntity;
import com.taldatra.bean.CartGoodsListBean;
import com.taldatra.bean.ConfirmOrderParams;
import com.taldatra.bean.OrderSubmitBean;
import com.taldatra.injector.component.ApplicationComponent;
import com.taldatra.stubserver.Store;
import com.taldatra.stubserver.StubServer;
import com.taldatra.ui.confirmorder.ConfirmOrderActivity;

import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/** Test help for the cart area: the logged-in buyer, goods in the cart, the checkout's intent. */
final class Shop {
    private Shop() {
    }

    static ApplicationComponent component() {
        return ((MyApplication) RuntimeEnvironment.getApplication()).getApplicationComponent();
    }

    /**
     * A fresh stub server with buyer01 logged in, as the login screen leaves it. Until the goods
     * area's seed is in the build, the goods, skus and malls these tests use come from
     * cart/goods-area.json (a copy of theirs). ButterKnife ignores taps until a posted runnable
     * re-enables them; a test that ended before running it leaves them ignored, so this re-enables
     * them first.
     */
    static StubServer open() throws Exception {
        StubServer server = TestServer.start();
        if (server.store().byId("goods", 1) == null) {
            try (InputStream in = Shop.class.getResourceAsStream("/cart/goods-area.json")) {
                JsonObject seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                for (Map.Entry<String, JsonElement> collection : seed.entrySet()) {
                    server.store().list(collection.getKey()).addAll(collection.getValue().getAsJsonArray());
                }
            }
        }
        tempRoutes(server);
        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        String token = component().getCommonApi().login("buyer01", "abc123")
                .flatMap(CommonApi::flatResponse).blockingFirst().getToken();
        component().getUserStorage().setToken(token);
        return server;
    }

    /** TEMP until the start and address areas land: their userHome and addressDefault. */
    private static void tempRoutes(StubServer server) {
        server.route("userHome", r -> {
            JsonObject wallet = server.store().find("wallets", "userId", r.userId());
            JsonObject home = new JsonObject();
            home.addProperty("money", wallet.get("money").getAsString());
            home.addProperty("flgSetPay", wallet.get("payPassword").getAsString().isEmpty() ? 0 : 1);
            return home;
        });
        server.route("addressDefault", r -> {
            JsonObject entity = new JsonObject();
            entity.addProperty("addressId", -1);
            for (JsonObject address : server.store().where("addresses", "userId", r.userId())) {
                entity.add("addressId", address.get("id"));
                entity.add("addressName", address.get("detailAddress"));
                entity.add("receiveGoodsName", address.get("receiveGoodsName"));
                entity.add("phone", address.get("phone"));
            }
            return entity;
        });
    }

    static void putInCart(Store store, int goodsSkuId, int quantity) {
        JsonObject item = new JsonObject();
        item.addProperty("userId", 1);
        item.addProperty("goodsId", store.byId("skus", goodsSkuId).get("goodsId").getAsInt());
        item.addProperty("goodsSkuId", goodsSkuId);
        item.addProperty("quantity", quantity);
        item.addProperty("flgSelected", 1);
        store.insert("cart", item);
    }

    /** An address of the buyer's, as the address area keeps it; returns its id. */
    static int address(Store store) {
        JsonObject address = new JsonObject();
        address.addProperty("userId", 1);
        address.addProperty("receiveGoodsName", "张三");
        address.addProperty("phone", "13800000001");
        address.addProperty("detailAddress", "幸福路1号");
        address.addProperty("flgDefaultAddress", 1);
        return store.insert("addresses", address);
    }

    /** One cart group as the cart list carries it: (goodsId, skuId, price, quantity, commonType)... */
    static CartGoodsListBean group(int mallId, String mallName, double[]... lines) {
        CartGoodsListBean group = new CartGoodsListBean();
        group.setMallId(mallId);
        group.setMallName(mallName);
        List<CartGoodsListBean.GoodsListsBean> buyLists = new ArrayList<>();
        for (double[] line : lines) {
            CartGoodsListBean.GoodsListsBean goods = new CartGoodsListBean.GoodsListsBean();
            goods.setGoodsId((int) line[0]);
            goods.setGoodsSkuId((int) line[1]);
            goods.setGoodsName("goods " + (int) line[0]);
            goods.setPrice(line[2]);
            goods.setQuantity((int) line[3]);
            goods.setCommonType((int) line[4]);
            goods.setStockNum(10);
            goods.setFlgSelected(1);
            buyLists.add(goods);
        }
        group.setBuyLists(buyLists);
        group.setNoBuyLists(new ArrayList<CartGoodsListBean.GoodsListsBean>());
        return group;
    }

    /** The intent the cart's checkout sends (MyExpandableListAdapter). */
    static Intent checkout(AddressDefaultEntity address, CartGoodsListBean... groups) {
        List<ConfirmOrderParams> params = new ArrayList<>();
        for (CartGoodsListBean group : groups) {
            ConfirmOrderParams param = new ConfirmOrderParams();
            List<ConfirmOrderParams.GoodsBean> goods = new ArrayList<>();
            for (CartGoodsListBean.GoodsListsBean line : group.getBuyLists()) {
                ConfirmOrderParams.GoodsBean bean = new ConfirmOrderParams.GoodsBean();
                bean.setCounts(line.getQuantity());
                bean.setGoodsId(line.getGoodsId());
                bean.setGoodsSkuId(line.getGoodsSkuId());
                goods.add(bean);
            }
            param.setGoods(goods);
            param.setMerchantId(group.getMallId());
            params.add(param);
        }
        List<CartGoodsListBean> info = new ArrayList<>();
        for (CartGoodsListBean group : groups) {
            info.add(group);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmOrderActivity.class);
        intent.putExtra("params", (Serializable) params);
        intent.putExtra("orderinfo", new Gson().toJson(info));
        intent.putExtra("defaultAddress", address);
        return intent;
    }

    static AddressDefaultEntity addressEntity(int addressId) {
        AddressDefaultEntity entity = new AddressDefaultEntity();
        entity.setAddressId(addressId);
        entity.setAddressName("幸福路1号");
        entity.setReceiveGoodsName("张三");
        entity.setPhone("13800000001");
        return entity;
    }

    /** A checkout made at the server, as the confirm-order screen submits it (pick-up). */
    static OrderSubmitBean submitted(String ordersJson) {
        return component().getCommonApi().orderSubmit(-1, "", 0, 0, ordersJson, 2)
                .flatMap(CommonApi::flatResponse).blockingFirst();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The index-th child of a container that is not a divider line. */
    static View row(ViewGroup container, int index) {
        return container.getChildAt(index * 2);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
