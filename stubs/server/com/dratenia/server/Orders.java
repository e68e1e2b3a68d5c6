/*
 * Part of the backend stand-in (see StubServer): orders, after-sale and observation data.
 * Orders (table "orders", created by Booking) keep their status fields: order_status 1 time not
 * reached, 2 observing (web_url), 3 uploading, 4 processing, 5 results; pay_status 0/1; closed 0/1;
 * service_status 0/1 (after-sale applied). The order centre's tabs filter them by "type":
 * 0 all, 1 unpaid, 2 booked, 6 observing, 3 complete, 4 closed, 5 after-sale.
 */
package com.dratenia.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

class Orders {

    static void register() {
        StubServer.route("api/v1.order/getAll", req -> {
            JsonObject user = req.user();
            int type = req.num("type", 0);
            List<JsonObject> rows = mine(user, o -> inTab(o, type));
            JsonArray list = new JsonArray();
            for (JsonObject o : Db.page(rows, req.num("offset", 0), 10)) {
                list.add(listRow(o));
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            data.addProperty("total", rows.size());
            return data;
        });
        StubServer.route("api/v1.order/get", req -> detail(own(req)));
        StubServer.route("api/v1.order/cancel", req -> {
            JsonObject o = own(req);
            if (i(o, "closed") == 1) {
                throw new StubServer.Fail("订单已关闭");
            }
            if (i(o, "order_status") != 1) {
                throw new StubServer.Fail("观测已开始,无法取消");
            }
            o.addProperty("closed", 1);
            if (i(o, "pay_status") == 1) {
                o.addProperty("refund_status", 2);
            }
            return null;
        });
        StubServer.route("api/v1.order/del", req -> {
            JsonObject o = own(req);
            if (i(o, "closed") != 1 && !(i(o, "pay_status") == 1 && i(o, "order_status") == 5)) {
                throw new StubServer.Fail("只能删除已关闭或已完成的订单");
            }
            StubServer.db.delete("orders", o);
            return null;
        });
        StubServer.route("api/v1.order/service", req -> {
            JsonObject o = own(req);
            String content = req.text("content");
            if (i(o, "closed") == 1 || i(o, "pay_status") != 1 || i(o, "order_status") != 5) {
                throw new StubServer.Fail("只有已完成的订单可以申请售后");
            }
            if (i(o, "service_status") == 1) {
                throw new StubServer.Fail("已申请售后,请等待处理");
            }
            o.addProperty("service_status", 1);
            o.addProperty("service_content", content);
            o.addProperty("service_time", Db.now("yyyy-MM-dd HH:mm"));
            return null;
        });
        StubServer.route("api/v1.order/cancelService", req -> {
            JsonObject o = own(req);
            if (i(o, "service_status") != 1) {
                throw new StubServer.Fail("该订单没有售后申请");
            }
            o.addProperty("service_status", 0);
            return null;
        });
        StubServer.route("api/v1.user/myData", req -> {
            JsonObject user = req.user();
            int orderType = req.num("order_type", 1);
            JsonArray list = new JsonArray();
            for (JsonObject o : mine(user, x -> i(x, "order_type") == orderType && i(x, "closed") == 0
                    && i(x, "pay_status") == 1 && i(x, "order_status") == 5)) {
                JsonObject row = new JsonObject();
                row.addProperty("id", i(o, "id"));
                row.addProperty("observatory_name", name("observatories", o, "observatory_id") + "|" + name("telescopes", o, "telescope_id"));
                row.addProperty("view_time", s(o, "view_time"));
                row.addProperty("order_type", orderType);
                row.addProperty("target_name", s(o, "target_name"));
                row.add("result", o.has("result") ? o.get("result") : new JsonArray());
                list.add(row);
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            return data;
        });
    }

    /** The page an observing order's web_url points at (GET live?order_id=N): the live view. */
    static byte[] livePage(String query) {
        String id = query == null ? "" : query.replaceAll(".*order_id=(\\d+).*", "$1");
        JsonObject o = StubServer.db.find(StubServer.db.table("orders"), "id", id);
        String html = o == null || i(o, "order_status") != 2 ? "<html><body><p>没有正在进行的观测</p></body></html>"
                : "<html><head><meta charset=\"utf-8\"></head><body><h3>实时观测: " + s(o, "target_name") + "</h3><p>"
                + name("observatories", o, "observatory_id") + " · " + name("telescopes", o, "telescope_id")
                + "</p><p>订单号 " + s(o, "order_no") + " · " + s(o, "view_time") + "</p>"
                + "<img src=\"/static/telescope.png\" width=\"100%\"></body></html>";
        return html.getBytes(StandardCharsets.UTF_8);
    }

    /** The caller's orders that pass the test, newest first. */
    private static List<JsonObject> mine(JsonObject user, Predicate<JsonObject> test) {
        String userId = user.get("id").getAsString();
        List<JsonObject> rows = StubServer.db.where("orders", o -> o.get("user_id").getAsString().equals(userId) && test.test(o));
        Collections.reverse(rows);
        return rows;
    }

    /** The order named by "order_id" if it is the caller's. */
    private static JsonObject own(Req req) {
        JsonObject user = req.user();
        JsonObject o = StubServer.db.find(StubServer.db.table("orders"), "id", req.num("order_id"));
        if (o == null || !o.get("user_id").getAsString().equals(user.get("id").getAsString())) {
            throw new StubServer.Fail("订单不存在");
        }
        return o;
    }

    private static boolean inTab(JsonObject o, int type) {
        boolean open = i(o, "closed") == 0;
        boolean paid = i(o, "pay_status") == 1;
        int status = i(o, "order_status");
        switch (type) {
            case 1:
                return open && !paid;
            case 2:
                return open && paid && status == 1;
            case 6:
                return open && paid && status >= 2 && status <= 4;
            case 3:
                return open && paid && status == 5 && i(o, "service_status") == 0;
            case 4:
                return !open;
            case 5:
                return open && i(o, "service_status") == 1;
            default:
                return true;
        }
    }

    private static String statusName(JsonObject o) {
        if (i(o, "closed") == 1) {
            return i(o, "refund_status") == 2 ? "已取消(已退款)" : "已关闭";
        }
        if (i(o, "pay_status") == 0) {
            return "待支付";
        }
        if (i(o, "service_status") == 1) {
            return "售后处理中";
        }
        switch (i(o, "order_status")) {
            case 1:
                return "待观测";
            case 2:
                return "观测中";
            case 3:
                return "数据上传中";
            case 4:
                return "数据处理中";
            default:
                return "已完成";
        }
    }

    /** A row of the order centre (OrderAllEntity). */
    private static JsonObject listRow(JsonObject o) {
        JsonObject row = new JsonObject();
        row.addProperty("id", i(o, "id"));
        row.addProperty("name", s(o, "target_name"));
        row.addProperty("src", s(o, "target_src"));
        row.addProperty("order_no", s(o, "order_no"));
        row.addProperty("order_status", i(o, "order_status"));
        row.addProperty("order_status_name", statusName(o));
        row.addProperty("real_price", s(o, "real_price"));
        row.addProperty("view_time", s(o, "view_time"));
        for (String key : new String[]{"pay_status", "closed", "service_status", "comment_status", "refund_status"}) {
            row.addProperty(key, i(o, key));
        }
        return row;
    }

    /** One order (OrderDetailEntity). */
    private static JsonObject detail(JsonObject o) {
        JsonObject d = new JsonObject();
        d.addProperty("id", i(o, "id"));
        d.addProperty("observatory", name("observatories", o, "observatory_id"));
        d.addProperty("telescope", name("telescopes", o, "telescope_id"));
        d.addProperty("view_time", s(o, "view_time"));
        d.addProperty("time", s(o, "time"));
        d.addProperty("order_status", i(o, "order_status"));
        d.addProperty("order_type", i(o, "order_type"));
        JsonObject observatory = StubServer.db.find(StubServer.db.table("observatories"), "id", i(o, "observatory_id"));
        String zone = observatory == null ? "" : s(observatory, "time_zone").replaceAll("[^0-9-]", "");
        d.addProperty("time_zone", zone.isEmpty() ? 0 : Integer.parseInt(zone));
        d.addProperty("observatory_id", i(o, "observatory_id"));
        d.addProperty("telescope_id", i(o, "telescope_id"));
        d.addProperty("total_price", s(o, "total_price"));
        d.addProperty("web_url", s(o, "web_url"));
        d.addProperty("order_no", s(o, "order_no"));
        if (o.has("normal")) {
            d.add("normal", o.get("normal"));
        }
        if (o.has("major")) {
            d.add("major", o.get("major"));
        }
        return d;
    }

    /** The name of the row that the order's id field points at in that table, or "". */
    private static String name(String table, JsonObject o, String idKey) {
        JsonObject row = StubServer.db.find(StubServer.db.table(table), "id", i(o, idKey));
        return row == null ? "" : s(row, "name");
    }

    private static int i(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    private static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
