/*
 * Part of the backend stand-in (see StubServer): accounts. There is no SMS or mail service, so a
 * code sent to a phone or address is made at random, kept, and printed on the console. WeChat
 * sign-in is not rebuilt: the code a WeChat result carries stands for one WeChat account, and the
 * user bound to it is signed in (created the first time).
 */
package com.dratenia.server;

import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Random;
import java.util.Set;

/**
 * Binds account endpoints to handlers that refuse bad input by throwing StubServer.Fail with a
 * message. A sent code sits in the data's "codes" object under its phone or address until use
 * matches it and removes it, so a resend replaces the earlier code. Registration checks that the
 * account is free and both passwords match before spending the code and inserting the user.
 * Password reset needs an earlier checkPhoneCode for the same phone, held in memory in CHECKED and
 * cleared by the reset. Sign-in answers carry just the user_id.
 */
class Account {

    /** Codes sent, by phone or e-mail address (kept in the data, under "codes"). */
    private static JsonObject codes() {
        if (!StubServer.db.root.has("codes")) {
            StubServer.db.root.add("codes", new JsonObject());
        }
        return StubServer.db.root.getAsJsonObject("codes");
    }

    /** Phones whose code was checked for a password reset. */
    static final Set<String> CHECKED = new HashSet<>();

    static void register() {
        StubServer.route("api/v1.user/sendPhoneCode", req -> send(phone(req)));
        StubServer.route("api/v1.user/sendEmailCode", req -> send(email(req)));
        StubServer.route("api/v1.user/login", req -> login("phone", phone(req), req.text("password")));
        StubServer.route("api/v1.user/loginemail", req -> login("email", email(req), req.text("password")));
        StubServer.route("api/v1.user/register", req -> create("phone", phone(req), req.str("phone_code"), req));
        StubServer.route("api/v1.user/register_email", req -> create("email", email(req), req.str("email_code"), req));
        StubServer.route("api/v1.user/checkPhoneCode", req -> {
            String phone = phone(req);
            use(phone, req.str("phone_code"));
            CHECKED.add(phone);
            return null;
        });
        StubServer.route("api/v1.user/resetPassword", req -> {
            String phone = phone(req);
            JsonObject user = StubServer.db.find(StubServer.db.table("users"), "phone", phone);
            if (user == null || !CHECKED.contains(phone)) {
                throw new StubServer.Fail("请先验证手机号");
            }
            user.addProperty("password", password(req));
            CHECKED.remove(phone);
            return null;
        });
        StubServer.route("api/v1.user/bindPhone", req -> {
            JsonObject user = req.user();
            String phone = phone(req);
            taken("phone", phone);
            use(phone, req.str("phone_code"));
            user.addProperty("phone", phone);
            return null;
        });
        StubServer.route("api/v1.user/info", req -> info(req.user()));
        StubServer.route("api/v1.user/jpush", req -> {
            req.user().addProperty("jpush_id", req.text("jpush_id"));
            return null;
        });
        StubServer.route("api/v1.wei_xin/login", req -> {
            String openid = "wx_" + req.text("code");
            JsonObject user = StubServer.db.find(StubServer.db.table("users"), "wx_openid", openid);
            if (user == null) {
                user = new JsonObject();
                user.addProperty("wx_openid", openid);
                user.addProperty("nickname", "微信用户");
                StubServer.db.insert("users", user);
            }
            return loginEntity(user);
        });
    }

    /** The profile the app reads as UserEntity. */
    static JsonObject info(JsonObject user) {
        JsonObject info = new JsonObject();
        info.addProperty("id", user.get("id").getAsString());
        for (String key : new String[]{"nickname", "phone", "headimg", "email"}) {
            if (user.has(key)) {
                info.add(key, user.get(key));
            }
        }
        return info;
    }

    private static String phone(Req req) {
        String phone = req.text("phone");
        if (!phone.matches("1\\d{10}")) {
            throw new StubServer.Fail("手机号格式不正确");
        }
        return phone;
    }

    private static String email(Req req) {
        String email = req.text("email");
        if (!email.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+")) {
            throw new StubServer.Fail("邮箱格式不正确");
        }
        return email;
    }

    private static Object send(String to) {
        String code = String.format("%06d", new Random().nextInt(1000000));
        codes().addProperty(to, code);
        System.out.println("[stub server] code for " + to + ": " + code);
        return null;
    }

    /** Consumes the code sent to that phone or address, or refuses. */
    private static void use(String to, String code) {
        if (code == null || !codes().has(to) || !code.equals(codes().get(to).getAsString())) {
            throw new StubServer.Fail("验证码错误");
        }
        codes().remove(to);
    }

    private static void taken(String key, String value) {
        if (StubServer.db.find(StubServer.db.table("users"), key, value) != null) {
            throw new StubServer.Fail("该账号已注册");
        }
    }

    private static String password(Req req) {
        String password = req.text("password");
        if (!password.equals(req.str("password_confirm"))) {
            throw new StubServer.Fail("两次密码不一致");
        }
        return password;
    }

    private static Object login(String key, String account, String password) {
        JsonObject user = StubServer.db.find(StubServer.db.table("users"), key, account);
        if (user == null || !user.has("password") || !user.get("password").getAsString().equals(password)) {
            throw new StubServer.Fail("账号或密码错误");
        }
        return loginEntity(user);
    }

    private static Object create(String key, String account, String code, Req req) {
        taken(key, account);
        String password = password(req);
        use(account, code);
        JsonObject user = new JsonObject();
        user.addProperty(key, account);
        user.addProperty("password", password);
        user.addProperty("nickname", "用户" + account.substring(account.length() - 4));
        return loginEntity(StubServer.db.insert("users", user));
    }

    private static JsonObject loginEntity(JsonObject user) {
        JsonObject data = new JsonObject();
        data.addProperty("user_id", user.get("id").getAsString());
        return data;
    }
}
