package com.taldatra.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The endpoints of one area of the mall; the area's seed is resources/seed/order.json.
 * <p>
 * Collection "orders" (created by the checkout, listed and moved on here): one record a mall's part
 * of a checkout (a sub-order); the sub-orders of one checkout share totalOrderNo.
 * <ul>
 * <li>id (the orderId), userId, totalOrderNo, orderNo, merchantId, merchantName, status,
 * orderPrice (to pay), totalPrice (goods + express), express, createTime, payTime (set when paid;
 * "yyyy-MM-dd HH:mm:ss"), receiveName, receiveMobile, receiveAddress;</li>
 * <li>goodsList: goodsId, goodsSkuId, goodsName, goodsImg, skuName, price, counts (and, set here,
 * commented once the buyer has evaluated that item);</li>
 * <li>set here: logisticsNo and contents (tracking steps: time, content), remindTimes.</li>
 * </ul>
 * status: -1 to confirm (freight to agree), 1 to pay, 2 to deliver, 3 to receive, 4 received (to
 * evaluate), 5 cancelled, 6 evaluated, 7 paying. The mall ships a paid order SHIP_AFTER_MS after
 * its payTime (2 to 3); the buyer cancels (1 to 5), confirms receipt (3 to 4) and evaluates each
 * item (4 to 6 once all are evaluated). A published comment goes into the goods area's
 * "evaluations".
 */
class OrderRoutes {
    static final int PAGE_SIZE = 10;
    /** How long after payment the mall ships an order. */
    static final long SHIP_AFTER_MS = 60 * 1000;

    static void register(StubServer server) {
        Store store = server.store();

        server.route("orderList", r -> {
            int userId = r.userId();
            int status = r.intParam("status");
            shipDue(store);
            // grouped by checkout, newest first; a status tab keeps the sub-orders of that status
            Map<String, JsonArray> groups = new LinkedHashMap<>();
            List<JsonObject> mine = store.where("orders", "userId", userId);
            for (int i = mine.size() - 1; i >= 0; i--) {
                JsonObject order = mine.get(i);
                if (status == 0 || order.get("status").getAsInt() == status) {
                    String totalOrderNo = order.get("totalOrderNo").getAsString();
                    if (!groups.containsKey(totalOrderNo)) {
                        groups.put(totalOrderNo, new JsonArray());
                    }
                    groups.get(totalOrderNo).add(listItem(store, order));
                }
            }
            List<JsonObject> totals = new ArrayList<>();
            for (Map.Entry<String, JsonArray> group : groups.entrySet()) {
                JsonObject total = new JsonObject();
                total.addProperty("totalOrderNo", group.getKey());
                total.addProperty("status", totalStatus(group.getValue()));
                total.add("orderList", group.getValue());
                totals.add(total);
            }
            return Store.page(totals, r.intParam("page"), PAGE_SIZE);
        });

        server.route("orderDetail", r -> {
            shipDue(store);
            JsonObject order = myOrder(store, r);
            JsonObject detail = new JsonObject();
            for (String field : new String[]{"orderNo", "createTime", "status", "receiveName", "receiveAddress", "receiveMobile"}) {
                detail.add(field, order.get(field));
            }
            detail.add("mallId", order.get("merchantId"));
            detail.add("mallName", order.get("merchantName"));
            detail.add("amountTotal", order.get("orderPrice"));
            int goodsCount = 0;
            JsonArray goodsList = new JsonArray();
            for (JsonElement element : order.getAsJsonArray("goodsList")) {
                JsonObject goods = element.getAsJsonObject();
                goodsCount += goods.get("counts").getAsInt();
                JsonObject item = new JsonObject();
                item.add("goodsListImgUrl", goods.get("goodsImg"));
                item.add("goodsName", goods.get("goodsName"));
                item.add("sku_Name", goods.get("skuName"));
                item.add("price", goods.get("price"));
                item.add("quantity", goods.get("counts"));
                goodsList.add(item);
            }
            detail.addProperty("goodsCount", goodsCount);
            detail.add("goodsList", goodsList);
            return detail;
        });

        server.route("orderCancel", r -> {
            int userId = r.userId();
            String no = r.param("orderNo");
            // a sub-order's number, or a checkout's number for all its sub-orders
            List<JsonObject> orders = store.where("orders", "orderNo", no);
            if (orders.isEmpty()) {
                orders = store.where("orders", "totalOrderNo", no);
            }
            List<JsonObject> unpaid = new ArrayList<>();
            for (JsonObject order : orders) {
                if (order.get("userId").getAsInt() == userId && order.get("status").getAsInt() == 1) {
                    unpaid.add(order);
                }
            }
            if (unpaid.isEmpty()) {
                throw new StubServer.ApiError(orders.isEmpty() ? "订单不存在" : "该订单已不能取消");
            }
            for (JsonObject order : unpaid) {
                order.addProperty("status", 5);
            }
            return "订单已取消";
        });

        server.route("orderRemindSend", r -> {
            shipDue(store);
            JsonObject order = myOrder(store, r);
            if (order.get("status").getAsInt() != 2) {
                throw new StubServer.ApiError("该订单无需提醒发货");
            }
            order.addProperty("remindTimes", (order.has("remindTimes") ? order.get("remindTimes").getAsInt() : 0) + 1);
            return "已提醒卖家发货";
        });

        server.route("orderFinish", r -> {
            shipDue(store);
            JsonObject order = myOrder(store, r);
            if (order.get("status").getAsInt() != 3) {
                throw new StubServer.ApiError("该订单不能确认收货");
            }
            order.addProperty("status", 4);
            addStep(order, "已签收，感谢使用");
            return "确认收货成功";
        });

        server.route("orderDelete", r -> {
            JsonObject order = myOrder(store, r);
            int status = order.get("status").getAsInt();
            if (status == 2 || status == 3 || status == 7) {
                throw new StubServer.ApiError("订单进行中，不能删除");
            }
            store.remove("orders", order);
            return "删除成功";
        });

        server.route("orderLogistics", r -> {
            shipDue(store);
            JsonObject order = myOrder(store, r);
            if (!order.has("logisticsNo")) {
                throw new StubServer.ApiError("该订单尚未发货");
            }
            JsonObject logistics = new JsonObject();
            logistics.add("receiveName", order.get("receiveName"));
            logistics.add("receivePhone", order.get("receiveMobile"));
            logistics.add("receiveAddress", order.get("receiveAddress"));
            logistics.add("logisticsNo", order.get("logisticsNo"));
            // newest step first
            JsonArray contents = new JsonArray();
            JsonArray steps = order.getAsJsonArray("contents");
            for (int i = steps.size() - 1; i >= 0; i--) {
                contents.add(steps.get(i));
            }
            logistics.add("contents", contents);
            return logistics;
        });

        server.route("orderComment", r -> {
            JsonObject user = r.user();
            JsonObject order = myOrder(store, r);
            if (order.get("status").getAsInt() != 4) {
                throw new StubServer.ApiError("该订单不能评价");
            }
            int goodsSkuId = r.intParam("goodsSkuId");
            JsonObject goods = null;
            for (JsonElement element : order.getAsJsonArray("goodsList")) {
                if (element.getAsJsonObject().get("goodsSkuId").getAsInt() == goodsSkuId) {
                    goods = element.getAsJsonObject();
                }
            }
            if (goods == null) {
                throw new StubServer.ApiError("订单中没有该商品");
            }
            if (goods.has("commented")) {
                throw new StubServer.ApiError("该商品已评价");
            }
            JsonObject evaluation = evaluation(store, r, user, order.get("merchantId").getAsInt());
            evaluation.add("goodsId", goods.get("goodsId"));
            evaluation.add("goodsSkuName", goods.get("skuName"));
            evaluation.add("orderId", order.get("id"));
            goods.addProperty("commented", true);
            boolean all = true;
            for (JsonElement element : order.getAsJsonArray("goodsList")) {
                all = all && element.getAsJsonObject().has("commented");
            }
            if (all) {
                order.addProperty("status", 6);
            }
            return "评价成功";
        });

        server.route("mallCommentAdd", r -> {
            JsonObject user = r.user();
            int mallId = r.intParam("mallId");
            int orderId = r.intParam("orderId");
            if (store.byId("malls", mallId) == null) {
                throw new StubServer.ApiError("店铺不存在");
            }
            for (JsonObject one : store.where("evaluations", "mallOrderId", orderId)) {
                if (one.get("userId").getAsInt() == user.get("id").getAsInt() && one.get("mallId").getAsInt() == mallId) {
                    throw new StubServer.ApiError("该订单已评价");
                }
            }
            JsonObject evaluation = evaluation(store, r, user, mallId);
            evaluation.addProperty("goodsId", 0);
            evaluation.addProperty("mallOrderId", orderId);
            return "评价成功";
        });
    }

    /** The caller's order named by the orderId field. */
    private static JsonObject myOrder(Store store, Request r) throws StubServer.ApiError {
        int userId = r.userId();
        JsonObject order = store.byId("orders", r.intParam("orderId"));
        if (order == null || order.get("userId").getAsInt() != userId) {
            throw new StubServer.ApiError("订单不存在");
        }
        return order;
    }

    /** A sub-order as TotalOrderListBean.OrderListBean. */
    private static JsonObject listItem(Store store, JsonObject order) {
        JsonObject item = new JsonObject();
        item.add("orderId", order.get("id"));
        for (String field : new String[]{"orderNo", "merchantId", "merchantName", "status", "orderPrice", "totalPrice", "express"}) {
            item.add(field, order.get(field));
        }
        JsonArray goodsList = new JsonArray();
        for (JsonElement element : order.getAsJsonArray("goodsList")) {
            JsonObject goods = element.getAsJsonObject().deepCopy();
            goods.remove("commented");
            // on sale while the goods area still holds it and sells it
            JsonObject current = store.byId("goods", goods.get("goodsId").getAsInt());
            boolean onSale = current != null && (!current.has("flgCanBuy") || current.get("flgCanBuy").getAsInt() != 0);
            goods.addProperty("flgSale", onSale ? 1 : 0);
            goodsList.add(goods);
        }
        item.add("goodsList", goodsList);
        return item;
    }

    /** 1 (or -1) while a sub-order waits for payment (or freight), else the earliest status. */
    private static int totalStatus(JsonArray orders) {
        int status = Integer.MAX_VALUE;
        for (JsonElement element : orders) {
            int one = element.getAsJsonObject().get("status").getAsInt();
            if (one == 1) {
                return 1;
            }
            status = Math.min(status, one);
        }
        return status;
    }

    /** The mall ships every paid order whose payment is SHIP_AFTER_MS old. */
    private static void shipDue(Store store) {
        long now = System.currentTimeMillis();
        for (JsonObject order : store.where("orders", "status", 2)) {
            if (!order.has("payTime") || order.get("payTime").isJsonNull()) {
                order.addProperty("payTime", time(now));
            }
            if (now - millis(order.get("payTime").getAsString()) >= SHIP_AFTER_MS) {
                order.addProperty("status", 3);
                order.addProperty("logisticsNo", "SF" + (1000000000L + order.get("id").getAsInt()));
                addStep(order, "卖家已发货，快递单号 " + order.get("logisticsNo").getAsString());
            }
        }
    }

    private static void addStep(JsonObject order, String content) {
        if (!order.has("contents")) {
            order.add("contents", new JsonArray());
        }
        JsonObject step = new JsonObject();
        step.addProperty("time", time(System.currentTimeMillis()));
        step.addProperty("content", content);
        order.getAsJsonArray("contents").add(step);
    }

    /** A new record of "evaluations" (goods area's shape) from the rating, comment and photos sent. */
    private static JsonObject evaluation(Store store, Request r, JsonObject user, int mallId) throws StubServer.ApiError {
        String comment = r.param("comment", "").trim();
        if (comment.isEmpty()) {
            throw new StubServer.ApiError("请填写评价内容");
        }
        int rating;
        try {
            rating = Math.round(Float.parseFloat(r.param("rating")));
        } catch (NumberFormatException e) {
            throw new StubServer.ApiError("评分有误");
        }
        if (rating < 1 || rating > 5) {
            throw new StubServer.ApiError("评分有误");
        }
        JsonObject evaluation = new JsonObject();
        evaluation.addProperty("mallId", mallId);
        evaluation.add("userId", user.get("id"));
        evaluation.add("nickName", user.get("nickName"));
        evaluation.addProperty("headImgUrl", user.has("headImgUrl") ? user.get("headImgUrl").getAsString() : "");
        evaluation.addProperty("rating", rating);
        evaluation.addProperty("evaluteTime", time(System.currentTimeMillis()));
        evaluation.addProperty("evaluteContent", comment);
        evaluation.add("evalutePhotos", new JsonArray());
        evaluation.addProperty("mallAnswerContent", "");
        evaluation.addProperty("mallAnswerTime", "");
        int id = store.insert("evaluations", evaluation);
        // each uploaded photo is kept under a name of this evaluation
        for (int i = 0; i < r.files.size(); i++) {
            evaluation.getAsJsonArray("evalutePhotos").add("upload/evaluation-" + id + "-" + (i + 1) + ".jpg");
        }
        return evaluation;
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(millis));
    }

    private static long millis(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
