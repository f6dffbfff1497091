/*
 * Drives the purchase history screen, with a fresh server and a login for each test. An outer
 * RecyclerView lists months, and each month holds its own inner record list. Buttons switch
 * between the online and offline modes, and a TabLayout filters the records. Tests open the screen
 * with an isSign extra and wait on the expected month titles through waitForMonths. They then
 * check a receipt upload through the picture-picker stub, the refusal without a signature, the tab
 * state after a mode switch during a refresh, and the intents that a record row or its comment
 * button start.
 */
package com.taldatra.wallet;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.taldatra.R;
import com.taldatra.TestServer;
import com.taldatra.stubserver.StubServer;
import com.taldatra.ui.publishcomment.PublishCommentActivity;
import com.taldatra.ui.purchasehistory.PurchaseHistoryActivity;
import com.taldatra.ui.purchasehistorydetail.PurchaseHistoryDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PurchaseHistoryTest {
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

    /** As the mine tab opens it, with the user's signature flag. */
    private PurchaseHistoryActivity open(int isSign) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PurchaseHistoryActivity.class);
        intent.putExtra("isSign", isSign);
        return Screen.open(PurchaseHistoryActivity.class, intent).get();
    }

    private static RecyclerView months(PurchaseHistoryActivity activity) {
        return (RecyclerView) activity.findViewById(R.id.recyclerView);
    }

    /** The record rows of one shown month. */
    private static RecyclerView records(PurchaseHistoryActivity activity, int month) {
        // month is a child index in the outer list, so only months that are laid out can be
        // reached.
        return (RecyclerView) months(activity).getChildAt(month).findViewById(R.id.recyclerView);
    }

    /** Waits until the list shows the months (the footer follows a full page only). */
    private static void waitForMonths(PurchaseHistoryActivity activity, String... titles) throws Exception {
        // Each poll needs an adapter, an item count exactly equal to the number of titles, and
        // each child's visible texts to contain its title in order; anything else polls again.
        Screen.waitFor(() -> {
            RecyclerView list = months(activity);
            // The exact count keeps waiting while a list from the other mode or tab is still
            // shown.
            if (list.getAdapter() == null || list.getAdapter().getItemCount() != titles.length) {
                return false;
            }
            for (int i = 0; i < titles.length; i++) {
                View row = list.getChildAt(i);
                // A child is null until its item is laid out.
                if (row == null || !Screen.texts(row).contains(titles[i])) {
                    return false;
                }
            }
            return true;
        });
    }

    /**
     * select() on a tab fires the TabLayout's listener, as a user's tap would.
     */
    private static void selectTab(PurchaseHistoryActivity activity, int position) {
        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(position).select();
    }

    private static File picture() throws Exception {
        // The four bytes are only a payload to upload; only the file's path is handed to the
        // picker stub.
        File file = File.createTempFile("receipt", ".jpg");
        Files.write(file.toPath(), new byte[]{1, 2, 3, 4});
        return file;
    }

    @Test
    public void onlineAndOfflineRecordsByMonthAndAReceiptUploaded() throws Exception {
        PurchaseHistoryActivity activity = open(1);
        waitForMonths(activity, "2026年07月个人线上消费记录", "2026年06月个人线上消费记录");
        assertEquals("[2026年07月个人线上消费记录, 支出：128.0象币, 山野茶铺, 2026-07-10 08:46:00, +128.0]",
                Screen.texts(months(activity).getChildAt(0)).toString());
        // The second month, June, holds two records.
        assertEquals(2, records(activity, 1).getChildCount());

        activity.findViewById(R.id.rl_offline).performClick();
        waitForMonths(activity, "2026年12月个人线下消费记录", "2026年11月个人线下消费记录");
        // Offline mode has six tabs and online has five (checked later), so tab 5 exists only
        // offline.
        assertEquals(6, ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabCount());
        selectTab(activity, 5);
        waitForMonths(activity, "2026年11月个人线下消费记录");
        View row = records(activity, 0).getChildAt(0);
        // btn_left shows on this row, so this row can take a receipt.
        assertEquals(View.VISIBLE, row.findViewById(R.id.btn_left).getVisibility());

        // The picker stub returns this path on the next pick, so the click goes straight on to the
        // upload.
        PictureSelector.setNextPictures(Collections.singletonList(picture().getPath()));
        row.findViewById(R.id.btn_left).performClick();
        Screen.waitFor(() -> "上传凭证成功".equals(ShadowToast.getTextOfLatestToast()));
        // The store shows record 4 flagged with isUpdate 1 and holding one receipt path.
        JsonObject record = server.store().byId("consumeRecords", 4);
        assertEquals(1, record.get("isUpdate").getAsInt());
        assertEquals("upload/receipt-4-1.jpg", record.getAsJsonArray("receipts").get(0).getAsString());
        // the list reloads: nothing waits for its receipt any more
        Screen.waitFor(() -> months(activity).getAdapter().getItemCount() == 0);
    }

    @Test
    public void withoutASignatureNoReceiptIsAskedFor() throws Exception {
        // isSign 0: the user has no signature.
        PurchaseHistoryActivity activity = open(0);
        waitForMonths(activity, "2026年07月个人线上消费记录", "2026年06月个人线上消费记录");
        activity.findViewById(R.id.rl_offline).performClick();
        waitForMonths(activity, "2026年12月个人线下消费记录", "2026年11月个人线下消费记录");

        PictureSelector.setNextPictures(Collections.singletonList(picture().getPath()));
        // A picture is queued, so only the signature check keeps the upload from going out.
        records(activity, 1).getChildAt(0).findViewById(R.id.btn_left).performClick();
        // The toast is checked with no wait, so it must show within the click itself.
        assertEquals("需要上传签名", ShadowToast.getTextOfLatestToast());
        // Settling outlasts a request, so an upload sent late would already have changed record 4.
        Screen.settle();
        assertEquals(0, server.store().byId("consumeRecords", 4).get("isUpdate").getAsInt());
        // Clears the queued picture so it cannot reach a later test.
        PictureSelector.setNextPictures(null);
    }

    @Test
    public void switchingModeLoadsTheNewModesFirstTabOnce() throws Exception {
        PurchaseHistoryActivity activity = open(1);
        waitForMonths(activity, "2026年07月个人线上消费记录", "2026年06月个人线上消费记录");
        activity.findViewById(R.id.rl_offline).performClick();
        waitForMonths(activity, "2026年12月个人线下消费记录", "2026年11月个人线下消费记录");
        selectTab(activity, 5);
        waitForMonths(activity, "2026年11月个人线下消费记录");
        // the user pulls tab 5 down again, and taps online while it loads
        Screen.pull(activity.findViewById(R.id.ptr_layout));

        // online has no tab 5: its first tab shows everything
        activity.findViewById(R.id.rl_online).performClick();
        waitForMonths(activity, "2026年07月个人线上消费记录", "2026年06月个人线上消费记录");
        // The offline refresh pulled before the switch can answer during this pause; the checks
        // below show it changed neither the online list nor the tabs.
        Screen.settle();
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tab_layout);
        // Five tabs: the offline tab set was replaced.
        assertEquals(5, tabs.getTabCount());
        assertEquals(0, tabs.getSelectedTabPosition());
        // Null means no toast was shown at any point in this test.
        assertNull(ShadowToast.getTextOfLatestToast());

        // one tab listener: the 10% tab shows its records alone
        selectTab(activity, 2);
        // Tab 2 narrows the list to June, holding a single record.
        waitForMonths(activity, "2026年06月个人线上消费记录");
        assertEquals(1, records(activity, 0).getChildCount());
        assertTrue(Screen.texts(records(activity, 0)).contains("+147.0"));
    }

    @Test
    public void aRecordOpensItsDetailAndAnOfflineOneItsComment() throws Exception {
        PurchaseHistoryActivity activity = open(1);
        waitForMonths(activity, "2026年07月个人线上消费记录", "2026年06月个人线上消费记录");
        records(activity, 0).getChildAt(0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(PurchaseHistoryDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(4, detail.getIntExtra("orderId", -1));
        assertEquals(0, detail.getIntExtra("online", -1));
        // The online record passes online 0 as an int and type as the string "1".
        assertEquals("1", detail.getStringExtra("type"));

        // Opens the detail screen with the captured intent, as the system would.
        PurchaseHistoryDetailActivity detailScreen = Screen.open(PurchaseHistoryDetailActivity.class, detail).get();
        // Waits on the order number, then checks the other fields with containsAll, which ignores
        // their position.
        Screen.waitFor(() -> Screen.texts(detailScreen.getWindow().getDecorView()).contains("S202606100004"));
        assertTrue(Screen.texts(detailScreen.getWindow().getDecorView()).containsAll(
                java.util.Arrays.asList("山野茶铺", "+128.0", "支付宝", "2026-07-10 08:46:00")));

        activity.findViewById(R.id.rl_offline).performClick();
        waitForMonths(activity, "2026年12月个人线下消费记录", "2026年11月个人线下消费记录");
        // In offline mode, the first row of month 1 shows btn_right.
        View row = records(activity, 1).getChildAt(0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.btn_right).getVisibility());
        row.findViewById(R.id.btn_right).performClick();
        Intent comment = shadowOf(activity).getNextStartedActivity();
        assertEquals(PublishCommentActivity.class.getName(), comment.getComponent().getClassName());
        assertEquals(101, comment.getIntExtra("orderId", -1));
        assertEquals(3, comment.getIntExtra("mallId", -1));
        // This screen opens the comment screen with comefrom 1.
        assertEquals(1, comment.getIntExtra("comefrom", -1));
    }
}
