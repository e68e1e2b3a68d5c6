/*
 * Drives the main screen and the Me tab with a Device. It covers tab state and rotation,
 * back-to-exit, the push id, profile binding, settings, messages, my activities, cooperation,
 * feedback, customer service and each Me entry. Checks combine the current activity and its
 * extras, toasts, view text, and rows in StubServer.data(), mostly user 1's. Two tests reach
 * outside the device: back-to-exit installs a SecurityManager to catch System.exit, and the image
 * tests poll until a bitmap is set. Every test sets the device field, which close() releases after
 * each one.
 */
package com.dratenia.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.jpush.android.api.JPushInterface;

import com.dratenia.android.base.recycler.CommRecyclerView;
import com.dratenia.android.ui.FeedbackActivity;
import com.dratenia.android.ui.account.view.BindPhoneActivity;
import com.dratenia.android.ui.account.view.ChooseIdentityActivity;
import com.dratenia.android.ui.account.view.LoginActivity;
import com.dratenia.android.ui.cooperation.CooperationActivity;
import com.dratenia.android.ui.data.DataActivity;
import com.dratenia.android.ui.home.MainActivity;
import com.dratenia.android.ui.kf.KfActivity;
import com.dratenia.android.ui.message.MessageActivity;
import com.dratenia.android.ui.message.MessageDetailActivity;
import com.dratenia.android.ui.myactivity.MyActivity;
import com.dratenia.android.ui.order.view.OrderActivity;
import com.dratenia.android.ui.sc.view.ScActivity;
import com.dratenia.android.ui.subject.view.ActivityDetailActivity;
import com.dratenia.android.ui.web.ComWebActivity;
import com.dratenia.android.ui.yh.YhActivity;
import com.dratenia.android.utils.UserHelper;
import com.dratenia.server.StubServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.Permission;

import okio.Okio;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * The main screen and the Me tab (issue 9): tabs, booking button, leaving with back, the push id,
 * the profile with e-mail and phone binding, settings, messages, my activities, cooperation,
 * feedback, customer service and every Me-tab entry, through the app's screens against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MeTest {

    private Device device;

    @After
    public void close() {
        device.close();
    }

    private static JsonObject user1() {
        // User 1 is the first row of users, the account whose stored fields change when the
        // logged-in user acts.
        return StubServer.data().getAsJsonArray("users").get(0).getAsJsonObject();
    }

    private String text(String id) {
        return ((TextView) device.find(id)).getText().toString();
    }

    /** Glide loads images on its own threads, which the device does not wait for. */
    private void untilLoaded(ImageView image) throws InterruptedException {
        // Polls at most 250 times, each time sleeping 20 ms and advancing the device 20 ms, about
        // five seconds in all. A drawable of any type other than BitmapDrawable keeps it waiting.
        for (int i = 0; i < 250 && !(image.getDrawable() instanceof BitmapDrawable); i++) {
            Thread.sleep(20);
            device.pass(20);
        }
        // Fails if the bitmap is still not set after the last round.
        assertTrue(image.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void tabsKeepTheirStateBookingOpensChooseIdentityAndThePushIdIsSent() {
        device = Device.startLoggedIn();
        // The JPush registration id read here must be non-empty and equal to the one stored on
        // user 1.
        String pushId = JPushInterface.getRegistrationID(RuntimeEnvironment.getApplication());
        assertFalse(pushId.isEmpty());
        assertEquals(pushId, user1().get("jpush_id").getAsString());
        device.click("rb_subject");
        // rb2 selects the activity list on the subject tab; switching to home and back keeps that
        // choice.
        device.click("rb2");
        assertTrue(device.shows("冬季星空观测营"));
        device.click("rb_home");
        assertFalse(device.shows("冬季星空观测营"));
        device.click("rb_subject");
        assertTrue(device.shows("冬季星空观测营"));
        // turned, the screen comes back on the subject tab, and the home tab is not laid over it
        device.rotate();
        // rb2 is present and the home-only tv_more_observatory is absent, so after recreation only
        // the subject tab is shown.
        assertTrue(device.shows("rb2") && !device.shows("tv_more_observatory"));
        // image_sub, the booking button, opens identity choice for a logged-in user.
        device.click("image_sub");
        assertEquals(ChooseIdentityActivity.class, device.current().getClass());
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() throws InterruptedException {
        device = Device.startLoggedIn();
        Activity main = device.current();
        // The first back only toasts. After waiting 2100 ms, past the two-second window, the next
        // back again counts as a first and toasts instead of leaving.
        device.back();
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        Thread.sleep(2100);
        // Cleared so the next check sees a new toast and not the earlier one.
        ShadowToast.reset();
        device.back();
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // The app leaves with System.exit(0), which would end the test run: refused here and seen.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                // Turns the exit call into an exception that carries its status, so the test run
                // goes on.
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            // This back falls within two seconds of the last and calls exit; fail() runs only if
            // it does not.
            device.back();
            fail();
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Removed in finally, so later tests run without this manager even if an assertion
            // fails.
            System.setSecurityManager(null);
        }
        // The activity was finished before exit was called.
        assertTrue(main.isFinishing());
    }

    @Test
    public void guestIsSentToLoginAndSeesTheLoginEntry() {
        device = Device.start();
        device.click("tv_agree");
        device.back();
        // A guest's booking tap goes to login.
        device.click("image_sub");
        assertEquals(LoginActivity.class, device.current().getClass());
        device.back();
        device.click("rb_me");
        // Back from the login screen that the Me tab opened leaves the guest on the Me tab, whose
        // type line offers login.
        device.back();
        assertEquals("登录/注册", text("tv_type"));
        device.click("tv_type");
        assertEquals(LoginActivity.class, device.current().getClass());
    }

    @Test
    public void meTabShowsTheProfileAndBindsEmailAndPhone() throws InterruptedException {
        device = Device.startLoggedIn();
        // Removing phone before the tab opens makes it offer phone binding.
        user1().remove("phone");
        device.click("rb_me");
        assertEquals("观星者", text("tv_name"));
        assertEquals("绑定手机号", text("tv_phone"));
        assertEquals("邮箱：star@example.com", text("tv_type"));
        untilLoaded((ImageView) device.find("image_avatar"));
        // image_change opens email editing; after confirming, the new email shows at once.
        device.click("image_change");
        device.type("ed_email", "new@example.com");
        device.click("tv_confirm");
        assertEquals("邮箱：new@example.com", text("tv_type"));
        device.click("tv_phone");
        assertEquals(BindPhoneActivity.class, device.current().getClass());
        device.type("ed_phone", "13900000009");
        // tv_code makes the server store a code under codes, keyed by phone number. The test reads
        // it back from there.
        device.click("tv_code");
        device.type("ed_code", StubServer.data().getAsJsonObject("codes").get("13900000009").getAsString());
        device.click("btn_confirm");
        // Binding toasts, returns to the main screen and shows the phone. The email changed
        // earlier is still shown and stored.
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class, device.current().getClass());
        assertEquals("手机号:13900000009", text("tv_phone"));
        assertEquals("邮箱：new@example.com", text("tv_type"));
        assertEquals("new@example.com", user1().get("email").getAsString());
    }

    @Test
    public void settingsChangeNameAndAvatarAndLogOut() throws Exception {
        device = Device.startLoggedIn();
        device.click("rb_me");
        device.click("image_set");
        device.type("ed_nickname", "新名字");
        device.click("tv_save");
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The avatar tap asks an outside app through ACTION_GET_CONTENT, and answer() returns the
        // PNG as that app's result.
        device.click("image_avatar");
        assertEquals(Intent.ACTION_GET_CONTENT, device.external.get(0).getAction());
        device.answer("stubs/server/static/avatar.png");
        byte[] png = Files.readAllBytes(Paths.get("stubs/server/static/avatar.png"));
        String headimg = user1().get("headimg").getAsString();
        // The upload is stored under upload/headimg_1_, and the bytes served at that path equal
        // the file's.
        assertTrue(headimg.startsWith("upload/headimg_1_"));
        assertArrayEquals(png, Okio.buffer(Okio.source(new URL("http://127.0.0.1:" + StubServer.PORT + "/" + headimg).openStream())).readByteArray());
        device.back();
        assertEquals("新名字", text("tv_name"));
        // The locally saved user info holds the same new path.
        assertEquals(headimg, UserHelper.getUserInfo(device.current()).headimg);
        device.click("image_set");
        // Logout opens login; back shows Me in its guest state with an empty name.
        device.click("tv_logout");
        assertEquals(LoginActivity.class, device.current().getClass());
        device.back();
        assertEquals("登录/注册", text("tv_type"));
        assertEquals("", text("tv_name"));
    }

    @Test
    public void messagesPageByOffsetAndOpenTheirDetail() throws IOException {
        device = Device.startLoggedIn();
        device.click("rb_me");
        device.click("image_message");
        RecyclerView list = ((CommRecyclerView) device.find("recycle_message")).getRecyclerView();
        // The first page holds ten messages, with 观测完成 first; two scrolls bring in all twelve.
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("观测完成", text("tv_title"));
        list.scrollBy(0, 5000);
        device.settle();
        list.scrollBy(0, 5000);
        device.settle();
        assertEquals(12, list.getAdapter().getItemCount());
        // a refresh without network says so and stops, the rows stay, and the next page follows them
        StubServer.stop();
        device.pull("recycle_message");
        assertEquals("网络连接失败，请检查网络", ShadowToast.getTextOfLatestToast());
        assertFalse(device.screen().contains("[loading]"));
        // Listening again on the same port before the next scroll.
        StubServer.listen(StubServer.PORT);
        list.scrollBy(0, -5000);
        list.scrollBy(0, 5000);
        device.settle();
        // The rows from before the failed refresh remain, and the next page adds nothing, so the
        // count is still 12.
        assertEquals(12, list.getAdapter().getItemCount());
        device.click("欢迎使用");
        assertEquals(MessageDetailActivity.class, device.current().getClass());
        assertTrue(device.shows("欢迎来到星空观测平台, 预约望远镜开始你的观测之旅。"));
    }

    @Test
    public void myActivitiesListTheSignUpsWithTheirStateAndOpenOne() {
        device = Device.startLoggedIn();
        // Activity 1's hold time is set long past, so it shows as ended, while activity 2 shows as
        // running.
        StubServer.data().getAsJsonArray("activities").get(0).getAsJsonObject().addProperty("hold_time", "2020-01-09 19:00");
        JsonArray signups = StubServer.data().getAsJsonArray("signups");
        for (int activity = 1; activity <= 2; activity++) {
            JsonObject signup = new JsonObject();
            // Ids follow the array size. For example, with no signups stored, the two added get
            // ids 1 and 2.
            signup.addProperty("id", signups.size() + 1);
            signup.addProperty("user_id", 1);
            signup.addProperty("activity_id", activity);
            signup.addProperty("number", 1);
            signups.add(signup);
        }
        device.click("rb_me");
        device.click("tv_activity");
        assertTrue(device.shows("冬季星空观测营"));
        assertTrue(device.shows("已结束"));
        assertTrue(device.shows("进行中"));
        device.click("深空摄影入门讲座");
        assertEquals(ActivityDetailActivity.class, device.current().getClass());
        assertEquals("深空摄影入门讲座", text("tv_title"));
    }

    @Test
    public void cooperationRefusesGapsAndStoresAFullForm() {
        device = Device.startLoggedIn();
        device.click("rb_me");
        device.click("tv_cooperation");
        // The form is checked in order: email, then phone, then direction. Each gap toasts its own
        // message, and nothing is stored until all three are filled.
        device.click("tv_commit");
        assertEquals("请输入邮箱", ShadowToast.getTextOfLatestToast());
        device.type("ed_email", "biz@example.com");
        device.click("tv_commit");
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        device.type("ed_phone", "13900000001");
        device.click("tv_commit");
        assertEquals("请选择合作方向", ShadowToast.getTextOfLatestToast());
        // has() is checked first because the cooperations array may not exist yet.
        assertFalse(StubServer.data().has("cooperations") && StubServer.data().getAsJsonArray("cooperations").size() > 0);
        device.click("设备合作");
        device.click("tv_commit");
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        JsonObject stored = StubServer.data().getAsJsonArray("cooperations").get(0).getAsJsonObject();
        assertEquals("biz@example.com", stored.get("email").getAsString());
        assertEquals("13900000001", stored.get("phone").getAsString());
        // 设备合作 is stored as cooperate_type "2", a string.
        assertEquals("2", stored.get("cooperate_type").getAsString());
    }

    @Test
    public void feedbackRefusesEmptyTextAndAcceptsText() {
        device = Device.startLoggedIn();
        device.click("rb_me");
        device.click("tv_shop");
        device.click("btn_confirm");
        assertEquals("请输入您的意见", ShadowToast.getTextOfLatestToast());
        assertEquals(FeedbackActivity.class, device.current().getClass());
        device.type("edit_content", "希望增加更多天文台");
        // Non-empty feedback is accepted with a toast and returns to the main screen.
        device.click("btn_confirm");
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class, device.current().getClass());
    }

    @Test
    public void customerServiceQrLoadsAndIsSaved() throws InterruptedException, IOException {
        device = Device.startLoggedIn();
        device.click("rb_me");
        device.click("tv_kf");
        untilLoaded((ImageView) device.find("image_qr"));
        // where the folder cannot be made (a file has its name), nothing is saved, and the user is told
        File folder = new File(Environment.getExternalStorageDirectory(), "image");
        assertTrue(folder.createNewFile());
        device.click("tv_save");
        assertEquals("二维码保存失败", ShadowToast.getTextOfLatestToast());
        // Deleting the file lets the next save create the folder and write exactly one non-empty
        // file.
        assertTrue(folder.delete());
        device.click("tv_save");
        assertEquals("二维码已保存到相册", ShadowToast.getTextOfLatestToast());
        File[] saved = new File(Environment.getExternalStorageDirectory(), "image").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
    }

    @Test
    public void everyEntryOpensItsScreen() {
        device = Device.startLoggedIn();
        device.click("rb_me");
        // ids and screens are parallel arrays: entry i must open screens[i], and its id is the
        // failure message.
        String[] ids = {"tv_order", "tv_sub", "tv_complete", "tv_yh", "tv_sc", "tv_data", "image_message",
                "tv_activity", "tv_cooperation", "tv_shop", "tv_kf", "tv_ys"};
        Class<?>[] screens = {OrderActivity.class, OrderActivity.class, OrderActivity.class, YhActivity.class,
                ScActivity.class, DataActivity.class, MessageActivity.class, MyActivity.class,
                CooperationActivity.class, FeedbackActivity.class, KfActivity.class, ComWebActivity.class};
        for (int i = 0; i < ids.length; i++) {
            device.click(ids[i]);
            assertEquals(ids[i], screens[i], device.current().getClass());
            Intent intent = device.current().getIntent();
            // Both order entries open OrderActivity and are told apart by the position extra, 2 or
            // 4.
            if (ids[i].equals("tv_sub") || ids[i].equals("tv_complete")) {
                assertEquals(ids[i].equals("tv_sub") ? 2 : 4, intent.getIntExtra("position", -1));
            }
            if (ids[i].equals("tv_ys")) {
                // The privacy entry passes the policy page URL as url.
                assertEquals("http://app.example/api/page/policy", intent.getStringExtra("url"));
            }
            // Back after each check, so the next entry is clicked from the Me tab.
            device.back();
        }
    }
}
