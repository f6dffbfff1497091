/*
 * Runs the address form in both modes against the stub server and checks the stored address rows.
 * Each test logs buyer01 in through the app's own login call, then opens the form with type 0 to
 * add or type 1 with a list entity's JSON to edit. Area and street are picked through the wheel
 * dialogs via AddressSteps. save() taps the save button and waits for the activity to finish
 * before the store is read. tearDown stops the server after every test.
 */
package com.taldatra.address;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.taldatra.MyApplication;
import com.taldatra.R;
import com.taldatra.TestServer;
import com.taldatra.bean.AddressListEntity;
import com.taldatra.stubserver.StubServer;
import com.taldatra.ui.addshippingaddress.AddShippingAddressActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.taldatra.address.AddressSteps.click;
import static com.taldatra.address.AddressSteps.pick;
import static com.taldatra.address.AddressSteps.picker;
import static com.taldatra.address.AddressSteps.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** The address form, opened as the address lists open it: type 0 to add, type 1 with the json to edit. */
@RunWith(RobolectricTestRunner.class)
public class AddShippingAddressActivityTest {
    private StubServer server;
    private AddShippingAddressActivity activity;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        AddressSteps.logIn();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * With type 0 the json extra is an empty string. With type 1 it must be the JSON of an
     * AddressListEntity, as listJson builds it.
     */
    private void open(int type, String json) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddShippingAddressActivity.class)
                .putExtra("type", type).putExtra("json", json);
        activity = Robolectric.buildActivity(AddShippingAddressActivity.class, intent).setup().get();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Taps the area row and picks province, city and area from assets/area.json. */
    private void pickArea(int province, int city, int area) throws Exception {
        // The tap goes through AddressSteps.click so the main looper runs afterwards. The wait
        // then holds until a dialog with wheels is showing, because pick() needs an open picker.
        click(activity.findViewById(R.id.rl_area));
        until(() -> picker() != null);
        pick(province, city, area);
    }

    private void pickStreet(int street) {
        // The street picker has one column and must be showing as soon as the click returns,
        // because pick() calls picker() straight away.
        activity.findViewById(R.id.rl_street).performClick();
        pick(street);
    }

    private void save() throws Exception {
        click(activity.findViewById(R.id.btn_save_address));
        // Finishing is the only sign this waits for. A save that never finishes fails after
        // AddressSteps.until's 10 seconds.
        until(activity::isFinishing);
    }

    private JsonObject address(int id) {
        return server.store().byId("addresses", id);
    }

    /**
     * Fetches the list through the app's own CommonApi, so the edit form gets the same JSON shape
     * a list screen would pass it. An id missing from the answer fails the test.
     */
    private String listJson(int addressId) {
        List<AddressListEntity> list = ((MyApplication) RuntimeEnvironment.getApplication()).getApplicationComponent()
                .getCommonApi().addressList().blockingFirst().getData();
        for (AddressListEntity entity : list) {
            if (entity.getAddressId() == addressId) {
                return new Gson().toJson(entity);
            }
        }
        throw new AssertionError("no address " + addressId);
    }

    @Test
    public void add_withAreaStreetAndDefault_isSavedByTheServer() throws Exception {
        open(0, "");
        assertEquals("新增地址", text(R.id.tv_title));
        type(R.id.edit_name, "王五");
        type(R.id.edit_input, "13700000003");
        type(R.id.edit_content, "天平路1号");
        // Indexes are zero-based per wheel: (0, 0, 1) is the first province, its first city and
        // that city's second area. That pick saves areaId 310104.
        pickArea(0, 0, 1);
        assertEquals("上海市上海市徐汇区", text(R.id.text_area));
        pickStreet(1);
        assertEquals("天平路街道", text(R.id.text_street));
        // Turns the default switch on. After the save the new row has flgDefaultAddress 1 and the
        // seed default, address 1, drops to 0.
        activity.findViewById(R.id.switch_button).performClick();

        save();

        // Two addresses are seeded, as wrongPhone's count shows, so the added one gets id 3.
        JsonObject added = address(3);
        assertEquals("王五", added.get("receiveGoodsName").getAsString());
        assertEquals(310104, added.get("areaId").getAsInt());
        assertEquals(310104004, added.get("streetId").getAsInt());
        assertEquals(1, added.get("flgDefaultAddress").getAsInt());
        assertEquals(0, address(1).get("flgDefaultAddress").getAsInt());
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void edit_changesTheStreet() throws Exception {
        open(1, listJson(1));
        assertEquals("编辑地址", text(R.id.tv_title));
        assertEquals("南京东路街道", text(R.id.text_street));

        // Any area pick empties the street label, even when it picks the area the address already
        // has. Picking street 1 then saves 310101013, while the detail address and the default
        // flag keep their loaded values.
        pickArea(0, 0, 0);
        assertEquals("", text(R.id.text_street));
        pickStreet(1);
        save();

        assertEquals(310101013, address(1).get("streetId").getAsInt());
        assertEquals("南京东路100号", address(1).get("detailAddress").getAsString());
        assertEquals(1, address(1).get("flgDefaultAddress").getAsInt());
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void edit_anotherArea_dropsTheOldStreet() throws Exception {
        open(1, listJson(1));

        // (1, 0, 1) moves to another province's area, 110105. No street is picked again, so the
        // saved streetId is 0.
        pickArea(1, 0, 1);
        save();

        assertEquals(110105, address(1).get("areaId").getAsInt());
        assertEquals(0, address(1).get("streetId").getAsInt());
    }

    @Test
    public void streetBeforeArea_asksForTheArea() {
        open(0, "");

        // With no area chosen, the street tap opens no picker and only shows the toast asking for
        // the area.
        activity.findViewById(R.id.rl_street).performClick();

        assertNull(picker());
        assertEquals("请选择收货人所在地区", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wrongPhone_isRefusedBeforeAnyRequest() throws Exception {
        open(0, "");
        type(R.id.edit_name, "王五");
        type(R.id.edit_input, "12345");
        type(R.id.edit_content, "天平路1号");
        pickArea(0, 0, 1);

        // This uses click and not save(), because save() would wait for a finish that never comes.
        // The store still holding 2 rows shows that no add request was sent.
        click(activity.findViewById(R.id.btn_save_address));

        assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertEquals(2, server.store().list("addresses").size());
    }
}
