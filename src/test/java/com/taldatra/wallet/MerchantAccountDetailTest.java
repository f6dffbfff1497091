/*
 * Drives the merchant account detail screen against a fresh server for each test. The seed user is
 * logged in before each test, and the server is stopped after it. The test opens the screen with a
 * mall type extra and checks the two record rows. It then inserts a record into the server's store
 * and pulls to refresh, expecting the new record to lead the list. Last, it checks that the
 * message icon starts the message screen.
 */
package com.taldatra.wallet;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.taldatra.R;
import com.taldatra.TestServer;
import com.taldatra.stubserver.StubServer;
import com.taldatra.ui.merchantaccountdetail.MerchantAccountDetailActivity;
import com.taldatra.ui.message.MessageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MerchantAccountDetailTest {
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

    /**
     * Looked up again on every call, so the wait lambdas always read the current view.
     */
    private static RecyclerView list(MerchantAccountDetailActivity activity) {
        return (RecyclerView) activity.findViewById(R.id.recyclerView);
    }

    @Test
    public void recordsOfTheMallTypeAndAPullShowsNewOnes() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MerchantAccountDetailActivity.class);
        intent.putExtra("mallType", 1);
        MerchantAccountDetailActivity activity = Screen.open(MerchantAccountDetailActivity.class, intent).get();
        // Three laid-out children; rows are read from child 1 on, newest first (12-06 before
        // 11-03).
        Screen.waitFor(() -> list(activity).getAdapter() != null && list(activity).getChildCount() == 3);
        assertEquals("[friend02, 26.50, 线下, 2026-12-06\n18:40:00]", Screen.texts(list(activity).getChildAt(1)).toString());
        assertEquals("[friend01, 88.00, 线上, 2026-11-03\n10:15:00]", Screen.texts(list(activity).getChildAt(2)).toString());

        // Same user and mall type as the opened screen, created after both rows shown, so after
        // the reload it is expected at child 1.
        JsonObject sale = new JsonObject();
        sale.addProperty("userId", 1);
        sale.addProperty("mallType", 1);
        sale.addProperty("nickName", "friend03");
        // 12.3 shows as "12.30", with two decimals, as the seeded rows do.
        sale.addProperty("amount", 12.3);
        sale.addProperty("orderType", 1);
        sale.addProperty("createTime", "2026-12-12 12:00:00");
        server.store().insert("mallAccountRecords", sale);
        // Screen.pull first waits out any running refresh, so the first load cannot absorb this
        // pull.
        Screen.pull(activity.findViewById(R.id.ptr_layout));
        // Waits on the adapter's item count, which goes from 3 to 4 once the reload includes the
        // inserted row.
        Screen.waitFor(() -> list(activity).getAdapter().getItemCount() == 4);
        assertEquals("[friend03, 12.30, 线上, 2026-12-12\n12:00:00]", Screen.texts(list(activity).getChildAt(1)).toString());

        // The click runs at once, so the started intent can be read from the shadow right after.
        activity.findViewById(R.id.rl_message).performClick();
        assertEquals(MessageActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
