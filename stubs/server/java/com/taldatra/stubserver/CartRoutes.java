/*
 * Serves the cart, checkout and payment endpoints from the server's store instead of a real back
 * end: orderSubmit checks every order line before it writes orders, stock, coupons and coins, a
 * balance payment settles at once, and an Alipay or WeChat payment only gets a made-up order
 * string and request that no real pay service issued.
 */
package com.taldatra.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The endpoints of the cart, the checkout and the payments; the area's seed is
 * resources/seed/cart.json. It reads goods, skus and malls (goods area) and addresses (address
 * area) by their names.
 * <p>
 * Collections kept here (other areas read them by these names and fields):
 * <ul>
 * <li>cart: id, userId, goodsId, goodsSkuId (a skus id), quantity, flgSelected (1 selected).</li>
 * <li>wallets: id, userId, money (the balance, yuan), coin (coins: one coin takes one yuan off an
 * order), payPassword ("" while none is set). A user without a record has 0 of both.</li>
 * <li>coupons (gift-package vouchers): id (vouId), vouNo, vouPwd, vouMoney, vouName, vouRemark,
 * goodId (the goods it pays for), vouState (0 unused, 1 used), usedBy (user id).</li>
 * <li>deliveryRules, one a mall (a mall without one has all 0): mallId, startPrice (what a mall's
 * goods must reach to be checked out), freight (an order's freight), freeAbove (goods total from
 * which the freight is 0; 0 never), consult (true: the freight is agreed with the mall, the order
 * waits as status -1), radiusKm (0 anywhere; else the mall sells only within that distance of its
 * coordinates).</li>
 * <li>shipMethods: id, name, flgShow, catchType (1 delivery to the address, 2 pick-up at the
 * mall).</li>
 * <li>payTypes: id, payType (1 balance, 2 Alipay, 3 WeChat), payName, desc.</li>
 * <li>orders, one a mall a checkout: id (the orderId), userId, orderNo, totalOrderNo (shared by the
 * orders of one checkout), status (-1 freight to agree, 1 to pay, 2 to deliver, 3 to receive, 4
 * done, 5 cancelled, 6 evaluated), createTime, payTime (once paid), merchantId = mallId, merchantName =
 * mallName, shipType, addressId, receiveName, receiveAddress, receiveMobile, remark, flgInvoice,
 * companyHead, taxNum, goodsPrice (goods total), express (freight), totalPrice (goods + freight),
 * couponMoney, coinCount, discountPrice (coupons + coins), orderPrice = amountTotal (to pay),
 * goodsCount, goodsList: [goodsId, goodsSkuId, goodsName, goodsImg = goodsListImgUrl, skuName =
 * sku_Name, price, counts = quantity, flgSale, vouIds].</li>
 * <li>payments: id, userId, outTradeNo, kind ("order" or "topUp"), payType (order: 1 balance, 2
 * Alipay, 3 WeChat; top-up: 0 Alipay, 1 WeChat), amount, orderIds, status (1 paid, 2 waiting for
 * the pay service, 3 failed), settled, createTime. A pay service's payment turns paid only when
 * its notice comes (status set to 1); the next paymentPayConfirm then settles it.</li>
 * <li>vipCards: id, userId, userMember (issued at the first look).</li>
 * </ul>
 */
class CartRoutes {
    static final String APP_ID = "YOUR_WX_APP_ID";

    static void register(StubServer server) {
        Store store = server.store();

        // ---- cart

        server.route("cartGoodsList", r -> {
            int userId = r.userId();
            double longitude = r.doubleParam("longitude", 0);
            double latitude = r.doubleParam("latitude", 0);
            Map<Integer, JsonObject> groups = new LinkedHashMap<>();
            for (JsonObject item : store.where("cart", "userId", userId)) {
                JsonObject sku = store.byId("skus", item.get("goodsSkuId").getAsInt());
                JsonObject goods = sku == null ? null : store.byId("goods", sku.get("goodsId").getAsInt());
                if (goods == null) {
                    continue;
                }
                int mallId = goods.get("mallId").getAsInt();
                JsonObject group = groups.get(mallId);
                if (group == null) {
                    JsonObject mall = store.byId("malls", mallId);
                    group = new JsonObject();
                    group.addProperty("mallId", mallId);
                    group.addProperty("mallName", mall == null ? "" : mall.get("mallName").getAsString());
                    group.addProperty("awardType", goods.get("awardType").getAsInt());
                    group.addProperty("freight", rule(store, mallId, "startPrice").doubleValue());
                    group.add("buyLists", new JsonArray());
                    group.add("noBuyLists", new JsonArray());
                    groups.put(mallId, group);
                }
                JsonObject line = new JsonObject();
                line.addProperty("goodsId", goods.get("id").getAsInt());
                line.addProperty("goodsSkuId", sku.get("id").getAsInt());
                line.addProperty("goodsName", goods.get("goodsName").getAsString());
                line.add("skuStr", sku.get("skuName"));
                line.add("quantity", item.get("quantity"));
                line.add("price", sku.get("salePrice"));
                line.addProperty("goodsListImgUrl", image(goods, sku));
                line.add("flgSelected", item.get("flgSelected"));
                line.add("stockNum", sku.get("stockNum"));
                line.add("commonType", goods.get("commonType"));
                line.addProperty("vipState", goods.get("vipState").getAsInt() == 1);
                line.add("vipPrice", goods.get("vipPrice"));
                line.add("remark", goods.get("remark"));
                boolean canBuy = goods.get("flgCanBuy").getAsInt() == 1
                        && delivers(store, mallId, longitude, latitude);
                group.getAsJsonArray(canBuy ? "buyLists" : "noBuyLists").add(line);
            }
            return new ArrayList<>(groups.values());
        });

        server.route("cartGoodsDelete", r -> {
            JsonObject item = cartItem(store, r.userId(), r.intParam("goodsSkuId"));
            if (item == null) {
                throw new StubServer.ApiError("购物车中没有该商品");
            }
            store.remove("cart", item);
            return "删除成功";
        });

        server.route("updateGoodsCount", r -> {
            int userId = r.userId();
            for (JsonElement mall : JsonParser.parseString(r.param("params")).getAsJsonArray()) {
                for (JsonElement element : mall.getAsJsonObject().getAsJsonArray("goods")) {
                    JsonObject goods = element.getAsJsonObject();
                    JsonObject item = cartItem(store, userId, goods.get("goodsSkuId").getAsInt());
                    if (item == null) {
                        continue;
                    }
                    int counts = goods.get("counts").getAsInt();
                    if (counts < 1) {
                        throw new StubServer.ApiError("商品数量至少为1");
                    }
                    item.addProperty("quantity", counts);
                    item.addProperty("flgSelected", goods.get("flgSelected").getAsInt() == 1 ? 1 : 0);
                }
            }
            return "更新成功";
        });

        // ---- checkout

        server.route("shipMethod", r -> {
            r.user();
            return store.list("shipMethods");
        });

        server.route("mallAddress", r -> {
            JsonObject mall = store.byId("malls", r.intParam("mallId"));
            if (mall == null) {
                throw new StubServer.ApiError("商家不存在");
            }
            JsonObject detail = new JsonObject();
            detail.add("shopAddress", mall.get("address"));
            return detail;
        });

        server.route("orderConfirmOrderInfo", r -> {
            JsonObject wallet = wallet(store, r.userId());
            JsonArray freights = new JsonArray();
            for (JsonElement element : JsonParser.parseString(r.param("params")).getAsJsonArray()) {
                JsonObject params = element.getAsJsonObject();
                int mallId = params.get("merchantId").getAsInt();
                BigDecimal goodsPrice = BigDecimal.ZERO;
                for (JsonElement goods : params.getAsJsonArray("goods")) {
                    JsonObject line = goods.getAsJsonObject();
                    JsonObject sku = sku(store, line.get("goodsSkuId").getAsInt(), line.get("goodsId").getAsInt());
                    goodsPrice = goodsPrice.add(money(sku.get("salePrice")).multiply(BigDecimal.valueOf(line.get("counts").getAsInt())));
                }
                JsonObject freight = new JsonObject();
                freight.addProperty("merchantId", mallId);
                freight.addProperty("freight", freight(store, mallId, goodsPrice).doubleValue());
                freight.addProperty("isConsult", rule(store, mallId, "consult").intValue() == 1);
                freights.add(freight);
            }
            JsonObject info = new JsonObject();
            info.add("discount", wallet.get("coin"));
            info.add("freight", freights);
            return info;
        });

        server.route("verifyCoupon", r -> {
            r.user();
            JsonObject coupon = store.find("coupons", "vouNo", r.param("couponNo"));
            if (coupon == null || !coupon.get("vouPwd").getAsString().equals(r.param("couponPwd", ""))) {
                throw new StubServer.ApiError("礼包券号或密码错误");
            }
            if (coupon.get("vouState").getAsInt() != 0) {
                throw new StubServer.ApiError("此礼包券已被使用");
            }
            Set<String> goodsIds = new HashSet<>();
            for (String id : r.param("goodsIds", "").split(",")) {
                goodsIds.add(id.trim());
            }
            if (!goodsIds.contains(coupon.get("goodId").getAsString())) {
                throw new StubServer.ApiError("此礼包券不适用于本订单的商品");
            }
            return couPon(coupon);
        });

        server.route("orderSubmit", r -> {
            int userId = r.userId();
            JsonObject wallet = wallet(store, userId);
            int shipType = r.intParam("shipType");
            if (store.find("shipMethods", "catchType", shipType) == null) {
                throw new StubServer.ApiError("请选择配送方式");
            }
            JsonObject address = address(store, userId, r.intParam("addressId", -1));
            if (shipType == 1 && address == null) {
                throw new StubServer.ApiError("请选择收货地址");
            }
            JsonArray entries = JsonParser.parseString(r.param("orders")).getAsJsonArray();
            if (entries.size() == 0) {
                throw new StubServer.ApiError("请选择商品");
            }
            // Checks everything first, then changes the store.
            List<JsonObject> orders = new ArrayList<>();
            List<JsonObject> coupons = new ArrayList<>();
            Map<JsonObject, Integer> stockTaken = new LinkedHashMap<>();
            BigDecimal payable = BigDecimal.ZERO;
            for (JsonElement element : entries) {
                JsonObject entry = element.getAsJsonObject();
                int mallId = entry.get("merchantId").getAsInt();
                JsonObject mall = store.byId("malls", mallId);
                if (mall == null) {
                    throw new StubServer.ApiError("商家不存在");
                }
                JsonObject order = new JsonObject();
                JsonArray goodsList = new JsonArray();
                BigDecimal goodsPrice = BigDecimal.ZERO;
                BigDecimal couponMoney = BigDecimal.ZERO;
                int goodsCount = 0;
                for (JsonElement g : entry.getAsJsonArray("goods")) {
                    JsonObject line = g.getAsJsonObject();
                    JsonObject sku = sku(store, line.get("goodsSkuId").getAsInt(), line.get("goodsId").getAsInt());
                    JsonObject goods = store.byId("goods", sku.get("goodsId").getAsInt());
                    int counts = line.get("counts").getAsInt();
                    if (goods.get("mallId").getAsInt() != mallId) {
                        throw new StubServer.ApiError("商品不属于该商家");
                    }
                    if (goods.get("flgCanBuy").getAsInt() != 1) {
                        throw new StubServer.ApiError(goods.get("goodsName").getAsString() + "已下架");
                    }
                    int taken = stockTaken.getOrDefault(sku, 0) + counts;
                    if (counts < 1 || taken > sku.get("stockNum").getAsInt()) {
                        throw new StubServer.ApiError(goods.get("goodsName").getAsString() + "库存不足");
                    }
                    stockTaken.put(sku, taken);
                    BigDecimal linePrice = money(sku.get("salePrice")).multiply(BigDecimal.valueOf(counts));
                    JsonArray vouIds = line.has("vouIds") && !line.get("vouIds").isJsonNull()
                            ? line.getAsJsonArray("vouIds") : new JsonArray();
                    if (vouIds.size() > counts) {
                        throw new StubServer.ApiError("每件商品只能使用一张礼包券");
                    }
                    BigDecimal lineCoupons = BigDecimal.ZERO;
                    for (JsonElement vouNo : vouIds) {
                        JsonObject coupon = store.find("coupons", "vouNo", vouNo.getAsString());
                        if (coupon == null || coupon.get("vouState").getAsInt() != 0 || coupons.contains(coupon)
                                || coupon.get("goodId").getAsInt() != goods.get("id").getAsInt()) {
                            throw new StubServer.ApiError("礼包券" + vouNo.getAsString() + "不可用");
                        }
                        coupons.add(coupon);
                        lineCoupons = lineCoupons.add(money(coupon.get("vouMoney")));
                    }
                    couponMoney = couponMoney.add(lineCoupons.min(linePrice));
                    goodsPrice = goodsPrice.add(linePrice);
                    goodsCount += counts;
                    JsonObject orderGoods = new JsonObject();
                    orderGoods.addProperty("goodsId", goods.get("id").getAsInt());
                    orderGoods.addProperty("goodsSkuId", sku.get("id").getAsInt());
                    orderGoods.add("goodsName", goods.get("goodsName"));
                    orderGoods.addProperty("goodsImg", image(goods, sku));
                    orderGoods.addProperty("goodsListImgUrl", image(goods, sku));
                    orderGoods.add("skuName", sku.get("skuName"));
                    orderGoods.add("sku_Name", sku.get("skuName"));
                    orderGoods.add("price", sku.get("salePrice"));
                    orderGoods.addProperty("counts", counts);
                    orderGoods.addProperty("quantity", counts);
                    orderGoods.addProperty("flgSale", 1);
                    orderGoods.add("vouIds", vouIds);
                    goodsList.add(orderGoods);
                }
                if (goodsList.size() == 0) {
                    throw new StubServer.ApiError("请选择商品");
                }
                BigDecimal startPrice = rule(store, mallId, "startPrice");
                if (goodsPrice.compareTo(startPrice) < 0) {
                    throw new StubServer.ApiError(mall.get("mallName").getAsString() + "满" + yuan(startPrice) + "元起送");
                }
                BigDecimal express = freight(store, mallId, goodsPrice);
                order.addProperty("userId", userId);
                order.addProperty("merchantId", mallId);
                order.addProperty("mallId", mallId);
                order.add("merchantName", mall.get("mallName"));
                order.add("mallName", mall.get("mallName"));
                order.addProperty("shipType", shipType);
                order.addProperty("addressId", address == null ? -1 : address.get("id").getAsInt());
                order.addProperty("receiveName", address == null ? "" : text(address, "receiveGoodsName"));
                order.addProperty("receiveMobile", address == null ? "" : text(address, "phone"));
                order.addProperty("receiveAddress", address == null ? "" : addressText(store, address));
                order.addProperty("remark", text(entry, "remark"));
                order.addProperty("flgInvoice", entry.has("flgInvoice") ? entry.get("flgInvoice").getAsInt() : 0);
                order.addProperty("companyHead", text(entry, "companyHead"));
                order.addProperty("taxNum", text(entry, "taxNum"));
                order.addProperty("goodsPrice", goodsPrice.doubleValue());
                order.addProperty("express", express.doubleValue());
                order.addProperty("totalPrice", goodsPrice.add(express).doubleValue());
                order.addProperty("couponMoney", couponMoney.doubleValue());
                order.addProperty("consult", rule(store, mallId, "consult").intValue() == 1);
                order.addProperty("goodsCount", goodsCount);
                order.add("goodsList", goodsList);
                orders.add(order);
            }
            // Coins: only with the pay password, at most what the user has and what the goods cost.
            int coinCount = 0;
            if (r.intParam("payType") == 1) {
                coinCount = r.intParam("coinCount", 0);
                String password = wallet.get("payPassword").getAsString();
                if (password.isEmpty()) {
                    throw new StubServer.ApiError("请去个人中心设置象币支付密码");
                }
                if (!password.equals(r.param("payPassword", ""))) {
                    throw new StubServer.ApiError("支付密码错误");
                }
                if (coinCount < 0 || coinCount > wallet.get("coin").getAsInt()) {
                    throw new StubServer.ApiError("象币余额不足");
                }
                BigDecimal coinable = BigDecimal.ZERO;
                for (JsonObject order : orders) {
                    coinable = coinable.add(money(order.get("goodsPrice")).subtract(money(order.get("couponMoney"))));
                }
                if (BigDecimal.valueOf(coinCount).compareTo(coinable) > 0) {
                    throw new StubServer.ApiError("抵扣象币不能超过商品金额");
                }
            }
            // All checked: the orders are made, the stock, coupons, coins and cart follow.
            String now = now();
            String day = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date());
            int coinsLeft = coinCount;
            boolean consult = false;
            BigDecimal totalPrice = BigDecimal.ZERO;
            BigDecimal discountPrice = BigDecimal.ZERO;
            String totalOrderNo = null;
            for (JsonObject order : orders) {
                BigDecimal goodsLeft = money(order.get("goodsPrice")).subtract(money(order.get("couponMoney")));
                int coins = Math.min(coinsLeft, goodsLeft.setScale(0, RoundingMode.DOWN).intValue());
                coinsLeft -= coins;
                BigDecimal discount = money(order.get("couponMoney")).add(BigDecimal.valueOf(coins));
                BigDecimal orderPrice = money(order.get("totalPrice")).subtract(discount);
                boolean orderConsult = order.remove("consult").getAsBoolean();
                consult |= orderConsult;
                int id = store.insert("orders", order);
                if (totalOrderNo == null) {
                    totalOrderNo = "T" + day + id;
                }
                order.addProperty("orderNo", "O" + day + id);
                order.addProperty("totalOrderNo", totalOrderNo);
                order.addProperty("status", orderConsult ? -1 : orderPrice.signum() > 0 ? 1 : 2);
                order.addProperty("createTime", now);
                if (order.get("status").getAsInt() == 2) {
                    order.addProperty("payTime", now);
                }
                order.addProperty("coinCount", coins);
                order.addProperty("discountPrice", discount.doubleValue());
                order.addProperty("orderPrice", orderPrice.doubleValue());
                order.addProperty("amountTotal", orderPrice.doubleValue());
                totalPrice = totalPrice.add(money(order.get("totalPrice")));
                discountPrice = discountPrice.add(discount);
                if (order.get("status").getAsInt() == 1) {
                    payable = payable.add(orderPrice);
                }
                for (JsonElement g : order.getAsJsonArray("goodsList")) {
                    JsonObject item = cartItem(store, userId, g.getAsJsonObject().get("goodsSkuId").getAsInt());
                    if (item != null) {
                        store.remove("cart", item);
                    }
                }
            }
            for (Map.Entry<JsonObject, Integer> taken : stockTaken.entrySet()) {
                taken.getKey().addProperty("stockNum", taken.getKey().get("stockNum").getAsInt() - taken.getValue());
            }
            for (JsonObject coupon : coupons) {
                coupon.addProperty("vouState", 1);
                coupon.addProperty("usedBy", userId);
            }
            wallet.addProperty("coin", wallet.get("coin").getAsInt() - coinCount);

            JsonObject bean = new JsonObject();
            bean.addProperty("flgToPay", !consult && payable.signum() > 0);
            bean.addProperty("totalOrderNo", totalOrderNo);
            bean.addProperty("totalPrice", totalPrice.doubleValue());
            bean.addProperty("discountPrice", discountPrice.doubleValue());
            bean.addProperty("payPrice", payable.doubleValue());
            return bean;
        });

        // ---- payments

        server.route("paymentType", r -> {
            int userId = r.userId();
            if (payableOrders(store, userId, r.param("orderNo"), -1).isEmpty()
                    && payableOrders(store, userId, r.param("orderNo"), 0).isEmpty()) {
                throw new StubServer.ApiError("订单不存在或已支付");
            }
            JsonArray types = new JsonArray();
            for (JsonElement element : store.list("payTypes")) {
                JsonObject type = element.getAsJsonObject().deepCopy();
                type.remove("id");
                if (type.get("payType").getAsInt() == 1) {
                    type.addProperty("desc", yuan(money(wallet(store, userId).get("money"))) + "元");
                }
                types.add(type);
            }
            return types;
        });

        server.route("paymentOrderPay", r -> {
            int userId = r.userId();
            int payType = r.intParam("payType");
            List<JsonObject> orders = payableOrders(store, userId, r.param("totalOrderNo"), r.intParam("isChildOrder", -1));
            if (orders.isEmpty()) {
                throw new StubServer.ApiError("订单不存在或已支付");
            }
            if (payType < 1 || payType > 3) {
                throw new StubServer.ApiError("请选择支付方式");
            }
            BigDecimal amount = BigDecimal.ZERO;
            JsonArray orderIds = new JsonArray();
            for (JsonObject order : orders) {
                amount = amount.add(money(order.get("orderPrice")));
                orderIds.add(order.get("id").getAsInt());
            }
            JsonObject wallet = wallet(store, userId);
            if (payType == 1 && money(wallet.get("money")).compareTo(amount) < 0) {
                throw new StubServer.ApiError("余额不足");
            }
            JsonObject payment = payment(store, userId, "order", payType, amount);
            payment.add("orderIds", orderIds);
            if (payType == 1) {
                wallet.addProperty("money", money(wallet.get("money")).subtract(amount).doubleValue());
                payment.addProperty("status", 1);
                settle(store, payment);
            }
            return payBean(payment, "outTradeNo");
        });

        server.route("paymentPayConfirm", r -> {
            JsonObject payment = store.find("payments", "outTradeNo", r.param("outTradeNo"));
            if (payment == null || payment.get("userId").getAsInt() != r.userId()) {
                throw new StubServer.ApiError("交易不存在");
            }
            if (payment.get("status").getAsInt() == 1) {
                settle(store, payment);
            }
            JsonObject bean = new JsonObject();
            bean.add("status", payment.get("status"));
            return bean;
        });

        server.route("topUp", r -> {
            int userId = r.userId();
            BigDecimal amount;
            try {
                amount = new BigDecimal(r.param("money", "").trim());
            } catch (NumberFormatException e) {
                amount = BigDecimal.ZERO;
            }
            if (amount.signum() <= 0 || amount.scale() > 2) {
                throw new StubServer.ApiError("请输入正确的充值金额");
            }
            int payType = r.intParam("payType");
            if (payType != 0 && payType != 1) {
                throw new StubServer.ApiError("请选择支付方式");
            }
            return payBean(payment(store, userId, "topUp", payType, amount), "payNo");
        });

        // ---- member card

        server.route("getVipCatrInfo", r -> {
            int userId = r.userId();
            JsonObject card = store.find("vipCards", "userId", userId);
            if (card == null) {
                card = new JsonObject();
                card.addProperty("userId", userId);
                card.addProperty("userMember", String.format(Locale.ROOT, "8800%08d", userId));
                store.insert("vipCards", card);
            }
            JsonObject info = new JsonObject();
            info.add("userMember", card.get("userMember"));
            return info;
        });
    }

    /** The user's wallet, made empty at the first need. */
    static JsonObject wallet(Store store, int userId) {
        JsonObject wallet = store.find("wallets", "userId", userId);
        if (wallet == null) {
            wallet = new JsonObject();
            wallet.addProperty("userId", userId);
            wallet.addProperty("money", 0.0);
            wallet.addProperty("coin", 0);
            wallet.addProperty("payPassword", "");
            store.insert("wallets", wallet);
        }
        return wallet;
    }

    private static JsonObject cartItem(Store store, int userId, int goodsSkuId) {
        for (JsonObject item : store.where("cart", "userId", userId)) {
            if (item.get("goodsSkuId").getAsInt() == goodsSkuId) {
                return item;
            }
        }
        return null;
    }

    private static JsonObject sku(Store store, int goodsSkuId, int goodsId) throws StubServer.ApiError {
        JsonObject sku = store.byId("skus", goodsSkuId);
        if (sku == null || sku.get("goodsId").getAsInt() != goodsId || store.byId("goods", goodsId) == null) {
            throw new StubServer.ApiError("商品不存在");
        }
        return sku;
    }

    private static String image(JsonObject goods, JsonObject sku) {
        if (sku.has("img") && !sku.get("img").getAsString().isEmpty()) {
            return sku.get("img").getAsString();
        }
        JsonArray imgs = goods.getAsJsonArray("imgs");
        return imgs == null || imgs.size() == 0 ? "" : imgs.get(0).getAsString();
    }

    /** A number of the mall's delivery rule (0 without one); consult reads as 1 or 0. */
    private static BigDecimal rule(Store store, int mallId, String field) {
        JsonObject rule = store.find("deliveryRules", "mallId", mallId);
        if (rule == null || !rule.has(field)) {
            return BigDecimal.ZERO;
        }
        if (rule.get(field).getAsJsonPrimitive().isBoolean()) {
            return rule.get(field).getAsBoolean() ? BigDecimal.ONE : BigDecimal.ZERO;
        }
        return money(rule.get(field));
    }

    private static BigDecimal freight(Store store, int mallId, BigDecimal goodsPrice) {
        BigDecimal freeAbove = rule(store, mallId, "freeAbove");
        if (freeAbove.signum() > 0 && goodsPrice.compareTo(freeAbove) >= 0) {
            return BigDecimal.ZERO;
        }
        return rule(store, mallId, "freight");
    }

    /** Whether the mall sells at the place; a place or a mall without coordinates is not judged. */
    private static boolean delivers(Store store, int mallId, double longitude, double latitude) {
        double radiusKm = rule(store, mallId, "radiusKm").doubleValue();
        JsonObject mall = store.byId("malls", mallId);
        if (radiusKm <= 0 || mall == null || (longitude == 0 && latitude == 0)) {
            return true;
        }
        double mallLongitude = mall.get("longitude").getAsDouble();
        double mallLatitude = mall.get("latitude").getAsDouble();
        if (mallLongitude == 0 && mallLatitude == 0) {
            return true;
        }
        double dLat = Math.toRadians(latitude - mallLatitude);
        double dLon = Math.toRadians(longitude - mallLongitude);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(mallLatitude))
                * Math.cos(Math.toRadians(latitude)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)) <= radiusKm;
    }

    /** The user's address of that id (address area: addresses), or null. */
    private static JsonObject address(Store store, int userId, int addressId) {
        JsonObject address = addressId < 0 ? null : store.byId("addresses", addressId);
        return address != null && address.get("userId").getAsInt() == userId ? address : null;
    }

    /** Province, city, area and street (address area: regions), then the detail. */
    private static String addressText(Store store, JsonObject address) {
        StringBuilder text = new StringBuilder();
        for (String field : new String[]{"provinceId", "cityId", "areaId", "streetId"}) {
            JsonObject region = address.has(field) ? store.byId("regions", address.get(field).getAsInt()) : null;
            if (region != null) {
                text.append(region.get("name").getAsString());
            }
        }
        return text.append(text(address, "detailAddress")).toString();
    }

    private static String text(JsonObject record, String field) {
        return record.has(field) && !record.get(field).isJsonNull() ? record.get(field).getAsString() : "";
    }

    /** The user's orders still to pay under the number: a whole checkout's (0) or one order's. */
    private static List<JsonObject> payableOrders(Store store, int userId, String no, int isChildOrder) {
        List<JsonObject> orders = new ArrayList<>();
        for (JsonObject order : store.where("orders", isChildOrder == 0 ? "totalOrderNo" : "orderNo", no)) {
            if (order.get("userId").getAsInt() == userId && order.get("status").getAsInt() == 1) {
                orders.add(order);
            }
        }
        return orders;
    }

    private static JsonObject payment(Store store, int userId, String kind, int payType, BigDecimal amount) {
        JsonObject payment = new JsonObject();
        payment.addProperty("userId", userId);
        payment.addProperty("kind", kind);
        payment.addProperty("payType", payType);
        payment.addProperty("amount", amount.doubleValue());
        payment.addProperty("status", 2);
        payment.addProperty("settled", false);
        payment.addProperty("createTime", now());
        int id = store.insert("payments", payment);
        payment.addProperty("outTradeNo", "P" + new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date()) + id);
        return payment;
    }

    /** What a payment hands the app: its number, the Alipay order string and the WeChat request. */
    private static JsonObject payBean(JsonObject payment, String numberField) {
        String outTradeNo = payment.get("outTradeNo").getAsString();
        String amount = yuan(money(payment.get("amount")));
        JsonObject wx = new JsonObject();
        wx.addProperty("appid", APP_ID);
        wx.addProperty("partnerid", "stub-partner");
        wx.addProperty("prepayid", "wx" + outTradeNo);
        wx.addProperty("noncestr", Integer.toHexString(outTradeNo.hashCode()));
        wx.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        wx.addProperty("packageStr", "Sign=WXPay");
        // WeChat Pay's app sign is an uppercase hash of every request field, sorted as key=value
        // pairs and ended with the merchant's API key. Here it is a lowercase MD5 of four values
        // joined with no keys, and partnerid is a fixed text, so this request carries no signature
        // that WeChat would compute.
        wx.addProperty("sign", md5(APP_ID + wx.get("prepayid").getAsString() + wx.get("noncestr").getAsString()
                + wx.get("timestamp").getAsString()));
        JsonObject bean = new JsonObject();
        bean.addProperty(numberField, outTradeNo);
        // Alipay's app-pay order string carries app_id, method, charset, timestamp, version,
        // biz_content and an RSA sign. This one holds only the trade number, the amount and a
        // subject, and it is unsigned, so it names an order that no Alipay server made.
        bean.addProperty("payStr", "out_trade_no=" + outTradeNo + "&total_amount=" + amount + "&subject="
                + ("topUp".equals(payment.get("kind").getAsString()) ? "余额充值" : "订单支付"));
        bean.add("wxPayment", wx);
        return bean;
    }

    /** Once a payment is paid: its orders wait for delivery, or its top-up joins the balance. */
    private static void settle(Store store, JsonObject payment) {
        if (payment.get("settled").getAsBoolean()) {
            return;
        }
        payment.addProperty("settled", true);
        int userId = payment.get("userId").getAsInt();
        if ("topUp".equals(payment.get("kind").getAsString())) {
            JsonObject wallet = wallet(store, userId);
            wallet.addProperty("money", money(wallet.get("money")).add(money(payment.get("amount"))).doubleValue());
            return;
        }
        for (JsonElement id : payment.getAsJsonArray("orderIds")) {
            JsonObject order = store.byId("orders", id.getAsInt());
            if (order.get("status").getAsInt() == 1) {
                order.addProperty("status", 2);
                order.addProperty("payTime", now());
            }
        }
    }

    private static JsonObject couPon(JsonObject coupon) {
        JsonObject bean = new JsonObject();
        bean.add("vouMoney", coupon.get("vouMoney"));
        bean.add("vouId", coupon.get("id"));
        bean.add("vouState", coupon.get("vouState"));
        bean.add("vouName", coupon.get("vouName"));
        bean.add("vouRemark", coupon.get("vouRemark"));
        bean.add("vouNo", coupon.get("vouNo"));
        bean.add("goodId", coupon.get("goodId"));
        return bean;
    }

    static BigDecimal money(JsonElement value) {
        return new BigDecimal(value.getAsString()).setScale(2, RoundingMode.HALF_UP);
    }

    private static String yuan(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
