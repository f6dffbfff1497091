/*
 * Checks the daily red packet on the main screen. No packet row is seeded, so opening MainActivity
 * shows the packet dialog. Tapping it swaps to the result dialog, whose four amounts are checked
 * and whose total is added to the user's consume coins in the store. Reopening the main screen
 * then shows no new packet dialog, and the store holds one packet row.
 */
package com.taldatra.wallet;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.taldatra.R;
import com.taldatra.TestServer;
import com.taldatra.stubserver.StubServer;
import com.taldatra.ui.main.MainActivity;
import com.taldatra.ui.widget.RedPacketResultDialog;
import com.taldatra.ui.widget.RedPacketShowDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Today's red packet on the home screen: opened, its amounts shown and added to the coins. */
@RunWith(RobolectricTestRunner.class)
public class RedPacketTest {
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

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * Counts every RedPacketShowDialog that Robolectric recorded as shown, dismissed ones
     * included, so comparing counts before and after shows whether a new one came up.
     */
    private static int packetsShown() {
        int count = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            count += dialog instanceof RedPacketShowDialog ? 1 : 0;
        }
        return count;
    }

    /**
     * Sums the amounts of the user's amountType 1 coin rows; every row must hold userId,
     * amountType and amount.
     */
    private double consumeCoins() {
        double sum = 0;
        for (JsonElement coin : server.store().list("coins")) {
            if (coin.getAsJsonObject().get("userId").getAsInt() == 1 && coin.getAsJsonObject().get("amountType").getAsInt() == 1) {
                sum += coin.getAsJsonObject().get("amount").getAsDouble();
            }
        }
        return sum;
    }

    @Test
    public void todaysPacketOpensOnceAndItsAmountJoinsTheCoins() throws Exception {
        Screen.open(MainActivity.class, new Intent());
        Screen.waitFor(() -> TestServer.showing(RedPacketShowDialog.class) != null);
        Dialog packet = TestServer.showing(RedPacketShowDialog.class);

        packet.findViewById(R.id.rl_bottom).performClick();
        Screen.waitFor(() -> TestServer.showing(RedPacketResultDialog.class) != null);
        Dialog result = TestServer.showing(RedPacketResultDialog.class);
        // The packet dialog is closed once the result dialog is up.
        assertFalse(packet.isShowing());
        // the user's badges: 14 at 5 %, 9 at 10 %, 2 at 15 %, 5 at 20 %
        assertEquals("0.70", text(result, R.id.tv_5));
        assertEquals("0.90", text(result, R.id.tv_10));
        assertEquals("0.30", text(result, R.id.tv_15));
        assertEquals("1.00", text(result, R.id.tv_20));
        // 0.70 + 0.90 + 0.30 + 1.00 = 2.90 is added to the starting 15.5; the 0.001 delta absorbs
        // double rounding.
        assertEquals(15.5 + 2.9, consumeCoins(), 0.001);
        result.findViewById(R.id.rl_bottom).performClick();
        assertFalse(result.isShowing());

        // back on the home screen later the same day: no packet waits any more
        int packets = packetsShown();
        Screen.open(MainActivity.class, new Intent());
        Screen.settle();
        assertEquals(packets, packetsShown());
        // Exactly one packet row exists, so opening the packet wrote one row and reopening wrote
        // none.
        assertEquals(1, server.store().list("redPackets").size());
    }
}
