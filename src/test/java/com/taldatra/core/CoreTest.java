/*
 * Checks the application wiring under Robolectric. MyApplication's component must provide an open
 * database, DAOs and one shared user storage. Its CommonApi must reach the stub server and turn a
 * refused login into an error carrying the server's message. The library's LoadMoreWrapper must
 * add or drop its footer as setLoadAll is toggled. Before each test TestServer.start launches the
 * stub server, and tearDown stops it.
 */
package com.taldatra.core;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.android.frameproj.library.adapter.CommonAdapter;
import com.android.frameproj.library.adapter.base.ViewHolder;
import com.android.frameproj.library.adapter.wrapper.LoadMoreWrapper;
import com.taldatra.MyApplication;
import com.taldatra.R;
import com.taldatra.TestServer;
import com.taldatra.api.CommonApi;
import com.taldatra.bean.LoginEntity;
import com.taldatra.db.SearchHistory;
import com.taldatra.injector.component.ApplicationComponent;
import com.taldatra.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class CoreTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private ApplicationComponent component() {
        // The runner's application is the app's own MyApplication, so its component is the one the
        // app itself builds.
        return ((MyApplication) RuntimeEnvironment.getApplication()).getApplicationComponent();
    }

    @Test
    public void applicationBuildsTheGraphAndOpensTheDatabase() {
        ApplicationComponent component = component();
        assertNotNull(MyApplication.getContext());
        assertTrue(component.getDaoSession().getDatabase().isOpen());
        // A null id is passed for the new row. The count of 1 shows the table was empty when the
        // test began.
        component.getSearchHistoryDao().insert(new SearchHistory(null, "phone", 1));
        assertEquals(1, component.getSearchHistoryDao().count());
        // Both calls return the same instance.
        assertTrue(component.getUserStorage() == component.getUserStorage());
    }

    @Test
    public void requestReachesTheServerAndErrorsCarryItsMessage() {
        CommonApi api = component().getCommonApi();
        // flatResponse unwraps the response into the payload, and blockingFirst waits for the
        // request. The token must equal the one stored for user 1.
        LoginEntity entity = api.login("buyer01", "abc123").flatMap(CommonApi::flatResponse).blockingFirst();
        assertEquals(entity.getToken(), server.store().byId("users", 1).get("token").getAsString());

        Observable<LoginEntity> refused = api.login("buyer01", "wrong").flatMap(CommonApi::flatResponse);
        try {
            refused.blockingFirst();
            fail("a refused login must fail");
        } catch (RuntimeException e) {
            // RxJava's blocking calls wrap a checked exception in a RuntimeException. The message
            // is therefore read from the cause when there is one, and otherwise from the exception
            // itself.
            assertEquals("用户名或密码错误", e.getCause() != null ? e.getCause().getMessage() : e.getMessage());
        }
    }

    @Test
    public void loadMoreWrapperPagesWhileFullPagesComeAndThenStops() {
        List<String> items = new ArrayList<>(Arrays.asList("a", "b"));
        // Reuses the item_news layout, binding only its title view.
        CommonAdapter<String> inner = new CommonAdapter<String>(RuntimeEnvironment.getApplication(), R.layout.item_news, items) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                holder.setText(R.id.tv_title, s);
            }
        };
        LoadMoreWrapper<String> wrapper = new LoadMoreWrapper<>(inner);
        wrapper.setLoadMoreView(new View(RuntimeEnvironment.getApplication()));
        final int[] requested = {0};
        // requested counts the calls to the load-more listener.
        wrapper.setOnLoadMoreListener(() -> requested[0]++);
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        list.setAdapter(wrapper);
        // Adding the list to a parent gives it layout params. Measuring it at exactly 400 by 2000
        // lets both rows and the footer be laid out.
        new FrameLayout(RuntimeEnvironment.getApplication()).addView(list, 400, 2000);
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 2000);

        wrapper.setLoadAll(true);
        assertEquals(3, wrapper.getItemCount());
        // With setLoadAll(true), the two items plus the footer make 3, and the listener has run
        // once.
        assertEquals(1, requested[0]);

        wrapper.setLoadAll(false);
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 2000);
        // With setLoadAll(false), the count drops back to the 2 items and the listener is cleared.
        // A new layout pass adds no further request.
        assertEquals(2, wrapper.getItemCount());
        assertEquals(null, wrapper.getOnLoadMoreListener());
        assertEquals(1, requested[0]);
    }
}
