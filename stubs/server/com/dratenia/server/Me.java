/*
 * Part of the backend stand-in (see StubServer): the Me tab: profile, messages, my activities, cooperation and customer service.
 * Messages (table "messages") are {id, user_id, ctime, title, content}. Cooperation applications go into table
 * "cooperations" {id, user_id, email, phone, cooperate_type, time}. An uploaded avatar is kept in StubServer.UPLOADS
 * under "upload/headimg_<user id>_<millis>.<ext>", served by GET like the static images.
 */
package com.dratenia.server;

import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

class Me {

    private static final String EMAIL = "[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+";
    private static final String PHONE = "1\\d{10}";

    static void register() {
        StubServer.route("api/v1.user/update", req -> {
            req.user().addProperty("nickname", req.text("nickname"));
            return null;
        });

        // 上传头像: 表单字段 "id"(用户id) 和文件 "headimg"
        StubServer.route("api/v1.user/updateHeadimg", req -> {
            JsonObject user = StubServer.db.find(StubServer.db.table("users"), "id", req.str("id"));
            if (user == null) {
                throw new StubServer.Fail(401, "请先登录");
            }
            List<Req.Part> files = req.files("headimg");
            if (files.isEmpty() || files.get(0).bytes.length == 0) {
                throw new StubServer.Fail("请选择头像");
            }
            String name = files.get(0).filename;
            String ext = name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".png";
            String path = "upload/headimg_" + user.get("id").getAsString() + "_" + System.currentTimeMillis() + ext;
            StubServer.UPLOADS.put(path, files.get(0).bytes);
            user.addProperty("headimg", path);
            return null;
        });

        StubServer.route("api/v1.user/email", req -> {
            JsonObject user = req.user();
            String email = req.text("email");
            if (!email.matches(EMAIL)) {
                throw new StubServer.Fail("邮箱格式不正确");
            }
            JsonObject owner = StubServer.db.find(StubServer.db.table("users"), "email", email);
            if (owner != null && owner != user) {
                throw new StubServer.Fail("该邮箱已被其他账号绑定");
            }
            user.addProperty("email", email);
            return null;
        });

        // 消息: 新的在前, 按offset分页
        StubServer.route("api/v1.user/message", req -> {
            String userId = req.user().get("id").getAsString();
            List<JsonObject> rows = StubServer.db.where("messages", r -> r.get("user_id").getAsString().equals(userId));
            rows.sort(Comparator.comparing((JsonObject r) -> r.get("ctime").getAsString())
                    .thenComparingInt(r -> r.get("id").getAsInt()).reversed());
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject row : Db.page(rows, req.num("offset", 0), 10)) {
                JsonObject item = new JsonObject();
                for (String key : new String[]{"id", "ctime", "title", "content"}) {
                    item.add(key, row.get(key));
                }
                list.add(item);
            }
            JsonObject data = new JsonObject();
            data.addProperty("total", rows.size());
            data.add("list", StubServer.GSON.toJsonTree(list));
            return data;
        });

        // 我报名的活动(表 signups, 由 Content 写入, 一个活动只能报名一次), 新报名的在前
        StubServer.route("api/v1.user/myActivity", req -> {
            String userId = req.user().get("id").getAsString();
            List<JsonObject> signups = StubServer.db.where("signups", r -> r.get("user_id").getAsString().equals(userId));
            signups.sort(Comparator.comparingInt((JsonObject r) -> r.get("id").getAsInt()).reversed());
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject signup : signups) {
                int activityId = signup.get("activity_id").getAsInt();
                JsonObject activity = StubServer.db.find(StubServer.db.table("activities"), "id", activityId);
                if (activity == null) {
                    continue;
                }
                JsonObject item = new JsonObject();
                item.addProperty("id", activityId);
                item.add("title", activity.get("title"));
                item.add("address", activity.get("address"));
                item.addProperty("status", status(activity.get("hold_time").getAsString()));
                item.add("hold_time", activity.get("hold_time"));
                list.add(item);
            }
            JsonObject data = new JsonObject();
            data.add("list", StubServer.GSON.toJsonTree(list));
            return data;
        });

        StubServer.route("api/v1.home/getCooperateType", req -> {
            JsonObject data = new JsonObject();
            data.add("list", StubServer.db.table("cooperate_types"));
            return data;
        });

        StubServer.route("api/v1.home/apply", req -> {
            JsonObject user = req.user();
            String email = req.text("email");
            String phone = req.text("phone");
            if (!email.matches(EMAIL)) {
                throw new StubServer.Fail("邮箱格式不正确");
            }
            if (!phone.matches(PHONE)) {
                throw new StubServer.Fail("手机号格式不正确");
            }
            String type = req.text("cooperate_type");
            if (StubServer.db.find(StubServer.db.table("cooperate_types"), "id", type) == null) {
                throw new StubServer.Fail("请选择合作方向");
            }
            JsonObject row = new JsonObject();
            row.add("user_id", user.get("id"));
            row.addProperty("email", email);
            row.addProperty("phone", phone);
            row.addProperty("cooperate_type", type);
            row.addProperty("time", Db.now("yyyy-MM-dd HH:mm"));
            StubServer.db.insert("cooperations", row);
            return null;
        });

        StubServer.route("api/v1.home/getCustomerService", req -> {
            JsonObject data = new JsonObject();
            data.add("img", StubServer.db.root.getAsJsonObject("customer_service").get("img"));
            return data;
        });
    }

    /** 活动状态(MyActivityEntity.status): 举办时间没到是 1 进行中, 过了是 4 已结束 */
    private static int status(String holdTime) {
        try {
            Date hold = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(holdTime);
            return new Date().before(hold) ? 1 : 4;
        } catch (ParseException e) {
            return 1;
        }
    }
}
