package com.taldatra.stubserver;

import com.google.gson.JsonObject;

import java.util.UUID;

/** Users, passwords and tokens. */
class AccountRoutes {
    static void register(StubServer server) {
        Store store = server.store();
        server.route("login", r -> {
            JsonObject user = store.find("users", "username", r.param("username"));
            if (user == null || !user.get("password").getAsString().equals(r.param("password"))) {
                throw new StubServer.ApiError("用户名或密码错误");
            }
            return loginEntity(user);
        });
    }

    /** Gives the user a new token and answers as LoginEntity does. */
    static JsonObject loginEntity(JsonObject user) {
        String token = UUID.randomUUID().toString();
        user.addProperty("token", token);
        JsonObject entity = new JsonObject();
        entity.addProperty("token", token);
        return entity;
    }
}
