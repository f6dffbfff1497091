/*
 * Opens PaySuccessActivity with the extras the payment screen sends and checks how it settles a
 * payment with the StubServer. One test makes an order and a payment through the app's CommonApi,
 * so the screen confirms a known trade number and then offers the way home. The other test gives
 * an unknown number and checks that the loading dialog comes down after the error toast.
 */
package com.taldatra.cart;

import android.content.Intent;
import android.view.View;

import com.taldatra.R;
import com.taldatra.TestServer;
import com.taldatra.api.CommonApi;
import com.taldatra.bean.OrderSubmitBean;
import com.taldatra.stubserver.StubServer;
import com.taldatra.ui.main.MainActivity;
import com.taldatra.ui.paysuccess.PaySuccessActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PayResultTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Shop.open();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** As the payment screen opens it after a payment. */
    private PaySuccessActivity open(String outTradeNo, double price) {
        // Only price, outTradeNo and comefrom 1 are set, and the activity is fully set up before
        // it is returned.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaySuccessActivity.class);
        intent.putExtra("price", price);
        intent.putExtra("outTradeNo", outTradeNo);
        intent.putExtra("comefrom", 1);
        return Robolectric.buildActivity(PaySuccessActivity.class, intent).setup().get();
    }

    @Test
    public void aPaidPaymentIsConfirmedAndShown() throws Exception {
        // One line of sku 37 at 128.0 plus 8.0 freight gives the 136.00 shown later.
        OrderSubmitBean checkout = Shop.submitted("[{\"merchantId\":2,\"goods\":[{\"goodsId\":13,\"goodsSkuId\":37,\"counts\":1}]}]");
        // Calls paymentOrderPay directly, without the payment screen, and blocks for the trade
        // number that the success screen then confirms.
        String outTradeNo = Shop.component().getCommonApi().paymentOrderPay(checkout.getTotalOrderNo(), 1, 0)
                .flatMap(CommonApi::flatResponse).blockingFirst().getOutTradeNo();

        final PaySuccessActivity activity = open(outTradeNo, checkout.getPayPrice());
        TestServer.until(() -> "支付成功".equals(Shop.text(activity.getWindow().getDecorView(), R.id.tv_status)));
        assertEquals("￥136.00", Shop.text(activity.getWindow().getDecorView(), R.id.tv_price));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_look_order).getVisibility());
        // The latest dialog is the loading one, and it must be down once the status reads success.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        activity.findViewById(R.id.tv_back_home).performClick();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // Going back home asks MainActivity for tab 0 through "cometo".
        assertEquals(0, home.getIntExtra("cometo", -1));
    }

    @Test
    public void aFailedConfirmTakesTheLoadingDialogDown() throws Exception {
        // "P-unknown" has no payment at the server, so confirmation fails with 交易不存在.
        PaySuccessActivity activity = open("P-unknown", 10);
        TestServer.until(() -> "交易不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
