/*
 * Opens the smaller account screens directly from intents and checks what each one shows or sends.
 * For the pages, that means the title view and the last load recorded by ShadowWebView, either as
 * inline HTML or as a URL with extra headers. For logout it is the cleared token and the result
 * code, and for the test screen it is a server answer drawn into a text view. Tests that need a
 * signed-in user call Ui.logIn before building the screen.
 */
package com.taldatra.account;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.taldatra.R;
import com.taldatra.TestServer;
import com.taldatra.stubserver.StubServer;
import com.taldatra.ui.account.AccountActivity;
import com.taldatra.ui.agreement.AgreementActivity;
import com.taldatra.ui.h5.H5Activity;
import com.taldatra.ui.h5.H5OpenAccountActivity;
import com.taldatra.ui.register.RegisterActivity;
import com.taldatra.ui.setting.SettingActivity;
import com.taldatra.ui.test.TestActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PagesTest {
    /**
     * Started fresh and seeded for each test, so rows inserted here (a mall) stay within that
     * test.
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

    private static String text(android.app.Activity activity, int id) {
        // Assumes the view with that id is a TextView; any other view type makes the cast throw.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static ShadowWebView web(android.app.Activity activity) {
        // The shadow records each load made on the page's WebView, so the test can read the data
        // or URL without rendering anything.
        return shadowOf((WebView) activity.findViewById(R.id.webview));
    }

    @Test
    public void registerLinksShowTheAgreementAndThePrivacyPage() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        Ui.click(register, R.id.tv_agreement);
        Intent opened = shadowOf(register).getNextStartedActivity();
        // Builds the agreement screen from the exact intent the register screen started, extras
        // included.
        AgreementActivity agreement = Robolectric.buildActivity(AgreementActivity.class, opened).setup().get();
        // The title arrives only once the server answers, so the test waits for it before reading
        // the loaded data.
        TestServer.until(() -> "用户协议".equals(text(agreement, R.id.tv_title)));
        // The agreement is loaded as inline HTML through loadDataWithBaseURL, so the test checks
        // the data string rather than a URL.
        assertTrue(web(agreement).getLastLoadDataWithBaseURL().data.contains("注册即表示您同意"));

        Ui.click(register, R.id.tv_privacy_policy);
        H5Activity page = Robolectric.buildActivity(H5Activity.class, shadowOf(register).getNextStartedActivity())
                .setup().get();
        // Read at once, without waiting for the looper: this page has its title without any server
        // answer.
        assertEquals("隐私政策", text(page, R.id.tv_title));
        // A literal address rather than one under server.baseUrl(), so no request for this page
        // reaches the stub server.
        assertEquals("http://merchant.example/static/apphtml/privacy_policy.html", web(page).getLastLoadedUrl());
    }

    @Test
    public void accountOpeningPageIsLoadedAsTheSignedInUser() {
        Ui.logIn(server);
        // The page URL and title come in through the bnRelationUrl and title extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), H5OpenAccountActivity.class)
                .putExtra("bnRelationUrl", server.baseUrl() + "open").putExtra("title", "开户");
        H5OpenAccountActivity page = Robolectric.buildActivity(H5OpenAccountActivity.class, intent).setup().get();
        assertEquals(server.baseUrl() + "open", web(page).getLastLoadedUrl());
        // The signed-in user's token goes with the page load as a token header, which is how the
        // page knows who is signed in.
        assertEquals("token-buyer01", web(page).getLastAdditionalHttpHeaders().get("token"));
    }

    @Test
    public void loggingOutInTheSettingsClearsTheTokenAndAnswers115() {
        Ui.logIn(server);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Ui.click(setting, R.id.btn_logout);
        // Logging out leaves an empty string as the token, not null.
        assertEquals("", Ui.userStorage().getToken());
        // Result code 115 is what the caller receives; ProfileTest passes it on to MainActivity.
        assertEquals(115, shadowOf(setting).getResultCode());
        assertTrue(setting.isFinishing());
    }

    @Test
    public void testScreenShowsTheServersAnswerForAMall() throws Exception {
        JsonObject mall = new JsonObject();
        mall.addProperty("mallName", "Corner Shop");
        // insert returns the new row's id, which is what the mall id field is then given.
        int id = server.store().insert("malls", mall);
        Robolectric.buildActivity(AccountActivity.class).setup();
        TestActivity test = Robolectric.buildActivity(TestActivity.class).setup().get();
        Ui.type(test, R.id.et_mall_id, String.valueOf(id));
        Ui.type(test, R.id.et_opt_type, "1");
        Ui.click(test, R.id.btn_load);
        // The test passes once the server's answer, including the mall name, shows in tv_content;
        // if it never does, until fails after 10 s.
        TestServer.until(() -> text(test, R.id.tv_content).contains("Corner Shop"));
    }
}
