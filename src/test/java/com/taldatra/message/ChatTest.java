/*
 * Tests the chat screen in two ways: reaching it from a product's customer service button, and a
 * chat that fails and is retried. The screen loads the mall's chat URL into a WebView.
 * Robolectric's WebView only records the URL it is given, so the page is then fetched directly
 * with send, and the server's chats records are counted. Setup starts a stub server and signs in
 * through MessageTests. The failure test adds the missing mall to the store and clicks the retry
 * button, which findButton finds by its text.
 */
package com.taldatra.message;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.taldatra.R;
import com.taldatra.TestServer;
import com.taldatra.stubserver.StubServer;
import com.taldatra.ui.chat.ChatActivity;
import com.taldatra.ui.productdetail.ProductDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import static com.taldatra.message.MessageTests.texts;
import static com.taldatra.message.MessageTests.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {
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

    /** What a browser gets back from the page after sending the form field content. */
    private static String send(String url, String content) throws Exception {
        // Posts a form body and returns the page the server sends back, read as UTF-8.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            // The content is URL-encoded, so the Chinese text and punctuation reach the server
            // intact.
            out.write(("content=" + URLEncoder.encode(content, "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream page = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            byte[] buffer = new byte[4096];
            // read returns -1 at the end of the stream, which ends the loop; with a 4096-byte
            // buffer it does not return 0.
            for (int n; (n = in.read(buffer)) > 0; ) {
                page.write(buffer, 0, n);
            }
        }
        return new String(page.toByteArray(), StandardCharsets.UTF_8);
    }

    @Test
    public void chatOpenedFromAProductReachesTheMallsChat() throws Exception {
        // a product of the tea shop, whose customer service opens the chat
        final ProductDetailActivity product = MessageTests.open(ProductDetailActivity.class,
                new Intent().putExtra("goodsId", 13)).get();
        until(() -> "明前龙井".equals(((TextView) product.findViewById(R.id.tv_product_name)).getText().toString()));
        product.findViewById(R.id.rl_customer_service).performClick();
        // The chat starts only after a request has answered; peek waits without taking the intent
        // off the queue.
        until(() -> shadowOf(product).peekNextStartedActivity() != null);
        Intent toChat = shadowOf(product).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), toChat.getComponent().getClassName());

        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class, toChat).setup().get();
        final WebView web = activity.findViewById(R.id.webView);
        until(() -> shadowOf(web).getLastLoadedUrl() != null);
        String chat = shadowOf(web).getLastLoadedUrl();
        // The URL is the server's base plus im/mall-2.
        assertEquals(server.baseUrl() + "im/mall-2", chat);
        assertEquals(View.VISIBLE, web.getVisibility());

        // the page is the mall's chat on the server: what is sent there is kept and shown
        String page = send(chat, "你好，龙井还有货吗？");
        assertTrue(page.contains("山野茶铺"));
        assertTrue(page.contains("你好，龙井还有货吗？"));
        // Counts every chats record for mall 2, the message just sent included.
        assertEquals(2, server.store().where("chats", "mallId", 2).size());

        activity.findViewById(R.id.tv_right).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        // ACTION_DIAL opens the dialler with the mall's phone number and does not place the call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000002", dial.getData().toString());
    }

    @Test
    public void chatThatCannotBeHadShowsTheErrorAndAsksAgain() throws Exception {
        // Mall 99 is not in the store, so the chat request fails.
        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class,
                new Intent().putExtra("mallId", 99).putExtra("phone", "13900000002")).setup().get();
        final View state = activity.findViewById(R.id.statefulLayout);
        final WebView web = activity.findViewById(R.id.webView);
        until(() -> texts(state).contains("重新加载"));
        assertEquals("店铺不存在", ShadowToast.getTextOfLatestToast());
        // On error the WebView is hidden and the retry button is shown.
        assertEquals(View.GONE, web.getVisibility());

        // the mall opens its chat; the retry asks again and shows it
        JsonObject mall = server.store().byId("malls", 2).deepCopy();
        mall.addProperty("id", 99);
        mall.addProperty("imUrl", "im/mall-99");
        server.store().list("malls").add(mall);
        // The retry asks the server again, and this time it finds mall 99.
        findButton(state, "重新加载").performClick();
        until(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertEquals(server.baseUrl() + "im/mall-99", shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, web.getVisibility());
    }

    /**
     * Searches depth first and returns the first Button whose text matches exactly, or null when
     * there is none.
     */
    private static View findButton(View view, String text) {
        if (view instanceof Button && text.equals(((Button) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findButton(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
