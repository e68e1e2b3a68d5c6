/*
 * Drives the community feed under Robolectric. Each test gets a Device: launched after seeding,
 * logged in, or as a guest. It taps views by id or visible text, then checks both the screens and
 * the rows held in StubServer.data(). Seeding is done either between Device.reset() and
 * Device.launch(), or mid-test just before an action that reloads. The helpers reach the feed's
 * inner RecyclerView through CommRecyclerView, climb from a text view to its feed row, and read
 * stored replies back as content plus target user. Every test sets the device field, and close()
 * releases it after each one.
 */
package com.dratenia.android;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dratenia.android.adapter.MediaAdapter;
import com.dratenia.android.base.recycler.CommRecyclerView;
import com.dratenia.android.ui.account.view.LoginActivity;
import com.dratenia.android.ui.comment.view.PublishDetailActivity;
import com.dratenia.android.ui.home.MainActivity;
import com.dratenia.android.ui.image.ImageDetailActivity;
import com.dratenia.android.ui.image.VideoActivity;
import com.dratenia.android.ui.issue.IssueActivity;
import com.dratenia.server.StubServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The community feed (issue 6): browsing and paging, likes, a post's detail with its replies,
 * publishing text, images and a video, and viewing a post's images and video, through the app's
 * screens against the stand-in. The seed has posts 1-3 (post 3 newest, liked by users 1 and 2;
 * post 1 with three images and a reply from user 2).
 */
@RunWith(RobolectricTestRunner.class)
public class FeedTest {

    /**
     * Text of seeded post 1. It is used both to click into that post and to find its row, so it
     * must match the seed exactly.
     */
    private static final String POST1 = "昨晚在兴隆观测站拍到的猎户座大星云,大气透明度很好!";
    private Device device;

    @After
    public void close() {
        device.close();
    }

    @Test
    public void feedListsNewestFirstPullRefreshesAndTheEndLoadsMore() throws Exception {
        // Reset comes before the seeding and launch after it, so the first page is fetched once
        // the ten extra posts exist.
        Device.reset();
        // Adds posts 4 to 13, making 13 in all: a first page of ten, and one more page holding the
        // last three.
        for (int id = 4; id <= 13; id++) {
            lives().add(post(id, "动态" + id));
        }
        device = Device.launch();
        // Agreeing takes a guest to login, so back is needed to reach the main screen.
        device.click("tv_agree");
        device.back();
        device.click("rb_found");
        // Newest first: post 13 has the highest id and heads the list.
        assertEquals("动态13", content(feed().getChildAt(0)));
        assertEquals(10, feed().getAdapter().getItemCount());

        // Two scroll-and-settle rounds to the bottom. The count of 13 below means 10 from the
        // first page plus the remaining 3, and nothing repeated by the second round.
        feed().scrollBy(0, 5000);
        device.settle();
        feed().scrollBy(0, 5000);
        device.settle();
        assertEquals(13, feed().getAdapter().getItemCount());
        assertTrue(device.shows(POST1));

        // Post 14 is added behind the app's back, so only a pull at the top can bring it in.
        lives().add(post(14, "刚发的动态"));
        feed().scrollToPosition(0);
        device.settle();
        device.pull("recycle_found");
        // After the refresh the new post heads the list and the count falls back to one page of
        // ten, so refresh replaces the rows rather than appending.
        assertEquals("刚发的动态", content(feed().getChildAt(0)));
        assertEquals(10, feed().getAdapter().getItemCount());
    }

    @Test
    public void likeAndUnlikeFromTheFeed() {
        device = Device.startLoggedIn();
        device.click("rb_found");
        View row = row("今天的拍摄成果");
        // User 1 already likes post 3, so this first tap is an unlike: the shown count goes from 2
        // to 1 and the stored list keeps only [2].
        row.findViewById(R.id.layout_like).performClick();
        device.settle();
        assertEquals("1", likes("今天的拍摄成果"));
        assertEquals("[2]", Device.row("lives", 3).get("likes").toString());
        // The second tap likes again. User 1 is appended at the end of the stored list, giving
        // [2,1], and the count returns to 2.
        row("今天的拍摄成果").findViewById(R.id.layout_like).performClick();
        device.settle();
        assertEquals("2", likes("今天的拍摄成果"));
        assertEquals("[2,1]", Device.row("lives", 3).get("likes").toString());
    }

    @Test
    public void aPostShowsItsRepliesTakesALikeAndRepliesToItAndToAReply() {
        device = Device.startLoggedIn();
        device.click("rb_found");
        // Post 1, the oldest of the three, sits at position 2; it is scrolled into view before
        // being clicked by its text.
        feed().scrollToPosition(2);
        device.settle();
        device.click(POST1);
        assertEquals(PublishDetailActivity.class, device.current().getClass());
        assertTrue(device.shows("共2条回复"));
        assertTrue(device.shows("太漂亮了,用的哪台望远镜?"));
        assertTrue(device.shows("我 回复 天文爱好者"));

        // The like on the detail screen raises its shown total to 2.
        device.click("layout_like");
        assertEquals("2", ((TextView) device.find("tv_like_total")).getText().toString());
        // The first reply goes to the post itself, stored with to_user 0. The one sent after
        // tv_replay targets an existing reply's author, stored with to_user 2.
        device.type("ed_comment", "拍得真好");
        device.click("btn_send");
        device.click("tv_replay");
        device.type("ed_comment", "谢谢");
        device.click("btn_send");
        // The two sent replies take the total from 2 to 4.
        assertTrue(device.shows("共4条回复"));
        // The two newest rows are the last two of live_comments, in the order they were sent.
        JsonArray replies = StubServer.data().getAsJsonArray("live_comments");
        assertEquals("拍得真好 0", reply(replies, replies.size() - 2));
        assertEquals("谢谢 2", reply(replies, replies.size() - 1));

        // the like reaches the feed through UpDataFoundEvent
        device.back();
        // Back on the feed, post 1's row shows the like count raised on the detail screen.
        assertEquals("2", likes(POST1));
    }

    @Test
    public void nineImagesPublishAndTheFeedShowsThePostFirst() {
        device = Device.startLoggedIn();
        device.click("rb_found");
        device.click("float_btn");
        // the stand-in's nine pictures
        pick("相册", Arrays.stream(new File("stubs/server/static").listFiles((dir, name) -> name.endsWith(".png"))).map(File::getPath).toArray(String[]::new));
        // nine picked, and no 添加 cell left
        assertEquals(9, media().getItemCount());
        device.type("ed_content", "九张图");
        device.click("tv_commit");

        // Publishing returns to the main screen with the new post at the top. It is stored as post
        // 4 with all nine image paths.
        assertEquals(MainActivity.class, device.current().getClass());
        assertEquals("九张图", content(feed().getChildAt(0)));
        assertEquals(9, Device.row("lives", 4).getAsJsonArray("image").size());
    }

    @Test
    public void aVideoPublishesAndPlays() {
        device = Device.startLoggedIn();
        device.click("rb_found");
        device.click("float_btn");
        pick("视频", "stubs/server/static/clip.mp4");
        device.click("tv_commit");

        // The clip is uploaded before the post is stored, so the row's video field holds a
        // relative path under upload/.
        String video = Device.row("lives", 4).get("video").getAsString();
        assertTrue(video.startsWith("upload/"));
        device.click("layout_video");
        assertEquals(VideoActivity.class, device.current().getClass());
        ShadowVideoView player = shadowOf((VideoView) device.find("videoView"));
        // The player is given the server's base URL joined to that stored relative path.
        assertEquals("http://127.0.0.1:8765/" + video, player.getVideoURIString());
        device.click("image_start");
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
    }

    @Test
    public void aPostsImagesOpenFullScreenAtTheTappedOne() {
        device = Device.startLoggedIn();
        device.click("rb_found");
        feed().scrollToPosition(2);
        device.settle();
        ((RecyclerView) row(POST1).findViewById(R.id.recycle_image)).getChildAt(1).performClick();
        device.settle();
        // Tapping child 1, the second of post 1's three images, opens the viewer with three pages
        // and that image current.
        assertEquals(ImageDetailActivity.class, device.current().getClass());
        // The banner's first child is a ViewPager; its adapter count is the post's image count.
        ViewPager pager = (ViewPager) ((ViewGroup) device.find("banner_image")).getChildAt(0);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void aVideoThatCannotBeReadIsToldAndNothingIsPublished() {
        device = Device.startLoggedIn();
        device.click("rb_found");
        device.click("float_btn");
        // A PNG handed in as a video cannot be processed. The error is toasted, the publish screen
        // stays open, and only the seed's three posts remain.
        pick("视频", "stubs/server/static/news.png");
        device.click("tv_commit");
        assertEquals("视频处理失败", ShadowToast.getTextOfLatestToast());
        assertEquals(IssueActivity.class, device.current().getClass());
        assertEquals(3, lives().size());
    }

    @Test
    public void textAlonePublishesButNothingIsRefused() {
        device = Device.startLoggedIn();
        device.click("rb_found");
        device.click("float_btn");
        // Committing with nothing typed and nothing picked is refused with a toast, and nothing is
        // stored.
        device.click("tv_commit");
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(IssueActivity.class, device.current().getClass());
        assertEquals(3, lives().size());

        // Text alone is enough: the post is stored with an empty image array.
        device.type("ed_content", "只有文字");
        device.click("tv_commit");
        assertEquals("只有文字", content(feed().getChildAt(0)));
        assertEquals(0, Device.row("lives", 4).getAsJsonArray("image").size());
    }

    @Test
    public void aGuestIsSentToLoginToLikeOrPublish() {
        device = Device.start();
        device.click("tv_agree");
        device.back();
        device.click("rb_found");
        // The first layout_like found on the feed sends a guest to login. So does the publish
        // button after back.
        device.click("layout_like");
        assertEquals(LoginActivity.class, device.current().getClass());
        device.back();
        device.click("float_btn");
        assertEquals(LoginActivity.class, device.current().getClass());
        // Post 3 keeps its seeded likes, so the guest's tap stored nothing.
        assertEquals("[1,2]", Device.row("lives", 3).get("likes").toString());
    }

    /** Picks 相册 or 视频, allows the camera and storage, and answers with those files as the gallery would. */
    private void pick(String item, String... files) {
        // tv_add opens the choice, and item must match the label the app shows. allow() grants the
        // requested permissions, and answer() returns the given paths as the picker's result.
        device.click("tv_add");
        device.click(item);
        device.allow();
        device.answer(files);
    }

    private MediaAdapter media() {
        // Valid only while the publish screen is current, since it casts that screen's
        // recycler_view adapter.
        return (MediaAdapter) ((RecyclerView) device.find("recycler_view")).getAdapter();
    }

    private RecyclerView feed() {
        // CommRecyclerView wraps the real list; scrolling, counting and child lookups go to the
        // inner RecyclerView.
        return ((CommRecyclerView) device.find("recycle_found")).getRecyclerView();
    }

    /** The feed row showing that text. */
    private View row(String content) {
        // Climbs from the matched view until its parent is the feed list, which yields the row.
        // Text outside the feed has no such ancestor, and the climb ends in a ClassCastException
        // once the parent is no longer a View.
        View view = device.find(content);
        while (view.getParent() != feed()) {
            view = (View) view.getParent();
        }
        return view;
    }

    private String likes(String content) {
        // Reads the like count shown in that text's row.
        return ((TextView) row(content).findViewById(R.id.tv_like_total)).getText().toString();
    }

    private static String content(View row) {
        return ((TextView) row.findViewById(R.id.tv_content)).getText().toString();
    }

    private static JsonArray lives() {
        // Later requests read this array, so adding to it changes what the app loads next.
        return StubServer.data().getAsJsonArray("lives");
    }

    /** A text post by user 2. */
    private static JsonObject post(int id, String content) {
        // Gson's deepCopy keeps post 2's other fields but shares no objects with it; only id and
        // content are replaced.
        JsonObject row = Device.row("lives", 2).deepCopy();
        row.addProperty("id", id);
        row.addProperty("content", content);
        return row;
    }

    /** "content to_user" of a stored reply to post 1. */
    private static String reply(JsonArray replies, int index) {
        // Fails the test for any row that does not belong to post 1. For example, content 谢谢 with
        // to_user 2 gives "谢谢 2".
        JsonObject reply = replies.get(index).getAsJsonObject();
        assertEquals(1, reply.get("live_id").getAsInt());
        return reply.get("content").getAsString() + " " + reply.get("to_user").getAsInt();
    }
}
