/*
 * Drives the delivery-address picker in two modes against the stub server. With comefrom 1 a
 * logged-in user's saved addresses are listed; without it, the stubbed device location is
 * reverse-geocoded and a place search is offered. Every pick is read back through result(), which
 * expects result code 0x81 and a finishing activity. Where an answer changes no view, the tests
 * wait on the screen's log lines instead. tearDown clears the static stubbed location and stops
 * the server.
 */
package com.taldatra.address;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.taldatra.R;
import com.taldatra.TestServer;
import com.taldatra.stubserver.StubServer;
import com.taldatra.ui.selectaddress.SelectAddressActivity;
import com.taldatra.util.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import static com.taldatra.address.AddressSteps.click;
import static com.taldatra.address.AddressSteps.row;
import static com.taldatra.address.AddressSteps.rows;
import static com.taldatra.address.AddressSteps.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Picking a delivery address: the cart opens it with comefrom 1 for a logged-in user's saved
 * addresses; opened without comefrom a guest gets the current location and the place search.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectAddressActivityTest {
    private StubServer server;
    private SelectAddressActivity activity;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        // LocationClient.setLocation is static, so a location left here would reach the next test.
        // It is reset before the server stops.
        LocationClient.setLocation(null);
        server.stop();
    }

    /**
     * Sets the location the stubbed LocationClient hands to the screen. City, address string and
     * coordinates are all later checked as stored or returned.
     */
    private static void deviceAt(String city, String address, double latitude, double longitude) {
        BDLocation location = new BDLocation();
        location.setCity(city);
        location.setAddrStr(address);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        LocationClient.setLocation(location);
    }

    private void open(Intent intent) {
        activity = Robolectric.buildActivity(SelectAddressActivity.class, intent).setup().get();
    }

    private static Intent opener() {
        return new Intent(RuntimeEnvironment.getApplication(), SelectAddressActivity.class);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private Intent result() {
        // Every pick in this screen is expected to answer 0x81 and finish. Both are asserted
        // before the intent is returned, so each test checks them through this helper.
        assertEquals(0x81, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getResultIntent();
    }

    /** Whether the screen has logged a line starting so (it logs each map answer). */
    private static boolean logged(String start) {
        // Matches by prefix among the log lines under the tag "SelectAddressActivity". It returns
        // false when no line matches, so until() keeps polling.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SelectAddressActivity")) {
            if (item.msg.startsWith(start)) {
                return true;
            }
        }
        return false;
    }

    private int background(View row) {
        // The cast requires rl_container's background to be a plain ColorDrawable. Any other
        // drawable makes the test throw.
        return ((ColorDrawable) row.findViewById(R.id.rl_container).getBackground()).getColor();
    }

    @Test
    public void fromCart_highlightsTheCallersAddress_andAPickBecomesTheDefault() throws Exception {
        AddressSteps.logIn();
        // addressId 2 marks the caller's current address. The list hides the location section, and
        // that address's row (position 1) is drawn md_red_A700 while the others are md_white_1000.
        open(opener().putExtra("comefrom", 1).putExtra("addressId", 2));
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        until(() -> rows(list) == 2);
        assertEquals(View.GONE, activity.findViewById(R.id.ly_location).getVisibility());
        assertEquals(ContextCompat.getColor(activity, R.color.md_red_A700), background(row(list, 1)));
        assertEquals(ContextCompat.getColor(activity, R.color.md_white_1000), background(row(list, 0)));

        // The tap answers right away with the address fields and isLocation false. It also makes
        // address 2 the default on the server, which lands after the result, so the flag is polled
        // and address 1's flag is checked as cleared.
        row(list, 1).performClick();

        Intent result = result();
        assertEquals(2, result.getIntExtra("addressId", -1));
        assertEquals("北京市北京市朝阳区三里屯街道三里屯路19号", result.getStringExtra("address"));
        assertEquals(39.9360, result.getDoubleExtra("latitude", 0), 1e-9);
        assertFalse(result.getBooleanExtra("isLocation", true));
        until(() -> server.store().byId("addresses", 2).get("flgDefaultAddress").getAsInt() == 1);
        assertEquals(0, server.store().byId("addresses", 1).get("flgDefaultAddress").getAsInt());
    }

    @Test
    public void guest_picksTheCurrentLocation_whichIsStoredForTheApp() throws Exception {
        // A guest path with no login. The device location feeds a reverse geocode whose place name
        // fills tv_name, and the city and device coordinates are written to SPUtil.
        deviceAt("上海市", "上海市黄浦区人民大道120号", 31.2305, 121.4738);
        open(opener());
        until(() -> text(R.id.tv_name).equals("人民广场"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.et_search).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_go_address).getVisibility());
        SPUtil spUtil = new SPUtil(RuntimeEnvironment.getApplication());
        assertEquals("上海市", spUtil.getLOCATION_CITY());
        assertEquals(31.2305, spUtil.getLATITUDE(), 1e-9);
        assertEquals(121.4738, spUtil.getLONGITUDE(), 1e-9);

        // The returned latitude 31.2304 is the geocoded place's, not the device's 31.2305, while
        // the address string is the device's.
        click(activity.findViewById(R.id.ly_location_address));

        Intent result = result();
        assertTrue(result.getBooleanExtra("isLocation", false));
        assertEquals("人民广场", result.getStringExtra("addressName"));
        assertEquals("上海市黄浦区人民大道120号", result.getStringExtra("address"));
        assertEquals(31.2304, result.getDoubleExtra("latitude", 0), 1e-9);
    }

    @Test
    public void guest_searchesAPlaceInTheCity_andPicksIt() throws Exception {
        deviceAt("上海市", "上海市黄浦区人民大道120号", 31.2305, 121.4738);
        open(opener());
        until(() -> text(R.id.tv_name).equals("人民广场"));
        EditText search = activity.findViewById(R.id.et_search);
        search.requestFocus();
        RecyclerView results = activity.findViewById(R.id.ry_address);

        // Typing into the focused field searches within the located city. One hit fills ry_address
        // and shows ly_result.
        search.setText("图书");
        until(() -> rows(results) == 1);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ly_result).getVisibility());
        row(results, 0).performClick();

        Intent result = result();
        assertEquals("上海图书馆", result.getStringExtra("addressName"));
        assertEquals("上海市徐汇区淮海中路1555号", result.getStringExtra("address"));
        assertEquals(121.4400, result.getDoubleExtra("longitude", 0), 1e-9);
    }

    @Test
    public void placeSearchWithNoResult_keepsTheEarlierResultsPickable() throws Exception {
        deviceAt("上海市", "上海市黄浦区人民大道120号", 31.2305, 121.4738);
        open(opener());
        until(() -> text(R.id.tv_name).equals("人民广场"));
        EditText search = activity.findViewById(R.id.et_search);
        search.requestFocus();
        RecyclerView results = activity.findViewById(R.id.ry_address);
        // The first search leaves one row. The second finds nothing in this city, and its null
        // answer is only logged, so the old row stays and can still be picked.
        search.setText("步行街");
        until(() -> rows(results) == 1);

        // a place of another city is not found in this one
        search.setText("王府井步行街");
        until(() -> logged("onGetPoiResult: null"));
        assertEquals(1, rows(results));
        row(results, 0).performClick();

        assertEquals("南京东路步行街", result().getStringExtra("addressName"));
    }

    @Test
    public void aLocationTheMapCannotPlace_leavesTheRowEmpty() throws Exception {
        // Coordinates the stub map cannot place still produce a logged geocode answer. The name
        // stays empty and the screen stays open.
        deviceAt("上海市", "上海市某某路1号", 31.0, 121.0);
        open(opener());
        until(() -> logged("onGetGeoCodeResult"));

        assertEquals("", text(R.id.tv_name));
        assertFalse(activity.isFinishing());
    }
}
