package com.daltavia.activity;

import static com.elvavik.TestApp.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.elvavik.TestApp;
import com.elvavik.UploadAvatarActivity;
import com.elvavik.model.CurrentMember;
import com.elvavik.utils.ExitDialogUtils;
import com.elvavik.view.BlockListView;
import com.elvavik.view.CustomDialog;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import me.daltavia.R;

@RunWith(RobolectricTestRunner.class)
public class NewBaseInfosActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        TestApp.backend();
    }

    /** The server's settings as the registration screens read them: choice lists and tags. */
    static JsonObject configuration() {
        return JsonParser.parseString("{\"attrs\": {\"marriage\": {\"1\": \"未婚\", \"2\": \"离异\"},"
                + " \"salary\": {\"1\": \"2000以下\", \"2\": \"2000-4000\", \"3\": \"4000-6000\"}},"
                + " \"ages\": [22, 23, 24, 25], \"height\": [158, 160, 170],"
                + " \"provinces\": [{\"location_id\": 1, \"name\": \"北京\"}, {\"location_id\": 2, \"name\": \"上海\"}],"
                + " \"characters\": [{\"tag_id\": 11, \"tag_type_id\": 1, \"name\": \"温柔\"}, {\"tag_id\": 12, \"tag_type_id\": 1, \"name\": \"开朗\"}],"
                + " \"interests\": [{\"tag_id\": 21, \"tag_type_id\": 2, \"name\": \"旅行\"}, {\"tag_id\": 22, \"tag_type_id\": 2, \"name\": \"音乐\"}]}")
                .getAsJsonObject();
    }

    @Test
    public void savedInfosCreateTheMemberAndGoOnToTheAvatar() throws Exception {
        TestApp.backend().keep("configurations", configuration());
        NewBaseInfosActivity infos = Robolectric.buildActivity(NewBaseInfosActivity.class).setup().get();
        BlockListView rows = infos.findViewById(R.id.daltavia_infos_block_list);
        await(() -> rows.getChildCount() == 7); // the list's header, then its rows

        infos.findViewById(R.id.daltavia_infos_female_layout).performClick();
        rows.getChildAt(1).performClick();
        CustomDialog nickname = (CustomDialog) ShadowDialog.getLatestDialog();
        nickname.editTextContent.setText("小美");
        nickname.btnPositive.performClick();
        for (int row = 2; row < 7; row++) { // age, height, marriage, salary, location: the wheels' first choices
            rows.getChildAt(row).performClick();
            ((CustomDialog) ShadowDialog.getLatestDialog()).btnPositiveBig.performClick();
        }
        infos.findViewById(R.id.daltavia_infos_btn_save).performClick();
        await(() -> shadowOf(infos).peekNextStartedActivity() != null);

        Intent next = shadowOf(infos).getNextStartedActivity();
        assertEquals(UploadAvatarActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("register", next.getStringExtra("upload_avatar_from"));
        JsonObject member = TestApp.backend().records("members").get(0);
        assertEquals("小美", member.get("nickname").getAsString());
        assertEquals(1, member.get("sex").getAsInt());
        assertEquals("{\"marriage\":1,\"salary\":3}", member.get("member_detail").toString()); // chosen beside the member: 未婚, 4000-6000
        assertEquals(member.get("id").getAsString(), CurrentMember.mine(infos).id);
    }

    @Test
    public void backAsksWhetherToQuitTheRegistration() throws Exception {
        NewBaseInfosActivity infos = Robolectric.buildActivity(NewBaseInfosActivity.class).setup().get();
        infos.onBackPressed();
        ExitDialogUtils quit = (ExitDialogUtils) ShadowDialog.getLatestDialog();
        assertEquals("未完成注册，是否退出?", quit.mTextContent.getText().toString());
        quit.mLeaveBtn.performClick();
        assertTrue(infos.isFinishing());
    }
}
