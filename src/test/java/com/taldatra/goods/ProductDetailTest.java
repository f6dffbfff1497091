/*
 * Tests the product detail screen for goods 1: picking a SKU in the popup and adding it to the
 * cart, opening the screen from the cart, which SKU is chosen at first, collecting the goods, and
 * the tabs that lead to properties and evaluations. The private open helper waits until the name
 * and the chosen SKU label are filled, so every test starts from a loaded screen. Tests that
 * change data sign in first, then read the result back from the stub server's store. A last test
 * covers the mall's comment screen and its negative filter.
 */
package com.taldatra.goods;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.taldatra.R;
import com.taldatra.TestServer;
import com.taldatra.stubserver.StubServer;
import com.taldatra.ui.productdetail.ProductDetailActivity;
import com.taldatra.ui.productproperties.ProductPropertiesActivity;
import com.taldatra.ui.sellerevaluate.SellerEvaluateActivity;
import com.taldatra.ui.userevaluate.UserEvaluateActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProductDetailTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static String text(ProductDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Fits goods 1 only, because it waits for that name; any other goodsId would run into the 10 s
     * limit in GoodsTests.until.
     */
    private ProductDetailActivity open(Intent intent) throws Exception {
        final ProductDetailActivity activity = GoodsTests.open(ProductDetailActivity.class, intent);
        GoodsTests.until(() -> "纯棉T恤".equals(text(activity, R.id.tv_product_name))
                && !text(activity, R.id.tv_choose_sku).isEmpty());
        return activity;
    }

    @Test
    public void pickASkuAndAddItToTheCart() throws Exception {
        GoodsTests.signIn(server);
        final ProductDetailActivity activity = open(new Intent().putExtra("goodsId", 1));
        activity.findViewById(R.id.btn_add_shoppingcar).performClick();
        // The add button shows a PopupWindow, which is read from the application shadow as the
        // latest one shown.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = popup.getContentView();
        RecyclerView groups = content.findViewById(R.id.recyclerView);
        // Waits for two group rows, colour and size, before reading them.
        GoodsTests.until(() -> groups.getChildCount() == 2);

        // both groups start on the first sku in stock (红色 M); pick L instead
        List<String> sizes = GoodsTests.texts(groups.getChildAt(1));
        // The first text of a row is its heading; the options follow in order.
        assertEquals("[尺码, M, L]", sizes.toString());
        ((android.view.ViewGroup) groups.getChildAt(1).findViewById(R.id.sscb_sku)).getChildAt(1).performClick();
        // pop_add raises the quantity, giving the 2 checked below; rl_buy then sends the line to
        // the cart.
        content.findViewById(R.id.pop_add).performClick();
        content.findViewById(R.id.rl_buy).performClick();

        GoodsTests.until(() -> !server.store().list("cart").isEmpty());
        JsonObject line = server.store().list("cart").get(0).getAsJsonObject();
        // SKU 2 is 红色 L, the same id the cart test passes in for that label.
        assertEquals(2, line.get("goodsSkuId").getAsInt());
        assertEquals(2, line.get("quantity").getAsInt());
        // Each chosen option is followed by a space, so the label ends with one.
        assertEquals("红色 L ", text(activity, R.id.tv_choose_sku));
    }

    @Test
    public void goodsOpenedFromTheCartKeepTheirStock() throws Exception {
        // the cart hands the stock over as a double
        Intent fromCart = new Intent().putExtra("goodsId", 1).putExtra("isShopCart", 1).putExtra("goodsSkuId", 2)
                .putExtra("goodsSkuStr", "红色 L").putExtra("goodsStockNum", 5.0);
        // The label is shown exactly as handed over, with no trailing space.
        ProductDetailActivity activity = open(fromCart);
        assertEquals("红色 L", text(activity, R.id.tv_choose_sku));
        assertEquals("", text(activity, R.id.tv_product_stock));
        // With a stock of 5 the add button stays clickable.
        assertTrue(activity.findViewById(R.id.btn_add_shoppingcar).isClickable());
    }

    @Test
    public void theChosenSkuShowsItsOwnSize() throws Exception {
        // S is 30, so 101:30 is the start of 红色 M's 101:301
        server.store().byId("goods", 1).getAsJsonArray("skuList").get(1).getAsJsonObject().add("skuListChild", JsonParser.parseString(
                "[{\"skuId\":30,\"skuName\":\"S\"},{\"skuId\":301,\"skuName\":\"M\"},{\"skuId\":302,\"skuName\":\"L\"}]"));
        // M shows that the chosen SKU's ids are matched whole; a prefix match would pick S.
        assertEquals("M", text(open(new Intent().putExtra("goodsId", 1)), R.id.tv_choose_sku));
        // sold out: the first sku is shown
        for (JsonObject sku : server.store().where("skus", "goodsId", 1)) {
            sku.addProperty("stockNum", 0);
        }
        ProductDetailActivity soldOut = open(new Intent().putExtra("goodsId", 1));
        assertEquals("M", text(soldOut, R.id.tv_choose_sku));
        assertEquals("已售罄", text(soldOut, R.id.tv_product_stock));
    }

    @Test
    public void followTheGoods() throws Exception {
        GoodsTests.signIn(server);
        // Signs in first, since collecting writes a follows record on the server.
        final ProductDetailActivity activity = open(new Intent().putExtra("goodsId", 1));
        activity.findViewById(R.id.rl_collect).performClick();
        GoodsTests.until(() -> "已收藏".equals(text(activity, R.id.tv_collect)));
        assertEquals(1, server.store().where("follows", "objId", 1).size());
    }

    @Test
    public void propertiesAndEvaluationsOfTheGoods() throws Exception {
        ProductDetailActivity activity = open(new Intent().putExtra("goodsId", 1));
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        // Each tab starts its screen at once, so the intents are read without waiting.
        tabs.getTabAt(1).select();
        Intent toProperties = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductPropertiesActivity.class.getName(), toProperties.getComponent().getClassName());
        tabs.getTabAt(2).select();
        Intent toEvaluations = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserEvaluateActivity.class.getName(), toEvaluations.getComponent().getClassName());
        // The extra is named mallId but carries 1, the goods id.
        assertEquals(1, toEvaluations.getIntExtra("mallId", -1));

        // Both screens are built from the intents that were captured, so they get exactly the
        // extras the detail screen sent.
        final ProductPropertiesActivity properties = GoodsTests.open(ProductPropertiesActivity.class, toProperties);
        final RecyclerView table = properties.findViewById(R.id.recyclerView);
        // Six texts: two header cells, then two rows of name and value.
        GoodsTests.until(() -> GoodsTests.texts(table).size() == 6);
        assertEquals("[参数名称, 参数值, 面料, 棉, 版型, 常规]", GoodsTests.texts(table).toString());

        final UserEvaluateActivity evaluations = GoodsTests.open(UserEvaluateActivity.class, toEvaluations);
        final RecyclerView list = evaluations.findViewById(R.id.recyclerView);
        GoodsTests.until(() -> "好评 12".equals(((TextView) evaluations.findViewById(R.id.cb_positive_comment)).getText().toString()));
        // The negative filter leaves one review in the list.
        evaluations.findViewById(R.id.cb_negative_comment).performClick();
        GoodsTests.until(() -> GoodsTests.texts(list).contains("洗了就缩水"));
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void buyersCommentsOnTheMall() throws Exception {
        final SellerEvaluateActivity activity = GoodsTests.open(SellerEvaluateActivity.class, new Intent().putExtra("mallId", 1));
        final RecyclerView list = activity.findViewById(R.id.recyclerView);
        GoodsTests.until(() -> GoodsTests.texts(list).contains("店家发货快，服务好"));
        // The count on the filter is shown before it is clicked; the click then loads the matching
        // comment.
        assertEquals("差评 1", ((TextView) activity.findViewById(R.id.cb_negative_comment)).getText().toString());
        activity.findViewById(R.id.cb_negative_comment).performClick();
        GoodsTests.until(() -> GoodsTests.texts(list).contains("客服回复慢"));
    }
}
