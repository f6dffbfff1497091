/*
 * Static helpers shared by the cart tests. They start a StubServer and log the seeded buyer in
 * through the app's own CommonApi, seed cart rows, build the checkout intent and its beans, submit
 * orders, and read views. group and checkout work as a pair: group builds one mall's ticked lines,
 * and checkout turns any number of groups into the "params", "orderinfo" and "defaultAddress"
 * extras for ConfirmOrderActivity. idle drains the main looper, and inWindow calls it so that
 * views are laid out first.
 */
package com.taldatra.cart;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Test help for the cart area: the logged-in buyer, goods in the cart, the checkout's intent. */
final class Shop {
    private Shop() {
    }

    static ApplicationComponent component() {
        // The running application's component; the API, the user storage and SPUtil are all
        // reached through it.
        return ((MyApplication) RuntimeEnvironment.getApplication()).getApplicationComponent();
    }

    /** A fresh stub server with buyer01 logged in, as the login screen leaves it. */
    static StubServer open() throws Exception {
        // Login runs blocking on the test thread, and blockingFirst throws if the stream errors,
        // failing the setup. The token goes into the user storage, as the login screen leaves it.
        StubServer server = TestServer.start();
        String token = component().getCommonApi().login("buyer01", "abc123")
                .flatMap(CommonApi::flatResponse).blockingFirst().getToken();
        component().getUserStorage().setToken(token);
        return server;
    }

    static void putInCart(Store store, int goodsSkuId, int quantity) {
        // Every row belongs to user 1 and is ticked. goodsId is read from the sku row, so the sku
        // must already exist in the store.
        JsonObject item = new JsonObject();
        item.addProperty("userId", 1);
        item.addProperty("goodsId", store.byId("skus", goodsSkuId).get("goodsId").getAsInt());
        item.addProperty("goodsSkuId", goodsSkuId);
        item.addProperty("quantity", quantity);
        item.addProperty("flgSelected", 1);
        store.insert("cart", item);
    }

    /** One cart group as the cart list carries it: (goodsId, skuId, price, quantity, commonType)... */
    static CartGoodsListBean group(int mallId, String mallName, double[]... lines) {
        CartGoodsListBean group = new CartGoodsListBean();
        group.setMallId(mallId);
        group.setMallName(mallName);
        List<CartGoodsListBean.GoodsListsBean> buyLists = new ArrayList<>();
        // Each line is read by position: goodsId 0, sku 1, price 2, quantity 3, commonType 4, with
        // ids and counts cast to int. Every line gets stock 10 and is ticked, and noBuyLists stays
        // empty.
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
        // Builds one ConfirmOrderParams per group, with the merchant set to the mall id and each
        // buy line's counts, goods and sku.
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
        // The params list goes in as a Serializable and orderinfo as Gson JSON of the groups. A
        // null address is put as it is, which the tests use for a checkout without a default
        // address.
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
        // Blocks until the server answers and returns its OrderSubmitBean, whose total order
        // number and pay price the payment tests use.
        return component().getCommonApi().orderSubmit(-1, "", 0, 0, ordersJson, 2)
                .flatMap(CommonApi::flatResponse).blockingFirst();
    }

    static String text(View root, int id) {
        // Casts to TextView, so EditText views work too; a view of any other type throws
        // ClassCastException.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The index-th child of a container that is not a divider line. */
    static View row(ViewGroup container, int index) {
        // Rows sit at even indices with dividers between them, so index 1 reads child 2, and the
        // row's rl_ view is returned rather than the child itself.
        return container.getChildAt(index * 2).findViewById(com.taldatra.R.id.rl_);
    }

    /** Whether the view, after layout, lies whole inside its window with some height. */
    static boolean inWindow(View view) {
        // Idles first so that pending layout has run. The view's bottom, its window y plus its
        // height, must not pass the root's height; with y 1700, height 120 and root 1800, 1820 >
        // 1800 gives false.
        idle();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return view.getHeight() > 0 && at[1] + view.getHeight() <= view.getRootView().getHeight();
    }

    static void idle() {
        // Runs the tasks already due on the main looper; tasks posted with a delay stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
