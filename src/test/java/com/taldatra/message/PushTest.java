/*
 * Robolectric tests of what tapping a push notification opens: the message detail for a payload
 * with a businessId, the news list for type 6, and nothing for other types. They also check that
 * the detail screen refuses another user's message and survives being left while its request is
 * held. Each test starts a stub server and signs the seed user in.
 */
package com.taldatra.message;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.taldatra.R;
import com.taldatra.TestServer;
import com.taldatra.stubserver.StubServer;
import com.taldatra.ui.messagedetail.MessageDetailActivity;
import com.taldatra.ui.news.NewsActivity;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;

import static com.taldatra.message.MessageTests.texts;
import static com.taldatra.message.MessageTests.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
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

    /** The user taps a notification carrying this custom payload; returns what the app opens. */
    private Intent tap(String custom) {
        // The payload rides in the message's custom field as a JSON string. Whatever deliver
        // starts is read off the application's shadow, which gives null when nothing was started.
        UMessage message = new UMessage();
        message.custom = custom;
        PushAgent.getInstance(RuntimeEnvironment.getApplication()).deliver(message);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void pushWithABusinessIdOpensThatMessage() throws Exception {
        Intent opened = tap("{\"businessId\":3,\"type\":1}");
        assertEquals(MessageDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The activity is started from the application rather than from an Activity, and Android
        // requires FLAG_ACTIVITY_NEW_TASK there.
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // The intent is only recorded, so the screen is built from it here. Its fields load from
        // the server, hence the wait.
        final MessageDetailActivity activity = Robolectric.buildActivity(MessageDetailActivity.class, opened).setup().get();
        until(() -> "优惠券到账".equals(text(activity, R.id.tv_message_title)));
        assertEquals("2026-12-10 09:10", text(activity, R.id.tv_time));
        assertEquals("一张满100减20的优惠券已放入您的账户。", text(activity, R.id.tv_content));
    }

    @Test
    public void pushOfType6OpensTheNews() throws Exception {
        Intent opened = tap("{\"type\":6}");
        assertEquals(NewsActivity.class.getName(), opened.getComponent().getClassName());

        NewsActivity activity = Robolectric.buildActivity(NewsActivity.class, opened).setup().get();
        final RecyclerView list = activity.findViewById(R.id.recyclerView);
        until(() -> texts(list).contains("双十二活动"));
        assertTrue(texts(list).contains("商城上线公告"));
    }

    @Test
    public void pushOfAnotherTypeWithoutABusinessIdOpensNothing() {
        // A null here means no activity was started at all.
        assertNull(tap("{\"type\":1}"));
    }

    @Test
    public void anotherUsersMessageIsNotShown() throws Exception {
        // Giving message 3 to user 2 makes it belong to someone other than the signed-in user 1.
        server.store().byId("messages", 3).addProperty("userId", 2);
        final MessageDetailActivity activity = Robolectric.buildActivity(MessageDetailActivity.class,
                tap("{\"businessId\":3}")).setup().get();
        until(() -> "消息不存在".equals(ShadowToast.getTextOfLatestToast()));
        // The title keeps its empty initial text, so nothing of the other user's message is shown.
        assertEquals("", text(activity, R.id.tv_message_title));
    }

    @Test
    public void leavingThePushedMessageWhileItLoadsFailsNothing() throws Exception {
        // The list is synchronized because errors may come from worker threads. The handler
        // catches errors RxJava can no longer deliver to the destroyed screen.
        final List<Throwable> errors = Collections.synchronizedList(new ArrayList<Throwable>());
        RxJavaPlugins.setErrorHandler(errors::add);
        try {
            // the server answers nothing while the test holds its store: the message stays loading
            synchronized (server.store()) {
                // The screen is built and torn down inside the lock, so its message request is
                // still pending when it is destroyed.
                ActivityController<MessageDetailActivity> controller = Robolectric.buildActivity(
                        MessageDetailActivity.class, tap("{\"businessId\":1}")).setup();
                controller.pause().stop().destroy();
            }
            // Once the lock is released, one looper pass lets the late answer arrive before the
            // errors are checked.
            until(() -> true);
            assertEquals(Collections.emptyList(), errors);
        } finally {
            // Reset in finally so the global handler never outlives this test.
            RxJavaPlugins.reset();
        }
    }
}
