/*
 * Registers new accounts on the stub server through RegisterActivity, opened as the login screen
 * would open it. fill() types the form, asks the server for an SMS code, reads that code back from
 * the store and ticks the agreement box, so every test starts from a form that could be sent. The
 * tests then check the created user, the saved token and the result code, or that a refused form
 * left no user behind. The last test adds a scanned inviter and a third-party uid through extras
 * and checks that both are stored with the user.
 */
package com.taldatra.account;

import android.content.Intent;
import android.widget.Button;
import android.widget.CheckBox;

import com.google.gson.JsonObject;
import com.taldatra.R;
import com.taldatra.TestServer;
import com.taldatra.stubserver.StubServer;
import com.taldatra.ui.main.MainActivity;
import com.taldatra.ui.register.RegisterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    /**
     * A fresh seeded server for each test, so the username newbie1 never exists when a test
     * starts.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private RegisterActivity open(Intent intent) {
        // setup() takes the activity through create, start and resume, so its views and any lookup
        // done on opening are in place.
        return Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
    }

    private Intent fromLogin() {
        // No extras, like a plain tap on register in the login screen.
        return new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class);
    }

    /** Fills the form; the SMS code is the one the server sent to the phone. */
    private void fill(RegisterActivity register, String username, String password, String phone) throws Exception {
        // The same password is typed into both fields, so the confirmation check always passes.
        Ui.type(register, R.id.et_username, username);
        Ui.type(register, R.id.et_password, password);
        Ui.type(register, R.id.et_confirm_password, password);
        Ui.type(register, R.id.et_phone, phone);
        Ui.click(register, R.id.btn_validate);
        // The code is read only after the sent toast, once the server has stored it for this
        // phone.
        TestServer.until(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // Uses the stored code for the phone, so only a test that overwrites it sends a wrong one;
        // the checkbox ticked next is set directly rather than tapped.
        Ui.type(register, R.id.et_validate, server.store().find("smsCodes", "phone", phone).get("code").getAsString());
        ((CheckBox) register.findViewById(R.id.imageView)).setChecked(true);
    }

    @Test
    public void registersWithAnSmsCodeAndGoesToMain() throws Exception {
        RegisterActivity register = open(fromLogin());
        fill(register, "newbie1", "pass1234", "13900000002");
        // Right after the code is sent the button is disabled, and it then counts down.
        assertFalse(register.findViewById(R.id.btn_validate).isEnabled());
        // The countdown text begins with 剩余, which shows that the timer has started.
        TestServer.until(() -> ((Button) register.findViewById(R.id.btn_validate)).getText().toString().startsWith("剩余"));
        Ui.click(register, R.id.btn_register);
        TestServer.until(register::isFinishing);

        JsonObject user = server.store().find("users", "username", "newbie1");
        assertEquals("13900000002", user.get("phone").getAsString());
        // The new user's server token is kept, so the user is signed in straight after
        // registering.
        assertEquals(user.get("token").getAsString(), Ui.userStorage().getToken());
        assertEquals(MainActivity.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
        // Besides opening MainActivity, the screen answers its caller with result code 109.
        assertEquals(109, shadowOf(register).getResultCode());
    }

    @Test
    public void emptyUsernameAndBadPhoneAreRefusedBeforeSending() throws Exception {
        RegisterActivity register = open(fromLogin());
        fill(register, "newbie1", "pass1234", "13900000002");
        // Clears only the username after a complete fill, so that field is the one the toast must
        // be about.
        Ui.type(register, R.id.et_username, "");
        Ui.click(register, R.id.btn_register);
        // Both refusals are checked without waiting, since they happen before any request is sent.
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
        Ui.type(register, R.id.et_username, "newbie1");
        // Seven digits, too short to pass the phone format check.
        Ui.type(register, R.id.et_phone, "1390000");
        Ui.click(register, R.id.btn_register);
        assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());
        // No user was created by either attempt.
        assertNull(server.store().find("users", "username", "newbie1"));
    }

    @Test
    public void wrongSmsCodeIsRefusedByTheServer() throws Exception {
        RegisterActivity register = open(fromLogin());
        fill(register, "newbie1", "pass1234", "13900000002");
        // Replaces the stored code, so this time it is the server, not the device, that refuses
        // it.
        Ui.type(register, R.id.et_validate, "000000x");
        Ui.click(register, R.id.btn_register);
        TestServer.until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(register.isFinishing());
        assertNull(server.store().find("users", "username", "newbie1"));
    }

    @Test
    public void scannedInviterAndThirdPartyAccountGoWithTheRegistration() throws Exception {
        // as LoginActivity sends an unknown QQ account on, with a scanned invite code besides
        Intent intent = fromLogin().putExtra("thirdUid", "qq-new").putExtra("loginType", 2)
                .putExtra("scanResult", "U0000001");
        RegisterActivity register = open(intent);
        // the inviter is looked up on opening
        TestServer.answered(server);
        fill(register, "newbie1", "pass1234", "13900000002");
        Ui.click(register, R.id.btn_register);
        TestServer.until(register::isFinishing);

        JsonObject user = server.store().find("users", "username", "newbie1");
        // The scanned code leads to user 1 as the new user's inviter.
        assertEquals(1, user.get("inviterId").getAsInt());
        JsonObject bind = server.store().find("thirdBinds", "openId", "qq-new");
        // The bind created for qq-new points at the new user's id.
        assertEquals(user.get("id").getAsInt(), bind.get("userId").getAsInt());
        // bindType 2 matches loginType 2, the value passed for a QQ account.
        assertEquals(2, bind.get("bindType").getAsInt());
    }
}
