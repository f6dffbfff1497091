/*
 * Opens VipCardActivity with a member number in its intent and checks three things: the card
 * number it loads from the stub server, the member number it shows from the extra, and that a
 * barcode image was set. A fresh server is started before the test and stopped after it.
 */
package com.taldatra.cart;

import android.content.Intent;
import android.widget.ImageView;

import com.taldatra.R;
import com.taldatra.TestServer;
import com.taldatra.stubserver.StubServer;
import com.taldatra.ui.vipcard.VipCardActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class VipCardTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Shop.open();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theMemberCardShowsTheMemberNumberAndItsBarcode() throws Exception {
        // as the mine tab's member card entry opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VipCardActivity.class);
        intent.putExtra("vipCardNum", "U0001");
        final VipCardActivity activity = Robolectric.buildActivity(VipCardActivity.class, intent).setup().get();
        // The card number arrives through an asynchronous request, so the test waits until the
        // TextView is no longer empty.
        TestServer.until(() -> !Shop.text(activity.getWindow().getDecorView(), R.id.tv_number).isEmpty());
        assertEquals("880000000001", Shop.text(activity.getWindow().getDecorView(), R.id.tv_number));
        assertEquals("U0001", Shop.text(activity.getWindow().getDecorView(), R.id.tv_vip_no));
        assertNotNull(((ImageView) activity.findViewById(R.id.img_bar_coede)).getDrawable());
        // The shown number must equal the userMember field of user 1's record in the server's
        // vipCards.
        assertEquals("880000000001", server.store().find("vipCards", "userId", 1).get("userMember").getAsString());
    }
}
