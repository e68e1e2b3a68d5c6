/*
 * Part of the backend stand-in (see StubServer): the home page, search, observatories, celestial bodies and favourites.
 * Favourites live in table "collects" {id, user_id, kind: "observatory"|"celestial_body", object_id, time}.
 * The weather page of an observatory is a small HTML page served here (GET /weather/<id>) from table "weather".
 */
package com.dratenia.server;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class Home {

    static void register() {
        StubServer.route("api/v1.home/index", req -> {
            JsonObject data = new JsonObject();
            List<JsonObject> banners = new ArrayList<>();
            for (JsonObject row : StubServer.db.where("banners", r -> true)) {
                banners.add(pick(row, "url", "src"));
            }
            data.add("banner", StubServer.GSON.toJsonTree(banners));
            data.add("order", StubServer.GSON.toJsonTree(currentOrders(req.userId())));
            List<JsonObject> asters = new ArrayList<>();
            for (JsonObject row : StubServer.db.where("celestial_bodies", r -> true)) {
                asters.add(aster(row));
            }
            data.add("celestial_body", StubServer.GSON.toJsonTree(asters));
            List<JsonObject> observatories = new ArrayList<>();
            for (JsonObject row : StubServer.db.where("observatories", r -> true)) {
                observatories.add(observatory(row));
            }
            data.add("observatory", StubServer.GSON.toJsonTree(observatories));
            // 最新的3条资讯
            List<JsonObject> news = StubServer.db.where("information", r -> true);
            news.sort(Comparator.comparing((JsonObject r) -> r.get("time").getAsString()).reversed());
            List<JsonObject> information = new ArrayList<>();
            for (JsonObject row : Db.page(news, 0, 3)) {
                information.add(pick(row, "id", "view_count", "src", "title", "time", "subtitle"));
            }
            data.add("information", StubServer.GSON.toJsonTree(information));
            return data;
        });

        StubServer.route("api/v1.home/search", req -> {
            String keyword = req.str("keyword") == null ? "" : req.str("keyword").trim().toLowerCase();
            JsonObject data = new JsonObject();
            data.add("celestial_body", StubServer.GSON.toJsonTree(search("celestial_bodies", "name", keyword)));
            data.add("observatory", StubServer.GSON.toJsonTree(search("observatories", "name", keyword)));
            data.add("information", StubServer.GSON.toJsonTree(search("information", "title", keyword)));
            data.add("activity", StubServer.GSON.toJsonTree(search("activities", "title", keyword)));
            return data;
        });

        StubServer.route("api/v1.home/getAllObservatory", req -> {
            String keyword = req.str("keyword") == null ? "" : req.str("keyword").trim().toLowerCase();
            List<JsonObject> rows = StubServer.db.where("observatories", r -> keyword.isEmpty()
                    || r.get("name").getAsString().toLowerCase().contains(keyword)
                    || r.get("address").getAsString().toLowerCase().contains(keyword));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject row : Db.page(rows, req.num("offset", 0), 10)) {
                list.add(observatory(row));
            }
            JsonObject data = new JsonObject();
            data.addProperty("total", rows.size());
            data.add("list", StubServer.GSON.toJsonTree(list));
            return data;
        });

        StubServer.route("api/v1.home/getObservatory", req -> {
            int id = req.num("id");
            JsonObject row = StubServer.db.get("observatories", id);
            JsonObject item = pick(row, "id", "name", "address", "src", "describe");
            item.addProperty("collected", collect(req.userId(), "observatory", id) == null ? 0 : 1);
            item.add("comment", Content.commentPreview("observatory", id, req.userId()));
            JsonObject data = new JsonObject();
            data.add("item", item);
            return data;
        });

        StubServer.route("api/v1.home/getObservatoryWeather", req -> {
            int id = StubServer.db.get("observatories", req.num("observatory_id")).get("id").getAsInt();
            JsonObject data = new JsonObject();
            data.addProperty("url", "http://127.0.0.1:" + StubServer.PORT + "/weather/" + id);
            return data;
        });

        StubServer.route("api/v1.home/getCelestialBody", req -> {
            int id = req.has("celestial_body_id") ? req.num("celestial_body_id") : req.num("id");
            JsonObject row = StubServer.db.get("celestial_bodies", id);
            JsonObject data = aster(row);
            data.add("describe", row.get("describe"));
            data.add("album", row.get("album"));
            data.addProperty("collected", collect(req.userId(), "celestial_body", id) == null ? 0 : 1);
            return data;
        });

        StubServer.route("api/v1.user/collectObservatory", req -> setCollect(req, "observatory", "observatories", "observatory_id", true));
        StubServer.route("api/v1.user/unCollectObservatory", req -> setCollect(req, "observatory", "observatories", "observatory_id", false));
        StubServer.route("api/v1.user/collectCelestialBody", req -> setCollect(req, "celestial_body", "celestial_bodies", "celestial_body_id", true));
        StubServer.route("api/v1.user/unCollectCelestialBody", req -> setCollect(req, "celestial_body", "celestial_bodies", "celestial_body_id", false));

        StubServer.route("api/v1.user/myCollect", req -> {
            String userId = req.user().get("id").getAsString();
            JsonObject data = new JsonObject();
            data.add("observatory", StubServer.GSON.toJsonTree(collected(userId, "observatory", "observatories")));
            data.add("celestial_body", StubServer.GSON.toJsonTree(collected(userId, "celestial_body", "celestial_bodies")));
            return data;
        });
    }

    /** GET /weather/<id>: 天文台的天气页(HTML) */
    static byte[] weather(String id) {
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>天气</title></head><body>");
        synchronized (StubServer.class) {
            JsonObject observatory = StubServer.db.find(StubServer.db.table("observatories"), "id", id);
            if (observatory == null) {
                html.append("<p>没有这个天文台</p>");
            } else {
                html.append("<h3>").append(observatory.get("name").getAsString()).append(" 天气</h3>");
                html.append("<table border=\"1\"><tr><th>时间</th><th>天气</th><th>气温</th><th>云量</th><th>湿度</th><th>风力</th><th>视宁度</th></tr>");
                for (JsonObject row : StubServer.db.where("weather", r -> r.get("observatory_id").getAsString().equals(id))) {
                    html.append("<tr>");
                    for (String key : new String[]{"day", "weather", "temperature", "cloud", "humidity", "wind", "seeing"}) {
                        html.append("<td>").append(row.get(key).getAsString()).append("</td>");
                    }
                    html.append("</tr>");
                }
                html.append("</table>");
            }
        }
        return html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8);
    }

    /** 用户当前的订单(未关闭、还没出结果), 新的在前 */
    private static List<JsonObject> currentOrders(String userId) {
        List<JsonObject> rows = StubServer.db.where("orders", r -> r.get("user_id").getAsString().equals(userId)
                && r.get("closed").getAsInt() == 0 && r.get("order_status").getAsInt() < 5);
        rows.sort(Comparator.comparingInt((JsonObject r) -> r.get("id").getAsInt()).reversed());
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject row : rows) {
            JsonObject order = pick(row, "id", "target_src", "target_name", "view_time");
            int status = row.get("order_status").getAsInt();
            order.addProperty("status", status);
            order.addProperty("status_name", row.get("pay_status").getAsInt() == 0 ? "待支付"
                    : new String[]{"", "观测时间未到", "观测中", "数据上传中", "数据处理中"}[status]);
            list.add(order);
        }
        return list;
    }

    private static List<JsonObject> search(String table, String field, String keyword) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject row : StubServer.db.where(table, r -> r.get(field).getAsString().toLowerCase().contains(keyword))) {
            JsonObject item = pick(row, "id", "src");
            item.add("name", row.get(field));
            list.add(item);
        }
        return list;
    }

    private static JsonObject aster(JsonObject row) {
        return pick(row, "id", "name", "src", "grade", "size", "transit_time", "transit_height");
    }

    private static JsonObject observatory(JsonObject row) {
        return pick(row, "id", "name", "src", "address", "time_zone");
    }

    private static JsonObject pick(JsonObject row, String... keys) {
        JsonObject out = new JsonObject();
        for (String key : keys) {
            if (row.has(key)) {
                out.add(key, row.get(key));
            }
        }
        return out;
    }

    private static JsonObject collect(String userId, String kind, int objectId) {
        List<JsonObject> rows = StubServer.db.where("collects", r -> r.get("user_id").getAsString().equals(userId)
                && r.get("kind").getAsString().equals(kind) && r.get("object_id").getAsInt() == objectId);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** 收藏/取消收藏; 重复发送不改变结果 */
    private static Object setCollect(Req req, String kind, String table, String idKey, boolean on) {
        JsonObject user = req.user();
        int objectId = StubServer.db.get(table, req.num(idKey)).get("id").getAsInt();
        JsonObject row = collect(user.get("id").getAsString(), kind, objectId);
        if (on && row == null) {
            row = new JsonObject();
            row.add("user_id", user.get("id"));
            row.addProperty("kind", kind);
            row.addProperty("object_id", objectId);
            row.addProperty("time", Db.now("yyyy-MM-dd"));
            StubServer.db.insert("collects", row);
        } else if (!on && row != null) {
            StubServer.db.delete("collects", row);
        }
        return null;
    }

    /** 用户收藏的天文台或天体 {id, name, src, time}, 新收藏的在前 */
    private static List<JsonObject> collected(String userId, String kind, String table) {
        List<JsonObject> rows = StubServer.db.where("collects", r -> r.get("user_id").getAsString().equals(userId)
                && r.get("kind").getAsString().equals(kind));
        rows.sort(Comparator.comparingInt((JsonObject r) -> r.get("id").getAsInt()).reversed());
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject row : rows) {
            JsonObject object = StubServer.db.find(StubServer.db.table(table), "id", row.get("object_id").getAsInt());
            if (object != null) {
                JsonObject item = pick(object, "id", "name", "src");
                item.add("time", row.get("time"));
                list.add(item);
            }
        }
        return list;
    }
}
