/*
 * Part of the backend stand-in (see StubServer): news, activities and the comments of news, observatories and celestial bodies.
 * Comments live in table "comments" {id, kind: "information"|"observatory"|"celestial_body", object_id, root_id (0 for a
 * top-level comment, else the top-level comment it is filed under), to_user_id (0 if none), user_id, content, time,
 * likes: [user ids]}. Activity sign-ups live in table "signups" {id, user_id, activity_id, contact, contact_phone, number, time}.
 * A news item's likes are kept on its row (likes: [user ids]).
 */
package com.dratenia.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class Content {

    static void register() {
        // 资讯
        StubServer.route("api/v1.home/getAllInformation", req -> {
            List<JsonObject> rows = StubServer.db.where("information", r -> true);
            rows.sort(Comparator.comparing((JsonObject r) -> r.get("time").getAsString())
                    .thenComparing(r -> r.get("id").getAsInt()).reversed());
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject row : Db.page(rows, req.num("offset", 0), 10)) {
                list.add(pick(row, "id", "view_count", "src", "title", "time", "subtitle"));
            }
            JsonObject data = new JsonObject();
            data.add("list", StubServer.GSON.toJsonTree(list));
            return data;
        });
        StubServer.route("api/v1.home/getInformation", req -> {
            int id = req.num("id");
            JsonObject row = StubServer.db.get("information", id);
            // 每次打开详情算一次浏览
            row.addProperty("view_count", row.get("view_count").getAsInt() + 1);
            JsonObject item = pick(row, "id", "title", "subtitle", "describe", "time", "src", "view_count");
            item.addProperty("liked", likes(row).contains(req.userId()) ? 1 : 0);
            item.add("comment", commentPreview("information", id, req.userId()));
            JsonObject data = new JsonObject();
            data.add("item", item);
            return data;
        });
        StubServer.route("api/v1.user/likeInformation", req -> like(req, StubServer.db.get("information", req.num("information_id")), true));
        StubServer.route("api/v1.user/unlikeInformation", req -> like(req, StubServer.db.get("information", req.num("information_id")), false));

        // 评论列表、详情
        StubServer.route("api/v1.home/getInformationComment", req ->
                comments("information", StubServer.db.get("information", req.num("id")), req));
        StubServer.route("api/v1.home/getObservatoryComment", req ->
                comments("observatory", StubServer.db.get("observatories", req.num("id")), req));
        StubServer.route("api/v1.home/getCelestialBodyComment", req ->
                comments("celestial_body", StubServer.db.get("celestial_bodies", req.num("celestial_body_id")), req));
        StubServer.route("api/v1.home/getInformationCommentInfo", req ->
                commentInfo(comment("information", req.num("information_comment_id")), req.userId()));
        StubServer.route("api/v1.home/getObservatoryCommentInfo", req ->
                commentInfo(comment("observatory", req.num("observatory_comment_id")), req.userId()));
        StubServer.route("api/v1.home/getCelestialBodyCommentInfo", req ->
                commentInfo(comment("celestial_body", req.num("celestial_body_comment_id")), req.userId()));

        // 发评论、回复
        StubServer.route("api/v1.user/commentInformation", req ->
                addComment(req, "information", "information", "information_id", "information_comment_id"));
        StubServer.route("api/v1.home/observatoryComment", req ->
                addComment(req, "observatory", "observatories", "observatory_id", "observatory_comment_id"));
        StubServer.route("api/v1.user/commentCelestialBody", req ->
                addComment(req, "celestial_body", "celestial_bodies", "celestial_body_id", "celestial_body_comment_id"));

        // 评论点赞: 天文台的是开关, 只回答 like 作新状态; 其余的新状态放在 liked 里, like 是点赞数
        StubServer.route("api/v1.home/observatoryCommentLike", req -> {
            JsonObject row = comment("observatory", req.num("id"));
            JsonObject data = like(req, row, !likes(row).contains(req.userId()));
            data.add("like", data.remove("liked"));
            return data;
        });
        StubServer.route("api/v1.user/likeInformationComment", req -> like(req, comment("information", req.num("information_comment_id")), true));
        StubServer.route("api/v1.user/unlikeInformationComment", req -> like(req, comment("information", req.num("information_comment_id")), false));
        StubServer.route("api/v1.user/likeCelestialBodyComment", req -> like(req, comment("celestial_body", req.num("celestial_body_comment_id")), true));
        StubServer.route("api/v1.user/unlikeCelestialBodyComment", req -> like(req, comment("celestial_body", req.num("celestial_body_comment_id")), false));

        // 活动
        StubServer.route("api/v1.home/getAllActivity", req -> {
            List<JsonObject> rows = StubServer.db.where("activities", r -> true);
            rows.sort(Comparator.comparing((JsonObject r) -> r.get("id").getAsInt()).reversed());
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject row : rows) {
                list.add(pick(row, "id", "title", "src"));
            }
            JsonObject data = new JsonObject();
            data.add("list", StubServer.GSON.toJsonTree(list));
            return data;
        });
        StubServer.route("api/v1.home/getActivity", req -> {
            int id = req.num("activity_id");
            JsonObject data = pick(StubServer.db.get("activities", id), "id", "title", "describe", "address", "hold_time", "src");
            int count = 0;
            for (JsonObject signup : StubServer.db.where("signups", r -> r.get("activity_id").getAsInt() == id)) {
                count += signup.get("number").getAsInt();
            }
            data.addProperty("user_count", count);
            data.addProperty("is_hold", signup(req.userId(), id) == null ? 0 : 1);
            return data;
        });
        StubServer.route("api/v1.user/addActivity", req -> {
            JsonObject user = req.user();
            int id = StubServer.db.get("activities", req.num("activity_id")).get("id").getAsInt();
            if (signup(user.get("id").getAsString(), id) != null) {
                throw new StubServer.Fail("您已报名该活动");
            }
            String contact = req.text("contact");
            String phone = req.text("contact_phone");
            if (!phone.matches("1\\d{10}")) {
                throw new StubServer.Fail("手机号格式不正确");
            }
            int number = req.num("number");
            if (number < 1) {
                throw new StubServer.Fail("报名人数至少为1");
            }
            JsonObject row = new JsonObject();
            row.add("user_id", user.get("id"));
            row.addProperty("activity_id", id);
            row.addProperty("contact", contact);
            row.addProperty("contact_phone", phone);
            row.addProperty("number", number);
            row.addProperty("time", Db.now("yyyy-MM-dd HH:mm"));
            StubServer.db.insert("signups", row);
            return null;
        });
    }

    /**
     * 详情页的评论预览: {total 顶层评论数, after 预览之外还有几条, like:{total 这些评论的点赞总数}, list 最新的3条顶层评论}
     */
    static JsonObject commentPreview(String kind, int objectId, String userId) {
        return commentPage(kind, objectId, userId, 0, 3);
    }

    private static JsonObject commentPage(String kind, int objectId, String userId, int offset, int size) {
        List<JsonObject> rows = topComments(kind, objectId);
        int likeTotal = 0;
        for (JsonObject row : rows) {
            likeTotal += likes(row).size();
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject row : Db.page(rows, offset, size)) {
            list.add(commentView(row, userId));
        }
        JsonObject like = new JsonObject();
        like.addProperty("total", likeTotal);
        JsonObject data = new JsonObject();
        data.addProperty("total", rows.size());
        data.addProperty("after", Math.max(0, rows.size() - offset - list.size()));
        data.add("like", like);
        data.add("list", StubServer.GSON.toJsonTree(list));
        return data;
    }

    /** 一页顶层评论(ComCommentEntity) */
    private static Object comments(String kind, JsonObject object, Req req) {
        return commentPage(kind, object.get("id").getAsInt(), req.userId(), req.num("offset", 0), 10);
    }

    /** 该对象的顶层评论, 新的在前 */
    private static List<JsonObject> topComments(String kind, int objectId) {
        List<JsonObject> rows = StubServer.db.where("comments", r -> r.get("kind").getAsString().equals(kind)
                && r.get("object_id").getAsInt() == objectId && r.get("root_id").getAsInt() == 0);
        rows.sort(Comparator.comparing((JsonObject r) -> r.get("id").getAsInt()).reversed());
        return rows;
    }

    /** 某条顶层评论下的回复, 新的在前 */
    private static List<JsonObject> replies(JsonObject root) {
        int rootId = root.get("id").getAsInt();
        List<JsonObject> rows = StubServer.db.where("comments", r -> r.get("root_id").getAsInt() == rootId);
        rows.sort(Comparator.comparing((JsonObject r) -> r.get("id").getAsInt()).reversed());
        return rows;
    }

    /** 评论列表里的一条(CommentViewEntity) */
    private static JsonObject commentView(JsonObject row, String userId) {
        JsonObject data = pick(row, "id", "time", "content");
        data.addProperty("liked", likes(row).contains(userId) ? 1 : 0);
        JsonObject sub = new JsonObject();
        sub.addProperty("total", replies(row).size());
        data.add("subComment", sub);
        JsonObject user = user(row.get("user_id").getAsInt());
        JsonObject author = new JsonObject();
        author.add("id", user.get("id"));
        author.add("name", user.get("nickname"));
        author.add("headimg", user.get("headimg"));
        data.add("user", author);
        JsonObject like = new JsonObject();
        like.addProperty("total", likes(row).size());
        data.add("like", like);
        return data;
    }

    /** 一条评论和它的全部回复(CommentDetailEntity) */
    private static JsonObject commentInfo(JsonObject row, String userId) {
        if (row.get("root_id").getAsInt() != 0) {
            row = comment(row.get("kind").getAsString(), row.get("root_id").getAsInt());
        }
        JsonObject data = pick(row, "id", "time", "content");
        data.addProperty("liked", likes(row).contains(userId) ? 1 : 0);
        data.add("user", person(row.get("user_id").getAsInt()));
        JsonObject like = new JsonObject();
        like.addProperty("total", likes(row).size());
        data.add("like", like);
        JsonArray list = new JsonArray();
        List<JsonObject> replies = replies(row);
        for (JsonObject reply : replies) {
            JsonObject item = pick(reply, "id", "time", "content");
            item.add("user", person(reply.get("user_id").getAsInt()));
            if (reply.get("to_user_id").getAsInt() != 0) {
                item.add("to_user", person(reply.get("to_user_id").getAsInt()));
            }
            list.add(item);
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("total", replies.size());
        comment.add("list", list);
        data.add("comment", comment);
        return data;
    }

    /** 发一条顶层评论, 或带评论id时回复那条评论(顶层评论或它下面的回复) */
    private static Object addComment(Req req, String kind, String table, String objectKey, String commentKey) {
        JsonObject user = req.user();
        int objectId = StubServer.db.get(table, req.num(objectKey)).get("id").getAsInt();
        String content = req.text("content");
        int rootId = 0;
        int toUserId = 0;
        if (req.has(commentKey)) {
            JsonObject target = comment(kind, req.num(commentKey));
            if (target.get("object_id").getAsInt() != objectId) {
                throw new StubServer.Fail("评论不存在");
            }
            if (target.get("root_id").getAsInt() == 0) {
                rootId = target.get("id").getAsInt();
            } else {
                rootId = target.get("root_id").getAsInt();
                toUserId = target.get("user_id").getAsInt();
            }
        }
        JsonObject row = new JsonObject();
        row.addProperty("kind", kind);
        row.addProperty("object_id", objectId);
        row.addProperty("root_id", rootId);
        row.addProperty("to_user_id", toUserId);
        row.add("user_id", user.get("id"));
        row.addProperty("content", content);
        row.addProperty("time", Db.now("yyyy-MM-dd HH:mm"));
        row.add("likes", new JsonArray());
        StubServer.db.insert("comments", row);
        return null;
    }

    /** 点赞或取消(重复操作不变), 回答 {liked 新状态, like 点赞数} */
    private static JsonObject like(Req req, JsonObject row, boolean like) {
        JsonElement userId = req.user().get("id");
        JsonArray likes = row.has("likes") ? row.getAsJsonArray("likes") : new JsonArray();
        row.add("likes", likes);
        boolean liked = likes(row).contains(userId.getAsString());
        if (like && !liked) {
            likes.add(userId);
        } else if (!like && liked) {
            for (int i = 0; i < likes.size(); i++) {
                if (likes.get(i).getAsString().equals(userId.getAsString())) {
                    likes.remove(i);
                    break;
                }
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("liked", like ? 1 : 0);
        data.addProperty("like", likes.size());
        return data;
    }

    /** 点过赞的用户id(文本) */
    private static List<String> likes(JsonObject row) {
        List<String> ids = new ArrayList<>();
        if (row.has("likes")) {
            for (JsonElement e : row.getAsJsonArray("likes")) {
                ids.add(e.getAsString());
            }
        }
        return ids;
    }

    private static JsonObject comment(String kind, int id) {
        JsonObject row = StubServer.db.find(StubServer.db.table("comments"), "id", id);
        if (row == null || !row.get("kind").getAsString().equals(kind)) {
            throw new StubServer.Fail("评论不存在");
        }
        return row;
    }

    private static JsonObject signup(String userId, int activityId) {
        List<JsonObject> rows = StubServer.db.where("signups", r -> r.get("user_id").getAsString().equals(userId)
                && r.get("activity_id").getAsInt() == activityId);
        return rows.isEmpty() ? null : rows.get(0);
    }

    private static JsonObject user(int id) {
        return StubServer.db.get("users", id);
    }

    /** 评论详情里的用户 {id, nickname, headimg} */
    private static JsonObject person(int id) {
        return pick(user(id), "id", "nickname", "headimg");
    }

    private static JsonObject pick(JsonObject row, String... keys) {
        JsonObject data = new JsonObject();
        for (String key : keys) {
            if (row.has(key)) {
                data.add(key, row.get(key));
            }
        }
        return data;
    }
}
