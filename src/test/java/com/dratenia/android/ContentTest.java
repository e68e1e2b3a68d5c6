/*
 * Robolectric tests of the Subject tab, news and activity details, and the comment screens. Each
 * test starts through Device, logged in as user 1 by startLoggedIn or as a guest, and the device
 * is closed in @After. Tests add rows straight into StubServer's information and comments arrays,
 * then pull to refresh or scroll to load more, and check the adapters' counts and order. Likes and
 * sign-ups are checked both on screen and in the stored rows, where likes is an array of user ids.
 * Helpers wrap CommRecyclerView lookup, scrolling to the end and building top-level comments.
 */
package com.dratenia.android;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.android.adapter.CommentViewAdapter;
import com.dratenia.android.adapter.SjInformationAdapter;
import com.dratenia.android.base.recycler.CommRecyclerView;
import com.dratenia.android.ui.account.view.LoginActivity;
import com.dratenia.android.ui.comment.view.CommentActivity;
import com.dratenia.android.ui.comment.view.CommentDetailActivity;
import com.dratenia.android.ui.data.WatchImageActivity;
import com.dratenia.server.StubServer;
import com.google.gson.JsonArray;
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
 * News, activities and comments (issue 4): the Subject tab's news and activity lists, a news item's detail
 * with likes, share and comments, activity sign-up, and the comment list and comment detail of news,
 * observatories and celestial bodies.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentTest {

    private static final String NEWS = "双子座流星雨即将迎来极大";
    private Device device;

    @After
    public void close() {
        device.close();
    }

    @Test
    public void newsListRefreshesAndLoadsMoreByOffset() {
        device = Device.startLoggedIn();
        device.click("rb_subject");
        // Three news items exist before any are added.
        assertEquals(3, list("recycle_information").getAdapter().getItemCount());
        // Twelve more rows, ids 11 to 22, give 15 items. The refresh shows the first 10 with the
        // newest title, 新闻12, first, and scrolling down adds the remaining 5, ending with the
        // oldest item at index 14.
        for (int i = 1; i <= 12; i++) {
            JsonObject row = new JsonObject();
            row.addProperty("id", 10 + i);
            row.addProperty("title", "新闻" + i);
            row.addProperty("src", "static/news.png");
            row.addProperty("time", "2027-01-" + (10 + i));
            row.addProperty("view_count", 0);
            StubServer.data().getAsJsonArray("information").add(row);
        }
        device.pull("recycle_information");
        SjInformationAdapter adapter = (SjInformationAdapter) list("recycle_information").getAdapter();
        assertEquals(10, adapter.getItemCount());
        assertEquals("新闻12", adapter.getItem(0).title);
        scrollDown("recycle_information");
        assertEquals(15, adapter.getItemCount());
        assertEquals("如何选择你的第一台望远镜", adapter.getItem(14).title);
    }

    @Test
    public void readLikeAndShareANewsItem() {
        openNews();
        assertEquals("2026-12-10", text("tv_time"));
        // The stored view count is shown as text.
        assertEquals("1521", text("tv_view"));
        assertTrue(device.screen().contains("tv_content[web] <p style=\"color:#333\">今年双子座流星雨极大期在12月14日前后。</p>"));
        assertFalse(((CheckBox) device.find("box_like")).isChecked());

        device.click("box_like");
        // Liking adds user 1's id to the item's likes; unliking empties the array again.
        assertEquals("[1]", Device.row("information", 1).get("likes").toString());
        device.click("image1");
        assertEquals(WatchImageActivity.class, device.current().getClass());
        assertEquals("static/news.png", device.current().getIntent().getStringExtra("url"));
        device.back();
        // The like state survives leaving for the image viewer and coming back.
        assertTrue(((CheckBox) device.find("box_like")).isChecked());
        device.click("box_like");
        assertEquals("[]", Device.row("information", 1).get("likes").toString());

        device.click("iamge_share");
        // Sharing goes through a chooser whose wrapped intent carries the title as subject and a
        // link ending in information.html?id=1.
        Intent chooser = device.external.get(device.external.size() - 1);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(NEWS, share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("information.html?id=1"));
    }

    @Test
    public void commentOnANewsItemShowsInThePreview() {
        openNews();
        // Posting raises the count from 1 to 2 and shows the trimmed text in the preview.
        assertEquals("评论(1)", text("tv_comment_view_total"));
        device.type("ed_comment", " 好漂亮的流星雨 ");
        device.click("btn_send");
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertEquals("评论(2)", text("tv_comment_view_total"));
        assertEquals("好漂亮的流星雨", text("tv_comment_content"));
        // The new comment gets id 6 after the five existing ones; root_id 0 makes it a top-level
        // comment on news item 1.
        JsonObject row = Device.row("comments", 6);
        assertEquals("information", row.get("kind").getAsString());
        assertEquals(1, row.get("object_id").getAsInt());
        assertEquals(0, row.get("root_id").getAsInt());
        assertEquals("好漂亮的流星雨", row.get("content").getAsString());
    }

    @Test
    public void aGuestIsSentToLoginAndAnEmptyCommentIsRefused() {
        device = Device.start();
        // Agreeing and then going back leaves the login screen, putting a guest on the main
        // screen.
        device.click("tv_agree");
        device.back();
        device.click("rb_subject");
        device.click(NEWS);
        device.type("ed_comment", "游客评论");
        device.click("btn_send");
        // Both sending and liking take a guest to LoginActivity, and neither changes the stored
        // comments or likes.
        assertEquals(LoginActivity.class, device.current().getClass());
        device.back();
        device.click("tv_comment_like");
        assertEquals(LoginActivity.class, device.current().getClass());
        assertEquals(5, comments().size());
        assertEquals("[1]", Device.row("comments", 1).get("likes").toString());
        // The guest device is closed before openNews assigns a logged-in one, which @After then
        // closes.
        device.close();

        openNews();
        // Whitespace-only input is refused and nothing is stored.
        device.type("ed_comment", "   ");
        device.click("btn_send");
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertEquals(5, comments().size());
    }

    @Test
    public void signUpForAnActivityThenItIsHeld() {
        device = Device.startLoggedIn();
        device.click("rb_subject");
        device.click("rb2");
        device.click("冬季星空观测营");
        // The count goes from 2 to 5 with the 3 people signed up, and the button turns into a
        // disabled 已报名.
        assertEquals("已报名2人", text("tv_num"));
        assertEquals("立即报名", text("tv_apply"));
        device.click("tv_apply");
        device.type("ed_contact", "张三");
        device.type("ed_contact_phone", "13900000000");
        device.type("ed_num", "3");
        device.click("tv_pop_apply");
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
        assertFalse(device.shows("tv_pop_apply"));
        assertEquals("已报名5人", text("tv_num"));
        assertEquals("已报名", text("tv_apply"));
        assertFalse(device.find("tv_apply").isEnabled());
        // The new sign-up is the second row of signups.
        JsonObject signup = StubServer.data().getAsJsonArray("signups").get(1).getAsJsonObject();
        assertEquals("1", signup.get("user_id").getAsString());
        assertEquals(1, signup.get("activity_id").getAsInt());
        assertEquals("13900000000", signup.get("contact_phone").getAsString());
        assertEquals(3, signup.get("number").getAsInt());
    }

    @Test
    public void allCommentsOfANewsItemPageRefreshAndLike() {
        device = Device.startLoggedIn();
        // Eleven comments, ids 11 to 21, go on news item 2. The first page holds 10 with 评论11
        // first, and the next page adds the last one, 评论1.
        for (int i = 1; i <= 11; i++) {
            addComment(10 + i, 2, "评论" + i);
        }
        device.click("rb_subject");
        device.click("木星冲日观测指南");
        device.click("tv_all_comment");
        assertEquals(CommentActivity.class, device.current().getClass());
        CommentViewAdapter adapter = (CommentViewAdapter) list("recycle_all_comment").getAdapter();
        assertEquals(10, adapter.getItemCount());
        assertEquals("评论11", adapter.getItem(0).content);
        scrollDown("recycle_all_comment");
        assertEquals(11, adapter.getItemCount());
        assertEquals("评论1", adapter.getItem(10).content);

        // After a new comment is added, the list is scrolled to the top before the pull; the
        // refresh loads only the first page again, 10 items, with 新评论 first.
        addComment(30, 2, "新评论");
        list("recycle_all_comment").scrollToPosition(0);
        device.settle();
        device.pull("recycle_all_comment");
        assertEquals(10, adapter.getItemCount());
        assertEquals("新评论", text("tv_comment_content"));

        // Liking toggles: 赞 1 with likes [1], then 赞 0 with likes [].
        device.click("tv_comment_like");
        assertEquals("赞 1", text("tv_comment_like"));
        assertEquals("[1]", Device.row("comments", 30).get("likes").toString());
        device.click("tv_comment_like");
        assertEquals("赞 0", text("tv_comment_like"));
        assertEquals("[]", Device.row("comments", 30).get("likes").toString());
    }

    @Test
    public void likeCommentsOfAnObservatoryAndACelestialBody() {
        device = Device.startLoggedIn();
        device.click("兴隆观测站");
        device.click("tv_all_comment");
        assertEquals("视宁度不错, 拍M42很清楚。", text("tv_comment_content"));
        device.click("tv_comment_like");
        assertEquals("赞 1", text("tv_comment_like"));
        assertEquals("[1]", Device.row("comments", 4).get("likes").toString());
        device.click("tv_comment_like");
        assertEquals("赞 0", text("tv_comment_like"));
        assertEquals("[]", Device.row("comments", 4).get("likes").toString());
        device.back();
        device.back();

        device.click("ll_aster");
        device.click("tv_all_comment");
        assertEquals(CommentActivity.class, device.current().getClass());
        assertEquals("第一次用望远镜看到仙女座星系, 太震撼了。", text("tv_comment_content"));
        device.click("tv_comment_like");
        assertEquals("赞 2", text("tv_comment_like"));
        // Comment 5 was already liked by user 2, so user 1 is appended as [2,1] and then removed
        // again, leaving [2].
        assertEquals("[2,1]", Device.row("comments", 5).get("likes").toString());
        device.click("tv_comment_like");
        assertEquals("赞 1", text("tv_comment_like"));
        assertEquals("[2]", Device.row("comments", 5).get("likes").toString());
    }

    @Test
    public void commentDetailRepliesToTheCommentOrAReplyAndLikes() {
        openNews();
        device.click("tv_all_comment");
        device.click("今年一定要去郊外看一次流星雨!");
        assertEquals(CommentDetailActivity.class, device.current().getClass());
        assertEquals("共2条回复", text("tv_comment_total"));
        assertTrue(device.shows("天文爱好者 回复 我"));
        // The detail screen refuses an empty reply with its own message, unlike the news detail's
        // 请输入内容.
        device.click("btn_send");
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());

        device.type("ed_comment", "一起去吧");
        device.click("btn_send");
        assertEquals("共3条回复", text("tv_comment_total"));
        // A reply to the comment itself has root_id 1 and to_user_id 0; tapping tv_replay on a
        // reply targets that reply's author, user 2.
        assertEquals(1, Device.row("comments", 6).get("root_id").getAsInt());
        assertEquals(0, Device.row("comments", 6).get("to_user_id").getAsInt());
        device.click("tv_replay");
        device.type("ed_comment", "好的");
        device.click("btn_send");
        assertEquals("共4条回复", text("tv_comment_total"));
        assertEquals(1, Device.row("comments", 7).get("root_id").getAsInt());
        assertEquals(2, Device.row("comments", 7).get("to_user_id").getAsInt());

        device.click("tv_comment_like");
        assertEquals("赞 0", text("tv_comment_like"));
        // Comment 1 starts liked by user 1, so the first tap unlikes it.
        assertEquals("[]", Device.row("comments", 1).get("likes").toString());
        device.click("tv_comment_like");
        assertEquals("赞 1", text("tv_comment_like"));
        assertEquals("[1]", Device.row("comments", 1).get("likes").toString());
    }

    /** Logged in, the detail of news item 1 opened from the Subject tab. */
    private void openNews() {
        device = Device.startLoggedIn();
        device.click("rb_subject");
        device.click(NEWS);
    }

    private String text(String id) {
        return ((TextView) device.find(id)).getText().toString();
    }

    private RecyclerView list(String id) {
        return ((CommRecyclerView) device.find(id)).getRecyclerView();
    }

    private void scrollDown(String id) {
        // 50000 px reaches the end of the list so that more can load; settle runs before the
        // caller reads the adapter.
        list(id).scrollBy(0, 50000);
        device.settle();
    }

    private static JsonArray comments() {
        return StubServer.data().getAsJsonArray("comments");
    }

    /** A top-level comment of user 2 on a news item. */
    private static void addComment(int id, int newsId, String content) {
        // A root_id and to_user_id of 0 make the comment top-level, and likes starts empty.
        JsonObject row = new JsonObject();
        row.addProperty("id", id);
        row.addProperty("kind", "information");
        row.addProperty("object_id", newsId);
        row.addProperty("root_id", 0);
        row.addProperty("to_user_id", 0);
        row.addProperty("user_id", 2);
        row.addProperty("content", content);
        row.addProperty("time", "2026-12-01 20:00");
        row.add("likes", new JsonArray());
        comments().add(row);
    }
}
