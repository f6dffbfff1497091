/*
 * Checks both password flows against the stub server's stored password for user 1. The
 * forgotten-password flow asks for an SMS code, reads that code back from the store's smsCodes
 * table and resets the password. The change flow needs a signed-in user and the old password, and
 * a second login then proves the new password works. Mismatched new passwords are caught before
 * anything is sent, while a wrong old password is refused by the server.
 */
package com.taldatra.account;

import com.taldatra.R;
import com.taldatra.TestServer;
import com.taldatra.stubserver.StubServer;
import com.taldatra.ui.login.LoginActivity;
import com.taldatra.ui.modifypassword.ModifyPasswordActivity;
import com.taldatra.ui.resetpassword.ResetPasswordActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class PasswordTest {
    /**
     * New for each test, so a password changed in one test never affects another.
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

    private String password() {
        // Reads the password kept in the store for user 1, which lets the tests confirm what the
        // server saved.
        return server.store().byId("users", 1).get("password").getAsString();
    }

    @Test
    public void forgottenPasswordIsResetWithAnSmsCode() throws Exception {
        // as LoginActivity's "forget password" opens it: no extras
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
        Ui.type(reset, R.id.et_phone, "13800000001");
        Ui.click(reset, R.id.btn_validate);
        TestServer.until(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // The code is the one the server recorded for that phone when the send request was
        // handled; it is looked up after the sent toast, once the record exists.
        Ui.type(reset, R.id.et_validate, server.store().find("smsCodes", "phone", "13800000001").get("code").getAsString());
        Ui.type(reset, R.id.et_password, "fresh123");
        Ui.click(reset, R.id.btn_reset_password);
        // Closing the screen is the only success signal waited on; the new password is then
        // checked in the store.
        TestServer.until(reset::isFinishing);
        assertEquals("fresh123", password());
    }

    @Test
    public void codeForAnUnknownPhoneIsRefused() throws Exception {
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
        // No user has this phone, so the server refuses the code request.
        Ui.type(reset, R.id.et_phone, "13900000009");
        Ui.click(reset, R.id.btn_validate);
        TestServer.until(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void changedPasswordLogsInAfterwards() throws Exception {
        // The change screen needs a signed-in user, unlike the reset screen.
        Ui.logIn(server);
        // as the profile's "modify password" row opens it: no extras
        ModifyPasswordActivity modify = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
        // abc123 is user 1's seeded password.
        Ui.type(modify, R.id.et_old_password, "abc123");
        Ui.type(modify, R.id.et_new_password, "newer456");
        Ui.type(modify, R.id.et_new_password_confirm, "newer456");
        Ui.click(modify, R.id.btn_modify_password);
        TestServer.until(modify::isFinishing);
        assertEquals("newer456", password());

        // A fresh login screen with the new password must also finish, which shows the server
        // accepts the changed password.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Ui.type(login, R.id.et_username, "buyer01");
        Ui.type(login, R.id.et_password, "newer456");
        Ui.click(login, R.id.btn_login);
        TestServer.until(login::isFinishing);
    }

    @Test
    public void wrongOldPasswordIsShownAndMismatchNeverSent() throws Exception {
        Ui.logIn(server);
        ModifyPasswordActivity modify = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
        Ui.type(modify, R.id.et_old_password, "abc999");
        Ui.type(modify, R.id.et_new_password, "newer456");
        Ui.type(modify, R.id.et_new_password_confirm, "newer457");
        Ui.click(modify, R.id.btn_modify_password);
        // Checked at once with no waiting: the mismatch is caught on the device before any request
        // goes out.
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        Ui.type(modify, R.id.et_new_password_confirm, "newer456");
        Ui.click(modify, R.id.btn_modify_password);
        // With the confirmation corrected, the request goes out and the server refuses the wrong
        // old password.
        TestServer.until(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(modify.isFinishing());
        // Both refusals leave the stored password at its seeded value.
        assertEquals("abc123", password());
    }
}
