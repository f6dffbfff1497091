package com.taldatra.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * The endpoints of the app's start and its tabs: the dictionary, the latest version, the home page
 * (banners, theme labels, recommended goods, notice, live), the goods categories, the alliance
 * merchants' page and mall pages, the cart by mall and the user's home figures. The area's seed is
 * resources/seed/start.json; goods, malls, cart, orders and users are read by name from the
 * collections of the areas that keep them.
 */
class StartRoutes {
    /** Order statuses counted on the mine tab (see the orders area): to pay, to deliver, to receive, done. */
    static final int ORDER_WAIT_PAY = 1;
    static final int ORDER_WAIT_DELIVERY = 2;
    static final int ORDER_WAIT_RECEIVE = 3;
    static final int ORDER_DONE = 4;
    static final int ORDER_CANCELLED = 5;

    static void register(StubServer server) {
        Store store = server.store();

        server.route("commonDictionaryQuery", r -> {
            List<JsonObject> entries = records(store, "dictionary");
            entries.sort(Comparator.comparingInt((JsonObject e) -> e.get("sort").getAsInt()));
            return entries;
        });

        // The newest version (highest ver_code); ver_code is text, compared as a number.
        server.route("maiyiAppVer", r -> {
            JsonObject latest = null;
            for (JsonObject v : records(store, "appVersions")) {
                if (latest == null || Integer.parseInt(v.get("ver_code").getAsString())
                        > Integer.parseInt(latest.get("ver_code").getAsString())) {
                    latest = v;
                }
            }
            if (latest == null) {
                throw new StubServer.ApiError("暂无版本信息");
            }
            return latest;
        });

        server.route("homePage", r -> {
            JsonObject page = new JsonObject();
            JsonObject settings = store.byId("homeSettings", 1);
            if (settings != null) {
                copy(settings, page, "recommendCharUrl");
                copy(settings, page, "guessCharUrl");
            }
            page.add("bnTop", banners(store, "homeBanners"));
            JsonArray labels = new JsonArray();
            for (JsonObject label : sorted(records(store, "homeLabelThemes"))) {
                JsonObject item = new JsonObject();
                copy(label, item, "themeTypeId");
                copy(label, item, "themeTypeImgUrl");
                labels.add(item);
            }
            page.add("labelThemeList", labels);
            return page;
        });

        // Goods on sale, in their order, 10 a page.
        server.route("goodsListRecommend", r -> {
            int page = r.intParam("page");
            List<JsonObject> recommend = new ArrayList<>();
            for (JsonObject goods : Store.page(records(store, "goods"), page, 10)) {
                JsonObject item = new JsonObject();
                item.addProperty("goodsId", goods.get("id").getAsInt());
                copy(goods, item, "goodsName");
                copy(goods, item, "goodsListImgUrl");
                copy(goods, item, "price");
                copy(goods, item, "marketPrice");
                copy(goods, item, "stockNum");
                copy(goods, item, "remark");
                copy(goods, item, "flgCanBuy");
                recommend.add(item);
            }
            return recommend;
        });

        // The newest notice; none answers no data.
        server.route("getNotice", r -> {
            JsonObject newest = null;
            for (JsonObject notice : records(store, "notices")) {
                if (newest == null || notice.get("id").getAsInt() > newest.get("id").getAsInt()) {
                    newest = notice;
                }
            }
            return newest;
        });

        server.route("getLiveStatus", r -> {
            JsonObject live = store.byId("live", 1);
            if (live == null) {
                throw new StubServer.ApiError("暂无直播信息");
            }
            return live;
        });

        // The category tree: top level (parentId 0) with their children, each level by "sort".
        server.route("goodsCategoryList", r -> {
            List<JsonObject> tree = new ArrayList<>();
            for (JsonObject top : sorted(store.where("categories", "parentId", 0))) {
                JsonObject item = category(top);
                JsonArray children = new JsonArray();
                for (JsonObject child : sorted(store.where("categories", "parentId", top.get("id").getAsInt()))) {
                    children.add(category(child));
                }
                item.add("children", children);
                tree.add(item);
            }
            return tree;
        });

        server.route("allianceMerchantHomepage", r -> {
            JsonObject page = new JsonObject();
            page.add("bannerLists", banners(store, "allianceBanners"));
            page.add("ads", banners(store, "allianceAds"));
            JsonArray underLine = new JsonArray();
            for (JsonObject label : sorted(records(store, "allianceLabels"))) {
                JsonObject item = new JsonObject();
                copy(label, item, "id");
                copy(label, item, "lableName");
                copy(label, item, "iconUrl");
                underLine.add(item);
            }
            page.add("underLine", underLine);
            return page;
        });

        // The mine tab's figures: the user's own, and the order counts by status.
        server.route("userHome", r -> {
            JsonObject user = r.user();
            JsonObject home = new JsonObject();
            for (String field : new String[]{"nickName", "avatarUrl", "userNumber", "userCard", "points",
                    "vipState", "badge", "flgMall", "flgBusiness", "flgCenter", "flgservice", "isSign"}) {
                copy(user, home, field);
            }
            // balance, coins and pay password: the cart area's wallets
            JsonObject wallet = CartRoutes.wallet(store, user.get("id").getAsInt());
            home.add("coin", wallet.get("coin"));
            home.addProperty("money", String.format(Locale.US, "%.2f", doubleOf(wallet, "money")));
            home.addProperty("flgSetPay", wallet.get("payPassword").getAsString().isEmpty() ? 0 : 1);
            int pay = 0;
            int send = 0;
            int receive = 0;
            int comment = 0;
            double sumTotal = 0;
            for (JsonObject order : store.where("orders", "userId", user.get("id").getAsInt())) {
                int status = intOf(order, "status");
                if (status == ORDER_WAIT_PAY) {
                    pay++;
                } else if (status == ORDER_WAIT_DELIVERY) {
                    send++;
                } else if (status == ORDER_WAIT_RECEIVE) {
                    receive++;
                } else if (status == ORDER_DONE) {
                    comment++;
                }
                // Paid orders (not waiting for payment, not cancelled) count as spent.
                if (status >= ORDER_WAIT_DELIVERY && status != ORDER_CANCELLED) {
                    sumTotal += doubleOf(order, "orderPrice");
                }
            }
            home.addProperty("payCounts", pay);
            home.addProperty("sendCounts", send);
            home.addProperty("receiveCounts", receive);
            home.addProperty("commnetCount", comment);
            home.addProperty("sumTotal", sumTotal);
            return home;
        });
    }

    private static List<JsonObject> records(Store store, String collection) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement element : store.list(collection)) {
            all.add(element.getAsJsonObject());
        }
        return all;
    }

    /** By the "sort" field, then by id. */
    private static List<JsonObject> sorted(List<JsonObject> list) {
        list.sort(Comparator.comparingInt((JsonObject o) -> intOf(o, "sort")).thenComparingInt(o -> o.get("id").getAsInt()));
        return list;
    }

    private static JsonArray banners(Store store, String collection) {
        JsonArray banners = new JsonArray();
        for (JsonObject banner : sorted(records(store, collection))) {
            JsonObject item = new JsonObject();
            for (String field : new String[]{"bnImgUrl", "bnRelationType", "bnRelationId", "bnRelationUrl"}) {
                copy(banner, item, field);
            }
            banners.add(item);
        }
        return banners;
    }

    private static JsonObject category(JsonObject record) {
        JsonObject item = new JsonObject();
        item.addProperty("categoryId", record.get("id").getAsInt());
        copy(record, item, "categoryName");
        copy(record, item, "iconUrl");
        return item;
    }

    /** -1 asks for any value. */
    private static boolean matches(JsonObject record, String field, int wanted) {
        return wanted == -1 || intOf(record, field) == wanted;
    }

    /** Great-circle distance between the record's place and the given one, in km. */
    static double distanceKm(JsonObject record, double longitude, double latitude) {
        double lat1 = Math.toRadians(doubleOf(record, "latitude"));
        double lat2 = Math.toRadians(latitude);
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(longitude - doubleOf(record, "longitude"));
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static int intOf(JsonObject record, String field) {
        return record.has(field) && !record.get(field).isJsonNull() ? record.get(field).getAsInt() : 0;
    }

    private static double doubleOf(JsonObject record, String field) {
        return record.has(field) && !record.get(field).isJsonNull() ? record.get(field).getAsDouble() : 0;
    }

    private static void copy(JsonObject from, JsonObject to, String field) {
        copyAs(from, field, to, field);
    }

    private static void copyAs(JsonObject from, String field, JsonObject to, String as) {
        if (from.has(field)) {
            to.add(as, from.get(field).deepCopy());
        }
    }
}
