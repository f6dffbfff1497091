package com.taldatra.stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The endpoints of one area of the mall; the area's seed is resources/seed/address.json.
 * <p>
 * Collections kept here (other areas read them by these names and fields):
 * <ul>
 * <li>addresses: id (the addressId), userId, receiveGoodsName, phone, provinceId, cityId, areaId,
 * streetId (0 for none), detailAddress, flgDefaultAddress (1 for the user's one default).</li>
 * <li>regions: id (the region code), name, parentId (0 for a province), and for areas and streets
 * latitude and longitude; the same tree as the app's assets/area.json.</li>
 * <li>places: id, name, address, city, latitude, longitude: the places the map stand-ins (place
 * search, geocoder) know, read through placeList.</li>
 * </ul>
 */
class AddressRoutes {
    private static final String MOBILE = "^1[3-9]\\d{9}$";

    static void register(StubServer server) {
        Store store = server.store();

        server.route("addressList", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject address : store.where("addresses", "userId", r.userId())) {
                list.add(entity(store, address));
            }
            return list;
        });

        server.route("addressAdd", r -> {
            JsonObject address = new JsonObject();
            address.addProperty("userId", r.userId());
            fill(store, r, address);
            store.insert("addresses", address);
            return "添加成功";
        });

        server.route("addressUpdate", r -> {
            JsonObject address = owned(store, r);
            fill(store, r, address);
            return "修改成功";
        });

        server.route("addressDelete", r -> {
            store.remove("addresses", owned(store, r));
            return "删除成功";
        });

        server.route("addressSetDefault", r -> {
            JsonObject address = owned(store, r);
            makeDefault(store, address);
            return "设置成功";
        });

        server.route("addressDefault", r -> {
            JsonObject entity = new JsonObject();
            JsonObject address = defaultOf(store, r.userId());
            if (address == null) {
                // the app reads addressId -1 as "no default address"
                entity.addProperty("addressId", -1);
                return entity;
            }
            JsonObject full = entity(store, address);
            entity.addProperty("addressId", address.get("id").getAsInt());
            entity.addProperty("addressName", fullAddress(full));
            entity.add("receiveGoodsName", address.get("receiveGoodsName"));
            entity.add("phone", address.get("phone"));
            entity.add("dimension", full.get("dimension"));
            entity.add("longitude", full.get("longitude"));
            return entity;
        });

        server.route("placeList", r -> store.list("places"));
    }

    /** The user's default address, or null. */
    static JsonObject defaultOf(Store store, int userId) {
        for (JsonObject address : store.where("addresses", "userId", userId)) {
            if (address.get("flgDefaultAddress").getAsInt() == 1) {
                return address;
            }
        }
        return null;
    }

    /** The address the request's addressId names, if it is the caller's. */
    private static JsonObject owned(Store store, Request r) throws StubServer.ApiError {
        JsonObject address = store.byId("addresses", r.intParam("addressId"));
        if (address == null || address.get("userId").getAsInt() != r.userId()) {
            throw new StubServer.ApiError("地址不存在");
        }
        return address;
    }

    /** Checks the form's fields and writes them into the address; flag 1 makes it the default. */
    private static void fill(Store store, Request r, JsonObject address) throws StubServer.ApiError {
        String name = r.param("receiverName").trim();
        String phone = r.param("receiverPhone").trim();
        String detail = r.param("detailAddress").trim();
        if (name.isEmpty()) {
            throw new StubServer.ApiError("请输入收货人姓名");
        }
        if (!phone.matches(MOBILE)) {
            throw new StubServer.ApiError("手机号码格式不正确");
        }
        if (detail.isEmpty()) {
            throw new StubServer.ApiError("请输入收货人详细地址");
        }
        int provinceId = r.intParam("provinceId");
        int cityId = r.intParam("cityId");
        int areaId = r.intParam("areaId");
        int streetId = r.intParam("streetId", 0);
        region(store, provinceId, 0);
        region(store, cityId, provinceId);
        region(store, areaId, cityId);
        if (streetId != 0) {
            region(store, streetId, areaId);
        }
        address.addProperty("receiveGoodsName", name);
        address.addProperty("phone", phone);
        address.addProperty("provinceId", provinceId);
        address.addProperty("cityId", cityId);
        address.addProperty("areaId", areaId);
        address.addProperty("streetId", streetId);
        address.addProperty("detailAddress", detail);
        if (r.intParam("flgDefaultAddress", 0) == 1) {
            makeDefault(store, address);
        } else {
            address.addProperty("flgDefaultAddress", 0);
        }
    }

    /** The user has one default: this address becomes it and every other one is cleared. */
    private static void makeDefault(Store store, JsonObject address) {
        for (JsonObject other : store.where("addresses", "userId", address.get("userId").getAsInt())) {
            other.addProperty("flgDefaultAddress", 0);
        }
        address.addProperty("flgDefaultAddress", 1);
    }

    /** The region of that id, which must sit under the given parent. */
    private static JsonObject region(Store store, int id, int parentId) throws StubServer.ApiError {
        JsonObject region = store.byId("regions", id);
        if (region == null || region.get("parentId").getAsInt() != parentId) {
            throw new StubServer.ApiError("请选择正确的所在地区");
        }
        return region;
    }

    /**
     * An address as AddressListEntity reads it: the region names and the point of its street (or
     * of its area when no street is set); dimension is the latitude.
     */
    static JsonObject entity(Store store, JsonObject address) {
        JsonObject entity = new JsonObject();
        entity.addProperty("addressId", address.get("id").getAsInt());
        entity.add("receiveGoodsName", address.get("receiveGoodsName"));
        entity.add("phone", address.get("phone"));
        JsonObject place = null;
        for (String level : new String[]{"province", "city", "area", "street"}) {
            int id = address.get(level + "Id").getAsInt();
            JsonObject region = store.byId("regions", id);
            entity.addProperty(level + "Id", id);
            entity.addProperty(level + "Name", region == null ? "" : region.get("name").getAsString());
            if (region != null && region.has("latitude")) {
                place = region;
            }
        }
        entity.add("detailAddress", address.get("detailAddress"));
        entity.add("flgDefaultAddress", address.get("flgDefaultAddress"));
        entity.addProperty("dimension", place == null ? 0 : place.get("latitude").getAsDouble());
        entity.addProperty("longitude", place == null ? 0 : place.get("longitude").getAsDouble());
        return entity;
    }

    /** The names and the detail joined with no separator, as the app's screens show an address. */
    static String fullAddress(JsonObject entity) {
        StringBuilder text = new StringBuilder();
        for (String field : new String[]{"provinceName", "cityName", "areaName", "streetName", "detailAddress"}) {
            text.append(entity.get(field).getAsString());
        }
        return text.toString();
    }
}
