/*
 * Tests SelectPopupWindow, the spec picker, built from GoodsSkuBean JSON and shown in a plain
 * Activity. Each spec group is a RecyclerView row of CheckBoxes. An option is disabled when no sku
 * in goodsSkuList pairs it with the other group's current choice. The buy view reports the
 * matching goodsSkuId, with the count, to the listener, which the test records in chosen and
 * count. setUp opens the popup on SKUS starting at sku 3. A test may open a second popup with
 * other data through show, and the fields then point at the new one.
 */
package com.taldatra.goods;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.gson.Gson;
import com.taldatra.R;
import com.taldatra.bean.GoodsSkuBean;
import com.taldatra.inter.OnPopupSelectListener;
import com.taldatra.ui.widget.SelectPopupWindow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The spec picker with two spec groups, as the product detail opens it. */
@RunWith(RobolectricTestRunner.class)
public class ChooseSkuTest {
    /** Colour 红/蓝 and size M/L; 蓝 L does not exist. */
    private static final String SKUS = "{\"skuList\":["
            + "{\"pskuId\":100,\"skuName\":\"颜色\",\"skuListChild\":[{\"skuId\":201,\"skuName\":\"红色\"},{\"skuId\":202,\"skuName\":\"蓝色\"}]},"
            + "{\"pskuId\":101,\"skuName\":\"尺码\",\"skuListChild\":[{\"skuId\":301,\"skuName\":\"M\"},{\"skuId\":302,\"skuName\":\"L\"}]}],"
            + "\"goodsSkuList\":["
            + "{\"goodsSkuId\":1,\"goodsSkuStr\":\"100:201;101:301\",\"stockNum\":10,\"salePrice\":49,\"marketPrice\":79,\"img\":\"\"},"
            + "{\"goodsSkuId\":2,\"goodsSkuStr\":\"100:201;101:302\",\"stockNum\":5,\"salePrice\":54,\"marketPrice\":79,\"img\":\"\"},"
            + "{\"goodsSkuId\":3,\"goodsSkuStr\":\"100:202;101:301\",\"stockNum\":8,\"salePrice\":49,\"marketPrice\":79,\"img\":\"\"}]}";

    /**
     * 黑色 is 2, 红色 20 and 蓝色 201, so 100:2 and 100:20 are the start of 100:201; 红色 comes only
     * in M and 黑色 in no sku.
     */
    private static final String PREFIXED = "{\"skuList\":["
            + "{\"pskuId\":100,\"skuName\":\"颜色\",\"skuListChild\":[{\"skuId\":20,\"skuName\":\"红色\"},{\"skuId\":201,\"skuName\":\"蓝色\"},{\"skuId\":2,\"skuName\":\"黑色\"}]},"
            + "{\"pskuId\":101,\"skuName\":\"尺码\",\"skuListChild\":[{\"skuId\":301,\"skuName\":\"M\"},{\"skuId\":302,\"skuName\":\"L\"}]}],"
            + "\"goodsSkuList\":["
            + "{\"goodsSkuId\":1,\"goodsSkuStr\":\"100:20;101:301\",\"stockNum\":10,\"salePrice\":49,\"marketPrice\":79,\"img\":\"\"},"
            + "{\"goodsSkuId\":2,\"goodsSkuStr\":\"100:201;101:301\",\"stockNum\":5,\"salePrice\":54,\"marketPrice\":79,\"img\":\"\"},"
            + "{\"goodsSkuId\":3,\"goodsSkuStr\":\"100:201;101:302\",\"stockNum\":8,\"salePrice\":49,\"marketPrice\":79,\"img\":\"\"}]}";

    /**
     * Each goodsSkuId reported by a buy click, kept in click order.
     */
    private final List<Integer> chosen = new ArrayList<>();
    private int count;
    private Activity activity;
    private View content;
    private RecyclerView groups;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        show(SKUS, 3);
    }

    private void show(String skus, int goodsSkuId) throws Exception {
        // goodsSkuId is the sku whose options start checked. The other constructor values are the
        // same for every test.
        GoodsSkuBean bean = new Gson().fromJson(skus, GoodsSkuBean.class);
        SelectPopupWindow popup = new SelectPopupWindow(activity, null, bean, new OnPopupSelectListener() {
            @Override
            public void onPopupSelect(View view, int count, int goodsSkuId, int stockNum, String skuName,
                                      double salePrice, double marketPrice) {
                chosen.add(goodsSkuId);
                ChooseSkuTest.this.count = count;
            }
        }, 49, 23, "T恤", goodsSkuId, 1);
        popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        content = popup.getContentView();
        groups = content.findViewById(R.id.recyclerView);
        // The rows are added after the popup is shown, so the test waits for the first one.
        GoodsTests.until(() -> groups.getChildCount() > 0);
    }

    private CheckBox option(int group, int option) {
        // group is the index among the rows now attached to the list, not the adapter position,
        // and the two differ once the list has scrolled.
        return (CheckBox) ((ViewGroup) groups.getChildAt(group).findViewById(R.id.sscb_sku)).getChildAt(option);
    }

    /** Taps an option and lets the groups redraw. */
    private void tap(int group, int option) {
        option(group, option).performClick();
        // Gives the main looper 50 ms to run the redraw the click posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    @Test
    public void everyGroupStartsOnTheGivenSkuWithEachOptionOnce() {
        assertEquals(2, ((ViewGroup) groups.getChildAt(0).findViewById(R.id.sscb_sku)).getChildCount());
        assertEquals(2, ((ViewGroup) groups.getChildAt(1).findViewById(R.id.sscb_sku)).getChildCount());
        // Sku 3 is 100:202;101:301, so colour option 1 and size option 0 start checked.
        assertTrue(option(0, 1).isChecked());
        assertTrue(option(1, 0).isChecked());
        // with 蓝色 chosen there is no L
        assertFalse(option(1, 1).isEnabled());

        content.findViewById(R.id.rl_buy).performClick();
        assertEquals("[3]", chosen.toString());
    }

    @Test
    public void anotherOptionPicksItsSku() throws Exception {
        option(0, 0).performClick();
        // With colour option 0 (201) chosen, 100:201;101:302 exists, so the test waits for L to be
        // enabled. That pair is sku 2.
        GoodsTests.until(() -> option(1, 1).isEnabled());
        option(1, 1).performClick();
        content.findViewById(R.id.rl_buy).performClick();
        assertEquals("[2]", chosen.toString());
    }

    @Test
    public void aGroupLeftEmptyIsRefused() throws Exception {
        // Clicking the checked M unticks it, which leaves the size group with no choice. The buy
        // click then only shows a toast, and the listener is never called.
        option(1, 0).performClick();
        content.findViewById(R.id.rl_buy).performClick();
        assertEquals("请选择正确的规格", ShadowToast.getTextOfLatestToast());
        assertTrue(chosen.isEmpty());
    }

    @Test
    public void anOptionWhoseIdStartsAnothersIsMatchedWhole() throws Exception {
        // Sku 2 here is 100:201;101:301, so colour option 1 (201) starts checked. If the ids were
        // compared by prefix, 20 or 2 could be taken for it.
        show(PREFIXED, 2);
        assertTrue(option(0, 1).isChecked());
        content.findViewById(R.id.rl_buy).performClick();
        assertEquals("[2]", chosen.toString());

        // 红色 comes only in M
        tap(0, 0);
        // Only 100:20;101:301 has colour 20, so L is disabled, and the buy click reports sku 1.
        assertFalse(option(1, 1).isEnabled());
        content.findViewById(R.id.rl_buy).performClick();
        assertEquals("[2, 1]", chosen.toString());
        // with nothing chosen, then with L chosen
        tap(1, 0);
        tap(0, 0);
        // With neither group chosen, colour 2 is still disabled, because no sku holds 100:2 as a
        // whole id.
        assertFalse(option(0, 2).isEnabled());
        tap(1, 1);
        // With L chosen, only 100:201;101:302 remains, so colour 20 is disabled even though 100:20
        // begins 100:201.
        assertFalse(option(0, 0).isEnabled());
    }

    @Test
    public void scrolledGroupsShowTheirOwnOptionsAndChoice() throws Exception {
        // twelve groups, more than the popup shows at once
        StringBuilder skus = new StringBuilder("{\"skuList\":[");
        for (int g = 0; g < 12; g++) {
            // Group g gets pskuId 100 + g and a single option with skuId 10g + 1 named 选g. For
            // example, g = 3 gives pskuId 103, skuId 31 and 选3.
            skus.append(g == 0 ? "" : ",").append("{\"pskuId\":").append(100 + g).append(",\"skuName\":\"组").append(g)
                    .append("\",\"skuListChild\":[{\"skuId\":").append(10 * g + 1).append(",\"skuName\":\"选").append(g).append("\"}]}");
        }
        show(skus.append("],\"goodsSkuList\":[]}").toString(), 0);
        tap(0, 0);
        groups.scrollToPosition(11);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        for (int row = 0; row < groups.getChildCount(); row++) {
            // Each attached row must show the option of its own adapter position, so a recycled
            // row does not keep the options of the group it showed before.
            assertEquals("选" + groups.getChildAdapterPosition(groups.getChildAt(row)), option(row, 0).getText().toString());
        }
        // back up, by the middle, the chosen option is still ticked
        groups.scrollToPosition(5);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        groups.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertTrue(option(0, 0).isChecked());
    }

    @Test
    public void aClearedCountCountsAsOne() {
        EditText num = content.findViewById(R.id.pop_num_p);
        // An empty count field, when the buy view is clicked, is reported as 1.
        num.setText("");
        content.findViewById(R.id.rl_buy).performClick();
        assertEquals(1, count);
        content.findViewById(R.id.pop_reduce).performClick();
        // Reduce leaves the empty field unchanged, and add turns it into 1.
        assertEquals("", num.getText().toString());
        content.findViewById(R.id.pop_add).performClick();
        assertEquals("1", num.getText().toString());
    }
}
