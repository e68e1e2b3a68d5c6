/*
 * Part of the backend stand-in (see StubServer): booking telescope time, prices and coupons.
 * Telescopes (table "telescopes") belong to observatories and have a price per time (personal
 * booking) and per hour (professional booking). Their time is the blocks of table "time_blocks" on
 * each of the next 7 days; a block is taken by an order that is not closed (matched by its
 * view_time "yyyy-MM-dd HH:mm-HH:mm") or by a row of "telescope_busy" (booked outside the app, "day"
 * days from today). A booking is stored as an unpaid order (table "orders", see PARTS.md).
 * Coupons: table "coupons" {id, name, src, type, price (amount off), condition (least order
 * total), end_time, is_share}, claimed ones in "user_coupons" {user_id, coupon_id, used}; a coupon
 * is used once applied to an order. WeChat pay is not rebuilt: confirm answers the request's
 * parameters, with the code's placeholder app id and no signature, and the order stays unpaid.
 */
package com.dratenia.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;
import java.util.UUID;

/**
 * Binds the booking endpoints to handlers that build each answer from the tables and refuse by
 * throwing StubServer.Fail. Block state is worked out on demand by taker, and schedule reports a
 * block as checked rather than used when its taker carries the caller's user_id. Both slot and
 * viewTime(int) look a requested time up only among days 1 to 7 from today, so today is never
 * bookable. Prices pass through afterCoupon, which checks the coupon; order creation then marks it
 * used, and confirm frees the order's earlier coupon before using the chosen one. Amounts are kept
 * as two-decimal strings.
 */
class Booking {

    private static final String[] WEEK = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    static void register() {
        StubServer.route("api/v1.order/getAllObservatory", req -> {
            int bodyId = req.num("celestial_body_id", 0);
            JsonObject body = bodyId == 0 ? null : StubServer.db.get("celestial_bodies", bodyId);
            List<JsonObject> list = StubServer.db.where("observatories", o -> !StubServer.db.where("telescopes",
                    t -> same(t, "observatory_id", o.get("id")) && (body == null || sees(t, body))).isEmpty());
            JsonObject data = new JsonObject();
            data.addProperty("total", list.size());
            JsonArray array = new JsonArray();
            for (JsonObject o : list) {
                JsonObject item = new JsonObject();
                for (String key : new String[]{"id", "name", "src", "address", "time_zone"}) {
                    item.add(key, o.get(key));
                }
                array.add(item);
            }
            data.add("list", array);
            return data;
        });
        StubServer.route("api/v1.order/getObservatoryTelescope", req -> telescopes(req, 1));
        StubServer.route("api/v1.order/getObservatoryTelescope2", req -> telescopes(req, 2));
        StubServer.route("api/v1.home/getTelescopeFilterBin", req -> {
            JsonObject telescope = StubServer.db.get("telescopes", req.num("telescope_id"));
            JsonObject data = new JsonObject();
            for (String key : new String[]{"time", "bin", "filter"}) {
                data.add(key, telescope.get(key));
            }
            return data;
        });
        StubServer.route("api/v1.order/normalTime", req -> {
            JsonObject telescope = StubServer.db.get("telescopes", req.num("telescope_id"));
            JsonArray list = new JsonArray();
            for (int day = 1; day <= 7; day++) {
                String date = date(day);
                JsonArray ctime = new JsonArray();
                for (JsonElement e : StubServer.db.table("time_blocks")) {
                    JsonObject block = e.getAsJsonObject();
                    if (taker(telescope, day, block) == null) {
                        JsonObject slot = new JsonObject();
                        slot.addProperty("id", slotId(date, block));
                        slot.addProperty("name", viewTime(date, block));
                        ctime.add(slot);
                    }
                }
                JsonObject item = new JsonObject();
                item.addProperty("date", date);
                item.add("ctime", ctime);
                list.add(item);
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            return data;
        });
        StubServer.route("api/v1.order/telescopeTime", Booking::schedule);
        StubServer.route("api/v1.order/majortelescopeTime", Booking::schedule);
        StubServer.route("api/v1.order/price", req -> {
            JsonObject data = new JsonObject();
            data.addProperty("price", unitPrice(StubServer.db.get("telescopes", req.num("telescope_id")), req.num("order_type")));
            return data;
        });
        StubServer.route("api/v1.order/normalComputePrice", req -> {
            double total = unitPrice(StubServer.db.get("telescopes", req.num("telescope_id")), 1);
            return totalPrice(afterCoupon(req.userId(), req.num("coupon_id", 0), total, null));
        });
        StubServer.route("api/v1.order/majorComputePrice", req -> {
            JsonObject telescope = StubServer.db.get("telescopes", req.num("telescope_id"));
            double total = unitPrice(telescope, 2) * hours(slot(telescope, req.text("view_time")));
            return totalPrice(afterCoupon(req.userId(), req.num("coupon_id", 0), total, null));
        });
        StubServer.route("api/v1.order/majorTarget", req -> {
            checkTargets(StubServer.db.get("telescopes", req.num("telescope_id")), req.json("target"));
            return new JsonObject();
        });
        StubServer.route("api/v1.order/normal", req -> {
            JsonObject user = req.user();
            JsonObject telescope = telescope(req);
            String viewTime = viewTime(req.num("view_id"));
            slot(telescope, viewTime);
            int bodyId = req.num("celestial_body_id", 0);
            JsonObject body = bodyId == 0 ? null : StubServer.db.get("celestial_bodies", bodyId);
            JsonObject order = order(user, req, telescope, 1, viewTime, unitPrice(telescope, 1));
            JsonObject normal = new JsonObject();
            normal.addProperty("celestial_body", body == null ? "" : body.get("name").getAsString());
            normal.addProperty("celestial_body_id", bodyId);
            normal.addProperty("view_id", req.num("view_id"));
            order.add("normal", normal);
            JsonObject target = body != null ? body : StubServer.db.get("observatories", order.get("observatory_id").getAsInt());
            order.add("target_name", target.get("name"));
            order.add("target_src", target.get("src"));
            return created(order);
        });
        StubServer.route("api/v1.order/major", req -> {
            JsonObject user = req.user();
            JsonObject telescope = telescope(req);
            String viewTime = req.text("view_time");
            JsonObject block = slot(telescope, viewTime);
            JsonArray targets = checkTargets(telescope, req.json("target"));
            JsonObject order = order(user, req, telescope, 2, viewTime, unitPrice(telescope, 2) * hours(block));
            JsonObject major = new JsonObject();
            major.addProperty("is_auto", 0);
            major.addProperty("view_duration_time", (long) (hours(block) * 3600));
            major.add("target", targets);
            order.add("major", major);
            order.addProperty("target_name", "专业拍摄 " + targets.size() + "个目标");
            order.add("target_src", telescope.get("src"));
            return created(order);
        });
        StubServer.route("api/v1.order/info", req -> {
            JsonObject order = unpaid(req);
            int couponId = req.num("coupon_id", order.get("coupon_id").getAsInt());
            double total = Double.parseDouble(order.get("total_price").getAsString());
            JsonObject data = new JsonObject();
            data.add("id", order.get("id"));
            data.add("observatory", StubServer.db.get("observatories", order.get("observatory_id").getAsInt()).get("name"));
            data.add("telescope", StubServer.db.get("telescopes", order.get("telescope_id").getAsInt()).get("name"));
            data.add("order_type", order.get("order_type"));
            data.addProperty("pay_remain_time", payRemainTime(order));
            data.add("order_no", order.get("order_no"));
            data.add("view_time", order.get("view_time"));
            data.addProperty("real_price", money(afterCoupon(req.userId(), couponId, total, order)));
            data.addProperty("coupon_id", couponId);
            data.add("normal", order.get("normal"));
            data.add("major", order.get("major"));
            JsonArray coupons = new JsonArray();
            for (JsonObject coupon : StubServer.db.where("coupons", c -> !expired(c)
                    && Double.parseDouble(c.get("condition").getAsString()) <= total)) {
                JsonObject own = own(req.userId(), coupon.get("id").getAsInt());
                if (own == null || own.get("used").getAsInt() == 0 || same(order, "coupon_id", coupon.get("id"))) {
                    coupons.add(yh(coupon, own == null ? 0 : 1));
                }
            }
            data.add("coupon", coupons);
            return data;
        });
        StubServer.route("api/v1.order/confirm", req -> {
            JsonObject order = unpaid(req);
            if (!"wx".equals(req.str("pay_type"))) {
                throw new StubServer.Fail("不支持的支付方式");
            }
            int couponId = req.num("coupon_id", 0);
            double total = Double.parseDouble(order.get("total_price").getAsString());
            order.addProperty("real_price", money(afterCoupon(req.userId(), couponId, total, order)));
            JsonObject old = own(req.userId(), order.get("coupon_id").getAsInt());
            if (old != null) {
                old.addProperty("used", 0);
            }
            use(req.userId(), couponId);
            order.addProperty("coupon_id", couponId);
            JsonObject pay = new JsonObject();
            pay.addProperty("appid", "YOUR_WECHAT_APP_ID");
            pay.addProperty("partnerid", "YOUR_WECHAT_PARTNER_ID");
            pay.addProperty("prepayid", "prepay_" + order.get("order_no").getAsString());
            pay.addProperty("package", "Sign=WXPay");
            pay.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
            pay.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            pay.addProperty("sign", sign(pay));
            return pay;
        });
        StubServer.route("api/v1.home/getCelestialCoordinate", req -> {
            String name = req.text("name").toLowerCase(Locale.ROOT);
            List<JsonObject> found = StubServer.db.where("celestial_bodies",
                    b -> b.get("name").getAsString().toLowerCase(Locale.ROOT).contains(name));
            if (found.isEmpty()) {
                throw new StubServer.Fail("没有找到该天体");
            }
            int[] ra = parts(found.get(0).get("ra").getAsString());
            int[] dec = parts(found.get(0).get("dec").getAsString());
            JsonObject data = new JsonObject();
            data.addProperty("rah", ra[0]);
            data.addProperty("ram", ra[1]);
            data.addProperty("ras", ra[2]);
            data.addProperty("decd", dec[0]);
            data.addProperty("decm", dec[1]);
            data.addProperty("decs", dec[2]);
            return data;
        });
        StubServer.route("api/v1.user/myCoupon", req -> {
            String userId = req.user().get("id").getAsString();
            JsonArray list = new JsonArray();
            for (JsonObject own : StubServer.db.where("user_coupons",
                    u -> u.get("user_id").getAsString().equals(userId) && u.get("used").getAsInt() == 0)) {
                JsonObject coupon = StubServer.db.get("coupons", own.get("coupon_id").getAsInt());
                if (!expired(coupon)) {
                    list.add(yh(coupon, 1));
                }
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            return data;
        });
        StubServer.route("api/v1.user/getCoupon", req -> {
            JsonObject user = req.user();
            JsonObject coupon = StubServer.db.get("coupons", req.num("coupon_id"));
            if (expired(coupon)) {
                throw new StubServer.Fail("优惠券已过期");
            }
            if (own(req.userId(), coupon.get("id").getAsInt()) != null) {
                throw new StubServer.Fail("已领取过该优惠券");
            }
            JsonObject own = new JsonObject();
            own.add("user_id", user.get("id"));
            own.add("coupon_id", coupon.get("id"));
            own.addProperty("used", 0);
            StubServer.db.insert("user_coupons", own);
            return null;
        });
    }

    /** The observatory's telescopes, priced per time (type 1) or per hour (type 2). */
    private static JsonObject telescopes(Req req, int type) {
        int observatoryId = req.num("observatory_id", 0);
        JsonArray list = new JsonArray();
        for (JsonObject t : StubServer.db.where("telescopes", t -> same(t, "observatory_id", observatoryId))) {
            JsonObject item = new JsonObject();
            item.add("id", t.get("id"));
            item.add("name", t.get("name"));
            item.addProperty("price", money(unitPrice(t, type)));
            item.add("describe", t.get("describe"));
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    /** The next 7 days of a telescope's blocks: taken by others (used) and by the caller (checked). */
    private static Object schedule(Req req) {
        JsonObject telescope = StubServer.db.get("telescopes", req.num("telescope_id"));
        JsonArray list = new JsonArray();
        for (int day = 1; day <= 7; day++) {
            JsonArray ti = new JsonArray();
            for (JsonElement e : StubServer.db.table("time_blocks")) {
                JsonObject block = e.getAsJsonObject();
                JsonObject item = new JsonObject();
                item.add("title", block.get("title"));
                item.add("start", block.get("start"));
                item.add("end", block.get("end"));
                JsonObject taker = taker(telescope, day, block);
                JsonObject range = new JsonObject();
                range.add("start", block.get("start"));
                range.add("end", block.get("end"));
                boolean mine = taker != null && taker.has("user_id") && taker.get("user_id").getAsString().equals(req.userId());
                item.add("used", taker != null && !mine ? StubServer.array(Collections.singletonList(range)) : new JsonArray());
                item.add("checked", mine ? StubServer.array(Collections.singletonList(range)) : new JsonArray());
                ti.add(item);
            }
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DAY_OF_MONTH, day);
            JsonObject item = new JsonObject();
            item.addProperty("cweek", WEEK[calendar.get(Calendar.DAY_OF_WEEK) - 1]);
            item.addProperty("cdate", date(day));
            item.add("ti", ti);
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    /** What takes the block on the day: an open order (with its user_id), a busy row, or null. */
    private static JsonObject taker(JsonObject telescope, int day, JsonObject block) {
        String viewTime = viewTime(date(day), block);
        for (JsonObject order : StubServer.db.where("orders", o -> same(o, "telescope_id", telescope.get("id"))
                && o.get("closed").getAsInt() == 0 && viewTime.equals(o.get("view_time").getAsString()))) {
            return order;
        }
        for (JsonObject busy : StubServer.db.where("telescope_busy", b -> same(b, "telescope_id", telescope.get("id"))
                && b.get("day").getAsInt() == day && b.get("start").getAsString().equals(block.get("start").getAsString()))) {
            return busy;
        }
        return null;
    }

    /** The block of that view_time in the next 7 days, which must be free on the telescope; or a refusal. */
    private static JsonObject slot(JsonObject telescope, String viewTime) {
        for (int day = 1; day <= 7; day++) {
            for (JsonElement e : StubServer.db.table("time_blocks")) {
                JsonObject block = e.getAsJsonObject();
                if (viewTime(date(day), block).equals(viewTime)) {
                    if (taker(telescope, day, block) != null) {
                        throw new StubServer.Fail("该时段已被预约, 请重新选择");
                    }
                    return block;
                }
            }
        }
        throw new StubServer.Fail("该时段不可预约, 请重新选择");
    }

    /** The view_time of a personal slot id in the next 7 days; or a refusal. */
    private static String viewTime(int slotId) {
        for (int day = 1; day <= 7; day++) {
            for (JsonElement e : StubServer.db.table("time_blocks")) {
                if (slotId(date(day), e.getAsJsonObject()) == slotId) {
                    return viewTime(date(day), e.getAsJsonObject());
                }
            }
        }
        throw new StubServer.Fail("该时段不可预约, 请重新选择");
    }

    /** The telescope of the request, which must be at the request's observatory. */
    private static JsonObject telescope(Req req) {
        JsonObject telescope = StubServer.db.get("telescopes", req.num("telescope_id"));
        if (telescope.get("observatory_id").getAsInt() != req.num("observatory_id")) {
            throw new StubServer.Fail("该望远镜不属于所选天文台");
        }
        return telescope;
    }

    /** A new unpaid order's common fields; the coupon (if any) is applied and used. */
    private static JsonObject order(JsonObject user, Req req, JsonObject telescope, int type, String viewTime, double total) {
        int couponId = req.num("coupon_id", 0);
        double real = afterCoupon(user.get("id").getAsString(), couponId, total, null);
        use(user.get("id").getAsString(), couponId);
        JsonObject order = new JsonObject();
        order.add("user_id", user.get("id"));
        order.addProperty("order_type", type);
        order.add("observatory_id", telescope.get("observatory_id"));
        order.add("telescope_id", telescope.get("id"));
        order.addProperty("view_time", viewTime);
        order.addProperty("time", Db.now("yyyy-MM-dd HH:mm"));
        order.addProperty("total_price", money(total));
        order.addProperty("real_price", money(real));
        order.addProperty("coupon_id", couponId);
        order.addProperty("order_status", 1);
        order.addProperty("pay_status", 0);
        order.addProperty("closed", 0);
        order.addProperty("service_status", 0);
        order.addProperty("refund_status", 0);
        order.addProperty("comment_status", 0);
        order.addProperty("web_url", "");
        order.add("result", new JsonArray());
        return order;
    }

    /** Stores the order, numbers it and answers SubEntity. */
    private static JsonObject created(JsonObject order) {
        StubServer.db.insert("orders", order);
        order.addProperty("order_no", Db.now("yyyyMMddHHmmss") + String.format(Locale.US, "%04d", order.get("id").getAsInt()));
        JsonObject data = new JsonObject();
        data.add("order_id", order.get("id"));
        return data;
    }

    /** The caller's order of the request, still open and unpaid. */
    private static JsonObject unpaid(Req req) {
        JsonObject order = StubServer.db.get("orders", req.num("order_id"));
        if (!order.get("user_id").getAsString().equals(req.user().get("id").getAsString())) {
            throw new StubServer.Fail("订单不存在");
        }
        if (order.get("closed").getAsInt() == 1) {
            throw new StubServer.Fail("订单已关闭");
        }
        if (order.get("pay_status").getAsInt() == 1) {
            throw new StubServer.Fail("订单已支付");
        }
        return order;
    }

    /** Seconds left of the 30 minutes an order may wait for payment (0 when past). */
    private static long payRemainTime(JsonObject order) {
        try {
            long created = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(order.get("time").getAsString()).getTime();
            return Math.max(0, (created + 30 * 60 * 1000L - System.currentTimeMillis()) / 1000);
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

    /** Checks the professional targets against the telescope; answers them as stored. */
    private static JsonArray checkTargets(JsonObject telescope, JsonElement target) {
        if (target == null || !target.isJsonArray() || target.getAsJsonArray().size() == 0) {
            throw new StubServer.Fail("请添加拍摄目标");
        }
        JsonArray targets = target.getAsJsonArray();
        for (int i = 0; i < targets.size(); i++) {
            JsonObject t = targets.get(i).getAsJsonObject();
            String name = "拍摄目标" + (i + 1);
            if (!in(t, "ra_h", 0, 23) || !in(t, "ra_m", 0, 59) || !in(t, "ra_s", 0, 59)) {
                throw new StubServer.Fail(name + "的赤经不正确");
            }
            if (!in(t, "dec1", -90, 90) || !in(t, "dec2", 0, 59) || !in(t, "dec3", 0, 59)) {
                throw new StubServer.Fail(name + "的赤纬不正确");
            }
            if (!in(t, "exposure_time", 0.001, 3600) || !in(t, "number", 1, 1000)) {
                throw new StubServer.Fail(name + "的曝光时间或张数不正确");
            }
            if (!contains(telescope.getAsJsonArray("bin"), t.get("bin"))) {
                throw new StubServer.Fail(name + "的Bin不可用");
            }
            if (telescope.getAsJsonArray("filter").size() > 0 && !contains(telescope.getAsJsonArray("filter"), t.get("filter"))) {
                throw new StubServer.Fail(name + "的滤镜不可用");
            }
        }
        return targets;
    }

    private static boolean in(JsonObject target, String key, double min, double max) {
        try {
            double value = Double.parseDouble(target.get(key).getAsString());
            return value >= min && value <= max;
        } catch (RuntimeException e) {
            return false;
        }
    }

    private static boolean contains(JsonArray array, JsonElement value) {
        return value != null && !value.isJsonNull() && array.contains(value);
    }

    /** The total less the coupon, which the user must own unused (or the order already holds). */
    private static double afterCoupon(String userId, int couponId, double total, JsonObject order) {
        if (couponId == 0) {
            return total;
        }
        JsonObject coupon = StubServer.db.get("coupons", couponId);
        JsonObject own = own(userId, couponId);
        if (own == null) {
            throw new StubServer.Fail("请先领取优惠券");
        }
        if (own.get("used").getAsInt() == 1 && (order == null || !same(order, "coupon_id", couponId))) {
            throw new StubServer.Fail("优惠券已使用");
        }
        if (expired(coupon)) {
            throw new StubServer.Fail("优惠券已过期");
        }
        double condition = Double.parseDouble(coupon.get("condition").getAsString());
        if (total < condition) {
            throw new StubServer.Fail("订单满" + coupon.get("condition").getAsString() + "元才可使用该优惠券");
        }
        return Math.max(0, total - Double.parseDouble(coupon.get("price").getAsString()));
    }

    private static void use(String userId, int couponId) {
        JsonObject own = own(userId, couponId);
        if (own != null) {
            own.addProperty("used", 1);
        }
    }

    private static JsonObject own(String userId, int couponId) {
        for (JsonObject own : StubServer.db.where("user_coupons",
                u -> u.get("user_id").getAsString().equals(userId) && u.get("coupon_id").getAsInt() == couponId)) {
            return own;
        }
        return null;
    }

    private static boolean expired(JsonObject coupon) {
        return coupon.get("end_time").getAsString().compareTo(Db.now("yyyy-MM-dd")) < 0;
    }

    /** A coupon as YhEntity.Yh. */
    private static JsonObject yh(JsonObject coupon, int isOwn) {
        JsonObject yh = new JsonObject();
        yh.add("id", coupon.get("id"));
        yh.add("name", coupon.get("name"));
        yh.add("src", coupon.get("src"));
        yh.add("type", coupon.get("type"));
        yh.add("discount_price", coupon.get("price"));
        yh.add("target_price", coupon.get("condition"));
        yh.add("end_time", coupon.get("end_time"));
        yh.add("is_share", coupon.get("is_share"));
        yh.addProperty("is_own", isOwn);
        return yh;
    }

    private static JsonObject totalPrice(double total) {
        JsonObject data = new JsonObject();
        data.addProperty("total_price", money(total));
        return data;
    }

    private static double unitPrice(JsonObject telescope, int type) {
        return Double.parseDouble(telescope.get(type == 1 ? "price_normal" : "price_major").getAsString());
    }

    private static String money(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    /** Hours of a block, e.g. 20:00-22:00 is 2. */
    private static double hours(JsonObject block) {
        return (minutes(block.get("end").getAsString()) - minutes(block.get("start").getAsString())) / 60.0;
    }

    private static int minutes(String time) {
        String[] hm = time.split(":");
        return Integer.parseInt(hm[0]) * 60 + Integer.parseInt(hm[1]);
    }

    /** The date "yyyy-MM-dd" that many days from today. */
    private static String date(int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, day);
        return new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
    }

    private static String viewTime(String date, JsonObject block) {
        return date + " " + block.get("start").getAsString() + "-" + block.get("end").getAsString();
    }

    /** A personal slot's id: its date and starting hour as digits, e.g. 2026121920. */
    private static int slotId(String date, JsonObject block) {
        return Integer.parseInt(date.replace("-", "") + block.get("start").getAsString().substring(0, 2));
    }

    /** Whether the telescope's site sees the body at least 30° high (|latitude - dec| <= 60). */
    private static boolean sees(JsonObject telescope, JsonObject body) {
        int[] dec = parts(body.get("dec").getAsString());
        double degrees = Math.abs(dec[0]) + dec[1] / 60.0 + dec[2] / 3600.0;
        if (body.get("dec").getAsString().trim().startsWith("-")) {
            degrees = -degrees;
        }
        return Math.abs(telescope.get("latitude").getAsDouble() - degrees) <= 60;
    }

    /** The three numbers of "00h42m44s" or "+41°16'09\"" (the first keeps a minus sign). */
    private static int[] parts(String text) {
        List<Integer> numbers = new ArrayList<>();
        for (String part : text.split("[^0-9-]+")) {
            if (!part.isEmpty() && !part.equals("-")) {
                numbers.add(Integer.parseInt(part));
            }
        }
        return new int[]{numbers.get(0), numbers.get(1), numbers.get(2)};
    }

    private static boolean same(JsonObject row, String key, Object value) {
        return row.has(key) && !row.get(key).isJsonNull()
                && row.get(key).getAsString().equals(value instanceof JsonElement ? ((JsonElement) value).getAsString() : String.valueOf(value));
    }

    /**
     * WeChat pay's signature of the pay parameters: the MD5 of them in key order, followed by the
     * merchant's key (a placeholder, as the app and merchant ids are), upper-case.
     */
    private static String sign(JsonObject pay) {
        StringBuilder text = new StringBuilder();
        for (String key : new TreeSet<>(pay.keySet())) {
            text.append(key).append('=').append(pay.get(key).getAsString()).append('&');
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.append("key=YOUR_WECHAT_API_KEY").toString().getBytes(StandardCharsets.UTF_8));
            return String.format("%032X", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
