/*
 * Tests the share record screen, with a fresh server and a login for each test. The screen is
 * opened as the mine tab opens it, with the user's card as an extra. List child 0 holds the user's
 * name, invite code, invited count and QR image, and the later children are invited users, newest
 * first. One test checks this content and that the right icon starts the message screen. The other
 * inserts a user invited by the seed user, pauses and resumes the screen, and expects the count
 * and the list to grow.
 */
package com.taldatra.wallet;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.taldatra.R;
import com.taldatra.TestServer;
import com.taldatra.stubserver.StubServer;
import com.taldatra.ui.message.MessageActivity;
import com.taldatra.ui.sharerecord.ShareRecordActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShareRecordTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        Screen.logIn();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** As the mine tab opens it: the user's card as the QR code's content. */
    private ActivityController<ShareRecordActivity> open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareRecordActivity.class);
        intent.putExtra("userCard", "U0000001");
        return Screen.open(ShareRecordActivity.class, intent);
    }

    private static RecyclerView list(ShareRecordActivity activity) {
        return (RecyclerView) activity.findViewById(R.id.recyclerView);
    }

    @Test
    public void showsTheInviteCodeAsQrCodeAndTheInvitedUsers() throws Exception {
        ShareRecordActivity activity = open().get();
        // Three items: the header row and two invited users.
        Screen.waitFor(() -> list(activity).getAdapter() != null && list(activity).getAdapter().getItemCount() == 3);

        RecyclerView list = list(activity);
        assertEquals("Buyer One", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("buyer01", ((TextView) list.getChildAt(0).findViewById(R.id.tv_invite_code)).getText().toString());
        assertEquals("2", ((TextView) list.getChildAt(0).findViewById(R.id.tv_invite_persons)).getText().toString());
        ImageView qr = (ImageView) list.getChildAt(0).findViewById(R.id.iv);
        assertTrue(qr.getDrawable() instanceof BitmapDrawable);
        // The drawable's type and its 800-pixel width show that a bitmap was generated for the
        // image.
        assertEquals(800, ((BitmapDrawable) qr.getDrawable()).getBitmap().getWidth());
        // newest first: friend02 (业务商盟) then friend01 (消费商盟)
        assertEquals("[friend02, 业务商盟, 13800000012, 2026-11-18\n09:30:00]", Screen.texts(list.getChildAt(1)).toString());
        assertEquals("[friend01, 消费商盟, 13800000011, 2026-10-01\n12:00:00]", Screen.texts(list.getChildAt(2)).toString());

        activity.findViewById(R.id.iv_right).performClick();
        assertEquals(MessageActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRefreshShowsWhoRegisteredSinceWithTheInviteCode() throws Exception {
        // The controller is kept to drive lifecycle steps later.
        ActivityController<ShareRecordActivity> controller = open();
        ShareRecordActivity activity = controller.get();
        Screen.waitFor(() -> list(activity).getAdapter() != null && list(activity).getAdapter().getItemCount() == 3);

        // a user registers through the account area with this user as inviter
        JsonObject invited = new JsonObject();
        invited.addProperty("username", "friend03");
        invited.addProperty("phone", "13800000013");
        invited.addProperty("inviterId", 1);
        invited.addProperty("createTime", "2026-12-10 08:00:00");
        // The insert alone changes nothing on screen until the next load.
        server.store().insert("users", invited);

        // coming back to the screen reloads it
        controller.pause().resume();
        // Four items: the header plus three users, with the new one (created 12-10) at child 1 as
        // the newest.
        Screen.waitFor(() -> list(activity).getAdapter().getItemCount() == 4);
        // The invited count goes from 2 to 3.
        assertEquals("3", ((TextView) list(activity).getChildAt(0).findViewById(R.id.tv_invite_persons)).getText().toString());
        assertEquals("friend03", ((TextView) list(activity).getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
        // The QR image is still set after the reload.
        assertNotNull(((ImageView) list(activity).getChildAt(0).findViewById(R.id.iv)).getDrawable());
    }
}
