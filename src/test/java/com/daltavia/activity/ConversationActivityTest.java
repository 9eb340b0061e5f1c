package com.daltavia.activity;

import static com.elvavik.TestApp.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.daltavia.model.Conversation;
import com.daltavia.view.NaviBar;
import com.elvavik.TestApp;
import com.elvavik.backend.Backend;
import com.elvavik.common.CommonUtils;
import com.elvavik.view.CustomDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import me.daltavia.R;

/** The older chat, opened with the Conversation that the conversation list hands it. */
@RunWith(RobolectricTestRunner.class)
public class ConversationActivityTest {
    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = TestApp.backend();
    }

    @Test
    public void reportOnTheOtherMemberReachesTheBackend() throws Exception {
        JsonObject me = TestApp.member("阿强", 1);
        JsonObject her = TestApp.member("小芳", 2);
        TestApp.signIn(me);
        JsonArray ids = new JsonArray();
        ids.add(me.get("id"));
        ids.add(her.get("id"));
        JsonObject chat = new JsonObject();
        chat.add("member_ids", ids);
        backend.keep("chats", chat);
        JsonObject conversation = new JsonObject();
        conversation.add("id", chat.get("id"));
        conversation.add("member", side(her));
        conversation.add("female_member", side(her));
        conversation.add("male_member", side(me));
        Intent open = new Intent().putExtra("conversation", CommonUtils.gson().fromJson(conversation, Conversation.class));
        ConversationActivity activity = Robolectric.buildActivity(ConversationActivity.class, open).setup().get();

        ((NaviBar) activity.findViewById(R.id.conversation_navi)).rightImage.performClick();
        assertTrue(activity.findViewById(R.id.daltavia_navi_report).isShown());
        activity.findViewById(R.id.daltavia_navi_report).performClick();
        CustomDialog dialog = (CustomDialog) ShadowDialog.getLatestDialog();
        dialog.editTextContent.setText("照片不符");
        dialog.btnPositiveBig.performClick();
        await(() -> "已举报".equals(ShadowToast.getTextOfLatestToast()));

        JsonObject report = backend.records("reports").get(0);
        assertEquals(her.get("id").getAsString(), report.get("reported_member_id").getAsString());
        assertTrue(report.get("reason").getAsString(), report.get("reason").getAsString().endsWith(" -> 照片不符"));
    }

    private static JsonObject side(JsonObject member) {
        JsonObject side = new JsonObject();
        side.add("id", member.get("id"));
        side.add("nickname", member.get("nickname"));
        side.add("sex", member.get("sex"));
        return side;
    }
}
