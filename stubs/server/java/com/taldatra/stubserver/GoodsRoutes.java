package com.taldatra.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The endpoints of one area of the mall; the area's seed is resources/seed/goods.json.
 * <p>
 * Collections kept here (other areas read them by these names and fields):
 * <ul>
 * <li>goods: id, goodsName, mallId, categoryId, mallCategoryId, price (sale price), marketPrice,
 * vipPrice, vipState, commonType, profitRatio (1-4: 5/10/15/20 %), popularity, saleCounts, remark,
 * flgCanBuy, awardType, imgs, description, shareUrl, expressExplain, goodsMallCategory, skuList
 * (the spec groups: pskuId, skuName, skuListChild of skuId, skuName). Its stock is the sum of its
 * skus' stockNum.</li>
 * <li>skus: id (the goodsSkuId), goodsId, goodsSkuStr ("pskuId:skuId;..."), skuName (the options'
 * names, e.g. "红色 M"), stockNum, salePrice, marketPrice, img.</li>
 * <li>properties: id, goodsId, name, value.</li>
 * <li>evaluations: id, goodsId (0 for a comment on the mall itself), mallId, userId, nickName,
 * headImgUrl, rating (1-5: 4-5 good, 3 middle, 1-2 bad), evaluteTime, evaluteContent, goodsSkuName,
 * evalutePhotos, mallAnswerContent, mallAnswerTime.</li>
 * <li>malls: id (mallId, merchantId), mallName, mallType (1 online, 2 offline store, 3 offline),
 * freight, mallImgUrl, mobile, imUrl, address, longitude, latitude, labelType (an allianceLabels id), startLevel,
 * online, imgs, categoryMall (id, catName).</li>
 * <li>allianceLabels: id, sort, lableName, iconUrl, bannerList (bnImgUrl, bnRelationType, bnRelationId,
 * bnRelationUrl).</li>
 * <li>categories: id, sort, parentId (0 for a top category), categoryName, iconUrl.</li>
 * <li>themes: id, themeType (1 a pavilion the home page's theme labels open by their themeTypeId,
 * 2 a theme the banners open), themeName, bannerList (imgUrl, relationType, relationId,
 * relationUrl), goodsIds.</li>
 * <li>follows: id, userId, focusType (1 mall, 2 goods), objId, focusTime.</li>
 * </ul>
 */
class GoodsRoutes {
    static final int PAGE_SIZE = 10;

    static void register(StubServer server) {
        Store store = server.store();

        server.route("homeSearchList", r -> {
            int searchType = r.intParam("searchType");
            String keyword = r.param("keyword").trim();
            List<JsonObject> found = new ArrayList<>();
            if (searchType == 1) {
                for (JsonObject mall : all(store, "malls")) {
                    if (mall.get("mallName").getAsString().contains(keyword)) {
                        JsonObject hit = new JsonObject();
                        hit.addProperty("mallId", id(mall));
                        hit.addProperty("mallName", mall.get("mallName").getAsString());
                        hit.addProperty("mallListImgUrl", mall.get("mallImgUrl").getAsString());
                        hit.addProperty("mallType", mall.get("mallType").getAsInt());
                        found.add(hit);
                    }
                }
            } else {
                for (JsonObject goods : all(store, "goods")) {
                    if (goods.get("goodsName").getAsString().contains(keyword)) {
                        JsonObject hit = goodsListItem(store, goods);
                        hit.addProperty("flgCanBuy", goods.get("flgCanBuy").getAsInt());
                        found.add(hit);
                    }
                }
            }
            return Store.page(found, r.intParam("page"), PAGE_SIZE);
        });

        server.route("goodsList", r -> {
            String goodsName = r.param("goodsName", "");
            int profitRatio = r.intParam("profitRatio", -1);
            int categoryId = r.intParam("categoryId", -1);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject goods : all(store, "goods")) {
                if (goods.get("goodsName").getAsString().contains(goodsName)
                        && (profitRatio == -1 || goods.get("profitRatio").getAsInt() == profitRatio)
                        && (categoryId == -1 || inCategory(store, goods.get("categoryId").getAsInt(), categoryId))) {
                    found.add(goods);
                }
            }
            String[] fields = {"popularity", "saleCounts", "price"};
            int orderBy = r.intParam("orderBy", 1);
            if (orderBy < 1 || orderBy > 3) {
                throw new StubServer.ApiError("排序字段有误");
            }
            Comparator<JsonObject> order = Comparator.comparingDouble(g -> g.get(fields[orderBy - 1]).getAsDouble());
            found.sort(r.intParam("orderDirect", 1) == 2 ? order.reversed() : order);
            return goodsListPage(store, found, r.intParam("page"));
        });

        server.route("goodsListMall", r -> {
            JsonObject mall = mall(store, r.intParam("mallId"));
            int mallCategoryId = r.intParam("mallCategoryId", -1);
            String goodsName = r.param("goodsName", "");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject goods : store.where("goods", "mallId", id(mall))) {
                if ((mallCategoryId == -1 || goods.get("mallCategoryId").getAsInt() == mallCategoryId)
                        && goods.get("goodsName").getAsString().contains(goodsName)) {
                    found.add(goods);
                }
            }
            String sortStr = r.param("sortStr", "");
            if ("sales".equals(sortStr)) {
                found.sort(Comparator.comparingInt((JsonObject g) -> g.get("saleCounts").getAsInt()).reversed());
            } else if ("price".equals(sortStr)) {
                found.sort(Comparator.comparingDouble(g -> g.get("price").getAsDouble()));
            }
            return goodsListPage(store, found, r.intParam("page"));
        });

        server.route("goodsDetail", r -> {
            JsonObject goods = goods(store, r.intParam("goodsId"));
            JsonObject detail = new JsonObject();
            detail.addProperty("goodsId", id(goods));
            for (String field : new String[]{"goodsName", "description", "remark", "shareUrl", "expressExplain"}) {
                detail.addProperty(field, goods.get(field).getAsString());
            }
            for (String field : new String[]{"marketPrice", "vipPrice", "vipState", "flgCanBuy", "awardType",
                    "saleCounts", "commonType", "goodsMallCategory"}) {
                detail.add(field, goods.get(field));
            }
            detail.add("salePrice", goods.get("price"));
            detail.addProperty("merchantId", goods.get("mallId").getAsInt());
            detail.addProperty("mallName", mall(store, goods.get("mallId").getAsInt()).get("mallName").getAsString());
            detail.addProperty("stockNum", stockNum(store, id(goods)));
            detail.add("imgs", goods.get("imgs"));
            detail.addProperty("isFocus", isFocus(store, r, 2, id(goods)) ? 1 : 0);
            return detail;
        });

        server.route("goodsSkuList", r -> {
            JsonObject goods = goods(store, r.intParam("goodsId"));
            JsonArray goodsSkuList = new JsonArray();
            for (JsonObject sku : store.where("skus", "goodsId", id(goods))) {
                JsonObject item = new JsonObject();
                item.addProperty("goodsSkuId", id(sku));
                for (String field : new String[]{"goodsSkuStr", "stockNum", "salePrice", "marketPrice", "img"}) {
                    item.add(field, sku.get(field));
                }
                goodsSkuList.add(item);
            }
            JsonObject bean = new JsonObject();
            bean.add("skuList", goods.get("skuList"));
            bean.add("goodsSkuList", goodsSkuList);
            return bean;
        });

        server.route("goodsProperties", r -> {
            JsonObject goods = goods(store, r.intParam("goodsId"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject property : store.where("properties", "goodsId", id(goods))) {
                JsonObject row = new JsonObject();
                row.add("name", property.get("name"));
                row.add("value", property.get("value"));
                rows.add(row);
            }
            return rows;
        });

        server.route("goodsEvaluteList", r -> {
            int goodsId = r.intParam("goodsId", -1);
            List<JsonObject> evaluations = new ArrayList<>();
            if (goodsId != -1) {
                evaluations.addAll(store.where("evaluations", "goodsId", id(goods(store, goodsId))));
            } else {
                for (JsonObject evaluation : store.where("evaluations", "mallId", id(mall(store, r.intParam("mallId"))))) {
                    if (evaluation.get("goodsId").getAsInt() != 0) {
                        evaluations.add(evaluation);
                    }
                }
            }
            JsonObject entity = evaluationPage(evaluations, r.intParam("searchKey"), r.intParam("page"));
            for (JsonElement row : entity.getAsJsonArray("evaluteList")) {
                JsonObject item = row.getAsJsonObject();
                JsonObject goods = store.byId("goods", item.get("goodsId").getAsInt());
                item.addProperty("goodsName", goods == null ? "" : goods.get("goodsName").getAsString());
                item.remove("goodsId");
            }
            return entity;
        });

        server.route("mallCommentList", r -> {
            List<JsonObject> evaluations = new ArrayList<>();
            for (JsonObject evaluation : store.where("evaluations", "mallId", id(mall(store, r.intParam("mallId"))))) {
                if (evaluation.get("goodsId").getAsInt() == 0) {
                    evaluations.add(evaluation);
                }
            }
            JsonObject entity = evaluationPage(evaluations, r.intParam("searchKey"), r.intParam("page"));
            for (JsonElement row : entity.getAsJsonArray("evaluteList")) {
                row.getAsJsonObject().remove("goodsId");
                row.getAsJsonObject().remove("goodsSkuName");
            }
            return entity;
        });

        server.route("mallPage", r -> {
            double longitude = r.doubleParam("longitude", 0);
            double latitude = r.doubleParam("latitude", 0);
            int mallType = r.intParam("mallType", -1);
            int labelType = r.intParam("labelType", -1);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject mall : all(store, "malls")) {
                if ((mallType == -1 || mall.get("mallType").getAsInt() == mallType)
                        && (labelType == -1 || mall.get("labelType").getAsInt() == labelType)) {
                    found.add(mall);
                }
            }
            int sortBy = r.intParam("sortBy", -1);
            if (sortBy == 1) {
                found.sort(Comparator.comparingDouble(m -> distanceKm(m, longitude, latitude)));
            } else if (sortBy == 2) {
                found.sort(Comparator.comparingInt((JsonObject m) -> store.where("follows", "objId", id(m)).stream()
                        .filter(f -> f.get("focusType").getAsInt() == 1).mapToInt(f -> 1).sum()).reversed());
            }
            JsonArray mallList = new JsonArray();
            for (JsonObject mall : Store.page(found, r.intParam("page"), PAGE_SIZE)) {
                JsonObject item = new JsonObject();
                item.addProperty("merchantId", id(mall));
                item.add("merchantName", mall.get("mallName"));
                item.add("merchantUrl", mall.get("mallImgUrl"));
                item.add("mobile", mall.get("mobile"));
                item.add("address", mall.get("address"));
                item.addProperty("distance", distanceText(mall, longitude, latitude));
                item.add("longitude", mall.get("longitude"));
                item.add("latitude", mall.get("latitude"));
                mallList.add(item);
            }
            JsonObject bean = new JsonObject();
            bean.add("mallList", mallList);
            JsonObject label = labelType == -1 ? null : store.byId("allianceLabels", labelType);
            bean.addProperty("labelTypeId", labelType);
            bean.addProperty("labelTypeName", label == null ? "" : label.get("lableName").getAsString());
            bean.add("bnnerList", label == null ? new JsonArray() : label.get("bannerList"));
            return bean;
        });

        server.route("mallLabelList", r -> {
            List<JsonObject> labels = new ArrayList<>();
            for (JsonObject label : all(store, "allianceLabels")) {
                JsonObject item = new JsonObject();
                item.addProperty("id", id(label));
                item.add("lableName", label.get("lableName"));
                item.add("iconUrl", label.get("iconUrl"));
                labels.add(item);
            }
            return labels;
        });

        server.route("mallDetailOnline", r -> {
            JsonObject mall = mall(store, r.intParam("mallId"));
            JsonObject detail = new JsonObject();
            detail.addProperty("mallId", id(mall));
            for (String field : new String[]{"mallName", "startLevel", "online", "imgs", "categoryMall"}) {
                detail.add(field, mall.get(field));
            }
            List<JsonObject> goods = store.where("goods", "mallId", id(mall));
            detail.addProperty("goodsCount", goods.size());
            detail.addProperty("saleCount", goods.stream().mapToInt(g -> g.get("saleCounts").getAsInt()).sum());
            detail.addProperty("focusCount", followers(store, 1, id(mall)));
            detail.addProperty("isFocus", isFocus(store, r, 1, id(mall)) ? 1 : 0);
            return detail;
        });

        server.route("mallDetailOffLine", r -> {
            JsonObject mall = mall(store, r.intParam("mallId"));
            JsonObject detail = new JsonObject();
            detail.addProperty("mallId", id(mall));
            for (String field : new String[]{"mallName", "mobile", "address", "imgs", "longitude", "latitude"}) {
                detail.add(field, mall.get(field));
            }
            detail.addProperty("distance", distanceText(mall, r.doubleParam("longitude", 0), r.doubleParam("latitude", 0)));
            return detail;
        });

        server.route("mallImGet", r -> {
            JsonObject mall = mall(store, r.intParam("mallId"));
            JsonObject bean = new JsonObject();
            bean.add("imUrl", mall.get("imUrl"));
            bean.add("mobile", mall.get("mobile"));
            return bean;
        });

        server.route("themeHome", r -> {
            JsonObject theme = store.byId("themes", r.intParam("themeId"));
            if (theme == null || theme.get("themeType").getAsInt() != r.intParam("themeType")) {
                throw new StubServer.ApiError("专题不存在");
            }
            JsonObject bean = new JsonObject();
            bean.add("themeName", theme.get("themeName"));
            bean.add("bannerList", theme.get("bannerList"));
            JsonArray goodsList = new JsonArray();
            for (JsonElement goodsId : theme.getAsJsonArray("goodsIds")) {
                JsonObject goods = store.byId("goods", goodsId.getAsInt());
                if (goods != null) {
                    JsonObject item = goodsListItem(store, goods);
                    item.add("flgCanBuy", goods.get("flgCanBuy"));
                    goodsList.add(item);
                }
            }
            bean.add("goodsList", goodsList);
            return bean;
        });

        server.route("focusAdd", r -> {
            int userId = r.userId();
            int type = r.intParam("focusObjType");
            int objId = r.intParam("focusObjId");
            focusTarget(store, type, objId);
            if (follow(store, userId, type, objId) != null) {
                throw new StubServer.ApiError(type == 1 ? "已关注该店铺" : "已收藏该商品");
            }
            JsonObject follow = new JsonObject();
            follow.addProperty("userId", userId);
            follow.addProperty("focusType", type);
            follow.addProperty("objId", objId);
            follow.addProperty("focusTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
            store.insert("follows", follow);
            return type == 1 ? "关注成功" : "收藏成功";
        });

        server.route("focusCancel", r -> {
            int type = r.intParam("focusType");
            JsonObject follow = follow(store, r.userId(), type, r.intParam("objId"));
            if (follow == null) {
                throw new StubServer.ApiError(type == 1 ? "未关注该店铺" : "未收藏该商品");
            }
            store.remove("follows", follow);
            return type == 1 ? "已取消关注" : "已取消收藏";
        });

        server.route("focusList", r -> {
            int userId = r.userId();
            int type = r.intParam("focusType");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject follow : store.where("follows", "userId", userId)) {
                if (follow.get("focusType").getAsInt() != type) {
                    continue;
                }
                JsonObject target = focusTarget(store, type, follow.get("objId").getAsInt());
                JsonObject row = new JsonObject();
                row.addProperty("objId", id(target));
                if (type == 1) {
                    row.add("name", target.get("mallName"));
                    row.add("imgUrl", target.get("mallImgUrl"));
                } else {
                    row.add("name", target.get("goodsName"));
                    row.addProperty("imgUrl", firstImg(target));
                    row.add("price", target.get("price"));
                }
                rows.add(0, row);
            }
            return Store.page(rows, r.intParam("page"), PAGE_SIZE);
        });

        // The cart ("cart": id, userId, goodsSkuId, goodsId, mallId, quantity, flgSelected), as far
        // as the product detail (by goodsSkuId) and the home page (by goodsId: a recommended goods
        // carries no sku, so its first sku in stock) fill and count it.
        server.route("cartGoodsAdd", r -> {
            int userId = r.userId();
            int count = r.intParam("count");
            JsonObject sku = r.has("goodsSkuId") ? store.byId("skus", r.intParam("goodsSkuId"))
                    : firstSkuInStock(store, r.intParam("goodsId"));
            if (sku == null) {
                throw new StubServer.ApiError("商品规格不存在");
            }
            if (count < 1) {
                throw new StubServer.ApiError("数量有误");
            }
            JsonObject goods = goods(store, sku.get("goodsId").getAsInt());
            if (goods.get("flgCanBuy").getAsInt() == 0) {
                throw new StubServer.ApiError("该商品不在配送范围内");
            }
            JsonObject line = null;
            for (JsonObject one : store.where("cart", "userId", userId)) {
                if (one.get("goodsSkuId").getAsInt() == id(sku)) {
                    line = one;
                }
            }
            int quantity = count + (line == null ? 0 : line.get("quantity").getAsInt());
            if (quantity > sku.get("stockNum").getAsInt()) {
                throw new StubServer.ApiError("库存不足");
            }
            if (line == null) {
                line = new JsonObject();
                line.addProperty("userId", userId);
                line.addProperty("goodsSkuId", id(sku));
                line.addProperty("goodsId", id(goods));
                line.addProperty("mallId", goods.get("mallId").getAsInt());
                line.addProperty("flgSelected", 1);
                store.insert("cart", line);
            }
            line.addProperty("quantity", quantity);
            return "加入购物车成功";
        });

        server.route("findShoppingCartGoodsCount", r -> {
            int count = 0;
            for (JsonObject line : store.where("cart", "userId", r.userId())) {
                count += line.get("quantity").getAsInt();
            }
            return count;
        });
    }

    // ---- helpers, also for the areas that read goods and malls

    static int id(JsonObject record) {
        return record.get("id").getAsInt();
    }

    static List<JsonObject> all(Store store, String collection) {
        List<JsonObject> records = new ArrayList<>();
        for (JsonElement element : store.list(collection)) {
            records.add(element.getAsJsonObject());
        }
        return records;
    }

    static JsonObject goods(Store store, int goodsId) throws StubServer.ApiError {
        JsonObject goods = store.byId("goods", goodsId);
        if (goods == null) {
            throw new StubServer.ApiError("商品不存在");
        }
        return goods;
    }

    static JsonObject mall(Store store, int mallId) throws StubServer.ApiError {
        JsonObject mall = store.byId("malls", mallId);
        if (mall == null) {
            throw new StubServer.ApiError("店铺不存在");
        }
        return mall;
    }

    /** A goods item's stock: the sum of its skus' stock. */
    static int stockNum(Store store, int goodsId) {
        int stock = 0;
        for (JsonObject sku : store.where("skus", "goodsId", goodsId)) {
            stock += sku.get("stockNum").getAsInt();
        }
        return stock;
    }

    /** The goods item's first sku with stock left; with none left, the stock is short. */
    private static JsonObject firstSkuInStock(Store store, int goodsId) throws StubServer.ApiError {
        goods(store, goodsId);
        for (JsonObject sku : store.where("skus", "goodsId", goodsId)) {
            if (sku.get("stockNum").getAsInt() > 0) {
                return sku;
            }
        }
        throw new StubServer.ApiError("库存不足");
    }

    static String firstImg(JsonObject goods) {
        JsonArray imgs = goods.getAsJsonArray("imgs");
        return imgs.size() == 0 ? "" : imgs.get(0).getAsString();
    }

    /** A goods item as the lists show it (GoodsListMallBean, GoodsListThemeBean, search hits). */
    private static JsonObject goodsListItem(Store store, JsonObject goods) {
        JsonObject item = new JsonObject();
        item.addProperty("goodsId", id(goods));
        item.addProperty("goodsListImgUrl", firstImg(goods));
        for (String field : new String[]{"goodsName", "price", "marketPrice", "vipPrice", "vipState", "commonType", "remark"}) {
            item.add(field, goods.get(field));
        }
        item.addProperty("stockNum", stockNum(store, id(goods)));
        return item;
    }

    private static List<JsonObject> goodsListPage(Store store, List<JsonObject> goods, int page) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject one : Store.page(goods, page, PAGE_SIZE)) {
            items.add(goodsListItem(store, one));
        }
        return items;
    }

    /** Whether the category is the wanted one or one of its children. */
    private static boolean inCategory(Store store, int categoryId, int wanted) {
        if (categoryId == wanted) {
            return true;
        }
        JsonObject category = store.byId("categories", categoryId);
        return category != null && category.get("parentId").getAsInt() == wanted;
    }

    /** searchKey 1 good (rating 4-5), 2 middle (3), 3 bad (1-2); counts of all three, one page of the chosen. */
    private static JsonObject evaluationPage(List<JsonObject> evaluations, int searchKey, int page) {
        int[] counts = new int[4];
        List<JsonObject> chosen = new ArrayList<>();
        for (JsonObject evaluation : evaluations) {
            int rating = evaluation.get("rating").getAsInt();
            int key = rating >= 4 ? 1 : rating == 3 ? 2 : 3;
            counts[key]++;
            if (key == searchKey) {
                JsonObject row = evaluation.deepCopy();
                row.remove("id");
                row.remove("mallId");
                row.remove("userId");
                row.remove("rating");
                chosen.add(0, row);
            }
        }
        JsonObject entity = new JsonObject();
        entity.addProperty("goodCounts", counts[1]);
        entity.addProperty("middleCounts", counts[2]);
        entity.addProperty("badCounts", counts[3]);
        JsonArray list = new JsonArray();
        Store.page(chosen, page, PAGE_SIZE).forEach(list::add);
        entity.add("evaluteList", list);
        return entity;
    }

    private static JsonObject focusTarget(Store store, int type, int objId) throws StubServer.ApiError {
        if (type == 1) {
            return mall(store, objId);
        } else if (type == 2) {
            return goods(store, objId);
        }
        throw new StubServer.ApiError("收藏类型有误");
    }

    private static JsonObject follow(Store store, int userId, int type, int objId) {
        for (JsonObject follow : store.where("follows", "userId", userId)) {
            if (follow.get("focusType").getAsInt() == type && follow.get("objId").getAsInt() == objId) {
                return follow;
            }
        }
        return null;
    }

    private static int followers(Store store, int type, int objId) {
        int count = 0;
        for (JsonObject follow : store.where("follows", "objId", objId)) {
            if (follow.get("focusType").getAsInt() == type) {
                count++;
            }
        }
        return count;
    }

    /** Whether the caller, if logged in, follows the object. */
    private static boolean isFocus(Store store, Request r, int type, int objId) {
        try {
            return follow(store, r.userId(), type, objId) != null;
        } catch (StubServer.ApiError notLoggedIn) {
            return false;
        }
    }

    /** Great-circle distance in km from the given point to the mall. */
    static double distanceKm(JsonObject mall, double longitude, double latitude) {
        double lat1 = Math.toRadians(latitude);
        double lat2 = Math.toRadians(mall.get("latitude").getAsDouble());
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(mall.get("longitude").getAsDouble() - longitude);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static String distanceText(JsonObject mall, double longitude, double latitude) {
        return String.format(Locale.US, "%.2f", distanceKm(mall, longitude, latitude));
    }
}
