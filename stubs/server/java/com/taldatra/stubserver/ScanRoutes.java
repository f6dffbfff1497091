package com.taldatra.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Paying a mall in its store: the mall's pay code (payCodes: code, mallId; resources/seed/scan.json)
 * names the mall; the payment is an order of that mall (the cart area's "orders"), paid with coins
 * and the pay password at once, the rest through the payment screen.
 */
class ScanRoutes {
    static void register(StubServer server) {
        Store store = server.store();
        server.route("scanPayInfo", r -> {
            int userId = r.userId();
            JsonObject mall = mall(store, r.param("scanUser", ""));
            JsonObject info = new JsonObject();
            info.add("mallId", mall.get("id"));
            info.add("mallName", mall.get("mallName"));
            info.add("mallLogoUrl", mall.get("mallImgUrl"));
            info.add("amount", CartRoutes.wallet(store, userId).get("money"));
            return info;
        });
        server.route("scanConfrimScanOrder", r -> {
            int userId = r.userId();
            JsonObject mall = store.byId("malls", r.intParam("storeId"));
            if (mall == null) {
                throw new StubServer.ApiError("商家不存在");
            }
            BigDecimal total = BigDecimal.valueOf(r.doubleParam("totalAmount", 0));
            if (total.signum() <= 0) {
                throw new StubServer.ApiError("请输入付款金额");
            }
            JsonObject wallet = CartRoutes.wallet(store, userId);
            int coins = r.intParam("flg", 0) == 1 ? r.intParam("coinCount", 0) : 0;
            if (coins > 0) {
                if (!wallet.get("payPassword").getAsString().equals(r.param("scanUser", ""))) {
                    throw new StubServer.ApiError("支付密码错误");
                }
                if (coins > wallet.get("coin").getAsInt()) {
                    throw new StubServer.ApiError("象币余额不足");
                }
                if (BigDecimal.valueOf(coins).compareTo(total) > 0) {
                    throw new StubServer.ApiError("抵扣象币不能超过付款金额");
                }
                wallet.addProperty("coin", wallet.get("coin").getAsInt() - coins);
            }
            BigDecimal payPrice = total.subtract(BigDecimal.valueOf(coins));
            String now = CartRoutes.now();
            JsonObject order = new JsonObject();
            order.addProperty("userId", userId);
            order.add("merchantId", mall.get("id"));
            order.add("merchantName", mall.get("mallName"));
            order.addProperty("createTime", now);
            order.addProperty("status", payPrice.signum() > 0 ? 1 : 2);
            if (payPrice.signum() == 0) {
                order.addProperty("payTime", now);
            }
            order.addProperty("goodsPrice", total.doubleValue());
            order.addProperty("express", 0.0);
            order.addProperty("totalPrice", total.doubleValue());
            order.addProperty("couponMoney", 0.0);
            order.addProperty("coinCount", coins);
            order.addProperty("discountPrice", coins);
            order.addProperty("orderPrice", payPrice.doubleValue());
            order.addProperty("amountTotal", payPrice.doubleValue());
            order.addProperty("goodsCount", 0);
            order.add("goodsList", new JsonArray());
            int id = store.insert("orders", order);
            String day = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date());
            order.addProperty("orderNo", "S" + day + id);
            order.addProperty("totalOrderNo", "S" + day + id);

            JsonObject bean = new JsonObject();
            bean.addProperty("flgToPay", payPrice.signum() > 0);
            bean.add("totalOrderNo", order.get("totalOrderNo"));
            bean.addProperty("totalPrice", total.doubleValue());
            bean.addProperty("discountPrice", coins);
            bean.addProperty("payPrice", payPrice.doubleValue());
            return bean;
        });
    }

    /** The mall whose pay code was scanned; any other code is refused. */
    private static JsonObject mall(Store store, String code) throws StubServer.ApiError {
        JsonObject payCode = store.find("payCodes", "code", code);
        JsonObject mall = payCode == null ? null : store.byId("malls", payCode.get("mallId").getAsInt());
        if (mall == null) {
            throw new StubServer.ApiError("这不是商家的付款码");
        }
        return mall;
    }
}
