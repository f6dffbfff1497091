/*
 * Opens ConfirmOrderActivity with intents built by Shop.checkout, as the cart would send them. The
 * tests check prices, address and delivery choices, coupons, coin deduction and the orders the
 * StubServer stores. open returns only once freight is shown and place-order is enabled, and the
 * separate delivery-methods answer has arrived. addCoupon and payWithCoins replay the coupon popup
 * and the pay-password dialog; the tests that use them wait on a toast or on the activity
 * finishing to learn the outcome. Each test gets its own server, so orders and wallet coins start
 * from the seeded values.
 */
package com.taldatra.cart;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.taldatra.R;
import com.taldatra.TestServer;
import com.taldatra.bean.AddressDefaultEntity;
import com.taldatra.bean.OrderSubmitBean;
import com.taldatra.stubserver.StubServer;
import com.taldatra.ui.confirmorder.ConfirmOrderActivity;
import com.taldatra.ui.payment.PaymentActivity;
import com.taldatra.ui.shippingaddress.ShippingAddressActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ConfirmOrderTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Shop.open();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private ConfirmOrderActivity open(Intent intent) throws Exception {
        final ConfirmOrderActivity activity = Robolectric.buildActivity(ConfirmOrderActivity.class, intent).setup().get();
        // Both conditions are required together: a non-empty freight text and an enabled
        // place-order button.
        TestServer.until(() -> !Shop.text(activity.getWindow().getDecorView(), R.id.tv_freight).isEmpty()
                && activity.findViewById(R.id.tv_place_order).isEnabled());
        // the delivery methods come in their own answer
        TestServer.answered(server);
        return activity;
    }

    private String shown(ConfirmOrderActivity activity, int id) {
        // Reads any TextView under the decor view, EditText included, because Shop.text only casts
        // to TextView.
        return Shop.text(activity.getWindow().getDecorView(), id);
    }

    /** The gift package of mall 2, which a coupon pays for. */
    private Intent giftCheckout() {
        // Mall 2's single line is goods and sku 901 at 99.0, quantity 1, commonType 2. With 8.0
        // freight, 107.0 is owed before coupons or coins.
        return Shop.checkout(null, Shop.group(2, "山野茶铺", new double[]{901, 901, 99, 1, 2}));
    }

    private void addCoupon(ConfirmOrderActivity activity, String number, String password) {
        // The coupon row opens a popup. After idling, the latest popup window is taken as the
        // coupon form, and tv_add sends the typed number and password.
        activity.findViewById(R.id.ly_coupons).performClick();
        Shop.idle();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) popup.findViewById(R.id.et_num)).setText(number);
        ((EditText) popup.findViewById(R.id.et_pwd)).setText(password);
        popup.findViewById(R.id.tv_add).performClick();
    }

    private void payWithCoins(ConfirmOrderActivity activity, String password) throws Exception {
        // Marks the pay password as set through SPUtil so that placing the order asks for it in a
        // dialog; ticking the deduction box first puts coins into the order.
        Shop.component().provideSPUtil().setFLGSETPAY(1);
        ((CheckBox) activity.findViewById(R.id.iv_choose_deduction)).setChecked(true);
        activity.findViewById(R.id.tv_place_order).performClick();
        Shop.idle();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.library_pay_pwd)).setText(password);
    }

    @Test
    public void checkingOutWithAnAddressAndDeliveryOpensThePayment() throws Exception {
        // the buyer's seeded default address, 1
        ConfirmOrderActivity activity = open(Shop.checkout(Shop.addressEntity(1),
                Shop.group(1, "优选服饰旗舰店", new double[]{1, 1, 49, 2, 1}),
                Shop.group(2, "山野茶铺", new double[]{13, 37, 128, 1, 1})));
        // Goods come to 2 × 49 + 128 = 226 and freight to 10 + 8 = 18, because mall 1's 98 is
        // under 99, so 244 is owed. The 30.0 balance matches the wallet's 30 coins.
        assertEquals("￥226.0", shown(activity, R.id.tv_amount));
        assertEquals("￥18.0", shown(activity, R.id.tv_freight));
        assertEquals("￥244.0", shown(activity, R.id.tv_payment_amount));
        assertEquals("￥30.0", shown(activity, R.id.tv_balance));

        activity.findViewById(R.id.tv_ship_type).performClick();
        Shop.idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView methods = popup.getContentView().findViewById(R.id.recyclerView);
        // Picking the first delivery method sets express delivery and shows the address row,
        // filled from the default address passed in.
        methods.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("快递配送", shown(activity, R.id.tv_ship_type));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_address).getVisibility());
        assertEquals("张三", shown(activity, R.id.tv_name));

        // Only the first mall's row gets a remark, and the order read below must carry it together
        // with shipType 1 and the receiver's name.
        View firstMall = ((RecyclerView) activity.findViewById(R.id.recyclerView)).getLayoutManager().findViewByPosition(0);
        ((EditText) firstMall.findViewById(R.id.et_message)).setText("请尽快发货");
        activity.findViewById(R.id.tv_place_order).performClick();
        TestServer.until(activity::isFinishing);

        // The order goes to PaymentActivity as an OrderSubmitBean with pay price 244 and
        // isChildOrder 0. At the server it has status 1 and is split into two orders, one per
        // mall, under one total order number.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), next.getComponent().getClassName());
        OrderSubmitBean bean = (OrderSubmitBean) next.getSerializableExtra("orderSubmitBean");
        assertEquals(244.0, bean.getPayPrice(), 0.001);
        assertEquals(0, next.getIntExtra("isChildOrder", -1));
        JsonObject order = server.store().find("orders", "totalOrderNo", bean.getTotalOrderNo());
        assertEquals(1, order.get("status").getAsInt());
        assertEquals(1, order.get("shipType").getAsInt());
        assertEquals("张三", order.get("receiveName").getAsString());
        assertEquals("请尽快发货", order.get("remark").getAsString());
        assertEquals(2, server.store().where("orders", "totalOrderNo", bean.getTotalOrderNo()).size());
    }

    @Test
    public void theAddressRowPicksFromTheAddressList() throws Exception {
        ConfirmOrderActivity activity = open(Shop.checkout(null, Shop.group(1, "优选服饰旗舰店", new double[]{1, 1, 49, 1, 1})));
        activity.findViewById(R.id.rl_address).performClick();
        // With no default address, tapping the row starts ShippingAddressActivity for a result
        // with comefrom 1. The pick comes back under request code 111 and replaces both the name
        // and the address.
        Intent list = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ShippingAddressActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(1, list.getIntExtra("comefrom", -1));

        Intent picked = new Intent().putExtra("addressId", 2).putExtra("address", "三里屯路19号")
                .putExtra("name", "李四").putExtra("phone", "13900000002");
        shadowOf(activity).receiveResult(list, 111, picked);
        assertEquals("三里屯路19号", shown(activity, R.id.tv_address));
        assertEquals("李四", shown(activity, R.id.tv_name));
    }

    @Test
    public void comingBackFromTheAddressListKeepsTheOrdersAddress() throws Exception {
        AddressDefaultEntity lisi = Shop.addressEntity(2);
        lisi.setReceiveGoodsName("李四");
        ConfirmOrderActivity activity = open(Shop.checkout(lisi, Shop.group(1, "优选服饰旗舰店", new double[]{1, 1, 49, 1, 1})));
        activity.findViewById(R.id.rl_address).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Runs the address list from the very intent the order screen started, waits for its two
        // seeded addresses, then backs out. Its result code and intent are fed back, and the order
        // screen must keep 李四.
        ShippingAddressActivity list = Robolectric.buildActivity(ShippingAddressActivity.class, intent).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        TestServer.until(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        list.findViewById(R.id.rl_back).performClick();

        shadowOf(activity).receiveResult(intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        assertEquals("李四", shown(activity, R.id.tv_name));
    }

    @Test
    public void aCouponTheServerRefusesIsShownAsRefused() throws Exception {
        ConfirmOrderActivity activity = open(giftCheckout());
        // The gift checkout shows the coupon row.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ly_coupons).getVisibility());
        // Coupon LB20260003 is refused as already used, so the coupon list stays empty and 107.0
        // is still owed.
        addCoupon(activity, "LB20260003", "660003");
        TestServer.until(() -> "此礼包券已被使用".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.ry_coupons)).getAdapter().getItemCount());
        assertEquals("￥107.0", shown(activity, R.id.tv_payment_amount));
    }

    @Test
    public void coinsTypedAboveTheBalanceStopAtTheBalance() throws Exception {
        // The coin balance is read from the store first, so the test holds for any seeded amount.
        // With 30 coins, typing 50 is clamped to 30 and 107.0 − 30 prints as "￥77.0".
        int coins = server.store().byId("wallets", 1).get("coin").getAsInt();
        ConfirmOrderActivity activity = open(giftCheckout());
        // 99 goods + 8 freight
        assertEquals("￥107.0", shown(activity, R.id.tv_payment_amount));
        ((CheckBox) activity.findViewById(R.id.iv_choose_deduction)).setChecked(true);
        ((EditText) activity.findViewById(R.id.et_gold_count)).setText(String.valueOf(coins + 20));
        assertEquals(String.valueOf(coins), shown(activity, R.id.et_gold_count));
        assertEquals("￥" + (107.0 - coins), shown(activity, R.id.tv_payment_amount));
    }

    @Test
    public void coinsWithAWrongPayPasswordAreRefused() throws Exception {
        // The order count is taken before opening. A wrong password must leave the screen open,
        // add no order and keep all 30 coins.
        int orders = server.store().list("orders").size();
        ConfirmOrderActivity activity = open(giftCheckout());
        payWithCoins(activity, "000000");
        TestServer.until(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertTrue(orders == server.store().list("orders").size());
        assertEquals(30, server.store().byId("wallets", 1).get("coin").getAsInt());
    }

    @Test
    public void aVerifiedCouponStaysInTheTotalAndTheOrderWhenPayingWithCoins() throws Exception {
        ConfirmOrderActivity activity = open(giftCheckout());
        // Coupon LB20260001 is accepted and lowers the amount owed from 107.0 to 77.0.
        addCoupon(activity, "LB20260001", "660001");
        TestServer.until(() -> ((RecyclerView) activity.findViewById(R.id.ry_coupons)).getAdapter().getItemCount() == 1);
        assertEquals("￥77.0", shown(activity, R.id.tv_payment_amount));

        payWithCoins(activity, "123456");
        // 99 - 30 coins - 30 coupon + 8 freight
        assertEquals("￥30.0", shown(activity, R.id.tv_deduction));
        assertEquals("￥47.0", shown(activity, R.id.tv_payment_amount));
        TestServer.until(activity::isFinishing);

        JsonArray orders = server.store().list("orders");
        // The newest order is the last one in the store's list. It records a 30 coupon, 30 coins
        // and price 47; the coupon becomes vouState 1, the wallet drops to 0 coins, and no cart
        // row for sku 901 remains.
        JsonObject order = orders.get(orders.size() - 1).getAsJsonObject();
        assertEquals(30.0, order.get("couponMoney").getAsDouble(), 0.001);
        assertEquals(30, order.get("coinCount").getAsInt());
        assertEquals(47.0, order.get("orderPrice").getAsDouble(), 0.001);
        assertEquals(1, server.store().find("coupons", "vouNo", "LB20260001").get("vouState").getAsInt());
        assertEquals(0, server.store().byId("wallets", 1).get("coin").getAsInt());
        assertNull(server.store().find("cart", "goodsSkuId", 901));
    }
}
