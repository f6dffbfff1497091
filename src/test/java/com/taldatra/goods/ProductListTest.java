/*
 * Checks the product list screen for a category: its title, its default order, the price sort in
 * both directions, loading more when scrolled to the end, and opening a product. A second test
 * switches the profit-ratio filters and watches the empty view appear and go away. Each test
 * starts its own stub server.
 */
package com.taldatra.goods;

import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.taldatra.R;
import com.taldatra.TestServer;
import com.taldatra.stubserver.StubServer;
import com.taldatra.ui.productdetail.ProductDetailActivity;
import com.taldatra.ui.productlist.ProductListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProductListTest {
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
    public void categoryGoodsSortPageAndOpen() throws Exception {
        // as the category tab opens it: a top category holds its children's goods
        Intent intent = new Intent().putExtra("categoryid", 1).putExtra("categoryname", "服装");
        final ProductListActivity activity = GoodsTests.open(ProductListActivity.class, intent);
        // The title comes from the intent extra, so it is read without waiting.
        assertEquals("服装", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        final RecyclerView list = activity.findViewById(R.id.recyclerView);
        // least popular first
        GoodsTests.until(() -> list.getAdapter() != null && GoodsTests.texts(list).indexOf("运动T恤") == 0);

        // price, then price again: dearest first
        activity.findViewById(R.id.rl_price).performClick();
        GoodsTests.until(() -> GoodsTests.texts(list).indexOf("纯棉T恤") == 0);
        activity.findViewById(R.id.rl_price).performClick();
        GoodsTests.until(() -> GoodsTests.texts(list).indexOf("基础T恤") == 0);

        // the page scrolled to its end asks for the last two
        final NestedScrollView page = activity.findViewById(R.id.nestedSc);
        // The child's height minus the viewport's height is the largest scroll offset, so this
        // reaches the very end of the page.
        page.scrollTo(0, page.getChildAt(0).getMeasuredHeight() - page.getMeasuredHeight());
        // 纯棉T恤 came first when cheapest first, so with dearest first it is among the last two.
        GoodsTests.until(() -> GoodsTests.texts(list).contains("纯棉T恤"));

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), next.getComponent().getClassName());
        // Goods 12 is the dearest, first after the second price click.
        assertEquals(12, next.getIntExtra("goodsId", -1));
    }

    @Test
    public void profitRatioFilterShowsOnlyItsGoods() throws Exception {
        final ProductListActivity activity = GoodsTests.open(ProductListActivity.class, new Intent().putExtra("categoryid", 22));
        final RecyclerView list = activity.findViewById(R.id.recyclerView);
        GoodsTests.until(() -> GoodsTests.texts(list).contains("明前龙井"));
        // the tea pays 15 %; at 20 % the category is empty
        activity.findViewById(R.id.rl_20).performClick();
        // isShown is true only when the view and all its parents are visible.
        GoodsTests.until(() -> activity.findViewById(R.id.tv_empty).isShown());
        activity.findViewById(R.id.rl_15).performClick();
        GoodsTests.until(() -> GoodsTests.texts(list).contains("明前龙井"));
        assertTrue(!activity.findViewById(R.id.tv_empty).isShown());
    }
}
