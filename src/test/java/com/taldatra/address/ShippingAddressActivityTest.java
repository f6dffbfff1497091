/*
 * Runs the saved-address list against the stub server in two modes: from the profile (comefrom
 * 999) and in select mode (comefrom 1). open() builds the screen and waits until it shows as many
 * rows as the store has for user 1. Default and delete actions are checked both in the store's
 * flgDefaultAddress values and in the rows' checkboxes and delete buttons. The back button and row
 * taps answer the caller with result codes 127 and 111 respectively.
 */
package com.taldatra.address;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.taldatra.R;
import com.taldatra.TestServer;
import com.taldatra.stubserver.StubServer;
import com.taldatra.ui.shippingaddress.ShippingAddressActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static com.taldatra.address.AddressSteps.row;
import static com.taldatra.address.AddressSteps.rows;
import static com.taldatra.address.AddressSteps.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The address list, as the profile (comefrom 999) and the checkout (comefrom 1) open it. */
@RunWith(RobolectricTestRunner.class)
public class ShippingAddressActivityTest {
    private StubServer server;
    private ShippingAddressActivity activity;
    private RecyclerView list;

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
     * Waiting for the row count to match the store means later row() calls find every position
     * bound. A list that never matches fails after 10 seconds.
     */
    private void open(Intent intent) throws Exception {
        activity = Robolectric.buildActivity(ShippingAddressActivity.class, intent).setup().get();
        list = activity.findViewById(R.id.recyclerView);
        until(() -> rows(list) == server.store().where("addresses", "userId", 1).size());
    }

    private static Intent opener(int comefrom) {
        return new Intent(RuntimeEnvironment.getApplication(), ShippingAddressActivity.class).putExtra("comefrom", comefrom);
    }

    private int flag(int addressId) {
        return server.store().byId("addresses", addressId).get("flgDefaultAddress").getAsInt();
    }

    private CheckBox checkBox(int position) {
        // cb_check_all marks a row's default state. Its checked and enabled flags are what these
        // tests read.
        return row(list, position).findViewById(R.id.cb_check_all);
    }

    @Test
    public void fromProfile_listsTheAddresses_andBackAnswersTheDefault() throws Exception {
        open(opener(999));
        // The address line joins province, city, area, street and detail address into one string.
        assertEquals("张三", ((TextView) row(list, 0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("上海市上海市黄浦区南京东路街道南京东路100号",
                ((TextView) row(list, 0).findViewById(R.id.tv_address)).getText().toString());

        // Checking row 1 makes address 2 the default on the server. The poll also waits for the
        // list to redraw with row 0 unchecked.
        checkBox(1).performClick();
        until(() -> flag(2) == 1 && !checkBox(0).isChecked() && checkBox(1).isChecked());

        // Back answers 127 with the address string of the now-default address 2 and finishes the
        // screen.
        activity.findViewById(R.id.rl_back).performClick();
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(127, shadow.getResultCode());
        assertEquals("北京市北京市朝阳区三里屯街道三里屯路19号", shadow.getResultIntent().getStringExtra("address"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void settingADefault_clearsTheOldOne() throws Exception {
        open(opener(999));
        // The default's checkbox is disabled. After the switch, the new default becomes disabled
        // and the old one becomes enabled again.
        assertFalse(checkBox(0).isEnabled());

        checkBox(1).performClick();
        until(() -> checkBox(1).isChecked() && !checkBox(1).isEnabled());

        assertEquals(0, flag(1));
        assertEquals(1, flag(2));
        assertTrue(checkBox(0).isEnabled());
        // Only non-default rows show ll_delete.
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.ll_delete).getVisibility());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.ll_delete).getVisibility());
    }

    @Test
    public void delete_removesTheAddress() throws Exception {
        open(opener(999));
        // The default row hides its delete button, so the test deletes row 1 (address 2).
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.ll_delete).getVisibility());

        row(list, 1).findViewById(R.id.ll_delete).performClick();
        until(() -> rows(list) == 1);

        assertNull(server.store().byId("addresses", 2));
        assertEquals("张三", ((TextView) row(list, 0).findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void delete_leavesTheDefaultWhereItWas() throws Exception {
        // 张三, 李四, 王五 (3) and 赵六 (4, the default)
        server.store().byId("addresses", 1).addProperty("flgDefaultAddress", 0);
        // Both copies come from address 2 and get ids 3 and 4. Address 1 is cleared first and
        // address 4 made default, so exactly one default exists.
        for (String name : new String[]{"王五", "赵六"}) {
            JsonObject address = server.store().byId("addresses", 2).deepCopy();
            address.addProperty("receiveGoodsName", name);
            server.store().insert("addresses", address);
        }
        server.store().byId("addresses", 4).addProperty("flgDefaultAddress", 1);
        open(opener(999));
        // Asking for position 3 lays the list out, so all four rows are bound before the delete.
        row(list, 3);

        row(list, 1).findViewById(R.id.ll_delete).performClick();
        // After the delete, address 4 sits at position 2, and its checkbox must still be checked.
        until(() -> rows(list) == 3 && checkBox(2).isChecked());
        // a wrong default would be asked for as the rows are bound again
        Thread.sleep(300);
        // A condition that is already true just idles the main looper once, so work posted during
        // the sleep runs before the flags are read.
        until(() -> true);
        // Address 3 must not have become the default, and address 4 must still be it.
        assertEquals(0, flag(3));
        assertEquals(1, flag(4));
    }

    @Test
    public void selectMode_tapAnswers111_withTheTappedAddress() throws Exception {
        // In select mode a row tap answers 111 right away with that address's id, name and phone
        // and isDelete false, with no server call waited for.
        open(opener(1).putExtra("addressId", 1));

        row(list, 1).performClick();

        ShadowActivity shadow = shadowOf(activity);
        assertEquals(111, shadow.getResultCode());
        Intent result = shadow.getResultIntent();
        assertEquals(2, result.getIntExtra("addressId", -1));
        assertEquals("李四", result.getStringExtra("name"));
        assertEquals("13900000002", result.getStringExtra("phone"));
        assertFalse(result.getBooleanExtra("isDelete", true));
    }

    @Test
    public void selectMode_deletingTheCallersAddress_isReported() throws Exception {
        // Deleting the very address the caller passed in (id 2) makes the later back press report
        // isDelete true with code 111.
        open(opener(1).putExtra("addressId", 2));

        row(list, 1).findViewById(R.id.ll_delete).performClick();
        until(() -> rows(list) == 1);
        activity.findViewById(R.id.rl_back).performClick();

        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(111, shadowOf(activity).getResultCode());
        assertTrue(result.getBooleanExtra("isDelete", false));
    }
}
