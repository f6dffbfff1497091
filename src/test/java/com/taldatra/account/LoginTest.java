/*
 * Drives the login screen against a freshly seeded stub server and checks what each way of signing
 * in leaves behind. Each test builds LoginActivity with no extras, acts on its views and then
 * waits on the main looper for the server's answer. The checks look at the token kept in user
 * storage, toasts, field errors, the next started activity and whether the screen finishes. The
 * two third-party sign-in tests set the uid the sign-in returns through UMShareAPI.setNextAuthUid
 * before tapping the icon.
 */
package com.taldatra.account;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.taldatra.R;
import com.taldatra.TestServer;
import com.taldatra.stubserver.StubServer;
import com.taldatra.ui.login.LoginActivity;
import com.taldatra.ui.register.RegisterActivity;
import com.taldatra.ui.resetpassword.ResetPasswordActivity;
import com.umeng.socialize.UMShareAPI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric supplies the Android framework, so the activities, toasts and looper all run on the
 * JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * A new server for each test, started in setUp and stopped in tearDown, so stored users and
     * tokens never carry over from one test to the next.
     */
    private StubServer server;
    private LoginActivity login;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        // as the mine tab opens it: no extras
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void type(int id, String text) {
        // Every call types into the one activity built in setUp.
        Ui.type(login, id, text);
    }

    @Test
    public void logsInKeepsTheTokenAndCloses() throws Exception {
        // Seeded user 1 signs in as buyer01 with abc123; the password tests rely on the same pair.
        type(R.id.et_username, "buyer01");
        type(R.id.et_password, "abc123");
        Ui.click(login, R.id.btn_login);
        // The request is answered on another thread, so the test pumps the main looper until the
        // screen closes, or fails after 10 s.
        TestServer.until(() -> login.isFinishing());
        // The kept token must equal the one the server stored for user 1, which shows that the
        // login answer itself was saved.
        assertEquals(server.store().byId("users", 1).get("token").getAsString(), Ui.userStorage().getToken());
    }

    @Test
    public void emptyUsernameIsFlaggedAndNothingIsSent() throws Exception {
        type(R.id.et_password, "abc123");
        // The username check happens before any request, so the error is already set when the
        // click returns and no waiting is needed.
        Ui.click(login, R.id.btn_login);
        assertEquals("请输入用户名", ((EditText) login.findViewById(R.id.et_username)).getError().toString());
        assertFalse(login.isFinishing());
        // User 1 has no token field in the store, which shows that no login request reached the
        // server.
        assertFalse(server.store().byId("users", 1).has("token"));
    }

    @Test
    public void wrongPasswordAnsweredByTheServerIsShown() throws Exception {
        type(R.id.et_username, "buyer01");
        type(R.id.et_password, "abc999");
        Ui.click(login, R.id.btn_login);
        // Waits for the server's wrong-credentials toast; the password differs from the seeded
        // abc123 only in its digits.
        TestServer.until(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        // Accepts either an unset token or an empty one, since both mean nobody is signed in.
        assertTrue(Ui.userStorage().getToken() == null || Ui.userStorage().getToken().isEmpty());
    }

    @Test
    public void registerAndForgetPasswordOpenTheirScreens() {
        Ui.click(login, R.id.btn_register);
        // getNextStartedActivity removes the intent it returns, so the second check sees only the
        // intent started by the second tap.
        assertEquals(RegisterActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        Ui.click(login, R.id.tv_forget_password);
        assertEquals(ResetPasswordActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unknownWeChatAccountGoesOnToRegisterWithItsId() throws Exception {
        // The WeChat sign-in will return this uid, which the server has no bind for.
        UMShareAPI.setNextAuthUid("wx-new");
        Ui.click(login, R.id.iv_wechat);
        // peek leaves the intent queued, so the get on the next line still returns it.
        TestServer.until(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent register = shadowOf(login).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), register.getComponent().getClassName());
        assertEquals("wx-new", register.getStringExtra("thirdUid"));
        // A WeChat sign-in is passed on as loginType 1, together with its uid as thirdUid.
        assertEquals(1, register.getIntExtra("loginType", -1));
        assertFalse(login.isFinishing());
    }

    @Test
    public void linkedQqAccountLogsIn() throws Exception {
        // Links user 1 to QQ openId qq-1 with bindType 2, so the QQ sign-in below finds an
        // existing account.
        JsonObject bind = new JsonObject();
        bind.addProperty("userId", 1);
        bind.addProperty("openId", "qq-1");
        bind.addProperty("bindType", 2);
        server.store().insert("thirdBinds", bind);
        UMShareAPI.setNextAuthUid("qq-1");
        Ui.click(login, R.id.iv_qq);
        // A linked account signs in directly and closes the screen, with no detour to
        // registration.
        TestServer.until(() -> login.isFinishing());
        assertEquals(server.store().byId("users", 1).get("token").getAsString(), Ui.userStorage().getToken());
    }

    @Test
    public void cancelledSignInStaysHere() throws Exception {
        // Here no auth uid is set beforehand, and the test expects the sign-in to end in the
        // cancel toast.
        Ui.click(login, R.id.iv_sina);
        TestServer.until(() -> "授权取消".equals(ShadowToast.getTextOfLatestToast()));
        // Returns null only when no activity was started at all.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }
}
