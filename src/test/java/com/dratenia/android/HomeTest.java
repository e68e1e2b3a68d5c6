/*
 * Exercises the home tab and what it opens: banner, order, body, observatory and article entries,
 * search, and the observatory list with paging and live filtering. It also covers both detail
 * screens, favourites, and the guest and error paths. Each test gets a Device, drives it by id or
 * visible text, and checks the current activity with its intent extras as well as the rows left in
 * StubServer.data(). The helpers read a TextView, count a CommRecyclerView's inner items, and
 * scroll one down and settle. Two more find a stored comment by content and test whether user 1
 * holds a collect of a given kind and object id.
 */
package com.dratenia.android;

import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dratenia.android.base.recycler.CommRecyclerView;
import com.dratenia.android.ui.account.view.ChooseIdentityActivity;
import com.dratenia.android.ui.account.view.LoginActivity;
import com.dratenia.android.ui.aster.view.AsterDetailActivity;
import com.dratenia.android.ui.data.WatchImageActivity;
import com.dratenia.android.ui.observatory.view.ObservatoryDetailActivity;
import com.dratenia.android.ui.observatory.view.TqActivity;
import com.dratenia.android.ui.orderdetail.view.OrderDetailActivity;
import com.dratenia.android.ui.sc.view.ScActivity;
import com.dratenia.android.ui.subject.view.ActivityDetailActivity;
import com.dratenia.android.ui.subject.view.InForDetailActivity;
import com.dratenia.android.ui.web.ComWebActivity;
import com.dratenia.server.StubServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The home tab, search, observatories, celestial bodies and favourites, against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private Device device;

    @After
    public void close() {
        device.close();
    }

    @Test
    public void homeShowsItsSectionsAndEachOpensItsDetail() {
        device = Device.startLoggedIn();
        ((ViewGroup) ((ViewGroup) device.find("banner")).getChildAt(0)).getChildAt(0).performClick();
        // Lets the banner tap take effect before the current activity is checked.
        device.settle();
        assertEquals(ComWebActivity.class, device.current().getClass());
        // A web view's content appears in the device's screen text after a [web] marker. Here the
        // banner's image path is joined to the server's base URL.
        assertTrue(device.screen().contains("[web] http://127.0.0.1:8765/static/banner.png"));
        device.back();
        // The pending-payment order opens its detail with order_id 1 as an extra.
        device.click("待支付");
        assertEquals(OrderDetailActivity.class, device.current().getClass());
        assertEquals(1, device.current().getIntent().getIntExtra("order_id", 0));
        device.back();
        // Bodies are clicked by their magnitude line; the detail screen shows the body's name.
        device.click("星等 1.6 视直径 110'");
        assertEquals("M45 昴星团", text("include_tv"));
        device.back();
        device.click("阿里天文台");
        assertEquals("西藏阿里地区", text("tv_address"));
        device.back();
        device.click("木星冲日观测指南");
        assertEquals(InForDetailActivity.class, device.current().getClass());
        assertEquals("木星冲日观测指南", text("tv_title"));
    }

    @Test
    public void searchShowsTheMatchingSectionsAndOpensAResult() {
        device = Device.startLoggedIn();
        device.click("tv_search");
        device.type("ed_search", "观测");
        // Searching 观测 hides the body section, whose title id is not shown. An observatory, an
        // article and an activity still match.
        assertFalse(device.shows("tv_aster_title"));
        assertTrue(device.shows("兴隆观测站") && device.shows("木星冲日观测指南") && device.shows("冬季星空观测营"));
        // findViewById returns the first image_hot inside the activity results. It opens activity
        // 1, whose HTML body is shown in a web view.
        device.find("recycle_subject2").findViewById(R.id.image_hot).performClick();
        device.settle();
        assertEquals(ActivityDetailActivity.class, device.current().getClass());
        assertEquals(1, device.current().getIntent().getIntExtra("activity_id", 0));
        assertTrue(device.screen().contains("[web] <p style=\"color:#333\">带你认识冬季星座。</p>"));
        device.back();
        // M4 matches both M42 and M45, and only the body section is shown.
        device.type("ed_search", "M4");
        assertTrue(device.shows("M42 猎户座大星云") && device.shows("M45 昴星团"));
        assertFalse(device.shows("tv_title_observatory") || device.shows("tv_title_subject") || device.shows("tv_title_subject2"));
        // The first image_hot on screen belongs to M42, the first result.
        device.click("image_hot");
        assertEquals("M42 猎户座大星云", text("include_tv"));
        device.back();
        // A query that matches nothing hides all four section titles.
        device.type("ed_search", "木卫");
        assertFalse(device.shows("tv_aster_title") || device.shows("tv_title_observatory")
                || device.shows("tv_title_subject") || device.shows("tv_title_subject2"));
    }

    @Test
    public void observatoryListSearchesLoadsMoreAndOpensOne() {
        // Reset, then eleven copies of the first observatory (ids 4 to 14) are appended before
        // launch. That gives 14 rows: a page of ten, then four more.
        Device.reset();
        JsonArray observatories = StubServer.data().getAsJsonArray("observatories");
        for (int id = 4; id <= 14; id++) {
            JsonObject row = observatories.get(0).getAsJsonObject().deepCopy();
            row.addProperty("id", id);
            row.addProperty("name", "测试台" + id);
            observatories.add(row);
        }
        device = Device.launch();
        device.click("tv_agree");
        device.back();
        device.click("tv_more_observatory");
        assertEquals(10, count("recycle_observatory"));
        scrollDown("recycle_observatory");
        assertEquals(14, count("recycle_observatory"));
        scrollDown("recycle_observatory");
        // A further scroll at the end loads nothing new; the count stays 14.
        assertEquals(14, count("recycle_observatory"));
        // typed quickly, two searches are out at once; the next page still follows the ten shown
        device.pull("recycle_observatory");
        EditText search = (EditText) device.find("ed_search");
        // Two setText calls back to back start two searches before either answers. The shown list
        // and its paging must follow the last one.
        search.setText("测");
        search.setText("测试");
        device.settle();
        ((CommRecyclerView) device.find("recycle_observatory")).getRecyclerView().scrollBy(0, -5000);
        // Only the eleven added names contain 测试, so the filtered list is a page of ten plus one
        // more: 11.
        scrollDown("recycle_observatory");
        assertEquals(11, count("recycle_observatory"));
        // A query with a single match narrows the list to one row, which opens its detail.
        device.type("ed_search", "丽江");
        assertEquals(1, count("recycle_observatory"));
        device.click("丽江天文台");
        assertEquals(ObservatoryDetailActivity.class, device.current().getClass());
        assertEquals("云南省丽江市高美古", text("tv_address"));
    }

    @Test
    public void observatoryDetailCommentsLikesCollectsShowsWeatherAndBooks() {
        device = Device.startLoggedIn();
        // This is observatory 2, the id that the collect, weather and booking checks below expect.
        device.click("丽江天文台");
        assertEquals("丽江天文台", text("tv_name"));
        assertTrue(device.screen().contains("[web] <p style=\"color:#333\">海拔3200米, 视宁度优良。</p>"));
        device.click("image");
        assertEquals(WatchImageActivity.class, device.current().getClass());
        // The image tap passes the stored relative path, not a full URL, as the url extra.
        assertEquals("static/observatory.png", device.current().getIntent().getStringExtra("url"));
        device.back();
        // Sending from the popup toasts success and updates both the detail's comment total and
        // its newest comment.
        device.click("tv_send_comment");
        device.type("ed_pop_comment", "适合拍深空");
        device.click("tv_pop_send");
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertEquals("评论(1)", text("tv_comment_view_total"));
        assertEquals("适合拍深空", text("tv_comment_content"));
        // Liking the new comment stores user 1 in its likes and shows a count of 1.
        device.click("tv_comment_like");
        assertEquals("赞 1", text("tv_comment_like"));
        assertEquals("[1]", comment("适合拍深空").get("likes").toString());
        // sc_box toggles: the first tap stores user 1's collect of observatory 2, and the second
        // removes it.
        device.click("sc_box");
        assertTrue(collected("observatory", 2));
        device.click("sc_box");
        assertFalse(collected("observatory", 2));
        device.click("image_tq");
        assertEquals(TqActivity.class, device.current().getClass());
        // The weather screen loads the server's weather page for observatory 2.
        assertTrue(device.screen().contains("[web] http://127.0.0.1:8765/weather/2"));
        device.back();
        // Booking opens identity choice, with the observatory's id and name as extras.
        device.click("tv_sub");
        assertEquals(ChooseIdentityActivity.class, device.current().getClass());
        assertEquals(2, device.current().getIntent().getIntExtra("observatoryId", 0));
        assertEquals("丽江天文台", device.current().getIntent().getStringExtra("name"));
    }

    @Test
    public void asterDetailCommentsLikesCollectsShowsItsAlbumAndBooks() {
        device = Device.startLoggedIn();
        device.click("星等 3.4 视直径 190'x60'");
        assertEquals("M31 仙女座星系", text("include_tv"));
        assertTrue(device.screen().contains("[web] <p style=\"color:#333\">离银河系最近的大型旋涡星系。</p>"));
        // User 1 already collects body 1, so like_box opens checked, and tapping it later removes
        // the collect.
        assertTrue(((CheckBox) device.find("like_box")).isChecked());
        device.click("tv_send_comment");
        device.type("ed_pop_comment", "旋臂清晰");
        device.click("tv_pop_send");
        // One earlier comment plus the new one makes a total of two.
        assertEquals("评论(2)", text("tv_comment_view_total"));
        assertEquals("旋臂清晰", text("tv_comment_content"));
        device.click("tv_comment_like");
        assertEquals("[1]", comment("旋臂清晰").get("likes").toString());
        // A second tap undoes the like: likes goes from [1] to [], and the label reads 赞 0.
        device.click("tv_comment_like");
        assertEquals("赞 0", text("tv_comment_like"));
        assertEquals("[]", comment("旋臂清晰").get("likes").toString());
        device.click("like_box");
        assertFalse(collected("celestial_body", 1));
        device.click("image_more");
        // The album shows the body's two images in the banner's ViewPager.
        assertEquals(2, ((ViewPager) ((ViewGroup) device.find("banner_images")).getChildAt(0)).getAdapter().getCount());
        device.back();
        device.click("tv_sub");
        assertEquals(ChooseIdentityActivity.class, device.current().getClass());
        assertEquals(1, device.current().getIntent().getIntExtra("celestial_bodyId", 0));
        assertEquals("M31 仙女座星系", device.current().getIntent().getStringExtra("name"));
    }

    @Test
    public void favouritesListRemoveAfterConfirmingAndOpen() {
        device = Device.startLoggedIn();
        device.click("rb_me");
        device.click("tv_sc");
        assertEquals(ScActivity.class, device.current().getClass());
        assertEquals("M31 仙女座星系", text("tv_name"));
        // Removing asks first. 取消 keeps the collect; after 确定 it is gone from both the screen and
        // the data.
        device.click("tv_cancel_sc");
        device.click("取消");
        assertTrue(device.shows("M31 仙女座星系") && collected("celestial_body", 1));
        device.click("tv_cancel_sc");
        assertTrue(device.shows("确定取消收藏吗？"));
        device.click("确定");
        assertFalse(device.shows("M31 仙女座星系") || collected("celestial_body", 1));
        // rb2 switches to the observatory favourites, and a row opens its detail.
        device.click("rb2");
        device.click("兴隆观测站");
        assertEquals(ObservatoryDetailActivity.class, device.current().getClass());
        assertEquals("河北省承德市兴隆县", text("tv_address"));
    }

    /** A guest's comment, like, collect and booking on both details go to login and store nothing. */
    @Test
    public void guestIsSentToLoginAndNothingIsStored() {
        device = Device.start();
        device.click("tv_agree");
        device.back();
        device.click("兴隆观测站");
        // Each action sends the guest to login, and back returns to the same detail. The action id
        // is passed as the failure message.
        for (String action : new String[]{"tv_send_comment", "tv_comment_like", "tv_sub"}) {
            device.click(action);
            assertEquals(action, LoginActivity.class, device.current().getClass());
            device.back();
            assertEquals(action, ObservatoryDetailActivity.class, device.current().getClass());
        }
        // Collecting is refused by the stand-in (401): every open screen sends the guest to login.
        device.click("sc_box");
        leaveLogin();
        assertEquals(ObservatoryDetailActivity.class, device.current().getClass());
        device.back();
        // A second body, clicked by its magnitude line, for the like_box and comment checks.
        device.click("星等 4.0 视直径 85'x60'");
        device.click("like_box");
        leaveLogin();
        assertEquals(AsterDetailActivity.class, device.current().getClass());
        device.click("tv_send_comment");
        assertEquals(LoginActivity.class, device.current().getClass());
        // Still only the two seeded collects, and the seeded comment still has no likes.
        assertEquals(2, StubServer.data().getAsJsonArray("collects").size());
        assertEquals("[]", comment("视宁度不错, 拍M42很清楚。").get("likes").toString());
    }

    private void leaveLogin() {
        // Asserts at least one login screen is on top, then backs out of however many are stacked.
        assertEquals(LoginActivity.class, device.current().getClass());
        while (device.current() instanceof LoginActivity) {
            device.back();
        }
    }

    /** An empty comment is refused in the popup; a body gone from the stand-in shows its message. */
    @Test
    public void emptyCommentAndMissingBodyAreRefused() {
        device = Device.startLoggedIn();
        device.click("星等 1.6 视直径 110'");
        device.click("tv_send_comment");
        // A body of only spaces counts as empty: the popup stays open and the total stays 0.
        device.type("ed_pop_comment", "   ");
        device.click("tv_pop_send");
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(device.shows("tv_pop_send"));
        assertEquals("评论(0)", text("tv_comment_view_total"));
        // Two backs close the popup and then the body's detail.
        device.back();
        device.back();
        // Removing index 2 deletes body 3 from the data. The next click asks for a missing id; the
        // server's message is toasted and no detail is shown.
        StubServer.data().getAsJsonArray("celestial_bodies").remove(2);
        device.click("星等 1.6 视直径 110'");
        assertEquals("不存在: celestial_bodies 3", ShadowToast.getTextOfLatestToast());
        assertFalse(device.shows("M45 昴星团"));
    }

    private String text(String id) {
        return ((TextView) device.find(id)).getText().toString();
    }

    private int count(String id) {
        return ((CommRecyclerView) device.find(id)).getRecyclerView().getAdapter().getItemCount();
    }

    private void scrollDown(String id) {
        ((CommRecyclerView) device.find(id)).getRecyclerView().scrollBy(0, 5000);
        device.settle();
    }

    private static JsonObject comment(String content) {
        // Linear search by exact content. A comment that is not found fails the test with an
        // AssertionError instead of returning null.
        for (JsonElement row : StubServer.data().getAsJsonArray("comments")) {
            if (row.getAsJsonObject().get("content").getAsString().equals(content)) {
                return row.getAsJsonObject();
            }
        }
        throw new AssertionError("no comment " + content);
    }

    /**
     * Only user 1's collects count, and a match needs kind and object id to be equal as well.
     */
    private static boolean collected(String kind, int objectId) {
        for (JsonElement row : StubServer.data().getAsJsonArray("collects")) {
            JsonObject collect = row.getAsJsonObject();
            if (collect.get("user_id").getAsInt() == 1 && collect.get("kind").getAsString().equals(kind)
                    && collect.get("object_id").getAsInt() == objectId) {
                return true;
            }
        }
        return false;
    }
}
