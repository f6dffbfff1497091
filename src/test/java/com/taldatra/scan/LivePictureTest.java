package com.taldatra.scan;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.alivc.player.AliVcMediaPlayer;
import com.taldatra.R;
import com.taldatra.TestServer;
import com.taldatra.stubserver.StubServer;
import com.taldatra.ui.picture.PictureActivity;
import com.taldatra.ui.videoplay.LiveActivityActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LivePictureTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theLiveStreamPlaysUntilTheServerSaysItEnded() throws Exception {
        String url = "rtmp://127.0.0.1/live/mall";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveActivityActivity.class).putExtra("videoUrl", url);
        LiveActivityActivity live = Robolectric.buildActivity(LiveActivityActivity.class, intent).setup().get();
        Field player = LiveActivityActivity.class.getDeclaredField("mPlayer");
        player.setAccessible(true);
        assertEquals(url, ((AliVcMediaPlayer) player.get(live)).getUrl());

        server.store().byId("live", 1).addProperty("liveStatus", 1);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        TestServer.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void thePicturesArePagedFromTheOneTappedAndATapCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PictureActivity.class)
                .putExtra("imgUrls", new ArrayList<>(Arrays.asList("img/a.png", "img/b.png", "img/c.png")))
                .putExtra("position", 1);
        PictureActivity pictures = Robolectric.buildActivity(PictureActivity.class, intent).setup().get();
        ViewPager pager = pictures.findViewById(R.id.view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(2);
        assertEquals(2, pager.getCurrentItem());
        pager.getChildAt(pager.getChildCount() - 1).performClick();
        assertTrue(pictures.isFinishing());
    }
}
