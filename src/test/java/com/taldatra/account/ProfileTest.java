package com.taldatra.account;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.taldatra.R;
import com.taldatra.TestServer;
import com.taldatra.stubserver.StubServer;
import com.taldatra.ui.editinfo.EditInfoActivity;
import com.taldatra.ui.fragment1.Fragment1;
import com.taldatra.ui.fragment5.Fragment5;
import com.taldatra.ui.login.LoginActivity;
import com.taldatra.ui.main.MainActivity;
import com.taldatra.ui.personalprofile.PersonalProfileActivity;
import com.taldatra.ui.setting.SettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The mine tab's account entries and the personal profile, from the main screen. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * Started in setUp and stopped in tearDown; tests then read users and photos back from its
     * store.
     */
    private StubServer server;
    /**
     * Set by mineTab; fragment(), answer() and the settings test all read it, so mineTab must run
     * first.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void idle() {
        // Runs the tasks already posted to the main looper, such as fragment transactions, so the
        // views they create exist before the next lookup.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private <F extends Fragment> F fragment(Class<F> type) {
        // Returns the first attached fragment of that type, or null once it has been removed,
        // which is what the save test waits for.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    private View mineTab() {
        // An empty intent opens the main screen the way a normal launch would.
        main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        idle();
        ((LinearLayout) main.findViewById(R.id.ll_tab)).getChildAt(4).performClick();
        // The tab switch is a fragment transaction, so the looper must run before Fragment5's view
        // exists.
        idle();
        return fragment(Fragment5.class).getView();
    }

    private View openProfile() throws Exception {
        // Opening the profile swaps in a fragment, found by fragment() after the looper has run.
        mineTab().findViewById(R.id.tv_profile).performClick();
        idle();
        final View profile = fragment(PersonalProfileActivity.class).getView();
        // The account field shows buyer01 only after the profile request is answered, so the
        // fields read next hold server data.
        TestServer.until(() -> "buyer01".equals(text(profile, R.id.tv_account)));
        return profile;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    /** In the open picker: taps the row with that text, then the confirm button. */
    private static void pick(String row, String confirm) {
        // showing matches the class exactly, so only a plain Dialog counts as the picker, not a
        // subclass such as a loading dialog.
        Dialog picker = TestServer.showing(Dialog.class);
        // Takes the first ListView found in the dialog's view tree as the wheel.
        ListView wheel = find(picker.getWindow().getDecorView(), ListView.class, null);
        for (int i = 0; i < wheel.getCount(); i++) {
            if (row.equals(String.valueOf(wheel.getItemAtPosition(i)))) {
                // The loop does not stop after a match, so every row with that text gets clicked.
                wheel.performItemClick(null, i, i);
            }
        }
        // The confirm button is found by its text, which makes it the first TextView whose text
        // matches, searching depth first.
        find(picker.getWindow().getDecorView(), TextView.class, confirm).performClick();
        idle();
    }

    private static <V extends View> V find(View view, Class<V> type, String text) {
        // When text is given, the view is cast to TextView, so a text search only makes sense with
        // TextView types; a null text matches the first view of the type.
        if (type.isInstance(view) && (text == null || text.contentEquals(((TextView) view).getText()))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Searches depth first in child order and returns the first match, or null if the
                // subtree has none.
                V found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Answers the screen the profile opened for a result, as that screen would. */
    private void answer(int resultCode, Intent data) {
        // Confirms that the pending request for a result went to EditInfoActivity before answering
        // it in that screen's place.
        ShadowActivity.IntentForResult opened = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(EditInfoActivity.class.getName(), opened.intent.getComponent().getClassName());
        // The result is delivered through main, the activity that hosts the profile fragment.
        shadowOf(main).receiveResult(opened.intent, resultCode, data);
        idle();
    }

    @Test
    public void visitorIsAskedToLogInFromTheMineTab() {
        View mine = mineTab();
        // No Ui.logIn here, so both the name and the profile entry send the visitor to login.
        click(mine, R.id.tv_name);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(mine, R.id.tv_profile);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void editedProfileIsSavedAndShownWhenOpenedAgain() throws Exception {
        Ui.logIn(server);
        View profile = openProfile();
        assertEquals("Buyer One", text(profile, R.id.et_name));
        assertEquals("男", text(profile, R.id.tv_sex));
        assertEquals("北京市", text(profile, R.id.tv_site));

        // tv_right switches the profile into editing, and its text changes to the save label.
        click(profile, R.id.tv_right);
        assertEquals("保存", text(profile, R.id.tv_right));
        click(profile, R.id.et_name);
        // Code 123 with type 2 is how EditInfoActivity answers an edited nickname, as the last
        // test checks.
        answer(123, new Intent().putExtra("type", 2).putExtra("str", "New Name"));
        click(profile, R.id.rl_sex);
        pick("女", "完成");
        click(profile, R.id.rl_site);
        // The province picker shows up later than the sex picker, so the test waits for a dialog
        // before picking.
        TestServer.until(() -> TestServer.showing(Dialog.class) != null);
        pick("广东省", "确定");
        assertEquals("女", text(profile, R.id.tv_sex));
        // The second tap on tv_right saves, and the profile fragment is removed once the server
        // has answered.
        click(profile, R.id.tv_right);
        TestServer.until(() -> fragment(PersonalProfileActivity.class) == null);

        JsonObject user = server.store().byId("users", 1);
        assertEquals("New Name", user.get("nickName").getAsString());
        assertEquals(2, user.get("gender").getAsInt());
        // The province picked as 广东省 is stored as provinceId 440000, and reopening shows it as 广东省
        // again.
        assertEquals(440000, user.get("provinceId").getAsInt());
        // Reopening loads the profile from the server again, so these checks prove the values were
        // saved rather than just held in the views.
        View again = openProfile();
        assertEquals("New Name", text(again, R.id.et_name));
        assertEquals("女", text(again, R.id.tv_sex));
        assertEquals("广东省", text(again, R.id.tv_site));
    }

    @Test
    public void badEmailIsRefusedAndNothingChanges() throws Exception {
        Ui.logIn(server);
        View profile = openProfile();
        click(profile, R.id.tv_right);
        click(profile, R.id.rl_email);
        // Code 121 with type 1 answers the email row, here with a value that has no email format.
        answer(121, new Intent().putExtra("type", 1).putExtra("str", "not-an-email"));
        click(profile, R.id.tv_right);
        TestServer.until(() -> "邮箱格式不正确".equals(ShadowToast.getTextOfLatestToast()));
        // The refused save leaves the seeded email unchanged in the store.
        assertEquals("buyer01@example.com", server.store().byId("users", 1).get("email").getAsString());
        // The profile stays open after the refusal.
        assertTrue(fragment(PersonalProfileActivity.class) != null);
    }

    @Test
    public void pickedAvatarIsUploadedOnceAndBecomesTheUsersAvatar() throws Exception {
        Ui.logIn(server);
        View profile = openProfile();
        // A three-byte file is enough; its content is never read as an image by the test.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{1, 2, 3});
        }
        // The picker will return this one path when the avatar is tapped.
        PictureSelector.setNextPictures(Collections.singletonList(photo.getPath()));
        click(profile, R.id.iv_avatar);
        TestServer.until(() -> "上传头像成功".equals(ShadowToast.getTextOfLatestToast()));
        // Exactly one photo record is stored, which shows the picked file was uploaded once and
        // not repeated.
        assertEquals(1, server.store().list("photos").size());
        JsonObject saved = server.store().byId("photos", 1);
        // The user's avatarUrl is the stored photo's url, which links the upload to the profile.
        assertEquals(saved.get("url").getAsString(), server.store().byId("users", 1).get("avatarUrl").getAsString());
    }

    @Test
    public void loggingOutFromTheSettingsGoesBackHome() throws Exception {
        Ui.logIn(server);
        RecyclerView tools = mineTab().findViewById(R.id.recyclerViewTool);
        // The tool at adapter position 3 opens the settings screen for a result.
        tools.findViewHolderForAdapterPosition(3).itemView.performClick();
        ShadowActivity.IntentForResult opened = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(SettingActivity.class.getName(), opened.intent.getComponent().getClassName());

        // Settings is built from the intent main started, so its result can be handed back under
        // that same intent.
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, opened.intent).setup().get();
        Ui.click(setting, R.id.btn_logout);
        // Passes the settings screen's own result code on to main, which is how main learns that
        // the user logged out.
        shadowOf(main).receiveResult(opened.intent, shadowOf(setting).getResultCode(), null);
        idle();
        // After logout the first tab shows again and the mine tab is hidden.
        assertFalse(fragment(Fragment1.class).isHidden());
        assertTrue(fragment(Fragment5.class).isHidden());
        assertEquals("", Ui.userStorage().getToken());
    }

    @Test
    public void editInfoAnswersTheTrimmedNicknameUnderItsCode() {
        // as the profile's nickname row opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditInfoActivity.class)
                .putExtra("type", 2).putExtra("str", "Buyer One");
        EditInfoActivity edit = Robolectric.buildActivity(EditInfoActivity.class, intent).setup().get();
        assertEquals("昵称编辑", ((TextView) edit.findViewById(R.id.tv_title)).getText().toString());
        // The padding around the name shows that the screen trims the value before answering.
        Ui.type(edit, R.id.edit, "  New Name ");
        Ui.click(edit, R.id.tv_right);
        assertEquals(123, shadowOf(edit).getResultCode());
        assertEquals("New Name", shadowOf(edit).getResultIntent().getStringExtra("str"));
        // The type given in the intent comes back unchanged, so the profile can tell which row was
        // edited.
        assertEquals(2, shadowOf(edit).getResultIntent().getIntExtra("type", -1));
    }
}
