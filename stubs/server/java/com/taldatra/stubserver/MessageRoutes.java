package com.taldatra.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/** The endpoints of one area of the mall; the area's seed is resources/seed/message.json. */
class MessageRoutes {
    static void register(StubServer server) {
        Store store = server.store();
        server.route("cmsList", r -> {
            JsonArray news = new JsonArray();
            store.where("news", "type", r.intParam("type")).forEach(news::add);
            return news;
        });
        server.route("messageDetail", r -> {
            JsonObject message = store.find("messages", "msgId", r.intParam("msgId"));
            if (message == null || message.get("userId").getAsInt() != r.userId()) {
                throw new StubServer.ApiError("消息不存在");
            }
            return message;
        });
    }
}
