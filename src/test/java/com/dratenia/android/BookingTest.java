/*
 * Robolectric tests that walk the booking flow through Device, clicking views by id or by their
 * visible text. They then compare what the screens show with the orders and user_coupons arrays in
 * StubServer's data. Every test starts with Device.startLoggedIn, so user 1 is logged in, and
 * close() in @After shuts the device down. Submitting the booking form creates the order, which
 * lastOrder reads back as the last row of orders; pay and coupon results are checked against that
 * same row. Some tests stop StubServer to see how screens handle a network failure, and one starts
 * it again to go on.
 */
package com.dratenia.android;

import android.app.Activity;
import android.widget.TextView;

import com.dratenia.android.base.recycler.CommRecyclerView;
import com.dratenia.android.ui.account.view.ChooseIdentityActivity;
import com.dratenia.android.ui.subscribe.view.ConfirmSubActivity;
import com.dratenia.android.ui.subscribe.view.PayFailActivity;
import com.dratenia.android.ui.subscribe.view.PaySuccessActivity;
import com.dratenia.android.ui.subscribe.view.PersonalSubActivity;
import com.dratenia.server.StubServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.io.IOException;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Booking telescope time (issue 7): personal and professional bookings through their pickers,
 * coupons from "my coupons" and on the confirm screen, WeChat pay (the order stays unpaid) and the
 * pay results WeChat delivers. A tall screen keeps two target rows laid out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class BookingTest {

    private Device device;

    @After
    public void close() {
        device.close();
    }

    @Test
    public void personalBookingFromTheMainScreen() {
        device = Device.startLoggedIn();
        device.click("image_sub");
        device.click("tv_personal");
        device.click("tv_observatory");
        device.click("兴隆观测站");
        device.click("tv_telescope");
        device.click("tv_detail");
        // device.screen() prints web content after a "[web]" marker, so this checks the
        // telescope's HTML description.
        assertTrue(device.screen().contains("[web] <p style=\"color:#333\">口径600mm卡塞格林反射望远镜, 配备制冷CCD相机, 适合拍摄星系与星云。</p>"));
        device.back();
        // tv_choose takes the telescope and returns to the form with its name and price filled in.
        device.click("tv_choose");
        assertEquals("兴隆60cm反射望远镜", text("tv_telescope"));
        assertEquals("￥30.00", text("tv_price"));
        device.click("tv_time");
        // The slot text is read before clicking it, so the test works with whichever slot is
        // listed first.
        String slot = text("tv_content");
        device.click("tv_content");
        device.click("tv_submit");
        assertEquals(ConfirmSubActivity.class, device.current().getClass());
        assertEquals("兴隆观测站", text("tv_observatory"));
        assertEquals(slot, text("tv_time"));
        assertEquals("￥30.00", text("tv_price"));
        JsonObject order = lastOrder();
        // The order exists as soon as the confirm screen opens, before any pay tap, and its number
        // is the one shown.
        assertEquals(text("tv_order_no"), order.get("order_no").getAsString());
        assertEquals(1, order.get("telescope_id").getAsInt());
        assertEquals(slot, order.get("view_time").getAsString());
    }

    @Test
    public void theBodysAndTheObservatorysBookFillInTheirChoice() {
        device = Device.startLoggedIn();
        // The celestial body is opened from its row on the main screen, found by its magnitude
        // text, and booked from its detail.
        device.click("星等 3.4 视直径 190'x60'");
        device.click("tv_sub");
        device.click("tv_personal");
        assertEquals("M31 仙女座星系", text("tv_aster"));
        device.click("tv_observatory");
        device.click("丽江天文台");
        device.click("tv_telescope");
        device.click("tv_choose");
        device.click("tv_time");
        device.click("tv_content");
        device.click("tv_submit");
        assertEquals("M31 仙女座星系", text("tv_aster"));
        // A personal booking keeps the body under normal.celestial_body_id; M31 is body 1.
        assertEquals(1, lastOrder().getAsJsonObject("normal").get("celestial_body_id").getAsInt());

        device.back();
        device.back();
        device.back();
        device.click("阿里天文台");
        device.click("tv_sub");
        device.click("tv_personal");
        // Starting from an observatory fills that observatory in, and the telescope list then
        // shows its telescope.
        assertEquals("阿里天文台", text("tv_observatory"));
        device.click("tv_telescope");
        assertEquals("阿里35cm巡天望远镜", text("tv_title"));
    }

    @Test
    public void professionalBookingWithTwoTargets() {
        device = Device.startLoggedIn();
        device.click("image_sub");
        device.click("tv_professional");
        device.click("tv_observatory");
        device.click("兴隆观测站");
        device.click("tv_telescope");
        device.click("tv_choose");
        device.click("tv_time");
        // The picker shows the day in tv_time; picking 时段一 appends its hours, giving day + "
        // 18:00-20:00".
        String day = text("tv_time");
        device.click("时段一");
        assertEquals(day + " 18:00-20:00", text("tv_time"));
        // The professional price is ￥400.00, against ￥30.00 for a personal booking of the same
        // telescope.
        assertEquals("￥400.00", text("tv_price"));
        device.click("tv_target");
        // The first target is found by name: searching M31 fills in RA 0h42m44s and DEC 41°16'9''.
        row("recycle_obj_detail", 0, R.id.tv_obj);
        device.type("ed_name", "M31");
        device.click("tv_search");
        device.click("tv_confirm");
        fill(0, "60", "2", "Ha", "5");
        // tv_right adds a second row, whose target is typed in as coordinates instead.
        device.click("tv_right");
        row("recycle_obj_detail", 1, R.id.tv_obj);
        for (String[] field : new String[][]{{"ed_rah", "5"}, {"ed_ram", "35"}, {"ed_ras", "17"},
                {"ed_dec1", "-5"}, {"ed_dec2", "23"}, {"ed_dec3", "28"}}) {
            device.type(field[0], field[1]);
        }
        device.click("tv_confirm");
        fill(1, "120", "1", "L", "3");
        device.click("tv_confirm");
        // The form counts target rows, here two.
        assertEquals("2个目标", text("tv_target"));
        device.click("tv_submit");
        assertEquals(ConfirmSubActivity.class, device.current().getClass());
        assertTrue(device.shows("RA:0h42m44s\nDEC:41°16‘9''"));
        assertTrue(device.shows("RA:5h35m17s\nDEC:-5°23‘28''"));
        assertEquals("￥400.00", text("tv_price"));
        JsonArray targets = lastOrder().getAsJsonObject("major").getAsJsonArray("target");
        // Comparing toString checks key order too; the coordinates, filter, exposure and bin are
        // strings while number is an int.
        assertEquals("{\"ra_h\":\"0\",\"ra_m\":\"42\",\"ra_s\":\"44\",\"dec1\":\"41\",\"dec2\":\"16\",\"dec3\":\"9\","
                + "\"filter\":\"Ha\",\"exposure_time\":\"60\",\"bin\":\"2\",\"number\":5}", targets.get(0).toString());
        // A negative declination is kept with its sign.
        assertEquals("-5", targets.get(1).getAsJsonObject().get("dec1").getAsString());
        assertEquals("L", targets.get(1).getAsJsonObject().get("filter").getAsString());
        assertEquals(day + " 18:00-20:00", lastOrder().get("view_time").getAsString());
    }

    @Test
    public void professionalBookingRefusesMissingChoices() {
        device = Device.startLoggedIn();
        device.click("image_sub");
        device.click("tv_professional");
        device.click("tv_submit");
        // Each submit names the first missing choice, in the order observatory, telescope, time,
        // target.
        assertEquals("请选择天文台", toast());
        device.click("tv_telescope");
        // The pickers check in the same order: the telescope needs an observatory, and the time
        // needs a telescope.
        assertEquals("请先选择天文台", toast());
        device.click("tv_observatory");
        device.click("兴隆观测站");
        device.click("tv_time");
        assertEquals("请先选择望远镜", toast());
        device.click("tv_submit");
        assertEquals("请选择望远镜", toast());
        device.click("tv_telescope");
        device.click("tv_choose");
        device.click("tv_submit");
        assertEquals("请选择观测时间", toast());
        device.click("tv_time");
        device.click("时段二");
        // 时段二 is already booked and refused; 时段一 is free.
        assertEquals("该时段已被预约", toast());
        device.click("时段一");
        device.click("tv_submit");
        assertEquals("请添加拍摄目标", toast());

        device.click("tv_target");
        // A second, empty row is added; confirming then names row one as incomplete.
        device.click("tv_right");
        device.click("tv_confirm");
        assertEquals("请完善拍摄目标一中的目标内容", toast());
        row("recycle_obj_detail", 1, R.id.tv_obj);
        device.type("ed_name", "不存在的星");
        device.click("tv_search");
        assertEquals("没有找到该天体", toast());
        // A failed search leaves the coordinates empty, so confirm asks for a full RA and DEC.
        device.click("tv_confirm");
        assertEquals("请输入完整的赤经和赤纬", toast());
        device.back();
        // Two rows exist after going back, so the first three taps reach five rows and the fourth
        // is refused.
        for (int i = 0; i < 4; i++) {
            device.click("tv_right");
        }
        assertEquals("最多添加五个拍摄目标", toast());
        assertTrue(device.shows("拍摄目标五"));
        // The orders array still has 13 rows, as in aCouponsConditionRefusesASmallerOrder, so none
        // of the refused submits created an order.
        assertEquals(13, StubServer.data().getAsJsonArray("orders").size());
        // without network the targets screen says so, and offers no add or confirm to tap
        device.back();
        // With StubServer stopped, opening the targets screen gives the network toast.
        StubServer.stop();
        device.click("tv_target");
        assertEquals("网络连接失败，请检查网络", toast());
        assertFalse(device.shows("tv_right") || device.shows("tv_confirm"));
    }

    @Test
    public void myCouponsUseStartsABookingWithTheCoupon() throws IOException {
        device = Device.startLoggedIn();
        device.click("rb_me");
        // without network the list says so and stops loading
        StubServer.stop();
        device.click("tv_yh");
        assertEquals("网络连接失败，请检查网络", toast());
        assertFalse(device.screen().contains("[loading]"));
        device.back();
        // Listening again on StubServer.PORT lets the reopened list load.
        StubServer.listen(StubServer.PORT);
        device.click("tv_yh");
        assertTrue(device.shows("新人星空券"));
        assertTrue(device.shows("观星满减券"));
        // Only these coupons are listed; 专业观测券 is not shown.
        assertFalse(device.shows("专业观测券"));
        device.click("tv_item_use");
        // Using a coupon starts a booking at the identity choice, and the coupon is carried into
        // the personal form.
        assertEquals(ChooseIdentityActivity.class, device.current().getClass());
        device.click("tv_personal");
        assertEquals("新人星空券", text("tv_coupon"));
        device.click("tv_observatory");
        device.click("兴隆观测站");
        device.click("tv_telescope");
        device.click("tv_choose");
        // With the coupon applied, the ￥30.00 telescope shows ￥20.00, that is 30 − 10.
        assertEquals("￥20.00", text("tv_price"));
        device.click("tv_time");
        device.click("tv_content");
        device.click("tv_submit");
        assertEquals("新人星空券 -￥10", text("tv_coupon"));
        assertEquals("￥20.00", text("tv_price"));
        assertEquals(1, lastOrder().get("coupon_id").getAsInt());
        // Submitting alone records the coupon on the order and marks user 1's claim as used.
        assertEquals(1, userCoupon(1).get("used").getAsInt());
    }

    @Test
    public void aCouponsConditionRefusesASmallerOrder() {
        device = Device.startLoggedIn();
        device.click("rb_me");
        device.click("tv_yh");
        // Second row of the list, the 观星满减券.
        row("recycle_yh", 1, R.id.tv_item_use);
        device.click("tv_personal");
        assertEquals("观星满减券", text("tv_coupon"));
        device.click("tv_observatory");
        device.click("兴隆观测站");
        device.click("tv_telescope");
        device.click("tv_choose");
        // The coupon needs an order of 100 yuan, so the 30-yuan telescope is refused and tv_price
        // stays empty.
        assertEquals("订单满100元才可使用该优惠券", toast());
        assertEquals("", text("tv_price"));
        device.click("tv_time");
        device.click("tv_content");
        // Clearing toasts proves that the submit raises the refusal again, rather than the earlier
        // toast still showing.
        ShadowToast.reset();
        device.click("tv_submit");
        assertEquals("订单满100元才可使用该优惠券", toast());
        assertEquals(PersonalSubActivity.class, device.current().getClass());
        assertEquals(13, StubServer.data().getAsJsonArray("orders").size());
    }

    @Test
    public void confirmScreenClaimsAndAppliesACoupon() {
        device = Device.startLoggedIn();
        // user 1 has not claimed 新人星空券 yet
        StubServer.data().getAsJsonArray("user_coupons").remove(0);
        bookPersonal();
        assertEquals("1张可用", text("tv_coupon"));
        device.click("tv_coupon");
        // The first tap claims the coupon without using it; the second applies it and returns to
        // the confirm screen.
        device.click("新人星空券");
        assertEquals(0, userCoupon(1).get("used").getAsInt());
        device.click("新人星空券");
        assertEquals(ConfirmSubActivity.class, device.current().getClass());
        assertEquals("新人星空券 -￥10", text("tv_coupon"));
        assertEquals("￥20.00", text("tv_price"));
        // Paying stores the coupon and the real price 20.00 on the order and marks the claim as
        // used.
        device.click("tv_pay");
        assertEquals(1, lastOrder().get("coupon_id").getAsInt());
        assertEquals("20.00", lastOrder().get("real_price").getAsString());
        assertEquals(1, userCoupon(1).get("used").getAsInt());
    }

    @Test
    public void payLeavesTheOrderUnpaidAndWechatsResultsAreShown() {
        device = Device.startLoggedIn();
        bookPersonal();
        Activity confirm = device.current();
        device.click("tv_pay");
        // Pay stays on the confirm screen and sends an intent to the WeChat package.
        assertEquals(confirm, device.current());
        assertEquals("com.tencent.mm", device.external.get(device.external.size() - 1).getComponent().getPackageName());

        // A cancel keeps the confirm screen; a fail opens PayFailActivity, and back returns to the
        // same confirm activity.
        device.weChat("cancel");
        assertEquals("支付已取消", toast());
        assertEquals(confirm, device.current());
        device.weChat("fail");
        assertEquals("支付失败", toast());
        assertEquals(PayFailActivity.class, device.current().getClass());
        device.back();
        assertEquals(confirm, device.current());
        // paid: only a test answers so, by its own code
        device.fromWeChat(new PayResp(), "WXPayEntryActivity");
        assertEquals(PaySuccessActivity.class, device.current().getClass());
        // Success finishes the confirm screen.
        assertTrue(confirm.isFinishing());
        // The order's pay_status stays 0 even after the success screen.
        assertEquals(0, lastOrder().get("pay_status").getAsInt());
    }

    /** A personal booking from the main screen, up to the confirm screen. */
    private void bookPersonal() {
        device.click("image_sub");
        device.click("tv_personal");
        device.click("tv_observatory");
        device.click("兴隆观测站");
        device.click("tv_telescope");
        device.click("tv_choose");
        device.click("tv_time");
        device.click("tv_content");
        device.click("tv_submit");
    }

    /** Exposure, bin, filter and count of a target row. */
    private void fill(int index, String exposure, String bin, String filter, String count) {
        // Exposure and count are typed into the popup's ed and confirmed with image_sure; bin and
        // filter are picked by their visible text.
        row("recycle_obj_detail", index, R.id.tv_time);
        device.type("ed", exposure);
        device.click("image_sure");
        row("recycle_obj_detail", index, R.id.tv_bin);
        device.click(bin);
        row("recycle_obj_detail", index, R.id.tv_filter);
        device.click(filter);
        row("recycle_obj_detail", index, R.id.tv_zs);
        device.type("ed", count);
        device.click("image_sure");
    }

    /** Clicks a view in a row of a list. */
    private void row(String list, int index, int id) {
        ((CommRecyclerView) device.find(list)).getRecyclerView().getChildAt(index).findViewById(id).performClick();
        // getChildAt counts only rows laid out on screen, so index must be a visible row; 500 ms
        // then pass on the device clock before the caller goes on.
        device.pass(500);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private String text(String id) {
        return ((TextView) device.find(id)).getText().toString();
    }

    private static JsonObject lastOrder() {
        JsonArray orders = StubServer.data().getAsJsonArray("orders");
        // Throws on an empty orders array; every caller runs after an order was made.
        return orders.get(orders.size() - 1).getAsJsonObject();
    }

    /** User 1's claim of the coupon. */
    private static JsonObject userCoupon(int couponId) {
        for (JsonElement own : StubServer.data().getAsJsonArray("user_coupons")) {
            // Only user 1's rows count; the method returns null when user 1 has no claim of that
            // coupon.
            if (own.getAsJsonObject().get("user_id").getAsInt() == 1 && own.getAsJsonObject().get("coupon_id").getAsInt() == couponId) {
                return own.getAsJsonObject();
            }
        }
        return null;
    }
}
