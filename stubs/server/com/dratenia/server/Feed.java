/*
 * Part of the backend stand-in (see StubServer): the community feed: posts, likes, replies and publishing.
 * Posts are table "lives": {id, user_id, content, image: [paths], video (path, "" if none), time,
 * likes: [user ids]}; replies are table "live_comments": {id, live_id, user_id, to_user (user id
 * replied to, 0 for a reply to the post), content, time}. Uploaded files go into StubServer.UPLOADS.
 */
package com.dratenia.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Collections;
import java.util.List;

class Feed {

    static void register() {
        StubServer.route("api/v1.home/live", req -> {
            List<JsonObject> rows = StubServer.db.where("lives", l -> true);
            Collections.reverse(rows);
            JsonArray list = new JsonArray();
            for (JsonObject live : Db.page(rows, req.num("offset", 0), 10)) {
                list.add(post(live, req.userId()));
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            return data;
        });
        StubServer.route("api/v1.home/getUserLiveInfo", req -> {
            JsonObject live = StubServer.db.get("lives", req.num("user_live_id"));
            JsonObject data = post(live, req.userId());
            // 最新的回复在前(app 显示前会倒过来)
            List<JsonObject> comments = comments(live);
            Collections.reverse(comments);
            JsonArray list = new JsonArray();
            for (JsonObject c : comments) {
                JsonObject row = new JsonObject();
                row.addProperty("id", c.get("id").getAsInt());
                row.addProperty("time", c.get("time").getAsString());
                row.addProperty("content", c.get("content").getAsString());
                row.add("user", person(c.get("user_id").getAsInt()));
                if (c.get("to_user").getAsInt() != 0) {
                    row.add("to_user", person(c.get("to_user").getAsInt()));
                }
                list.add(row);
            }
            data.add("comment_list", list);
            return data;
        });
        StubServer.route("api/v1.user/likeLive", req -> like(req, true));
        StubServer.route("api/v1.user/unlikeLive", req -> like(req, false));
        StubServer.route("api/v1.user/commentLive", req -> {
            JsonObject user = req.user();
            JsonObject live = StubServer.db.get("lives", req.num("live_id"));
            int toUser = 0;
            if (req.has("live_comment_id")) {
                JsonObject target = StubServer.db.get("live_comments", req.num("live_comment_id"));
                if (target.get("live_id").getAsInt() != live.get("id").getAsInt()) {
                    throw new StubServer.Fail("回复的评论不在这条动态下");
                }
                toUser = target.get("user_id").getAsInt();
            }
            JsonObject c = new JsonObject();
            c.addProperty("live_id", live.get("id").getAsInt());
            c.addProperty("user_id", user.get("id").getAsInt());
            c.addProperty("to_user", toUser);
            c.addProperty("content", req.text("content"));
            c.addProperty("time", Db.now("yyyy-MM-dd HH:mm"));
            StubServer.db.insert("live_comments", c);
            return null;
        });
        StubServer.route("api/v1.user/publishLive", req -> {
            JsonObject user = req.user();
            String content = req.str("content") == null ? "" : req.str("content").trim();
            JsonArray images = new JsonArray();
            for (Req.Part part : req.files("image[]")) {
                images.add(save(part));
            }
            String video = "";
            if (!req.files("video").isEmpty()) {
                video = save(req.files("video").get(0));
            }
            if (content.isEmpty() && images.size() == 0 && video.isEmpty()) {
                throw new StubServer.Fail("内容不能为空");
            }
            JsonObject live = new JsonObject();
            live.addProperty("user_id", user.get("id").getAsInt());
            live.addProperty("content", content);
            live.add("image", images);
            live.addProperty("video", video);
            live.addProperty("time", Db.now("yyyy-MM-dd HH:mm"));
            live.add("likes", new JsonArray());
            StubServer.db.insert("lives", live);
            return null;
        });
    }

    /** A post as the app reads it (FoundEntity; the detail adds comment_list). */
    private static JsonObject post(JsonObject live, String userId) {
        JsonObject author = StubServer.db.find(StubServer.db.table("users"), "id", live.get("user_id").getAsString());
        JsonObject data = new JsonObject();
        data.addProperty("id", live.get("id").getAsInt());
        data.addProperty("nickname", author == null || !author.has("nickname") ? "" : author.get("nickname").getAsString());
        data.addProperty("headimg", author == null || !author.has("headimg") ? "" : author.get("headimg").getAsString());
        data.addProperty("content", live.get("content").getAsString());
        data.add("image", live.get("image"));
        if (!live.get("video").getAsString().isEmpty()) {
            data.addProperty("video", live.get("video").getAsString());
        }
        data.addProperty("time", live.get("time").getAsString());
        JsonArray likes = live.getAsJsonArray("likes");
        data.addProperty("like_total", likes.size());
        int liked = 0;
        for (JsonElement id : likes) {
            liked = id.getAsString().equals(userId) ? 1 : liked;
        }
        data.addProperty("liked", liked);
        data.addProperty("comment_total", comments(live).size());
        return data;
    }

    private static List<JsonObject> comments(JsonObject live) {
        int id = live.get("id").getAsInt();
        return StubServer.db.where("live_comments", c -> c.get("live_id").getAsInt() == id);
    }

    /** {id, nickname, headimg} of a user (ReplayEntity.user / to_user). */
    private static JsonObject person(int userId) {
        JsonObject user = StubServer.db.get("users", userId);
        JsonObject person = new JsonObject();
        person.addProperty("id", userId);
        person.addProperty("nickname", user.has("nickname") ? user.get("nickname").getAsString() : "");
        person.addProperty("headimg", user.has("headimg") ? user.get("headimg").getAsString() : "");
        return person;
    }

    /** Likes or unlikes a post: {liked, like (the new total)}. */
    private static JsonObject like(Req req, boolean like) {
        JsonObject user = req.user();
        JsonArray likes = StubServer.db.get("lives", req.num("live_id")).getAsJsonArray("likes");
        JsonPrimitive me = new JsonPrimitive(user.get("id").getAsInt());
        if (like == likes.contains(me)) {
            throw new StubServer.Fail(like ? "已经点过赞了" : "还没有点赞");
        }
        if (like) {
            likes.add(me);
        } else {
            likes.remove(me);
        }
        JsonObject data = new JsonObject();
        data.addProperty("liked", like ? 1 : 0);
        data.addProperty("like", likes.size());
        return data;
    }

    /** Keeps an uploaded file under upload/<n>_<filename> and returns that path. */
    private static String save(Req.Part part) {
        String path = "upload/" + (StubServer.UPLOADS.size() + 1) + "_" + part.filename;
        StubServer.UPLOADS.put(path, part.bytes);
        return path;
    }
}
