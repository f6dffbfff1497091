package com.taldatra.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * The endpoints of one area of the mall; the area's seed is resources/seed/message.json.
 * <p>
 * Collections kept here:
 * <ul>
 * <li>messages: id (the msgId), userId, msgType (1 system, 2 trade, 3 logistics, 4 seller), title,
 * content, msgTime ("yyyy-MM-dd HH:mm"), status (0 unread, 1 read). A message posted to a user is a
 * new record here; a push for it carries its id as businessId.</li>
 * <li>news: id, type (2 news), title, content, time.</li>
 * <li>chats: id, mallId, sender, content, time: the malls' chat, served as the web page a mall's
 * imUrl ("im/mall-N", from the malls collection) names.</li>
 * </ul>
 */
class MessageRoutes {
    static final int PAGE_SIZE = 10;

    static void register(StubServer server) {
        Store store = server.store();
        server.route("cmsList", r -> {
            JsonArray news = new JsonArray();
            store.where("news", "type", r.intParam("type")).forEach(news::add);
            return news;
        });

        server.route("messageCategoryList", r -> {
            // one entry a type the user has messages of: the unread count and the latest message
            Map<Integer, JsonObject> categories = new TreeMap<>();
            for (JsonObject message : newestFirst(store.where("messages", "userId", r.userId()))) {
                int msgType = message.get("msgType").getAsInt();
                JsonObject category = categories.get(msgType);
                if (category == null) {
                    category = new JsonObject();
                    category.addProperty("msgType", msgType);
                    category.addProperty("count", 0);
                    category.add("latestMsgTitle", message.get("title"));
                    category.add("latestMsgContent", message.get("content"));
                    category.add("latestMsgTime", message.get("msgTime"));
                    categories.put(msgType, category);
                }
                if (message.get("status").getAsInt() == 0) {
                    category.addProperty("count", category.get("count").getAsInt() + 1);
                }
            }
            return new ArrayList<>(categories.values());
        });

        server.route("messageListMy", r -> {
            int msgType = r.intParam("msgType");
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject message : store.where("messages", "userId", r.userId())) {
                if (message.get("msgType").getAsInt() == msgType) {
                    mine.add(message);
                }
            }
            List<JsonObject> page = new ArrayList<>();
            for (JsonObject message : Store.page(newestFirst(mine), r.intParam("page"), PAGE_SIZE)) {
                page.add(bean(message));
            }
            return page;
        });

        server.route("messageRead", r -> {
            int msgId = r.intParam("msgId");
            if (msgId == -1) {
                for (JsonObject message : store.where("messages", "userId", r.userId())) {
                    message.addProperty("status", 1);
                }
                return "全部已读";
            }
            mine(store, r, msgId).addProperty("status", 1);
            return "已读";
        });

        server.route("messageDetail", r -> bean(mine(store, r, r.intParam("msgId"))));

        server.page("im", exchange -> {
            synchronized (store) {
                chat(store, exchange);
            }
        });
    }

    /** The user's message of that id, or the error the app shows. */
    private static JsonObject mine(Store store, Request r, int msgId) throws StubServer.ApiError {
        JsonObject message = store.byId("messages", msgId);
        if (message == null || message.get("userId").getAsInt() != r.userId()) {
            throw new StubServer.ApiError("消息不存在");
        }
        return message;
    }

    /** A message as MessageListMyBean reads it. */
    private static JsonObject bean(JsonObject message) {
        JsonObject bean = new JsonObject();
        bean.addProperty("msgId", message.get("id").getAsInt());
        for (String field : new String[]{"title", "content", "msgTime", "status"}) {
            bean.add(field, message.get(field));
        }
        return bean;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> messages) {
        List<JsonObject> sorted = new ArrayList<>(messages);
        sorted.sort((a, b) -> {
            int byTime = b.get("msgTime").getAsString().compareTo(a.get("msgTime").getAsString());
            return byTime != 0 ? byTime : b.get("id").getAsInt() - a.get("id").getAsInt();
        });
        return sorted;
    }

    /**
     * A mall's chat page (GET /im/mall-N): its messages and a box to send one; a sent message
     * (POST, field content) is kept and the page shown again.
     */
    private static void chat(Store store, HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        JsonObject mall = null;
        if (path.startsWith("/im/mall-")) {
            try {
                mall = store.byId("malls", Integer.parseInt(path.substring("/im/mall-".length())));
            } catch (NumberFormatException e) {
                mall = null;
            }
        }
        if (mall == null) {
            answer(exchange, 404, "<p>没有这个商家的客服</p>");
            return;
        }
        int mallId = mall.get("id").getAsInt();
        if ("POST".equals(exchange.getRequestMethod())) {
            String content = "";
            for (String pair : new String(StubServer.readAll(exchange.getRequestBody()), StandardCharsets.UTF_8).split("&")) {
                if (pair.startsWith("content=")) {
                    content = URLDecoder.decode(pair.substring("content=".length()), "UTF-8").trim();
                }
            }
            if (!content.isEmpty()) {
                JsonObject chat = new JsonObject();
                chat.addProperty("mallId", mallId);
                chat.addProperty("sender", "我");
                chat.addProperty("content", content);
                chat.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()));
                store.insert("chats", chat);
            }
        }
        StringBuilder html = new StringBuilder("<h3>").append(escape(mall.get("mallName").getAsString()))
                .append(" 客服</h3>");
        for (JsonObject chat : store.where("chats", "mallId", mallId)) {
            html.append("<p><b>").append(escape(chat.get("sender").getAsString())).append("</b> ")
                    .append(escape(chat.get("time").getAsString())).append("<br>")
                    .append(escape(chat.get("content").getAsString())).append("</p>");
        }
        html.append("<form method=\"post\"><input name=\"content\"><button>发送</button></form>");
        answer(exchange, 200, html.toString());
    }

    private static void answer(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>" + body
                + "</body></html>").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
