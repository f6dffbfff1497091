package com.taldatra.goods;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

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

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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

    private final List<Integer> chosen = new ArrayList<>();
    private View content;
    private RecyclerView groups;

    @Before
    public void setUp() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GoodsSkuBean bean = new Gson().fromJson(SKUS, GoodsSkuBean.class);
        SelectPopupWindow popup = new SelectPopupWindow(activity, null, bean, new OnPopupSelectListener() {
            @Override
            public void onPopupSelect(View view, int count, int goodsSkuId, int stockNum, String skuName,
                                      double salePrice, double marketPrice) {
                chosen.add(goodsSkuId);
            }
        }, 49, 23, "T恤", 3, 1);
        popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        content = popup.getContentView();
        groups = content.findViewById(R.id.recyclerView);
        GoodsTests.until(() -> groups.getChildCount() == 2);
    }

    private CheckBox option(int group, int option) {
        return (CheckBox) ((ViewGroup) groups.getChildAt(group).findViewById(R.id.sscb_sku)).getChildAt(option);
    }

    @Test
    public void everyGroupStartsOnTheGivenSkuWithEachOptionOnce() {
        assertEquals(2, ((ViewGroup) groups.getChildAt(0).findViewById(R.id.sscb_sku)).getChildCount());
        assertEquals(2, ((ViewGroup) groups.getChildAt(1).findViewById(R.id.sscb_sku)).getChildCount());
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
        GoodsTests.until(() -> option(1, 1).isEnabled());
        option(1, 1).performClick();
        content.findViewById(R.id.rl_buy).performClick();
        assertEquals("[2]", chosen.toString());
    }

    @Test
    public void aGroupLeftEmptyIsRefused() throws Exception {
        option(1, 0).performClick();
        content.findViewById(R.id.rl_buy).performClick();
        assertEquals("请选择正确的规格", ShadowToast.getTextOfLatestToast());
        assertTrue(chosen.isEmpty());
    }
}
