package com.taldatra.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The endpoints of badges, coins and records; the area's seed is resources/seed/wallet.json.
 * <p>
 * Collections kept here (other areas read them by these names and fields):
 * <ul>
 * <li>badges: id, userId, businessType (1|2), accountType (1 own account, 2 supply account),
 * accountRate (1..4: the 5, 10, 15 and 20 % rate), dateTime, price (what was spent at that rate),
 * badgeNum (badges earned by it). The badge homepage's rows are amountType 1..4 = (businessType 1|2,
 * accountType 1), then (1|2, 2).</li>
 * <li>coins: id, userId, amountType (1 consume, 2 supply, 3 business, 4 goods payment), amount
 * (signed), title, paytime.</li>
 * <li>walletBanners: id, page ("badge" or "coin"), sort, bnImgUrl, bnRelationType, bnRelationId,
 * bnRelationUrl.</li>
 * <li>consumeRecords: id, userId, online (0 online, 1 offline), orderId, orderNo, mallId, mallName,
 * mallUrl, payTime, payMoney, payType, awardType (1..4: 5 to 20 %), isComment, isUpdate (1 once a
 * receipt is uploaded), receipts (the uploaded pictures' addresses).</li>
 * <li>invitees: id, userId (who invited), loginName, phone, registIdentity (1..5), createTime; users
 * registered with inviterId (account area) count too.</li>
 * <li>costRecords: id, userId, time, payState (0 spent, 1 topped up), money; settled payments
 * (cart area) count too.</li>
 * <li>mallAccountRecords: id, userId (the merchant), mallType, nickName (the buyer), amount,
 * orderType (1 online), createTime.</li>
 * <li>redPackets: id, userId, date (yyyy-MM-dd), fiveProfit, tenProfit, fifteenProfit, twentyProfit:
 * the day's packet once opened. A day's packet holds each rate's badges times that rate, in coins;
 * opening it adds the sum to the consume coins.</li>
 * </ul>
 */
class WalletRoutes {
    private static final int[] RATES = {5, 10, 15, 20};
    private static final int PAGE_SIZE = 10;

    static void register(StubServer server) {
        Store store = server.store();

        // ---- badges

        server.route("badgeAmount", r -> {
            int userId = r.userId();
            JsonArray amounts = new JsonArray();
            for (int amountType = 1; amountType <= 4; amountType++) {
                int businessType = amountType % 2 == 1 ? 1 : 2;
                int accountType = amountType <= 2 ? 1 : 2;
                int[] counts = new int[4];
                boolean any = false;
                for (JsonObject badge : store.where("badges", "userId", userId)) {
                    if (intOf(badge, "businessType") == businessType && intOf(badge, "accountType") == accountType) {
                        counts[intOf(badge, "accountRate") - 1] += intOf(badge, "badgeNum");
                        any = true;
                    }
                }
                // the own account's two rows always show; the supply rows only for who has them
                if (accountType == 1 || any) {
                    JsonObject amount = new JsonObject();
                    amount.addProperty("amountType", amountType);
                    for (int i = 0; i < 4; i++) {
                        amount.addProperty("amount" + RATES[i], counts[i]);
                    }
                    amounts.add(amount);
                }
            }
            JsonObject bean = new JsonObject();
            bean.add("amount", amounts);
            bean.add("adBanner", banners(store, "badge"));
            return bean;
        });

        server.route("badgeFindBadgeDetail", r -> {
            int userId = r.userId();
            int businessType = r.intParam("businessType");
            int accountRate = r.intParam("accountRate");
            int accountType = r.intParam("accountType");
            if (businessType < 1 || businessType > 2 || accountRate < 1 || accountRate > 4
                    || accountType < 1 || accountType > 2) {
                throw new StubServer.ApiError("象章类型不存在");
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject badge : newestFirst(store.where("badges", "userId", userId), "dateTime")) {
                if (intOf(badge, "businessType") == businessType && intOf(badge, "accountRate") == accountRate
                        && intOf(badge, "accountType") == accountType) {
                    JsonObject row = new JsonObject();
                    row.add("dateTime", badge.get("dateTime"));
                    row.add("badgeNum", badge.get("badgeNum"));
                    row.add("price", badge.get("price"));
                    rows.add(row);
                }
            }
            return rows;
        });

        // ---- coins

        server.route("coinAmount", r -> {
            int userId = r.userId();
            BigDecimal[] sums = {BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO};
            for (JsonObject coin : store.where("coins", "userId", userId)) {
                int type = intOf(coin, "amountType");
                sums[type - 1] = sums[type - 1].add(money(coin.get("amount")));
            }
            JsonObject bean = new JsonObject();
            bean.addProperty("customerAmount", sums[0].doubleValue());
            bean.addProperty("mallAmount", sums[1].doubleValue());
            bean.addProperty("buinessAmount", sums[2].doubleValue());
            bean.addProperty("mallGoodsAmount", sums[3].doubleValue());
            bean.add("adBanner", banners(store, "coin"));
            return bean;
        });

        server.route("coinAmountList", r -> {
            int userId = r.userId();
            int amountType = r.intParam("amountType");
            if (amountType < 1 || amountType > 4) {
                throw new StubServer.ApiError("账户类型不存在");
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject coin : newestFirst(store.where("coins", "userId", userId), "paytime")) {
                if (intOf(coin, "amountType") == amountType) {
                    JsonObject row = new JsonObject();
                    row.add("paytime", coin.get("paytime"));
                    row.addProperty("amount", yuan(money(coin.get("amount"))));
                    row.add("title", coin.get("title"));
                    rows.add(row);
                }
            }
            return rows;
        });

        // ---- red packets

        server.route("packetProfit", r -> {
            int userId = r.userId();
            JsonObject packet = todayPacket(store, userId);
            boolean opened = openedToday(store, userId) != null;
            packet.addProperty("flgShow", !opened && packetTotal(packet).signum() > 0 ? 1 : 0);
            return packet;
        });

        server.route("homeTodayPacket", r -> {
            int userId = r.userId();
            if (openedToday(store, userId) != null) {
                throw new StubServer.ApiError("今日红包已领取");
            }
            JsonObject packet = todayPacket(store, userId);
            BigDecimal total = packetTotal(packet);
            if (total.signum() <= 0) {
                throw new StubServer.ApiError("今日暂无红包");
            }
            JsonObject opened = packet.deepCopy();
            opened.addProperty("userId", userId);
            opened.addProperty("date", today());
            store.insert("redPackets", opened);
            JsonObject coin = new JsonObject();
            coin.addProperty("userId", userId);
            coin.addProperty("amountType", 1);
            coin.addProperty("amount", total.doubleValue());
            coin.addProperty("title", "红包收益");
            coin.addProperty("paytime", now());
            store.insert("coins", coin);
            packet.addProperty("fansCounts", invitees(store, r.user()).size());
            return packet;
        });

        // ---- purchase history

        server.route("consumeRecordList", r -> {
            int userId = r.userId();
            int page = r.intParam("page");
            int awardType = r.intParam("awardType");
            int online = r.intParam("online");
            if (online != 0 && online != 1) {
                throw new StubServer.ApiError("消费类型不存在");
            }
            // 5: the offline records still waiting for their receipt
            if (awardType < 0 || awardType > (online == 1 ? 5 : 4)) {
                throw new StubServer.ApiError("奖励类型不存在");
            }
            Map<String, JsonObject> months = new LinkedHashMap<>();
            for (JsonObject record : newestFirst(store.where("consumeRecords", "userId", userId), "payTime")) {
                if (intOf(record, "online") != online
                        || (awardType == 5 ? intOf(record, "isUpdate") != 0
                        : awardType != 0 && intOf(record, "awardType") != awardType)) {
                    continue;
                }
                String month = record.get("payTime").getAsString().substring(0, 7);
                JsonObject group = months.get(month);
                if (group == null) {
                    group = new JsonObject();
                    group.addProperty("month", month);
                    group.addProperty("monthMoney", 0.0);
                    group.add("record", new JsonArray());
                    months.put(month, group);
                }
                group.addProperty("monthMoney", money(group.get("monthMoney")).add(money(record.get("payMoney"))).doubleValue());
                JsonObject row = new JsonObject();
                for (String field : new String[]{"mallId", "orderId", "mallName", "payTime", "payMoney", "isUpdate", "mallUrl"}) {
                    row.add(field, record.get(field));
                }
                row.addProperty("isComment", commented(store, record) ? 1 : 0);
                group.getAsJsonArray("record").add(row);
            }
            // a page is ten months
            return Store.page(new ArrayList<>(months.values()), page, PAGE_SIZE);
        });

        server.route("consumeRecordDetail", r -> {
            JsonObject user = r.user();
            JsonObject record = consumeRecord(store, user.get("id").getAsInt(), r.intParam("orderId"), r.intParam("online"));
            JsonObject detail = new JsonObject();
            for (String field : new String[]{"mallId", "orderId", "mallName", "payTime", "payMoney", "isUpdate",
                    "payType", "orderNo", "mallUrl"}) {
                detail.add(field, record.get(field));
            }
            detail.addProperty("isComment", commented(store, record) ? 1 : 0);
            detail.addProperty("isSign", intOf(user, "isSign"));
            return detail;
        });

        server.route("commonPhotoUpload", r -> {
            int userId = r.userId();
            JsonObject record = consumeRecord(store, userId, r.intParam("businessId"), 1);
            if (r.files.isEmpty()) {
                throw new StubServer.ApiError("请选择凭证图片");
            }
            if (intOf(record, "isUpdate") == 1) {
                throw new StubServer.ApiError("凭证已上传");
            }
            JsonArray receipts = new JsonArray();
            for (int i = 0; i < r.files.size(); i++) {
                if (r.files.get(i).length == 0) {
                    throw new StubServer.ApiError("图片为空");
                }
                receipts.add("upload/receipt-" + record.get("id").getAsInt() + "-" + (i + 1) + ".jpg");
            }
            record.add("receipts", receipts);
            record.addProperty("isUpdate", 1);
            return receipts;
        });

        // ---- share record

        server.route("inviteListMy", r -> {
            JsonObject user = r.user();
            List<JsonObject> invitees = invitees(store, user);
            JsonObject bean = new JsonObject();
            bean.add("showName", user.get("nickName"));
            bean.add("loginName", user.get("username"));
            bean.addProperty("invitateUserCount", invitees.size());
            JsonArray list = new JsonArray();
            for (JsonObject invitee : invitees) {
                list.add(invitee);
            }
            bean.add("invitateList", list);
            return bean;
        });

        // ---- cost record

        server.route("getCostRecord", r -> {
            int userId = r.userId();
            int page = r.intParam("page");
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject record : store.where("costRecords", "userId", userId)) {
                all.add(costRecord(record.get("time").getAsString(), intOf(record, "payState"), money(record.get("money"))));
            }
            // what the user paid or topped up through the cart area's payments
            for (JsonObject payment : store.where("payments", "userId", userId)) {
                if (payment.has("settled") && payment.get("settled").getAsBoolean()) {
                    all.add(costRecord(payment.get("createTime").getAsString(),
                            "topUp".equals(payment.get("kind").getAsString()) ? 1 : 0, money(payment.get("amount"))));
                }
            }
            return Store.page(newestFirst(all, "time"), page, PAGE_SIZE);
        });

        // ---- merchant account

        server.route("mallAccountRecord", r -> {
            int userId = r.userId();
            int mallType = r.intParam("mallType");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject record : newestFirst(store.where("mallAccountRecords", "userId", userId), "createTime")) {
                if (intOf(record, "mallType") == mallType) {
                    JsonObject row = new JsonObject();
                    for (String field : new String[]{"nickName", "amount", "orderType", "createTime"}) {
                        row.add(field, record.get(field));
                    }
                    rows.add(row);
                }
            }
            return rows;
        });
    }

    /** The banners of one page, in their order. */
    private static JsonArray banners(Store store, String page) {
        List<JsonObject> found = store.where("walletBanners", "page", page);
        found.sort(Comparator.comparingInt(b -> intOf(b, "sort")));
        JsonArray banners = new JsonArray();
        for (JsonObject banner : found) {
            JsonObject bean = new JsonObject();
            for (String field : new String[]{"bnImgUrl", "bnRelationType", "bnRelationId", "bnRelationUrl"}) {
                bean.add(field, banner.get(field));
            }
            banners.add(bean);
        }
        return banners;
    }

    /** Today's packet of the user: each rate's badges times that rate. */
    private static JsonObject todayPacket(Store store, int userId) {
        BigDecimal[] profits = {BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO};
        for (JsonObject badge : store.where("badges", "userId", userId)) {
            int rate = intOf(badge, "accountRate");
            profits[rate - 1] = profits[rate - 1].add(BigDecimal.valueOf(intOf(badge, "badgeNum"))
                    .multiply(BigDecimal.valueOf(RATES[rate - 1])).movePointLeft(2));
        }
        JsonObject packet = new JsonObject();
        packet.addProperty("fiveProfit", yuan(profits[0]));
        packet.addProperty("tenProfit", yuan(profits[1]));
        packet.addProperty("fifteenProfit", yuan(profits[2]));
        packet.addProperty("twentyProfit", yuan(profits[3]));
        return packet;
    }

    private static BigDecimal packetTotal(JsonObject packet) {
        return money(packet.get("fiveProfit")).add(money(packet.get("tenProfit")))
                .add(money(packet.get("fifteenProfit"))).add(money(packet.get("twentyProfit")));
    }

    private static JsonObject openedToday(Store store, int userId) {
        for (JsonObject packet : store.where("redPackets", "userId", userId)) {
            if (today().equals(packet.get("date").getAsString())) {
                return packet;
            }
        }
        return null;
    }

    /** The user's consume record of that order, or the error the app shows. */
    private static JsonObject consumeRecord(Store store, int userId, int orderId, int online) throws StubServer.ApiError {
        for (JsonObject record : store.where("consumeRecords", "orderId", orderId)) {
            if (intOf(record, "userId") == userId && intOf(record, "online") == online) {
                return record;
            }
        }
        throw new StubServer.ApiError("消费记录不存在");
    }

    /** Commented in the record, or since through the orders area's mall comment on its order. */
    private static boolean commented(Store store, JsonObject record) {
        if (intOf(record, "isComment") == 1) {
            return true;
        }
        for (JsonObject evaluation : store.where("evaluations", "mallOrderId", intOf(record, "orderId"))) {
            if (intOf(evaluation, "userId") == intOf(record, "userId") && intOf(evaluation, "mallId") == intOf(record, "mallId")) {
                return true;
            }
        }
        return false;
    }

    /** Who the user invited: the kept invitees and the users registered with the user as inviter. */
    private static List<JsonObject> invitees(Store store, JsonObject user) {
        int userId = user.get("id").getAsInt();
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject invitee : store.where("invitees", "userId", userId)) {
            JsonObject bean = new JsonObject();
            for (String field : new String[]{"loginName", "phone", "registIdentity", "createTime"}) {
                bean.add(field, invitee.get(field));
            }
            all.add(bean);
        }
        for (JsonObject registered : store.where("users", "inviterId", userId)) {
            JsonObject bean = new JsonObject();
            bean.add("loginName", registered.get("username"));
            bean.add("phone", registered.get("phone"));
            // a new user is a consumer until the user's role changes
            bean.addProperty("registIdentity", 5);
            bean.add("createTime", registered.get("createTime"));
            all.add(bean);
        }
        return newestFirst(all, "createTime");
    }

    private static JsonObject costRecord(String time, int payState, BigDecimal money) {
        JsonObject row = new JsonObject();
        row.addProperty("time", time);
        row.addProperty("payState", payState);
        row.addProperty("money", yuan(money));
        return row;
    }

    /** The records by that time field, latest first (a record without it last). */
    private static List<JsonObject> newestFirst(List<JsonObject> records, String field) {
        List<JsonObject> sorted = new ArrayList<>(records);
        sorted.sort(Comparator.comparing((JsonObject o) -> textOf(o, field)).reversed());
        return sorted;
    }

    private static String textOf(JsonObject record, String field) {
        JsonElement value = record.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static int intOf(JsonObject record, String field) {
        JsonElement value = record.get(field);
        return value == null || value.isJsonNull() ? 0 : value.getAsInt();
    }

    private static BigDecimal money(JsonElement value) {
        return new BigDecimal(value.getAsString()).setScale(2, RoundingMode.HALF_UP);
    }

    private static String yuan(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
