/*
 * Robolectric tests of app start-up: the splash screen handing over to MainActivity, the five tab
 * fragments, the industry dictionary copied from the stub server into the local IndustryDao, and
 * the version check dialog. dialogTitled, settle and startMain are static helpers that
 * OtherTabsTest and TabsTest call too. Tests seed or change the server's store before MainActivity
 * starts, because the dictionary and version requests are made when it opens.
 */
package com.taldatra.start;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.taldatra.MyApplication;
import com.taldatra.TestServer;
import com.taldatra.db.Industry;
import com.taldatra.db.IndustryDao;
import com.taldatra.stubserver.StubServer;
import com.taldatra.ui.fragment1.Fragment1;
import com.taldatra.ui.main.MainActivity;
import com.taldatra.ui.splash.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's start: the launcher, the main screen with its five tabs, the dictionary and the version check. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The dialog shown last whose title starts so, or null. */
    static MaterialDialog dialogTitled(String prefix) {
        // Goes through every dialog shown and overwrites found on each match, so the last matching
        // one wins; dialogs since dismissed fail isShowing and are skipped.
        MaterialDialog found = null;
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof MaterialDialog && dialog.isShowing()
                    && ((MaterialDialog) dialog).getTitleView().getText().toString().startsWith(prefix)) {
                found = (MaterialDialog) dialog;
            }
        }
        return found;
    }

    /** Lets the main thread run what is due in the next frames (layout, short delays, click debouncing). */
    static void settle() {
        // Advances the main looper's clock by 50 ms and runs everything due by then; tasks posted
        // with longer delays still wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    static MainActivity startMain(Intent intent) throws Exception {
        // setup() takes the activity through create, start, resume and visible; the settle then
        // runs what those steps posted.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        settle();
        return controller.get();
    }

    @Test
    public void launcherOpensMainWithHomeShownAndDictionaryStored() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash starts nothing at once; only after 1500 ms of looper time has it started
        // MainActivity and begun finishing.
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        final MainActivity main = startMain(next);
        List<Fragment> tabs = main.getSupportFragmentManager().getFragments();
        // Five tab fragments, with only the home fragment shown.
        assertEquals(5, tabs.size());
        assertTrue(tabs.get(0) instanceof Fragment1);
        assertFalse(tabs.get(0).isHidden());
        for (int i = 1; i < 5; i++) {
            assertTrue(tabs.get(i).isHidden());
        }

        final IndustryDao industryDao = ((MyApplication) RuntimeEnvironment.getApplication()).getApplicationComponent().getIndustryDao();
        // Waits for the three seeded dictionary entries and for the notice dialog, whose title
        // starts with 公告.
        TestServer.until(() -> industryDao.count() == 3 && dialogTitled("公告") != null);
        // Sorted by the Sort column, the first entry is 餐饮美食.
        Industry first = industryDao.queryBuilder().orderAsc(IndustryDao.Properties.Sort).list().get(0);
        assertEquals("餐饮美食", first.getDictionaryValue());
        // the seeded version is the installed one: no update offered
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(dialogTitled("发现新版本"));
    }

    @Test
    public void dictionaryReplacesTheStoredOneAndTakesMissingText() throws Exception {
        JsonObject entry = server.store().byId("dictionary", 1);
        // Entry 1 loses its describe field; the stored row must then hold an empty string.
        entry.remove("describe");
        IndustryDao industryDao = ((MyApplication) RuntimeEnvironment.getApplication()).getApplicationComponent().getIndustryDao();
        // A stale row: after start-up the count is 3 and no "old" row is left, so the load
        // replaces the table instead of adding to it.
        industryDao.insert(new Industry(null, "old", 9, "old", "old", 9, "old"));

        startMain(new Intent());
        TestServer.until(() -> industryDao.count() == 3);
        assertEquals(0, industryDao.queryBuilder().where(IndustryDao.Properties.DictionaryName.eq("old")).count());
        assertEquals("", industryDao.queryBuilder().where(IndustryDao.Properties.DictionaryId.eq(1)).unique().getDescribe());
    }

    @Test
    public void newerVersionIsOfferedAndAForcedOneCannotBeDismissed() throws Exception {
        JsonObject version = new JsonObject();
        version.addProperty("ver_code", "10");
        version.addProperty("ver_name", "2.0");
        // A forced update with version code 10.
        version.addProperty("flg_force_update", 1);
        version.addProperty("ver_desc", "修复问题");
        version.addProperty("ver_size", "13M");
        version.addProperty("url", "http://127.0.0.1:8765/app-2.0.apk");
        server.store().insert("appVersions", version);

        startMain(new Intent());
        TestServer.until(() -> dialogTitled("发现新版本") != null);
        MaterialDialog dialog = dialogTitled("发现新版本");
        assertEquals("发现新版本 2.0", dialog.getTitleView().getText().toString());
        assertTrue(dialog.getContentView().getText().toString().contains("修复问题"));
        // A forced update cannot be cancelled and shows no negative button.
        assertFalse(shadowOf(dialog).isCancelable());
        assertFalse(dialog.getActionButton(com.afollestad.materialdialogs.DialogAction.NEGATIVE).isShown());
    }

    @Test
    public void versionCheckComparesNumbersNotText() throws Exception {
        // "9" sorts after "10" as text; as numbers 10 is newer, and 9 above the installed 1 is too
        JsonObject nine = new JsonObject();
        nine.addProperty("ver_code", "9");
        nine.addProperty("ver_name", "1.9");
        server.store().insert("appVersions", nine);
        JsonObject ten = new JsonObject();
        ten.addProperty("ver_code", "10");
        ten.addProperty("ver_name", "2.0");
        server.store().insert("appVersions", ten);

        startMain(new Intent());
        TestServer.until(() -> dialogTitled("发现新版本") != null);
        assertEquals("发现新版本 2.0", dialogTitled("发现新版本").getTitleView().getText().toString());
        // No force flag is set on either version, so this dialog stays cancelable.
        assertTrue(shadowOf(dialogTitled("发现新版本")).isCancelable());
    }

    @Test
    public void mainIsSingleTask() throws Exception {
        // Reads the launch mode declared for MainActivity; with singleTask a new start reaches the
        // running instance.
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .getActivityInfo(new android.content.ComponentName(RuntimeEnvironment.getApplication(), MainActivity.class), PackageManager.GET_META_DATA);
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, info.launchMode);
    }
}
