package com.taldatra.wallet;

import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.taldatra.R;
import com.taldatra.TestServer;
import com.taldatra.stubserver.StubServer;
import com.taldatra.ui.costrecord.CostRecordActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import in.srain.cube.views.ptr.PtrFrameLayout;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CostRecordTest {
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

    private void addRecords(int count) {
        for (int i = 1; i <= count; i++) {
            JsonObject record = new JsonObject();
            record.addProperty("userId", 1);
            record.addProperty("time", String.format("2025-%02d-01 10:00:00", i));
            record.addProperty("payState", 0);
            record.addProperty("money", 10 + i);
            server.store().insert("costRecords", record);
        }
    }

    private static RecyclerView list(CostRecordActivity activity) {
        return (RecyclerView) activity.findViewById(R.id.recyclerView);
    }

    /** Waits for a page and for the pull-to-refresh header to go. */
    private static void waitForPage(CostRecordActivity activity, int items) throws Exception {
        Screen.waitFor(() -> list(activity).getAdapter() != null && list(activity).getAdapter().getItemCount() == items
                && !((PtrFrameLayout) activity.findViewById(R.id.ptr_layout)).isRefreshing());
    }

    /** What reaching the bottom of the page does: the scroll view reports its last position. */
    private static void scrollToBottom(CostRecordActivity activity) {
        NestedScrollView scroll = (NestedScrollView) activity.findViewById(R.id.nestedSc);
        scroll.scrollTo(0, scroll.getChildAt(0).getMeasuredHeight() - scroll.getMeasuredHeight());
    }

    @Test
    public void recordsShowTenAPageAndTheBottomOfThePageLoadsTheNext() throws Exception {
        CostRecordActivity activity = Screen.open(CostRecordActivity.class, new Intent()).get();
        // ten of the twelve seeded, newest first, the footer after them
        waitForPage(activity, 11);
        assertEquals("[消费, 2026-11-05 16:12:00, 36.00]", Screen.texts(list(activity).getChildAt(0)).toString());

        scrollToBottom(activity);
        // the two last: a top-up first, shown with its sign; no footer once a page is short
        Screen.waitFor(() -> list(activity).getAdapter().getItemCount() == 12);
        assertEquals("[充值, 2026-01-05 10:00:00, +500.00]", Screen.texts(list(activity).getChildAt(11)).toString());
    }

    @Test
    public void theBottomReachedAgainWhileAPageLoadsAsksForNoOtherPage() throws Exception {
        addRecords(13);
        CostRecordActivity activity = Screen.open(CostRecordActivity.class, new Intent()).get();
        waitForPage(activity, 11);

        scrollToBottom(activity);
        // the user scrolls up a little and down again before page 2 is there
        NestedScrollView scroll = (NestedScrollView) activity.findViewById(R.id.nestedSc);
        scroll.scrollBy(0, -10);
        scrollToBottom(activity);
        Screen.waitFor(() -> list(activity).getAdapter().getItemCount() == 21);
        Screen.settle();
        // page 2 only: twenty records and the footer, and page 3 comes next
        assertEquals(21, list(activity).getAdapter().getItemCount());
        scrollToBottom(activity);
        Screen.waitFor(() -> list(activity).getAdapter().getItemCount() == 25);
        assertEquals("[消费, 2025-01-01 10:00:00, 11.00]", Screen.texts(list(activity).getChildAt(24)).toString());
    }

    @Test
    public void aPageThatFailedIsAskedForAgain() throws Exception {
        addRecords(13);
        CostRecordActivity activity = Screen.open(CostRecordActivity.class, new Intent()).get();
        waitForPage(activity, 11);
        // page 2 fails once: the server no longer knows the user's token
        JsonObject user = server.store().byId("users", 1);
        String token = user.get("token").getAsString();
        user.remove("token");
        scrollToBottom(activity);
        Screen.waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        user.addProperty("token", token);
        ((NestedScrollView) activity.findViewById(R.id.nestedSc)).scrollBy(0, -10);
        scrollToBottom(activity);
        Screen.waitFor(() -> list(activity).getAdapter().getItemCount() > 11);
        // page 2: the last two seeded records (a top-up last), then eight added ones
        assertEquals(21, list(activity).getAdapter().getItemCount());
        assertEquals("[充值, 2026-01-05 10:00:00, +500.00]", Screen.texts(list(activity).getChildAt(11)).toString());
    }

    @Test
    public void aUserWithoutRecordsSeesTheEmptyPage() throws Exception {
        server.store().list("costRecords").getAsJsonArray().forEach(e -> e.getAsJsonObject().addProperty("userId", 2));
        CostRecordActivity activity = Screen.open(CostRecordActivity.class, new Intent()).get();
        Screen.waitFor(() -> activity.findViewById(R.id.ly_empty).getVisibility() == View.VISIBLE);
    }
}
