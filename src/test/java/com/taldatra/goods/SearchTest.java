/*
 * Tests the search screen: goods results in pages with a loading footer, mall search when comefrom
 * is 1, the notice for blank input, and the search history. Each search sets the box's text and
 * fires the keyboard's search action, as a user would. The history test closes the screen and
 * opens it again, so what it shows comes from storage and not from the first screen.
 */
package com.taldatra.goods;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.taldatra.R;
import com.taldatra.stubserver.StubServer;
import com.taldatra.TestServer;
import com.taldatra.ui.productdetail.ProductDetailActivity;
import com.taldatra.ui.search.SearchActivity;
import com.taldatra.ui.sellerdetailoffline.SellerDetailOfflineActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Sets the text and then fires IME_ACTION_SEARCH on the box, the same path as the search key.
     */
    private static void search(SearchActivity activity, String text) {
        EditText box = activity.findViewById(R.id.et_search);
        box.setText(text);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void searchGoodsPagesAndOpensOne() throws Exception {
        final SearchActivity activity = GoodsTests.open(SearchActivity.class, new Intent());
        search(activity, "T恤");
        final RecyclerView results = activity.findViewById(R.id.recyclerView);
        // 12 seed goods match: a page of 10 and the footer, which asks for the next 2 once scrolled to
        GoodsTests.until(() -> results.getAdapter() != null && results.getAdapter().getItemCount() == 11);
        // Scrolling to the footer at position 10 asks for the next page.
        results.scrollToPosition(10);
        // 12 rows means both remaining goods arrived and no footer row is left.
        GoodsTests.until(() -> results.getAdapter().getItemCount() == 12);
        // Scrolls back so row 0 has a view holder to click.
        results.scrollToPosition(0);
        GoodsTests.until(() -> GoodsTests.texts(results).contains("纯棉T恤"));

        results.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("goodsId", -1));
    }

    @Test
    public void mallSearchOpensAnOfflineMallByItsType() throws Exception {
        // comefrom 1 makes the screen search malls instead of goods.
        Intent intent = new Intent().putExtra("comefrom", 1);
        final SearchActivity activity = GoodsTests.open(SearchActivity.class, intent);
        search(activity, "鲜果");
        final RecyclerView results = activity.findViewById(R.id.recyclerView);
        // Waits until row 0 has been bound, since it is clicked next.
        GoodsTests.until(() -> results.getAdapter() != null && results.findViewHolderForAdapterPosition(0) != null);
        results.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SellerDetailOfflineActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(15, next.getIntExtra("mallId", -1));
    }

    @Test
    public void emptySearchAsksForTextAndSearchesNothing() throws Exception {
        SearchActivity activity = GoodsTests.open(SearchActivity.class, new Intent());
        // Spaces alone count as no input.
        search(activity, "   ");
        GoodsTests.until(() -> ShadowToast.getLatestToast() != null);
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        RecyclerView history = activity.findViewById(R.id.recyclerViewHistory);
        // No search ran, so the history list never got an adapter.
        assertEquals(null, history.getAdapter());
    }

    @Test
    public void historyShowsEachTextOnce() throws Exception {
        SearchActivity activity = GoodsTests.open(SearchActivity.class, new Intent());
        search(activity, "T恤");
        search(activity, "龙井");
        // T恤 is searched a second time to check that it shows only once.
        search(activity, "T恤");
        // The screen is closed first so that the new one reads the history from storage.
        activity.finish();

        // the history is read back from the SEARCH_HISTORY table when the screen opens again
        SearchActivity again = GoodsTests.open(SearchActivity.class, new Intent());
        RecyclerView history = again.findViewById(R.id.recyclerViewHistory);
        GoodsTests.until(() -> history.getChildCount() > 0);
        List<String> shown = GoodsTests.texts(history);
        assertEquals(2, shown.size());
        assertTrue(shown.containsAll(Arrays.asList("T恤", "龙井")));
    }
}
