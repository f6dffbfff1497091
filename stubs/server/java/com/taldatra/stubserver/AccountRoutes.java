/*
 * Serves the account endpoints from the server's store instead of a real back end: each route
 * reads or edits plain JSON records, a login only puts a random UUID token on the user record, and
 * nothing goes to a real SMS gateway or to WeChat, QQ or Weibo.
 */
package com.taldatra.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Random;
import java.util.UUID;

/**
 * Users, passwords and tokens; SMS codes; linked WeChat, QQ and Weibo accounts (thirdBinds, by
 * bindType 1 WeChat, 2 QQ, 3 Weibo); the profile and its avatar; the user agreement.
 */
class AccountRoutes {
    /** smsCodeSend flags: a code to register with, a code to reset the password with. */
    static final int SMS_REGISTER = 1;
    static final int SMS_RESET = 2;

    private static final Random RANDOM = new Random();

    static void register(StubServer server) {
        Store store = server.store();
        server.route("login", r -> {
            JsonObject user = store.find("users", "username", r.param("username"));
            if (user == null || !user.get("password").getAsString().equals(r.param("password"))) {
                throw new StubServer.ApiError("用户名或密码错误");
            }
            return loginEntity(user);
        });

        // an account the server does not know yet answers without a token: the app registers it
        server.route("accountLoginThirdPart", r -> {
            JsonObject bind = thirdBind(store, r.param("openId"), r.intParam("loginType"));
            if (bind == null) {
                JsonObject entity = new JsonObject();
                entity.add("token", JsonNull.INSTANCE);
                return entity;
            }
            return loginEntity(store.byId("users", bind.get("userId").getAsInt()));
        });

        server.route("smsCodeSend", r -> {
            String phone = r.param("phone");
            int flag = r.intParam("flag");
            boolean registered = store.find("users", "phone", phone) != null;
            if (flag != SMS_REGISTER && flag != SMS_RESET) {
                throw new StubServer.ApiError("验证码类型错误");
            }
            if (flag == SMS_REGISTER && registered) {
                throw new StubServer.ApiError("该手机号已注册");
            }
            if (flag == SMS_RESET && !registered) {
                throw new StubServer.ApiError("该手机号未注册");
            }
            JsonObject sms = smsCode(store, phone, flag);
            if (sms == null) {
                sms = new JsonObject();
                sms.addProperty("phone", phone);
                sms.addProperty("flag", flag);
                store.insert("smsCodes", sms);
            }
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            sms.addProperty("code", code);
            // the SMS the user would receive
            System.out.println("SMS to " + phone + ": " + code);
            return "验证码已发送";
        });

        server.route("register", r -> {
            String username = r.param("username");
            String phone = r.param("phone");
            if (store.find("users", "username", username) != null) {
                throw new StubServer.ApiError("用户名已存在");
            }
            if (store.find("users", "phone", phone) != null) {
                throw new StubServer.ApiError("该手机号已注册");
            }
            useSmsCode(store, phone, SMS_REGISTER, r.param("smsCode"));
            JsonObject user = new JsonObject();
            user.addProperty("username", username);
            user.addProperty("password", r.param("passwd"));
            user.addProperty("phone", phone);
            user.addProperty("nickName", username);
            user.addProperty("createTime", CartRoutes.now());
            if (r.has("inviteId")) {
                if (store.byId("users", r.intParam("inviteId")) == null) {
                    throw new StubServer.ApiError("邀请人不存在");
                }
                user.addProperty("inviterId", r.intParam("inviteId"));
            }
            int loginType = r.intParam("loginType", -1);
            if (r.has("thirdUid")) {
                checkBindType(loginType);
                if (thirdBind(store, r.param("thirdUid"), loginType) != null) {
                    throw new StubServer.ApiError("该账号已绑定其他用户");
                }
            }
            int id = store.insert("users", user);
            user.addProperty("userCard", String.format("U%07d", id));
            user.addProperty("userNumber", String.format("8%07d", id));
            if (r.has("thirdUid")) {
                bind(store, id, r.param("thirdUid"), loginType, null, null);
            }
            return loginEntity(user);
        });

        server.route("scanInviterInfo", r -> {
            JsonObject inviter = store.find("users", "userCard", r.param("scanUser"));
            if (inviter == null) {
                throw new StubServer.ApiError("无效的邀请码");
            }
            JsonObject info = new JsonObject();
            info.addProperty("userId", inviter.get("id").getAsInt());
            return info;
        });

        server.route("accountPasswordReset", r -> {
            JsonObject user = store.find("users", "phone", r.param("mobile"));
            if (user == null) {
                throw new StubServer.ApiError("该手机号未注册");
            }
            useSmsCode(store, r.param("mobile"), SMS_RESET, r.param("smsCode"));
            user.addProperty("password", r.param("password"));
            return "密码重置成功";
        });

        server.route("accountChangePassword", r -> {
            JsonObject user = r.user();
            if (!user.get("password").getAsString().equals(r.param("oldPassword"))) {
                throw new StubServer.ApiError("原密码错误");
            }
            user.addProperty("password", r.param("newPassword"));
            return "密码修改成功";
        });

        server.route("accountThirdBind", r -> {
            int userId = r.userId();
            int bindType = r.intParam("bindType");
            checkBindType(bindType);
            if (userBind(store, userId, bindType) != null) {
                throw new StubServer.ApiError("已关联该类账号，请先解除关联");
            }
            if (thirdBind(store, r.param("openId"), bindType) != null) {
                throw new StubServer.ApiError("该账号已绑定其他用户");
            }
            bind(store, userId, r.param("openId"), bindType, r.param("avatarUrl", null), r.param("nickName", null));
            return "关联成功";
        });

        server.route("accountThirdCancel", r -> {
            JsonObject bind = userBind(store, r.userId(), r.intParam("bindType"));
            if (bind == null) {
                throw new StubServer.ApiError("未关联该账号");
            }
            store.remove("thirdBinds", bind);
            return "已解除关联";
        });

        server.route("accountInfo", r -> {
            JsonObject user = r.user();
            int userId = user.get("id").getAsInt();
            JsonObject info = new JsonObject();
            info.addProperty("loginName", user.get("username").getAsString());
            info.addProperty("mobile", text(user, "phone"));
            info.addProperty("nickName", text(user, "nickName"));
            info.addProperty("email", text(user, "email"));
            info.addProperty("gender", number(user, "gender"));
            info.addProperty("birthDay", text(user, "birthDay"));
            info.addProperty("address", text(user, "address"));
            info.addProperty("avatarUrl", text(user, "avatarUrl"));
            info.addProperty("flgMall", number(user, "flgMall"));
            info.addProperty("flgService", number(user, "flgservice"));
            info.addProperty("flgBusiness", number(user, "flgBusiness"));
            info.addProperty("flgCenter", number(user, "flgCenter"));
            info.addProperty("flgBindWeXin", userBind(store, userId, 1) == null ? 0 : 1);
            info.addProperty("flgBindQQ", userBind(store, userId, 2) == null ? 0 : 1);
            info.addProperty("flgBindWeBo", userBind(store, userId, 3) == null ? 0 : 1);
            return info;
        });

        // gender -1 and provinceId -1 leave those unchanged
        server.route("accountInfoCompleted", r -> {
            JsonObject user = r.user();
            String email = r.param("email", "");
            if (!email.isEmpty() && !email.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+")) {
                throw new StubServer.ApiError("邮箱格式不正确");
            }
            String birthDay = r.param("birthDay", "");
            if (!birthDay.isEmpty() && !birthDay.matches("\\d{4}-\\d{2}-\\d{2}")) {
                throw new StubServer.ApiError("生日格式不正确");
            }
            int gender = r.intParam("gender", -1);
            if (gender != -1 && (gender < 1 || gender > 3)) {
                throw new StubServer.ApiError("性别错误");
            }
            int provinceId = r.intParam("provinceId", -1);
            // a province is a region at the top of the region tree (AddressRoutes' regions)
            JsonObject province = provinceId == -1 ? null : store.byId("regions", provinceId);
            if (provinceId != -1 && (province == null || province.get("parentId").getAsInt() != 0)) {
                throw new StubServer.ApiError("省份不存在");
            }
            user.addProperty("nickName", r.param("nickName", ""));
            user.addProperty("email", email);
            user.addProperty("birthDay", birthDay);
            if (gender != -1) {
                user.addProperty("gender", gender);
            }
            if (province != null) {
                user.addProperty("provinceId", provinceId);
                user.addProperty("address", province.get("name").getAsString());
            }
            return "保存成功";
        });

        // type 4: the (first) photo becomes the user's avatar
        server.route("photoUpload", r -> {
            int userId = r.userId();
            int type = r.intParam("type");
            if (r.files.isEmpty()) {
                throw new StubServer.ApiError("请选择图片");
            }
            JsonArray urls = new JsonArray();
            for (byte[] file : r.files) {
                JsonObject photo = new JsonObject();
                photo.addProperty("userId", userId);
                photo.addProperty("type", type);
                photo.addProperty("size", file.length);
                int id = store.insert("photos", photo);
                String url = server.upload("photo" + id + ".jpg", file);
                photo.addProperty("url", url);
                urls.add(url);
            }
            if (type == 4) {
                store.byId("users", userId).add("avatarUrl", urls.get(0));
            }
            return urls;
        });

        // the newest agreement
        server.route("getAgreement", r -> {
            JsonObject newest = null;
            for (JsonElement agreement : store.list("agreements")) {
                if (newest == null || agreement.getAsJsonObject().get("id").getAsInt() > newest.get("id").getAsInt()) {
                    newest = agreement.getAsJsonObject();
                }
            }
            if (newest == null) {
                throw new StubServer.ApiError("暂无协议");
            }
            return newest;
        });

        // the developer screen's raw look at a mall, for an operation type
        server.route("test", r -> {
            JsonObject mall = store.byId("malls", r.intParam("mallId"));
            if (mall == null) {
                throw new StubServer.ApiError("店铺不存在");
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("optType", r.param("optType"));
            answer.add("mall", mall);
            return answer;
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

    private static JsonObject smsCode(Store store, String phone, int flag) {
        for (JsonObject sms : store.where("smsCodes", "phone", phone)) {
            if (sms.get("flag").getAsInt() == flag) {
                return sms;
            }
        }
        return null;
    }

    /** Checks the code last sent to the phone for that purpose; a code serves once. */
    private static void useSmsCode(Store store, String phone, int flag, String code) throws StubServer.ApiError {
        JsonObject sms = smsCode(store, phone, flag);
        if (sms == null || !sms.get("code").getAsString().equals(code)) {
            throw new StubServer.ApiError("验证码错误");
        }
        store.remove("smsCodes", sms);
    }

    /** The link of that platform account, whoever it belongs to. */
    private static JsonObject thirdBind(Store store, String openId, int bindType) {
        for (JsonObject bind : store.where("thirdBinds", "openId", openId)) {
            if (bind.get("bindType").getAsInt() == bindType) {
                return bind;
            }
        }
        return null;
    }

    /** The user's link of that platform. */
    private static JsonObject userBind(Store store, int userId, int bindType) {
        List<JsonObject> binds = store.where("thirdBinds", "userId", userId);
        for (JsonObject bind : binds) {
            if (bind.get("bindType").getAsInt() == bindType) {
                return bind;
            }
        }
        return null;
    }

    private static void checkBindType(int bindType) throws StubServer.ApiError {
        if (bindType < 1 || bindType > 3) {
            throw new StubServer.ApiError("账号类型错误");
        }
    }

    private static void bind(Store store, int userId, String openId, int bindType, String avatarUrl, String nickName) {
        JsonObject bind = new JsonObject();
        bind.addProperty("userId", userId);
        bind.addProperty("openId", openId);
        bind.addProperty("bindType", bindType);
        bind.addProperty("avatarUrl", avatarUrl);
        bind.addProperty("nickName", nickName);
        store.insert("thirdBinds", bind);
    }

    private static String text(JsonObject record, String field) {
        return record.has(field) && !record.get(field).isJsonNull() ? record.get(field).getAsString() : null;
    }

    private static int number(JsonObject record, String field) {
        return record.has(field) && !record.get(field).isJsonNull() ? record.get(field).getAsInt() : 0;
    }
}
