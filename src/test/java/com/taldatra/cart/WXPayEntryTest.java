/*
 * Checks that a WXPayEntryActivity that is already open handles a pay result arriving as a new
 * intent. With errCode 0, it posts exactly one PaySuccessEvent on the shared Otto bus, shows a
 * toast and finishes. The test object subscribes itself to the bus for the duration of the test
 * and collects the events it receives. payResult builds the intent from a PayResp written into a
 * Bundle, plus the message extras.
 */
package com.taldatra.cart;

import android.content.Intent;
import android.os.Bundle;

import com.squareup.otto.Subscribe;
import com.taldatra.util.BusUtil;
import com.taldatra.util.CommonEvent;
import com.taldatra.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WXPayEntryTest {
    /**
     * Filled only while this object is registered on the bus.
     */
    private final List<CommonEvent.PaySuccessEvent> events = new ArrayList<>();

    @Subscribe
    public void onPaySuccessEvent(CommonEvent.PaySuccessEvent event) {
        events.add(event);
    }

    /** WeChat's pay result as the WeChat app hands it to the app's entry activity. */
    private static Intent payResult(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        // The response fields, errCode among them, become bundle extras that the entry activity
        // reads back.
        resp.toBundle(bundle);
        String content = "weixin://sendresp?appid=YOUR_WX_APP_ID";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class);
        intent.putExtras(bundle);
        intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        intent.putExtra("_mmessage_content", content);
        intent.putExtra("_mmessage_sdkVersion", 0x27000D00);
        intent.putExtra("_mmessage_appPackage", "com.tencent.mm");
        // The content, version and package given to this call are the same three values put in the
        // extras above. Changing one of them without the others breaks the match between them.
        intent.putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 0x27000D00, "com.tencent.mm"));
        return intent;
    }

    @Test
    public void aResultDeliveredToTheOpenEntryIsHandedOn() {
        // Registering before the activity is built ensures no event is missed. The finally block
        // always unregisters, so the bus does not keep this test object.
        BusUtil.getBus().register(this);
        try {
            ActivityController<WXPayEntryActivity> controller = Robolectric.buildActivity(WXPayEntryActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class)).setup();
            // Opened without a result, the activity stays open and waits.
            assertFalse(controller.get().isFinishing());

            // Delivering the result through newIntent runs the activity's new-intent handling
            // synchronously, so the assertions can follow at once.
            controller.newIntent(payResult(0));
            assertEquals(1, events.size());
            assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
            assertTrue(controller.get().isFinishing());
        } finally {
            BusUtil.getBus().unregister(this);
        }
    }
}
