/*
 * Runs the follow screens against a stub server that is started before each test, with
 * GoodsTests.signIn applied, and stopped after it. One test follows mall 1 from its detail screen.
 * It then finds that mall on MyFollowActivity's second tab, opens it, and unfollows it, and checks
 * that it is gone both from the server's follows and from the list. The other test opens the
 * detail of the goods item the seed user already follows. list picks out the RecyclerView of a
 * tab's page by the page fragment's class.
 */
package com.taldatra.goods;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.taldatra.R;
import com.taldatra.TestServer;
import com.taldatra.stubserver.StubServer;
import com.taldatra.ui.follow.MyFollowActivity;
import com.taldatra.ui.follow.product.FollowProductFragment;
import com.taldatra.ui.follow.seller.FollowSellerFragment;
import com.taldatra.ui.productdetail.ProductDetailActivity;
import com.taldatra.ui.sellerdetailonline.SellerDetailOnlineActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FollowTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        GoodsTests.signIn(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The list of the tab's page. */
    private static RecyclerView list(MyFollowActivity activity, Class<? extends Fragment> page) {
        // Searches the fragments attached to the activity. A page that is not attached ends in an
        // AssertionError.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(fragment)) {
                return fragment.getView().findViewById(R.id.recyclerView);
            }
        }
        throw new AssertionError("no page " + page.getSimpleName());
    }

    @Test
    public void followedMallShowsInTheFollowListAndIsUnfollowedThere() throws Exception {
        final SellerDetailOnlineActivity mall = GoodsTests.open(SellerDetailOnlineActivity.class, new Intent().putExtra("mallId", 1));
        // The label is awaited before the click, so the click acts on the follow state loaded from
        // the server. The label is then awaited again until it changes.
        GoodsTests.until(() -> "关注".equals(((TextView) mall.findViewById(R.id.btn_follow)).getText().toString()));
        mall.findViewById(R.id.btn_follow).performClick();
        GoodsTests.until(() -> "已关注".equals(((TextView) mall.findViewById(R.id.btn_follow)).getText().toString()));

        final MyFollowActivity activity = GoodsTests.open(MyFollowActivity.class, new Intent());
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        assertEquals("商品", tabs.getTabAt(0).getText().toString());
        assertEquals("店铺", tabs.getTabAt(1).getText().toString());
        // the seed user follows one goods item
        GoodsTests.until(() -> GoodsTests.texts(list(activity, FollowProductFragment.class)).contains("条纹T恤"));

        // Selecting the second tab shows the mall page, and its list fills asynchronously.
        tabs.getTabAt(1).select();
        GoodsTests.until(() -> GoodsTests.texts(list(activity, FollowSellerFragment.class)).contains("优选服饰旗舰店"));
        RecyclerView malls = list(activity, FollowSellerFragment.class);
        malls.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SellerDetailOnlineActivity.class.getName(), next.getComponent().getClassName());
        // The row opens the mall detail for mallId 1, the mall just followed.
        assertEquals(1, next.getIntExtra("mallId", -1));

        // The row's cancel view unfollows the mall. The test waits for both conditions: no follows
        // record with focusType 1 is left on the server, and the name has left the list.
        malls.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_cancel).performClick();
        GoodsTests.until(() -> server.store().where("follows", "focusType", 1).isEmpty()
                && !GoodsTests.texts(malls).contains("优选服饰旗舰店"));
        // Once the list is empty, the page shows its empty-state text.
        assertTrue(GoodsTests.texts(activity.getWindow().getDecorView()).contains("还没有关注的店铺"));
    }

    @Test
    public void followedGoodsOpenTheirDetail() throws Exception {
        final MyFollowActivity activity = GoodsTests.open(MyFollowActivity.class, new Intent());
        GoodsTests.until(() -> GoodsTests.texts(list(activity, FollowProductFragment.class)).contains("条纹T恤"));
        // The first goods row opens the product detail with goodsId 2.
        list(activity, FollowProductFragment.class).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("goodsId", -1));
    }
}
