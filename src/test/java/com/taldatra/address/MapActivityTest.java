/*
 * Opens the offline mall map with a mall inserted into the stub server and a stored user position.
 * It checks that the map is centred and marked from the intent alone, and that the detail panel
 * fills in from the server's answer. It also checks that the address opens a map-app chooser,
 * which launches an app only when its package is installed. setUp inserts the mall, writes the
 * user's position with SPUtil and builds the activity, and tearDown stops the server.
 */
package com.taldatra.address;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.taldatra.R;
import com.taldatra.TestServer;
import com.taldatra.stubserver.StubServer;
import com.taldatra.ui.map.MapActivity;
import com.taldatra.util.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.taldatra.address.AddressSteps.row;
import static com.taldatra.address.AddressSteps.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** An offline mall on the map, opened as the mall lists open it (longitude, latitude, mallId). */
@RunWith(RobolectricTestRunner.class)
public class MapActivityTest {
    private StubServer server;
    private MapActivity activity;
    /**
     * Holds the id the store gave the inserted mall. It goes out as the mallId extra, so the
     * screen can ask the server for this mall's detail.
     */
    private int mallId;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        JsonObject mall = new JsonObject();
        mall.addProperty("mallName", "人民广场店");
        mall.addProperty("mallType", 2);
        mall.addProperty("mobile", "02100000001");
        mall.addProperty("address", "上海市黄浦区人民大道120号");
        mall.addProperty("longitude", 121.4737);
        mall.addProperty("latitude", 31.2304);
        mall.add("imgs", new JsonArray());
        mallId = server.store().insert("malls", mall);
        // Stores the user's position at the mall's latitude but 0.01° further east in longitude.
        // The distance shown on the screen is the gap between these two points.
        SPUtil spUtil = new SPUtil(RuntimeEnvironment.getApplication());
        spUtil.setLATITUDE(31.2304);
        spUtil.setLONGITUDE(121.4837);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MapActivity.class)
                .putExtra("longitude", 121.4737).putExtra("latitude", 31.2304).putExtra("mallId", mallId);
        activity = Robolectric.buildActivity(MapActivity.class, intent).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheMallCentredAndMarked_withItsDetailFromTheServer() throws Exception {
        // These map checks run with no wait, so the centre, the single overlay and the marker's
        // position come from the intent's coordinates, not from the server.
        BaiduMap map = ((MapView) activity.findViewById(R.id.bmapView)).getMap();
        assertEquals(31.2304, map.getMapStatus().target.latitude, 1e-9);
        assertEquals(121.4737, map.getMapStatus().target.longitude, 1e-9);
        assertEquals(1, map.getOverlays().size());
        assertEquals(121.4737, ((MarkerOptions) map.getOverlays().get(0)).getPosition().longitude, 1e-9);

        // Title, phone and address arrive with the server's answer, so the test polls for the
        // title first.
        until(() -> text(R.id.tv_address_title).equals("人民广场店"));
        assertEquals("联系电话：02100000001", text(R.id.tv_phone_num));
        assertEquals("店铺地址：上海市黄浦区人民大道120号", text(R.id.tv_address));
        // The points differ by 0.01° of longitude at latitude 31.2304: 111.32 km × cos(31.23°) ×
        // 0.01 ≈ 0.952 km, shown as "0.95km".
        assertEquals("0.95km", text(R.id.tv_distance));
    }

    @Test
    public void theAddressOffersTheMapApps_andOpensAnInstalledOne() throws Exception {
        // Tapping the address opens a MaterialDialog listing three map apps, and the test reads
        // the one most recently shown.
        activity.findViewById(R.id.tv_address).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(3, dialog.getItems().size());
        assertEquals("高德地图", dialog.getItems().get(1).toString());

        // row() lays out the dialog's RecyclerView so the item view exists. With no matching
        // package installed, item 1 only shows a toast and starts no activity.
        row(dialog.getRecyclerView(), 1).performClick();
        assertEquals("没有安装高德地图应用", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Installing this package through the shadow PackageManager makes item 0 launchable.
        PackageInfo baidu = new PackageInfo();
        baidu.packageName = "com.baidu.BaiduMap";
        shadowOf(activity.getPackageManager()).installPackage(baidu);
        // The address is tapped again and the latest dialog is used, so the test does not rely on
        // the earlier dialog still being open.
        activity.findViewById(R.id.tv_address).performClick();
        row(((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView(), 0).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        // The geocoder URI puts the mall's latitude before its longitude.
        assertEquals(Uri.parse("baidumap://map/geocoder?location=31.2304,121.4737"), started.getData());
    }
}
