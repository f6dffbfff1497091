package com.taldatra.scan;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.taldatra.HostCamera;
import com.taldatra.MyApplication;
import com.taldatra.R;
import com.taldatra.TestServer;
import com.taldatra.api.CommonApi;
import com.taldatra.injector.component.ApplicationComponent;
import com.taldatra.stubserver.StubServer;
import com.taldatra.ui.payment.PaymentActivity;
import com.taldatra.ui.scan.ScanActivity;
import com.taldatra.ui.scanpayment.ScanPaymentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScanTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        HostCamera.install();
        ApplicationComponent component = ((MyApplication) RuntimeEnvironment.getApplication()).getApplicationComponent();
        component.getUserStorage().setToken(component.getCommonApi().login("buyer01", "abc123")
                .flatMap(CommonApi::flatResponse).blockingFirst().getToken());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private ScanActivity scanner() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScanActivity.class).putExtra("type", 1);
        return Robolectric.buildActivity(ScanActivity.class, intent).setup().get();
    }

    @Test
    public void aScannedMallCodeIsPaidInTheStoreAndTheRestGoesToPayment() throws Exception {
        ScanActivity scan = scanner();
        HostCamera.show(scan, "MALLPAY-3");
        TestServer.until(() -> shadowOf(scan).peekNextStartedActivity() != null);
        Intent next = shadowOf(scan).getNextStartedActivity();
        assertEquals(ScanPaymentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("MALLPAY-3", next.getStringExtra("scanResult"));

        ActivityController<ScanPaymentActivity> controller = Robolectric.buildActivity(ScanPaymentActivity.class, next).setup();
        ScanPaymentActivity pay = controller.get();
        TestServer.until(() -> "街角咖啡馆".equals(((TextView) pay.findViewById(R.id.tv_shop_name)).getText().toString()));
        ((EditText) pay.findViewById(R.id.et_money)).setText("50");
        pay.findViewById(R.id.rl_pay_now).performClick();
        TestServer.until(() -> shadowOf(pay).peekNextStartedActivity() != null);
        Intent payment = shadowOf(pay).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), payment.getComponent().getClassName());
        assertEquals(1, server.store().where("orders", "merchantId", 3).size());
        assertEquals(50.0, server.store().where("orders", "merchantId", 3).get(0).get("orderPrice").getAsDouble(), 0.001);
    }

    @Test
    public void aCodeThatIsNoMallsIsRefusedWithAMessage() throws Exception {
        ScanActivity scan = scanner();
        HostCamera.show(scan, "https://example.invalid/not-a-mall");
        TestServer.until(() -> shadowOf(scan).peekNextStartedActivity() != null);
        Intent next = shadowOf(scan).getNextStartedActivity();
        ScanPaymentActivity pay = Robolectric.buildActivity(ScanPaymentActivity.class, next).setup().get();
        TestServer.until(() -> "这不是商家的付款码".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(pay);
    }
}
