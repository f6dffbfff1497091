package com.taldatra.goods;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.taldatra.R;
import com.taldatra.TestServer;
import com.taldatra.stubserver.StubServer;
import com.taldatra.ui.malllist.MallListActivity;
import com.taldatra.ui.map.MapActivity;
import com.taldatra.ui.sellerclassify.SellerClassifyActivity;
import com.taldatra.ui.sellerdetailoffline.SellerDetailOfflineActivity;
import com.taldatra.ui.sellerlist.SellerListActivity;
import com.taldatra.util.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MallListTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        // the user stands at the first food mall
        SPUtil spUtil = new SPUtil(RuntimeEnvironment.getApplication());
        spUtil.setLONGITUDE(116.40);
        spUtil.setLATITUDE(39.91);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void labelMallsPageWithDistancesAndOpenTheMall() throws Exception {
        Intent intent = new Intent().putExtra("themeId", 1).putExtra("lableName", "美食");
        final MallListActivity activity = GoodsTests.open(MallListActivity.class, intent);
        final RecyclerView list = activity.findViewById(R.id.recyclerView);
        // 12 food malls: a page of 10, then the next 2
        GoodsTests.until(() -> GoodsTests.texts(list).contains("早餐铺"));
        assertTrue(GoodsTests.texts(list).contains("0.00km"));

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SellerDetailOfflineActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("mallId", -1));
    }

    @Test
    public void moreCategoriesLeadToASellerListMeasuredFromTheUser() throws Exception {
        final SellerClassifyActivity classify = GoodsTests.open(SellerClassifyActivity.class, new Intent());
        final RecyclerView labels = classify.findViewById(R.id.recyclerView);
        GoodsTests.until(() -> GoodsTests.texts(labels).contains("水果"));
        labels.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent toList = shadowOf(classify).getNextStartedActivity();
        assertEquals(SellerListActivity.class.getName(), toList.getComponent().getClassName());
        assertEquals(2, toList.getIntExtra("lableId", -1));

        final SellerListActivity sellers = GoodsTests.open(SellerListActivity.class, toList);
        final RecyclerView list = sellers.findViewById(R.id.recyclerView);
        GoodsTests.until(() -> GoodsTests.texts(list).contains("鲜果坊"));
        // from (116.40, 39.91), not from (0, 0)
        assertTrue(GoodsTests.texts(list).contains("6.16km"));

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_address).performClick();
        Intent toMap = shadowOf(sellers).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), toMap.getComponent().getClassName());
        assertEquals(15, toMap.getIntExtra("mallId", -1));
        assertEquals(116.45, toMap.getDoubleExtra("longitude", -1), 1e-9);
        assertEquals(39.95, toMap.getDoubleExtra("latitude", -1), 1e-9);
    }
}
