/*
 * Exercises the wallet entries on the main screen's fifth tab, with a fresh server for each test.
 * setUp marks today's red packet as opened and logs in; tearDown stops the server and resets
 * RxJava's plugin hooks. Each test reaches the tab through mineTab and taps a tool-list child by
 * position. It then either takes the fragment pushed on top through page, or reads the intent of
 * the next started activity. Pages are checked after waiting on shown text, reloaded with
 * Screen.pull after rows are inserted into the store, and left with onBackPressed.
 */
package com.taldatra.wallet;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.taldatra.R;
import com.taldatra.TestServer;
import com.taldatra.stubserver.StubServer;
import com.taldatra.ui.badge.BadgeHomepageFragment;
import com.taldatra.ui.badgedetail.BadgeDetailFragment;
import com.taldatra.ui.gold.GoldHomepageFragment;
import com.taldatra.ui.golddetail.GoldDetailFragment;
import com.taldatra.ui.main.MainActivity;
import com.taldatra.ui.merchantaccountdetail.MerchantAccountDetailActivity;
import com.taldatra.ui.message.MessageActivity;
import com.taldatra.ui.purchasehistory.PurchaseHistoryActivity;
import com.taldatra.ui.sharerecord.ShareRecordActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The mine tab's wallet entries: badge and coin homepages with their details, and the record screens. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {
    /**
     * Child positions in the tool RecyclerView, passed to tapEntry; positions below 4 are not
     * tapped here.
     */
    private static final int BADGES = 4;
    private static final int COINS = 5;
    private static final int PURCHASES = 6;
    private static final int SHARES = 7;
    private static final int MERCHANT = 8;

    /**
     * Replaced in each setUp; rows inserted through its store are what the screens load on their
     * next request.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        // today's red packet is opened already, so no dialog comes up on the home screen
        JsonObject opened = new JsonObject();
        opened.addProperty("userId", 1);
        // Built from the current clock on each run, formatted yyyy-MM-dd, so the row is for the
        // day the test runs.
        opened.addProperty("date", new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.CHINA).format(new java.util.Date()));
        server.store().insert("redPackets", opened);
        Screen.logIn();
    }

    @After
    public void tearDown() {
        server.stop();
        // Undoes the error handler that the leaving test installs, so it does not reach later
        // tests.
        RxJavaPlugins.reset();
    }

    /** The app from its main screen, on the mine tab, once the user's figures are in. */
    private static MainActivity mineTab() throws Exception {
        // setup() takes the activity through create, start and resume before it is returned.
        MainActivity activity = Screen.open(MainActivity.class, new Intent()).get();
        ((LinearLayout) activity.findViewById(R.id.ll_tab)).getChildAt(4).performClick();
        // Waiting on the user's name means the profile request has answered before any entry is
        // tapped.
        Screen.waitFor(() -> "Buyer One".contentEquals(((TextView) mine(activity).findViewById(R.id.tv_name)).getText()));
        return activity;
    }

    private static View mine(MainActivity activity) {
        // Index 4 of the manager's fragment list is taken as the tab opened by clicking tab child
        // 4 in mineTab.
        return activity.getSupportFragmentManager().getFragments().get(4).getView();
    }

    private static void tapEntry(MainActivity activity, int position) throws Exception {
        RecyclerView tools = (RecyclerView) mine(activity).findViewById(R.id.recyclerViewTool);
        tools.getChildAt(position).performClick();
        // An always-true wait only idles the main looper once for 50 ms, which lets the work the
        // click posted run.
        Screen.waitFor(() -> true);
    }

    /** The page the mine tab started over itself, once it shows. */
    @SuppressWarnings("unchecked")
    private static <F extends Fragment> F page(MainActivity activity, Class<F> type) throws Exception {
        // Checks that something is on top, that it has the wanted type and that its view exists,
        // since the cast and later findViewById calls need all three.
        Screen.waitFor(() -> top(activity) != null && type.isInstance(top(activity)) && top(activity).getView() != null);
        return (F) top(activity);
    }

    private static Fragment top(MainActivity activity) {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        // The last listed fragment is taken as the newest; an empty list gives null rather than
        // index -1.
        return fragments.isEmpty() ? null : fragments.get(fragments.size() - 1);
    }

    private static String text(View page, int id) {
        // Fails with a ClassCastException if the id is not a TextView, and with a
        // NullPointerException if the page lacks the id.
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static RecyclerView list(Fragment page) {
        return (RecyclerView) page.getView().findViewById(R.id.recyclerView);
    }

    @Test
    public void coinHomepageAndItsDetailWithAPullShowingNewRecords() throws Exception {
        MainActivity activity = mineTab();
        tapEntry(activity, COINS);
        GoldHomepageFragment home = page(activity, GoldHomepageFragment.class);
        // The balance text is the first sign that the amount request answered; the layout checks
        // below run only after it.
        Screen.waitFor(() -> "15.5象币".equals(text(home.getView(), R.id.tv_available_balance_consume)));
        // a plain consumer: the consume account only
        assertEquals(View.GONE, home.getView().findViewById(R.id.ll_business).getVisibility());
        assertEquals(View.GONE, home.getView().findViewById(R.id.ll_loan).getVisibility());

        // Pushes the consume account's detail on top of the homepage.
        home.getView().findViewById(R.id.tv_consume_detail).performClick();
        GoldDetailFragment detail = page(activity, GoldDetailFragment.class);
        // Four adapter items; records are read from child 1 on.
        Screen.waitFor(() -> list(detail).getAdapter() != null && list(detail).getAdapter().getItemCount() == 4);
        assertEquals("消费商盟明细", text(detail.getView(), R.id.tv_title));
        // A spend shows with a minus sign and two decimals.
        assertEquals("[2026-12-03 09:40:00, -5.00, 象币抵扣]", Screen.texts(list(detail).getChildAt(1)).toString());

        // Same user and amountType as the consume coins that RedPacketTest sums, paid after the
        // seeded rows, so after the pull it is expected at child 1.
        JsonObject coin = new JsonObject();
        coin.addProperty("userId", 1);
        coin.addProperty("amountType", 1);
        coin.addProperty("amount", 3.2);
        coin.addProperty("title", "消费返象币");
        coin.addProperty("paytime", "2026-12-15 12:00:00");
        server.store().insert("coins", coin);
        Screen.pull(detail.getView().findViewById(R.id.ptr_layout));
        Screen.waitFor(() -> list(detail).getAdapter().getItemCount() == 5);
        // 3.2 shows as "3.20", with no plus sign.
        assertEquals("[2026-12-15 12:00:00, 3.20, 消费返象币]", Screen.texts(list(detail).getChildAt(1)).toString());

        detail.getView().findViewById(R.id.rl_message).performClick();
        assertEquals(MessageActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void badgeHomepageAndACellsDetailWithAPullShowingNewRows() throws Exception {
        MainActivity activity = mineTab();
        tapEntry(activity, BADGES);
        BadgeHomepageFragment home = page(activity, BadgeHomepageFragment.class);
        // The first sum arriving shows that the amounts are in; the other figures are then read
        // without waiting.
        Screen.waitFor(() -> "23".equals(text(home.getView(), R.id.tv_sum_amount_1)));
        assertEquals("10", text(home.getView(), R.id.tv_amount5_1));
        assertEquals("5", text(home.getView(), R.id.tv_amount20_1));
        assertEquals("7", text(home.getView(), R.id.tv_sum_amount_2));
        // no supply account for this user
        assertEquals(View.GONE, home.getView().findViewById(R.id.ll_supply).getVisibility());

        // Tapping one cell pushes that cell's detail fragment on top.
        home.getView().findViewById(R.id.rl_amount5_1).performClick();
        BadgeDetailFragment detail = page(activity, BadgeDetailFragment.class);
        Screen.waitFor(() -> list(detail).getAdapter() != null && list(detail).getAdapter().getItemCount() == 2);
        // The top row has its badge-count block GONE, so Screen.texts would skip it; its date is
        // read directly instead.
        View noBadges = list(detail).getChildAt(0);
        assertEquals("2026-11-20象章明细", text(noBadges, R.id.tv_date));
        assertEquals(View.GONE, noBadges.findViewById(R.id.rl_badge_num).getVisibility());
        // Screen.texts walks visible TextViews in layout order, so this list fixes both the values
        // and their order.
        assertEquals("[2026-11-02象章明细, 5%消费总额, 2026-11-02, 200.0, 象章, 2026-11-02, 10]",
                Screen.texts(list(detail).getChildAt(1)).toString());

        // Dated 2026-12-14, later than the rows shown, so after the pull it is expected at child
        // 0.
        JsonObject badge = new JsonObject();
        badge.addProperty("userId", 1);
        badge.addProperty("businessType", 1);
        badge.addProperty("accountType", 1);
        badge.addProperty("accountRate", 1);
        badge.addProperty("dateTime", "2026-12-14");
        badge.addProperty("price", 60.0);
        badge.addProperty("badgeNum", 3);
        server.store().insert("badges", badge);
        Screen.pull(detail.getView().findViewById(R.id.ptr_layout));
        Screen.waitFor(() -> list(detail).getAdapter().getItemCount() == 3);
        assertEquals("2026-12-14象章明细", text(list(detail).getChildAt(0), R.id.tv_date));
    }

    /**
     * Serves as a route handler that holds a request for 1.5 s; it keeps the interrupt flag set
     * and answers with null.
     */
    private static Object slowly() {
        try {
            Thread.sleep(1500);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return null;
    }

    @Test
    public void leavingAHomepageWhileItLoadsGoesQuietly() throws Exception {
        List<Throwable> undelivered = new ArrayList<>();
        // Errors that RxJava cannot deliver, such as a request failing after its subscriber was
        // disposed, are collected here instead of being thrown.
        RxJavaPlugins.setErrorHandler(undelivered::add);
        // a slow server: the user leaves before the amounts come
        server.route("badgeAmount", r -> slowly());
        server.route("coinAmount", r -> slowly());
        MainActivity activity = mineTab();
        tapEntry(activity, BADGES);
        page(activity, BadgeHomepageFragment.class);
        // Back pops the badge homepage while its request is still pending.
        activity.onBackPressed();
        tapEntry(activity, COINS);
        page(activity, GoldHomepageFragment.class);
        activity.onBackPressed();
        // Settling lasts past the 1.5 s delay, so both late answers have come back before the
        // checks.
        Screen.settle();
        // An empty list means no late answer raised an error that could not be delivered.
        assertEquals("[]", undelivered.toString());
        // After both back presses, the top fragment is again a class ending in Fragment5, so
        // neither homepage stayed on top.
        assertTrue(top(activity).getClass().getName().endsWith("Fragment5"));
    }

    @Test
    public void recordEntriesOpenWithWhatTheUsersHomeHeld() throws Exception {
        // Edits the seed user in the store before the tab loads, so the profile answer carries
        // flgMall 1.
        server.store().byId("users", 1).addProperty("flgMall", 1);
        MainActivity activity = mineTab();

        tapEntry(activity, PURCHASES);
        // getNextStartedActivity consumes the intent it returns, so each tap's intent is read
        // right after that tap.
        Intent purchases = shadowOf(activity).getNextStartedActivity();
        assertEquals(PurchaseHistoryActivity.class.getName(), purchases.getComponent().getClassName());
        assertEquals(1, purchases.getIntExtra("isSign", -1));

        tapEntry(activity, SHARES);
        Intent shares = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareRecordActivity.class.getName(), shares.getComponent().getClassName());
        assertEquals("U0000001", shares.getStringExtra("userCard"));

        tapEntry(activity, MERCHANT);
        Intent merchant = shadowOf(activity).getNextStartedActivity();
        assertEquals(MerchantAccountDetailActivity.class.getName(), merchant.getComponent().getClassName());
        // With flgMall set to 1 above, the merchant entry passes mallType 1.
        assertEquals(1, merchant.getIntExtra("mallType", -1));
    }
}
