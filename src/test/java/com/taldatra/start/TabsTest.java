/*
 * Tests tab switching in MainActivity: clicks on the tab bar, intents delivered again through the
 * ActivityController as when another screen returns to main, and back presses. shownTab checks
 * that the fragments' hidden state and the tab bar's selection agree. main() sets controller,
 * which comeBack uses, so main() must run first in any test that comes back.
 */
package com.taldatra.start;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.LinearLayout;

import com.taldatra.R;
import com.taldatra.TestServer;
import com.taldatra.stubserver.StubServer;
import com.taldatra.ui.fragment4.Fragment4;
import com.taldatra.ui.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Switching tabs: the tab bar, the "cometo" extra of screens that come back, and the fragments' own calls. */
@RunWith(RobolectricTestRunner.class)
public class TabsTest {
    private StubServer server;
    /**
     * Kept so comeBack can deliver new intents to the activity main() built.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private MainActivity main() {
        controller = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        StartTest.settle();
        return controller.get();
    }

    /** The one tab that shows; the tab bar marks it. */
    static int shownTab(MainActivity activity) {
        // Fails if more than one of the five fragments shows, then requires that only the bar
        // child at that index is selected; with none shown it returns -1 and every bar child must
        // be unselected.
        List<Fragment> tabs = activity.getSupportFragmentManager().getFragments();
        int shown = -1;
        for (int i = 0; i < 5; i++) {
            if (!tabs.get(i).isHidden()) {
                assertEquals("only one tab shows", -1, shown);
                shown = i;
            }
        }
        LinearLayout bar = activity.findViewById(R.id.ll_tab);
        for (int i = 0; i < bar.getChildCount(); i++) {
            assertEquals(i == shown, bar.getChildAt(i).isSelected());
        }
        return shown;
    }

    private void comeBack(Intent intent) {
        // Delivers the intent to the running activity as a new intent, as a singleTask relaunch
        // does.
        controller.newIntent(intent);
        StartTest.settle();
    }

    @Test
    public void tabBarSwitchesTabs() {
        MainActivity activity = main();
        assertEquals(0, shownTab(activity));
        LinearLayout bar = activity.findViewById(R.id.ll_tab);
        // Tab 3 is left out: the cart needs a logged-in user, as cartTabSendsALoggedOutUserHome
        // shows.
        for (int i : new int[]{1, 2, 4, 0}) {
            bar.getChildAt(i).performClick();
            StartTest.settle();
            assertEquals(i, shownTab(activity));
        }
    }

    @Test
    public void cometoSwitchesTheOpenScreenAndItsAbsenceKeepsTheTab() {
        // Logs in first so that tab 3, the cart, can be shown.
        OtherTabsTest.logIn();
        MainActivity activity = main();
        LinearLayout bar = activity.findViewById(R.id.ll_tab);
        bar.getChildAt(2).performClick();
        StartTest.settle();

        // as RegisterActivity opens it: no extra, the tab stays
        comeBack(new Intent(activity, MainActivity.class));
        assertEquals(2, shownTab(activity));
        // as ProductDetailActivity's cart button opens it
        comeBack(new Intent(activity, MainActivity.class).putExtra("cometo", 3));
        assertEquals(3, shownTab(activity));
        assertTrue(activity.getSupportFragmentManager().getFragments().get(3) instanceof Fragment4);
        // as PaySuccessActivity's "back home" opens it
        comeBack(new Intent(activity, MainActivity.class).putExtra("cometo", 0));
        assertEquals(0, shownTab(activity));
    }

    @Test
    public void cartTabSendsALoggedOutUserHome() {
        MainActivity activity = main();
        ((LinearLayout) activity.findViewById(R.id.ll_tab)).getChildAt(3).performClick();
        StartTest.settle();
        // Without a login the cart click ends on the home tab.
        assertEquals(0, shownTab(activity));
    }

    @Test
    public void backOnMineGoesHomeAndBackOnHomeLeaves() {
        MainActivity activity = main();
        ((LinearLayout) activity.findViewById(R.id.ll_tab)).getChildAt(4).performClick();
        StartTest.settle();
        assertEquals(4, shownTab(activity));

        // Back on the mine tab returns home without finishing; back again on home finishes the
        // activity.
        activity.onBackPressed();
        StartTest.settle();
        assertEquals(0, shownTab(activity));
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
