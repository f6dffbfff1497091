/*
 * Robolectric tests of the message list for one message type, opened with the extra "msgType" as
 * the message center opens it, against a stub server with the seed user signed in before each
 * test. One test opens an unread message, checks the detail screen, and checks that only that
 * message turns read. The other seeds extra messages and pages through them.
 */
package com.taldatra.message;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.taldatra.R;
import com.taldatra.TestServer;
import com.taldatra.stubserver.StubServer;
import com.taldatra.ui.messagedetail.MessageDetailActivity;
import com.taldatra.ui.messagedetaillist.MessageDetailListActivity;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.taldatra.message.MessageTests.texts;
import static com.taldatra.message.MessageTests.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessageListTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        MessageTests.signIn(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Builds an unread record whose content is its title plus a fixed suffix, so each message can
     * be told apart by its title alone.
     */
    private JsonObject message(int userId, int msgType, String title, String msgTime) {
        JsonObject message = new JsonObject();
        message.addProperty("userId", userId);
        message.addProperty("msgType", msgType);
        message.addProperty("title", title);
        message.addProperty("content", title + "的内容");
        message.addProperty("msgTime", msgTime);
        message.addProperty("status", 0);
        return message;
    }

    @Test
    public void unreadMessageOpensInFullAndCountsAsRead() throws Exception {
        // as the message center opens the system messages
        ActivityController<MessageDetailListActivity> controller = MessageTests.open(
                MessageDetailListActivity.class, new Intent().putExtra("msgType", 1));
        MessageDetailListActivity activity = controller.get();
        final RecyclerView list = activity.findViewById(R.id.recyclerView);
        until(() -> texts(list).contains("订单已发货"));
        // newest first; the seed's 欢迎加入 was read before
        assertTrue(texts(list.getChildAt(0)).containsAll(Arrays.asList("未阅读", "订单已发货", "2026-12-15 14:30")));
        assertTrue(texts(list.getChildAt(2)).containsAll(Arrays.asList("已阅读", "欢迎加入")));

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(MessageDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Message 1 is the one shown on top, and the server marks it read asynchronously after the
        // click.
        until(() -> server.store().byId("messages", 1).get("status").getAsInt() == 1);

        // The detail screen is built from the exact intent the list started, so it shows what the
        // list passed in its extras.
        MessageDetailActivity shown = Robolectric.buildActivity(MessageDetailActivity.class, detail).setup().get();
        assertEquals("订单已发货", ((TextView) shown.findViewById(R.id.tv_message_title)).getText().toString());
        assertEquals("您的订单已发货，请注意查收。", ((TextView) shown.findViewById(R.id.tv_content)).getText().toString());

        // back on the list, it reloads and shows the message as read
        controller.pause().resume();
        until(() -> texts(list.getChildAt(0)).contains("已阅读"));
        // Message 3 stays unread, because opening one message marks only that message.
        assertEquals(0, server.store().byId("messages", 3).get("status").getAsInt());
    }

    @Test
    public void pagesThroughTheUsersMessagesOfTheType() throws Exception {
        // i runs from 10 to 20, giving eleven system messages for user 1 with minutes 10 to 20.
        // 通知20 is therefore the newest, and two-digit values keep the minute field well formed.
        for (int i = 10; i < 21; i++) {
            server.store().insert("messages", message(1, 1, "通知" + i, "2026-12-16 10:" + i));
        }
        // Neither of these may appear in the list: the first has another type and the second
        // belongs to another user.
        server.store().insert("messages", message(1, 2, "交易消息", "2026-12-17 10:00"));
        server.store().insert("messages", message(2, 1, "别人的消息", "2026-12-17 10:00"));

        MessageDetailListActivity activity = MessageTests.open(MessageDetailListActivity.class,
                new Intent().putExtra("msgType", 1)).get();
        final RecyclerView list = activity.findViewById(R.id.recyclerView);
        // 14 of the user's system messages: a full first page and the load-more footer
        until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 11);
        assertTrue(texts(list.getChildAt(0)).contains("通知20"));
        // scrolled to the end, the footer asks for the rest
        list.scrollToPosition(10);
        // The second page holds the remaining 4 rows. Because it is short of 10, the footer is
        // dropped: 10 + 4 = 14.
        until(() -> list.getAdapter().getItemCount() == 14);
        // The oldest row, the seed's welcome message, is last, so the list is scrolled there
        // before its text is looked for.
        list.scrollToPosition(13);
        until(() -> texts(list).contains("欢迎加入"));
        // the short second page ended paging: no footer, no further request
        assertEquals(14, list.getAdapter().getItemCount());
    }
}
