package com.taldatra.account;

import android.content.Intent;

import com.taldatra.R;
import com.taldatra.TestServer;
import com.taldatra.stubserver.StubServer;
import com.taldatra.ui.editinfo.EditInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        Ui.logIn(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void editInfoAnswersTheTrimmedNicknameUnderItsCode() {
        // as the profile's nickname row opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditInfoActivity.class)
                .putExtra("type", 2).putExtra("str", "Buyer One");
        EditInfoActivity edit = Robolectric.buildActivity(EditInfoActivity.class, intent).setup().get();
        assertEquals("昵称编辑", ((android.widget.TextView) edit.findViewById(R.id.tv_title)).getText().toString());
        Ui.type(edit, R.id.edit, "  New Name ");
        Ui.click(edit, R.id.tv_right);
        assertEquals(123, shadowOf(edit).getResultCode());
        assertEquals("New Name", shadowOf(edit).getResultIntent().getStringExtra("str"));
        assertEquals(2, shadowOf(edit).getResultIntent().getIntExtra("type", -1));
    }
}
