/*
 * Robolectric tests that drive the account screens through Device, which clicks and types by view
 * id, advances the clock, goes back and reports the current activity. StubServer's JSON data holds
 * the users and the sent codes, and the tests read them back. Every test either begins with
 * toLogin or assigns device itself, and close() in @After shuts it down, so each test needs its
 * own Device. Results are checked in three ways: the latest toast, the current activity class, and
 * the user id that UserHelper saved.
 */
package com.dratenia.android;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dratenia.android.ui.account.view.ForgetActivity;
import com.dratenia.android.ui.account.view.LoginActivity;
import com.dratenia.android.ui.account.view.RegisterActivity;
import com.dratenia.android.ui.account.view.SetNewPsd;
import com.dratenia.android.ui.home.MainActivity;
import com.dratenia.android.utils.UserHelper;
import com.dratenia.server.StubServer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * Accounts: log in by phone or e-mail, register with a code sent to the phone or address, reset a
 * forgotten password, and WeChat sign-in (the device plays the WeChat app's answer).
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private Device device;

    @After
    public void close() {
        device.close();
    }

    /** A guest's start: agreeing to the privacy dialog sends the guest to the login screen. */
    private void toLogin() {
        device = Device.start();
        device.click("tv_agree");
        assertEquals(LoginActivity.class, device.current().getClass());
    }

    private void logIn(String account, String password) {
        device.type("ed_account", account);
        device.type("ed_password", password);
        // The box is clicked only when unchecked, because a second click would uncheck it;
        // forgottenPasswordIsReset calls logIn twice in a row.
        if (!((CheckBox) device.find("box")).isChecked()) {
            device.click("box");
        }
        device.click("btn_login");
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static String userId() {
        // Reads the saved user; after the refused login in logInRefusals the id is expected to be
        // "0".
        return UserHelper.getUserInfo(RuntimeEnvironment.getApplication()).id;
    }

    /** The stand-in's user whose key has that value. */
    private static JsonObject user(String key, String value) {
        // Scans users in order and returns the first match. It returns null when none matches,
        // which registerRefusals uses to show that no account was created.
        for (JsonElement row : StubServer.data().getAsJsonArray("users")) {
            // The has check skips rows lacking the key, such as users without a wx_openid.
            if (row.getAsJsonObject().has(key) && row.getAsJsonObject().get(key).getAsString().equals(value)) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    /** The code the stand-in "sent" to that phone or address (six digits, so "00000" is always wrong). */
    private static String code(String to) {
        // Only works after tv_code was clicked for that recipient: a missing key makes get return
        // null and getAsString throw.
        return StubServer.data().getAsJsonObject("codes").get(to).getAsString();
    }

    private String codeButton() {
        return ((TextView) device.find("tv_code")).getText().toString();
    }

    @Test
    public void logInByPhone() {
        toLogin();
        logIn("13800000001", "123456");
        assertEquals("登录成功", toast());
        assertEquals(MainActivity.class, device.current().getClass());
        assertEquals("1", userId());
    }

    @Test
    public void logInByEmail() {
        toLogin();
        logIn("star@example.com", "123456");
        assertEquals(MainActivity.class, device.current().getClass());
        assertEquals("1", userId());
    }

    @Test
    public void logInRefusals() {
        toLogin();
        // The refusals come in a fixed order: empty account, then empty password, then the
        // unchecked agreement box, and only then a wrong password.
        device.click("btn_login");
        assertEquals("请输入账号", toast());
        device.type("ed_account", "13800000001");
        device.click("btn_login");
        assertEquals("请输入密码", toast());
        device.type("ed_password", "123456");
        device.click("btn_login");
        assertEquals("请先阅读并同意用户协议和隐私政策", toast());
        logIn("13800000001", "654321");
        assertEquals("账号或密码错误", toast());
        assertEquals(LoginActivity.class, device.current().getClass());
        assertEquals("0", userId());
    }

    @Test
    public void registerByPhone() {
        toLogin();
        device.click("tv_register");
        device.type("ed_phone", "13900000009");
        device.click("tv_code");
        // The countdown starts at 59 seconds, reads 49 after 10 s, and is back to the request
        // label after 60 s in total.
        assertEquals("59秒后重新获取", codeButton());
        device.pass(10_000);
        assertEquals("49秒后重新获取", codeButton());
        device.pass(50_000);
        assertEquals("获取验证码", codeButton());
        device.type("ed_code", code("13900000009"));
        device.type("ed_set_password", "abc123");
        device.type("ed_confirm_password", "abc123");
        device.click("btn_register");
        assertEquals("注册成功", toast());
        assertEquals(MainActivity.class, device.current().getClass());
        JsonObject user = user("phone", "13900000009");
        // The password is stored exactly as typed.
        assertEquals("abc123", user.get("password").getAsString());
        assertEquals(user.get("id").getAsString(), userId());
    }

    @Test
    public void registerByEmail() {
        toLogin();
        device.click("tv_register");
        // The same ed_phone field takes an e-mail address, and the code is looked up under that
        // address.
        device.type("ed_phone", "moon@example.com");
        device.click("tv_code");
        device.type("ed_code", code("moon@example.com"));
        device.type("ed_set_password", "abc123");
        device.type("ed_confirm_password", "abc123");
        device.click("btn_register");
        assertEquals(MainActivity.class, device.current().getClass());
        assertEquals(user("email", "moon@example.com").get("id").getAsString(), userId());
    }

    @Test
    public void registerRefusals() {
        toLogin();
        device.click("tv_register");
        device.type("ed_phone", "13900000009");
        device.click("tv_code");
        device.type("ed_code", "00000");
        device.type("ed_set_password", "abc123");
        // Mismatched passwords are reported before the wrong code, so the code is only checked
        // once the passwords agree.
        device.type("ed_confirm_password", "abc124");
        device.click("btn_register");
        assertEquals("两次输入的密码不一致", toast());
        device.type("ed_confirm_password", "abc123");
        device.click("btn_register");
        assertEquals("验证码错误", toast());
        // A correct code for an already registered number passes the code check and is then
        // refused as a duplicate.
        device.type("ed_phone", "13800000002");
        device.click("tv_code");
        device.type("ed_code", code("13800000002"));
        device.click("btn_register");
        assertEquals("该账号已注册", toast());
        assertEquals(RegisterActivity.class, device.current().getClass());
        assertEquals(null, user("phone", "13900000009"));
        // the first countdown stopped with the second, so none writes to the closed screen
        device.back();
        device.pass(60_000);
    }

    @Test
    public void forgottenPasswordIsReset() {
        toLogin();
        device.click("tv_forget");
        device.type("ed_phone", "13800000001");
        device.click("tv_code");
        device.type("ed_code", code("13800000001"));
        // A correct code moves on to SetNewPsd.
        device.click("btn_confirm");
        assertEquals(SetNewPsd.class, device.current().getClass());
        device.type("ed_set_password", "654321");
        device.type("ed_confirm_password", "654321");
        device.click("btn_confirm");
        assertEquals("密码已重置，请重新登录", toast());
        assertEquals(LoginActivity.class, device.current().getClass());
        // The old password no longer works after the reset.
        logIn("13800000001", "123456");
        assertEquals("账号或密码错误", toast());
        logIn("13800000001", "654321");
        assertEquals(MainActivity.class, device.current().getClass());
    }

    @Test
    public void resetRefusals() {
        toLogin();
        device.click("tv_forget");
        device.type("ed_phone", "13800000001");
        device.click("tv_code");
        device.type("ed_code", "00000");
        device.click("btn_confirm");
        assertEquals("验证码错误", toast());
        assertEquals(ForgetActivity.class, device.current().getClass());
        // The first device is closed before a second one replaces it in the field, so @After
        // closes only the new one.
        device.close();
        // No screen leads to SetNewPsd without a checked code: a reset sent anyway is refused.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetNewPsd.class);
        // Only the phone extra is set; the refusal below shows that the reset depends on a checked
        // code, not on this extra.
        intent.putExtra("phone", "13800000001");
        device = Device.open(intent);
        device.type("ed_set_password", "654321");
        device.type("ed_confirm_password", "654321");
        device.click("btn_confirm");
        assertEquals("请先验证手机号", toast());
        // The refused reset leaves the stored password unchanged.
        assertEquals("123456", user("phone", "13800000001").get("password").getAsString());
    }

    @Test
    public void weChatLogIn() {
        toLogin();
        device.click("tv_other_login");
        // The SDK's request went out to WeChat; WeChat answers with a code for it.
        Intent request = device.external.get(device.external.size() - 1);
        assertEquals("com.tencent.mm", request.getComponent().getPackageName());
        assertEquals("login", request.getStringExtra("_wxapi_sendauth_req_state"));
        // The answer's code "c0de" becomes a user whose wx_openid is "wx_c0de", and that user is
        // the one logged in.
        device.weChat("c0de");
        assertEquals(MainActivity.class, device.current().getClass());
        JsonObject user = user("wx_openid", "wx_c0de");
        assertNotNull(user);
        assertEquals(user.get("id").getAsString(), userId());
    }
}
