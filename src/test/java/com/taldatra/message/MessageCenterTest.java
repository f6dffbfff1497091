/*
 * Robolectric tests of the message center against a stub server that is started fresh for each
 * test. A posted unread message is followed from the main screen's mine tab to the center's
 * category row and badge, then to the message list and the detail screen, and reading it lowers
 * the badge. Other tests cover mark-all-read, the redirect to login when there is no token, and
 * leaving while a request is held, where no RxJava error may escape. Waits go through
 * MessageTests.until, which idles the main looper in steps while server answers arrive on other
 * threads.
 */
package com.taldatra.message;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.gson.JsonObject;
import com.taldatra.R;
import com.taldatra.TestServer;
import com.taldatra.stubserver.StubServer;
import com.taldatra.ui.login.LoginActivity;
import com.taldatra.ui.main.MainActivity;
import com.taldatra.ui.message.MessageActivity;
import com.taldatra.ui.messagedetail.MessageDetailActivity;
import com.taldatra.ui.messagedetaillist.MessageDetailListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import q.rorbin.badgeview.QBadgeView;

import static com.taldatra.message.MessageTests.texts;
import static com.taldatra.message.MessageTests.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessageCenterTest {
    /**
     * Started before each test and stopped after it, so store edits made by one test never reach
     * the next.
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

    /** The numbers the badges on the view show. */
    private static List<Integer> badges(View view) {
        // Walks the view tree depth first, so a view's own badge comes before its children's. A
        // row with no badge gives an empty list, which the assertions tell apart from a badge that
        // shows 0.
        List<Integer> numbers = new ArrayList<>();
        if (view instanceof QBadgeView) {
            numbers.add(((QBadgeView) view).getBadgeNumber());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                numbers.addAll(badges(((ViewGroup) view).getChildAt(i)));
            }
        }
        return numbers;
    }

    private static RecyclerView list(android.app.Activity activity) {
        // Each message screen here uses the same id for its main list, so one lookup serves the
        // center, the message list and the reopened center.
        return activity.findViewById(R.id.recyclerView);
    }

    @Test
    public void postedMessageShowsUnreadOpensAndCountsAsRead() throws Exception {
        MessageTests.signIn(server);
        JsonObject posted = new JsonObject();
        posted.addProperty("userId", 1);
        posted.addProperty("msgType", 1);
        posted.addProperty("title", "退款已到账");
        posted.addProperty("content", "您的退款已原路退回。");
        posted.addProperty("msgTime", "2026-12-16 08:00");
        posted.addProperty("status", 0);
        // Status 0 is unread. The returned id is kept so the test can watch this record's status
        // turn to 1 once the message is opened.
        final int msgId = server.store().insert("messages", posted);

        // from the start: the mine tab's message entry opens the message center
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        // The condition already holds, so until skips its loop and idles the main looper only
        // once. That lets the fragments' posted work run before the tab is clicked.
        until(() -> true);
        ((LinearLayout) main.findViewById(R.id.ll_tab)).getChildAt(4).performClick();
        final RecyclerView tools = main.getSupportFragmentManager().getFragments().get(4).getView()
                .findViewById(R.id.recyclerViewTool);
        // The tool entries bind asynchronously. Position 1 is the entry whose click must start the
        // message center, as the class check below asserts.
        until(() -> tools.findViewHolderForAdapterPosition(1) != null);
        tools.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent toCenter = shadowOf(main).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), toCenter.getComponent().getClassName());
        // Robolectric only records the started intent, so the test builds the screen from that
        // same intent, with pull-to-refresh timings zeroed by MessageTests.open.
        MessageActivity center = MessageTests.open(MessageActivity.class, toCenter).get();
        final RecyclerView categories = list(center);
        // the category row shows its latest message and the unread count
        until(() -> texts(categories).contains("您的退款已原路退回。"));
        assertTrue(texts(categories).containsAll(Arrays.asList("系统消息", "2026-12-16 08:00")));
        // Three unread: the two the signed-in seed user already has, as markAllReadClearsTheBadge
        // shows, plus the one posted above. The first row must carry exactly one badge.
        assertEquals(Collections.singletonList(3), badges(categories.getChildAt(0)));

        categories.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent toList = shadowOf(center).getNextStartedActivity();
        assertEquals(MessageDetailListActivity.class.getName(), toList.getComponent().getClassName());
        MessageDetailListActivity messages = MessageTests.open(MessageDetailListActivity.class, toList).get();
        final RecyclerView rows = list(messages);
        until(() -> texts(rows).contains("退款已到账"));
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(MessageDetailActivity.class.getName(),
                shadowOf(messages).getNextStartedActivity().getComponent().getClassName());
        // The server marks the message read asynchronously after the click, so the test polls the
        // stored record instead of asserting at once.
        until(() -> server.store().byId("messages", msgId).get("status").getAsInt() == 1);

        MessageActivity again = MessageTests.open(MessageActivity.class, new Intent()).get();
        final RecyclerView reloaded = list(again);
        // A fresh center reloads the counts: 3 unread minus the one just read leaves 2.
        until(() -> badges(reloaded).equals(Collections.singletonList(2)));
    }

    @Test
    public void markAllReadClearsTheBadge() throws Exception {
        MessageTests.signIn(server);
        MessageActivity center = MessageTests.open(MessageActivity.class, new Intent()).get();
        final RecyclerView categories = list(center);
        until(() -> badges(categories).equals(Collections.singletonList(2)));

        // tv_right is the title bar's mark-all-read action.
        center.findViewById(R.id.tv_right).performClick();
        // the counts come again and the row's one badge shows none
        until(() -> badges(categories).equals(Collections.singletonList(0)));
        assertEquals("一键已读成功", ShadowToast.getTextOfLatestToast());
        // Every stored message of user 1 must end up read, not only the ones the list showed.
        for (JsonObject message : server.store().where("messages", "userId", 1)) {
            assertEquals(1, message.get("status").getAsInt());
        }
    }

    @Test
    public void withoutLoginItSendsTheUserToLogIn() throws Exception {
        // There is no signIn here, so the app holds no token.
        final MessageActivity center = MessageTests.open(MessageActivity.class, new Intent()).get();
        until(() -> center.isFinishing());
        assertEquals("未登录，请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(center).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void leavingWhileMarkingAllReadFailsNothing() throws Exception {
        MessageTests.signIn(server);
        // The list is synchronized because RxJava may report errors from worker threads. The
        // global handler catches errors that can no longer be delivered once the screen is gone.
        final List<Throwable> errors = Collections.synchronizedList(new ArrayList<Throwable>());
        RxJavaPlugins.setErrorHandler(errors::add);
        try {
            ActivityController<MessageActivity> controller = MessageTests.open(MessageActivity.class, new Intent());
            final RecyclerView categories = list(controller.get());
            until(() -> badges(categories).equals(Collections.singletonList(2)));
            // the server answers nothing while the test holds its store
            synchronized (server.store()) {
                // The click and the full teardown both happen while the store's lock is held, so
                // the request is still pending when the activity is destroyed.
                controller.get().findViewById(R.id.tv_right).performClick();
                controller.pause().stop().destroy();
            }
            // Once the lock is released the held request can finish. One looper pass lets any late
            // result reach the destroyed screen before the errors are checked.
            until(() -> true);
            assertEquals(Collections.emptyList(), errors);
        } finally {
            // Resetting in finally keeps the global handler out of later tests, even when an
            // assertion fails.
            RxJavaPlugins.reset();
        }
    }
}
