/*
 * Drives the account-linking screen against a stub server and checks what that server stores.
 * setUp starts the server, signs the seed user in, then opens the screen with all three link flags
 * at 0. Each test taps a row, polls with TestServer.until until a label or toast changes, and then
 * reads the stub store's "thirdBinds" table. A back press answers the current flags to the caller
 * as the activity result, and tearDown stops the server after each test.
 */
package com.taldatra.account;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.taldatra.R;
import com.taldatra.TestServer;
import com.taldatra.stubserver.StubServer;
import com.taldatra.ui.thirdpartybind.ThirdPartyBindActivity;
import com.umeng.socialize.UMShareAPI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ThirdPartyBindTest {
    private StubServer server;
    private ThirdPartyBindActivity bind;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        Ui.logIn(server);
        // as the profile's "linked accounts" row opens it: the three flags, nothing linked yet
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThirdPartyBindActivity.class)
                .putExtra("flgBindQQ", 0).putExtra("flgBindWeXin", 0).putExtra("flgBindWeBo", 0);
        // setup() runs the activity through create, start and resume, so its views exist and can
        // be read right away.
        bind = Robolectric.buildActivity(ThirdPartyBindActivity.class, intent).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private String wechat() {
        return ((TextView) bind.findViewById(R.id.tv_wechat)).getText().toString();
    }

    @Test
    public void linksAndUnlinksWeChatThenAnswersTheFlags() throws Exception {
        // The stubbed auth returns openId "wx-1" for the next tap, so the bind request carries
        // that id. The stored row's userId 1 belongs to the seed user signed in by Ui.logIn.
        UMShareAPI.setNextAuthUser("wx-1", "Wx One", "");
        Ui.click(bind, R.id.rl_wechat);
        TestServer.until(() -> "已关联".equals(wechat()));
        assertEquals(1, server.store().find("thirdBinds", "openId", "wx-1").get("userId").getAsInt());

        // Back answers result code 125 with every flag. After the link, flgBindWeXin reads 1,
        // while flgBindQQ keeps the 0 it came in with.
        bind.onBackPressed();
        assertEquals(125, shadowOf(bind).getResultCode());
        assertEquals(1, shadowOf(bind).getResultIntent().getIntExtra("flgBindWeXin", -1));
        assertEquals(0, shadowOf(bind).getResultIntent().getIntExtra("flgBindQQ", -1));

        // A second tap on the now-linked row unlinks it, and its store row is deleted.
        Ui.click(bind, R.id.rl_wechat);
        TestServer.until(() -> "未关联".equals(wechat()));
        assertNull(server.store().find("thirdBinds", "openId", "wx-1"));
    }

    @Test
    public void accountLinkedToAnotherUserIsRefused() throws Exception {
        // This row ties "qq-taken" to user 2, so linking it for user 1 is refused with a toast and
        // tv_qq keeps its unlinked text.
        JsonObject other = new JsonObject();
        other.addProperty("userId", 2);
        other.addProperty("openId", "qq-taken");
        other.addProperty("bindType", 2);
        server.store().insert("thirdBinds", other);
        UMShareAPI.setNextAuthUid("qq-taken");
        Ui.click(bind, R.id.rl_qq);
        TestServer.until(() -> "该账号已绑定其他用户".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("未关联", ((TextView) bind.findViewById(R.id.tv_qq)).getText().toString());
    }
}
