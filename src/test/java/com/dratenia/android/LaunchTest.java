/*
 * Covers start-up: agreeing to the privacy dialog and visiting each main tab, opening both
 * agreement links, a server-side switch that sends the app to an outside url, and refusing the
 * agreement.
 */
package com.dratenia.android;

import com.dratenia.android.ui.SplashActivity;
import com.dratenia.android.ui.WebActivity;
import com.dratenia.android.ui.account.view.LoginActivity;
import com.dratenia.android.ui.home.MainActivity;

import com.dratenia.server.StubServer;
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
 * Start-up: the splash screen reads the LeanCloud switch from the stand-in and shows the privacy
 * dialog (or opens the url the switch names); agreeing opens the main screen, whose four tabs open (a guest is sent to login).
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private Device device;

    @After
    public void close() {
        device.close();
    }

    @Test
    public void agreeOpensMainAndEveryTab() {
        device = Device.start();
        device.click("tv_agree");
        // A guest who agrees is taken to login first; back reveals the main screen.
        assertEquals(LoginActivity.class, device.current().getClass());
        device.back();
        assertEquals(MainActivity.class, device.current().getClass());
        assertTrue(device.shows("兴隆观测站"));
        device.click("rb_found");
        assertTrue(device.shows("float_btn"));
        device.click("rb_subject");
        assertTrue(device.shows("双子座流星雨即将迎来极大"));
        device.click("rb_me");
        // The Me tab also sends a guest to login; after back, the tab's tv_kf entry is shown.
        assertEquals(LoginActivity.class, device.current().getClass());
        device.back();
        assertTrue(device.shows("tv_kf"));
    }

    @Test
    public void agreementLinksOpenTheAssetPage() {
        device = Device.start();
        device.click("tv_privacy_policy");
        assertEquals(WebActivity.class, device.current().getClass());
        // The first link loads a bundled asset page; the second only has to open the same web
        // screen.
        assertTrue(device.screen().contains("file:///android_asset/user_agger.html"));
        device.back();
        device.click("tv_privacy_policy2");
        assertEquals(WebActivity.class, device.current().getClass());
    }

    @Test
    public void switchFromLeanCloudOpensItsUrlInstead() {
        Device.reset();
        // The switch is the first row of leancloud_UserBean. With isshow 1 and a url, launch hands
        // the url to an outside intent, recorded in device.external, and no privacy dialog
        // appears.
        JsonObject bean = StubServer.data().getAsJsonArray("leancloud_UserBean").get(0).getAsJsonObject();
        bean.addProperty("isshow", 1);
        bean.addProperty("url", "http://example.org/notice");
        device = Device.launch();
        assertEquals("http://example.org/notice", device.external.get(0).getDataString());
        assertFalse(device.shows("tv_agree"));
    }

    @Test
    public void disagreeToastsAndCloses() {
        device = Device.start();
        device.click("tv_no_used");
        assertEquals("不同意隐私政策，无法正常使用App，请退出App，重新进入", ShadowToast.getTextOfLatestToast());
        // Refusing finishes the splash screen, leaving no current activity.
        assertEquals(null, device.current());
    }
}
