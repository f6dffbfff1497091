package com.taldatra.stubserver;

import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** One call to an endpoint: its form fields, its uploaded files and the caller's token. */
public class Request {
    private final Store store;
    private final String token;
    private final Map<String, String> fields = new HashMap<>();
    /** Uploaded files (multipart parts with a filename), in the order sent. */
    public final List<byte[]> files = new ArrayList<>();

    Request(Store store, String contentType, String token, byte[] body) {
        this.store = store;
        this.token = token;
        String type = contentType == null ? "" : contentType;
        if (type.startsWith("multipart/")) {
            parseMultipart(type.substring(type.indexOf("boundary=") + 9), body);
        } else {
            for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    fields.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
                }
            }
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private void parseMultipart(String boundary, byte[] body) {
        // ISO-8859-1 keeps one char a byte, so file bytes come back unchanged
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + boundary)) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4, Math.max(headerEnd + 4, part.length() - 2));
            int nameAt = headers.indexOf("name=\"");
            String name = headers.substring(nameAt + 6, headers.indexOf('"', nameAt + 6));
            if (headers.contains("filename=\"")) {
                files.add(content.getBytes(StandardCharsets.ISO_8859_1));
            } else {
                fields.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    public boolean has(String name) {
        return fields.get(name) != null && !fields.get(name).isEmpty();
    }

    /** A field the endpoint cannot do without. */
    public String param(String name) throws StubServer.ApiError {
        if (!has(name)) {
            throw new StubServer.ApiError("缺少参数 " + name);
        }
        return fields.get(name);
    }

    public String param(String name, String otherwise) {
        return has(name) ? fields.get(name) : otherwise;
    }

    public int intParam(String name) throws StubServer.ApiError {
        try {
            return Integer.parseInt(param(name).trim());
        } catch (NumberFormatException e) {
            throw new StubServer.ApiError("参数 " + name + " 不是整数");
        }
    }

    public int intParam(String name, int otherwise) throws StubServer.ApiError {
        return has(name) ? intParam(name) : otherwise;
    }

    public double doubleParam(String name, double otherwise) throws StubServer.ApiError {
        try {
            return has(name) ? Double.parseDouble(fields.get(name).trim()) : otherwise;
        } catch (NumberFormatException e) {
            throw new StubServer.ApiError("参数 " + name + " 不是数字");
        }
    }

    /** The logged-in user the token names, or the "not logged in" error. */
    public JsonObject user() throws StubServer.ApiError {
        JsonObject user = token == null ? null : store.find("users", "token", token);
        if (user == null) {
            throw new StubServer.ApiError(StubServer.NOT_LOGGED_IN, "请先登录");
        }
        return user;
    }

    /** The user's id, as the other collections refer to it. */
    public int userId() throws StubServer.ApiError {
        return user().get("id").getAsInt();
    }
}
